// Stand-in for the app's backend: its REST API (DataModule's Retrofit calls and the WebUtilsVer2
// calls), answered from the documents the app has sent.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's REST API: every path that DataModule's Retrofit interface and the
 * WebUtilsVer2 calls reach (on any *.example host), answered in the envelope the app reads,
 * {message, code, time, data}, from the documents in the Store. Refusals answer with an HTTP
 * error status and an {code, message} body: 401 without a signed-in user, 410 for a withdrawn
 * one, 412 for a user_info that names no user, other statuses for the rest. Also serves the
 * uploaded images and, through {@link Pages}, the pages the web views open.
 */
final class Api implements HttpHandler {

    /** A refused request: its HTTP status and the message the app shows. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One uploaded file of a multipart body. */
    private static final class Part {
        String name = "";
        String fileName = "";
        byte[] bytes = new byte[0];
    }

    /** The parts of a request the routes read. */
    private static final class Request {
        String method;
        List<String> path = new ArrayList<>();
        Map<String, String> query = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        List<Part> parts = new ArrayList<>();
        String userId = "";
        String host = "";

        String segment(int index) {
            return index < path.size() ? path.get(index) : "";
        }

        JsonObject json() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        boolean is(String method, int segments) {
            return this.method.equals(method) && path.size() == segments;
        }
    }

    private static final List<String> PRIVATE_USER_MEMBERS = Arrays.asList(
            "password_hash", "salt", "passcode_chars", "likers", "bank_account", "home_address", "withdrawn", "push_token");

    private final Backend backend;
    private final Store store;
    private final Trade trade;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    Api(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        this.trade = backend.trade;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = read(exchange);
            if (request.method.equals("GET") && request.segment(0).equals("files") && request.path.size() == 2) {
                Path file = backend.files.resolve(request.segment(1).replace("/", ""));
                if (Files.isRegularFile(file)) {
                    String type = file.toString().endsWith(".png") ? "image/png" : "image/jpeg";
                    send(exchange, 200, type, Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
                return;
            }
            String page;
            synchronized (store) {
                page = Pages.page(backend, request.method, request.path, request.query);
            }
            if (page != null) {
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement data;
            synchronized (store) {
                data = route(request);
            }
            JsonObject envelope = envelope(200, "success");
            envelope.add("data", data);
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Failure failure) {
            sendError(exchange, failure.status, failure.getMessage());
        } catch (RuntimeException e) {
            sendError(exchange, 400, "요청을 처리할 수 없습니다: " + e);
        }
    }

    private JsonObject envelope(int status, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("message", message);
        envelope.addProperty("code", String.valueOf(status));
        synchronized (store) {
            envelope.addProperty("time", store.now());
        }
        return envelope;
    }

    private void sendError(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(envelope(status, message)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- Reading a request ----

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
            if (!segment.isEmpty()) {
                request.path.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
            }
        }
        parameters(exchange.getRequestURI().getRawQuery(), request.query);
        String user = exchange.getRequestHeaders().getFirst("user_info");
        request.userId = user == null ? "" : user.trim();
        String host = exchange.getRequestHeaders().getFirst("Host");
        request.host = host == null || host.isEmpty() ? "api.example" : host.split(":")[0];
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                request.parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.contains("json")) {
                request.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } else {
                parameters(new String(body, StandardCharsets.UTF_8), request.query);
            }
        }
        return request;
    }

