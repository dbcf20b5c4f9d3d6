// Stand-in for the app's store page (https://play.google.com/store/apps/details?id=com.ahf.myahfapp),
// showing the published version given when the server starts.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class StorePage implements HttpHandler {

    /** Newer than the app's 1.9, so the app offers its update dialog. */
    static final String DEFAULT_VERSION = "2.0";

    private final String version;

    StorePage(String version) {
        this.version = version;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"com.ahf.myahfapp".equals(StubServer.query(exchange).get("id"))) {
            StubServer.send(exchange, 404, "text/html; charset=utf-8",
                    "<html><body>We're sorry, the requested URL was not found.</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><title>MyAHF - Apps on Google Play</title></head><body>"
                + "<h1 itemprop=\"name\">MyAHF</h1>"
                + "<div class=\"additional-info\"><div>Current Version</div>"
                + "<div itemprop=\"softwareVersion\"> " + version + " </div></div></body></html>";
        StubServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
