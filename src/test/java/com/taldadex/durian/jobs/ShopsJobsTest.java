/*
 * Drives the app's wholesale and global shop screens end to end under Robolectric, as a user
 * would. It seeds operator products into the test backend, then taps through lists, search,
 * product pages, buy sheets, both carts and the order screen. Helpers find views by tag or by
 * shown text, scroll lists until a row appears, and pass results back between activities.
 * Assertions check what screens show and toast, the intents they start, the cart rows kept in
 * Realm for the signed-in user, and the transactions, payments and wallet the backend reports
 * through request. Steps must come in order: a product page before its buy sheet, a cart before
 * its pay button, and a loaded order screen before its payment button.
 */
package com.taldadex.durian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.badgeview.BadgeView;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.CartViewActivity;
import com.taldadex.durian.Activities.CommentViewActivity;
import com.taldadex.durian.Activities.GlobalProductOrderActivity;
import com.taldadex.durian.Activities.GlobalProductViewActivity;
import com.taldadex.durian.Activities.GlobalSearchCategoryActivity;
import com.taldadex.durian.Activities.GlobalShopImageZoomViewerActivity;
import com.taldadex.durian.Activities.GlobalShopSearchViewActivity;
import com.taldadex.durian.Activities.GlobalTossPaymentWebViewActivity;
import com.taldadex.durian.Activities.IntentData.GlobalProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.SearchViewActivity;
import com.taldadex.durian.Activities.WholesaleCartViewActivity;
import com.taldadex.durian.Activities.WholesaleProductViewActivity;
import com.taldadex.durian.Activities.WholesaleShopSearchViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Cart.realm.CartData;
import com.taldadex.durian.Cart.realm.WholesaleCartData;
import com.taldadex.durian.Containers.CommunityContainer;
import com.taldadex.durian.Containers.ShopContainer;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypePaymentData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.TxItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.TxItemTypeAddressRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeUnipassRegistrationData;
import com.taldadex.durian.Fragments.GlobalShopFragment;
import com.taldadex.durian.Fragments.WholesaleShopFragment;
import com.taldadex.durian.R;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Wholesale (Shop tab page 0) and the global shop (Community tab page 0): browse,
 * search, view and buy, the two carts (kept in the Realm stand-in) and the checkout.
 */
public class ShopsJobsTest extends AppTestCase {

    /**
     * One option group with two values, in the form the operator writes into global_option_type.
     * chooseOption(sheet, 0) picks the first value and chooseOption(sheet, 1) the second. Order,
     * cart and transaction assertions expect the option as title, space, hyphen, space, value.
     */
    private static final String COLOURS = "[{\"opt_title\":\"색상\",\"opt_array\":[\"흰색\",\"검정\"]}]";

    /** Product categories as the backend's app codes number them. */
    private static final int FASHION = 2;
    /**
     * Seeded with categoryName("BEAUTY") in the tests: a BEAUTY product is the one expected after
     * the beauty category is tapped, while FASHION products are expected to be absent.
     */
    private static final int BEAUTY = 9;

    /**
     * Serializes the request objects for addAddress, addUnipass and the deposit into the JSON
     * bodies handed to request.
     */
    private final Gson gson = new Gson();

    /** A product the operator lists in a market (5 global, 6 wholesale); options as the operator writes them. */
    private String operatorProduct(int marketType, String title, int price, int quantity, int minQuantity, String options) {
        // Defaults the category to FASHION, so products made through this overload are the ones a
        // beauty filter must leave out.
        return operatorProduct(marketType, FASHION, title, price, quantity, minQuantity, options);
    }

    private String operatorProduct(int marketType, int category, String title, int price, int quantity, int minQuantity,
                                   String options) {
        // Puts a seller user record first and uses the id the backend returns as the product's
        // user_id, so each product made here has a seller for the product screen to load.
        String seller = backend.put("users", "{\"uid\":\"operator\",\"tag\":\"두리안도매\",\"certi_auth\":1}");
        // Builds the product JSON by concatenation. The options string has its quotes escaped
        // because it sits as a JSON string inside the product: COLOURS is stored with each quote
        // written as backslash-quote. Section follows the market type (11 for 5, otherwise 1).
        // Each product gets one image, no detail images and no request info. Returns the id the
        // backend assigns, which tests compare with order lines and cart rows.
        return backend.put("products", "{\"market_type\":" + marketType + ",\"trade_type\":1,\"section\":"
                + (marketType == 5 ? 11 : 1) + ",\"category\":" + category
                + ",\"user_id\":\"" + seller + "\",\"title\":\"" + title
                + "\",\"desc\":\"" + title + " 설명\",\"price\":" + price + ",\"currency_code\":4,\"quantity\":" + quantity
                + ",\"min_quantity\":" + minQuantity + ",\"delivery_type\":4,\"delivery_cost\":0,\"location\":\"\","
                + "\"bargain_yn\":\"N\",\"trade_state\":1,\"state\":1,\"global_option_type\":\"" + options.replace("\"", "\\\"")
                + "\",\"global_currency_type\":\"KRW\",\"global_original_desc\":\"Original text of " + title
                + "\",\"global_site_type\":\"ama\",\"global_reg_use\":\"Y\","
                + "\"img\":[{\"path\":\"https://api.example/files/product.png\",\"order\":0}],\"detail_img\":[],\"req_list\":[],"
                + "\"up_date\":\"2030-01-01T00:00:00.000+0000\",\"up_reg_date\":\"2030-01-01T00:00:00.000+0000\"}");
    }

    // ---- Driving the screens ----

    private static View root(Activity activity) {
        // Searches start from the decor view, so they cover the whole window, toolbar included.
        return activity.getWindow().getDecorView();
    }

    /** Taps the shown view with the tag. */
    private void tap(View root, String tag) {
        // Only visible views are searched, and the first match in depth-first order is tapped, so
        // the earliest view in the tree with that tag wins.
        View view = shownWith(root, tag, null);
        assertNotNull("a shown view tagged " + tag, view);
        tap(view);
    }

