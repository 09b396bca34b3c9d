// Stand-in for the app's own backend, which can't be had: the REST API, the socket.io chat server
// and the web pages of its *.example hosts, on loopback, started by the tests and the README's start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the app's own backend, so that the app's code runs on this machine: its REST API
 * (the Retrofit calls of DataModule and the WebUtilsVer2 calls), its socket.io chat server and
 * the pages its web views open, answered from a store of the documents the app has sent.
 * <p>
 * {@link #start()} points this JVM at it: the proxy properties (http.proxyHost/Port,
 * https.proxyHost/Port) name the stand-in's tunnel, which takes the app's *.example hosts and
 * refuses every other host, and a certificate authority made at start is trusted through
 * javax.net.ssl.trustStore, SSLContext.setDefault and HttpsURLConnection's default factory. It
 * listens on loopback only.
 * <p>
 * Payments, identity checks and bank deposits belong to outside services, so they stay pending
 * until a test's own call here completes one ({@link #completePayment}, {@link #certify},
 * {@link #confirmDeposit}, {@link #completeWithdrawal}); mails the backend would send are kept
 * for {@link #mail}; the operator's content (notices, FAQ, events, ads, mall items) comes in
 * through {@link #put}.
 */
public final class Backend {

    private static final String[] PROPERTIES = {
            "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private static final String[] USER_INFO = {"_id", "uid", "tag", "email", "phone", "img", "type", "reg_date",
            "certi_email", "certi_phone", "certi_auth", "certi_account", "credit"};

    private static Backend running;

    final Store store = new Store();
    final JsonObject config;
    final Path files;
    final Trade trade;
    final Chat chat;
    private final HttpServer http;
    private final Tunnel tunnel;
    private final File trustStore;
    private final SSLContext context;
    private final Map<String, String> saved = new HashMap<>();
    private final SSLContext savedContext;
    private final SSLSocketFactory savedFactory;

    /**
     * Starts the stand-in once per JVM and points the JVM at it; later calls return the running
     * one and point the JVM at it again.
     */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        } else {
            running.point();
        }
        return running;
    }

    /** Stops the stand-in and gives the JVM back its earlier settings. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    private Backend() throws Exception {
        try (InputStream in = codesFile()) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        files = Files.createTempDirectory("backend-files");
        trade = new Trade(this);
        chat = new Chat(this);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", new Api(this));
        http.setExecutor(Executors.newCachedThreadPool(Tunnel.daemons("backend-http")));
        http.start();

        HeldCertificate authority = new HeldCertificate.Builder()
                .certificateAuthority(0)
                .commonName("backend stand-in")
                .build();
        tunnel = new Tunnel(authority, http.getAddress().getPort(), chat.port());

        trustStore = File.createTempFile("backend-trust", ".p12");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("backend", authority.certificate());
        try (OutputStream out = new FileOutputStream(trustStore)) {
            keyStore.store(out, "changeit".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);

        for (String property : PROPERTIES) {
            saved.put(property, System.getProperty(property));
        }
        savedContext = defaultContext();
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        point();
    }

    /** Points this JVM at the stand-in: the proxy properties, the trust store and the TLS defaults. */
    private void point() {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        String port = String.valueOf(tunnel.port());
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** app-codes.json from this class's folder on the class path, else from stubs/backend. */
    private static InputStream codesFile() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("app-codes.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs", "backend", "app-codes.json"));
    }

    private static SSLContext defaultContext() {
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private void close() {
        tunnel.close();
        chat.close();
        http.stop(0);
        for (Map.Entry<String, String> entry : saved.entrySet()) {
            if (entry.getValue() == null) {
                System.clearProperty(entry.getKey());
            } else {
                System.setProperty(entry.getKey(), entry.getValue());
            }
        }
        if (savedContext != null) {
            SSLContext.setDefault(savedContext);
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
        trustStore.delete();
    }

    /** The code of a name in a code group of app-codes.json, e.g. code("transactions", "trade_step", "CANCEL"). */
    int code(String group, String list, String name) {
        for (JsonElement item : config.getAsJsonObject("code").getAsJsonObject(group).getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("codeName").getAsString().equals(name)) {
                return item.getAsJsonObject().get("code").getAsInt();
            }
        }
        throw new IllegalArgumentException(group + "." + list + " has no " + name);
    }

    /** The name of a code in a code group, or "" when the group has no such code. */
    String codeName(String group, String list, int code) {
        for (JsonElement item : config.getAsJsonObject("code").getAsJsonObject(group).getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("code").getAsInt() == code) {
                return item.getAsJsonObject().get("codeName").getAsString();
            }
        }
        return "";
    }

    /** A fee of app-codes.json applied to an amount: amount * per / 100 + fix. */
    double fee(String name, double amount) {
        JsonObject fee = config.getAsJsonObject("fee").getAsJsonObject(name);
        return amount * fee.get("per").getAsDouble() / 100 + fee.get("fix").getAsDouble();
    }

    /** The public view of a user (DataItemTypeUserInfoData), or null for an unknown id. */
    JsonObject userInfo(String id) {
        JsonObject user = store.get("users", id);
        if (user == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        for (String key : USER_INFO) {
            if (user.has(key)) {
                info.add(key, user.get(key).deepCopy());
            }
        }
        return info;
    }

    // ---- Test-only calls: what the outside services and the operator would do ----

    /**
     * Marks a card or Toss payment (also an extra-shipping payment) as paid, as the payment
     * service would report it, and moves what it paid for on.
     */
    public void completePayment(String paymentId) {
        synchronized (store) {
            trade.completePayment(paymentId);
        }
    }

    /** Marks the user's pending identity check (and the user) as certified. */
    public void certify(String userId) {
        synchronized (store) {
            trade.certify(userId);
        }
    }

    /** As {@link #certify(String)}, with the name and phone number the identity check verified. */
    public void certify(String userId, String name, String phone) {
        synchronized (store) {
            trade.certify(userId);
            store.get("users", userId).addProperty("name", name);
            store.get("users", userId).addProperty("phone", phone);
        }
    }

    /**
     * Confirms a deposit (a direct-transfer deposit statement or a virtual-account deposit), as the
     * bank would, crediting the user's wallet.
     */
    public void confirmDeposit(String depositId) {
        synchronized (store) {
            trade.confirmDeposit(depositId);
        }
    }

    /** Marks a withdrawal statement as paid out by the bank (its money left the wallet when it was asked for). */
    public void completeWithdrawal(String withdrawalId) {
        synchronized (store) {
            trade.completeWithdrawal(withdrawalId);
        }
    }

    /** The mails the backend has sent to an address, oldest first (sign-up codes, found ids …). */
    public List<String> mail(String address) {
        synchronized (store) {
            List<String> texts = new ArrayList<>();
            for (JsonObject mail : store.where("mails", doc -> Store.text(doc, "to").equals(address))) {
                texts.add(Store.text(mail, "text"));
            }
            return texts;
        }
    }

    /**
     * Stores a document the operator writes (collection "notification", "faq", "event",
     * "advertisement", "mall", "auction-jp" …), or merges it into the one its `_id` names.
     * Returns its id.
     */
    public String put(String collection, String json) {
        synchronized (store) {
            JsonObject doc = JsonParser.parseString(json).getAsJsonObject();
            JsonObject old = store.get(collection, Store.text(doc, "_id"));
            return Store.text(old != null ? store.merge(old, doc) : store.insert(collection, doc), "_id");
        }
    }
}