    private static void parameters(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                into.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            if (next < 0 || headStart >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            Part part = new Part();
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            for (String item : head.split(";")) {
                String field = item.trim();
                if (field.startsWith("name=")) {
                    part.name = field.substring(5).replace("\"", "");
                } else if (field.startsWith("filename=")) {
                    part.fileName = field.substring(9).split("\r\n")[0].replace("\"", "");
                }
            }
            part.bytes = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- Users, views and shared helpers ----

    /** The signed-in user named by user_info: 401 without one, 412 for an unknown id, 410 when withdrawn. */
    private JsonObject me(Request request) {
        if (request.userId.isEmpty()) {
            throw new Failure(401, "로그인이 필요합니다.");
        }
        JsonObject user = store.get("users", request.userId);
        if (user == null) {
            throw new Failure(412, "다시 로그인해 주세요.");
        }
        if (user.has("withdrawn") && user.get("withdrawn").getAsBoolean()) {
            throw new Failure(410, "탈퇴한 회원입니다.");
        }
        return user;
    }

    private JsonObject userDetail(JsonObject user) {
        JsonObject detail = user.deepCopy();
        PRIVATE_USER_MEMBERS.forEach(detail::remove);
        return detail;
    }

    private JsonObject userInfo(String id) {
        return backend.userInfo(id);
    }

    private static JsonObject base(String id) {
        JsonObject base = new JsonObject();
        base.addProperty("_id", id);
        base.addProperty("base_option", 0);
        return base;
    }

    private static JsonObject base(JsonObject doc) {
        return base(Store.text(doc, "_id"));
    }

    private JsonObject owned(String collection, String id, JsonObject user) {
        JsonObject doc = store.get(collection, id);
        if (doc == null) {
            throw new Failure(404, "찾을 수 없습니다.");
        }
        if (!Store.text(doc, "user_id").equals(Store.text(user, "_id"))) {
            throw new Failure(403, "권한이 없습니다.");
        }
        return doc;
    }

    private JsonObject found(String collection, String id) {
        JsonObject doc = store.get(collection, id);
        if (doc == null) {
            throw new Failure(404, "찾을 수 없습니다.");
        }
        return doc;
    }

    private int code(String group, String list, String name) {
        return backend.code(group, list, name);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomDigits(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    /** A mail the backend sends: kept for Backend.mail and written to the log. */
    private JsonObject mail(String to, String text) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("text", text);
        System.out.println("[backend stand-in] mail to " + to + ": " + text);
        return store.insert("mails", mail);
    }

    /** Keeps uploaded image parts as files and describes them as DataItemTypeImageData. */
    private List<JsonObject> images(Request request, int firstOrder) {
        List<JsonObject> images = new ArrayList<>();
        int order = firstOrder;
        for (Part part : request.parts) {
            if (part.fileName.isEmpty()) {
                continue;
            }
            String id = store.newId();
            String extension = part.fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
            try {
                Files.write(backend.files.resolve(id + extension), part.bytes);
            } catch (IOException e) {
                throw new Failure(500, "이미지를 저장할 수 없습니다.");
            }
            JsonObject image = new JsonObject();
            image.addProperty("_id", id);
            image.addProperty("path", "https://" + request.host + "/files/" + id + extension);
            image.addProperty("order", order++);
            image.addProperty("size", part.bytes.length);
            image.addProperty("reg_date", store.now());
            images.add(image);
        }
        if (images.isEmpty()) {
            throw new Failure(400, "업로드할 이미지가 없습니다.");
        }
        return images;
    }

    /** Chat image uploads: the images as rows of the room's image collection, answered as a plain list. */
    private JsonArray chatImages(Request request, String collection, String roomKey, String roomId) {
        JsonObject user = me(request);
        JsonArray rows = new JsonArray();
        for (JsonObject image : images(request, 0)) {
            image.addProperty(roomKey, roomId);
            image.addProperty("user_id", Store.text(user, "_id"));
            rows.add(store.insert(collection, image));
        }
        return rows;
    }

    /**
     * A list query without its values that mean "every": -1, and in a code group (products,
     * malls) the category or section code named ALL or G_ALL.
     */
    private Map<String, String> listQuery(Request request, String group) {
        Map<String, String> query = new LinkedHashMap<>(request.query);
        query.values().removeIf(value -> value.trim().equals("-1"));
        for (String key : new String[]{"category", "section"}) {
            String value = query.getOrDefault(key, "").trim();
            if (group == null || value.isEmpty() || !backend.config.getAsJsonObject("code").getAsJsonObject(group).has(key)) {
                continue;
            }
            try {
                String name = backend.codeName(group, key, Integer.parseInt(value));
                if (name.equals("ALL") || name.equals("G_ALL")) {
                    query.remove(key);
                }
            } catch (NumberFormatException e) {
                query.remove(key);
            }
        }
        return query;
    }

    private JsonObject list(String collection, Request request, String group, Function<JsonObject, JsonObject> view) {
        List<JsonObject> rows = store.filter(store.all(collection), listQuery(request, group));
        Store.newestFirst(rows, "reg_date");
        return store.page(rows, request.query, view);
    }

    // ---- Routes ----

    private JsonElement route(Request request) {
        switch (request.segment(0)) {
            case "code":
                return backend.config.get("code");
            case "fee":
                return backend.config.get("fee");
            case "email-code":
                return emailCode(request);
            case "user":
                return user(request);
            case "product":
                return product(request);
            case "mall":
                return mall(request);
            case "comment":
                return comment(request);
            case "reply":
                return reply(request);
            case "address":
                return defaulted(request, "addresses", "default_address", "addresses");
            case "unipass":
                return defaulted(request, "unipass", "default_unipass", "unipass");
            case "dispute":
                return dispute(request);
            case "inquiry":
                return inquiry(request);
            case "push-config":
                return pushConfig(request);
            case "push":
                return mine(request, "push", "user_id");
            case "mailbox":
                return mailbox(request);
            case "notification":
            case "faq":
            case "advertisement":
                return list(request.segment(0), request, null, doc -> doc);
            case "event":
                return event(request);
            case "auction-room":
                return auctionRoom(request);
            case "auction-conversation":
                return conversation(request, "auction-conversation");
            case "auction-image":
                return request.method.equals("POST")
                        ? chatImages(request, "auction-image", "auction_room_id", request.segment(1))
                        : list("auction-image", request, null, doc -> doc);
            case "auction-bid":
                return auctionBid(request);
            case "auction-jp":
                return luxury(request);
            case "vtr-room":
                return vtrRoom(request);
            case "vtr-conversation":
                return conversation(request, "vtr-conversation");
            case "vtr-image":
                return request.method.equals("POST")
                        ? chatImages(request, "vtr-image", "vtr_room_id", request.segment(1))
                        : list("vtr-image", request, null, doc -> doc);
            case "chat-room":
                return chatRoom(request);
            case "chat-image":
                return request.method.equals("POST")
                        ? chatImages(request, "chat-image", "chat_room_id", request.segment(1))
                        : list("chat-image", request, null, doc -> doc);
            case "transaction":
                return transaction(request);
            case "payment":
            case "payment_extra":
                return payment(request);
            case "virtual-account":
                return virtualAccount(request);
            case "certification":
                return certification(request);
            case "deposit-statement":
                return deposit(request);
            case "withdrawal-statement":
            case "withdrawal-dsp-statement":
                return withdrawal(request);
            case "account-book":
                return accountBook(request);
            case "wallet-history":
                return mine(request, "account-book", "user_id");
            case "wallet":
                return wallet(request);
            default:
                throw new Failure(404, "없는 요청입니다: " + request.method + " /" + String.join("/", request.path));
        }
    }

    private JsonElement unknown(Request request) {
        throw new Failure(404, "없는 요청입니다: " + request.method + " /" + String.join("/", request.path));
    }

    /** The signed-in user's own rows of a collection, one page of them, newest first. */
    private JsonElement mine(Request request, String collection, String ownerKey) {
        String id = Store.text(me(request), "_id");
        List<JsonObject> rows = store.filter(store.where(collection, doc -> Store.text(doc, ownerKey).equals(id)), listQuery(request, null));
        Store.newestFirst(rows, "reg_date");
        return store.page(rows, request.query, this::otherExpanded);
    }

    private JsonObject otherExpanded(JsonObject doc) {
        return Store.expand(doc, Map.of("other_id", this::userInfo));
    }

    // ---- Sign-up, sign-in and the user's own data ----

    private JsonElement emailCode(Request request) {
        JsonObject body = request.json();
        if (request.segment(1).equals("certi")) {
            JsonObject user = me(request);
            JsonObject code = checkedEmailCode(Store.text(body, "email_code_id"), Store.text(body, "code"));
            user.addProperty("email", Store.text(code, "email"));
            user.addProperty("certi_email", code("users", "certi_email", "CONFIRM"));
            return base(user);
        }
        String email = Store.text(body, "email").trim();
        if (!email.contains("@")) {
            throw new Failure(400, "이메일 주소를 확인해 주세요.");
        }
        return sendEmailCode(email);
    }

    private JsonObject sendEmailCode(String email) {
        JsonObject code = new JsonObject();
        code.addProperty("email", email);
        code.addProperty("code", randomDigits(6));
        code.addProperty("time", 180);
        store.insert("email-codes", code);
        mail(email, "[인증 코드] " + Store.text(code, "code"));
        JsonObject answer = code.deepCopy();
        answer.remove("code");
        return answer;
    }

    private JsonObject checkedEmailCode(String id, String given) {
        JsonObject code = store.get("email-codes", id);
        if (code == null || !Store.text(code, "code").equals(given.trim())
                || System.currentTimeMillis() - store.time(Store.text(code, "reg_date")) > Store.integer(code, "time") * 1000L) {
            throw new Failure(400, "인증 코드가 일치하지 않습니다.");
        }
        return code;
    }

    private JsonElement user(Request request) {
        JsonObject body = request.json();
        String action = request.segment(1);
        if (request.is("POST", 2) && action.equals("sign-up")) {
            return signUp(body);
        }
        if (request.is("POST", 2) && action.equals("sign-in")) {
            JsonObject user = store.first("users", doc -> Store.text(doc, "uid").equals(Store.text(body, "uid")));
            if (user == null || !hash(Store.text(user, "salt"), Store.text(body, "password")).equals(Store.text(user, "password_hash"))) {
                throw new Failure(400, "아이디 또는 비밀번호가 일치하지 않습니다.");
            }
            if (user.get("withdrawn").getAsBoolean()) {
                throw new Failure(400, "탈퇴한 회원입니다.");
            }
            JsonObject signedIn = new JsonObject();
            signedIn.addProperty("_id", Store.text(user, "_id"));
            signedIn.addProperty("uid", Store.text(user, "uid"));
            signedIn.addProperty("tag", Store.text(user, "tag"));
            signedIn.addProperty("is_new_user", false);
            return signedIn;
        }
        if (request.is("POST", 3) && action.matches("kakao|naver") && request.segment(2).equals("sign-in")) {
            // The access token could only be checked with Kakao's or Naver's servers, which this machine cannot reach.
            throw new Failure(400, "소셜 로그인 서비스를 확인할 수 없습니다.");
        }
        if (request.is("PUT", 2) && action.equals("find-uid")) {
            JsonObject user = byEmail(body);
            return base(mail(Store.text(user, "email"), "[아이디 찾기] " + Store.text(user, "uid")));
        }
        if (request.is("PUT", 2) && action.equals("find-password")) {
            JsonObject user = byEmail(body);
            String password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
            user.addProperty("password_hash", hash(Store.text(user, "salt"), password));
            return base(mail(Store.text(user, "email"), "[임시 비밀번호] " + password));
        }
        if (request.is("GET", 3) && action.equals("user-info")) {
            JsonObject info = userInfo(request.segment(2));
            if (info == null) {
                throw new Failure(404, "회원을 찾을 수 없습니다.");
            }
            return info;
        }
        if (request.is("GET", 2) && action.equals("hiding-list")) {
            return hidingList(request);
        }
        if (request.is("GET", 2) && action.equals("like")) {
            return like("users", request.query.getOrDefault("target_user_id", ""), request.userId, false);
        }
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        if (request.is("GET", 2) && action.equals("detail")) {
            return userDetail(user);
        }
        if (request.is("PUT", 2) && action.equals("modify")) {
            if (!Store.text(body, "nickname").trim().isEmpty()) {
                user.addProperty("tag", Store.text(body, "nickname").trim());
            }
            if (!Store.text(body, "password").isEmpty()) {
                user.addProperty("password_hash", hash(Store.text(user, "salt"), Store.text(body, "password")));
            }
            store.merge(user, new JsonObject());
            return base(user);
        }
        if (request.is("POST", 2) && action.equals("img")) {
            user.add("img", Store.array(images(request, 0)));
            return base(user);
        }
        if (request.is("PUT", 2) && action.equals("certify-email")) {
            return base(Store.text(sendEmailCode(Store.text(user, "email")), "_id"));
        }
        if (request.is("PUT", 2) && action.equals("passcode")) {
            if (!trade.certified(userId, Store.text(body, "cert_id"))) {
                throw new Failure(400, "본인인증 후 결제 비밀번호를 등록할 수 있습니다.");
            }
            user.addProperty("passcode_chars", Store.text(body, "enc_chars"));
            user.addProperty("passcode", code("users", "passcode", "CONFIRM"));
            return base(user);
        }
        if (action.equals("passcode") && request.segment(2).equals("check")) {
            JsonObject check = new JsonObject();
            check.addProperty("is_fine", user.has("passcode_chars")
                    && Store.text(user, "passcode_chars").equals(request.query.getOrDefault("enc_chars", "")));
            return check;
        }
        if (request.is("POST", 2) && action.equals("confirm-password")) {
            JsonObject result = base(user);
            result.addProperty("result", String.valueOf(hash(Store.text(user, "salt"), Store.text(body, "password"))
                    .equals(Store.text(user, "password_hash"))));
            return result;
        }
        if (request.is("PUT", 2) && action.equals("terms")) {
            user.addProperty("privacy_agreement_elective", body.has("privacy_agreement_elective") && body.get("privacy_agreement_elective").getAsBoolean());
            user.addProperty("marketing_agreement", body.has("marketing_agreement") && body.get("marketing_agreement").getAsBoolean());
            return base(user);
        }
        if (action.equals("account")) {
            if (request.method.equals("PUT")) {
                if (Store.integer(user, "certi_auth") != code("users", "certi_auth", "CONFIRM")) {
                    throw new Failure(400, "본인인증 후 계좌를 등록할 수 있습니다.");
                }
                JsonObject account = new JsonObject();
                for (String key : new String[]{"bank_user_name", "bank_name", "account"}) {
                    account.addProperty(key, Store.text(body, key));
                }
                user.add("bank_account", account);
                user.addProperty("certi_account", code("users", "certi_account", "CONFIRM"));
                return base(user);
            }
            if (!user.has("bank_account")) {
                throw new Failure(404, "등록된 계좌가 없습니다.");
            }
            return user.get("bank_account");
        }
        if (action.equals("address")) {
            if (request.method.equals("PUT")) {
                JsonObject address = new JsonObject();
                for (String key : new String[]{"post_code", "address", "address_sub"}) {
                    address.addProperty(key, Store.text(body, key));
                }
                user.add("home_address", address);
                user.addProperty("certi_address", code("users", "certi_address", "CONFIRM"));
                return base(user);
            }
            if (!user.has("home_address")) {
                throw new Failure(404, "등록된 주소가 없습니다.");
            }
            return user.get("home_address");
        }
        if (request.is("GET", 2) && action.equals("wallet")) {
            String currency = request.query.getOrDefault("currency_code", "");
            return trade.wallet(userId, currency.isEmpty() ? trade.krw() : Integer.parseInt(currency.trim()));
        }
        if (request.is("GET", 2) && action.equals("virtual-account")) {
            int pending = code("virtual_accounts", "process", "PENDDING");
            int ready = code("virtual_accounts", "process", "READY");
            List<JsonObject> open = store.where("virtual-account", doc -> Store.text(doc, "user_id").equals(userId)
                    && (Store.integer(doc, "process") == pending || Store.integer(doc, "process") == ready));
            Store.newestFirst(open, "reg_date");
            return open.isEmpty() ? JsonNull.INSTANCE : open.get(0);
        }
        if (request.is("PUT", 2) && action.equals("like")) {
            return like("users", Store.text(body, "target_user_id"), userId, true);
        }
        if (request.is("PUT", 2) && action.equals("hiding-user")) {
            String target = Store.text(body, "target_user_id");
            if (userInfo(target) == null || target.equals(userId)) {
                throw new Failure(400, "차단할 수 없는 회원입니다.");
            }
            if (store.first("hidings", doc -> Store.text(doc, "hider_id").equals(userId) && Store.text(doc, "hiding_id").equals(target)) == null) {
                JsonObject hiding = new JsonObject();
                hiding.addProperty("hider_id", userId);
                hiding.addProperty("hiding_id", target);
                store.insert("hidings", hiding);
            }
            return base(target);
        }
        if (action.equals("unhide-user")) {
            String target = request.path.size() > 2 ? request.segment(2) : request.query.getOrDefault("target_user_id", "");
            for (JsonObject hiding : store.where("hidings", doc -> Store.text(doc, "hider_id").equals(userId) && Store.text(doc, "hiding_id").equals(target))) {
                store.remove("hidings", Store.text(hiding, "_id"));
            }
            return base(target);
        }
        if (request.is("POST", 2) && action.equals("sign-out")) {
            return leaving(user);
        }
        if (request.is("DELETE", 2) && action.equals("withdraw")) {
            user.addProperty("withdrawn", true);
            return leaving(user);
        }
        return unknown(request);
    }

    private JsonObject signUp(JsonObject body) {
        String uid = Store.text(body, "uid").trim();
        String password = Store.text(body, "password");
        String email = Store.text(body, "email").trim();
        if (uid.isEmpty() || password.isEmpty()) {
            throw new Failure(400, "아이디와 비밀번호를 입력해 주세요.");
        }
        if (store.first("users", doc -> Store.text(doc, "uid").equals(uid)) != null) {
            throw new Failure(409, "이미 사용 중인 아이디입니다.");
        }
        if (store.first("users", doc -> Store.text(doc, "email").equals(email) && !doc.get("withdrawn").getAsBoolean()) != null) {
            throw new Failure(409, "이미 가입된 이메일입니다.");
        }
        JsonObject code = checkedEmailCode(Store.text(body, "email_code_id"), Store.text(body, "email_code"));
        if (!Store.text(code, "email").equals(email)) {
            throw new Failure(400, "인증한 이메일과 다릅니다.");
        }
        store.remove("email-codes", Store.text(code, "_id"));
        JsonObject user = new JsonObject();
        String salt = randomDigits(16);
        user.addProperty("uid", uid);
        user.addProperty("salt", salt);
        user.addProperty("password_hash", hash(salt, password));
        user.addProperty("email", email);
        user.addProperty("tag", uid);
        user.addProperty("name", "");
        user.addProperty("phone", "");
        user.add("img", new JsonArray());
        user.addProperty("type", code("users", "type", "DURIAN"));
        user.addProperty("certi_email", code("users", "certi_email", "CONFIRM"));
        user.addProperty("certi_phone", code("users", "certi_phone", "NONE"));
        user.addProperty("certi_auth", code("users", "certi_auth", "NONE"));
        user.addProperty("certi_account", code("users", "certi_account", "NONE"));
        user.addProperty("certi_address", code("users", "certi_address", "NONE"));
        user.addProperty("passcode", code("users", "passcode", "NONE"));
        user.addProperty("credit", 0.0);
        user.addProperty("privacy_agreement_elective", body.has("privacy_agreement_elective") && body.get("privacy_agreement_elective").getAsBoolean());
        user.addProperty("marketing_agreement", body.has("marketing_agreement") && body.get("marketing_agreement").getAsBoolean());
        user.addProperty("push_token", Store.text(body, "push_token"));
        user.addProperty("withdrawn", false);
        return base(store.insert("users", user));
    }

    private JsonObject byEmail(JsonObject body) {
        JsonObject user = store.first("users", doc -> Store.text(doc, "email").equals(Store.text(body, "email").trim())
                && !doc.get("withdrawn").getAsBoolean());
        if (user == null) {
            throw new Failure(404, "등록된 이메일이 없습니다.");
        }
        return user;
    }

    private JsonObject leaving(JsonObject user) {
        JsonObject leaving = new JsonObject();
        leaving.addProperty("_id", Store.text(user, "_id"));
        leaving.addProperty("history_id", store.newId());
        leaving.addProperty("type", Store.integer(user, "type"));
        return leaving;
    }

    private JsonObject hidingList(Request request) {
        JsonObject lists = new JsonObject();
        JsonArray hide = new JsonArray();
        JsonArray hided = new JsonArray();
        for (JsonObject hiding : store.all("hidings")) {
            JsonObject item = new JsonObject();
            item.addProperty("hiding_id", Store.text(hiding, "hiding_id"));
            item.addProperty("hiding_tag", Store.text(userInfo(Store.text(hiding, "hiding_id")), "tag"));
            item.addProperty("is_hide", "Y");
            item.addProperty("hider_id", Store.text(hiding, "hider_id"));
            item.addProperty("hider_tag", Store.text(userInfo(Store.text(hiding, "hider_id")), "tag"));
            if (Store.text(hiding, "hider_id").equals(request.userId)) {
                hide.add(item);
            } else if (Store.text(hiding, "hiding_id").equals(request.userId)) {
                hided.add(item);
            }
        }
        lists.add("hide_list", hide);
        lists.add("hided_list", hided);
        return lists;
    }

    /**
     * A like of a shop (users) or a luxury item (auction-jp) by the user: turned over when
     * toggle, else only read. Answers {count, is_like}.
     */
    private JsonObject like(String collection, String targetId, String userId, boolean toggle) {
        JsonObject target = found(collection, targetId);
        JsonArray likers = target.has("likers") ? target.getAsJsonArray("likers") : new JsonArray();
        if (toggle) {
            if (!likers.remove(Store.string(userId))) {
                likers.add(userId);
            }
            target.add("likers", likers);
        }
        JsonObject answer = base(targetId);
        answer.addProperty("count", likers.size());
        answer.addProperty("is_like", !userId.isEmpty() && likers.contains(Store.string(userId)));
        return answer;
    }

    // ---- Products, malls, comments and replies ----

    private JsonObject productView(JsonObject product) {
        return product.deepCopy();
    }

    private JsonObject productDetail(JsonObject product) {
        JsonObject detail = Store.expand(product, Map.of("user_id", this::userInfo));
        List<JsonObject> comments = store.where("comments", doc -> Store.text(doc, "parent_id").equals(Store.text(product, "_id")));
        JsonArray list = new JsonArray();
        comments.forEach(comment -> list.add(commentView(comment)));
        detail.add("comment_list", list);
        return detail;
    }

    private JsonElement product(Request request) {
        String action = request.segment(1);
        if (request.is("GET", 1)) {
            List<JsonObject> rows = activeProducts(request);
            Store.newestFirst(rows, "up_reg_date");
            return store.page(rows, request.query, this::productView);
        }
        if (request.method.equals("POST") && (action.startsWith("recent") || action.equals("global"))) {
            List<JsonObject> rows = activeProducts(request);
            if (action.equals("recent-global")) {
                rows.removeIf(doc -> Store.integer(doc, "market_type") != code("products", "market_type", "GLOBAL"));
            } else if (action.equals("recent-wholesale")) {
                rows.removeIf(doc -> Store.integer(doc, "market_type") != code("products", "market_type", "WHOLESALE"));
            } else if (action.equals("global")) {
                List<String> ids = Trade.ids(Store.text(request.json(), "ids"));
                rows.removeIf(doc -> !ids.contains(Store.text(doc, "_id")));
            }
            Store.newestFirst(rows, "reg_date");
            JsonObject page = store.page(rows, request.query, this::productView);
            if (action.equals("global")) {
                page.addProperty("ids", Store.text(request.json(), "ids"));
            }
            return page;
        }
        if (request.is("GET", 3) && action.equals("best")) {
            List<JsonObject> rows = activeProducts(request);
            rows.sort((a, b) -> Double.compare(Store.number(b, "likes") * 10 + Store.number(b, "views"),
                    Store.number(a, "likes") * 10 + Store.number(a, "views")));
            return store.page(rows, request.query, this::productView);
        }
        if (request.is("POST", 3) && action.equals("multiple")) {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : Trade.ids(request.segment(2))) {
                JsonObject product = store.get("products", id);
                if (product != null) {
                    rows.add(product);
                }
            }
            Map<String, String> all = new LinkedHashMap<>();
            all.put("limit", String.valueOf(Math.max(1, rows.size())));
            return store.page(rows, all, this::productDetail);
        }
        if (request.is("GET", 2)) {
            JsonObject product = found("products", action);
            product.addProperty("views", Store.integer(product, "views") + 1);
            return productDetail(product);
        }
        JsonObject user = me(request);
        if (request.is("POST", 1)) {
            JsonObject product = request.json().deepCopy();
            if (Store.text(product, "title").trim().isEmpty()) {
                throw new Failure(400, "상품명을 입력해 주세요.");
            }
            product.remove("_id");
            product.remove("comment_list");
            product.remove("$option");
            product.addProperty("user_id", Store.text(user, "_id"));
            product.addProperty("user_tag", Store.text(user, "tag"));
            product.addProperty("views", 0);
            product.addProperty("likes", 0);
            product.addProperty("comments", 0);
            product.addProperty("min_quantity", 1);
            product.addProperty("trade_state", code("products", "trade_state", "AVAILABLE"));
            product.addProperty("state", code("products", "state", "ACTIVE"));
            // A new product's images are those uploaded to it: when the form says they follow, a
            // list it carries (a relisted item's photos, sent again as files) is not kept.
            if (!product.has("img") || imagesToFollow(new JsonObject(), request.json()).get("base_option").getAsInt() > 0) {
                product.add("img", new JsonArray());
            }
            product.add("hashtag", hashtags(Store.text(product, "desc")));
            String now = store.now();
            product.addProperty("up_date", now);
            product.addProperty("up_reg_date", now);
            return imagesToFollow(base(store.insert("products", product)), request.json());
        }
        if (request.is("PUT", 3) && action.equals("up")) {
            JsonObject product = owned("products", request.segment(2), user);
            String now = store.now();
            product.addProperty("up_date", now);
            product.addProperty("up_reg_date", now);
            return base(product);
        }
        if (request.is("POST", 3) && action.equals("img")) {
            JsonObject product = owned("products", request.segment(2), user);
            JsonArray images = product.has("img") ? product.getAsJsonArray("img") : new JsonArray();
            images(request, images.size()).forEach(images::add);
            product.add("img", images);
            return base(product);
        }
        if (request.is("PUT", 2)) {
            JsonObject product = owned("products", action, user);
            JsonObject changes = request.json().deepCopy();
            for (String key : new String[]{"user_id", "user_tag", "views", "likes", "comments", "state", "reg_date", "comment_list", "$option"}) {
                changes.remove(key);
            }
            store.merge(product, changes);
            product.add("hashtag", hashtags(Store.text(product, "desc")));
            return imagesToFollow(base(product), request.json());
        }
        if (request.is("DELETE", 2)) {
            JsonObject product = owned("products", action, user);
            product.addProperty("state", code("products", "state", "DELETED"));
            return base(product);
        }
        return unknown(request);
    }

    /**
     * A saved product's answer: base_option 1 when the form says new images follow ($option.is_img
     * above 0, sent next as product/img/{id}), else -1 (complete without new images).
     */
    private static JsonObject imagesToFollow(JsonObject base, JsonObject body) {
        JsonObject option = body.has("$option") && body.get("$option").isJsonObject() ? body.getAsJsonObject("$option") : new JsonObject();
        base.addProperty("base_option", Store.integer(option, "is_img") > 0 ? 1 : -1);
        return base;
    }

    private List<JsonObject> activeProducts(Request request) {
        int active = code("products", "state", "ACTIVE");
        return store.filter(store.where("products", doc -> Store.integer(doc, "state") == active), listQuery(request, "products"));
    }

    private static JsonArray hashtags(String text) {
        JsonArray tags = new JsonArray();
        for (String word : text.split("\\s+")) {
            if (word.startsWith("#") && word.length() > 1) {
                tags.add(word.substring(1));
            }
        }
        return tags;
    }

    private JsonElement mall(Request request) {
        if (request.is("GET", 1)) {
            return list("mall", request, "malls", doc -> doc);
        }
        if (request.is("GET", 3) && request.segment(1).equals("product")) {
            String productId = request.segment(2);
            JsonObject mall = store.first("mall", doc -> doc.has("products") && doc.getAsJsonArray("products").toString().contains("\"" + productId + "\""));
            if (mall == null) {
                throw new Failure(404, "몰 상품을 찾을 수 없습니다.");
            }
            return base(mall);
        }
        if (request.is("POST", 3) && request.segment(1).equals("nft") && request.segment(2).equals("publish")) {
            JsonObject user = me(request);
            JsonObject body = request.json();
            JsonObject transaction = trade.transaction(Store.text(body, "transaction_id"));
            if (!Store.text(transaction, "buyer_id").equals(Store.text(user, "_id"))
                    || Store.integer(transaction, "trade_step") == code("transactions", "trade_step", "START-TRANSACTION")) {
                throw new Failure(400, "결제가 끝난 거래만 NFT를 발행할 수 있습니다.");
            }
            JsonObject nft = new JsonObject();
            nft.addProperty("user_id", Store.text(user, "_id"));
            nft.addProperty("mall_id", Store.text(body, "mall_id"));
            nft.addProperty("product_id", Store.text(transaction, "product_id"));
            nft.addProperty("name", Store.text(transaction.getAsJsonObject("current_product"), "title"));
            nft.addProperty("hash", "");
            nft.addProperty("amount", Store.integer(transaction, "quantity"));
            store.insert("nfts", nft);
            nft.addProperty("nft_id", Store.text(nft, "_id"));
            return Store.string(Store.text(nft, "_id"));
        }
        if (request.is("GET", 2)) {
            JsonObject mall = found("mall", request.segment(1));
            mall.addProperty("views", Store.integer(mall, "views") + 1);
            JsonObject detail = Store.expand(mall, Map.of("user_id", this::userInfo));
            JsonArray products = new JsonArray();
            if (mall.has("products")) {
                for (JsonElement item : mall.getAsJsonArray("products")) {
                    JsonObject product = store.get("products", Store.text(item.getAsJsonObject(), "_id"));
                    if (product != null) {
                        products.add(productDetail(product));
                    }
                }
            }
            detail.add("products", products);
            return detail;
        }
        return unknown(request);
    }

    private JsonObject commentView(JsonObject comment) {
        JsonObject view = Store.expand(comment, Map.of("user_id", this::userInfo));
        JsonArray replies = new JsonArray();
        for (JsonObject reply : store.where("replies", doc -> Store.text(doc, "comment_id").equals(Store.text(comment, "_id")))) {
            replies.add(Store.expand(reply, Map.of("user_id", this::userInfo)));
        }
        view.add("reply_list", replies);
        return view;
    }

    private JsonElement comment(Request request) {
        if (request.is("GET", 1)) {
            boolean ofProduct = !request.query.getOrDefault("parent_id", "").isEmpty();
            return onProducts("comments", request, ofProduct ? this::commentView
                    : doc -> Store.expand(commentView(doc), Map.of("parent_id", id -> store.get("products", id))));
        }
        if (request.is("GET", 2)) {
            return commentView(found("comments", request.segment(1)));
        }
        JsonObject user = me(request);
        JsonObject body = request.json();
        if (request.is("POST", 1)) {
            if (Store.text(body, "desc").trim().isEmpty()) {
                throw new Failure(400, "댓글을 입력해 주세요.");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("parent_model", Store.text(body, "parent_model"));
            comment.addProperty("parent_id", Store.text(body, "parent_id"));
            comment.addProperty("user_id", Store.text(user, "_id"));
            comment.addProperty("desc", Store.text(body, "desc"));
            comment.addProperty("state", code("comments", "state", "ACTIVE"));
            countComments(Store.text(body, "parent_id"), 1);
            return base(store.insert("comments", comment));
        }
        JsonObject comment = owned("comments", request.segment(1), user);
        if (request.is("PUT", 2)) {
            comment.addProperty("desc", Store.text(body, "desc"));
            store.merge(comment, new JsonObject());
            return base(comment);
        }
        if (request.is("DELETE", 2)) {
            store.remove("comments", Store.text(comment, "_id"));
            for (JsonObject reply : store.where("replies", doc -> Store.text(doc, "comment_id").equals(Store.text(comment, "_id")))) {
                store.remove("replies", Store.text(reply, "_id"));
            }
            countComments(Store.text(comment, "parent_id"), -1);
            return base(comment);
        }
        return unknown(request);
    }

    /**
     * Comments or replies as the query asks; asked by user_id alone (the my-products tabs), those
     * received on that user's products.
     */
    private JsonObject onProducts(String collection, Request request, Function<JsonObject, JsonObject> view) {
        String owner = request.query.getOrDefault("user_id", "");
        if (owner.isEmpty() || request.query.containsKey("parent_id")) {
            return list(collection, request, null, view);
        }
        Map<String, String> query = new LinkedHashMap<>(request.query);
        query.remove("user_id");
        List<JsonObject> rows = store.filter(store.where(collection, doc -> {
            JsonObject product = store.get("products", Store.text(doc, "parent_id"));
            return product != null && Store.text(product, "user_id").equals(owner);
        }), query);
        Store.newestFirst(rows, "reg_date");
        return store.page(rows, request.query, view);
    }

    private void countComments(String productId, int change) {
        JsonObject product = store.get("products", productId);
        if (product != null) {
            product.addProperty("comments", Math.max(0, Store.integer(product, "comments") + change));
        }
    }

    private JsonElement reply(Request request) {
        if (request.is("GET", 1)) {
            return onProducts("replies", request, doc -> Store.expand(doc, Map.of(
                    "user_id", this::userInfo, "parent_id", id -> store.get("products", id))));
        }
        if (request.is("GET", 2)) {
            return Store.expand(found("replies", request.segment(1)), Map.of("user_id", this::userInfo));
        }
        JsonObject user = me(request);
        JsonObject body = request.json();
        if (request.is("POST", 1)) {
            found("comments", Store.text(body, "comment_id"));
            if (Store.text(body, "desc").trim().isEmpty()) {
                throw new Failure(400, "답글을 입력해 주세요.");
            }
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"parent_model", "parent_id", "comment_id", "desc"}) {
                reply.addProperty(key, Store.text(body, key));
            }
            reply.addProperty("user_id", Store.text(user, "_id"));
            reply.addProperty("state", code("replies", "state", "ACTIVE"));
            return base(store.insert("replies", reply));
        }
        JsonObject reply = owned("replies", request.segment(1), user);
        if (request.is("PUT", 2)) {
            reply.addProperty("desc", Store.text(body, "desc"));
            store.merge(reply, new JsonObject());
            return base(reply);
        }
        if (request.is("DELETE", 2)) {
            store.remove("replies", Store.text(reply, "_id"));
            return base(reply);
        }
        return unknown(request);
    }

    // ---- The user's addresses, customs codes, disputes, inquiries, push settings and mailbox ----

    /** Addresses and customs codes: the user's own rows, at most one of them the default. */
    private JsonElement defaulted(Request request, String collection, String defaultKey, String group) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        if (request.is("GET", 1)) {
            return mine(request, collection, "user_id");
        }
        if (request.is("GET", 2)) {
            return owned(collection, request.segment(1), user);
        }
        JsonObject body = request.json().deepCopy();
        body.remove("_id");
        JsonObject doc;
        if (request.is("POST", 1)) {
            body.addProperty("user_id", userId);
            doc = store.insert(collection, body);
        } else if (request.is("PUT", 2)) {
            doc = store.merge(owned(collection, request.segment(1), user), body);
        } else if (request.is("DELETE", 2)) {
            return base(store.remove(collection, Store.text(owned(collection, request.segment(1), user), "_id")));
        } else {
            return unknown(request);
        }
        int defaulted = code(group, defaultKey, "DEFAULTED");
        if (Store.integer(doc, defaultKey) == defaulted) {
            for (JsonObject other : store.where(collection, row -> Store.text(row, "user_id").equals(userId) && row != doc)) {
                other.addProperty(defaultKey, code(group, defaultKey, "NONE-DEFAULTED"));
            }
        }
        return base(doc);
    }

