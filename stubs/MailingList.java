// Stand-in for the mailing-list service (https://us15.api.mailchimp.com/3.0/lists/{list}/members).
// Subscribers live in memory; a member's id is the MD5 of its lower-case email, as the real service uses.

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class MailingList implements HttpHandler {

    private final Map<String, JsonObject> members = new HashMap<>();

    /**
     * No API key is checked here, while Mailchimp answers a request without one with 401.
     */
    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        // /3.0/lists/{list}/members[/{id}]
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if ("POST".equals(method) && override != null) {
            method = override.toUpperCase(Locale.US);
        }
        // Other requests, such as a GET of members, get 404 here; Mailchimp serves them.
        if (parts.length == 5 && "members".equals(parts[4]) && "POST".equals(method)) {
            add(exchange, parts[3], StubServer.readBody(exchange));
        } else if (parts.length == 6 && "members".equals(parts[4]) && "PATCH".equals(method)) {
            // The id is the member's hash; like the real service, its email address is taken too.
            String id = parts[5];
            update(exchange, parts[3], id.contains("@") ? md5(id.trim().toLowerCase(Locale.US)) : id,
                    StubServer.readBody(exchange));
        } else {
            error(exchange, 404, "Resource Not Found", "The requested resource could not be found.");
        }
    }

    private void add(HttpExchange exchange, String list, JsonObject body) throws IOException {
        String email = StubServer.text(body, "email_address");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error(exchange, 400, "Invalid Resource", "Please provide a valid email address.");
            return;
        }
        String id = md5(email.trim().toLowerCase(Locale.US));
        if (members.containsKey(list + "/" + id)) {
            error(exchange, 400, "Member Exists",
                    email + " is already a list member. Use PUT to insert or update list members.");
            return;
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", id);
        member.addProperty("email_address", email.trim());
        // A missing status becomes subscribed here, while Mailchimp refuses an add without one.
        member.addProperty("status", body.has("status") ? StubServer.text(body, "status") : "subscribed");
        member.addProperty("list_id", list);
        if (body.has("merge_fields")) {
            member.add("merge_fields", body.get("merge_fields"));
        }
        members.put(list + "/" + id, member);
        StubServer.sendJson(exchange, 200, member);
    }

    private void update(HttpExchange exchange, String list, String id, JsonObject body) throws IOException {
        JsonObject member = members.get(list + "/" + id);
        String status = StubServer.text(body, "status");
        if (member == null) {
            error(exchange, 404, "Resource Not Found", "The requested resource could not be found.");
        } else if (!"subscribed".equals(status) && !"unsubscribed".equals(status)) {
            error(exchange, 400, "Invalid Resource", "The status must be subscribed or unsubscribed.");
        } else {
            member.addProperty("status", status);
            StubServer.sendJson(exchange, 200, member);
        }
    }

    private static void error(HttpExchange exchange, int status, String title, String detail) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("status", status);
        body.addProperty("detail", detail);
        StubServer.sendJson(exchange, status, body);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
