/*
 * Runs the sign-up, sign-in and product requests through the DataModule singleton against one
 * Backend started for the class. Each request goes through call, which hands the JSON to
 * DataModule with a fresh Reply and runs the main looper until the first callback arrives. result
 * also requires that callback to be a success and returns its item. The steps share state in
 * order: the code table feeds the product and list requests, the email reply's id and the mailed
 * code feed sign-up, and the signed-in user is stored in the app before the product is registered.
 */
package com.taldadex.durian.DataModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.taldadex.durian.Data.AppCode.AppCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.UserInfoData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.TestMainApplication;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account and product jobs through DataModule against the backend stand-in, with the hosts
 * as the code names them: sign up with the code the stand-in mailed, sign in with a wrong and
 * with the right password, register a product and find it in the used-goods list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendStandInTest.RequestApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BackendStandInTest {

    /** The app's Application without its start-up work, none of which DataModule reads. */
    public static class RequestApplication extends TestMainApplication {
        /**
         * Left empty so none of the parent's start-up runs; the test sets the language and user
         * info itself.
         */
        @Override
        public void onCreate() {
        }
    }

    /**
     * Static so the one Backend from startBackend serves the test and the mail it sent can be
     * read.
     */
    private static Backend backend;
    private final Gson gson = new Gson();

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Test
    public void signedUpUserSignsInWithItsPasswordAndFindsItsProductInTheList() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        app.setCurrentLanguage("ko");
        app.setUserInfoData(new UserInfoData());
        app.getUserInfoData().init();
        // Request 10000 returns the app code table; later values are looked up in it by group
        // number and name, so the product and list requests send whatever codes the backend
        // defines.
        ProductCodeData codes = ((AppCodeData) result(app, 10000, "{}")).getProduct();

        String email = "buyer@mail.example";
        DataItemTypeEmailCodeData sent = (DataItemTypeEmailCodeData) result(app, 42111,
                gson.toJson(new TxItemTypeEmailCodeData(email)));
        List<String> mails = backend.mail(email);
        // The newest mail is last; removing every non-digit leaves the code, so "code 482913"
        // becomes "482913", provided the mail holds no other digits.
        String code = mails.get(mails.size() - 1).replaceAll("\\D", "");
        String userId = ((DataItemTypeBaseData) result(app, 40211, gson.toJson(new TxItemTypeSignupData(
                "durian01", "right-password", email, sent.getId(), code, false, false, "")))).getId();
        assertFalse(userId.isEmpty());

        // Uses call, not result, because a failure is the expected answer here, with response code
        // 10201 and the Korean message for a wrong id or password.
        Reply wrong = call(app, 40111, gson.toJson(new TxItemTypeSigninData("durian01", "wrong-password")));
        assertEquals("onFailure 10201", wrong.call);
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", wrong.message);

        DataItemTypeUserData user = (DataItemTypeUserData) result(app, 40111,
                gson.toJson(new TxItemTypeSigninData("durian01", "right-password")));
        assertEquals(userId, user.getUserId());
        assertEquals("durian01", user.getUid());
        // The signed-in user is recorded in the app before registering; the list check below
        // expects the product's user id to be this user's.
        app.getUserInfoData().setUserInfo(user.getUserId(), user.getUid(), user.getUserTag());

        TxItemTypeProductRegistrationData desk = new TxItemTypeProductRegistrationData(
                codes.getCode(12031, "SELL"), codes.getCode(12011, "USED"), codes.getCode(12021, "LIVING"),
                "원목 책상", "두 해 쓴 책상입니다.", codes.getCode(12041, "KRW"), 45000, codes.getCode(12051, "NONE"));
        desk.setMarketType(codes.getCode(12001, "P2P"));
        desk.setQuantity(1);
        desk.setLocation("역삼역");
        String productId = ((DataItemTypeBaseData) result(app, 10111, gson.toJson(desk))).getId();

        // Only page 1 is requested, with category ALL rather than the desk's own category, so the
        // product must appear on that page for the check below to pass.
        Reply list = call(app, 10101, "{\"trade_type\":\"" + codes.getCode(12031, "SELL") + "\",\"section\":\""
                + codes.getCode(12011, "USED") + "\",\"category\":\"" + codes.getCode(12021, "ALL")
                + "\",\"page\":\"1\",\"market_type\":\"" + codes.getCode(12001, "P2P") + "\"}");
        assertEquals("onResultList 10200", list.call);
        DataItemTypeProductData listed = null;
        // Each row is compared by id; if several match, the last one wins.
        for (Object row : (List<?>) list.item) {
            if (((DataItemTypeProductData) row).getId().equals(productId)) {
                listed = (DataItemTypeProductData) row;
            }
        }
        assertNotNull("the registered product is not in the list", listed);
        assertEquals("원목 책상", listed.getTitle());
        assertEquals(userId, listed.getUserId());
        assertEquals(45000, listed.getPrice(), 0);
        // Other products may be listed too, so the total is only bounded below.
        assertTrue(list.info.getTotal() >= 1);
    }

    /** The first callback a request gets; Retrofit posts it to the main looper, run here while waiting. */
    private static class Reply implements DataModule.DataModuleListener<Object> {
        /**
         * One count: whichever callback comes first releases the wait in call.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        String call;
        Object item;
        String message;
        DataItemTypeInfo info;

        @Override
        public void onResult(int responseCode, Object response) {
            item = response;
            // A list answer is stored but not counted here; onResultList, which carries no rows,
            // then names the call and supplies the info, while the rows stay in item.
            if (!(response instanceof List)) {
                answered("onResult " + responseCode);
            }
        }

        @Override
        public void onResultList(int responseCode, Object response, DataItemTypeInfo mDataItemInfo) {
            info = mDataItemInfo;
            answered("onResultList " + responseCode);
        }

        @Override
        public void onFailure(int responseCode, String errorMsg) {
            message = errorMsg;
            answered("onFailure " + responseCode);
        }

        private void answered(String name) {
            // Only the first callback's name is kept; later callbacks change only item, info or
            // message.
            if (call == null) {
                call = name;
            }
            latch.countDown();
        }
    }

    private static Reply call(MainApplication app, int type, String json) throws InterruptedException {
        Reply reply = new Reply();
        DataModule.getInstance().dataCommunication(app, type, json, reply);
        // Waits at most 20 s, running the looper and then blocking up to 10 ms per round; if
        // nothing arrived, the assertion names the request type.
        long deadline = System.currentTimeMillis() + 20000;
        while (reply.latch.getCount() > 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            reply.latch.await(10, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no answer to request " + type, reply.call);
        return reply;
    }

    private static Object result(MainApplication app, int type, String json) throws InterruptedException {
        Reply reply = call(app, type, json);
        // startsWith accepts both onResult and onResultList; on failure the message shows the
        // callback and the error text.
        assertTrue("request " + type + ": " + reply.call + " " + reply.message, reply.call.startsWith("onResult"));
        return reply.item;
    }
}
