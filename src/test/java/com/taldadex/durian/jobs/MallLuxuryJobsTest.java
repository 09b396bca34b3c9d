/*
 * Robolectric tests that drive the NFT mall, the Wallet tab's NFT page and the luxury auction
 * listings through their screens. Each test seeds records with backend.put (an operator user, then
 * products, mall entries or auction-jp rooms) and signs in with startSignedIn. It then moves
 * through tabs, ViewPager pages, list rows, dialogs and started activities using tap, settle and
 * waitUntil. Checks cover what the screen shows, such as text, toasts and started intents, and
 * server state read back through request, such as the wallet balance, the transaction list or an
 * auction room's member list. The helpers build on each other: openMall feeds openMallItem, which
 * feeds buyNow and orderFromMall, and luxuryPage feeds openLuxuryItem.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.taldadex.durian.Activities.AuctionChatActivity;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.ImageZoomViewerActivity;
import com.taldadex.durian.Activities.IntentData.AuctionChatIntentData;
import com.taldadex.durian.Activities.LuxuryDirectProductViewActivity;
import com.taldadex.durian.Activities.LuxurySearchCategoryActivity;
import com.taldadex.durian.Activities.LuxurySearchViewActivity;
import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.Activities.MallProductViewActivity;
import com.taldadex.durian.Activities.NFTAgreeViewActivity;
import com.taldadex.durian.Activities.ProductOrderActivity;
import com.taldadex.durian.Activities.WebViewNFTActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Containers.CommunityContainer;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeMallDetailData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.TxItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionNFTStartData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;
import com.taldadex.durian.Dialog.FilterBrandDialog;
import com.taldadex.durian.Fragments.ShopLuxuryDirectFragment;
import com.taldadex.durian.Fragments.ShopMallFragment;
import com.taldadex.durian.Fragments.WalletNFTFragment;
import com.taldadex.durian.R;

import java.util.List;

import org.junit.Test;

/** The NFT mall (Shop tab page 1) and the luxury items (Community tab page 1). */
public class MallLuxuryJobsTest extends AppTestCase {

    // ---- Fixtures: what the operator and the bank do ----

    /** The operator's shop account. */
    private String operator() {
        // Calls backend.put once for every call and returns the id it gives back, so mallItem and
        // luxuryItem each store their own seller record carrying the same uid field.
        return backend.put("users", "{\"uid\":\"mall-operator\",\"tag\":\"두리안몰\",\"type\":1,\"withdrawn\":false}");
    }

    /** An NFT mall item the operator lists: one product (market 2, no delivery) with its stock. */
    private String mallItem(String title, int price, int quantity) {
        String seller = operator();
        // The product is stored first because the mall entry below embeds its returned id in
        // products. The stock is written twice, once on the product and once on that embedded
        // entry.
        String product = backend.put("products", "{\"market_type\":2,\"trade_type\":1,\"section\":0,\"category\":1,"
                + "\"user_id\":\"" + seller + "\",\"title\":\"" + title + "\",\"desc\":\"" + title + "\",\"price\":" + price
                + ",\"currency_code\":4,\"quantity\":" + quantity + ",\"min_quantity\":1,\"delivery_type\":3,\"delivery_cost\":0,"
                + "\"location\":\"\",\"nft_enable\":\"Y\",\"trade_state\":1,\"state\":1,\"img\":[]}");
        // Returns the mall entry's id, not the product's; myNfts passes this id to MALL_DETAIL and
        // to the NFT start request.
        return backend.put("mall", "{\"user_id\":\"" + seller + "\",\"title\":\"" + title + "\",\"desc\":\"" + title + " 설명\","
                + "\"products\":[{\"_id\":\"" + product + "\",\"quantity\":" + quantity + "}],\"price\":" + price
                + ",\"currency_code\":4,\"category\":1,\"delivery_type\":3,\"delivery_cost\":0,\"nft_enable\":\"Y\","
                + "\"trade_state\":1,\"state\":1,\"visual_img\":[],\"detail_img\":[]}");
    }

