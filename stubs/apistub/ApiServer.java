// Stand-in for the app's API server, which can't be had here (see README.md).
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

/**
 * Stand-in for the app's API server, which can't be had: a small working server written from the
 * calls of RetrofitJsonRequestApi. It keeps users, posts and uploaded images in memory, starts
 * empty, and answers {"error", "message", "status", "data"} as the response models read it.
 * Bodies come as the app's Retrofit sends them: Gson writes an org.json.JSONObject as
 * {"nameValuePairs":{...}}. OTPs, which a real server would send by SMS, are printed to the log.
 */
public class ApiServer {

    private static final String[] USER_FIELDS = {"name", "gender", "user_type", "date_of_birth", "mobile", "email",
            "password", "education", "bank_account", "bank_ifsc", "referred_user_token"};
    private static final String TOKEN_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();

    /**
     * Serves the API under /api/ and the uploaded images under /uploads/ on this machine's
     * loopback address.
     */
    public static HttpServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", api::handleApi);
        server.createContext("/uploads/", api::handleImage);
        server.start();
        return server;
    }

    private synchronized void handleImage(HttpExchange exchange) throws IOException {
        byte[] image = images.get(exchange.getRequestURI().getPath().substring("/uploads/".length()));
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image);
    }

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject reply;
        try {
            if (contentType != null && contentType.startsWith("multipart/")) {
                Map<String, byte[]> parts = readParts(body, contentType);
                String host = exchange.getRequestHeaders().getFirst("Host");
                reply = call.equals("profile_image_update") ? profileImageUpdate(parts, host)
                        : call.equals("feed_update") ? feedUpdate(parts, host) : null;
            } else {
                reply = handleJson(call, unwrap(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
            }
        } catch (RuntimeException e) {
            reply = error("Bad request: " + e.getMessage());
        }
        if (reply == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject handleJson(String call, JsonObject request) {
        switch (call) {
            case "verify":
                return verify(text(request, "username"));
            case "login":
                return login(request);
            case "logout":
                return logout(request);
            case "profile":
                JsonObject user = userById(request.get("user_id"));
                return user == null ? error("User not found") : ok(user);
            case "profile_update":
                return profileUpdate(request);
            case "verify_mobile":
                return verifyMobile(text(request, "username"));
            case "main_dashboard":
                return dashboard(request);
            case "user":
                return writers(request);
            case "income":
                return income(request);
            default:
                return null;
        }
    }

    private JsonObject verify(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        System.out.println("ApiServer: OTP for " + mobile + " is " + otp);
        JsonObject data = new JsonObject();
        data.addProperty("otp", otp);
        data.addProperty("otp_generated_on", now());
        data.add("user", userBy("mobile", mobile));
        return ok(data);
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = userBy("mobile", text(request, "username"));
        if (user == null || !text(user, "password").equals(text(request, "password"))) {
            return error("Invalid username or password");
        }
        if (request.has("device_token")) {
            user.addProperty("device_token", text(request, "device_token"));
        }
        user.addProperty("device_latitude", number(request, "device_latitude"));
        user.addProperty("device_longitude", number(request, "device_longitude"));
        return ok(user);
    }

    private JsonObject logout(JsonObject request) {
        JsonObject user = userById(request.get("user_id"));
        if (user == null) {
            return error("User not found");
        }
        user.addProperty("device_token", "");
        return ok(user);
    }

    /**
     * With "id" it updates that user from "values"; without it, it registers a new user.
     */
    private JsonObject profileUpdate(JsonObject request) {
        JsonObject values = request.has("values") ? request.getAsJsonObject("values") : new JsonObject();
        JsonObject user;
        if (request.has("id")) {
            user = userById(request.get("id"));
            if (user == null) {
                return error("User not found");
            }
        } else {
            user = new JsonObject();
            for (String field : USER_FIELDS) {
                user.addProperty(field, "");
            }
            user.addProperty("user_type", "general");
            user.addProperty("date_of_birth", "0000-00-00");
            user.addProperty("device_token", "");
            user.addProperty("url_profile", "");
            user.addProperty("device_latitude", 0.0);
            user.addProperty("device_longitude", 0.0);
            user.addProperty("created_on", now());
        }
        JsonObject owner = userBy("mobile", text(values, "mobile"));
        if (values.has("mobile") && owner != null && owner != user) {
            return error("Mobile number is already registered");
        }
        for (String field : USER_FIELDS) {
            if (values.has(field)) {
                user.addProperty(field, text(values, field));
            }
        }
        if (!request.has("id")) {
            user.addProperty("id", users.size() + 1);
            user.addProperty("user_token", newUserToken());
            users.add(user);
        }
        return ok(user);
    }

    private String newUserToken() {
        while (true) {
            StringBuilder token = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                token.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
            }
            if (userBy("user_token", token.toString()) == null) {
                return token.toString();
            }
        }
    }

    private JsonObject verifyMobile(String username) {
        JsonObject user = userBy("mobile", username);
        if (user == null) {
            user = userBy("user_token", username);
        }
        return user == null ? error("No user has this number or code") : ok(user);
    }

    private JsonObject profileImageUpdate(Map<String, byte[]> parts, String host) {
        JsonObject user = userById(new JsonParser().parse(partText(parts, "user_id")));
        if (user == null || !parts.containsKey("url_profile")) {
            return error("User or image missing");
        }
        user.addProperty("url_profile", storeImage(parts.get("url_profile"), host));
        return ok(user);
    }

    private JsonObject feedUpdate(Map<String, byte[]> parts, String host) {
        JsonObject user = userById(new JsonParser().parse(partText(parts, "user_id")));
        if (user == null || !parts.containsKey("url_image")) {
            return error("User or image missing");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", posts.size() + 1);
        post.addProperty("user_id", user.get("id").getAsInt());
        post.addProperty("description", partText(parts, "description"));
        post.addProperty("url_image", storeImage(parts.get("url_image"), host));
        post.addProperty("type", text(user, "user_type").equals("disabled") ? "help" : "general");
        post.addProperty("created_on", now());
        posts.add(post);
        return ok(withUser(post));
    }

    private JsonObject dashboard(JsonObject request) {
        int limit = request.get("limit").getAsInt();
        int offset = request.get("offset").getAsInt();
        JsonArray page = new JsonArray();
        int matched = 0;
        for (int i = posts.size() - 1; i >= 0 && page.size() < limit; i--) {
            if (text(posts.get(i), "type").equals(text(request, "type")) && matched++ >= offset) {
                page.add(withUser(posts.get(i)));
            }
        }
        return ok(page);
    }

    /**
     * The writers other than the requester, each with its distance from the requester's last
     * login position.
     */
    private JsonObject writers(JsonObject request) {
        JsonObject me = userById(request.get("user_id"));
        if (me == null) {
            return error("User not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject user : users) {
            if (user != me && text(user, "user_type").equals("writer")) {
                JsonObject writer = user.deepCopy();
                writer.addProperty("distance", String.format("%.1f km", distanceKm(me, user)));
                list.add(writer);
            }
        }
        return ok(list);
    }

    private static double distanceKm(JsonObject from, JsonObject to) {
        double lat1 = Math.toRadians(number(from, "device_latitude"));
        double lat2 = Math.toRadians(number(to, "device_latitude"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(number(to, "device_longitude") - number(from, "device_longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * One entry of 25 for each user who registered with the requester's referral code.
     */
    private JsonObject income(JsonObject request) {
        JsonObject me = userById(request.get("user_id"));
        if (me == null) {
            return error("User not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject user : users) {
            if (text(user, "referred_user_token").equals(text(me, "user_token"))) {
                JsonObject entry = new JsonObject();
                entry.add("user", user);
                entry.addProperty("amount", 25);
                entry.addProperty("payment_status", "pending");
                entry.addProperty("created_on", text(user, "created_on"));
                list.add(entry);
            }
        }
        return ok(list);
    }

    private JsonObject withUser(JsonObject post) {
        JsonObject copy = post.deepCopy();
        copy.add("user", userById(post.get("user_id")));
        return copy;
    }

    private String storeImage(byte[] image, String host) {
        String name = (images.size() + 1) + ".jpg";
        images.put(name, image);
        return "http://" + host + "/uploads/" + name;
    }

    private JsonObject userById(JsonElement id) {
        if (id == null || id.isJsonNull()) {
            return null;
        }
        for (JsonObject user : users) {
            if (user.get("id").getAsInt() == id.getAsInt()) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userBy(String field, String value) {
        for (JsonObject user : users) {
            if (!value.isEmpty() && text(user, field).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? 0.0 : value.getAsDouble();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", false);
        reply.addProperty("message", "Success");
        reply.addProperty("status", "success");
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", true);
        reply.addProperty("message", message);
        reply.addProperty("status", "failed");
        reply.add("data", JsonNull.INSTANCE);
        return reply;
    }

    /**
     * Takes the fields out of Gson's {"nameValuePairs":{...}} form, nested objects too.
     */
    private static JsonObject unwrap(JsonObject object) {
        JsonElement pairs = object.get("nameValuePairs");
        JsonObject source = pairs != null && pairs.isJsonObject() ? pairs.getAsJsonObject() : object;
        JsonObject plain = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            JsonElement value = entry.getValue();
            plain.add(entry.getKey(), value.isJsonObject() ? unwrap(value.getAsJsonObject()) : value);
        }
        return plain;
    }

    private static Map<String, byte[]> readParts(byte[] body, String contentType) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(ResponseBody.create(body, MediaType.get(contentType)))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                Matcher name = PART_NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                byte[] bytes = part.body().readByteArray();
                if (name.find()) {
                    parts.put(name.group(1), bytes);
                }
            }
        }
        return parts;
    }

    private static String partText(Map<String, byte[]> parts, String name) {
        byte[] bytes = parts.get(name);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
