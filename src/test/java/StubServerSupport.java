import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends the app's requests through its Volley queue to the in-process stand-in server (stubs/),
 * which the ahf.server setting points every request at.
 */
public abstract class StubServerSupport {
    protected static String server;
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static boolean androidHttp;

    /** What a request's listener got: which callback ran, and its argument. */
    protected static class Reply<T> implements Response.ErrorListener {
        volatile String via;
        volatile T body;

        void got(String via, T body) {
            this.body = body;
            this.via = via;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            via = "error " + error;
        }

        /** A request's own listener type: onRequestCompleted counts as "completed", onRequestFailure as "failure". */
        @SuppressWarnings("unchecked")
        <L> L listener(Class<L> type) {
            return (L) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                got(method.getName().equals("onRequestCompleted") ? "completed" : "failure", (T) args[0]);
                return null;
            });
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        startServer("2.0");
    }

    protected static void startServer(String version) throws Exception {
        if (!androidHttp) {
            // Android's own HTTP stack, as on a device: the JDK's HttpURLConnection refuses PATCH.
            try {
                URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new com.android.okhttp.HttpHandler() : null);
            } catch (Error alreadySet) {
                // set by an earlier sandbox of this JVM
            }
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    console.write(b);
                }
            }, true));
            androidHttp = true;
        }
        server = "http://127.0.0.1:" + StubServer.start(0, version);
        System.setProperty("ahf.server", server);
    }

    /** The setting stays, so that no later test reaches the code's own addresses. */
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Queues the request and runs the main looper (where Volley delivers) until a listener ran. */
    protected static <T> T send(Request<?> request, Reply<T> reply, String expectedCallback) throws Exception {
        VolleyRequestHandler.getInstance().addRequest(request);
        long end = System.currentTimeMillis() + 10000;
        while (reply.via == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer within 10 s", reply.via);
        if (!expectedCallback.equals(reply.via)) {
            throw new AssertionError("expected " + expectedCallback + " but got " + reply.via);
        }
        return reply.body;
    }

    /** The last PIN the server printed on its console for this email. */
    protected static String pinFromConsole(String email) {
        Matcher m = Pattern.compile("PIN for " + Pattern.quote(email) + ": (\\d+)")
                .matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
        String pin = null;
        while (m.find()) {
            pin = m.group(1);
        }
        return pin;
    }

    protected static boolean consoleHas(String text) {
        return new String(console.toByteArray(), StandardCharsets.UTF_8).contains(text);
    }
}