    /** A transfer to the signed-in user's DuriPay wallet, confirmed by the bank. */
    private void deposited(double amount) {
        // The KRW currency code comes from the wallet code table, so the deposit is made in the
        // same currency the app resolves at runtime.
        int krw = app.getAppCodeData().getWallet().getCode(31001, "KRW");
        // The deposit is registered through the app's own request path, and its returned id is
        // what the backend confirms next. The tests only assert balances after this confirmation
        // has run.
        DataItemTypeBaseData deposit = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, new Gson().toJson(new TxItemTypeAccountDepositData("김두리", krw, amount)));
        backend.confirmDeposit(deposit.getId());
    }

    // ---- Driving the screens ----

    private static String shown(Activity activity) {
        // Collects all text under the decor view, so assertions use contains rather than matching
        // one particular widget.
        return texts(activity.getWindow().getDecorView());
    }

    private ShopMallFragment openMall(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.container_shop_viewpager)).setCurrentItem(1, false);
        settle();
        return shown(main, ShopMallFragment.class);
    }

    private MallProductViewActivity openMallItem(MainActivity main, String title) {
        ShopMallFragment mall = openMall(main);
        // Taps the first list row whose text contains the title.
        tapHolderRow(mall.getView().findViewById(R.id.fragment_shop_mall_container), title);
        MallProductViewActivity view = openNext(main, MallProductViewActivity.class);
        // The title is awaited rather than asserted at once, because it appears only after the
        // detail screen has loaded the item.
        waitUntil("the mall item shows", () -> shown(view).contains(title));
        return view;
    }

    /**
     * A luxury item the operator lists for auction (auction-jp), for a product of the category;
     * its id.
     */
    private String luxuryItem(String title, int category, int min, int max) {
        String seller = operator();
        // The product's price is the auction's max, and its desc is the title plus a fixed suffix.
        // viewAndLikeLuxuryItem expects exactly that desc text on the clipboard.
        String product = backend.put("products", "{\"market_type\":4,\"trade_type\":1,\"section\":1,\"category\":" + category
                + ",\"user_id\":\"" + seller + "\",\"title\":\"" + title + "\",\"desc\":\"" + title + " 정품입니다\",\"price\":" + max
                + ",\"currency_code\":4,\"quantity\":1,\"min_quantity\":1,\"delivery_type\":1,\"delivery_cost\":0,\"location\":\"\","
                + "\"trade_state\":1,\"state\":1,\"img\":[]}");
        // Returns the auction-jp room id. enterLuxuryAuctionChatAfterIdentityCheck compares it
        // with the room id in the chat's intent and looks the room up by it.
        return backend.put("auction-jp", "{\"auction_type\":\"2\",\"user_id\":\"" + seller + "\",\"product_id\":\"" + product
                + "\",\"title\":\"" + title + "\",\"desc\":\"" + title + " 정품입니다\",\"currency_code\":4,\"min_price\":" + min
                + ",\"max_price\":" + max + ",\"life\":3,\"participation_fee\":0,\"member_list\":[],\"member_count\":0,"
                + "\"message_count\":0,\"state\":1,\"start_date\":\"2026-01-01T00:00:00.000+0000\","
                + "\"end_date\":\"2099-01-01T00:00:00.000+0000\"}");
    }

    private int category(String name) {
        // Gives the stored category code for a name from code table 12021; luxuryItem writes this
        // code into the product record.
        return app.getAppCodeData().getProduct().getCode(12021, name);
    }

    private String categoryName(String name) {
        // Gives the same category's name in the app's current language, which is the label the
        // screens show and that tests tap with showing.
        return app.getAppCodeData().getProduct().getLocalName(12021, name, app.getCurrentLanguage());
    }

    /** The Community tab's luxury page (page 1) and its list. */
    private RecyclerView luxuryPage(MainActivity main) {
        // Each tab or page switch is followed by settle, so the community pager exists before
        // setCurrentItem and the fragment exists before shown looks it up.
        click(main.findViewById(2));
        settle();
        ((ViewPager) main.findViewById(R.id.container_community_viewpager)).setCurrentItem(1, false);
        settle();
        // Returns the list inside the luxury fragment; tests wait on its rows because they load
        // after the page opens.
        return shown(main, ShopLuxuryDirectFragment.class).getView().findViewById(R.id.fragment_shop_used_container);
    }

    private LuxuryDirectProductViewActivity openLuxuryItem(MainActivity main, String title) {
        tapHolderRow(luxuryPage(main), title);
        LuxuryDirectProductViewActivity view = openNext(main, LuxuryDirectProductViewActivity.class);
        waitUntil("the luxury item shows", () -> shown(view).contains(title));
        return view;
    }

    /** Waits until the activity started another one, and opens it. */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // peekNextStartedActivity leaves the started intent queued, so openNext can still take it
        // after the wait succeeds.
        waitUntil(expected.getSimpleName() + " is started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return openNext(from, expected);
    }

    // ---- Jobs ----

    /** The Shop tab's mall page lists the operator's item; its row opens the item with its price. */
    @Test
    public void browseNftMall() {
        mallItem("두리안 NFT 카드", 50000, 3);
        MainActivity main = startSignedIn();
        MallProductViewActivity view = openMallItem(main, "두리안 NFT 카드");
        // A price of 50000 must appear with a grouping comma as "50,000".
        assertTrue(shown(view), shown(view).contains("50,000"));
    }

    /** BUY NOW, paid from DuriPay, the agreement pages accepted: the NFT is issued and paid for. */
    @Test
    public void buyNftWithItsAgreementPages() {
        mallItem("두리안 NFT 배지", 30000, 2);
        MainActivity main = startSignedIn();
        // Certifying the user before ordering lets BUY NOW reach the order screen;
        // nftPurchaseNeedsIdentityAndTheAgreement shows the identity-check path taken otherwise.
        backend.certify(app.getUserInfoData().getUserId());
        // Deposits 100000 against a 30000 item, so paying from DuriPay should leave 70000.
        deposited(100000);
        ProductOrderActivity order = orderFromMall(main, "두리안 NFT 배지");
        // Picks the DuriPay payment option by its visible label.
        tap(showing(order.getWindow().getDecorView(), order.getString(R.string.fragment_product_order_payment_select_durian_title)));
        tap(withTag(order, "PAYMENT_COMPLETE_BUTTON"));

        // Completing the payment opens the agreement screen from the order screen before any
        // purchase is made.
        NFTAgreeViewActivity agree = openNext(order, NFTAgreeViewActivity.class);
        settle();
        assertTrue("the first page's button shows its word",
                seen(agree.getWindow().getDecorView(), agree.getString(R.string.str_luxury_agree_button_01)));
        // The same bottom button is tapped four times to step through the agreement pages to
        // acceptance.
        for (int page = 0; page < 4; page++) {
            tap(agree.findViewById(R.id.fragment_nft_agree_view_bottom_type1_button));
        }
        // Hands the agreement screen's result back to the order screen, which is what moves the
        // purchase forward.
        returnResult(order, agree);
        // The purchase succeeded once a dialog shows the NFT order-ok text.
        waitUntil("the NFT is issued", () -> dialog() != null && texts(dialog().getWindow().getDecorView())
                .contains(order.getString(R.string.common_nft_product_order_ok)));
        DataItemTypeWalletData wallet = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, "{\"currency_code\":\"4\"}");
        // 100000 deposited minus 30000 paid gives 70000.
        assertEquals(70000, wallet.getAmount(), 0.001);
    }

    /** From the mall list, the item's BUY NOW sheet, bought: the order screen once it loads. */
    private ProductOrderActivity orderFromMall(MainActivity main, String title) {
        return buyNow(openMallItem(main, title), title);
    }

    private ProductOrderActivity buyNow(MallProductViewActivity view, String title) {
        // BUY NOW is tapped twice: first on the item screen, which opens a sheet, then on the
        // sheet's own button, which confirms.
        tap(withTag(view, "BUY_NOW_BUTTON"));
        Dialog sheet = dialog();
        assertNotNull("the buy sheet shows", sheet);
        tap(withTag(sheet.getWindow().getDecorView(), "BUY_NOW_BUTTON"));
        // Waits for the item screen to start the order screen, then opens it and waits until it
        // shows the title.
        ProductOrderActivity order = next(view, ProductOrderActivity.class);
        waitUntil("the order shows", () -> shown(order).contains(title));
        return order;
    }

    /** An unverified buyer is sent to the identity check; an agreement left unaccepted starts no deal. */
    @Test
    public void nftPurchaseNeedsIdentityAndTheAgreement() {
        mallItem("두리안 NFT 스티커", 10000, 5);
        MainActivity main = startSignedIn();
        // Money is deposited but the user is not certified, so the first BUY NOW must go to the
        // identity check instead of an order.
        deposited(50000);
        MallProductViewActivity view = openMallItem(main, "두리안 NFT 스티커");
        tap(withTag(view, "BUY_NOW_BUTTON"));
        tap(withTag(dialog().getWindow().getDecorView(), "BUY_NOW_BUTTON"));
        waitUntil("the identity check opens", () -> shadowOf(view).peekNextStartedActivity() != null);
        assertTrue(latestToast(), latestToast().startsWith("미인증 계정입니다."));
        // getNextStartedActivity takes the identity-check intent off the queue, so the later
        // buyNow on the same view finds the order screen next.
        assertEquals(AuthWebViewActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());

        // After certification, the same item screen is used again to go through to the order.
        backend.certify(app.getUserInfoData().getUserId());
        ProductOrderActivity order = buyNow(view, "두리안 NFT 스티커");
        tap(showing(order.getWindow().getDecorView(), order.getString(R.string.fragment_product_order_payment_select_durian_title)));
        tap(withTag(order, "PAYMENT_COMPLETE_BUTTON"));
        NFTAgreeViewActivity agree = openNext(order, NFTAgreeViewActivity.class);
        settle();
        // Backing out of the agreement returns without acceptance. The order screen must then
        // toast str_nft_agree_content_03 and stay open.
        agree.onBackPressed();
        returnResult(order, agree);
        assertEquals(order.getString(R.string.str_nft_agree_content_03), latestToast());
        settle();
        assertFalse(order.isFinishing());
        // The transaction list must come back empty, showing that declining the agreement did not
        // start a deal.
        List<?> deals = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, "{\"page\":\"1\"}");
        assertTrue("no deal was started: " + deals, deals.isEmpty());
    }

    /** The Wallet tab's NFT page lists a bought NFT, filters, and opens its mall item and its chain page. */
    @Test
    public void myNfts() {
        String mallId = mallItem("두리안 NFT 엽서", 20000, 4);
        MainActivity main = startSignedIn();
        // Deposits 40000 so a 20000 purchase can be paid.
        deposited(40000);
        // The user bought the item earlier (start, DuriPay, issue), as the order screen does.
        DataItemTypeMallDetailData mall = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_MALL_DETAIL, mallId);
        String productId = mall.getProducts().get(0).getId();
        int krw = app.getAppCodeData().getWallet().getCode(31001, "KRW");
        DataItemTypeBaseData deal = request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION, productId, new Gson().toJson(new TxItemTypeTransactionStartData(
                mall.getProducts().get(0).getUserId().getId(), app.getUserInfoData().getUserId(), krw, 1, 20000, 0, "", 3, 20000, true)));
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT, deal.getId(), new Gson().toJson(new TxItemTypeTransactionCompleteDepositData(null, "")));
        // Both later requests use the started deal's id, so they must come after the start
        // request.
        request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_NFT_TRANSACTION, deal.getId(), new Gson().toJson(new TxItemTypeTransactionNFTStartData(deal.getId(), mallId)));

        // Switches to the view with id 4, then moves its wallet pager to page 1 with a settle
        // after each step.
        click(main.findViewById(4));
        settle();
        ((ViewPager) main.findViewById(R.id.container_wallet_viewpager)).setCurrentItem(1, false);
        settle();
        WalletNFTFragment nfts = shown(main, WalletNFTFragment.class);
        RecyclerView list = nfts.getView().findViewById(R.id.fragment_wallet_duri_pay_container);
        waitUntil("the NFT is listed", () -> holderRow(list, "두리안 NFT 엽서") != null);
        // The bought NFT's row shows its count as "1 개".
        assertTrue(texts(holderRow(list, "두리안 NFT 엽서")), texts(holderRow(list, "두리안 NFT 엽서")).contains("1 개"));

        // Opens the search sheet, chooses SEARCH_TYPE_2 and completes. The sheet must close and
        // the list must load the NFT again.
        tap(withTag(nfts.getView(), "SEARCH_BUTTON"));
        Dialog sheet = dialog();
        tap(withTag(sheet.getWindow().getDecorView(), "SEARCH_TYPE_2"));
        tap(withTag(sheet.getWindow().getDecorView(), "COMPLETE_BUTTON"));
        assertFalse(sheet.isShowing());
        waitUntil("the NFT is listed again", () -> holderRow(list, "두리안 NFT 엽서") != null);

        // Tapping the row body opens the mall item from the main screen.
        tap(holderRow(list, "두리안 NFT 엽서"));
        MallProductViewActivity view = next(main, MallProductViewActivity.class);
        waitUntil("the bought item shows", () -> shown(view).contains("두리안 NFT 엽서"));
        // The NFT_ETH_VIEW control inside the same row opens a web page whose loaded URL contains
        // "/nft/".
        tap(holderRow(list, "두리안 NFT 엽서").findViewWithTag("NFT_ETH_VIEW"));
        WebViewNFTActivity chain = openNext(main, WebViewNFTActivity.class);
        WebView page = chain.findViewById(R.id.fragment_web_view_container);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/nft/"));
    }

    /** The Community tab's luxury page lists items, narrows them by category, and picks a brand in the filter. */
    @Test
    public void browseLuxuryByCategoryAndBrand() {
        MainActivity main = startSignedIn();
        // Items are seeded after sign-in; the luxury page loads its list when it is opened below.
        luxuryItem("샤넬 클래식 플랩백", category("BAG"), 3000000, 6000000);
        luxuryItem("롤렉스 서브마리너", category("WATCH"), 8000000, 12000000);
        RecyclerView list = luxuryPage(main);
        waitUntil("both items are listed", () -> holderRow(list, "샤넬 클래식 플랩백") != null && holderRow(list, "롤렉스 서브마리너") != null);
        TextView title = holderRow(list, "샤넬 클래식 플랩백").findViewById(R.id.shop_used_sell_recycler_view_holder_titleview);
        // The title view must be at least as wide as the first word's drawn width, so each line
        // can hold a whole word.
        assertTrue("a line of the title holds a word", title.getWidth() >= title.getPaint().measureText("샤넬"));

        // Scrolls position 0 into layout so that child 0 is the header holding the category chips
        // and the brand filter.
        laidOutAt(list, 0);
        View header = list.getChildAt(0);
        // Taps the WATCH chip by its localized name; the bag must then drop off the list while the
        // watch stays.
        tap(showing(header.findViewById(R.id.inner_view_header_type1_categoy_recyclerview), categoryName("WATCH")));
        waitUntil("only the watch is listed", () -> holderRow(list, "롤렉스 서브마리너") != null && holderRow(list, "샤넬 클래식 플랩백") == null);

        laidOutAt(list, 0);
        tap(withTag(list.getChildAt(0), "FILTER_BRAND_BUTTON"));
        // The brand filter is a dialog fragment found by its tag "filter_brand".
        FilterBrandDialog brands = (FilterBrandDialog) main.getSupportFragmentManager().findFragmentByTag("filter_brand");
        AutoCompleteTextView brand = brands.xml_filter_brand_autoCompleteTextView;
        // Types a prefix, shows the suggestions, selects the first one and completes it. The
        // settles let the dropdown fill and the choice be applied before the dialog is read.
        type(brand, "롤렉");
        brand.showDropDown();
        settle();
        brand.setListSelection(0);
        brand.performCompletion();
        settle();
        assertTrue(texts(brands.getView()), texts(brands.getView()).contains("롤렉스"));
    }

    /** A keyword search finds the item and opens it; a category lists it. */
    @Test
    public void searchLuxury() {
        MainActivity main = startSignedIn();
        luxuryItem("에르메스 버킨 30", category("BAG"), 9000000, 15000000);
        luxuryPage(main);
        // The community toolbar's search box must be visible while the luxury page is showing.
        assertTrue("the search box is seen", seen(shown(main, CommunityContainer.class).getView().findViewById(R.id.component_toolbar_search_layout)));
        tap(shown(main, CommunityContainer.class).getView().findViewById(R.id.component_toolbar_search_button));
        LuxurySearchViewActivity search = next(main, LuxurySearchViewActivity.class);
        // Types a keyword, runs the search and opens the first matching row's item from the search
        // screen.
        type((EditText) search.findViewById(R.id.component_toolbar_search_view_edittext), "버킨");
        tap(search.findViewById(R.id.component_toolbar_search_view_search_button));
        RecyclerView results = search.findViewById(R.id.fragment_search_view_container);
        tapHolderRow(results, "에르메스 버킨 30");
        LuxuryDirectProductViewActivity view = next(search, LuxuryDirectProductViewActivity.class);
        waitUntil("the item shows", () -> shown(view).contains("에르메스 버킨 30"));

        // Back on the search screen, tapping the bag category name opens the category listing,
        // which must include the item.
        tap(showing(search.getWindow().getDecorView(), categoryName("BAG")));
        LuxurySearchCategoryActivity inCategory = next(search, LuxurySearchCategoryActivity.class);
        RecyclerView bags = inCategory.findViewById(R.id.fragment_search_category_container);
        waitUntil("the category lists the bag", () -> holderRow(bags, "에르메스 버킨 30") != null);
    }

    /** Searching with no keyword says so and opens nothing. */
    @Test
    public void searchLuxuryNeedsAKeyword() {
        MainActivity main = startSignedIn();
        luxuryItem("에르메스 켈리 28", category("BAG"), 9000000, 15000000);
        luxuryPage(main);
        tap(shown(main, CommunityContainer.class).getView().findViewById(R.id.component_toolbar_search_button));
        LuxurySearchViewActivity search = next(main, LuxurySearchViewActivity.class);
        // Whitespace only counts as no keyword: the search toasts common_search_empty and lists
        // nothing.
        type((EditText) search.findViewById(R.id.component_toolbar_search_view_edittext), "  ");
        tap(search.findViewById(R.id.component_toolbar_search_view_search_button));
        assertEquals(app.getString(R.string.common_search_empty), latestToast());
        settle();
        assertNull(holderRow(search.findViewById(R.id.fragment_search_view_container), "에르메스 켈리 28"));
    }

    /** The item's like counts, its description copies, its photo zooms. */
    @Test
    public void viewAndLikeLuxuryItem() {
        MainActivity main = startSignedIn();
        luxuryItem("까르띠에 탱크 워치", category("WATCH"), 4000000, 7000000);
        // The like count starts empty and must read "1" after one tap.
        LuxuryDirectProductViewActivity view = openLuxuryItem(main, "까르띠에 탱크 워치");
        TextView likes = view.findViewById(R.id.fragment_mall_product_view_mall_product_like_cnt);
        tap(withTag(view, "AUCTION_LIKE_BUTTON"));
        waitUntil("the like counts", () -> likes.getText().toString().equals("1"));

        // COPY_BUTTON puts the description on the clipboard, which equals the desc that luxuryItem
        // stored.
        tap(withTag(view, "COPY_BUTTON"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("까르띠에 탱크 워치 정품입니다", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the content image opens the zoom viewer.
        tap(view.findViewById(R.id.fragment_product_view_luxury_content_img));
        next(view, ImageZoomViewerActivity.class);
    }

    /** Entering the auction needs the identity check, then the chat opens and joins the luxury room. */
    @Test
    public void enterLuxuryAuctionChatAfterIdentityCheck() {
        MainActivity main = startSignedIn();
        String room = luxuryItem("티파니 다이아몬드 목걸이", category("JEWELRY"), 2000000, 5000000);
        LuxuryDirectProductViewActivity view = openLuxuryItem(main, "티파니 다이아몬드 목걸이");
        // The user is not certified, so entering the auction first opens the identity check with
        // its toast.
        tap(withTag(view, "AUCTION_ENTER_BUTTON"));
        AuthWebViewActivity check = next(view, AuthWebViewActivity.class);
        assertTrue(latestToast(), latestToast().startsWith("미인증 계정입니다."));
        // Certifying on the backend lets the identity check finish, and its result is handed back
        // to the item screen.
        backend.certify(app.getUserInfoData().getUserId());
        waitUntil("the identity check completes", check::isFinishing);
        returnResult(view, check);

        // The chat then starts with an AuctionChatIntentData whose type is 1092 and whose room id
        // is the seeded room.
        AuctionChatActivity chat = next(view, AuctionChatActivity.class);
        AuctionChatIntentData data = (AuctionChatIntentData) chat.getIntent().getSerializableExtra("AuctionChatData");
        assertEquals(1092, data.getAuctionChatType());
        assertEquals(room, data.getAuctionRoomId());
        String me = app.getUserInfoData().getUserId();
        // The join is confirmed on the server by polling the room detail until its member list
        // holds the signed-in user.
        waitUntil("the user joins the luxury room", () -> ((DataItemTypeAuctionRoomDetailData) request(ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_DETAIL, room)).getMemberList().contains(me));
    }
}