    private JsonObject disputeView(JsonObject dispute) {
        return Store.expand(dispute, Map.of("transaction_id", id -> store.get("transactions", id)));
    }

    private JsonElement dispute(Request request) {
        JsonObject user = me(request);
        if (request.is("GET", 1)) {
            JsonObject page = (JsonObject) mine(request, "disputes", "user_id");
            JsonArray list = new JsonArray();
            page.getAsJsonArray("list").forEach(row -> list.add(disputeView(row.getAsJsonObject())));
            page.add("list", list);
            return page;
        }
        if (request.is("GET", 2)) {
            return disputeView(owned("disputes", request.segment(1), user));
        }
        JsonObject body = request.json();
        if (request.is("POST", 1)) {
            JsonObject transaction = trade.transaction(Store.text(body, "transaction_id"));
            String userId = Store.text(user, "_id");
            if (!Store.text(transaction, "buyer_id").equals(userId) && !Store.text(transaction, "seller_id").equals(userId)) {
                throw new Failure(403, "거래 당사자만 분쟁을 신청할 수 있습니다.");
            }
            if (Store.text(body, "title").trim().isEmpty() || Store.text(body, "desc").trim().isEmpty()) {
                throw new Failure(400, "제목과 내용을 입력해 주세요.");
            }
            JsonObject dispute = new JsonObject();
            dispute.addProperty("transaction_id", Store.text(transaction, "_id"));
            dispute.addProperty("user_id", userId);
            dispute.addProperty("category", Store.integer(body, "category"));
            dispute.addProperty("title", Store.text(body, "title"));
            dispute.addProperty("desc", Store.text(body, "desc"));
            dispute.add("img", new JsonArray());
            dispute.addProperty("state", 0);
            return base(store.insert("disputes", dispute));
        }
        JsonObject dispute = owned("disputes", request.segment(1), user);
        if (request.is("PUT", 2)) {
            dispute.addProperty("title", Store.text(body, "title"));
            dispute.addProperty("desc", Store.text(body, "desc"));
            return base(store.merge(dispute, new JsonObject()));
        }
        if (request.is("DELETE", 2)) {
            return base(store.remove("disputes", Store.text(dispute, "_id")));
        }
        return unknown(request);
    }

