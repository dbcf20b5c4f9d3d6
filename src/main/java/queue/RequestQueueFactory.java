package queue;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Builds the Volley request queue. When the system property ahf.server is set
 * (e.g. http://127.0.0.1:8080), every request goes to that server instead of the host in its URL.
 */
public class RequestQueueFactory {

    public static final String SERVER_PROPERTY = "ahf.server";

    public static RequestQueue create(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
                    @Override
                    public String rewriteUrl(String originalUrl) {
                        return rewrite(originalUrl);
                    }
                })));
        queue.start();
        return queue;
    }

    /**
     * Replaces scheme, host and port of the url with the ahf.server setting, keeping path and query.
     */
    public static String rewrite(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null)
            return url;
        int hostStart = url.indexOf("://");
        if (hostStart < 0)
            return url;
        int pathStart = hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0)
            pathStart++;
        if (server.endsWith("/"))
            server = server.substring(0, server.length() - 1);
        return server + url.substring(pathStart);
    }
}
