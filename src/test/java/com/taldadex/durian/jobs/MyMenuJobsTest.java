/*
 * Drives the app's MyMenu screens under Robolectric, one scenario per test, with helpers from
 * AppTestCase such as startApp, request, tap, openNext, returnResult and waitUntil. Each test
 * first builds state through request calls made for whichever user newUser or use last set. It
 * then stores an auto sign-in with signInAtStart where needed, and only then starts the app, so
 * the screens load that state. From MainActivity a test reaches a screen through openRow and moves
 * between activities with openNext and returnResult. It checks started intents, the latest toast,
 * shown text and backend lists fetched again. The app's user info, which use writes and me reads,
 * decides whom each helper acts for.
 */
package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.util.DHSecurity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kakao.vectormap.MapView;
import com.taldadex.durian.Activities.AboutUsViewActivity;
import com.taldadex.durian.Activities.AddressRegistrationActivity;
import com.taldadex.durian.Activities.AddressViewActivity;
import com.taldadex.durian.Activities.CommentViewActivity;
import com.taldadex.durian.Activities.DisputeDetailActivity;
import com.taldadex.durian.Activities.DisputeEditActivity;
import com.taldadex.durian.Activities.DisputeViewActivity;
import com.taldadex.durian.Activities.EventViewActivity;
import com.taldadex.durian.Activities.FaqViewActivity;
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.MessageBoxActivity;
import com.taldadex.durian.Activities.MyProductActivity;
import com.taldadex.durian.Activities.NoticeViewActivity;
import com.taldadex.durian.Activities.PostCodeViewActivity;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.ShopIgnoreViewActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.TransactionViewActivity;
import com.taldadex.durian.Activities.VtrViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypePushMessageBoxData;
import com.taldadex.durian.DataModule.DataItemTypeUserData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.TxItemTypeCommentRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeDisputeRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeIgnoreData;
import com.taldadex.durian.DataModule.TxItemTypeProductRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeReplyRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeSigninData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;
import com.taldadex.durian.DataModule.TxItemTypeVtrRoomRegistrationData;
import com.taldadex.durian.Fragments.MyMenuFragment;
import com.taldadex.durian.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The MyMenu jobs, each from the app's start: my products (list, up, relist), comments and
 * replies on them, purchases and sales, addresses, disputes, hidden users, notices, FAQ, the
 * support inquiry, events, company info and the message box. What other users do beforehand
 * (selling, buying, commenting) goes through the app's own requests.
 */
public class MyMenuJobsTest extends AppTestCase {
    /**
     * One password for every user the tests create, so use can sign any of them in again and
     * signInAtStart can store a matching sign-in.
     */
    private static final String PASSWORD = "durian-pass1!";

    /**
     * Turns the TxItemType payload objects into the JSON strings that request takes.
     */
    private final Gson gson = new Gson();

    // ---- Users and what they do before the app starts ----

    /** Signs a new user up and in (for the requests that follow, and at the next start); their uid. */
    private String newUser() {
        // The uid returned here is what use and signInAtStart need later, together with PASSWORD.
        String uid = signedUpUser(PASSWORD);
        // Signing in at once makes the new user the one that me reports and the following helper
        // calls act for.
        use(uid);
        return uid;
    }