    /** Taps the shown text (a button's word) where a user taps: its nearest clickable view. */
    private void tapText(View root, String text) {
        View view = shownWith(root, null, text);
        assertNotNull("a shown text " + text, view);
        // Text usually sits in a non-clickable TextView inside a button or row, so the walk climbs
        // parents until one accepts clicks. A label that is clickable itself is tapped directly.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The first shown view under root with the tag, or with the text when tag is null. */
    private static View shownWith(View view, String tag, String text) {
        // A hidden view ends the search of its whole subtree. A matching child of a GONE or
        // INVISIBLE parent is therefore never returned, which keeps tests from tapping what a user
        // cannot see.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A non-null tag alone decides the match. Text is compared only when the tag is null, and
        // then exactly against a TextView's whole text, so "30,000" would not match a view reading
        // "30,000원".
        if (tag != null ? tag.equals(view.getTag())
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Children are visited in index order, depth first, and the first hit is returned at once.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWith(((ViewGroup) view).getChildAt(i), tag, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list as a user does until a row shows the text, and taps that row. */
    private void tapRow(RecyclerView list, String text) {
        // The condition scrolls the list another 300 px each time it finds no row, so repeated
        // checks walk down the list until the row is attached.
        waitUntil("a row shows " + text, () -> shows(list, text));
        // The row is looked up again after waiting, because scrolling may have attached it as a
        // different child.
        tap(row(list, text));
    }

    /** Whether a row shows the text once the list is scrolled as a user scrolls it. */
    private static boolean shows(RecyclerView list, String text) {
        // A RecyclerView only holds attached rows, so a row further down is found only after
        // scrolling. Each call scrolls 300 px down when the row is missing.
        if (row(list, text) == null) {
            list.scrollBy(0, 300);
        }
        // Checking again after the scroll lets a row brought into view by this very call count at
        // once.
        return row(list, text) != null;
    }

    private String categoryName(String name) {
        // Looks up the label the app shows for a category key in code group 12021, in the current
        // language. Tests therefore tap categories by key instead of by a fixed word.
        return app.getAppCodeData().getProduct().getLocalName(12021, name, app.getCurrentLanguage());
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // In an ExpandableListView every child counts as a row. Elsewhere only children tagged
            // HOLDER count, so other children such as headers are skipped. The match is a
            // substring test on the row's gathered text, so an option value also finds its cart
            // row.
            if ((list instanceof ExpandableListView || "HOLDER".equals(child.getTag())) && texts(child).contains(text)) {
                return child;
            }
        }
        // Null when no attached child matches. Callers either assert on it or use the null to show
        // that a product was filtered out.
        return null;
    }

    /** The buy sheet showing now. */
    private static View sheet() {
        // The sheet is taken to be the dialog showing now, and the test fails when none is
        // showing.
        Dialog sheet = dialog();
        assertNotNull("the buy sheet shows", sheet);
        return sheet.getWindow().getDecorView();
    }

    /** Picks the option at that place in the sheet's option list (the list's first row is its hint). */
    private static void chooseOption(View sheet, int option) {
        ((Spinner) sheet.findViewById(R.id.xml_row_global_shop_option_spinner)).setSelection(option + 1);
        // Positions are shifted by one for the hint row, so option 1 selects spinner position 2,
        // the second COLOURS value. Idling the main looper lets the selection callback run before
        // the sheet's button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order the screen started: the lines it hands to the order screen. */
    private static ArrayList<GlobalProductOrderIntentData> startedOrder(Activity from) {
        // getNextStartedActivity takes the intent off the queue. A later call in the same test
        // sees the next started screen or null, and tests use that null to show nothing was
        // ordered.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the order screen was started", intent);
        // The buy sheet and both carts' pay buttons must all lead to the same order screen.
        assertEquals(GlobalProductOrderActivity.class.getName(), intent.getComponent().getClassName());
        // The lines travel as a parcelable list under ProductOrderData. Tests read only the first
        // line, as each order here holds one product.
        return intent.getParcelableArrayListExtra("ProductOrderData");
    }

    private MainActivity startSignedInOn(int tab) {
        MainActivity main = startSignedIn();
        // The tab is used as a view id in the main screen. 1 means staying where sign-in lands, so
        // only other tabs are tapped and then settled.
        if (tab != 1) {
            tap(main.findViewById(tab));
            settle();
        }
        return main;
    }

    /** From the shop tab's wholesale page, the product with that title, opened. */
    private WholesaleProductViewActivity openWholesaleProduct(MainActivity main, String title) {
        // The list is found inside the shown WholesaleShopFragment, so this needs the Shop tab's
        // first page on screen.
        tapRow(shown(main, WholesaleShopFragment.class).getView().findViewById(R.id.fragment_shop_used_container), title);
        WholesaleProductViewActivity view = openNext(main, WholesaleProductViewActivity.class);
        // The buy button shows only once the product has loaded, so its presence marks the page as
        // ready for the next tap.
        waitUntil("the product shows", () -> shownWith(root(view), "BUY_NOW_BUTTON", null) != null);
        return view;
    }

    /** From the community tab's global page, the product with that title, opened. */
    private GlobalProductViewActivity openGlobalProduct(MainActivity main, String title) {
        // The same path as openWholesaleProduct, starting from the GlobalShopFragment, which the
        // Community tab must be showing.
        tapRow(shown(main, GlobalShopFragment.class).getView().findViewById(R.id.fragment_shop_used_container), title);
        GlobalProductViewActivity view = openNext(main, GlobalProductViewActivity.class);
        waitUntil("the product shows", () -> shownWith(root(view), "BUY_NOW_BUTTON", null) != null);
        return view;
    }

    /** The cart screen opened from the toolbar's cart button, once its rows are checked against the server. */
    private <T extends Activity> T openCart(MainActivity main, Class<T> cartClass, String title) {
        // CART_BUTTON is looked up across main's whole window. The page shown decides which cart
        // opens, so the caller names the expected class.
        tap(root(main), "CART_BUTTON");
        T cart = openNext(main, cartClass);
        // Waiting for the title and then settling lets the cart finish checking its rows before
        // quantities, totals or toasts are read.
        waitUntil("the cart shows " + title, () -> texts(root(cart)).contains(title));
        settle();
        return cart;
    }

    /**
     * The toolbar's search box is seen, and the cart button beside it, within the screen, holds
     * the cart's count badge.
     */
    private static void searchBoxBesideCartBadge(View container, int searchBox) {
        // The search box must be seen and not just present, so a toolbar that lays it out off
        // screen fails here.
        assertTrue("the search box is seen", seen(container.findViewById(searchBox)));
        ViewGroup cart = container.findViewById(R.id.component_toolbar_cart_button);
        // The badge is taken to be the cart button's last child. A width above zero shows it was
        // laid out and not merely added.
        View badge = cart.getChildAt(cart.getChildCount() - 1);
        assertTrue("the cart button holds the badge", badge instanceof BadgeView && badge.getWidth() > 0);
        int[] at = new int[2];
        cart.getLocationOnScreen(at);
        // The button's right edge (x plus width) must not pass the window width. A search box that
        // pushes the cart button off screen fails this check.
        assertTrue("the cart button is within the screen", at[0] + cart.getWidth() <= cart.getRootView().getWidth());
    }

    /** The cart row that shows the text, and the view in it with the id. */
    private static View inCartRow(Activity cart, String text, int id) {
        // Cart rows live in an ExpandableListView, where row accepts any child. The text can be a
        // product title or an option value that tells two rows of one product apart.
        View row = row((ViewGroup) cart.findViewById(R.id.cart_expandablelistview), text);
        assertNotNull("a cart row shows " + text, row);
        return row.findViewById(id);
    }

    private <T extends RealmObject> List<T> cartRows(Class<T> rowClass) {
        Realm realm = Realm.getDefaultInstance();
        // Only rows whose cartUserid is the signed-in user's id are read. They are copied into a
        // list before the instance closes.
        List<T> rows = new ArrayList<>(realm.where(rowClass).equalTo("cartUserid", app.getUserInfoData().getUserId()).findAll());
        realm.close();
        return rows;
    }

    /** A string as the app shows it (the HTML ones as their text). */
    private String string(int id, Object... args) {
        // Resource strings with HTML markup are reduced to plain text so they compare equal to
        // toasts and shown text. Any args fill the format placeholders first, as with the quantity
        // "2" in the minimum-quantity message.
        return Html.fromHtml(app.getString(id, args), Html.FROM_HTML_MODE_LEGACY).toString();
    }

    private List<DataItemTypeTransactionData> transactions() {
        // An empty JSON body asks for the signed-in user's transactions. Checkout tests read their
        // count, product, option and step.
        return request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, "{}");
    }

    private void addAddress() {
        // Registers one delivery address for the signed-in user through the app's own request
        // path, so an order screen opened later finds it.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_REGISTRATION, gson.toJson(new TxItemTypeAddressRegistrationData(410, "집", "홍길동", "01012345678", "06000", "서울특별시 강남구 예시로 2", 1)));
    }

    private void addUnipass() {
        // Registers one customs code for the signed-in user. A global order screen opened
        // afterwards loads it instead of showing the area for adding one.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_REGISTRATION, gson.toJson(new TxItemTypeUnipassRegistrationData("홍길동", "P123456789012", 1)));
    }

    // ---- Wholesale (Shop tab page 0) ----

    /**
     * The wholesale page lists the operator's wholesale products, a category narrows the
     * list (the new-products row shows for all categories only), and a row opens the product.
     */
    @Test
    public void browseWholesale() {
        // Socks are FASHION with stock 50 and minimum 10. The lipstick below is BEAUTY, so only
        // the lipstick should remain under the beauty filter.
        operatorProduct(6, "도매 양말 100켤레", 30000, 50, 10, "");
        operatorProduct(6, BEAUTY, "도매 립스틱 세트", 15000, 20, 1, "");
        MainActivity main = startSignedIn();
        WholesaleShopFragment page = shown(main, WholesaleShopFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.fragment_shop_used_container);
        View newProducts = page.getView().findViewById(R.id.fragment_shop_used_new_product_layout);
        // Category labels are matched by their shown text, taken from categoryName.
        tapText(page.getView(), categoryName("BEAUTY"));
        waitUntil("the beauty product shows", () -> shows(list, "도매 립스틱 세트"));
        // The FASHION product must not be attached once the beauty filter applies.
        assertNull(row(list, "도매 양말 100켤레"));
        // Under a single category, the new-products area is GONE and its title is not seen either.
        assertEquals(View.GONE, newProducts.getVisibility());
        assertFalse("the new-products title goes with its row", seen(page.getView(), string(R.string.holder_realtime_products)));

        // Scrolls far back up, undoing the scrolling done while looking for rows, before the ALL
        // label is tapped.
        list.scrollBy(0, -100000);
        tapText(page.getView(), categoryName("ALL"));
        waitUntil("every product shows", () -> shows(list, "도매 양말 100켤레"));
        // With all categories the new-products area shows again.
        assertEquals(View.VISIBLE, newProducts.getVisibility());

        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 양말 100켤레");
        String shown = texts(root(view));
        // Price shows with a thousands separator and stock as remaining quantity, matching the
        // seeded 30000 and 50.
        assertTrue(shown, shown.contains("도매 양말 100켤레") && shown.contains("30,000") && shown.contains("남은 수량 50"));
    }

    /** The header's search opens the wholesale search, where a keyword finds the product. */
    @Test
    public void searchWholesale() {
        operatorProduct(6, "도매 우산 묶음", 9000, 20, 1, "");
        MainActivity main = startSignedIn();
        // The wholesale page's centre search view opens the wholesale search screen, not the
        // general one.
        tap(shown(main, WholesaleShopFragment.class).getView().findViewById(R.id.component_toolbar_search_view_center));
        WholesaleShopSearchViewActivity search = openNext(main, WholesaleShopSearchViewActivity.class);
        type(search.findViewById(R.id.component_toolbar_search_view_edittext), "우산");
        // SEARCH_BUTTON is looked up across the search window, toolbar included.
        tap(root(search), "SEARCH_BUTTON");
        tapRow(search.findViewById(R.id.fragment_search_view_container), "도매 우산 묶음");
        WholesaleProductViewActivity view = openNext(search, WholesaleProductViewActivity.class);
        waitUntil("the product shows", () -> texts(root(view)).contains("도매 우산 묶음"));
    }

    /** Searching with no keyword says so and sends nothing. */
    @Test
    public void searchWholesaleNeedsAKeyword() {
        operatorProduct(6, "도매 장갑", 5000, 20, 1, "");
        MainActivity main = startSignedIn();
        tap(shown(main, WholesaleShopFragment.class).getView().findViewById(R.id.component_toolbar_search_view_center));
        WholesaleShopSearchViewActivity search = openNext(main, WholesaleShopSearchViewActivity.class);
        // Two spaces count as no keyword: the screen toasts common_search_empty and the seeded
        // product never shows.
        type(search.findViewById(R.id.component_toolbar_search_view_edittext), "  ");
        tap(root(search), "SEARCH_BUTTON");
        settle();
        assertEquals(string(R.string.common_search_empty), latestToast());
        assertFalse(texts(root(search)).contains("도매 장갑"));
    }

    /** Buying a wholesale product hands the chosen option and quantity to the order screen. */
    @Test
    public void buyWholesale() {
        String id = operatorProduct(6, "도매 티셔츠 묶음", 12000, 40, 2, COLOURS);
        MainActivity main = startSignedIn();
        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 티셔츠 묶음");
        tap(root(view), "BUY_NOW_BUTTON");
        View sheet = sheet();
        // Index 1 picks the second value. The counter is left alone, yet the order carries
        // quantity 2, which is the product's minimum.
        chooseOption(sheet, 1);
        tap(sheet, "BUY_NOW_BUTTON");
        GlobalProductOrderIntentData order = startedOrder(view).get(0);
        assertEquals(id, order.getProductId());
        assertEquals(2, order.getProductPurchaseQuantity());
        // The option reaches the order line as title, hyphen, value.
        assertEquals("색상 - 검정", order.getOptionValue());
    }

    /** An option not chosen, or fewer than the minimum, stops the purchase. */
    @Test
    public void buyWholesaleNeedsOptionAndMinimum() {
        operatorProduct(6, "도매 모자 묶음", 7000, 40, 3, COLOURS);
        MainActivity main = startSignedIn();
        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 모자 묶음");
        tap(root(view), "BUY_NOW_BUTTON");
        View sheet = sheet();
        // With no option chosen the buy is refused first, before the quantity is checked.
        tap(sheet, "BUY_NOW_BUTTON");
        assertEquals(string(R.string.str_global_shop_option_selected), latestToast());

        chooseOption(sheet, 0);
        // Typing 2 against a minimum of 3 must be refused with the shortage toast.
        type(sheet.findViewById(R.id.common_purchase_counter_textview), "2");
        tap(sheet, "BUY_NOW_BUTTON");
        assertEquals(string(R.string.common_product_shpping_purchase_counter_insufficient_quantity), latestToast());
        // Neither refused tap started a screen.
        assertNull(shadowOf(view).getNextStartedActivity());
    }

    /** The product's request info lists each entry once, also after a comment reloads the product. */
    @Test
    public void wholesaleRequestInfoOnceAfterReload() {
        String id = operatorProduct(6, "도매 노트 묶음", 5000, 20, 1, "");
        // A second put with the same _id gives the product exactly one request-info entry.
        backend.put("products", "{\"_id\":\"" + id + "\",\"req_list\":[{\"title\":\"원산지\",\"content\":\"국내산\"}]}");
        MainActivity main = startSignedIn();
        backend.certify(app.getUserInfoData().getUserId());
        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 노트 묶음");
        // A dialog is expected while the seller loads. Waiting until none shows keeps the comment
        // tap from landing under it.
        waitUntil("the seller is loaded", () -> dialog() == null);
        tap(root(view), "COMMENT_INPUT_BUTTON");
        // Waits for the comment screen's intent before openNext takes it.
        waitUntil("the comment screen is started", () -> shadowOf(view).peekNextStartedActivity() != null);
        CommentViewActivity comments = openNext(view, CommentViewActivity.class);
        type(comments.findViewById(R.id.fragment_comment_view_comment_input_edittext), "재입고 되나요?");
        tap(root(comments), "COMMENT_SEND_BUTTON");
        waitUntil("the comment is listed", () -> texts(comments.findViewById(R.id.fragment_comment_view_container)).contains("재입고 되나요?"));
        comments.onBackPressed();
        // Hands the comment screen's result back to the product view, which must then show the new
        // comment after reloading.
        returnResult(view, comments);
        waitUntil("the product shows the comment", () -> texts(root(view)).contains("재입고 되나요?"));

        tap(view.findViewById(R.id.xml_str_req_info_list_view_button));
        // After the reload the request list must hold one child. Two would mean the reload added
        // the entry again.
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.fragment_product_view_info_req_list_area)).getChildCount());
    }

