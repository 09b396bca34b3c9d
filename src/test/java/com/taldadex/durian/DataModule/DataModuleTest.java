/*
 * Runs DataModule.dataCommunication against a local MockWebServer and checks both the HTTP request
 * it builds and the listener callbacks it makes. setUp starts an HTTPS server with a certificate
 * for api.example, writes that certificate into a temporary PKCS12 trust store, and points the
 * JVM's trust store and HTTPS proxy properties at them. tearDown clears those properties, stops
 * the server and deletes the file. Each test queues two responses in order: the first answers the
 * proxy CONNECT and then switches the socket to TLS, the second is the API answer.
 * takeTunnelledRequest consumes the two requests in that same order, and RecordingListener waits
 * for the expected callbacks while running the main looper.
 */
package com.taldadex.durian.DataModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.taldadex.durian.BuildConfig;
import com.taldadex.durian.Data.UserInfoData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.TestMainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Requests through the four-argument dataCommunication. The base URL stays https://api.example:
 * the JVM's proxy settings send the request to a local MockWebServer, which answers the CONNECT
 * for that host and then serves TLS with a certificate for it that the JVM trusts through a trust
 * store written here. Nothing leaves this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataModuleTest.RequestApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DataModuleTest {

    /**
     * The app's Application without its start-up work (sign-in SDKs, push topic, cart database),
     * none of which DataModule reads.
     */
    public static class RequestApplication extends TestMainApplication {
        /**
         * The body is empty and super is not called, so neither MainApplication's nor
         * TestMainApplication's start-up runs; setUp supplies the language and user data that the
         * request headers are checked against.
         */
        @Override
        public void onCreate() {
        }
    }

    /**
     * Every system property setUp sets; tearDown clears each one so the proxy and trust store do
     * not carry over into later tests.
     */
    private static final String[] PROPERTIES = {
            "https.proxyHost", "https.proxyPort",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private MockWebServer server;
    private File trustStore;
    private MainApplication app;

    @Before
    public void setUp() throws Exception {
        // No signer is given, so the certificate is self-signed; its subject alternative name
        // matches the host the requests address, so hostname verification inside the tunnel
        // passes.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("api.example")
                .build();
        server = new MockWebServer();
        // The second argument true makes the server expect a CONNECT first and answer it in plain
        // text, starting TLS only when a response with UPGRADE_TO_SSL_AT_END is served.
        server.useHttps(new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build()
                .sslSocketFactory(), true);
        // HTTP/1.1 only, so the request lines asserted below keep their HTTP/1.1 form.
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.start();

        trustStore = File.createTempFile("api-example", ".p12");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // Loading from a null stream creates an empty key store to add the certificate to.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("api.example", certificate.certificate());
        try (OutputStream out = new FileOutputStream(trustStore)) {
            keyStore.store(out, "changeit".toCharArray());
        }
        // The default trust managers read these properties, so a client using the default TLS
        // settings accepts the mock server's certificate.
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // With these set, the default proxy selector sends https URLs to the server, and the
        // client opens a CONNECT that still names api.example on port 443.
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));

        app = (MainApplication) RuntimeEnvironment.getApplication();
        app.setCurrentLanguage("ko");
        app.setUserInfoData(new UserInfoData());
        app.getUserInfoData().setUserInfo("user-1", "uid-1", "tag-1");
    }

    @After
    public void tearDown() throws IOException {
        for (String property : PROPERTIES) {
            System.clearProperty(property);
        }
        server.shutdown();
        trustStore.delete();
    }

    @Test
    public void productListSendsQueryAndHandsOverRowsAndPaging() throws Exception {
        // This first response answers the CONNECT and turns the connection into TLS; the second
        // one is what the request inside the tunnel receives.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        server.enqueue(new MockResponse().setBody("{\"code\":\"L-1\",\"message\":\"ok\",\"data\":"
                + "{\"list\":[{\"_id\":\"p-7\",\"title\":\"책상\"}],\"total\":21,\"limit\":10,\"page\":2,\"pages\":3}}"));
        RecordingListener listener = new RecordingListener(2);

        // The third argument is JSON of query values; the test expects them as the query string of
        // GET /product, in the same order.
        DataModule.getInstance().dataCommunication(app, 10101,
                "{\"trade_type\":\"1\",\"page\":\"2\",\"market_type\":\"1\"}", listener);

        RecordedRequest request = takeTunnelledRequest();
        assertEquals("GET /product?trade_type=1&page=2&market_type=1 HTTP/1.1", request.getRequestLine());
        assertAppHeaders(request);

        listener.await();
        assertEquals(Arrays.asList("onResult 10200", "onResultList 10200"), listener.calls);
        // For a data object with list and paging fields, both callbacks fire: the rows arrive as
        // DataItemTypeProductData, total and pages come from the paging fields, and the top-level
        // code lands in app.getRCode().
        List<?> rows = (List<?>) listener.item;
        assertEquals(1, rows.size());
        assertEquals("p-7", ((DataItemTypeProductData) rows.get(0)).getId());
        assertEquals(21, listener.info.getTotal());
        assertEquals(3, listener.info.getPages());
        assertEquals("L-1", app.getRCode());
    }

    @Test
    public void addressRegistrationPostsTheCallersJson() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        server.enqueue(new MockResponse().setBody("{\"code\":\"C-1\",\"message\":\"ok\",\"data\":{\"_id\":\"a-3\"}}"));
        RecordingListener listener = new RecordingListener(1);
        String json = new Gson().toJson(new TxItemTypeAddressRegistrationData(
                410, "집", "홍길동", "01012345678", "06236", "예시시 예시구 예시로 1", 1));

        DataModule.getInstance().dataCommunication(app, 60111, json, listener);

        RecordedRequest request = takeTunnelledRequest();
        assertEquals("POST /address HTTP/1.1", request.getRequestLine());
        assertAppHeaders(request);
        assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"));
        // The body is compared as parsed JSON trees, so field order and whitespace do not matter.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(request.getBody().readUtf8()));

        listener.await();
        assertEquals(Collections.singletonList("onResult 10200"), listener.calls);
        // A data object without a list is handed over as a single DataItemTypeBaseData, and only
        // onResult fires.
        assertEquals("a-3", ((DataItemTypeBaseData) listener.item).getId());
    }

    @Test
    public void preconditionFailedBecomes10220WithTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        server.enqueue(new MockResponse().setResponseCode(412)
                .setBody("{\"code\":\"E-9\",\"message\":\"다시 로그인해 주세요.\"}"));
        RecordingListener listener = new RecordingListener(1);

        // Here the third argument is a plain id rather than JSON; it becomes the last path
        // segment.
        DataModule.getInstance().dataCommunication(app, 60141, "a-3", listener);

        RecordedRequest request = takeTunnelledRequest();
        assertEquals("GET /address/a-3 HTTP/1.1", request.getRequestLine());
        assertAppHeaders(request);

        listener.await();
        assertEquals(Collections.singletonList("onFailure 10220"), listener.calls);
        assertEquals("다시 로그인해 주세요.", listener.errorMessage);
        assertEquals("E-9", app.getRCode());
    }

    /**
     * The CONNECT shows the request was addressed to api.example; the request inside the tunnel
     * follows it.
     */
    private RecordedRequest takeTunnelledRequest() throws InterruptedException {
        // Each wait gives up after 10 seconds and returns null, which then fails on the next line
        // instead of hanging.
        RecordedRequest connect = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("CONNECT api.example:443 HTTP/1.1", connect.getRequestLine());
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    /**
     * The user_info value is the first argument of setUserInfo in setUp; veri is the build's
     * version code as a string.
     */
    private void assertAppHeaders(RecordedRequest request) {
        assertEquals("ko", request.getHeader("lang"));
        assertEquals("user-1", request.getHeader("user_info"));
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), request.getHeader("veri"));
    }

    /**
     * Records each callback; Retrofit posts them to the main looper, which await() runs.
     */
    private static class RecordingListener implements DataModule.DataModuleListener<Object> {
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        /**
         * Starts at the number of callbacks the test expects, and each recorded callback counts it
         * down once.
         */
        private final CountDownLatch latch;
        Object item;
        DataItemTypeInfo info;
        String errorMessage;

        RecordingListener(int expectedCalls) {
            latch = new CountDownLatch(expectedCalls);
        }

        @Override
        public void onResult(int responseCode, Object response) {
            item = response;
            record("onResult " + responseCode);
        }

        @Override
        public void onResultList(int responseCode, Object response, DataItemTypeInfo mDataItemInfo) {
            info = mDataItemInfo;
            record("onResultList " + responseCode);
        }

        @Override
        public void onFailure(int responseCode, String errorMsg) {
            errorMessage = errorMsg;
            record("onFailure " + responseCode);
        }

        private void record(String call) {
            calls.add(call);
            latch.countDown();
        }

        /**
         * Callbacks are posted to the main looper, so waiting on the latch alone would never see
         * them. Each round runs the pending main-looper tasks and then waits 10 ms; after 10
         * seconds it stops and fails.
         */
        void await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (latch.getCount() > 0 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                latch.await(10, TimeUnit.MILLISECONDS);
            }
            assertTrue("no answer from DataModule", latch.getCount() == 0);
        }
    }
}