    /** Signs the user in for the requests that follow. */
    private void use(String uid) {
        // The sign-in answer is read as a user record; a test can switch the acting user between
        // requests this way, without going through any screen.
        DataItemTypeUserData user = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, gson.toJson(new TxItemTypeSigninData(uid, PASSWORD)));
        app.getUserInfoData().setUserInfo(user.getUserId(), user.getUid(), user.getUserTag());
    }

    /** The signed-in user's id. */
    private String me() {
        // Reads back what use stored, so after newUser or use this is that user's id: buy sends it
        // as the buyer, and the hide tests use it as the ignore target.
        return app.getUserInfoData().getUserId();
    }

    /** Makes the intro sign this user in at the next start, as a saved auto sign-in does. */
    private void signInAtStart(String uid) {
        // Must be called before startApp; the stored sign-in only matters for the start that
        // follows.
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // The sign-in JSON is stored encrypted with DHSecurity.encrypt and the app's
        // TOKEN_SECURITY_KEY, in the form a saved auto sign-in takes.
        prefs.putString(ApplicationCommonData.PREF_KEY_SIGNIN_INFO, DHSecurity.encrypt(
                gson.toJson(new TxItemTypeSigninData(uid, PASSWORD)), ApplicationCommonData.TOKEN_SECURITY_KEY));
        // commit writes synchronously and returns only once the value is stored, so the preference
        // is in place before the app starts.
        prefs.commit();
    }

    /** Adds a photo to the signed-in user's product, as the registration screen uploads one. */
    private void addPhoto(String productId) throws IOException {
        // The file sits in the app's cache dir under a fixed name, so each call overwrites the
        // same file.
        File photo = new File(app.getCacheDir(), "photo.png");
        // Fixed bytes decoded from Base64 give the upload real file content.
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // The form part is named img, typed image/png, and sent with the file name photo.png.
        parts.add(MultipartBody.Part.createFormData("img", photo.getName(), RequestBody.create(MediaType.parse("image/png"), photo)));
        // answer gets a label and a lambda that passes its listener to imageCommunication, with
        // 10901 as the communication type next to the product id and parts.
        answer("the photo upload", listener -> DataModule.getInstance().imageCommunication(app, 10901, productId, parts, listener));
    }

    /** The signed-in user puts a used item up for sale; its id. */
    private String sell(String title) {
        // Only the title varies between calls, so several products from one seller differ by their
        // names alone.
        TxItemTypeProductRegistrationData product = new TxItemTypeProductRegistrationData(1, 1, 12, title, "상품 설명", 4, 15000, 1);
        // These setters fill fields the constructor leaves out; bargain and global registration
        // are switched off explicitly.
        product.setQuantity(1);
        product.setMarketType(1);
        product.setLocation("서울");
        product.setBargain_yn(false);
        product.setGlobalRegUse(false);
        // Only the id of the answer is used; callers buy, comment on or open the product with it.
        DataItemTypeBaseData saved = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product));
        return saved.getId();
    }

    /** The signed-in user starts buying the product; the transaction's id. */
    private String buy(String productId) {
        // The product id goes as its own argument beside the JSON body, whose buyer id is me(), so
        // the caller must have switched to the buying user first.
        DataItemTypeBaseData transaction = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION, productId, gson.toJson(
                new TxItemTypeTransactionStartData("", me(), 4, 1, 0, 0, "", 0, 0, false)));
        return transaction.getId();
    }

    /** The signed-in buyer pays the transaction from a confirmed deposit. */
    private void pay(String transactionId) {
        // A deposit of 20000 is registered as the signed-in buyer, and backend.confirmDeposit
        // confirms it directly on the test backend, with no screen involved.
        DataItemTypeBaseData deposit = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, gson.toJson(new TxItemTypeAccountDepositData("구매자", 4, 20000)));
        backend.confirmDeposit(deposit.getId());
        // Completing the deposit moves the transaction on; boughtItemIsListedAgain then adds the
        // seller's delivery start and the buyer's completion.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT, transactionId, gson.toJson(new TxItemTypeTransactionCompleteDepositData(null, "서울", "DURI")));
    }

    // ---- The screens ----

    /** Shows the MyMenu tab and taps its row of the given view id. */
    private void openRow(MainActivity main, String viewId) {
        BottomNavigationView navigation = main.findViewById(R.id.main_bottom_navigation);
        // Navigation item 5 is the tab this helper shows; settle runs before shown so the tab
        // switch has taken effect.
        navigation.setSelectedItemId(5);
        settle();
        MyMenuFragment menu = shown(main, MyMenuFragment.class);
        // Only direct children of this container are scanned, so a row nested deeper would not be
        // found.
        ViewGroup rows = menu.getView().findViewById(R.id.fragment_mymenu_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows are matched by their getViewId string, not by position, so the menu order does
            // not matter; children of other types are skipped.
            if (row instanceof ComponentTitleLinkView && ((ComponentTitleLinkView) row).getViewId().equals(viewId)) {
                tap(row);
                return;
            }
        }
        // Reaching the end without a match fails the test and names the missing view id.
        throw new AssertionError("no row " + viewId);
    }

    /** The list row that shows the text, once the list has it. */
    private View row(Activity activity, String text) {
        // The list may still be loading, so the text is waited for first; textView then returns
        // the first visible match in depth-first order.
        waitForText(activity, text);
        View view = textView(activity.getWindow().getDecorView(), text);
        // Climbs from the text to the child of the RecyclerView, which is the whole item view that
        // holds tagged buttons like COMMENT_BUTTON. The text must sit inside a RecyclerView item:
        // otherwise the climb passes the decor view, whose parent is not a View, and the cast
        // throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until the activity shows the text. */
    private void waitForText(Activity activity, String text) {
        // Matching uses contains, so a longer label that includes the text also ends the wait.
        waitUntil("the screen shows " + text, () -> textView(activity.getWindow().getDecorView(), text) != null);
    }

    /**
     * Depth-first search for the first visible TextView whose text contains the given text. A view
     * that is not VISIBLE is skipped together with its whole subtree, so text in hidden containers
     * never matches; null means no match.
     */
    private static TextView textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contains, not equals: a row titled 스탠드 조명 also matches the text 조명. Buttons and
        // EditTexts are TextViews too, so their text counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Indexes count from 0, so 1 is the second tab; the first TabLayout found in the window is the
     * one used.
     */
    private void selectTab(Activity activity, int index) {
        TabLayout tabs = find(activity.getWindow().getDecorView(), TabLayout.class);
        // The tab's own view is tapped, as a user would tap it, so the tab's click handling runs.
        tap(tabs.getTabAt(index).view);
        settle();
    }

    /**
     * Depth-first search that returns the view itself if it has the type, otherwise the first
     * matching descendant, or null; unlike textView it does not skip invisible views.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text in the text input screen the caller opened, confirms it and hands it back. */
    private void enterText(Activity caller, String text) {
        // The caller's previous tap must have started TextInputActivity.
        TextInputActivity input = openNext(caller, TextInputActivity.class);
        type(input.findViewById(R.id.fragment_text_input_edittext), text);
        View ok = withTag(input, "OK_BUTTON");
        // The button's first child must be a TextView, or the cast throws; its text must reach a
        // contrast of at least 4 against the button.
        assertTrue("the OK text reads on its button", contrastOn((TextView) ((ViewGroup) ok).getChildAt(0), ok) >= 4);
        tap(ok);
        // Handing the input screen's result back to the caller is how the typed text reaches the
        // form.
        returnResult(caller, input);
    }

    /** When the signed-in user's first product last went up. */
    private Date upDate() {
        // The user id is put into a hand-built JSON filter. Callers have just one product, so
        // get(0) is that product, and an empty list would throw.
        List<DataItemTypeProductData> products = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, "{\"user_id\":\"" + me() + "\"}");
        return products.get(0).getUp_reg_date();
    }

    // ---- 21. My products: list, up, view, comments ----

    @Test
    public void myProductsListGoesUpAndOpens() {
        MainActivity main = startSignedIn();
        // The product is registered after the app started; the list screen, opened next, loads it.
        String id = sell("자전거");
        openRow(main, "MyProductMenu_TitleLinkView");
        MyProductActivity products = openNext(main, MyProductActivity.class);

        View bike = row(products, "자전거");
        // The date read before the tap is the reference that the up action must move forward.
        Date before = upDate();
        // PRODUCT_UP is a tagged button inside the row; the toast that answers it begins with the
        // title in brackets, here [자전거] followed by a space.
        tap(withTag(bike, "PRODUCT_UP"));
        waitUntil("the up toast", () -> latestToast() != null && latestToast().startsWith("[자전거] "));
        // after is strict, so an up that leaves the date unchanged fails.
        assertTrue(upDate().after(before));

        // The row is looked up again instead of reusing bike, since the list may have rebound its
        // item views after the up.
        tap(row(products, "자전거"));
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // only once.
        Intent view = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductViewActivity.class.getName(), view.getComponent().getClassName());
        ProductViewIntentData data = (ProductViewIntentData) view.getSerializableExtra("ProductViewData");
        // 10311 is the view type expected when a product is opened from this list; the comment and
        // reply tabs expect 10411 and 10511.
        assertEquals(10311, data.getProductViewType());
        assertEquals(id, data.getItemId());
        tap(withTag(row(products, "자전거"), "COMMENT_BUTTON"));
        openNext(products, CommentViewActivity.class);
    }

    @Test
    public void commentOnMyProductIsAnsweredAfterLeaving() {
        MainActivity main = startSignedIn();
        sell("책장");
        openRow(main, "MyProductMenu_TitleLinkView");
        MyProductActivity products = openNext(main, MyProductActivity.class);
        tap(withTag(row(products, "책장"), "COMMENT_BUTTON"));
        // The comment screen is built by hand from the started intent with an ActivityController,
        // so the test can tear it down while its request is still out.
        ActivityController<CommentViewActivity> comments = Robolectric.buildActivity(CommentViewActivity.class, shadowOf(products).getNextStartedActivity()).setup();
        settle();
        type((EditText) comments.get().findViewById(R.id.fragment_comment_view_comment_input_edittext), "직거래만 해요");
        View send = comments.get().findViewById(R.id.fragment_comment_view_comment_send_button);
        // Moves the main looper clock 700 ms ahead before the send button is checked, so work the
        // screen posted with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // performClick returns true only when a click listener ran, so this checks the button is
        // both shown and wired.
        assertTrue(send.isShown() && send.performClick());
        // The screen is destroyed before the answer comes; the completion toast must still appear,
        // so the answer is handled after the activity is gone.
        comments.pause().stop().destroy();
        waitUntil("the comment is answered", () -> app.getString(R.string.common_comment_registration_complete).equals(latestToast()));
    }

    // ---- 22. Comments and replies on my products ----

    @Test
    public void commentsAndRepliesOnMyProductsOpenTheProduct() {
        String seller = newUser();
        String id = sell("책상");
        // A second user comments and replies; the seller is then stored for the next start, so the
        // seller's lists show another user's comment and reply.
        newUser();
        DataItemTypeBaseData comment = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_REGISTRATION, gson.toJson(new TxItemTypeCommentRegistrationData("products", id, "아직 있나요?")));
        // The reply carries the comment's id, so it is registered under that comment.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_REGISTRATION, gson.toJson(new TxItemTypeReplyRegistrationData("products", id, comment.getId(), "네고 되나요?")));
        signInAtStart(seller);
        MainActivity main = startApp();
        openRow(main, "MyProductMenu_TitleLinkView");
        MyProductActivity products = openNext(main, MyProductActivity.class);

        // Tab 1 holds the comment and tab 2 the reply; each opens the same product, but with its
        // own view type.
        selectTab(products, 1);
        tap(row(products, "아직 있나요?"));
        assertProductOpened(products, 10411, id);
        selectTab(products, 2);
        tap(row(products, "네고 되나요?"));
        assertProductOpened(products, 10511, id);
    }

    /**
     * Checks that the activity's next started intent opens ProductViewActivity with this type and
     * product id. The intent is consumed, so each call needs a fresh start.
     */
    private static void assertProductOpened(Activity from, int type, String productId) {
        Intent view = shadowOf(from).getNextStartedActivity();
        assertNotNull("the product view was started", view);
        assertEquals(ProductViewActivity.class.getName(), view.getComponent().getClassName());
        ProductViewIntentData data = (ProductViewIntentData) view.getSerializableExtra("ProductViewData");
        assertEquals(type, data.getProductViewType());
        assertEquals(productId, data.getItemId());
    }

    // ---- 23. My purchases and sales ----

    @Test
    public void purchasesAndSalesListAndOpenTheStatement() {
        // The first user sells a lamp. The second, kept as me, sells a chair and buys the lamp,
        // and the third buys the chair. me thus has one sale and one purchase.
        newUser();
        String lamp = sell("스탠드 조명");
        String me = newUser();
        String chair = sell("원목 의자");
        String bought = buy(lamp);
        newUser();
        buy(chair);
        signInAtStart(me);
        MainActivity main = startApp();
        openRow(main, "MyTransactionMenu_TitleLinkView");
        TransactionViewActivity transactions = openNext(main, TransactionViewActivity.class);

        // The first tab must list the chair that me sold; row waits until it shows.
        row(transactions, "원목 의자");
        selectTab(transactions, 1);
        tap(row(transactions, "스탠드 조명"));
        Intent statement = shadowOf(transactions).getNextStartedActivity();
        assertEquals(TransactionStatementActivity.class.getName(), statement.getComponent().getClassName());
        TransactionStatementIntentData data = (TransactionStatementIntentData) statement.getSerializableExtra("TransactionStatementData");
        // 1011 is the statement type expected for a purchase opened from this list.
        assertEquals(1011, data.getTransactionStatementType());
        assertEquals(bought, data.getTransactionId());
    }

    /**
     * Eleven sales in all: three go to one buyer and eight to a second buyer whom the seller
     * hides. The list must still reach the three kept sales and show none of the eight.
     */
    @Test
    public void salesLeftFewOnAPageByHiddenBuyersStayListed() {
        String seller = newUser();
        // The kept products are sold first and the eight 우산 products after them.
        List<String> kept = List.of(sell("찻잔"), sell("접시"), sell("냄비"));
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            others.add(sell("우산"));
        }
        newUser();
        // buy acts for the current user, here the first buyer; the next newUser makes the second
        // buyer buy the other eight.
        kept.forEach(this::buy);
        newUser();
        others.forEach(this::buy);
        // hide is built while the second buyer is signed in, so its target is that buyer; the
        // request is sent after switching back to the seller.
        TxItemTypeIgnoreData hide = new TxItemTypeIgnoreData();
        hide.setTarget_user_id(me());
        use(seller);
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_IGNORE_ADD, gson.toJson(hide));
        signInAtStart(seller);
        MainActivity main = startApp();
        openRow(main, "MyTransactionMenu_TitleLinkView");
        TransactionViewActivity transactions = openNext(main, TransactionViewActivity.class);

        RecyclerView sales = transactions.findViewById(R.id.fragment_my_sale_container);
        // holderRow looks in the RecyclerView's bound rows. The wait ends once 찻잔 is bound and no
        // 우산 row is.
        waitUntil("the sales list ends with no hidden user's", () -> holderRow(sales, "찻잔") != null && holderRow(sales, "우산") == null);
        assertNotNull(holderRow(sales, "냄비"));
        assertNotNull(holderRow(sales, "접시"));
    }

    @Test
    public void purchasesLeftFewOnAPageByHiddenSellersStayListed() {
        // The roles are reversed: two sellers, and one buyer who buys all eleven and hides the
        // second seller.
        newUser();
        List<String> kept = List.of(sell("찻잔"), sell("접시"), sell("냄비"));
        newUser();
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            others.add(sell("우산"));
        }
        // Built while the second seller is signed in, so that seller is the target; the buyer
        // created by the next newUser sends it.
        TxItemTypeIgnoreData hide = new TxItemTypeIgnoreData();
        hide.setTarget_user_id(me());
        newUser();
        kept.forEach(this::buy);
        others.forEach(this::buy);
        // The ignore request goes out as the buyer, after all eleven purchases.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_IGNORE_ADD, gson.toJson(hide));
        // The app starts right after the buyer's requests, with no signInAtStart call, unlike the
        // sales test.
        MainActivity main = startApp();
        openRow(main, "MyTransactionMenu_TitleLinkView");
        TransactionViewActivity transactions = openNext(main, TransactionViewActivity.class);
        selectTab(transactions, 1);

        RecyclerView purchases = transactions.findViewById(R.id.fragment_my_purchase_container);
        waitUntil("the purchases list ends with no hidden user's", () -> holderRow(purchases, "찻잔") != null && holderRow(purchases, "우산") == null);
        assertNotNull(holderRow(purchases, "냄비"));
        assertNotNull(holderRow(purchases, "접시"));
    }

    // ---- 24. Relist a purchased item ----

    @Test
    public void boughtItemIsListedAgain() throws IOException {
        String seller = newUser();
        String camera = sell("필름 카메라");
        // The photo is added before the sale; the last check expects the relisted product to carry
        // exactly one image.
        addPhoto(camera);
        String buyer = newUser();
        // The deal runs to its end: the buyer buys and pays, the seller starts delivery and the
        // buyer completes it; only then is the relist button used.
        String bought = buy(camera);
        pay(bought);
        use(seller);
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_DELIVERY, bought);
        use(buyer);
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_TRANSACTION, bought);
        MainActivity main = startApp();
        openRow(main, "MyTransactionMenu_TitleLinkView");
        TransactionViewActivity transactions = openNext(main, TransactionViewActivity.class);
        selectTab(transactions, 1);
        // RESELLER_BUTTON sits on the purchased row in tab 1.
        tap(withTag(row(transactions, "필름 카메라"), "RESELLER_BUTTON"));
        ProductRegistrationActivity form = openNext(transactions, ProductRegistrationActivity.class);
        settle();

        // Price and delivery cost go through the number pad sheet in keyIn; the description goes
        // through the text input screen.
        tap(withTag(form, "PRODUCT_PRICE_INPUT_BUTTON"));
        keyIn("12000");
        tap(withTag(form, "DELIVERY_COST_INPUT_BUTTON"));
        keyIn("3000");
        tap(withTag(form, "PRODUCT_DESCRIPTION_INPUT_BUTTON"));
        enterText(form, "한 번 사용했습니다.");
        tap(withTag(form, "REGISTRATION_COMPLETE_BUTTON"));
        waitUntil("the item is listed", form::isFinishing);
        assertEquals(app.getString(R.string.common_product_registration_complete), latestToast());
        // The relisted product belongs to the buyer, now me, and keeps the bought item's title and
        // photo at the new price of 12000.
        List<DataItemTypeProductData> mine = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, "{\"user_id\":\"" + me() + "\"}");
        assertEquals("필름 카메라", mine.get(0).getTitle());
        // A delta of 0 asks for an exact match of the price.
        assertEquals(12000, mine.get(0).getPrice(), 0);
        assertEquals(1, mine.get(0).getImages().size());
    }

    /** Types the amount on the number pad sheet that shows and completes it. */
    private void keyIn(String amount) {
        // The sheet is the dialog the previous tap opened. Digits are tapped one by one by tag, so
        // 12000 taps KEYPAD_NUMBER_1, 2, 0, 0 and 0.
        View sheet = dialog().getWindow().getDecorView();
        for (char digit : amount.toCharArray()) {
            tap(withTag(sheet, "KEYPAD_NUMBER_" + digit));
        }
        // The amount only reaches the form once COMPLETE_BUTTON is tapped.
        tap(withTag(sheet, "COMPLETE_BUTTON"));
        settle();
    }

    // ---- 25. Delivery addresses ----

    @Test
    public void deliveryAddressIsAddedAndDeleted() {
        MainActivity main = startSignedIn();
        openRow(main, "MyAddressMenu_TitleLinkView");
        AddressViewActivity addresses = openNext(main, AddressViewActivity.class);
        settle();
        tap(withTag(addresses, "NEW_BUTTON"));
        AddressRegistrationActivity form = openNext(addresses, AddressRegistrationActivity.class);
        type(form.findViewById(R.id.fragment_address_registration_container_title_edittext), "우리집");
        type(form.findViewById(R.id.fragment_address_registration_container_recipient_edittext), "홍길동");
        type(form.findViewById(R.id.fragment_address_registration_container_phone_edittext), "01012345678");
        // The postcode is set through the web page's bridge before the second address line is
        // typed.
        pickPostCode(form);
        type(form.findViewById(R.id.fragment_address_registration_container_address2_button_edittext), "101호");
        tap(withTag(form, "REGISTRATION_COMPLETE_BUTTON"));
        waitUntil("the address is saved", form::isFinishing);
        assertEquals(app.getString(R.string.common_address_registration_complete), latestToast());
        // Returning the form's result lets the address list reload and show the new row.
        returnResult(addresses, form);

        // Tapping the saved row opens the same registration screen, now with a DELETE_BUTTON.
        tap(row(addresses, "우리집"));
        AddressRegistrationActivity edit = openNext(addresses, AddressRegistrationActivity.class);
        settle();
        tap(withTag(edit, "DELETE_BUTTON"));
        waitUntil("the address is deleted", edit::isFinishing);
        assertEquals(app.getString(R.string.common_address_delete_complete), latestToast());
        returnResult(addresses, edit);
        settle();
        // After the delete and reload, no visible text may contain the title.
        assertNull(textView(addresses.getWindow().getDecorView(), "우리집"));
    }

    /** Opens the postcode page and picks an address in it, as its form hands it to the app. */
    private void pickPostCode(AddressRegistrationActivity form) {
        tap(withTag(form, "POST_CODE_INPUT_BUTTON"));
        PostCodeViewActivity postCode = openNext(form, PostCodeViewActivity.class);
        // The first WebView in the postcode screen's window is the page checked.
        WebView page = find(postCode.getWindow().getDecorView(), WebView.class);
        assertEquals("https://app.example/postcode", shadowOf(page).getLastLoadedUrl());
        // The page reaches the app through a JavaScript interface registered under the name
        // Android, taken here from the web view's shadow.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        try {
            // processDATA is called by reflection with three strings, the way the page would call
            // it; setAccessible covers a bridge class that is not public.
            Method pick = bridge.getClass().getMethod("processDATA", String.class, String.class, String.class);
            pick.setAccessible(true);
            pick.invoke(bridge, "08390", "서울 구로구 디지털로 300", "");
        } catch (ReflectiveOperationException e) {
            // Any lookup or call failure fails the test, including an exception thrown inside
            // processDATA, which arrives wrapped as InvocationTargetException.
            throw new AssertionError(e);
        }
        settle();
        returnResult(form, postCode);
        // The form must show the code passed first to processDATA, 08390.
        assertEquals("08390", ((TextView) form.findViewById(R.id.fragment_address_registration_container_post_code_button_textview)).getText().toString());
    }

    @Test
    public void addressFormNamesTheFirstMissingField() {
        MainActivity main = startSignedIn();
        openRow(main, "MyAddressMenu_TitleLinkView");
        AddressViewActivity addresses = openNext(main, AddressViewActivity.class);
        settle();
        tap(withTag(addresses, "NEW_BUTTON"));
        AddressRegistrationActivity form = openNext(addresses, AddressRegistrationActivity.class);
        View complete = withTag(form, "REGISTRATION_COMPLETE_BUTTON");

        // Each tap reports the first empty field in the order title, recipient, phone, postcode;
        // filling one moves the message on to the next.
        tap(complete);
        assertEquals(app.getString(R.string.common_address_title_error), latestToast());
        type(form.findViewById(R.id.fragment_address_registration_container_title_edittext), "회사");
        tap(complete);
        assertEquals(app.getString(R.string.common_address_recipient_error), latestToast());
        type(form.findViewById(R.id.fragment_address_registration_container_recipient_edittext), "홍길동");
        tap(complete);
        assertEquals(app.getString(R.string.common_address_phone_error), latestToast());
        type(form.findViewById(R.id.fragment_address_registration_container_phone_edittext), "01012345678");
        tap(complete);
        assertEquals(app.getString(R.string.common_address_postal_code_error), latestToast());
        settle();
        // After all the failed taps the form is still open.
        assertFalse(form.isFinishing());
        // Nothing was saved: page 1 of the address list is empty.
        List<?> saved = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_LIST, "{\"page\":\"1\"}");
        assertTrue(saved.isEmpty());
    }

    // ---- 26. My disputes: view, edit, delete ----

    @Test
    public void disputeIsViewedEditedAndDeleted() {
        newUser();
        String id = sell("노트북");
        newUser();
        String transaction = buy(id);
        // The buyer files the dispute on their own transaction; startApp then opens that buyer's
        // dispute list.
        DataItemTypeBaseData dispute = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_REGISTRATION, gson.toJson(
                new TxItemTypeDisputeRegistrationData(transaction, 1, "배송이 오지 않아요", "일주일째 소식이 없습니다.")));
        MainActivity main = startApp();
        openRow(main, "MyDisputeMenu_TitleLinkView");
        DisputeViewActivity disputes = openNext(main, DisputeViewActivity.class);
        tap(row(disputes, "배송이 오지 않아요"));
        DisputeDetailActivity detail = openNext(disputes, DisputeDetailActivity.class);
        waitForText(detail, "일주일째 소식이 없습니다.");

        tap(withTag(detail, "EDIT_BUTTON"));
        DisputeEditActivity edit = openNext(detail, DisputeEditActivity.class);
        tap(withTag(edit, "DISPUTE_DESCRIPTION_INPUT_BUTTON"));
        enterText(edit, "판매자가 연락을 받지 않습니다.");
        tap(withTag(edit, "EDIT_COMPLETE_BUTTON"));
        waitUntil("the dispute is saved", edit::isFinishing);
        assertEquals(app.getString(R.string.common_dispute_edit_complete), latestToast());
        // Returning the edit result lets the detail screen reload and show the new description.
        returnResult(detail, edit);
        waitForText(detail, "판매자가 연락을 받지 않습니다.");

        // Deleting from the detail screen closes it.
        tap(withTag(detail, "DELETE_BUTTON"));
        waitUntil("the dispute is deleted", detail::isFinishing);
        assertEquals(app.getString(R.string.common_dispute_delete_complete), latestToast());
        // After the delete, page 1 of the dispute list must be empty.
        List<?> left = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_LIST, "{\"page\":\"1\"}");
        assertTrue(left.isEmpty());
    }

    // ---- 27. Unhide users ----

    @Test
    public void hiddenUserIsShownAgain() {
        newUser();
        String hiddenId = me();
        // The tag is read while the user to be hidden is signed in; the hidden-users list shows
        // that tag, and the unhide toast begins with it.
        String hiddenTag = app.getUserInfoData().getUserTag();
        newUser();
        TxItemTypeIgnoreData hide = new TxItemTypeIgnoreData();
        hide.setTarget_user_id(hiddenId);
        // The second user hides the first.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_IGNORE_ADD, gson.toJson(hide));
        MainActivity main = startApp();
        openRow(main, "ShopIgnoreMenu_TitleLinkView");
        ShopIgnoreViewActivity hidden = openNext(main, ShopIgnoreViewActivity.class);

        tap(withTag(row(hidden, hiddenTag), "DELETE_BUTTON"));
        waitUntil("the user is shown again", () -> latestToast() != null && latestToast().startsWith(hiddenTag));
        settle();
        assertNull(textView(hidden.getWindow().getDecorView(), hiddenTag));
    }

    // ---- 28. Notices and FAQ ----

    @Test
    public void noticeAndFaqOpenTheirPages() {
        // backend.put stores a record directly on the test backend and returns its id, which ends
        // the page address the web view must load.
        String notice = backend.put("notification", "{\"title\":\"서비스 점검 안내\",\"desc\":\"새벽 2시 점검\",\"category\":1,\"visible\":1}");
        String faq = backend.put("faq", "{\"title\":\"비밀번호를 잊었어요\",\"desc\":\"비밀번호 찾기를 이용하세요\",\"category\":1,\"visible\":1}");
        MainActivity main = startApp();
        openRow(main, "NoticeMenu_TitleLinkView");
        NoticeViewActivity notices = openNext(main, NoticeViewActivity.class);
        tap(row(notices, "서비스 점검 안내"));
        // Notices open web view type 1011 and FAQs type 1021, each at a page address ending in the
        // record's id.
        assertPageOpened(notices, 1011, "https://notice-host.example/notification/" + notice);

        // openRow works again on main while the notice page is open on top of it.
        openRow(main, "FaqMenu_TitleLinkView");
        FaqViewActivity faqs = openNext(main, FaqViewActivity.class);
        tap(row(faqs, "비밀번호를 잊었어요"));
        assertPageOpened(faqs, 1021, "https://service.example/faq/" + faq);
    }

    @Test
    public void noticeListThatFailsAfterLeavingIsLetGo() throws IOException {
        MainActivity main = startApp();
        openRow(main, "NoticeMenu_TitleLinkView");
        // The value cutNetwork returns is what network needs to restore the connection at the end.
        String proxyPort = cutNetwork();
        // The notice screen is built from main's started intent while the network is cut, so its
        // list request fails.
        ActivityController<NoticeViewActivity> notices = Robolectric.buildActivity(NoticeViewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The error view is kept before the destroy, so the wait can still look inside it.
        View error = notices.get().findViewById(R.id.fragment_notice_view_error_view);
        // The screen is destroyed before the failure comes back; the error view must still get its
        // retry button.
        notices.pause().stop().destroy();
        waitUntil("the failure is answered", () -> error.findViewWithTag("ERROR_RETRY_BUTTON") != null);
        network(proxyPort);
    }

    /** The web view the activity started: its type, and the page it loads. */
    private void assertPageOpened(Activity from, int type, String url) {
        // Unlike assertProductOpened, this opens the started WebViewActivity, reads its intent
        // type and checks the address the web view last loaded.
        WebViewActivity page = openNext(from, WebViewActivity.class);
        WebViewIntentData data = (WebViewIntentData) page.getIntent().getSerializableExtra("WebViewData");
        assertEquals(type, data.getWebViewType());
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    // ---- 29. Support inquiry ----

    @Test
    public void inquiryIsSent() {
        MainActivity main = startSignedIn();
        openRow(main, "InquiryMenu_TitleLinkView");
        InquiryRegistrationActivity inquiry = openNext(main, InquiryRegistrationActivity.class);
        EditText email = inquiry.findViewById(R.id.fragment_inquiry_registration_email_edittext);
        // The screen fills the email field by itself; the test only waits until it ends with the
        // expected mail domain.
        waitUntil("the email is filled in", () -> email.getText().toString().endsWith("@mail.example"));
        tap(withTag(inquiry, "INQUIRY_TITLE_INPUT_BUTTON"));
        enterText(inquiry, "결제 문의");
        tap(withTag(inquiry, "INQUIRY_DESCRIPTION_INPUT_BUTTON"));
        enterText(inquiry, "입금이 반영되지 않았습니다.");
        tap(withTag(inquiry, "REGISTRATION_COMPLETE_BUTTON"));
        waitUntil("the inquiry is sent", inquiry::isFinishing);
        assertEquals(app.getString(R.string.common_inquiry_registration_complete), latestToast());
    }

    @Test
    public void inquiryNeedsEmailTitleAndDescription() {
        // The app starts without a signed-in user, and the first tap reports an empty email.
        MainActivity main = startApp();
        openRow(main, "InquiryMenu_TitleLinkView");
        InquiryRegistrationActivity inquiry = openNext(main, InquiryRegistrationActivity.class);
        settle();
        EditText email = inquiry.findViewById(R.id.fragment_inquiry_registration_email_edittext);
        View complete = withTag(inquiry, "REGISTRATION_COMPLETE_BUTTON");

        // The messages follow the order empty email, invalid email, empty title, empty
        // description.
        tap(complete);
        assertEquals(app.getString(R.string.common_inquiry_email_empty), latestToast());
        type(email, "not-an-email");
        tap(complete);
        assertEquals(app.getString(R.string.common_inquiry_email_error), latestToast());
        type(email, "guest@mail.example");
        tap(complete);
        assertEquals(app.getString(R.string.common_inquiry_title_empty), latestToast());
        tap(withTag(inquiry, "INQUIRY_TITLE_INPUT_BUTTON"));
        enterText(inquiry, "배송 문의");
        tap(complete);
        assertEquals(app.getString(R.string.common_inquiry_description_empty), latestToast());
        settle();
        assertFalse(inquiry.isFinishing());
    }

    // ---- 30. Events and company info ----

    @Test
    public void eventOpensItsPageAndCompanyInfoShows() {
        // The event is stored as current and visible, so the event list shows it.
        String event = backend.put("event", "{\"title\":\"가입 축하 이벤트\",\"desc\":\"포인트 지급\",\"category\":1,\"visible\":1,"
                + "\"start_date\":\"2026-01-01T00:00:00.000+0000\",\"end_date\":\"2099-12-31T00:00:00.000+0000\"}");
        MainActivity main = startApp();
        openRow(main, "EventMenu_TitleLinkView");
        EventViewActivity events = openNext(main, EventViewActivity.class);
        tap(row(events, "가입 축하 이벤트"));
        // Events open web view type 1031 at a page address ending in the event's id.
        assertPageOpened(events, 1031, "https://app-host.example/event/" + event);

        openRow(main, "CompanyInfoMenu_TitleLinkView");
        AboutUsViewActivity about = openNext(main, AboutUsViewActivity.class);
        MapView map = find(about.getWindow().getDecorView(), MapView.class);
        StringBuilder drawn = new StringBuilder();
        // A 1 by 1 canvas that records every text drawn through drawText(String, float, float,
        // Paint); drawing the map into it collects that text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        };
        // Each check draws the map again and searches all text collected so far, so the failure
        // text may show up on any draw.
        waitUntil("the map shows its authentication failure", () -> {
            map.draw(canvas);
            return drawn.indexOf("지도 인증 실패") >= 0;
        });
        assertTrue("the map is seen", seen(map));
    }

    // ---- 31. The message box ----

    /**
     * The notice of a deal in a trade chat opens the chat; the notice of a deal without one
     * carries no link, and tapping it leaves the box open.
     */
    @Test
    public void messageBoxShowsTradeNoticesAndOpensTheirChat() {
        String seller = newUser();
        String id = sell("캠핑 의자");
        // The second product is bought without a chat room, so its notice carries no link.
        String unlinked = sell("등산 배낭");
        newUser();
        // The buyer registers a chat room for the first product, and its id goes on the
        // transaction start, tying the deal to that chat.
        DataItemTypeBaseData room = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION, gson.toJson(new TxItemTypeVtrRoomRegistrationData("", id, "", me())));
        TxItemTypeTransactionStartData start = new TxItemTypeTransactionStartData("", me(), 4, 1, 0, 0, "", 0, 0, false);
        start.setVtrRoomId(room.getId());
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION, id, gson.toJson(start));
        buy(unlinked);
        // The seller is stored for the next start, since the notices about both deals belong in
        // the seller's box.
        signInAtStart(seller);
        MainActivity main = startApp();
        tap(withTag(main, "MESSAGE_BOX_BUTTON"));
        MessageBoxActivity box = openNext(main, MessageBoxActivity.class);
        // The box's list loads once it opens; a row is picked when it no longer rebinds.
        settle();
        // Tapping the unlinked notice must leave the box open.
        tap(withTag(row(box, "등산 배낭"), "LAYER_BUTTON"));
        settle();
        assertFalse(box.isFinishing());
        // The 등산 배낭 notice is found by title on page 1 of the message box list; orElseThrow fails
        // the test if it is missing.
        DataItemTypePushMessageBoxData plain = ((List<?>) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_MESSAGE_BOX_LIST, "{\"page\":\"1\"}")).stream()
                .map(DataItemTypePushMessageBoxData.class::cast).filter(push -> push.getTitle().equals("등산 배낭")).findFirst().orElseThrow();
        assertEquals(0, plain.getLinkType());
        assertNull(plain.getLinkValue());

        View notice = row(box, "캠핑 의자");
        // The linked notice must also show the message that the deal has started.
        assertTrue(texts(notice).contains("거래가 시작되었습니다."));
        tap(withTag(notice, "LAYER_BUTTON"));
        // The box closes at once on the tap, before the chat is started.
        assertTrue(box.isFinishing());
        settle();
        // The chat is started from main, not from the box, and must open the room registered
        // above.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(VtrViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(room.getId(), ((VtrViewIntentData) chat.getSerializableExtra("VtrViewData")).getVtrId());
    }
}