    private JsonElement inquiry(Request request) {
        if (!request.is("POST", 1)) {
            return unknown(request);
        }
        JsonObject inquiry = request.json().deepCopy();
        if (Store.text(inquiry, "title").trim().isEmpty() || Store.text(inquiry, "desc").trim().isEmpty()) {
            throw new Failure(400, "제목과 내용을 입력해 주세요.");
        }
        inquiry.addProperty("user_id", request.userId);
        inquiry.addProperty("state", 0);
        return base(store.insert("inquiries", inquiry));
    }

    private JsonElement pushConfig(Request request) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        JsonObject config = store.first("push-config", doc -> Store.text(doc, "user_id").equals(userId));
        if (config == null) {
            config = new JsonObject();
            config.addProperty("user_id", userId);
            for (String key : new String[]{"push_state", "push_keyword", "push_transaction", "push_comment", "push_advertize", "push_event"}) {
                config.addProperty(key, 1);
            }
            // Flags are 1 (on) or -1 (off); times are "HH:mm", as the settings screen reads them.
            config.addProperty("disturb", -1);
            config.addProperty("push_from_time", "00:00");
            config.addProperty("push_to_time", "00:00");
            config.addProperty("push_token", "");
            store.insert("push-config", config);
        }
        if (request.is("POST", 1)) {
            config.addProperty("push_token", Store.text(request.json(), "push_token"));
            return base(store.merge(config, new JsonObject()));
        }
        if (request.is("PUT", 2)) {
            if (!Store.text(config, "_id").equals(request.segment(1))) {
                throw new Failure(403, "권한이 없습니다.");
            }
            return base(store.merge(config, request.json()));
        }
        if (request.is("GET", 1)) {
            return config;
        }
        return unknown(request);
    }

    private JsonElement mailbox(Request request) {
        JsonObject user = me(request);
        if (request.is("GET", 1)) {
            return mine(request, "mailbox", "receiver_id");
        }
        JsonObject mail = found("mailbox", request.segment(1));
        if (!Store.text(mail, "receiver_id").equals(Store.text(user, "_id"))) {
            throw new Failure(403, "권한이 없습니다.");
        }
        if (request.is("GET", 2)) {
            mail.addProperty("state", 1);
            return mail;
        }
        if (request.is("DELETE", 2)) {
            return base(store.remove("mailbox", Store.text(mail, "_id")));
        }
        return unknown(request);
    }

    /** Events; event/list/app answers the app's events with whether one is running now. */
    private JsonElement event(Request request) {
        if (request.is("GET", 3) && request.segment(1).equals("list") && request.segment(2).equals("app")) {
            long now = System.currentTimeMillis();
            List<JsonObject> rows = store.all("event");
            Store.newestFirst(rows, "reg_date");
            JsonObject answer = new JsonObject();
            answer.add("list", Store.array(rows));
            answer.addProperty("is_event_time", rows.stream().anyMatch(doc ->
                    store.time(Store.text(doc, "start_date")) <= now && now <= store.time(Store.text(doc, "end_date"))));
            return answer;
        }
        return list("event", request, null, doc -> doc);
    }

    // ---- Auctions ----

    private JsonObject auctionRoomView(JsonObject room) {
        return Store.expand(room, Map.of("user_id", this::userInfo, "product_id", id -> store.get("products", id)));
    }

    private JsonElement auctionRoom(Request request) {
        String member = request.query.getOrDefault("user_id", "").trim();
        if (request.is("GET", 1) && !member.isEmpty()) {
            // A user's auction chats: the rooms they host or have joined, and with add_jp=1 the
            // luxury rooms they have joined.
            List<JsonObject> rows = store.where("auction-rooms", doc -> Store.text(doc, "user_id").equals(member) || joined(doc, member));
            if ("1".equals(request.query.get("add_jp"))) {
                rows.addAll(store.where("auction-jp", doc -> joined(doc, member)));
            }
            Map<String, String> query = listQuery(request, "products");
            query.remove("user_id");
            query.remove("add_jp");
            rows = store.filter(rows, query);
            Store.newestFirst(rows, "message_date");
            return store.page(rows, request.query, this::auctionRoomView);
        }
        if (request.is("GET", 1)) {
            // A cancelled auction leaves the list.
            int cancel = code("auction_rooms", "state", "CANCEL");
            List<JsonObject> rows = store.filter(store.where("auction-rooms", doc -> Store.integer(doc, "state") != cancel),
                    listQuery(request, "products"));
            Store.newestFirst(rows, "reg_date");
            return store.page(rows, request.query, this::auctionRoomView);
        }
        if (request.is("GET", 2)) {
            // The auction chat loads luxury (auction-jp) rooms by the same path.
            JsonObject room = backend.chat.auctionRoom(request.segment(1));
            if (room == null) {
                throw new Failure(404, "찾을 수 없습니다.");
            }
            return auctionRoomView(room);
        }
        JsonObject user = me(request);
        JsonObject body = request.json();
        if (request.is("POST", 1)) {
            JsonObject product = owned("products", Store.text(body, "product_id"), user);
            double min = Store.number(body, "min_price");
            double max = Store.number(body, "max_price");
            if (Store.text(body, "title").trim().isEmpty() || Store.text(body, "desc").trim().isEmpty()) {
                throw new Failure(400, "제목과 내용을 입력해 주세요.");
            }
            if (min <= 0 || max <= 0 || min > max) {
                throw new Failure(400, "입찰가를 확인해 주세요.");
            }
            String life = backend.codeName("auction_rooms", "life", Store.integer(body, "life"));
            if (!life.matches("\\d+HOURS")) {
                throw new Failure(400, "경매 기간을 확인해 주세요.");
            }
            JsonObject room = new JsonObject();
            for (String key : new String[]{"title", "desc", "currency_code", "min_price", "max_price", "life", "participation_fee"}) {
                room.add(key, body.has(key) ? body.get(key) : new com.google.gson.JsonPrimitive(0));
            }
            room.addProperty("auction_type", "user");
            room.addProperty("user_id", Store.text(user, "_id"));
            room.addProperty("product_id", Store.text(product, "_id"));
            room.add("member_list", new JsonArray());
            room.addProperty("member_count", 0);
            room.addProperty("message_count", 0);
            room.addProperty("state", code("auction_rooms", "state", "OPEN"));
            long now = System.currentTimeMillis();
            room.addProperty("start_date", store.now());
            room.addProperty("message_date", store.now());
            room.addProperty("end_date", store.date(new java.util.Date(now + Long.parseLong(life.replace("HOURS", "")) * 3_600_000L)));
            return base(store.insert("auction-rooms", room));
        }
        if (request.is("PUT", 2)) {
            JsonObject room = owned("auction-rooms", request.segment(1), user);
            JsonObject changes = body.deepCopy();
            changes.remove("user_id");
            store.merge(room, changes);
            if (Store.integer(room, "state") == code("auction_rooms", "state", "CANCEL")) {
                backend.chat.auctionCancelled(Store.text(room, "_id"));
            }
            return base(room);
        }
        return unknown(request);
    }

    private static boolean joined(JsonObject room, String userId) {
        return room.has("member_list") && room.getAsJsonArray("member_list").contains(Store.string(userId));
    }

    private JsonElement conversation(Request request, String collection) {
        List<JsonObject> rows = store.filter(store.all(collection), request.query);
        Store.newestFirst(rows, "reg_date");
        return store.page(rows, request.query, doc -> Store.expand(doc, Map.of("user_id", this::userInfo)));
    }

    private JsonElement auctionBid(Request request) {
        Function<JsonObject, JsonObject> view = doc -> Store.expand(doc, Map.of("user_id", this::userInfo));
        if (request.segment(1).equals("top")) {
            String roomId = request.query.getOrDefault("auction_room_id", "");
            JsonObject room = backend.chat.auctionRoom(roomId);
            if (room == null) {
                throw new Failure(404, "경매방을 찾을 수 없습니다.");
            }
            JsonObject top = new JsonObject();
            top.addProperty("bid_price", 0);
            top.addProperty("currency_code", Store.integer(room, "currency_code"));
            for (JsonObject bid : store.where("auction-bids", doc -> Store.text(doc, "auction_room_id").equals(roomId))) {
                if (Store.number(bid, "bid_price") > Store.number(top, "bid_price")) {
                    top = bid.deepCopy();
                }
            }
            return top;
        }
        if (request.is("GET", 2)) {
            return view.apply(found("auction-bids", request.segment(1)));
        }
        List<JsonObject> rows = store.filter(store.all("auction-bids"), request.query);
        rows.sort((a, b) -> Double.compare(Store.number(b, "bid_price"), Store.number(a, "bid_price")));
        return store.page(rows, request.query, view);
    }

    /** Luxury (auction-jp) items the operator lists, and the users' likes of them. */
    private JsonElement luxury(Request request) {
        Function<JsonObject, JsonObject> view = doc -> {
            JsonObject expanded = auctionRoomView(doc);
            expanded.addProperty("like_count", doc.has("likers") ? doc.getAsJsonArray("likers").size() : 0);
            expanded.remove("likers");
            return expanded;
        };
        switch (request.segment(1)) {
            case "list":
                // The items carry no category of their own: a category picks those whose product is of it.
                String category = listQuery(request, "products").getOrDefault("category", "").trim();
                List<JsonObject> rows = store.filter(store.all("auction-jp"), listQuery(request, "products"));
                rows.removeIf(doc -> !category.isEmpty() && !doc.has("category")
                        && !category.equals(Store.text(store.get("products", Store.text(doc, "product_id")), "category")));
                Store.newestFirst(rows, "reg_date");
                return store.page(rows, request.query, view);
            case "detail":
                return view.apply(found("auction-jp", request.segment(2)));
            case "like":
                String id = request.path.size() > 2 ? request.segment(2) : request.query.getOrDefault("id", "");
                if (request.method.equals("PUT")) {
                    return like("auction-jp", id, Store.text(me(request), "_id"), true);
                }
                return like("auction-jp", id, request.userId, false);
            default:
                return unknown(request);
        }
    }

    // ---- Trade rooms and live chat rooms ----

    private JsonObject vtrRoomView(JsonObject room) {
        return Store.expand(room, Map.of("seller_id", this::userInfo, "buyer_id", this::userInfo,
                "product_id", id -> store.get("products", id), "transaction_id", id -> store.get("transactions", id)));
    }

    private JsonElement vtrRoom(Request request) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        if (request.is("GET", 1)) {
            List<JsonObject> rows = store.filter(store.where("vtr-rooms", doc -> Store.text(doc, "seller_id").equals(userId)
                    || Store.text(doc, "buyer_id").equals(userId)), request.query);
            Store.newestFirst(rows, "message_date");
            return store.page(rows, request.query, this::vtrRoomView);
        }
        if (request.is("GET", 2)) {
            JsonObject room = found("vtr-rooms", request.segment(1));
            if (!Store.text(room, "seller_id").equals(userId) && !Store.text(room, "buyer_id").equals(userId)) {
                throw new Failure(403, "거래 당사자만 볼 수 있습니다.");
            }
            return vtrRoomView(room);
        }
        if (request.is("POST", 1)) {
            JsonObject body = request.json();
            JsonObject product = found("products", Store.text(body, "product_id"));
            String seller = Store.text(body, "seller_id").isEmpty() ? Store.text(product, "user_id") : Store.text(body, "seller_id");
            String buyer = Store.text(body, "buyer_id").isEmpty() ? userId : Store.text(body, "buyer_id");
            if (seller.equals(buyer) || (!userId.equals(seller) && !userId.equals(buyer))) {
                throw new Failure(400, "본인과는 거래할 수 없습니다.");
            }
            String transactionId = Store.text(body, "transaction_id");
            JsonObject room = store.first("vtr-rooms", doc -> Store.text(doc, "product_id").equals(Store.text(product, "_id"))
                    && Store.text(doc, "seller_id").equals(seller) && Store.text(doc, "buyer_id").equals(buyer)
                    && (transactionId.isEmpty() || Store.text(doc, "transaction_id").isEmpty()
                        || Store.text(doc, "transaction_id").equals(transactionId)));
            if (room == null) {
                room = new JsonObject();
                room.addProperty("seller_id", seller);
                room.addProperty("buyer_id", buyer);
                room.addProperty("product_id", Store.text(product, "_id"));
                room.add("connected", new JsonArray());
                room.addProperty("seller_message_count", 0);
                room.addProperty("buyer_message_count", 0);
                room.addProperty("state", 1);
                room.addProperty("message_date", store.now());
                store.insert("vtr-rooms", room);
            }
            JsonObject transaction = store.get("transactions", transactionId);
            if (transaction != null && Store.text(room, "transaction_id").isEmpty()) {
                room.addProperty("transaction_id", transactionId);
                transaction.addProperty("vtr_room_id", Store.text(room, "_id"));
                backend.chat.vtrSystem(Store.text(room, "_id"), 50071, Store.text(product, "title"), userId);
            }
            return base(room);
        }
        return unknown(request);
    }

    private JsonElement chatRoom(Request request) {
        Function<JsonObject, JsonObject> view = doc -> Store.expand(doc, Map.of("user_id", this::userInfo));
        if (request.is("GET", 1)) {
            int open = 1;
            List<JsonObject> rows = store.filter(store.where("chat-rooms", doc -> Store.integer(doc, "state") == open), listQuery(request, null));
            Store.newestFirst(rows, "reg_date");
            return store.page(rows, request.query, view);
        }
        if (request.is("GET", 2)) {
            JsonObject detail = view.apply(found("chat-rooms", request.segment(1)));
            detail.add("private_state", detail.get("_private"));
            return detail;
        }
        JsonObject user = me(request);
        if (request.is("POST", 1)) {
            JsonObject room = request.json().deepCopy();
            if (Store.text(room, "title").trim().isEmpty()) {
                throw new Failure(400, "채팅방 제목을 입력해 주세요.");
            }
            room.addProperty("user_id", Store.text(user, "_id"));
            room.add("member_list", new JsonArray());
            room.addProperty("members", 0);
            room.addProperty("state", 1);
            room.add("img", new JsonArray());
            return base(store.insert("chat-rooms", room));
        }
        if (request.is("POST", 3) && request.segment(1).equals("img")) {
            JsonObject room = owned("chat-rooms", request.segment(2), user);
            room.add("img", Store.array(images(request, 0)));
            return base(room);
        }
        JsonObject room = owned("chat-rooms", request.segment(1), user);
        if (request.is("PUT", 2)) {
            return base(store.merge(room, request.json()));
        }
        if (request.is("DELETE", 2)) {
            room.addProperty("state", 2);
            return base(room);
        }
        return unknown(request);
    }

    // ---- Transactions and payments ----

    private JsonObject statementView(JsonObject transaction) {
        return Store.expand(transaction, Map.of("buyer_id", this::userInfo, "seller_id", this::userInfo));
    }

    private JsonElement transaction(Request request) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        String action = request.segment(1);
        JsonObject body = request.json();
        if (request.is("GET", 1)) {
            Map<String, String> query = new LinkedHashMap<>(request.query);
            boolean going = "on".equals(query.get("trade_step"));
            if (going) {
                query.remove("trade_step");
            }
            List<Integer> finished = List.of(code("transactions", "trade_step", "COMPLETE-TRANSACTION"),
                    code("transactions", "trade_step", "CANCEL"), code("transactions", "trade_step", "REFUND"));
            List<JsonObject> rows = store.filter(store.where("transactions", doc ->
                    (Store.text(doc, "buyer_id").equals(userId) || Store.text(doc, "seller_id").equals(userId))
                            && (!going || !finished.contains(Store.integer(doc, "trade_step")))), query);
            Store.newestFirst(rows, "reg_date");
            return store.page(rows, request.query, doc -> doc);
        }
        if (request.is("GET", 2)) {
            JsonObject transaction = trade.transaction(action);
            if (!Store.text(transaction, "buyer_id").equals(userId) && !Store.text(transaction, "seller_id").equals(userId)) {
                throw new Failure(403, "거래 당사자만 볼 수 있습니다.");
            }
            return statementView(transaction);
        }
        if (request.is("GET", 3) && action.equals("getConsolidatedTransaction")) {
            List<JsonObject> rows = trade.covered(request.segment(2));
            Map<String, String> all = new LinkedHashMap<>();
            all.put("limit", String.valueOf(rows.size()));
            return store.page(rows, all, doc -> doc);
        }
        if (request.is("GET", 3) && action.equals("requestGetAddCostInfo")) {
            JsonObject transaction = trade.transaction(request.segment(2));
            JsonObject info = new JsonObject();
            // Confirmed while the asked extra cost is still to be paid (extra_pay marks it paid).
            info.addProperty("confirm", !transaction.get("extra_pay").getAsBoolean());
            info.addProperty("amount", Store.number(transaction, "extra_amount"));
            return info;
        }
        if (request.is("POST", 3) && action.equals("start")) {
            return base(trade.start(userId, request.segment(2), body, null));
        }
        if (request.is("POST", 2) && action.equals("start_v2")) {
            String groupId = store.newId();
            if (!request.body.isJsonArray() || request.body.getAsJsonArray().isEmpty()) {
                throw new Failure(400, "주문할 상품이 없습니다.");
            }
            for (JsonElement item : request.body.getAsJsonArray()) {
                JsonObject start = item.getAsJsonObject();
                trade.start(userId, Store.text(start, "product_id"), start, groupId);
            }
            return base(groupId);
        }
        if (request.is("POST", 3) && (action.equals("pay") || action.equals("pay_v2"))) {
            List<JsonObject> covered = trade.covered(request.segment(2));
            double total = covered.stream().mapToDouble(doc -> Store.number(doc, "total_price")).sum();
            if (Store.number(trade.wallet(userId, trade.krw()), "available") < total) {
                throw new Failure(400, "잔액이 부족합니다.");
            }
            for (JsonObject transaction : covered) {
                trade.pay(userId, transaction, body, "DURI");
            }
            trade.paidFromWallet(userId, request.segment(2), total, "transaction");
            return base(request.segment(2));
        }
        if (request.is("POST", 3)) {
            String step = action.equals("cancel_v2") ? "cancel" : action;
            for (JsonObject transaction : action.equals("cancel_v2") ? trade.covered(request.segment(2))
                    : List.of(trade.transaction(request.segment(2)))) {
                trade.act(userId, transaction, step);
            }
            return base(request.segment(2));
        }
        return unknown(request);
    }

    private JsonElement payment(Request request) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        String action = request.segment(1);
        JsonObject body = request.json();
        boolean extra = request.segment(0).equals("payment_extra");
        if (request.is("GET", 1)) {
            return mine(request, "payments", "payer_id");
        }
        if (request.method.equals("POST") && action.startsWith("inicis-request-payment")) {
            List<JsonObject> covered = trade.covered(request.segment(2));
            double total = 0;
            for (JsonObject transaction : covered) {
                if (!Store.text(transaction, "buyer_id").equals(userId)
                        || Store.integer(transaction, "trade_step") != code("transactions", "trade_step", "START-TRANSACTION")) {
                    throw new Failure(400, "결제할 수 없는 거래입니다.");
                }
                total += Store.number(transaction, "total_price");
            }
            JsonObject payment = trade.paymentRequest(userId, request.segment(2), Store.text(body, "payment_method"), total, "transaction");
            payment.add("order", body.deepCopy());
            return payInfo(payment, 0);
        }
        if (extra && request.is("POST", 3) && action.equals("pay")) {
            JsonObject transaction = trade.transaction(request.segment(2));
            double amount = Store.number(body, "amount");
            if (!Store.text(transaction, "buyer_id").equals(userId) || transaction.get("extra_pay").getAsBoolean()
                    || amount <= 0 || amount != Store.number(transaction, "extra_amount")) {
                throw new Failure(400, "요청된 추가 배송비가 없습니다.");
            }
            if (Store.text(body, "payment_method").equals("DURI")) {
                trade.book(userId, trade.krw(), -amount, "EXTRA-PAYMENT", Store.text(transaction, "seller_id"),
                        "transaction", Store.text(transaction, "_id"), 0);
                trade.paidFromWallet(userId, Store.text(transaction, "_id"), amount, "extra");
                transaction.addProperty("extra_pay", true);
                JsonObject paid = base(transaction);
                paid.addProperty("payinfo", "");
                paid.addProperty("pay_type", 1000);
                return paid;
            }
            return payInfo(trade.paymentRequest(userId, Store.text(transaction, "_id"), Store.text(body, "payment_method"), amount, "extra"), 2000);
        }
        String id = request.path.size() == 3 && action.equals("v2") ? request.segment(2) : action;
        JsonObject payment = found("payments", id);
        if (!Store.text(payment, "payer_id").equals(userId)) {
            throw new Failure(403, "권한이 없습니다.");
        }
        JsonObject view = payment.deepCopy();
        view.remove("order");
        JsonObject single = store.get("transactions", Store.text(payment, "transaction_id"));
        if (single == null) {
            view.addProperty("consolidated_transactions_id", Store.text(payment, "transaction_id"));
        }
        return view;
    }

    private JsonObject payInfo(JsonObject payment, int payType) {
        JsonObject info = base(payment);
        info.addProperty("payinfo", Store.text(payment, "payinfo"));
        if (payType > 0) {
            info.addProperty("pay_type", payType);
        }
        return info;
    }

    private JsonElement virtualAccount(Request request) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        JsonObject body = request.json();
        if (request.is("POST", 2) && request.segment(1).equals("inicis-request-deposit")) {
            double amount = Store.number(body, "account_amount");
            if (amount <= 0) {
                throw new Failure(400, "입금할 금액을 입력해 주세요.");
            }
            JsonObject account = new JsonObject();
            account.addProperty("user_id", userId);
            account.addProperty("account_amount", amount);
            account.addProperty("account_fee", backend.fee("vir_account", amount));
            account.addProperty("account_num", "");
            account.addProperty("account_name", "");
            account.addProperty("account_bank_code", 0);
            java.util.Date deadline = new java.util.Date(System.currentTimeMillis() + 86_400_000L);
            account.addProperty("account_date", new java.text.SimpleDateFormat("yyyyMMdd").format(deadline));
            account.addProperty("account_time", new java.text.SimpleDateFormat("HHmmss").format(deadline));
            account.addProperty("account_full_date", store.date(deadline));
            account.addProperty("process", code("virtual_accounts", "process", "PENDDING"));
            store.insert("virtual-account", account);
            account.addProperty("payment_key", Store.text(account, "_id"));
            JsonObject wallet = trade.wallet(userId, trade.krw());
            wallet.addProperty("deposit", Store.number(wallet, "deposit") + amount);
            JsonObject info = base(account);
            info.addProperty("payinfo", "P_OID=" + Store.text(account, "_id") + "&P_AMT=" + Math.round(amount) + "&P_INI_PAYMENT=VBANK");
            return info;
        }
        if (request.is("POST", 2) && request.segment(1).equals("inicis-request-cancel")) {
            JsonObject account = owned("virtual-account", Store.text(body, "virtual_account_id"), user);
            if (Store.integer(account, "process") == code("virtual_accounts", "process", "COMPLETE")) {
                throw new Failure(400, "이미 입금된 가상계좌입니다.");
            }
            if (Store.integer(account, "process") != code("virtual_accounts", "process", "CANCEL")) {
                account.addProperty("process", code("virtual_accounts", "process", "CANCEL"));
                JsonObject wallet = trade.wallet(userId, trade.krw());
                wallet.addProperty("deposit", Store.number(wallet, "deposit") - Store.number(account, "account_amount"));
            }
            return base(account);
        }
        if (request.is("GET", 2)) {
            return owned("virtual-account", request.segment(1), user);
        }
        return unknown(request);
    }

    private JsonElement certification(Request request) {
        JsonObject user = me(request);
        if (request.is("POST", 1)) {
            JsonObject certification = trade.certificationRequest(Store.text(user, "_id"));
            JsonObject info = base(certification);
            info.addProperty("formData", Store.text(certification, "formData"));
            return info;
        }
        if (request.is("GET", 2)) {
            JsonObject certification = owned("certifications", request.segment(1), user);
            JsonObject detail = new JsonObject();
            detail.addProperty("user_id", Store.text(certification, "user_id"));
            detail.addProperty("process", Store.integer(certification, "process"));
            return detail;
        }
        return unknown(request);
    }

    // ---- Wallet: deposits, withdrawals, ledger, points and NFTs ----

    private JsonElement deposit(Request request) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        if (request.is("GET", 1)) {
            return mine(request, "deposit-statement", "user_id");
        }
        if (request.is("GET", 2)) {
            return owned("deposit-statement", request.segment(1), user);
        }
        if (request.is("POST", 1)) {
            JsonObject body = request.json();
            double amount = Store.number(body, "request_amount");
            if (amount <= 0) {
                throw new Failure(400, "입금할 금액을 입력해 주세요.");
            }
            if (Store.text(body, "depositor").trim().isEmpty()) {
                throw new Failure(400, "입금자명을 입력해 주세요.");
            }
            if (Store.integer(body, "request_currency_code") != trade.krw()) {
                throw new Failure(400, "원화만 입금할 수 있습니다.");
            }
            JsonObject statement = new JsonObject();
            statement.addProperty("user_id", userId);
            statement.addProperty("depositor", Store.text(body, "depositor").trim());
            statement.addProperty("request_currency_code", trade.krw());
            statement.addProperty("request_amount", amount);
            statement.addProperty("complete_amount", 0.0);
            statement.addProperty("fee_amount", 0.0);
            statement.addProperty("process", code("deposit_statements", "process", "PENDING"));
            statement.addProperty("state", 1);
            JsonObject wallet = trade.wallet(userId, trade.krw());
            wallet.addProperty("deposit", Store.number(wallet, "deposit") + amount);
            return base(store.insert("deposit-statement", statement));
        }
        if (request.is("PUT", 2)) {
            JsonObject statement = owned("deposit-statement", request.segment(1), user);
            if (Store.integer(statement, "process") != code("deposit_statements", "process", "PENDING")) {
                throw new Failure(400, "대기 중인 입금 신청만 취소할 수 있습니다.");
            }
            statement.addProperty("process", code("deposit_statements", "process", "CANCEL"));
            JsonObject wallet = trade.wallet(userId, trade.krw());
            wallet.addProperty("deposit", Store.number(wallet, "deposit") - Store.number(statement, "request_amount"));
            return base(statement);
        }
        return unknown(request);
    }

    /** Bank (withdrawal-statement) and DSP coin (withdrawal-dsp-statement) withdrawals. */
    private JsonElement withdrawal(Request request) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        String collection = request.segment(0);
        boolean dsp = collection.equals("withdrawal-dsp-statement");
        if (request.is("GET", 1)) {
            return mine(request, collection, "user_id");
        }
        if (request.is("GET", 2)) {
            return owned(collection, request.segment(1), user);
        }
        if (request.is("POST", 1)) {
            JsonObject body = request.json();
            double amount = Store.number(body, "request_amount");
            int currency = dsp ? code("wallets", "currency_code", "POINT") : Store.integer(body, "request_currency_code");
            if (amount <= 0) {
                throw new Failure(400, "출금할 금액을 입력해 주세요.");
            }
            String[] required = dsp ? new String[]{"wallet_account"} : new String[]{"depositor", "bank", "account"};
            for (String key : required) {
                if (Store.text(body, key).trim().isEmpty()) {
                    throw new Failure(400, "출금 정보를 모두 입력해 주세요.");
                }
            }
            if (!dsp && (Store.integer(user, "certi_account") != code("users", "certi_account", "CONFIRM")
                    || Store.integer(user, "passcode") != code("users", "passcode", "CONFIRM"))) {
                throw new Failure(400, "계좌 인증과 결제 비밀번호 등록 후 출금할 수 있습니다.");
            }
            double fee = backend.fee(dsp ? "dsp_withdrawal" : "duripay_withdrawal", amount);
            JsonObject statement = body.deepCopy();
            statement.addProperty("user_id", userId);
            statement.addProperty("request_currency_code", currency);
            statement.addProperty("request_amount", amount);
            statement.addProperty("fee_amount", fee);
            statement.addProperty("complete_amount", 0.0);
            statement.addProperty("process", code("withdrawal_statements", "process", "PENDING"));
            statement.addProperty("state", 1);
            store.insert(collection, statement);
            // The fee comes out of the amount: the app shows the amount less the fee as paid out.
            trade.book(userId, currency, -amount, dsp ? "DSP-WITHDRAWAL" : "WITHDRAWAL", null, collection, Store.text(statement, "_id"), fee);
            return base(statement);
        }
        if (request.is("PUT", 2)) {
            JsonObject statement = owned(collection, request.segment(1), user);
            if (Store.integer(statement, "process") != code("withdrawal_statements", "process", "PENDING")) {
                throw new Failure(400, "대기 중인 출금 신청만 취소할 수 있습니다.");
            }
            statement.addProperty("process", code("withdrawal_statements", "process", "CANCEL"));
            trade.book(userId, Store.integer(statement, "request_currency_code"),
                    Store.number(statement, "request_amount"),
                    "REFUND", null, collection, Store.text(statement, "_id"), 0);
            return base(statement);
        }
        return unknown(request);
    }

    private JsonElement accountBook(Request request) {
        JsonObject user = me(request);
        if (request.is("GET", 2)) {
            return otherExpanded(owned("account-book", request.segment(1), user));
        }
        return mine(request, "account-book", "user_id");
    }

    private JsonElement wallet(Request request) {
        JsonObject user = me(request);
        String userId = Store.text(user, "_id");
        if (request.is("GET", 1)) {
            trade.wallet(userId, trade.krw());
            return mine(request, "wallets", "user_id");
        }
        if (request.is("POST", 2) && request.segment(1).equals("nft_wallet")) {
            JsonObject body = request.json();
            List<JsonObject> rows = store.where("nfts", doc -> Store.text(doc, "user_id").equals(userId));
            Store.newestFirst(rows, "reg_date");
            Map<String, String> paging = new LinkedHashMap<>();
            paging.put("page", Store.text(body, "page"));
            paging.put("limit", Store.text(body, "limit"));
            JsonObject page = store.page(rows, paging, doc -> Store.expand(doc, Map.of("product_id", id -> store.get("products", id))));
            page.addProperty("total_cnt", rows.stream().mapToInt(doc -> Store.integer(doc, "amount")).sum());
            return page;
        }
        if (request.is("POST", 2) && request.segment(1).equals("exchange-point-to-paymoney")) {
            double amount = Store.number(request.json(), "amount");
            if (amount <= 0) {
                throw new Failure(400, "전환할 포인트를 입력해 주세요.");
            }
            // 100 points make 1 won, as the app's exchange buttons say.
            trade.book(userId, code("wallets", "currency_code", "POINT"), -amount, "POINT-EXCHANGE", null, "wallet", "", 0);
            trade.book(userId, trade.krw(), amount / 100, "POINT-EXCHANGE", null, "wallet", "", 0);
            return trade.wallet(userId, trade.krw());
        }
        if (request.is("GET", 2)) {
            return owned("wallets", request.segment(1), user);
        }
        return unknown(request);
    }
}
