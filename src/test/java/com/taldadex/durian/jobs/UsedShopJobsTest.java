/*
 * Drives the used-goods shop page end to end under Robolectric and checks the toasts, started
 * intents and list rows that result. Each test first builds server state by sending the app's own
 * data requests as another user, then resets the user info and starts the main screen. From there
 * it taps tagged views and hands activity results back by hand. The seller helpers must run before
 * the app starts, because they switch the stored user info to the seller and then reset it. The
 * navigation helpers find dialog fragments at any nesting depth, walk RecyclerView rows by their
 * text, and wait for screens that start after a network reply.
 */
package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.gun0912.tedonactivityresult.ProxyActivity;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.CommentEditActivity;
import com.taldadex.durian.Activities.CommentViewActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.IntroActivity;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.NotificationActivity;
import com.taldadex.durian.Activities.PaymentWebViewActivity;
import com.taldadex.durian.Activities.ProductOrderActivity;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.ReplyViewActivity;
import com.taldadex.durian.Activities.SearchCategoryActivity;
import com.taldadex.durian.Activities.SearchViewActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.UserShopActivity;
import com.taldadex.durian.Activities.VtrViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.TxItemTypeAddressRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeCommentRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeProductRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeSigninData;
import com.taldadex.durian.Fragments.ShopUsedFragment;
import com.taldadex.durian.R;
import gun0912.tedimagepicker.TedImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The used-goods shop (Shop tab, page 3), from the main screen: browse, register,
 * search, view, edit and delete, buy, trade chat, comments, reports, share, KakaoTalk support, the
 * seller's shop and shared links.
 */
public class UsedShopJobsTest extends AppTestCase {
    /**
     * Turns the payload objects into the JSON bodies the app's data requests take. One instance
     * serves every helper and test.
     */
    private final Gson gson = new Gson();

    // ---- Setup through the app's own requests: another user who sells ----

