// Stand-in for the app's back end (the /api/... endpoints at http://203.0.113.10:60 and .13:60).
// Users, reset tokens, PINs and device tokens live in memory; states, age groups, events,
// locations, services and employees are read from stubs/data/ at start.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class BackEnd implements HttpHandler {

    /** Profile keys a registration or an update may set (Password and Email are handled apart). */
    private static final String[] PROFILE_KEYS = {"FirstName", "LastName", "ZipCode", "State", "StateId",
            "Gender", "AgeGroup", "AgeGroupId", "IsSubscribed", "SubscribedCode", "UserId"};
    private static final long RESET_VALID_MS = 30 * 60 * 1000;
    /** The service a location offers (its JSON key in app.model.ServiceLocation). */
    private static final String LOCATION_SERVICE = "ServiceName";

    private final JsonArray states;
    private final JsonArray ageGroups;
    private final JsonArray events;
    private final JsonArray locations;
    private final JsonArray services;
    private final JsonArray employees;

    private final Map<String, JsonObject> usersByEmail = new HashMap<>();
    private final Map<String, Reset> resets = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    private static class Reset {
        String email;
        String pin;
        long expires;
        boolean pinChecked;
    }

    BackEnd(File dataDir) throws IOException {
        states = StubServer.readJson(new File(dataDir, "states.json")).getAsJsonArray();
        ageGroups = StubServer.readJson(new File(dataDir, "agegroups.json")).getAsJsonArray();
        events = StubServer.readJson(new File(dataDir, "events.json")).getAsJsonArray();
        locations = StubServer.readJson(new File(dataDir, "locations.json")).getAsJsonArray();
        services = StubServer.readJson(new File(dataDir, "services.json")).getAsJsonArray();
        employees = StubServer.readJson(new File(dataDir, "employees.json")).getAsJsonArray();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length()).toLowerCase(Locale.US);
        Map<String, String> query = StubServer.query(exchange);
        boolean hasBody = !"GET".equals(exchange.getRequestMethod());
        JsonObject body = hasBody ? StubServer.readBody(exchange) : new JsonObject();
        JsonObject answer;
        switch (path) {
            case "userinfo/appuserlogin": answer = login(body); break;
            case "userinfo/registeruserinfo": answer = register(body); break;
            case "userinfo/updateuserinfo": answer = update(body); break;
            case "userinfo/changepassword": answer = changePassword(body); break;
            case "userinfo/forgotpassword": answer = forgotPassword(body); break;
            case "userinfo/validateresettoken": answer = validateResetToken(body); break;
            case "userinfo/resetpassword": answer = resetPassword(body); break;
            case "userinfo/udaptesubscribestatus": answer = subscribeStatus(body); break;
            case "userinfo/getagegroup": answer = envelope(true, null, ageGroups, null); break;
            case "states": answer = envelope(true, null, states, null); break;
            case "location/services": answer = envelope(true, null, services, null); break;
            case "location": answer = envelope(true, null, locationsFor(query.get("serviceList")), null); break;
            case "notification": answer = registerDevice(body); break;
            case "employeelookup/search": answer = envelope(true, null, searchEmployees(query.get("searchString")), null); break;
            case "event/allevents": answer = envelope(true, null, eventsFor(query.get("stateList"), host(exchange)), null); break;
            default:
                if (path.startsWith("event/")) {
                    answer = event(path.substring("event/".length()), host(exchange));
                } else {
                    StubServer.sendJson(exchange, 404, envelope(false, "No such endpoint: " + path, null, null));
                    return;
                }
        }
        // The app reads the error body of a refused login, registration, update or password change
        // (ServerError); the other endpoints answer a refusal with IsSuccess false.
        boolean errorStatus = !answer.get("IsSuccess").getAsBoolean() && (path.endsWith("appuserlogin")
                || path.endsWith("registeruserinfo") || path.endsWith("updateuserinfo") || path.endsWith("changepassword"));
        StubServer.sendJson(exchange, errorStatus ? 400 : 200, answer);
    }

    private static JsonObject envelope(boolean success, String message, Object data, Object identity) {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsSuccess", success);
        answer.addProperty("Message", message);
        if (data instanceof JsonElement) {
            answer.add("Data", (JsonElement) data);
        } else {
            answer.addProperty("Data", (String) data);
        }
        answer.add("Identity", identity == null ? JsonNull.INSTANCE
                : identity instanceof Number ? new JsonPrimitive((Number) identity) : new JsonPrimitive(identity.toString()));
        return answer;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.US);
    }

    /** The stored user without its password. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("Password");
        return profile;
    }

    private JsonObject userById(String id) {
        for (JsonObject user : usersByEmail.values()) {
            if (user.get("AppUserProfileId").getAsString().equals(id)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject login(JsonObject body) {
        JsonObject user = usersByEmail.get(key(StubServer.text(body, "UserName")));
        if (user == null || !user.get("Password").getAsString().equals(StubServer.text(body, "Password"))) {
            return envelope(false, "Invalid user name or password.", null, null);
        }
        return envelope(true, "Login successful.", profile(user), user.get("AppUserProfileId").getAsString());
    }

    private JsonObject register(JsonObject body) {
        String email = StubServer.text(body, "Email");
        String password = StubServer.text(body, "Password");
        if (key(email).isEmpty() || password == null || password.isEmpty()) {
            return envelope(false, "Email and password are required.", null, null);
        }
        if (usersByEmail.containsKey(key(email))) {
            return envelope(false, "A user with the email " + email + " is already registered.", null, null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("AppUserProfileId", String.valueOf(nextUserId++));
        user.addProperty("Email", email.trim());
        user.addProperty("Password", password);
        user.addProperty("IsSubscribed", false);
        copyProfile(body, user);
        usersByEmail.put(key(email), user);
        return envelope(true, "User registered successfully.", profile(user), user.get("AppUserProfileId").getAsString());
    }

    private JsonObject update(JsonObject body) {
        JsonObject user = userById(StubServer.text(body, "AppUserProfileId"));
        if (user == null) {
            return envelope(false, "User not found.", null, null);
        }
        String email = StubServer.text(body, "Email");
        if (email != null && !key(email).equals(key(user.get("Email").getAsString()))) {
            if (usersByEmail.containsKey(key(email))) {
                return envelope(false, "A user with the email " + email + " is already registered.", null, null);
            }
            usersByEmail.remove(key(user.get("Email").getAsString()));
            user.addProperty("Email", email.trim());
            usersByEmail.put(key(email), user);
        }
        copyProfile(body, user);
        return envelope(true, "Profile updated successfully.", profile(user), user.get("AppUserProfileId").getAsString());
    }

    private static void copyProfile(JsonObject from, JsonObject to) {
        for (String name : PROFILE_KEYS) {
            JsonElement value = from.get(name);
            if (value != null && !value.isJsonNull()) {
                to.add(name, value);
            }
        }
    }

    private JsonObject changePassword(JsonObject body) {
        JsonObject user = userById(StubServer.text(body, "AppUserProfileId"));
        if (user == null) {
            return envelope(false, "User not found.", null, null);
        }
        String password = StubServer.text(body, "Password");
        if (!user.get("Password").getAsString().equals(StubServer.text(body, "OldPassword"))) {
            return envelope(false, "The old password is not correct.", null, null);
        }
        if (password == null || password.isEmpty()) {
            return envelope(false, "The new password is empty.", null, null);
        }
        user.addProperty("Password", password);
        return envelope(true, "Password changed successfully.", profile(user), user.get("AppUserProfileId").getAsString());
    }

    private JsonObject forgotPassword(JsonObject body) {
        JsonObject user = usersByEmail.get(key(StubServer.text(body, "Email")));
        if (user == null) {
            return envelope(false, "No user is registered with this email.", null, null);
        }
        Reset reset = new Reset();
        reset.email = key(user.get("Email").getAsString());
        reset.pin = String.format(Locale.US, "%04d", random.nextInt(10000));
        reset.expires = System.currentTimeMillis() + RESET_VALID_MS;
        String token = UUID.randomUUID().toString().replace("-", "");
        resets.values().removeIf(old -> old.email.equals(reset.email));
        resets.put(token, reset);
        user.addProperty("ForgotPasswordToken", token);
        user.addProperty("TokenExpiredOn", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(reset.expires)));
        // Nothing is mailed here, although the answer says a PIN was sent to the email. The PIN
        // only goes to standard output, where StubServerSupport.pinFromConsole picks out the last
        // one printed for this lower-cased, trimmed email.
        System.out.println("PIN for " + reset.email + ": " + reset.pin);
        return envelope(true, "A PIN has been sent to your email.", token,
                Integer.parseInt(user.get("AppUserProfileId").getAsString()));
    }

    private JsonObject validateResetToken(JsonObject body) {
        String token = StubServer.text(body, "AccessToken");
        Reset reset = token == null ? null : resets.get(token);
        if (reset == null || reset.expires < System.currentTimeMillis()) {
            return envelope(false, "The reset request has expired. Please ask for a new PIN.", null, null);
        }
        String otp = StubServer.text(body, "OTP");
        if (!reset.pin.equals(otp)) {
            return envelope(false, "The PIN is not correct.", null, null);
        }
        reset.pinChecked = true;
        JsonObject data = new JsonObject();
        data.addProperty("AccessToken", token);
        data.addProperty("Email", reset.email);
        data.addProperty("OTP", otp);
        data.add("Password", JsonNull.INSTANCE);
        JsonObject user = usersByEmail.get(reset.email);
        return envelope(true, "PIN validated.", data, Integer.parseInt(user.get("AppUserProfileId").getAsString()));
    }

    private JsonObject resetPassword(JsonObject body) {
        String token = StubServer.text(body, "AccessToken");
        Reset reset = token == null ? null : resets.get(token);
        String password = StubServer.text(body, "Password");
        if (reset == null || !reset.pinChecked || reset.expires < System.currentTimeMillis()) {
            return envelope(false, "The reset request is not valid.", null, null);
        }
        if (password == null || password.isEmpty()) {
            return envelope(false, "The new password is empty.", null, null);
        }
        resets.remove(token);
        JsonObject user = usersByEmail.get(reset.email);
        user.addProperty("Password", password);
        user.remove("ForgotPasswordToken");
        user.remove("TokenExpiredOn");
        return envelope(true, "Password reset successfully.", "Password reset successfully.",
                Integer.parseInt(user.get("AppUserProfileId").getAsString()));
    }

    private JsonObject subscribeStatus(JsonObject body) {
        JsonObject user = usersByEmail.get(key(StubServer.text(body, "Email")));
        if (user == null) {
            return envelope(false, "No user is registered with this email.", null, null);
        }
        JsonElement subscribed = body.get("IsSubscribed");
        user.addProperty("IsSubscribed", subscribed != null && subscribed.getAsBoolean());
        user.addProperty("SubscribedCode", StubServer.text(body, "SubscribedCode"));
        return envelope(true, "Subscription status updated.", null, 0);
    }

    private JsonObject registerDevice(JsonObject body) {
        String token = StubServer.text(body, "DeviceToken");
        if (token == null || token.isEmpty()) {
            return envelope(false, "DeviceToken is required.", null, null);
        }
        devices.put(token, body);
        JsonElement active = body.get("IsActiveDevice");
        System.out.println("Device " + token + (active != null && active.getAsBoolean() ? " active" : " inactive"));
        return envelope(true, "Device registered.", new JsonArray(), String.valueOf(devices.size()));
    }

    /** Ids in a comma-separated list; null or empty means no filter. */
    private static List<String> ids(String list) {
        if (list == null || list.trim().isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            ids.add(id.trim());
        }
        return ids;
    }

    private JsonArray eventsFor(String stateList, String host) {
        List<String> stateIds = ids(stateList);
        JsonArray found = new JsonArray();
        for (JsonElement event : events) {
            if (stateIds == null || stateIds.contains(event.getAsJsonObject().get("StateId").getAsString())) {
                found.add(withImageUrl(event.getAsJsonObject(), host));
            }
        }
        return found;
    }

    private JsonObject event(String id, String host) {
        for (JsonElement event : events) {
            if (event.getAsJsonObject().get("EventId").getAsString().equals(id)) {
                return envelope(true, null, withImageUrl(event.getAsJsonObject(), host), null);
            }
        }
        return envelope(false, "Event " + id + " not found.", null, null);
    }

    /** ImagePath is kept as a path in the data and served as a URL on this server. */
    private static JsonObject withImageUrl(JsonObject event, String host) {
        JsonObject copy = event.deepCopy();
        String path = StubServer.text(event, "ImagePath");
        if (path != null) {
            copy.addProperty("ImagePath", "http://" + host + path);
        }
        return copy;
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    private JsonArray locationsFor(String serviceList) {
        List<String> names = ids(serviceList);
        JsonArray found = new JsonArray();
        for (JsonElement location : locations) {
            String service = StubServer.text(location.getAsJsonObject(), LOCATION_SERVICE);
            if (names == null || names.stream().anyMatch(name -> name.equalsIgnoreCase(service))) {
                found.add(location);
            }
        }
        return found;
    }

    private JsonArray searchEmployees(String search) {
        String text = search == null ? "" : search.trim().toLowerCase(Locale.US);
        JsonArray found = new JsonArray();
        for (JsonElement employee : employees) {
            JsonObject contact = employee.getAsJsonObject();
            for (String field : new String[]{"Name", "firstName", "lastName", "Title", "Department"}) {
                String value = StubServer.text(contact, field);
                if (value != null && value.toLowerCase(Locale.US).contains(text)) {
                    found.add(contact);
                    break;
                }
            }
        }
        return found;
    }
}