    /**
     * The cart button's sheet puts the product, with its option and quantity, in the
     * wholesale cart; back on the Shop tab the cart's count shows beside the toolbar's search box,
     * which still opens search.
     */
    @Test
    public void addToWholesaleCart() {
        String id = operatorProduct(6, "도매 컵 세트", 8000, 30, 1, COLOURS);
        MainActivity main = startSignedIn();
        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 컵 세트");
        tap(root(view), "CART_BUTTON");
        View sheet = sheet();
        chooseOption(sheet, 0);
        // Minimum 1 plus one tap makes quantity 2, which the cart row stores as the string "2".
        tap(sheet.findViewById(R.id.common_purchase_counter_plus_button));
        // In the cart sheet, the confirming button also carries the BUY_NOW_BUTTON tag.
        tap(sheet, "BUY_NOW_BUTTON");
        assertEquals(string(R.string.str_global_shop_add_cart), latestToast());

        List<WholesaleCartData> rows = cartRows(WholesaleCartData.class);
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).getCartId());
        assertEquals("2", rows.get(0).getCartQuantity());
        assertEquals("색상 - 흰색", rows.get(0).getCartOption());
        // Wholesale rows store the site type "wholesale" even though the product was seeded with
        // another global_site_type.
        assertEquals("wholesale", rows.get(0).getCartSiteType());

        // Finishing the product screen returns to main. Settling lets the Shop tab lay out its
        // toolbar before the badge is measured.
        view.finish();
        settle();
        View shop = shown(main, ShopContainer.class).getView();
        searchBoxBesideCartBadge(shop, R.id.component_toolbar_shop_search_layout);
        // The Shop container's search layout opens the general search screen.
        tap(shop.findViewById(R.id.component_toolbar_shop_search_layout));
        openNext(main, SearchViewActivity.class);
    }

    /** An option not chosen, fewer than the minimum, and more than the stock stay out of the cart. */
    @Test
    public void wholesaleCartRefusesWhatCannotBeBought() {
        // Stock 3, minimum 2: quantity 1 is below the minimum, 2 fits once, and a second 2 would
        // need 4.
        operatorProduct(6, "도매 접시 세트", 6000, 3, 2, COLOURS);
        MainActivity main = startSignedIn();
        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 접시 세트");
        tap(root(view), "CART_BUTTON");
        View sheet = sheet();
        tap(sheet, "BUY_NOW_BUTTON");
        assertEquals(string(R.string.str_global_shop_option_selected), latestToast());

        chooseOption(sheet, 1);
        type(sheet.findViewById(R.id.common_purchase_counter_textview), "1");
        tap(sheet, "BUY_NOW_BUTTON");
        // The cart sheet has its own shortage message, and no row is stored.
        assertEquals(string(R.string.common_product_shpping_purchase_counter_insufficient_quantity_cart), latestToast());
        assertTrue(cartRows(WholesaleCartData.class).isEmpty());

        type(sheet.findViewById(R.id.common_purchase_counter_textview), "2");
        tap(sheet, "BUY_NOW_BUTTON");
        // The first tap stores 2. The second would bring the row to 4, above stock 3, so it is
        // refused and the row stays at 2.
        tap(sheet, "BUY_NOW_BUTTON");
        assertEquals(string(R.string.common_product_purchase_counter_maximum_error), latestToast());
        assertEquals("2", cartRows(WholesaleCartData.class).get(0).getCartQuantity());
    }

    /** The wholesale cart changes a quantity, deletes a row and orders what is checked. */
    @Test
    public void wholesaleCart() {
        String id = operatorProduct(6, "도매 수건 세트", 4000, 30, 1, COLOURS);
        MainActivity main = startSignedIn();
        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 수건 세트");
        tap(root(view), "CART_BUTTON");
        View sheet = sheet();
        chooseOption(sheet, 0);
        // The same product goes in twice with different options, giving two cart rows told apart
        // by their option values.
        tap(sheet, "BUY_NOW_BUTTON");
        chooseOption(sheet, 1);
        tap(sheet, "BUY_NOW_BUTTON");
        view.finish();

        WholesaleCartViewActivity cart = openCart(main, WholesaleCartViewActivity.class, "도매 수건 세트");
        // Deleting asks for confirmation, and OK in the dialog's window removes the second
        // option's row.
        tap(inCartRow(cart, "검정", R.id.item_chlid_delete));
        tap(dialog().getWindow().getDecorView(), "OK_BUTTON");
        // Raising the first option's row from 1 to 2 makes the pay button read 2 × 4,000 = 8,000.
        tap(inCartRow(cart, "흰색", R.id.item_chlid_add));
        assertTrue(texts(root(cart)), texts(root(cart)).contains("8,000원 결제하기"));
        assertTrue("the row is seen", seen(inCartRow(cart, "흰색", R.id.item_chlid_name)));
        assertTrue("the total is seen", seen(cart.findViewById(R.id.fragment_cart_view_tv_total_price)));
        // The pay label must reach a contrast ratio of at least 4.5 against its button's
        // background.
        assertTrue("the pay text reads on its button", contrastOn(cart.findViewById(R.id.fragment_cart_view_btn_go_to_pay_txt),
                cart.findViewById(R.id.fragment_cart_view_btn_go_to_pay)) >= 4.5);
        List<WholesaleCartData> rows = cartRows(WholesaleCartData.class);
        assertEquals(1, rows.size());
        // Only the first option's row remains, now at quantity 2.
        assertEquals("2", rows.get(0).getCartQuantity());

        // The checked row becomes the single order line, carrying product id, quantity and option.
        tap(cart.findViewById(R.id.fragment_cart_view_btn_go_to_pay));
        GlobalProductOrderIntentData order = startedOrder(cart).get(0);
        assertEquals(id, order.getProductId());
        assertEquals(2, order.getProductPurchaseQuantity());
        assertEquals("색상 - 흰색", order.getOptionValue());
    }

    /** The wholesale cart orders nothing above the stock, below the minimum, unchecked, or deleted by the operator. */
    @Test
    public void wholesaleCartKeepsToWhatCanBeBought() {
        // Stock and minimum are both 2, so the sheet adds a row of 2 and the cart can move it
        // neither up nor down.
        String id = operatorProduct(6, "도매 비누 세트", 3000, 2, 2, "");
        MainActivity main = startSignedIn();
        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 비누 세트");
        tap(root(view), "CART_BUTTON");
        tap(sheet(), "BUY_NOW_BUTTON");
        view.finish();

        WholesaleCartViewActivity cart = openCart(main, WholesaleCartViewActivity.class, "도매 비누 세트");
        // Plus would make 3, above stock 2. The toast names the stock.
        tap(inCartRow(cart, "도매 비누 세트", R.id.item_chlid_add));
        assertEquals(string(R.string.common_product_shpping_purchase_counter_maximum_error, "2"), latestToast());
        // Minus would make 1, below minimum 2. The stored row stays at 2.
        tap(inCartRow(cart, "도매 비누 세트", R.id.item_chlid_close));
        assertEquals(string(R.string.common_product_purchase_counter_min_quantity_error, "2"), latestToast());
        assertEquals("2", cartRows(WholesaleCartData.class).get(0).getCartQuantity());
        // Unchecking the only row leaves nothing to pay, so the pay button only toasts.
        tap(inCartRow(cart, "도매 비누 세트", R.id.item_chlid_check));
        tap(cart.findViewById(R.id.fragment_cart_view_btn_go_to_pay));
        assertEquals(string(R.string.cart_view_toolbar_cart_pay_empty_title), latestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        cart.finish();

        // With the product's state set to 2, tapping its row in a freshly opened cart reports the
        // product deleted and starts no screen.
        backend.put("products", "{\"_id\":\"" + id + "\",\"state\":2}");
        WholesaleCartViewActivity again = openCart(main, WholesaleCartViewActivity.class, "도매 비누 세트");
        tap(inCartRow(again, "도매 비누 세트", R.id.item_chlid_name));
        assertEquals(string(R.string.common_product_deleted), latestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    // ---- Global shop (Community tab page 0) ----

    /** The global page lists the operator's global products; a row opens the product. */
    @Test
    public void browseGlobalShop() {
        operatorProduct(5, "해외 캠핑 의자", 45000, 8, 1, "");
        // Starts signed in on the tab whose view id is 2, where the global page shows.
        MainActivity main = startSignedInOn(2);
        GlobalProductViewActivity view = openGlobalProduct(main, "해외 캠핑 의자");
        String shown = texts(root(view));
        // Price with its separator and the remaining stock match the seeded 45000 and 8.
        assertTrue(shown, shown.contains("해외 캠핑 의자") && shown.contains("45,000") && shown.contains("남은 수량 8"));
    }

    /**
     * The community toolbar's search box, seen beside the cart's badge, lists a category's
     * global products and finds one by keyword, which opens.
     */
    @Test
    public void searchGlobalShop() {
        String id = operatorProduct(5, "해외 텀블러", 25000, 8, 1, "");
        operatorProduct(5, BEAUTY, "해외 향수", 35000, 8, 1, "");
        MainActivity main = startSignedInOn(2);
        // The Community toolbar's search layout and cart badge are checked before search opens.
        searchBoxBesideCartBadge(shown(main, CommunityContainer.class).getView(), R.id.component_toolbar_search_layout);
        tap(root(main), "SEARCH_BUTTON");
        GlobalShopSearchViewActivity search = openNext(main, GlobalShopSearchViewActivity.class);
        // Tapping a category on the search screen opens a separate category list screen.
        tapText(root(search), categoryName("BEAUTY"));
        GlobalSearchCategoryActivity category = openNext(search, GlobalSearchCategoryActivity.class);
        RecyclerView categoryList = category.findViewById(R.id.fragment_search_category_container);
        waitUntil("the category lists its product", () -> shows(categoryList, "해외 향수"));
        // The FASHION tumbler is not listed under beauty.
        assertNull(row(categoryList, "해외 텀블러"));
        // Finishing the category screen leaves the search screen ready for a keyword search.
        category.finish();

        type(search.findViewById(R.id.component_toolbar_search_view_edittext), "텀블러");
        tap(root(search), "SEARCH_BUTTON");
        tapRow(search.findViewById(R.id.fragment_search_view_container), "해외 텀블러");
        // The keyword narrows the results: the perfume row is absent once the tumbler row shows.
        assertNull(row(search.findViewById(R.id.fragment_search_view_container), "해외 향수"));
        GlobalProductViewActivity view = openNext(search, GlobalProductViewActivity.class);
        // The product screen receives the product id inside the serializable ProductViewData
        // extra.
        assertEquals(id, ((ProductViewIntentData) view.getIntent().getSerializableExtra("ProductViewData")).getItemId());
        waitUntil("the product shows", () -> texts(root(view)).contains("해외 텀블러"));
    }

    /** Searching with no keyword says so and sends nothing. */
    @Test
    public void searchGlobalShopNeedsAKeyword() {
        operatorProduct(5, "해외 선글라스", 30000, 8, 1, "");
        MainActivity main = startSignedInOn(2);
        tap(root(main), "SEARCH_BUTTON");
        GlobalShopSearchViewActivity search = openNext(main, GlobalShopSearchViewActivity.class);
        // Nothing is typed, so an empty box is refused, just as spaces are on the wholesale side.
        tap(root(search), "SEARCH_BUTTON");
        settle();
        assertEquals(string(R.string.common_search_empty), latestToast());
        assertFalse(texts(root(search)).contains("해외 선글라스"));
    }

    /** The original text opens and copies, the guide image zooms, and buying hands the product to the order. */
    @Test
    public void viewGlobalProduct() {
        String id = operatorProduct(5, "해외 가방", 70000, 5, 1, "");
        MainActivity main = startSignedInOn(2);
        GlobalProductViewActivity view = openGlobalProduct(main, "해외 가방");
        // The original description stays hidden until ORI_DES_VIEW is tapped.
        assertFalse(texts(root(view)).contains("Original text of 해외 가방"));
        tap(root(view), "ORI_DES_VIEW");
        assertTrue(texts(root(view)).contains("Original text of 해외 가방"));
        // Copying puts exactly the original description into the clipboard's first item.
        tap(root(view), "ORI_DES_COPY_VIEW");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Original text of 해외 가방", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The first description image opens the zoom viewer, whose image view must be visible once
        // settled.
        tap(view.findViewById(R.id.fragment_product_view_description_img_1));
        GlobalShopImageZoomViewerActivity zoom = openNext(view, GlobalShopImageZoomViewerActivity.class);
        settle();
        assertEquals(View.VISIBLE, zoom.findViewById(R.id.fragment_product_view_luxury_content_img).getVisibility());

        // With no options and minimum 1, the sheet's defaults are enough to reach the order
        // screen.
        tap(root(view), "BUY_NOW_BUTTON");
        tap(sheet(), "BUY_NOW_BUTTON");
        assertEquals(id, startedOrder(view).get(0).getProductId());
    }

    /** The cart button's sheet puts the global product in the cart. */
    @Test
    public void addToGlobalCart() {
        String id = operatorProduct(5, "해외 지갑", 40000, 5, 1, COLOURS);
        MainActivity main = startSignedInOn(2);
        GlobalProductViewActivity view = openGlobalProduct(main, "해외 지갑");
        tap(root(view), "CART_BUTTON");
        View sheet = sheet();
        chooseOption(sheet, 1);
        tap(sheet, "BUY_NOW_BUTTON");
        assertEquals(string(R.string.str_global_shop_add_cart), latestToast());

        List<CartData> rows = cartRows(CartData.class);
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).getCartId());
        // No counter tap, so the quantity stays at the minimum of 1.
        assertEquals("1", rows.get(0).getCartQuantity());
        assertEquals("색상 - 검정", rows.get(0).getCartOption());
        // Global rows keep the product's own global_site_type.
        assertEquals("ama", rows.get(0).getCartSiteType());
    }

    /** An option not chosen, and more than the stock, stay out of the cart. */
    @Test
    public void globalCartRefusesWhatCannotBeBought() {
        // Stock 2, minimum 1: plus makes 2, the first add stores it, and a second add would make
        // 4, so it is refused.
        operatorProduct(5, "해외 벨트", 20000, 2, 1, COLOURS);
        MainActivity main = startSignedInOn(2);
        GlobalProductViewActivity view = openGlobalProduct(main, "해외 벨트");
        tap(root(view), "CART_BUTTON");
        View sheet = sheet();
        tap(sheet, "BUY_NOW_BUTTON");
        assertEquals(string(R.string.str_global_shop_option_selected), latestToast());
        // The refused add without an option stores no row.
        assertTrue(cartRows(CartData.class).isEmpty());

        chooseOption(sheet, 0);
        tap(sheet.findViewById(R.id.common_purchase_counter_plus_button));
        tap(sheet, "BUY_NOW_BUTTON");
        tap(sheet, "BUY_NOW_BUTTON");
        assertEquals(string(R.string.common_product_purchase_counter_maximum_error), latestToast());
        assertEquals("2", cartRows(CartData.class).get(0).getCartQuantity());
    }

    /** The global cart changes a quantity, deletes a row and orders what is checked. */
    @Test
    public void globalCart() {
        String id = operatorProduct(5, "해외 시계", 90000, 5, 1, COLOURS);
        MainActivity main = startSignedInOn(2);
        GlobalProductViewActivity view = openGlobalProduct(main, "해외 시계");
        tap(root(view), "CART_BUTTON");
        View sheet = sheet();
        chooseOption(sheet, 0);
        tap(sheet, "BUY_NOW_BUTTON");
        chooseOption(sheet, 1);
        tap(sheet, "BUY_NOW_BUTTON");
        view.finish();

        CartViewActivity cart = openCart(main, CartViewActivity.class, "해외 시계");
        // The first option's row is deleted and the second raised to 2, so the total reads 2 ×
        // 90,000 = 180,000.
        tap(inCartRow(cart, "흰색", R.id.item_chlid_delete));
        tap(dialog().getWindow().getDecorView(), "OK_BUTTON");
        tap(inCartRow(cart, "검정", R.id.item_chlid_add));
        assertTrue(texts(root(cart)), texts(root(cart)).contains("180,000원 결제하기"));
        assertTrue("the row is seen", seen(inCartRow(cart, "검정", R.id.item_chlid_name)));
        assertTrue("the total is seen", seen(cart.findViewById(R.id.fragment_cart_view_tv_total_price)));
        List<CartData> rows = cartRows(CartData.class);
        assertEquals(1, rows.size());
        assertEquals("2", rows.get(0).getCartQuantity());

        tap(cart.findViewById(R.id.fragment_cart_view_btn_go_to_pay));
        GlobalProductOrderIntentData order = startedOrder(cart).get(0);
        assertEquals(id, order.getProductId());
        assertEquals(2, order.getProductPurchaseQuantity());
        assertEquals("색상 - 검정", order.getOptionValue());
    }

    /** The global cart orders nothing above the stock, below the minimum, or unchecked. */
    @Test
    public void globalCartKeepsToWhatCanBeBought() {
        operatorProduct(5, "해외 양초", 15000, 2, 2, "");
        MainActivity main = startSignedInOn(2);
        GlobalProductViewActivity view = openGlobalProduct(main, "해외 양초");
        tap(root(view), "CART_BUTTON");
        tap(sheet(), "BUY_NOW_BUTTON");
        view.finish();

        CartViewActivity cart = openCart(main, CartViewActivity.class, "해외 양초");
        // Plus would exceed stock 2. Unlike the wholesale cart, this message carries no stock
        // argument.
        tap(inCartRow(cart, "해외 양초", R.id.item_chlid_add));
        assertEquals(string(R.string.common_product_purchase_counter_maximum_error), latestToast());
        tap(inCartRow(cart, "해외 양초", R.id.item_chlid_close));
        // Minus would fall below minimum 2, and the toast names the minimum.
        assertEquals(string(R.string.common_product_purchase_counter_min_quantity_error, "2"), latestToast());
        assertEquals("2", cartRows(CartData.class).get(0).getCartQuantity());
        tap(inCartRow(cart, "해외 양초", R.id.item_chlid_check));
        tap(cart.findViewById(R.id.fragment_cart_view_btn_go_to_pay));
        assertEquals(string(R.string.cart_view_toolbar_cart_pay_empty_title), latestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /**
     * The wholesale cart's order is paid from the wallet (no customs code or agreements are
     * asked): the backend holds the paid transaction with its option, the wallet is charged and
     * the bought row leaves the cart.
     */
    @Test
    public void checkoutWholesaleOrder() {
        String id = operatorProduct(6, "도매 앞치마 묶음", 20000, 10, 1, COLOURS);
        MainActivity main = startSignedIn();
        addAddress();
        // A deposit of 50000 is registered and then confirmed by the backend, so the wallet has
        // funds to pay.
        DataItemTypeBaseData deposit = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, gson.toJson(new TxItemTypeAccountDepositData("홍길동", 4, 50000)));
        backend.confirmDeposit(deposit.getId());
        WholesaleProductViewActivity view = openWholesaleProduct(main, "도매 앞치마 묶음");
        tap(root(view), "CART_BUTTON");
        View sheet = sheet();
        chooseOption(sheet, 0);
        tap(sheet, "BUY_NOW_BUTTON");
        view.finish();
        WholesaleCartViewActivity cart = openCart(main, WholesaleCartViewActivity.class, "도매 앞치마 묶음");
        tap(cart.findViewById(R.id.fragment_cart_view_btn_go_to_pay));
        // loadedOrder waits only for the address here, since it skips the customs check whenever
        // that area is GONE.
        GlobalProductOrderActivity order = loadedOrder(openNext(cart, GlobalProductOrderActivity.class));

        // The wallet payment is chosen by its shown label. No agreement boxes are ticked, unlike
        // on a global order.
        tapText(root(order), app.getString(R.string.fragment_product_order_payment_select_durian_title));
        tap(root(order), "PAYMENT_COMPLETE_BUTTON");
        // The order screen finishing marks the payment as done.
        waitUntil("the order is done", order::isFinishing);
        settle();
        assertEquals(string(R.string.common_global_product_order_complete), latestToast());

        List<DataItemTypeTransactionData> bought = transactions();
        assertEquals(1, bought.size());
        assertEquals(id, bought.get(0).getProductId());
        assertEquals("색상 - 흰색", bought.get(0).getOption_value());
        DataItemTypeWalletData wallet = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, "{\"currency_code\":\"4\"}");
        // 50,000 deposited minus one item at 20,000 leaves 30,000 available.
        assertEquals(30000, wallet.getAvailable(), 0);
        // The bought row has left the wholesale cart.
        assertTrue(cartRows(WholesaleCartData.class).isEmpty());
    }

    /**
     * On a global order: the agreements, a delivery address, a customs code, and a
     * product still on sale are needed before anything is ordered.
     */
    @Test
    public void checkoutNeedsAgreementsAddressCustomsCodeAndAProductOnSale() {
        String id = operatorProduct(5, "해외 헤드폰", 60000, 10, 1, "");
        MainActivity main = startSignedInOn(2);
        GlobalProductViewActivity view = openGlobalProduct(main, "해외 헤드폰");
        GlobalProductOrderActivity order = buyNow(view);
        // With nothing ticked, the first refusal is the agreements.
        tap(root(order), "PAYMENT_COMPLETE_BUTTON");
        assertEquals(string(R.string.common_signup_agreement_empty), latestToast());
        tap(root(order), "AGREE_NOTICE_CHECK_BUTTON");
        tap(root(order), "AGREE_INFO_OVERSEAS_CHECK_BUTTON");
        // With both agreements ticked, the next refusal is the missing address.
        tap(root(order), "PAYMENT_COMPLETE_BUTTON");
        assertEquals(string(R.string.common_product_order_address_error), latestToast());

        addAddress();
        // A fresh order screen is opened after adding the address, and loadedOrder waits for it to
        // load the new entry.
        order.finish();
        order = agreedOrder(view);
        tap(root(order), "PAYMENT_COMPLETE_BUTTON");
        assertEquals(string(R.string.common_product_order_unipass_error), latestToast());

        addUnipass();
        // trade_state 2 on the product makes the final attempt refused as not purchasable.
        backend.put("products", "{\"_id\":\"" + id + "\",\"trade_state\":2}");
        order.finish();
        order = agreedOrder(view);
        tap(root(order), "PAYMENT_COMPLETE_BUTTON");
        settle();
        assertEquals(string(R.string.common_product_order_purchase_not_possible_error), latestToast());
        // None of the refused attempts left a transaction.
        assertTrue(transactions().isEmpty());
    }

    /** Leaving the Toss Pay page unpaid cancels the order and its payment. */
    @Test
    public void tossOrderLeftUnpaidIsCancelledWithItsPayment() {
        operatorProduct(5, "해외 스피커", 60000, 10, 1, "");
        MainActivity main = startSignedInOn(2);
        addAddress();
        addUnipass();
        GlobalProductOrderActivity order = agreedOrder(openGlobalProduct(main, "해외 스피커"));
        // Chooses the web payment option by its shown label.
        tapText(root(order), string(R.string.fragment_product_order_payment_select_toss_title));
        tap(root(order), "PAYMENT_COMPLETE_BUTTON");
        waitUntil("the Toss Pay page opens", () -> shadowOf(order).peekNextStartedActivity() != null);
        GlobalTossPaymentWebViewActivity page = openNext(order, GlobalTossPaymentWebViewActivity.class);
        // Backs out of the payment page without paying.
        tap(root(page), "BACK_BUTTON");
        // Hands the page's result back to the order screen, which must then cancel the order.
        returnResult(order, page);
        waitUntil("the order is cancelled", () -> string(R.string.common_transaction_toss_statement_cancel_done).equals(latestToast()));
        // The transaction's step must equal the code named CANCEL in code group 21011.
        assertEquals(app.getAppCodeData().getTransaction().getCode(21011, "CANCEL"), transactions().get(0).getStep());
        List<DataItemTypePaymentData> payments = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_LIST, "{\"page\":\"1\"}");
        assertEquals(1, payments.size());
        // Exactly one payment exists, and its process is the CANCEL code of group 38011.
        assertEquals(app.getAppCodeData().getPayment().getCode(38011, "CANCEL"), payments.get(0).getProcess());
    }

    /** The order screen the product's buy button opens, loaded. */
    private GlobalProductOrderActivity buyNow(Activity view) {
        // The sheet's defaults are used, so this only suits products without options whose minimum
        // the default meets.
        tap(root(view), "BUY_NOW_BUTTON");
        tap(sheet(), "BUY_NOW_BUTTON");
        return loadedOrder(openNext(view, GlobalProductOrderActivity.class));
    }

    /** The order screen once it has loaded the user's address and (for a global order) customs code. */
    private GlobalProductOrderActivity loadedOrder(GlobalProductOrderActivity order) {
        // Each area counts as loaded either way: a registered entry fills the recipient text, and
        // no entry shows the control area for adding one. A GONE customs area counts as loaded, as
        // on a wholesale order.
        waitUntil("the order loads the address and customs code", () ->
                loaded(order, R.id.fragment_product_order_address_container_address_control_area,
                        R.id.fragment_product_order_address_container_address_info_area_recipient)
                && (order.findViewById(R.id.fragment_product_order_unipass_container).getVisibility() == View.GONE
                        || loaded(order, R.id.fragment_product_order_unipass_container_unipass_control_area,
                                R.id.fragment_product_order_unipass_container_unipass_info_area_recipient)));
        return order;
    }

    /** Whether the screen shows the loaded entry, or the area to register one when there is none. */
    private static boolean loaded(Activity order, int controlArea, int info) {
        // Either branch shows the screen has finished looking the entry up.
        return order.findViewById(controlArea).getVisibility() == View.VISIBLE
                || ((TextView) order.findViewById(info)).getText().length() > 0;
    }

    private GlobalProductOrderActivity agreedOrder(Activity view) {
        // Both agreement boxes are ticked, so tests get past the agreement check to the address,
        // customs and sale checks.
        GlobalProductOrderActivity order = buyNow(view);
        tap(root(order), "AGREE_NOTICE_CHECK_BUTTON");
        tap(root(order), "AGREE_INFO_OVERSEAS_CHECK_BUTTON");
        return order;
    }
}