    /**
     * Signs a new user up and in through requests, as that user's app would; that user. The app
     * keeps that sign-in for its next start.
     */
    private DataItemTypeUserData otherUser(boolean certified) {
        // Every seller made here shares this password, so the accounts differ only by the uid that
        // signedUpUser returns.
        String password = "seller-pass1!";
        String uid = signedUpUser(password);
        // Signing in returns the user's record. Its id, uid and tag are copied into the app's user
        // info, so the requests that follow go out as this user until init resets them.
        DataItemTypeUserData user = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_SIGNIN, gson.toJson(new TxItemTypeSigninData(uid, password)));
        app.getUserInfoData().setUserInfo(user.getUserId(), user.getUid(), user.getUserTag());
        // Certification is set directly on the test backend. The tests that cover the
        // identity-check screen instead certify while that screen is open.
        if (certified) {
            backend.certify(user.getUserId());
        }
        return user;
    }

    /** A used product on sale: SELL, USED, FASHION (or the category), KRW, prepaid delivery of 3,000, direct deal in 서울. */
    private static TxItemTypeProductRegistrationData product(String title, int price, int quantity) {
        // Category 2 is the default for every seller helper. Tests that need the women's category
        // pass 3 through the four-argument form, as the blouse and the dress do.
        return product(title, 2, price, quantity);
    }

    private static TxItemTypeProductRegistrationData product(String title, int category, int price, int quantity) {
        // Only the title, category and price vary. For example, product("캠핑 의자", 50000, 3) gives a
        // 50,000 item whose order later adds the fixed 3,000 delivery.
        TxItemTypeProductRegistrationData product = new TxItemTypeProductRegistrationData(1, 1, category, title,
                title + " 설명입니다", 4, price, 1);
        // A quantity of 0 is how orderNeedsAnAddressAndAProductInStock makes the product sold out
        // while its order screen is open.
        product.setQuantity(quantity);
        product.setMarketType(1);
        // The wallet shortfall test relies on this fixed delivery cost: price 50,000 plus 3,000,
        // less the 30,000 held.
        product.setDeliveryCost(3000);
        product.setLocation("서울");
        product.setBargain_yn(false);
        product.setGlobalRegUse(false);
        return product;
    }

    /** The signed-in user (of otherUser) puts a used product on sale, with a photo; returns its id. */
    private String sellProduct(String title, int price, int quantity) {
        // Registration returns only the new product's id. The photo is sent afterwards as a
        // separate image request keyed by that id, so the id must exist before the upload.
        DataItemTypeBaseData made = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product(title, price, quantity)));
        ArrayList<MultipartBody.Part> images = new ArrayList<>();
        // The file part is named img and carries a PNG written fresh by photo(), sent with a
        // multipart/form-data body type.
        images.add(MultipartBody.Part.createFormData("img", "photo.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), photo())));
        // The image call reports through a listener rather than a return value. It is handed to
        // answer with a label, as sellerChanges does, and the id is returned only afterwards.
        answer("the photo upload", listener -> DataModule.getInstance().imageCommunication(app, 10901, made.getId(), images, listener));
        return made.getId();
    }

    /** A small PNG file. */
    private File photo() {
        try {
            // The file is rewritten at the same cache path on every call, so the seller's upload
            // and the picked gallery photo share one file.
            File file = new File(app.getCacheDir(), "photo.png");
            // An 8 by 8 bitmap keeps the upload tiny. The solid fill gives the encoder real pixels
            // to write.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            // The IO failure becomes an unchecked exception, so callers such as sellProduct and
            // pickPhoto need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A seller (certified or not) with one product on sale; returns the product id. */
    private String sellerWithProduct(String title, int price, boolean certified) {
        // Leaves the user info on the new seller, so the registration and the upload below are
        // sent as that seller.
        otherUser(certified);
        // Three in stock, so one purchase does not sell the product out.
        // buyNowWithWalletThenWithCard orders the same product twice.
        String id = sellProduct(title, price, 3);
        // Resets the user info the seller's requests used. Which user the app then starts as
        // depends on the start helper: the buyer tests call startSignedIn.
        app.getUserInfoData().init();
        return id;
    }

    /** The seller changes the product on their own phone meanwhile (PUT product/{id}). */
    private void sellerChanges(DataItemTypeUserData seller, String productId, TxItemTypeProductRegistrationData changed) {
        // The current identity is saved first, so it can be put back right after the seller's one
        // request.
        String me = app.getUserInfoData().getUserId();
        String uid = app.getUserInfoData().getUid();
        String tag = app.getUserInfoData().getUserTag();
        // The identity is switched to the seller only inside the call and restored straight after
        // it. The screen under test therefore keeps its own user for any later requests.
        answer("the seller's change", listener -> {
            app.getUserInfoData().setUserInfo(seller.getUserId(), seller.getUid(), seller.getUserTag());
            // The whole product is sent again under its id, so fields such as a quantity of 0
            // replace the stored ones.
            DataModule.getInstance().dataCommunication(app, 10121, productId, gson.toJson(changed), listener);
            app.getUserInfoData().setUserInfo(me, uid, tag);
        });
    }

    // ---- Driving the screens ----

    private static View screen(Activity activity) {
        // The decor view is the window's root, so tag and text searches also reach toolbars
        // outside the content frame.
        return activity.getWindow().getDecorView();
    }

    /** The shown dialog fragment (bottom sheet, dialog) with the tag, at any depth. */
    private static View sheet(FragmentActivity activity, String tag) {
        // Fails the test at once when no added dialog fragment has the tag, unlike the overload
        // below, which returns null.
        DialogFragment found = sheet(activity.getSupportFragmentManager(), tag);
        assertNotNull(tag + " is shown", found);
        // A dialog fragment draws in its own window, so its views are reached from the dialog's
        // decor view, not from the activity's.
        return found.getDialog().getWindow().getDecorView();
    }

    /**
     * Searches depth first: this manager's tag lookup comes first, then each added fragment's
     * child manager in list order, and the first match wins. It returns null when nothing matches,
     * which lets confirmDialog and the deposit test poll for a dialog that is not shown yet.
     */
    private static DialogFragment sheet(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        // A fragment found by tag counts only while it is added and is a DialogFragment. A plain
        // fragment that shares the tag is passed over and the search continues.
        if (found instanceof DialogFragment && found.isAdded()) {
            return (DialogFragment) found;
        }
        for (Fragment fragment : manager.getFragments()) {
            // Fragments that are not added are skipped, and their child managers are not searched.
            if (fragment.isAdded()) {
                DialogFragment child = sheet(fragment.getChildFragmentManager(), tag);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Types digits on a number sheet's keypad and completes it. */
    private void keypad(FragmentActivity activity, String tag, String digits) {
        // sheet asserts that the keypad sheet is shown before any key is pressed.
        View keys = sheet(activity, tag);
        for (char digit : digits.toCharArray()) {
            // Each character is matched to a key tagged KEYPAD_NUMBER_ plus that character. "3000"
            // taps 3, 0, 0, 0, so the string may hold only the digits 0 to 9.
            click(withTag(keys, "KEYPAD_NUMBER_" + digit));
        }
        // The sheet is completed after the last digit. The form then shows the amount formatted,
        // as "20,000 KRW" for "20000".
        tap(withTag(keys, "COMPLETE_BUTTON"));
    }

    /** Writes the text on the text input screen the activity opened and confirms it. */
    private void enterText(Activity from, String text) {
        // Takes the text input screen that the caller's tap just started. The title, description
        // and comment-edit flows all type their text here.
        TextInputActivity input = openNext(from, TextInputActivity.class);
        type((EditText) input.findViewById(R.id.fragment_text_input_edittext), text);
        tap(input.findViewById(R.id.component_toolbar_text_input_ok_button));
        // The typed text reaches the form only through this result. Without it the field stays
        // empty and registration stops at that field's error toast.
        returnResult(from, input);
    }

    /** Presses OK on the information dialog that shows over the activity. */
    private void confirmDialog(FragmentActivity activity) {
        // The dialog can appear after an asynchronous reply, so the overload that returns null is
        // polled first, and only then is the asserting one used.
        waitUntil("the dialog shows", () -> sheet(activity.getSupportFragmentManager(), "InformationDialog") != null);
        tap(withTag(sheet(activity, "InformationDialog"), "OK_BUTTON"));
    }

    /** The next activity started, once one is. */
    private Intent waitForStart(Activity from) {
        // Peeking leaves the intent queued while waiting. get then removes it, so the next call
        // waits for a later start.
        waitUntil("an activity is started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the activity started another one, and opens it. */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // Unlike openNext alone, this also handles screens that are started only after a network
        // reply or another screen's result.
        waitUntil(expected.getSimpleName() + " is started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return openNext(from, expected);
    }

    /**
     * The list's row that shows the text, scrolled into view: a product row (tagged HOLDER) or
     * another plain row, not a header that holds a list of its own.
     */
    private View row(RecyclerView list, String text) {
        // The failure message lists every text in the list, showing what was there instead of the
        // expected row.
        View found = findRow(list, text);
        if (found == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(list));
        }
        return found;
    }

    private boolean listShows(RecyclerView list, String text) {
        return findRow(list, text) != null;
    }

    /**
     * Visits each adapter position in turn, asking laidOutAt to bring it into a bound holder, and
     * skips positions still unbound. A header that nests another RecyclerView matches only when
     * tagged HOLDER. Otherwise its text would include its inner rows and it would be returned
     * before the real row. It returns null rather than failing, so callers can poll.
     */
    private View findRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            laidOutAt(list, i);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row matches when its texts contain the given text, not only when they equal it.
            if (holder != null && texts(holder.itemView).contains(text)
                    && ("HOLDER".equals(holder.itemView.getTag()) || !holdsList(holder.itemView))) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Looks for a RecyclerView anywhere in the subtree, the view itself included. It returns at
     * the first one found.
     */
    private static boolean holdsList(View view) {
        if (view instanceof RecyclerView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsList(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Selects the used-goods page of the shop tab; its list once loaded. */
    private RecyclerView usedPage(MainActivity main) {
        // Tab index 3 selects the used-goods page. shown then returns that page's fragment.
        TabLayout tabs = main.findViewById(R.id.container_shop_tablayout);
        click((View) tabs.getTabAt(3).view);
        ShopUsedFragment used = shown(main, ShopUsedFragment.class);
        RecyclerView list = used.getView().findViewById(R.id.fragment_shop_used_container);
        // A count above 2 counts as loaded: with 2 items the wait goes on, and a third item ends
        // it.
        waitUntil("the used-goods list loads", () -> list.getAdapter().getItemCount() > 2);
        settle();
        return list;
    }

    private static View usedView(MainActivity main) {
        // The fragment is looked up again on each call, so lambdas passed to waitUntil see its
        // current view.
        return shown(main, ShopUsedFragment.class).getView();
    }

    /** From the used-goods list, opens the product with the title; its screen once loaded. */
    private ProductViewActivity openProduct(MainActivity main, String title) {
        // Goes through the list and a row tap rather than an intent, so every product test also
        // covers opening from the list. The two waits let first the list request and then the
        // product request finish.
        RecyclerView list = usedPage(main);
        waitUntil("the list shows " + title, () -> listShows(list, title));
        tap(row(list, title));
        ProductViewActivity view = openNext(main, ProductViewActivity.class);
        waitUntil("the product shows", () -> texts(screen(view)).contains(title));
        settle();
        return view;
    }

    private String string(int id) {
        return app.getString(id);
    }

    // ---- 32. Browse used goods ----

    private static <T extends View> T findView(View root, Class<T> type) {
        // Depth first, and only visible views match. An invisible view of the right type does not
        // stop the search: if it is a ViewGroup, its children are still searched.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap (down, then up) on the view. */
    private static void touch(View view) {
        // Down and up share one start time and come 50 ms apart at point (1,1), which is far short
        // of a long press. Idling the main looper then runs the work the up event posts.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void usedGoodsOfferRetryWhenTheHidingListFails() throws IOException {
        // One seller registers a single blouse in category 3, so only the women's filter has to
        // bring it back.
        otherUser(false);
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product("린넨 블라우스", 3, 25000, 1)));
        app.getUserInfoData().init();
        MainActivity main = startSignedIn();
        RecyclerView list = usedPage(main);
        // The returned proxy port is what network() needs to restore the connection later.
        String proxyPort = cutNetwork();
        // The category filter is tapped while the network is down, so its list request fails.
        tap(showing(usedView(main), localName(12021, "WOMAN")));
        // Requires the button to be present and actually shown, because findViewWithTag alone also
        // finds a hidden view.
        waitUntil("the retry button shows", () -> usedView(main).findViewWithTag("ERROR_RETRY_BUTTON") != null
                && usedView(main).findViewWithTag("ERROR_RETRY_BUTTON").isShown());
        network(proxyPort);
        // The retry runs after the connection is restored, so it must reload the filtered list
        // with the blouse in it.
        tap(withTag(usedView(main), "ERROR_RETRY_BUTTON"));
        waitUntil("the list shows the blouse", () -> listShows(list, "린넨 블라우스"));
    }

    @Test
    public void searchKeepsTheFirstPageLeftAfterHiddenSellers() {
        // Six matching products by a visible seller and five by a seller who is hidden later. All
        // eleven contain the keyword.
        otherUser(false);
        for (int i = 1; i <= 6; i++) {
            request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product("필름 카메라 " + i, 50000, 1)));
        }
        // This second seller is the one the buyer hides.
        DataItemTypeUserData hidden = otherUser(false);
        for (int i = 1; i <= 5; i++) {
            request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product("카메라 가방 " + i, 20000, 1)));
        }
        app.getUserInfoData().init();
        MainActivity main = startSignedIn();
        // The hide request is sent after startSignedIn, so it goes out as the signed-in buyer and
        // names the second seller.
        com.taldadex.durian.DataModule.TxItemTypeIgnoreData ignore = new com.taldadex.durian.DataModule.TxItemTypeIgnoreData();
        ignore.setTarget_user_id(hidden.getUserId());
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_IGNORE_ADD, gson.toJson(ignore));
        usedPage(main);
        tap(main.findViewById(R.id.component_toolbar_shop_search_button));
        SearchViewActivity search = openNext(main, SearchViewActivity.class);
        type((EditText) search.findViewById(R.id.component_toolbar_search_view_edittext), "카메라");
        tap(search.findViewById(R.id.component_toolbar_search_view_search_button));
        RecyclerView results = search.findViewById(R.id.fragment_search_view_container);
        // Item 1 was registered first and item 6 last. The wait targets item 1, and the checks
        // that follow require item 6 as well.
        waitUntil("the second page shows", () -> listShows(results, "필름 카메라 1"));
        assertTrue("the first page shows: " + texts(results), listShows(results, "필름 카메라 6"));
        // None of the hidden seller's products may appear, including the last one registered.
        assertFalse(listShows(results, "카메라 가방 5"));
    }

    @Test
    public void sellerShopThatDidNotLoadIgnoresReportAndBlock() throws IOException {
        sellerWithProduct("빈티지 스피커", 45000, false);
        MainActivity main = startSignedIn();
        ProductViewActivity view = openProduct(main, "빈티지 스피커");
        // The network is cut before the seller's shop opens, so the shop's load fails and it shows
        // only a retry.
        String proxyPort = cutNetwork();
        tap(withTag(screen(view), "WRITER_INFO_BUTTON"));
        UserShopActivity shop = openNext(view, UserShopActivity.class);
        waitUntil("the shop offers a retry", () -> screen(shop).findViewWithTag("ERROR_RETRY_BUTTON") != null);
        // The connection comes back without a retry, so the shop still holds no loaded data when
        // report and hide are tapped.
        network(proxyPort);
        tap(shop.findViewById(R.id.inner_view_header_user_shop_contents_report_btn));
        tap(shop.findViewById(R.id.inner_view_header_user_shop_contents_ignore_btn));
        // Neither a report screen nor a confirm dialog may follow, because the shop has nothing
        // loaded to act on.
        assertNull(shadowOf(shop).peekNextStartedActivity());
        assertNull(sheet(shop.getSupportFragmentManager(), "InformationDialog"));
    }

    @Test
    @Config(qualifiers = "h1200dp") // a tall phone: the list shows below the banner
    public void browseUsedGoodsByCategoryWithTheBanner() {
        otherUser(false);
        sellProduct("가죽 재킷", 150000, 1);
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, gson.toJson(product("여름 원피스", 3, 30000, 1)));
        app.getUserInfoData().init();
        // backend.put returns the new record's id. The finally block uses it to take the banner
        // down, whatever the test's outcome.
        String ad = backend.put("advertisement", "{\"ui\":16,\"type\":1,\"link_type\":1,\"link\":\"https://pages.example/used-event\","
                + "\"img\":[{\"_id\":\"ad1\",\"path\":\"https://mobile-api.example/files/ad1.png\",\"order\":0}]}");
        try {
            browseWithBanner();
        } finally {
            // The operator takes the banner down again, so later screens show no banner.
            backend.put("advertisement", "{\"_id\":\"" + ad + "\",\"ui\":0}");
        }
    }

    private void browseWithBanner() {
        MainActivity main = startSignedIn();
        RecyclerView list = usedPage(main);
        waitUntil("the list shows both products", () -> listShows(list, "가죽 재킷") && listShows(list, "여름 원피스"));
        // The price is checked in the row's formatted form, with a thousands separator.
        assertTrue(texts(row(list, "가죽 재킷")).contains("150,000"));

        tap(showing(usedView(main), localName(12021, "WOMAN")));
        // Both conditions must hold together: the dress, in category 3, stays and the jacket, in
        // the default category, goes.
        waitUntil("the list shows the women's category", () -> listShows(list, "여름 원피스") && !listShows(list, "가죽 재킷"));

        // The banner view sits somewhere inside the header container, so it is searched for by
        // class, and only a visible one is taken.
        AdvertisementBannerView banner =
                findView(main.findViewById(R.id.inner_view_header_advertisement_contents), AdvertisementBannerView.class);
        assertNotNull("the banner shows", banner);
        // A raw down-and-up touch is dispatched to the banner instead of a tap.
        touch(banner);
        WebViewActivity page = openNext(main, WebViewActivity.class);
        // The opened page's intent data must carry the web view type this test expects for a
        // banner link.
        assertEquals(9011, ((WebViewIntentData) page.getIntent().getSerializableExtra("WebViewData")).getWebViewType());
    }

    // ---- 33. Register a product ----

    private String localName(int group, String name) {
        // Looks the label up in the app's code data for the app's current language, so the tests
        // tap the text a user would see rather than a fixed string.
        return app.getAppCodeData().getProduct().getLocalName(group, name, app.getCurrentLanguage());
    }

    /**
     * Adds a photo on the registration screen: the permission screens find the permission granted
     * and the gallery picker (an outside screen) hands back the photo the user chose.
     */
    private void pickPhoto(ProductRegistrationActivity reg) {
        // The permission is granted up front, so the permission screens pass straight through to
        // the picker.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        tap(withTag(reg.findViewById(R.id.fragment_product_registration_image_input), "HOLDER"));
        // Tapping the image slot can start several screens in a row. Each one is opened and
        // settled until the result proxy appears, and that proxy is the screen that starts the
        // picker.
        Activity proxy = null;
        while (proxy == null) {
            Intent started = waitForStart(reg);
            Activity opened = open(started);
            settle();
            if (opened instanceof ProxyActivity) {
                proxy = opened;
            }
        }
        Intent picker = waitForStart(proxy);
        // Only the picker's class is checked. The picker itself is never opened.
        assertEquals(TedImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(photo()));
        // The picker's result, a list holding one file URI under EXTRA_SELECTED_URI_LIST, is
        // handed straight to the proxy as RESULT_OK.
        shadowOf(proxy).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_SELECTED_URI_LIST", chosen));
        settle();
    }

    @Test
    public void registerProductToSellAfterIdentityCheck() {
        MainActivity main = startSignedIn();
        usedPage(main);
        // The buyer is not certified, so tapping register first opens the identity check.
        tap(withTag(usedView(main), "PRODUCT_REGISTRATION"));
        AuthWebViewActivity check = next(main, AuthWebViewActivity.class);
        // The backend certifies the user while the check screen is open, and the screen is then
        // expected to finish on its own.
        backend.certify(app.getUserInfoData().getUserId());
        waitUntil("the identity check completes", check::isFinishing);
        // The check's result, returned to the main screen, is what opens the registration screen.
        returnResult(main, check);
        ProductRegistrationActivity reg = openNext(main, ProductRegistrationActivity.class);

        pickPhoto(reg);
        tap(withTag(screen(reg), "PRODUCT_CATEGORY_INPUT_BUTTON"));
        View categories = sheet(reg, "ProductCategoryInputBottomSheet");
        tap(showing(categories, localName(12021, "SPORTS")));
        tap(withTag(categories, "COMPLETE_BUTTON"));
        tap(withTag(screen(reg), "PRODUCT_TITLE_INPUT_BUTTON"));
        enterText(reg, "캠핑 의자 팝니다");
        tap(withTag(screen(reg), "PRODUCT_PRICE_INPUT_BUTTON"));
        // The same number sheet tag serves both price and delivery. "20000" is what later shows as
        // "20,000 KRW" on the product.
        keypad(reg, "NumberInputType2BottomSheet", "20000");
        tap(withTag(screen(reg), "DELIVERY_COST_INPUT_BUTTON"));
        keypad(reg, "NumberInputType2BottomSheet", "3000");
        tap(withTag(screen(reg), "PRODUCT_DESCRIPTION_INPUT_BUTTON"));
        enterText(reg, "두 번 사용한 캠핑 의자입니다");
        tap(withTag(screen(reg), "REGISTRATION_COMPLETE_BUTTON"));

        waitUntil("the registration screen closes", reg::isFinishing);
        assertEquals(string(R.string.common_product_registration_complete), latestToast());
        // Returning the result to the main screen is what makes the used list reload with the new
        // product.
        returnResult(main, reg);
        RecyclerView list = usedView(main).findViewById(R.id.fragment_shop_used_container);
        waitUntil("the list shows the new product", () -> listShows(list, "캠핑 의자 팝니다"));
        tap(row(list, "캠핑 의자 팝니다"));
        ProductViewActivity view = openNext(main, ProductViewActivity.class);
        waitUntil("the product shows", () -> texts(screen(view)).contains("20,000 KRW"));
        tap(withTag(screen(view), "IMAGEVIEW_BUTTON"));
        ImageViewerActivity viewer = openNext(view, ImageViewerActivity.class);
        // One image in the viewer shows that the picked photo was uploaded with the product.
        assertEquals("the photo was uploaded", 1, ((ImageViewerIntentData)
                viewer.getIntent().getSerializableExtra("ImageViewerData")).getImages().size());
    }

    @Test
    public void registrationNamesWhatIsMissingAndSendsNothing() {
        MainActivity main = startSignedIn();
        backend.certify(app.getUserInfoData().getUserId());
        usedPage(main);
        tap(withTag(usedView(main), "PRODUCT_REGISTRATION"));
        ProductRegistrationActivity reg = next(main, ProductRegistrationActivity.class);
        View complete = withTag(screen(reg), "REGISTRATION_COMPLETE_BUTTON");

        tap(complete);
        assertEquals(string(R.string.common_product_category_error), latestToast());
        tap(withTag(screen(reg), "PRODUCT_CATEGORY_INPUT_BUTTON"));
        // Completing the category sheet without a choice still satisfies the category check.
        tap(withTag(sheet(reg, "ProductCategoryInputBottomSheet"), "COMPLETE_BUTTON"));
        tap(complete);
        assertEquals(string(R.string.common_product_title_error), latestToast());
        tap(withTag(screen(reg), "PRODUCT_TITLE_INPUT_BUTTON"));
        enterText(reg, "위조지폐 팝니다");
        tap(complete);
        // This title is turned down and the toast quotes it. The next title is accepted, and the
        // check moves on to the price.
        assertTrue(latestToast(), latestToast().contains("위조지폐"));
        tap(withTag(screen(reg), "PRODUCT_TITLE_INPUT_BUTTON"));
        enterText(reg, "겨울 외투");
        tap(complete);
        assertEquals(string(R.string.common_product_price_error), latestToast());
        tap(withTag(screen(reg), "PRODUCT_PRICE_INPUT_BUTTON"));
        keypad(reg, "NumberInputType2BottomSheet", "50000");
        tap(complete);
        assertEquals(string(R.string.common_product_delivery_cost_empty), latestToast());
        tap(withTag(screen(reg), "DELIVERY_COST_INPUT_BUTTON"));
        // A delivery of 0 passes the delivery check. Turning direct deal on then asks for a
        // location, and turning it off again drops that request.
        keypad(reg, "NumberInputType2BottomSheet", "0");
        tap(withTag(screen(reg), "DIRECT_DEAL_BUTTON"));
        tap(complete);
        assertEquals(string(R.string.common_product_direct_location_empty), latestToast());
        tap(withTag(screen(reg), "DIRECT_DEAL_BUTTON"));
        tap(complete);
        assertEquals(string(R.string.common_product_description_error), latestToast());
        tap(withTag(screen(reg), "PRODUCT_DESCRIPTION_INPUT_BUTTON"));
        enterText(reg, "따뜻한 외투입니다");
        tap(complete);
        assertEquals(string(R.string.common_product_image_error), latestToast());

        settle();
        assertFalse(reg.isFinishing());
        // Lists page 1 of this user's products, which proves that none of the failed attempts
        // created one.
        List<?> mine = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, "{\"user_id\":\"" + app.getUserInfoData().getUserId() + "\",\"page\":\"1\"}");
        assertTrue("nothing was registered: " + mine, mine.isEmpty());
    }

    // ---- 34. Search ----

    @Test
    public void searchByKeywordAndByCategory() {
        sellerWithProduct("빈티지 카메라", 80000, false);
        MainActivity main = startSignedIn();
        usedPage(main);
        // The search box must be visible on the toolbar once the used page is selected.
        assertTrue("the search box is seen", seen(main.findViewById(R.id.component_toolbar_shop_search_layout)));
        tap(main.findViewById(R.id.component_toolbar_shop_search_button));
        SearchViewActivity search = openNext(main, SearchViewActivity.class);
        type((EditText) search.findViewById(R.id.component_toolbar_search_view_edittext), "카메라");
        tap(search.findViewById(R.id.component_toolbar_search_view_search_button));
        RecyclerView results = search.findViewById(R.id.fragment_search_view_container);
        waitUntil("the results show the camera", () -> listShows(results, "빈티지 카메라"));
        tap(row(results, "빈티지 카메라"));
        ProductViewActivity view = openNext(search, ProductViewActivity.class);
        waitUntil("the product shows", () -> texts(screen(view)).contains("80,000 KRW"));

        // Back on the search screen, the label of the default product category opens a category
        // search that must list the same camera.
        tap(showing(screen(search), localName(12021, "FASHION")));
        SearchCategoryActivity category = openNext(search, SearchCategoryActivity.class);
        RecyclerView inCategory = category.findViewById(R.id.fragment_search_category_container);
        waitUntil("the category lists the camera", () -> listShows(inCategory, "빈티지 카메라"));
    }

    @Test
    public void emptySearchIsNotSent() {
        MainActivity main = startSignedIn();
        usedPage(main);
        tap(main.findViewById(R.id.component_toolbar_shop_search_button));
        SearchViewActivity search = openNext(main, SearchViewActivity.class);
        // The search button is tapped with nothing typed. The toast is the only outcome checked.
        tap(search.findViewById(R.id.component_toolbar_search_view_search_button));
        waitUntil("the toast shows", () -> string(R.string.common_search_empty).equals(latestToast()));
    }

    // ---- 35. View a product (photos) ----

    @Test
    public void viewProductAndItsPhotos() {
        sellerWithProduct("가죽 가방", 45000, false);
        MainActivity main = startSignedIn();
        ProductViewActivity view = openProduct(main, "가죽 가방");
        assertTrue(texts(screen(view)).contains("45,000 KRW"));
        tap(withTag(screen(view), "IMAGEVIEW_BUTTON"));
        ImageViewerActivity viewer = openNext(view, ImageViewerActivity.class);
        ImageViewerIntentData shown =
                (ImageViewerIntentData) viewer.getIntent().getSerializableExtra("ImageViewerData");
        assertEquals(1, shown.getImages().size());
        // The image path must contain /files/, the path under which the uploaded file is served.
        assertTrue(shown.getImages().get(0).getPath().contains("/files/"));
    }

    // ---- 36. Edit / delete my product ----

    /** Signs a new user up who put a product on sale earlier, and starts the app as that user. */
    private MainActivity startAsSeller(String title) {
        // Unlike sellerWithProduct, this puts 2 in stock at 30,000 and starts with startApp, so
        // the app comes back as the seller and the product is the user's own.
        otherUser(false);
        sellProduct(title, 30000, 2);
        app.getUserInfoData().init();
        return startApp();
    }

    @Test
    public void editThenDeleteMyProduct() {
        MainActivity main = startAsSeller("원목 책상");
        ProductViewActivity view = openProduct(main, "원목 책상");
        // The edit button is reachable because the signed-in user owns the product.
        tap(view.findViewById(R.id.component_toolbar_product_view_edit_button));
        ProductRegistrationActivity edit = next(view, ProductRegistrationActivity.class);
        tap(withTag(screen(edit), "PRODUCT_TITLE_INPUT_BUTTON"));
        enterText(edit, "원목 책상 (의자 포함)");
        tap(withTag(screen(edit), "REGISTRATION_COMPLETE_BUTTON"));
        waitUntil("the edit screen closes", edit::isFinishing);
        assertEquals(string(R.string.common_product_editing_complete), latestToast());
        // Returning the edit result makes the product screen reload its new title.
        returnResult(view, edit);
        waitUntil("the product shows its new title", () -> texts(screen(view)).contains("원목 책상 (의자 포함)"));

        tap(view.findViewById(R.id.component_toolbar_product_view_delete_button));
        // Deleting asks for confirmation first, and only the dialog's OK sends the delete.
        confirmDialog(view);
        waitUntil("the product screen closes", view::isFinishing);
        assertEquals(string(R.string.common_product_delete_complete), latestToast());
        returnResult(main, view);
        // The list is read again after the product screen's result, and the deleted product must
        // be gone from it.
        RecyclerView list = shown(main, ShopUsedFragment.class).getView().findViewById(R.id.fragment_shop_used_container);
        settle();
        assertFalse(listShows(list, "원목 책상"));
    }

    // ---- 37. Buy now ----

    /** The signed-in user's delivery address and a confirmed wallet deposit, made earlier. */
    private void addressAndMoney(double amount) {
        // An address is registered so the order screen can fill in the delivery. orderFrom waits
        // for part of that address to show.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_REGISTRATION, gson.toJson(new TxItemTypeAddressRegistrationData(410, "집",
                "홍길동", "01012345678", "06000", "서울시 강남구 테헤란로 1", 1)));
        DataItemTypeBaseData deposit = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, gson.toJson(
                new TxItemTypeAccountDepositData("홍길동", 4, amount)));
        // The deposit is registered and then confirmed on the backend, which is when the wallet
        // amount becomes available to the order.
        backend.confirmDeposit(deposit.getId());
    }

    /** From the product screen: buy now, the sheet's buy button, past the uncertified-seller notice. */
    private ProductOrderActivity orderFrom(ProductViewActivity view) {
        // The first button opens the buy sheet, and the sheet's own button proceeds to the order.
        tap(withTag(screen(view), "BUY_NOW_BUTTON"));
        tap(withTag(sheet(view, "ShopBuyNowBottomSheet"), "BUY_NOW_BUTTON"));
        // The sellers in these tests are not certified, so a notice dialog has to be confirmed
        // before the order screen opens.
        confirmDialog(view);
        ProductOrderActivity order = openNext(view, ProductOrderActivity.class);
        waitUntil("the order shows the address", () -> texts(screen(order)).contains("테헤란로"));
        return order;
    }

    @Test
    public void buyNowWithWalletThenWithCard() {
        sellerWithProduct("캠핑 텐트", 50000, false);
        MainActivity main = startSignedIn();
        // The buyer is certified only after the app has started, directly on the backend.
        backend.certify(app.getUserInfoData().getUserId());
        addressAndMoney(100000);
        ProductViewActivity view = openProduct(main, "캠핑 텐트");

        ProductOrderActivity order = orderFrom(view);
        // Selects the in-app wallet by its visible label. The 100,000 held covers 50,000 plus
        // 3,000 delivery.
        tap(showing(screen(order), string(R.string.fragment_product_order_payment_select_durian_title)));
        tap(withTag(screen(order), "PAYMENT_COMPLETE_BUTTON"));
        waitUntil("the order completes", order::isFinishing);
        assertEquals(string(R.string.common_product_order_complete), latestToast());
        returnResult(view, order);
        // The completed order's result makes the product screen open the transaction statement.
        openNext(view, TransactionStatementActivity.class);

        // The second order reuses the same product, which is still in stock because it was
        // registered with 3.
        order = orderFrom(view);
        tap(showing(screen(order), string(R.string.fragment_product_order_payment_select_card_title)));
        tap(withTag(screen(order), "PAYMENT_COMPLETE_BUTTON"));
        // A card payment opens a payment page. Its intent carries the payment id that the backend
        // is told to complete.
        PaymentWebViewActivity page = next(order, PaymentWebViewActivity.class);
        String paymentId = ((PaymentWebViewIntentData)
                page.getIntent().getSerializableExtra("PaymentWebViewData")).getPaymentIdData();
        backend.completePayment(paymentId);
        // The page is expected to finish by itself once the backend has the payment. Its result
        // completes the order.
        waitUntil("the payment page sees the payment", page::isFinishing);
        returnResult(order, page);
        assertEquals(string(R.string.common_product_order_complete), latestToast());
        waitUntil("the order completes", order::isFinishing);
    }

    /** A short wallet: the order's deposit sheet asks for the shortfall, its word readable on the button. */
    @Test
    public void shortWalletDepositsTheShortfallFromTheOrder() {
        sellerWithProduct("캠핑 의자", 50000, false);
        MainActivity main = startSignedIn();
        backend.certify(app.getUserInfoData().getUserId());
        addressAndMoney(30000);
        ProductOrderActivity order = orderFrom(openProduct(main, "캠핑 의자"));
        tap(showing(screen(order), string(R.string.fragment_product_order_payment_select_durian_title)));
        // With only 30,000 held, the wallet's deposit button opens the deposit sheet inside the
        // order screen.
        tap(withTag(screen(order), "WALLET_DEPOSIT_BUTTON"));
        waitUntil("the deposit sheet shows", () -> sheet(order.getSupportFragmentManager(), "wallet_deposit") != null);
        View deposit = sheet(order, "wallet_deposit");
        TextView amount = deposit.findViewById(R.id.fragment_account_deposit_amount_textview);
        // 50,000 and its 3,000 delivery, less the 30,000 held.
        waitUntil("the shortfall is asked for", () -> amount.getText().toString().startsWith("23,000"));
        ViewGroup send = (ViewGroup) withTag(deposit, "COMPLETE_BUTTON");
        // The first child of the complete button is its label, and its contrast against the button
        // must be at least 4.
        assertTrue("the button's word reads on it", contrastOn((TextView) send.getChildAt(0), send) >= 4);
    }

    @Test
    public void orderNeedsAnAddressAndAProductInStock() {
        DataItemTypeUserData seller = otherUser(false);
        // One in stock, so setting the quantity to 0 later sells it out.
        String productId = sellProduct("마지막 재고", 10000, 1);
        app.getUserInfoData().init();
        // No address is registered for this buyer, only a confirmed 50,000 deposit.
        MainActivity main = startSignedIn();
        backend.certify(app.getUserInfoData().getUserId());
        DataItemTypeBaseData deposit = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, gson.toJson(
                new TxItemTypeAccountDepositData("홍길동", 4, 50000)));
        backend.confirmDeposit(deposit.getId());
        ProductViewActivity view = openProduct(main, "마지막 재고");
        tap(withTag(screen(view), "BUY_NOW_BUTTON"));
        tap(withTag(sheet(view, "ShopBuyNowBottomSheet"), "BUY_NOW_BUTTON"));
        confirmDialog(view);
        ProductOrderActivity order = openNext(view, ProductOrderActivity.class);
        View pay = withTag(screen(order), "PAYMENT_COMPLETE_BUTTON");
        waitUntil("the order shows the product", () -> texts(screen(order)).contains("마지막 재고"));

        // Without an address, paying stops at the address error and the order screen stays open.
        tap(pay);
        assertEquals(string(R.string.common_product_order_address_error), latestToast());
        assertFalse(order.isFinishing());

        // The seller sets the quantity to 0 while the buyer's order screen is open.
        sellerChanges(seller, productId, product("마지막 재고", 10000, 0));
        tap(showing(screen(order), string(R.string.fragment_product_order_payment_select_durian_title)));
        // Refreshing the wallet re-reads the order. With the product sold out, the order screen
        // closes with the product error.
        tap(withTag(screen(order), "WALLET_REFRESH_DEPOSIT_BUTTON"));
        waitUntil("the order screen closes", order::isFinishing);
        assertEquals(string(R.string.common_product_order_product_error), latestToast());
    }

    // ---- 38. Trade chat with the seller ----

    @Test
    public void openTradeChatAfterIdentityCheck() {
        // The seller is certified and the buyer is not, so opening the trade chat first sends the
        // buyer through the identity check.
        sellerWithProduct("중고 노트북", 400000, true);
        MainActivity main = startSignedIn();
        ProductViewActivity view = openProduct(main, "중고 노트북");
        tap(withTag(screen(view), "VTR_BUTTON"));
        AuthWebViewActivity check = next(view, AuthWebViewActivity.class);
        backend.certify(app.getUserInfoData().getUserId());
        waitUntil("the identity check completes", check::isFinishing);
        returnResult(view, check);
        // The chat screen's intent is only inspected: it must name the chat activity with the
        // expected chat type and a non-empty chat id.
        Intent chat = waitForStart(view);
        assertEquals(VtrViewActivity.class.getName(), chat.getComponent().getClassName());
        VtrViewIntentData data =
                (VtrViewIntentData) chat.getSerializableExtra("VtrViewData");
        assertEquals(1011, data.getVtrViewType());
        assertFalse(data.getVtrId().isEmpty());
    }

    // ---- 39 / 40. Comments and replies ----

    @Test
    public void commentThenReply() {
        String productId = sellerWithProduct("원목 식탁", 120000, true);
        MainActivity main = startSignedIn();
        backend.certify(app.getUserInfoData().getUserId());
        ProductViewActivity view = openProduct(main, "원목 식탁");
        tap(withTag(screen(view), "COMMENT_INPUT_BUTTON"));
        CommentViewActivity comments = next(view, CommentViewActivity.class);
        View send = withTag(screen(comments), "COMMENT_SEND_BUTTON");
        // The send button is not clickable until text is typed.
        assertFalse("nothing to send yet", send.isClickable());
        type((EditText) comments.findViewById(R.id.fragment_comment_view_comment_input_edittext), "네고 가능할까요?");
        tap(send);
        RecyclerView list = comments.findViewById(R.id.fragment_comment_view_container);
        waitUntil("the comment shows", () -> listShows(list, "네고 가능할까요?"));

        // Each comment row carries its own reply button, so the one found in the comment's row
        // opens replies to that comment.
        tap(withTag(row(list, "네고 가능할까요?"), "REPLY_BUTTON"));
        ReplyViewActivity replies = openNext(comments, ReplyViewActivity.class);
        View replySend = withTag(screen(replies), "REPLY_SEND_BUTTON");
        assertFalse(replySend.isClickable());
        type((EditText) replies.findViewById(R.id.fragment_reply_view_reply_input_edittext), "직거래면 가능해요");
        tap(replySend);
        RecyclerView replyList = replies.findViewById(R.id.fragment_reply_view_container);
        waitUntil("the reply shows", () -> listShows(replyList, "직거래면 가능해요"));
    }

    /** The user leaves the replies before the answer to their reply comes: it still comes, without a crash. */
    @Test
    public void replyAnsweredAfterLeaving() {
        CommentViewActivity comments = myCommentShown("캠핑 의자", "색상 있나요?");
        RecyclerView list = comments.findViewById(R.id.fragment_comment_view_container);
        tap(withTag(row(list, "색상 있나요?"), "REPLY_BUTTON"));
        // Built through a controller, so the test can later drive this screen's lifecycle by hand.
        ActivityController<ReplyViewActivity> replies = Robolectric.buildActivity(ReplyViewActivity.class, shadowOf(comments).getNextStartedActivity()).setup();
        settle();
        type((EditText) replies.get().findViewById(R.id.fragment_reply_view_reply_input_edittext), "검정만 있어요");
        // Runs 700 ms of main-looper time between typing and sending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // performClick returns true only if a click listener handled the tap.
        assertTrue(withTag(screen(replies.get()), "REPLY_SEND_BUTTON").performClick());
        // The reply screen is destroyed before the reply's answer arrives, yet the answer must
        // still show its toast.
        replies.pause().stop().destroy();
        waitUntil("the reply is answered", () -> string(R.string.common_reply_registration_complete).equals(latestToast()));
    }

    @Test
    public void editThenDeleteMyComment() {
        CommentViewActivity comments = myCommentShown("등산화", "사이즈 몇인가요?");
        RecyclerView list = comments.findViewById(R.id.fragment_comment_view_container);

        tap(withTag(row(list, "사이즈 몇인가요?"), "EDIT_BUTTON"));
        CommentEditActivity edit = openNext(comments, CommentEditActivity.class);
        EditText text = edit.findViewById(R.id.fragment_comment_edit_edittext);
        View ok = edit.findViewById(R.id.component_toolbar_comment_edit_ok_button);
        // Text of only spaces is refused as empty.
        type(text, "   ");
        tap(ok);
        assertEquals(string(R.string.common_comment_edit_empty), latestToast());
        type(text, "270 사이즈 맞나요?");
        tap(ok);
        waitUntil("the edit is saved", edit::isFinishing);
        assertEquals(string(R.string.common_comment_edit_complete), latestToast());
        returnResult(comments, edit);
        waitUntil("the edited comment shows", () -> listShows(list, "270 사이즈 맞나요?"));

        // Deleting a comment takes no confirm dialog: the toast follows the tap directly.
        tap(withTag(row(list, "270 사이즈 맞나요?"), "DELETE_BUTTON"));
        waitUntil("the comment is deleted", () -> string(R.string.common_comment_delete_complete).equals(latestToast()));
        settle();
        assertFalse(listShows(list, "270 사이즈 맞나요?"));
    }

    /** A certified user's comment on a seller's product, shown in the product's comment list. */
    private CommentViewActivity myCommentShown(String title, String comment) {
        // The seller is certified, and the buyer is certified after the app starts, before the
        // comment is sent.
        String productId = sellerWithProduct(title, 60000, true);
        MainActivity main = startSignedIn();
        backend.certify(app.getUserInfoData().getUserId());
        // The comment is registered by request as the signed-in buyer, so it is the buyer's own
        // and shows its edit and delete buttons.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_REGISTRATION, gson.toJson(new TxItemTypeCommentRegistrationData("products", productId, comment)));
        ProductViewActivity view = openProduct(main, title);
        tap(withTag(screen(view), "COMMENTVIEW_BUTTON"));
        CommentViewActivity comments = next(view, CommentViewActivity.class);
        RecyclerView list = comments.findViewById(R.id.fragment_comment_view_container);
        waitUntil("my comment shows", () -> listShows(list, comment));
        return comments;
    }

    // ---- 41. Report a product ----

    @Test
    public void reportProduct() {
        sellerWithProduct("의심스러운 시계", 990000, false);
        MainActivity main = startSignedIn();
        ProductViewActivity view = openProduct(main, "의심스러운 시계");
        tap(withTag(screen(view), "REPORT_BUTTON"));
        InquiryRegistrationActivity report = openNext(view, InquiryRegistrationActivity.class);
        EditText email = report.findViewById(R.id.fragment_inquiry_registration_email_edittext);
        // The report form fills in the user's email itself, and the wait lets that happen before
        // sending.
        waitUntil("the email is filled in", () -> email.getText().length() > 0);
        // The report screen must show the reported product's title.
        assertTrue(texts(screen(report)).contains("의심스러운 시계"));
        tap(withTag(screen(report), "REGISTRATION_COMPLETE_BUTTON"));
        waitUntil("the report is sent", report::isFinishing);
        assertEquals(string(R.string.common_inquiry_registration_complete), latestToast());
    }

    // ---- 41. Report a comment and a user ----

    @Test
    public void reportCommentAndSellerShop() {
        otherUser(true);
        String productId = sellProduct("중고 자켓", 70000, 1);
        // The comment is written by the seller, so the buyer sees it as another user's comment to
        // report.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_REGISTRATION, gson.toJson(new TxItemTypeCommentRegistrationData("products", productId, "연락주세요 외부링크")));
        app.getUserInfoData().init();
        MainActivity main = startSignedIn();
        backend.certify(app.getUserInfoData().getUserId());
        ProductViewActivity view = openProduct(main, "중고 자켓");
        tap(withTag(screen(view), "COMMENTVIEW_BUTTON"));
        CommentViewActivity comments = next(view, CommentViewActivity.class);
        RecyclerView list = comments.findViewById(R.id.fragment_comment_view_container);
        waitUntil("the comment shows", () -> listShows(list, "연락주세요 외부링크"));
        tap(withTag(row(list, "연락주세요 외부링크"), "REPORT_BUTTON"));
        InquiryRegistrationActivity report = openNext(comments, InquiryRegistrationActivity.class);
        assertTrue(texts(screen(report)).contains("연락주세요 외부링크"));
        EditText email = report.findViewById(R.id.fragment_inquiry_registration_email_edittext);
        waitUntil("the email is filled in", () -> email.getText().length() > 0);
        // The prefilled email is kept so it can be typed back after the two invalid attempts.
        String mine = email.getText().toString();
        // An empty email and then a malformed one each stop the send with their own error.
        type(email, "");
        tap(withTag(screen(report), "REGISTRATION_COMPLETE_BUTTON"));
        assertEquals(string(R.string.common_inquiry_email_empty), latestToast());
        type(email, "not-an-email");
        tap(withTag(screen(report), "REGISTRATION_COMPLETE_BUTTON"));
        assertEquals(string(R.string.common_inquiry_email_error), latestToast());
        type(email, mine);
        tap(withTag(screen(report), "REGISTRATION_COMPLETE_BUTTON"));
        waitUntil("the comment report is sent", report::isFinishing);
        assertEquals(string(R.string.common_inquiry_registration_complete), latestToast());

        // After the comment report, the same product screen opens the seller's shop to report the
        // seller.
        tap(withTag(screen(view), "WRITER_INFO_BUTTON"));
        UserShopActivity shop = openNext(view, UserShopActivity.class);
        waitUntil("the shop loads", () -> listShows((RecyclerView) shop.findViewById(R.id.fragment_user_shop_container), "중고 자켓"));
        tap(shop.findViewById(R.id.inner_view_header_user_shop_contents_report_btn));
        InquiryRegistrationActivity shopReport = openNext(shop, InquiryRegistrationActivity.class);
        EditText shopEmail = shopReport.findViewById(R.id.fragment_inquiry_registration_email_edittext);
        waitUntil("the email is filled in", () -> shopEmail.getText().length() > 0);
        tap(withTag(screen(shopReport), "REGISTRATION_COMPLETE_BUTTON"));
        waitUntil("the shop report is sent", shopReport::isFinishing);
        assertEquals(string(R.string.common_inquiry_registration_complete), latestToast());
    }
    // ---- 42. Share, and 45. the shared link opens the product ----

    @Test
    public void sharedLinkCopiedFromAProductOpensIt() {
        sellerWithProduct("공유할 램프", 12000, false);
        MainActivity main = startSignedIn();
        ProductViewActivity view = openProduct(main, "공유할 램프");
        // The left share button copies the link and confirms it with a toast. The copied text is
        // read back from the clipboard.
        tap(withTag(screen(view), "SHARE_LEFT_BUTTON"));
        settle();
        assertEquals("공유링크가 클립보드에 복사되었습니다.", latestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        tap(withTag(screen(view), "SHARE_RIGHT_BUTTON"));
        Intent chooser = waitForStart(view);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The right button opens a system chooser whose inner intent must carry the same link
        // text.
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Opening the copied link goes to the link screen, which finishes and has the running main
        // screen open the product.
        Activity notification = open(linkIntent(link));
        settle();
        assertTrue(notification.isFinishing());
        ProductViewActivity shared = openNext(main, ProductViewActivity.class);
        waitUntil("the shared product shows", () -> texts(screen(shared)).contains("공유할 램프"));
    }

    // ---- 43. KakaoTalk support ----

    @Test
    public void kakaoTalkSupportIsUnavailable() {
        sellerWithProduct("문의할 선풍기", 20000, false);
        MainActivity main = startSignedIn();
        usedPage(main);
        // No chat app is installed under Robolectric, so both support buttons fall back to the
        // not-installed toast.
        tap(usedView(main).findViewById(R.id.fragment_kakao_qna_button));
        assertEquals(string(R.string.common_kakaotalk_not_installed), latestToast());
        ProductViewActivity view = openProduct(main, "문의할 선풍기");
        // Clears earlier toasts so the second check cannot pass on the first button's toast.
        ShadowToast.reset();
        tap(withTag(screen(view), "KAKAO_QNA_VIEW"));
        assertEquals(string(R.string.common_kakaotalk_not_installed), latestToast());
    }

    // ---- 44. The seller's shop ----

    @Test
    public void visitSellerShopLikeThenHide() {
        sellerWithProduct("수제 도자기", 35000, false);
        MainActivity main = startSignedIn();
        ProductViewActivity view = openProduct(main, "수제 도자기");
        tap(withTag(screen(view), "WRITER_INFO_BUTTON"));
        UserShopActivity shop = openNext(view, UserShopActivity.class);
        RecyclerView products = shop.findViewById(R.id.fragment_user_shop_container);
        waitUntil("the shop lists the product", () -> listShows(products, "수제 도자기"));
        TextView likes = shop.findViewById(R.id.inner_view_header_user_shop_contents_like_cnt);
        tap(shop.findViewById(R.id.inner_view_header_user_shop_contents_like_area));
        // The like count must read exactly 1 after the single tap.
        waitUntil("the like counts", () -> likes.getText().toString().equals("1"));

        // Hiding the seller asks for confirmation. It then closes the shop, then the product
        // screen, and the seller's product leaves the used list.
        tap(shop.findViewById(R.id.inner_view_header_user_shop_contents_ignore_btn));
        confirmDialog(shop);
        waitUntil("the shop closes", shop::isFinishing);
        assertEquals(string(R.string.common_ignore_add_success), latestToast());
        returnResult(view, shop);
        waitUntil("the product screen closes", view::isFinishing);
        returnResult(main, view);
        RecyclerView list = shown(main, ShopUsedFragment.class).getView().findViewById(R.id.fragment_shop_used_container);
        settle();
        assertFalse("the hidden seller's product is gone", listShows(list, "수제 도자기"));
    }

    // ---- 45. Open a shared link ----

    /**
     * A shared product link as the system hands it to the app: the link made for the product as
     * ProductViewFragment makes it, resolved to the app's link screen.
     */
    private Intent sharedLink(String code) {
        // The product code and the product type ride as query parameters in the deep link.
        Uri deepLink = Uri.parse("https://marketapp.example/share?code=" + code + "&type=product");
        // The short link is read from the task's result at once, without waiting on the task.
        return linkIntent(FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(deepLink)
                .setDomainUriPrefix("https://link.marketapp.example").buildShortDynamicLink().getResult().getShortLink().toString());
    }

    /** The link opened elsewhere (a browser, a chat), resolved through the app's filters to its link screen. */
    private Intent linkIntent(String link) {
        // BROWSABLE matches how a browser or chat opens the link, so only filters that accept
        // browser links resolve it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves through the manifest's intent filters, which must route the link to
        // NotificationActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the app handles the link", handler);
        assertEquals(NotificationActivity.class.getName(), handler.activityInfo.name);
        // Made explicit, so the test opens the very activity that resolution chose.
        intent.setClassName(app, handler.activityInfo.name);
        return intent;
    }

    @Test
    public void sharedLinkOpensTheProduct() {
        String id = sellerWithProduct("링크로 온 의자", 18000, false);
        // A user is signed up but the app is not started, so the link opens a cold start through
        // the intro and then the main screen.
        signedUpUser("durian-pass1!");
        Activity notification = open(sharedLink(id));
        settle();
        assertTrue(notification.isFinishing());
        Activity intro = openNext(notification, IntroActivity.class);
        MainActivity main = next(intro, MainActivity.class);
        ProductViewActivity view = next(main, ProductViewActivity.class);
        waitUntil("the linked product shows", () -> texts(screen(view)).contains("링크로 온 의자"));

        // An empty product code must start nothing from the main screen.
        open(sharedLink(""));
        settle();
        assertNull("an empty code opens nothing", shadowOf(main).peekNextStartedActivity());
    }

    // ---- 39 / 40. Another user's comment and reply ----

    @Test
    public void othersCommentAndReplyOfferNoEditOrDelete() {
        otherUser(true);
        String productId = sellProduct("가죽 지갑", 40000, 1);
        // The seller comments and then replies to that comment, so both entries belong to another
        // user than the buyer.
        DataItemTypeBaseData comment = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_COMMENT_REGISTRATION, gson.toJson(new TxItemTypeCommentRegistrationData("products", productId, "직거래 되나요?")));
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_REPLY_REGISTRATION, gson.toJson(
                new com.taldadex.durian.DataModule.TxItemTypeReplyRegistrationData("products", productId, comment.getId(), "주말에만 됩니다")));
        app.getUserInfoData().init();
        MainActivity main = startSignedIn();
        backend.certify(app.getUserInfoData().getUserId());
        ProductViewActivity view = openProduct(main, "가죽 지갑");
        tap(withTag(screen(view), "COMMENTVIEW_BUTTON"));
        CommentViewActivity comments = next(view, CommentViewActivity.class);
        RecyclerView list = comments.findViewById(R.id.fragment_comment_view_container);
        // The reply shows in the comment list as well, so the rows of both the comment and the
        // reply are checked there.
        waitUntil("the reply shows", () -> listShows(list, "주말에만 됩니다"));
        assertNoEditOrDelete(row(list, "직거래 되나요?"));
        assertNoEditOrDelete(row(list, "주말에만 됩니다"));

        tap(withTag(row(list, "직거래 되나요?"), "REPLY_BUTTON"));
        ReplyViewActivity replies = openNext(comments, ReplyViewActivity.class);
        RecyclerView replyList = replies.findViewById(R.id.fragment_reply_view_container);
        waitUntil("the reply shows", () -> listShows(replyList, "주말에만 됩니다"));
        // The reply screen shows the parent comment as a row too, and it also must not offer edit
        // or delete.
        assertNoEditOrDelete(row(replyList, "직거래 되나요?"));
        assertNoEditOrDelete(row(replyList, "주말에만 됩니다"));
    }

    /**
     * withTag must still find both buttons in the row; they only have to be not shown.
     */
    private void assertNoEditOrDelete(View row) {
        assertFalse("edit shows on " + texts(row), withTag(row, "EDIT_BUTTON").isShown());
        assertFalse("delete shows on " + texts(row), withTag(row, "DELETE_BUTTON").isShown());
    }
}
