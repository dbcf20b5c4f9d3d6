import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the in-process stand-in server (stubs/) for a test class; the ahf.server setting points
 * every request of the app at it, and its console is kept for the PINs it prints.
 */
public abstract class StubServerSupport {
    protected static String server;
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static boolean androidHttp;

    @BeforeClass
    public static void startServer() throws Exception {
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
        server = "http://127.0.0.1:" + StubServer.start(0);
        System.setProperty("ahf.server", server);
    }

    /** The setting stays, so that no later test reaches the code's own addresses. */
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Points the app at a server that answers every request with the given status and body, as a
     * failing back end does, until the returned handle is closed.
     */
    protected static AutoCloseable failingServer(int status, String body) throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress(0), 0);
        failing.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        failing.start();
        System.setProperty("ahf.server", "http://127.0.0.1:" + failing.getAddress().getPort());
        return () -> {
            failing.stop(0);
            System.setProperty("ahf.server", server);
        };
    }

    /** An HTML error page, as a web server answers when the back end fails. */
    protected static final String ERROR_PAGE = "<html><body><h1>500 Internal Server Error</h1></body></html>";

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
