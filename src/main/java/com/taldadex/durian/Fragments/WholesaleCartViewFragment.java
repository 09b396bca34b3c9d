/*
 * Builds and manages the wholesale shopping cart screen, which shows the current user's cart rows
 * from the local Realm store as an expandable list with one group per fixed region id and a footer
 * with totals. Each time the fragment is selected, loadData rebuilds the in-memory CartInfo from
 * Realm and starts a server request. The request's reply later corrects stock, active state,
 * minimum quantity and price on the same CartInfo items. The adapter callbacks and dialog results
 * change CartInfo, and also Realm for quantity and delete actions, then call
 * showCommodityCalculation. That method recomputes the total price, the point reward and the
 * selected count from the checked, eligible items. Checkout turns the checked items into order
 * intent data and hands them to the order activity.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldadex.durian.Activities.GlobalProductOrderActivity;
import com.taldadex.durian.Activities.IntentData.GlobalProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WholesaleProductViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Cart.adapter.WholesaleCartExpandAdapter;
import com.taldadex.durian.Cart.callback.OnClickAddCloseListenter;
import com.taldadex.durian.Cart.callback.OnClickDeleteListenter;
import com.taldadex.durian.Cart.callback.OnClickListenterModel;
import com.taldadex.durian.Cart.callback.OnViewItemClickListener;
import com.taldadex.durian.Cart.entity.CartInfo;
import com.taldadex.durian.Cart.realm.WholesaleCartData;
import com.taldadex.durian.Cart.widget.AnimatedExpandableListView;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Containers.ShopContainer;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Dialog.InformationCartDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.taldadex.durian.util.TranslateViewModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WholesaleCartViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, InformationCartDialog.InformationDialogListener, View.OnClickListener {
    /**
     * Static handle to the most recently created view of this fragment, set in onCreateView and
     * cleared in onDestroy, so getInstance can return null before creation or after destruction.
     */
    private static WholesaleCartViewFragment instance;

    private View mainView;
    private CommonErrorView fragment_cart_view_error_view;

    @BindView(R.id.cart_back_button_layout)
    FrameLayout cart_back_button_layout;

    /**
     * In-memory cart model rebuilt by each loadData call. Its groups and items are the single
     * source for the list adapter, the totals, checkout and the delete handlers, so every handler
     * here reads and mutates it by group and child index.
     */
    CartInfo cartInfo;

    /****** 장바구니 아이템 소스 ****/
    WholesaleCartExpandAdapter wholesaleCartExpandAdapter;

    /**
     * Realm opened in onCreateView and used by loadData to query cart rows; the quantity and
     * delete handlers reassign this field to a fresh default instance and close it after their
     * transaction.
     */
    private Realm realm;

    @Override
    public void onFragmentEvent(int eventId) {

    }

    /**
     * Callbacks to the host: leaving the cart, reporting the selected-item count for the title,
     * and reporting whether the cart loaded with items so the host can set its select-all control.
     */
    public interface CartAddressViewFragmentListener extends GenericFragmentListener {

        /**
         * Called with result code 9211 from the close button, the error view's back button, and
         * right after the order activity is started.
         */
        void onGoBack(WholesaleCartViewFragment wholesaleCartViewFragment, int resultCode);

        void onGoCompleteBack();

        /**
         * Receives the number of checked, eligible items counted by showCommodityCalculation, or 0
         * from onActivityCreated before any data loads.
         */
        void onCartTitle(int leng);

        /**
         * Receives true when loadData finds at least one grouped item and false when the cart is
         * empty or fully deleted.
         */
        void onCartAllCheck(boolean ischeck);
    }
    /**
     * Must be non-null once the view exists, because onActivityCreated, loadData,
     * showCommodityCalculation and the delete handlers call it without a null check; only the back
     * paths guard it.
     */
    private CartAddressViewFragmentListener cartAddressViewFragmentListener = null;

    /**
     * Point reward percentage read from the application code data; 0 means not yet loaded, and
     * showCommodityCalculation then reads it again before using it.
     */
    private int global_point_per = 0;

    /**
     * 빈 아이템 화면
     */
    @BindView(R.id.cart_empty_layout)
    RelativeLayout cart_empty_layout;

    /**
     * Expandable list that shows one group per region with its cart items as children; the totals
     * footer is attached to it in onActivityCreated.
     */
    @BindView(R.id.cart_expandablelistview)
    AnimatedExpandableListView cartExpandablelistview;

    /**
     * 합계 정보 영역
     */
    LinearLayout cart_total_info_layout;
    /**
     * 총결제 금액
     */
    TextView fragment_cart_view_tv_total_price;
    /**
     * 총결제 적립금 백분율
     */
    TextView fragment_cart_view_tv_total_point_per_txt;
    /**
     * 총결제 적립금
     */
    TextView fragment_cart_view_tv_total_point_txt;
    /**
     * 결제버튼
     */
    FrameLayout fragment_cart_view_btn_go_to_pay;
    /**
     * 결제 버튼 타이틀
     */
    TextView fragment_cart_view_btn_go_to_pay_txt;
    /**
     * Text view from the footer layout; onActivityCreated clears it to an empty string and nothing
     * else in this class writes to it.
     */
    TextView fragment_cart_content_view;

    /**
     * Holds the last successful server product list; it is replaced by the reply list in
     * productLoadData and only read inside that callback.
     */
    private List<DataItemTypeProductDetailData> receiveProductListData = new ArrayList<>();


    /**
     * Returns the static handle, which is null until onCreateView runs and again after onDestroy.
     */
    public static WholesaleCartViewFragment getInstance() {
        return instance;
    }

    /**
     * Factory used instead of a constructor so the view item, first-view flag and host listener
     * are stored on the instance before the fragment is attached; none of them are put into a
     * Bundle.
     */
    public static WholesaleCartViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstFragment, CartAddressViewFragmentListener cartAddressViewFragmentListener) {
        WholesaleCartViewFragment wholesaleCartViewFragment = new WholesaleCartViewFragment();
        wholesaleCartViewFragment.fragmentViewItem = fragmentViewItem;
        wholesaleCartViewFragment.isFirstView = isFirstFragment;
        wholesaleCartViewFragment.cartAddressViewFragmentListener = cartAddressViewFragmentListener;

        return wholesaleCartViewFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout only once and reuses it when the view is recreated. mContext holds
        // the application context, which later code casts to MainApplication to reach user data,
        // app codes, the click timer and the progress dialog.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_cart_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        // A default Realm instance is obtained on every onCreateView call, even when the cached
        // layout is reused.
        realm = Realm.getDefaultInstance();


        ButterKnife.bind(this, mainView);

        // Exposes this fragment through getInstance only after its views have been bound, so
        // callers of the static handle see a bound view.
        instance = WholesaleCartViewFragment.this;


        return mainView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The translation view model is scoped to this fragment and is later passed to the adapter
        // in showExpandData, so it must be set before loadData builds the list.
        viewModel = ViewModelProviders.of(this).get(TranslateViewModel.class);

        // Scans the available languages and picks the entry coded "en" as the source and the entry
        // coded "ko" as the target; if either code is missing, that side keeps its earlier value.
        for (int d = 0; d < viewModel.getAvailableLanguages().size(); d++) {

            TranslateViewModel.Language temp = viewModel.getAvailableLanguages().get(d);

            if (temp.getCode().equals("en")) {
                MMUtil.e_log("sourceLang");
                viewModel.sourceLang.setValue(viewModel.getAvailableLanguages().get(d));
            }
            if (temp.getCode().equals("ko")) {
                MMUtil.e_log("targetLang");
                viewModel.targetLang.setValue(viewModel.getAvailableLanguages().get(d));
            }
        }
        // Removes the default group arrow and dividers so the adapter's own rows control the look;
        // child rows are separated by a white drawable.
        cartExpandablelistview.setGroupIndicator(null);
        cartExpandablelistview.setDividerHeight(0);
        cartExpandablelistview.setChildDivider(getResources().getDrawable(android.R.color.white));

        /**
         * 푸터
         */
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_cart_list_item_footer, cartExpandablelistview, false);

        cart_total_info_layout = view.findViewById(R.id.cart_total_info_layout);
        fragment_cart_view_tv_total_price = view.findViewById(R.id.fragment_cart_view_tv_total_price);
        fragment_cart_view_tv_total_point_per_txt = view.findViewById(R.id.fragment_cart_view_tv_total_point_per_txt);
        fragment_cart_view_tv_total_point_txt = view.findViewById(R.id.fragment_cart_view_tv_total_point_txt);
        fragment_cart_view_btn_go_to_pay = view.findViewById(R.id.fragment_cart_view_btn_go_to_pay);
        fragment_cart_view_btn_go_to_pay_txt = view.findViewById(R.id.fragment_cart_view_btn_go_to_pay_txt);
        fragment_cart_content_view = view.findViewById(R.id.fragment_cart_content_view);
        fragment_cart_content_view.setText("");
        // The footer row holding the totals and the pay button is inflated with the list as parent
        // and added as a footer, so it scrolls after the last group instead of staying fixed on
        // screen.
        cartExpandablelistview.addFooterView(view);
        fragment_cart_view_error_view = mainView.findViewById(R.id.fragment_cart_view_error_view);
        // The error view starts in the ready state; its buttons are handled by
        // onClickErrorViewButton.
        fragment_cart_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        cart_back_button_layout.setOnClickListener(WholesaleCartViewFragment.this);

        fragment_cart_view_btn_go_to_pay.setOnClickListener(WholesaleCartViewFragment.this);

        // Totals start at zero until loadData and showCommodityCalculation fill them in, so the
        // footer never shows stale numbers from an earlier cart.
        fragment_cart_view_tv_total_price.setText(getString(R.string.cart_view_toolbar_cart_price_title, 0));
        fragment_cart_view_tv_total_point_txt.setText(getString(R.string.cart_view_toolbar_cart_point_title, "0"));

        /**
         * 적립금 %
         */
        global_point_per = ((MainApplication) mContext).getAppCodeData()
                .getGlobal_shop_transaction();

        // Shows the reward percentage as a whole number followed by a percent sign, for example 3
        // shows as "3%".
        fragment_cart_view_tv_total_point_per_txt.setText(String.valueOf(global_point_per) + "%");
        // Resets the host's title count to zero before any cart data exists.
        cartAddressViewFragmentListener.onCartTitle(0);

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle so getInstance stops returning a destroyed fragment.
        instance = null;
    }

    @Override
    public void onBackPressed() {

        MMUtil.log("NoticeViewFragment - onBackPressed()");

    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentSelected() {

        MMUtil.log("CartViewFragment - onFragmentSelected()");
        // Rebuilds the whole cart from Realm and refreshes it from the server each time this page
        // becomes selected, so changes made elsewhere are picked up on return.
        loadData();
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        // Shared debounce: a tap within MIN_CLICK_INTERVAL milliseconds of the last recorded click
        // anywhere in the app is ignored, and accepted taps update the shared timestamp.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only the back tag has an action; the retry and sign-in tags are accepted but do nothing.
        if (tag.equals("ERROR_RETRY_BUTTON")) {

        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            if (cartAddressViewFragmentListener != null) {
                cartAddressViewFragmentListener.onGoBack(this, 9211);
            }
        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 닫기버튼, 결제버튼
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Same app-wide debounce as the error view handler, so a quick double tap on pay cannot
        // start two order activities.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        switch (view.getId()) {
            case R.id.cart_back_button_layout:
                if (cartAddressViewFragmentListener != null) {
                    cartAddressViewFragmentListener.onGoBack(this, 9211);
                }
                break;

            case R.id.fragment_cart_view_btn_go_to_pay:
                // Builds one order entry per checked item across all groups, in group and then
                // child order, carrying its cart id, current quantity and option text with the
                // fixed type value 1031.
                ArrayList<GlobalProductOrderIntentData> createOrderData = new ArrayList<>();
                for (int i = 0; i < cartInfo.getData().size(); i++) {
                    for (int j = 0; j < cartInfo.getData().get(i).getItems().size(); j++) {
                        // Only the check flag is tested here; items that are out of stock,
                        // inactive or unused are unchecked by the selection and server handlers,
                        // which keeps them out of the order.
                        if (cartInfo.getData().get(i).getItems().get(j).ischeck()) {
                            MMUtil.e_log("선택한 아이템 :: " + cartInfo.getData().get(i).getItems().get(j).getCartid());
                            createOrderData.add(new GlobalProductOrderIntentData(1031, cartInfo.getData().get(i).getItems().get(j).getCartid(), cartInfo.getData().get(i).getItems().get(j).getNum(), "", cartInfo.getData().get(i).getItems().get(j).getContent()));
                        }
                    }
                }
                // When nothing is checked, a toast is shown and no activity is started.
                if (createOrderData.size() == 0) {
                    Toast.makeText(mContext, mContext.getString(R.string.cart_view_toolbar_cart_pay_empty_title), Toast.LENGTH_SHORT).show();
                } else {
                    // Starting the order activity also makes the host leave the cart through
                    // onGoBack.
                    goGCartProductOrderActivity(createOrderData);
                }
                break;
        }
    }

    /**
     * Last value given to setAllChecked; the full-delete path resets it to false.
     */
    boolean allChecked = false;

    /**
     * Sets every non-empty group's check flag and every eligible item (used, active and not out of
     * stock) to the given value, then refreshes the list and totals. Any exception, such as
     * cartInfo or the adapter still being null, is caught, which also skips the totals refresh.
     */
    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;

        try {
            for (int i = 0; i < cartInfo.getData().size(); i++) {
                int itemCount = cartInfo.getData().get(i).getItems().size();
                // Empty groups keep their check flag unchanged, so select-all never marks a group
                // that has no children.
                if (itemCount != 0) {
                    cartInfo.getData().get(i).setIscheck(allChecked);
                    for (int j = 0; j < itemCount; j++) {
                        // Ineligible items keep their current flag, so select-all cannot place an
                        // out-of-stock or discontinued item into checkout.
                        if (cartInfo.getData().get(i).getItems().get(j).isISUSED() && cartInfo.getData().get(i).getItems().get(j).isACTIVE() && !cartInfo.getData().get(i).getItems().get(j).isOutofStock()) {
                            cartInfo.getData().get(i).getItems().get(j).setIscheck(allChecked);
                        }
                    }
                }
            }

            // The adapter is notified before totals are recomputed so the checkboxes and the
            // footer change together.
            wholesaleCartExpandAdapter.notifyDataSetChanged();
            showCommodityCalculation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 전체삭제
     */
    public void setAllDelete() {
        // Asks for confirmation before deleting everything; the answer arrives in onClickButton
        // with the all-delete dialog type, and the zero positions passed here are not used on that
        // path.
        showInformationDialog(
                ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_CART_ALL_DELETE,
                mContext.getString(R.string.dialog_message_setting_view_cart_title),
                mContext.getString(R.string.dialog_message_setting_view_cart_all_delete_contents),
                0,
                0);
    }

    /**
     * Rebuilds CartInfo from the Realm rows of the signed-in user, sorted into eight fixed groups
     * with ids 1 to 8, then starts the server refresh, shows the list or the empty layout, and
     * checks every eligible item.
     */
    private void loadData() {
        // A blank user id after trimming sends the user to sign-in and stops here, so no cart is
        // built for a signed-out user.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            return;
        }
        String userId = "";
        userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

        // A new CartInfo replaces the old one, so checks, quantities and server corrections from
        // the previous load are dropped and rebuilt from storage.
        cartInfo = new CartInfo();
        List<CartInfo.DataBean> data = new ArrayList<>();
        /**
         * 미주
         */
        CartInfo.DataBean dataBean1 = new CartInfo.DataBean();
        dataBean1.setShop_id("1");
        dataBean1.setShop_name("미주");
        List<CartInfo.DataBean.ItemsBean> items1 = new ArrayList<>();

        /**
         * 중국
         */
        CartInfo.DataBean dataBean2 = new CartInfo.DataBean();
        dataBean2.setShop_id("2");
        dataBean2.setShop_name("중국");
        List<CartInfo.DataBean.ItemsBean> items2 = new ArrayList<>();
        /**
         * 일본
         */
        CartInfo.DataBean dataBean3 = new CartInfo.DataBean();
        dataBean3.setShop_id("3");
        dataBean3.setShop_name("일본");
        List<CartInfo.DataBean.ItemsBean> items3 = new ArrayList<>();

        /**
         * 동남아시아
         */
        CartInfo.DataBean dataBean4 = new CartInfo.DataBean();
        dataBean4.setShop_id("4");
        dataBean4.setShop_name("동남아시아");
        List<CartInfo.DataBean.ItemsBean> items4 = new ArrayList<>();

        /**
         * 유럽
         */
        CartInfo.DataBean dataBean5 = new CartInfo.DataBean();
        dataBean5.setShop_id("5");
        dataBean5.setShop_name("유럽");
        List<CartInfo.DataBean.ItemsBean> items5 = new ArrayList<>();

        /**
         * 오세아니아
         */
        CartInfo.DataBean dataBean6 = new CartInfo.DataBean();
        dataBean6.setShop_id("6");
        dataBean6.setShop_name("오세아니아");
        List<CartInfo.DataBean.ItemsBean> items6 = new ArrayList<>();

        /**
         * 기타
         */
        CartInfo.DataBean dataBean7 = new CartInfo.DataBean();
        dataBean7.setShop_id("7");
        dataBean7.setShop_name("기타");
        List<CartInfo.DataBean.ItemsBean> items7 = new ArrayList<>();

        /**
         * 도매
         */
        CartInfo.DataBean dataBean8 = new CartInfo.DataBean();
        dataBean8.setShop_id("8");
        dataBean8.setShop_name("도매");
        List<CartInfo.DataBean.ItemsBean> items8 = new ArrayList<>();

        // Collects the cart id of every Realm row, including rows whose site type matches no
        // group, for the server request.
        List<String> productId = new ArrayList<>();

        // Reads only the rows stored for this user; rows keep the query order and go to the
        // matching group's list in that order.
        for (WholesaleCartData cartData : realm.where(WholesaleCartData.class).equalTo("cartUserid", userId).findAll()) {
            MMUtil.e_log("currency :: " + cartData.getCartCurrencyType());
            CartInfo.DataBean.ItemsBean itemsBean = new CartInfo.DataBean.ItemsBean();
            itemsBean.setTitle(cartData.getCartTitle());
            itemsBean.setContent(cartData.getCartOption());
            itemsBean.setImage(cartData.getCartThumbnailUrl());
            itemsBean.setItemid(cartData.getId());
            itemsBean.setQuantity(cartData.getCartQuantity());
            // The stored quantity must be an integer string; this parse sits outside any try, so a
            // non-integer value throws out of loadData.
            itemsBean.setNum(Integer.parseInt(cartData.getCartQuantity()));
            itemsBean.setCartid(cartData.getCartId());
            itemsBean.setCurrencytype(cartData.getCartCurrencyType());
            itemsBean.setItemQuantity(cartData.getCartItemQuantity());
            itemsBean.setOptionJsonData(cartData.getCartJsonOption());
            // 서버 데이터 로드 이후 갱신되는 기본값
            itemsBean.setItemMinQuantity(1);
            // Every item starts as used, active, in stock and with minimum 1; the server reply in
            // productLoadData may later change these flags and the minimum.
            itemsBean.setISUSED(true);
            itemsBean.setISACTIVE(true);
            itemsBean.setISOutofStock(false);


            /**
             * price 기준으로 가격 처리 중
             */
            itemsBean.setPrice(cartData.getCartPrice());
            try {
                int num_int = Integer.parseInt(cartData.getCartQuantity());
                // The line total is the stored unit price rounded to a whole number times the
                // quantity, for example "1500.6" with quantity 3 gives 1501 * 3 = 4503; if either
                // parse fails, the line total stays unset.
                itemsBean.setQuantityPrice(String.valueOf((int) Math.round(Double.parseDouble(cartData.getCartPrice()))* num_int));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Maps each site type string to a group: two types go to group 1, two go to group 2,
            // and one each to groups 3, 4 and 8. No branch adds to groups 5, 6 or 7, and a row
            // with any other type is not shown.
            if (cartData.getCartSiteType().equals("ama")) {
                //미주
                items1.add(itemsBean);
            } else if (cartData.getCartSiteType().equals("tmall")) {
                //중국
                items2.add(itemsBean);
            } else if (cartData.getCartSiteType().equals("ali")) {
                //중국 알리바바(도매)
                items2.add(itemsBean);
            } else if (cartData.getCartSiteType().equals("raku")) {
                //일본
                items3.add(itemsBean);
            } else if (cartData.getCartSiteType().equals("shopee")) {
                //동남아시아
                items4.add(itemsBean);
            } else if (cartData.getCartSiteType().equals("etsy")) {
                //유럽 -> 미주
                items1.add(itemsBean);
            }
            // 도매
            else if (cartData.getCartSiteType().equals("wholesale")) {
                items8.add(itemsBean);
            }
            // The cart id is added even when the row was placed in no group, so the request can
            // name products that are not on screen.
            productId.add(cartData.getCartId());
        }

        // Joins the ids with commas, for example ids a, b and c become "a,b,c", as the single
        // parameter of the multiple-product request.
        String multipleId = StringUtils.join(productId, ",");
        MMUtil.e_log("multipleId :: " + multipleId);
        // The request is started here and answered later; its callback edits items in this
        // cartInfo and calls the adapter that is built further down in this method.
        productLoadData(multipleId);

        dataBean1.setItems(items1);
        dataBean2.setItems(items2);
        dataBean3.setItems(items3);
        dataBean4.setItems(items4);
        dataBean5.setItems(items5);
        dataBean6.setItems(items6);
        dataBean7.setItems(items7);
        dataBean8.setItems(items8);
        //미주
        if (items1.size() != 0) {
            // Only groups with at least one item are added, always in id order 1 to 8, so group
            // positions in the adapter match indexes in cartInfo.getData().
            data.add(dataBean1);
        }
        //중국
        if (items2.size() != 0) {
            data.add(dataBean2);
        }
        //일본
        if (items3.size() != 0) {
            data.add(dataBean3);
        }
        //동남아시아
        if (items4.size() != 0) {
            data.add(dataBean4);
        }
        //유럽
        if (items5.size() != 0) {
            data.add(dataBean5);
        }
        //오세아니아
        if (items6.size() != 0) {
            data.add(dataBean6);
        }
        //기타
        if (items7.size() != 0) {
            data.add(dataBean7);
        }
        //도매
        if (items8.size() != 0) {
            data.add(dataBean8);
        }

        // From here on, every group index used by the adapter callbacks refers to this compacted
        // list, not to the fixed group ids.
        cartInfo.setData(data);

        // A non-empty cart shows the list, tells the host everything is selected, builds a fresh
        // adapter and checks all eligible items.
        if (cartInfo != null && cartInfo.getData().size() > 0) {
            // The old adapter reference is dropped because showExpandData creates a new one bound
            // to the new group list.
            wholesaleCartExpandAdapter = null;
            cart_empty_layout.setVisibility(View.GONE);
            cartExpandablelistview.setVisibility(View.VISIBLE);
            // The host is told before setAllChecked runs, so its select-all control matches the
            // state that is about to be applied.
            cartAddressViewFragmentListener.onCartAllCheck(true);
            showExpandData();
            setAllChecked(true);
        } else {
            // For an empty cart, the adapter may never have been built; the notify call then
            // throws and the empty catch swallows it after the layouts have already switched.
            try {
                cartAddressViewFragmentListener.onCartAllCheck(false);
                setAllChecked(false);
                cart_empty_layout.setVisibility(View.VISIBLE);
                cartExpandablelistview.setVisibility(View.GONE);
                // Refreshes an adapter left from a previous load so it redraws with its current
                // data after the list is hidden.
                wholesaleCartExpandAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }

        }
    }

    /**
     * Creates the adapter over the current groups, expands every group, and registers four
     * callbacks for group checks, child checks and taps, delete taps and quantity changes. It then
     * computes the initial totals.
     */
    private void showExpandData() {
        // The view lifecycle owner is passed with the view model, so this must run while the
        // fragment's view exists.
        wholesaleCartExpandAdapter = new WholesaleCartExpandAdapter(mContext, cartExpandablelistview, cartInfo.getData(), viewModel, getViewLifecycleOwner());
        cartExpandablelistview.setAdapter(wholesaleCartExpandAdapter);


        // Expands every group without animation so all items are visible at first; later group
        // taps animate the collapse or expand.
        int count = wholesaleCartExpandAdapter.getGroupCount();
        MMUtil.e_log("intgroupCount :: " + count);
        for (int position = 0; position < count; position++)
            cartExpandablelistview.expandGroup(position);

        // Group-level callbacks: onItemClick is the group checkbox and onGroupItemClick toggles
        // expansion.
        wholesaleCartExpandAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(boolean isFlag, View v, int position) {

                /**
                 * 사이트위치 버튼 체크
                 *
                 */
                cartInfo.getData().get(position).setIscheck(isFlag);
                // The group checkbox sets every eligible child to the same value; ineligible
                // children keep their flag, so checking a group with an out-of-stock child leaves
                // that child unchecked.
                int getdatabeannum = cartInfo.getData().get(position).getItems().size();
                for (int i = 0; i < getdatabeannum; i++) {
                    if (cartInfo.getData().get(position).getItems().get(i).isACTIVE() && cartInfo.getData().get(position).getItems().get(i).isISUSED() && !cartInfo.getData().get(position).getItems().get(i).isOutofStock()) {
                        cartInfo.getData().get(position).getItems().get(i).setIscheck(isFlag);
                    }
                }

                // If the adapter returns the group's count text view, its shown count is updated;
                // a null view is skipped and only the adapter notify refreshes the rows.
                TextView groupCountView = (TextView) wholesaleCartExpandAdapter.getGroupView(position);
                if (groupCountView != null) {
                    wholesaleCartExpandAdapter.setGroupCnt(wholesaleCartExpandAdapter.getChildrenCount(position), cartInfo.getData().get(position).getItems().size(), groupCountView);
                }
                wholesaleCartExpandAdapter.notifyDataSetChanged();

                showCommodityCalculation();


            }


            @Override
            public void onGroupItemClick(View view, int groupPosition, boolean going) {

                try {
                    // Empty groups ignore expansion taps; `going` true means the group is open and
                    // should collapse, false means it should expand.
                    if (cartInfo.getData().get(groupPosition).getItems().size() != 0) {
                        if (going) {
                            cartExpandablelistview.collapseGroupWithAnimation(groupPosition);
                        } else {
                            cartExpandablelistview.expandGroupWithAnimation(groupPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Child callbacks: onItemClick is the item checkbox and onItemViewClick opens the product.
        wholesaleCartExpandAdapter.setOnClickListenterModel(new OnClickListenterModel() {
            @Override
            public void onItemClick(boolean isFlag, View view, int groupPosition, int childPosition) {


                /**
                 * 판매종료 제외
                 */
                if (cartInfo.getData().get(groupPosition).getItems().get(childPosition).isACTIVE()
                        && cartInfo.getData().get(groupPosition).getItems().get(childPosition).isISUSED()
                        && !cartInfo.getData().get(groupPosition).getItems().get(childPosition).isOutofStock()) {
                    MMUtil.e_log("isFlang ???  :: " + isFlag);
                    cartInfo.getData().get(groupPosition).getItems().get(childPosition).setIscheck(isFlag);
                }


                // Keeps the group checkbox in step with its children. The loop scans the children
                // in order; if it reaches the last one with every child checked, the group takes
                // the clicked value.
                int getdatabeannum = cartInfo.getData().get(groupPosition).getItems().size();
                for (int i = 0; i < getdatabeannum; i++) {
                    if (cartInfo.getData().get(groupPosition).getItems().get(i).ischeck()) {
                        // Example: with three children and the third just checked, all three are
                        // checked, so at i = 2 the group becomes checked.
                        if (i == (getdatabeannum - 1)) {
                            cartInfo.getData().get(groupPosition).setIscheck(isFlag);
                            wholesaleCartExpandAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // At the first unchecked child the group is cleared only when the user
                        // unchecked something; checking one child while another stays unchecked
                        // leaves the group flag as it was. Totals are refreshed before returning.
                        if (!isFlag) {
                            cartInfo.getData().get(groupPosition).setIscheck(isFlag);
                        }
                        wholesaleCartExpandAdapter.notifyDataSetChanged();
                        showCommodityCalculation();
                        return;
                    }
                }
                // Reached only when every child is checked.
                showCommodityCalculation();
            }

            @Override
            public void onItemViewClick(View v, int groupPosition, int childPosition) {

                MMUtil.e_log("아이템 이동 클릭");

                // Items marked inactive by the server refresh show a deleted-product toast instead
                // of opening the product page.
                if (!cartInfo.getData().get(groupPosition).getItems().get(childPosition).isACTIVE()) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_deleted), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The cart id is what is sent to the product page as the product id.
                goProductView(cartInfo.getData().get(groupPosition).getItems().get(childPosition).getCartid());
            }
        });
        /**
         * 장바구니
         * 아이템 삭제 버튼
         */
        wholesaleCartExpandAdapter.setOnClickDeleteListenter(new OnClickDeleteListenter() {
            @Override
            public void onItemClick(View v, int group, int position) {
                // Passes the group and child positions through the dialog so onClickButton can
                // delete that exact row after the user confirms.
                showInformationDialog(
                        ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_CART,
                        mContext.getString(R.string.dialog_message_setting_view_cart_title),
                        mContext.getString(R.string.dialog_message_setting_view_cart_contents),
                        group,
                        position);
            }
        });

        /**
         * 장바구니 상품 갯수 증감 버튼
         */
        wholesaleCartExpandAdapter.setOnClickAddCloseListenter(new OnClickAddCloseListenter() {
            @Override
            public void onItemClick(View v, int type, int group, int position, int count) {
                // Type 1 is the minus button; any other type is treated as plus. `count` is the
                // quantity the adapter reports for the row.
                if (type == 1) {
                    // 최저 수량
                    int minimumQuantity = cartInfo.getData().get(group).getItems().get(position).getItemMinQuantity();

                    // Decreasing is only allowed while the count is above the item's minimum, for
                    // example a count of 5 with a minimum of 5 shows the minimum-quantity toast
                    // instead.
                    if (count > minimumQuantity) {
                        // The new stored quantity comes from the model's num, while the model's
                        // num is later set from the adapter's count, so both are expected to
                        // agree.
                        final int newQuantity = cartInfo.getData().get(group).getItems().get(position).getNum() - 1;
                        /**
                         * cnt -1하고 db에 세팅
                         */
                        try {
                            // A fresh default instance replaces the field before the write
                            // transaction, so the update does not depend on the instance opened in
                            // onCreateView.
                            realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Finds the stored row by the item id copied from the Realm
                                    // row in loadData; if it is missing, only the in-memory values
                                    // change.
                                    WholesaleCartData wholesaleCartData = realm.where(WholesaleCartData.class).equalTo("id",
                                            cartInfo.getData().get(group).getItems().get(position).getItemid()).findFirst();

                                    if (wholesaleCartData != null) {
                                        wholesaleCartData.setCartQuantity(String.valueOf(newQuantity));
                                    }
                                }
                            });

                            // Closes the instance obtained just above once the quantity write has
                            // finished.
                            realm.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        /**
                         * 제품의 가격 설정
                         */

                        try {
                            /**
                             * (상품의 수량,가격)
                             */
                            int currentQuantityPrice = Integer.parseInt(cartInfo.getData().get(group).getItems().get(position).getQuantityPrice());

                            /**
                             * (가능한 수량)
                             */
                            int itemQuantity = 0;

                            try {
                                itemQuantity =  (int) Math.round(Double.parseDouble(cartInfo.getData().get(group).getItems().get(position).getItemQuantity()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            /**
                             * (상품의 가격)
                             */
                            int itemPrice = 0;

                            try {
                                itemPrice = (int) Math.round(Double.parseDouble(cartInfo.getData().get(group).getItems().get(position).getPrice()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Subtracts one rounded unit price from the line total, for example
                            // 4503 with price 1500.6 becomes 4503 - 1501 = 3002. The current total
                            // is parsed with Integer.parseInt, which works because this file
                            // writes it only as a whole-number string.
                            cartInfo.getData().get(group).getItems().get(position).setQuantityPrice(String.valueOf((currentQuantityPrice - itemPrice)));

                            // If the lower quantity now fits within the available stock and the
                            // item is used and active, it is checked again and its out-of-stock
                            // mark is cleared, so lowering quantity can put an item back into
                            // checkout.
                            if (itemQuantity >= newQuantity) {
                                MMUtil.e_log("가능한 수량으로 접근");
                                if (cartInfo.getData().get(group).getItems().get(position).isISUSED() && cartInfo.getData().get(group).getItems().get(position).isACTIVE()) {
                                    cartInfo.getData().get(group).getItems().get(position).setIscheck(true);
                                    cartInfo.getData().get(group).getItems().get(position).setISOutofStock(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The model quantity is updated after the price so the adapter redraws
                        // both at once.
                        cartInfo.getData().get(group).getItems().get(position).setNum(count - 1);
                        wholesaleCartExpandAdapter.notifyDataSetChanged();
                    } else {
                        // 최저 수량 미만 안내
                        Toast.makeText(mContext, Html.fromHtml(mContext.getString(R.string.common_product_purchase_counter_min_quantity_error, String.valueOf(minimumQuantity))), Toast.LENGTH_LONG).show();
                    }
                } else {
                    /**
                     * cnt + 1하고 db에 세팅
                     */

                   // 변경될 수량
                    int newQuantity = cartInfo.getData().get(group).getItems().get(position).getNum() + 1;

                    // 제한 수량
                    int itemQuantity = Integer.parseInt(cartInfo.getData().get(group).getItems().get(position).getItemQuantity());

                    // The stock limit above is parsed with Integer.parseInt, so it must be a plain
                    // integer string; after the server refresh it always is, because
                    // productLoadData writes it from an int.
                    MMUtil.e_log("getCartQuantity :: " + newQuantity);
                    MMUtil.e_log("getItemQuantity :: " + itemQuantity);

                    /*
                     * 상품별 수량
                     */
                    if (itemQuantity < newQuantity) {
                        // 구매 가능 수량 초과 안내
                        Toast.makeText(mContext, Html.fromHtml(mContext.getString(R.string.common_product_shpping_purchase_counter_maximum_error, String.valueOf(itemQuantity))), Toast.LENGTH_LONG).show();
                    } else {
                        // The increase is written to storage only after the stock limit check
                        // passes; an increase beyond stock shows the maximum-quantity toast and
                        // changes nothing.
                        try {
                            realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    WholesaleCartData wholesaleCartData = realm.where(WholesaleCartData.class).equalTo("id",
                                            cartInfo.getData().get(group).getItems().get(position).getItemid()).findFirst();

                                    if (wholesaleCartData != null) {
                                        wholesaleCartData.setCartQuantity(String.valueOf(newQuantity));
                                    }
                                }
                            });
                            realm.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        /**
                         * 제품의 가격 설정
                         */

                        try {
                            // 현재 가격
                            int currentQuantityPrice = 0;
                            try {
                                // The line total is read through a double parse and rounding here,
                                // unlike the integer parse on the minus path.
                                currentQuantityPrice = (int) Math.round(Double.parseDouble(cartInfo.getData().get(group).getItems().get(position).getQuantityPrice()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // 상품 가격
                            int itemPrice = 0;
                            try {
                                itemPrice = (int) Math.round(Double.parseDouble(cartInfo.getData().get(group).getItems().get(position).getPrice()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Adds one rounded unit price, for example 3002 with price 1500.6
                            // becomes 3002 + 1501 = 4503.
                            cartInfo.getData().get(group).getItems().get(position).setQuantityPrice(String.valueOf((currentQuantityPrice + itemPrice)));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Increasing never changes the check or out-of-stock flags; only the minus
                        // path clears them.
                        cartInfo.getData().get(group).getItems().get(position).setNum(count + 1);
                        wholesaleCartExpandAdapter.notifyDataSetChanged();
                    }
                }

                // Runs after either branch, even when a toast refused the change, so the footer
                // always reflects the model.
                showCommodityCalculation();
            }
        });
        // Fills the footer for the freshly built adapter before any user interaction.
        showCommodityCalculation();
    }

    /**
     * Running totals reused by showCommodityCalculation, which resets both to zero at the start of
     * every call.
     */
    int price, num;

    /**
     * Sums quantity times unit price over checked, eligible items and writes the total, point
     * reward, pay button text and count to the footer and host. A zero total switches the pay
     * button to its inactive background.
     */
    private void showCommodityCalculation() {
        price = 0;
        num = 0;


        for (int i = 0; i < cartInfo.getData().size(); i++) {
            for (int j = 0; j < cartInfo.getData().get(i).getItems().size(); j++) {
                // An item counts only if it is checked, used, active and not out of stock, so a
                // server-disabled item never adds to the total even if its check flag were set.
                if (cartInfo.getData().get(i).getItems().get(j).ischeck()
                        && cartInfo.getData().get(i).getItems().get(j).isISUSED()
                        && cartInfo.getData().get(i).getItems().get(j).isACTIVE()
                        && !cartInfo.getData().get(i).getItems().get(j).isOutofStock()) {
                    // The product uses the unparsed price string as a double, and the compound
                    // assignment narrows the sum back to int each time, for example 2 * 1500.6
                    // added to 0 gives 3001.
                    price += Double.valueOf(cartInfo.getData().get(i).getItems().get(j).getNum()) * Double.valueOf(cartInfo.getData().get(i).getItems().get(j).getPrice());
                    num += 1;
                }
            }
        }
        MMUtil.e_log("num :: " + num);
        MMUtil.e_log("price :: " + price);


        // A zero total also occurs when checked items have price 0, so num can still be above zero
        // and is still passed to the host.
        if (price == 0) {
            fragment_cart_view_tv_total_price.setText("0원");
            // The title count is reported before returning so the host stays current in the zero
            // case too.
            cartAddressViewFragmentListener.onCartTitle(num);

            fragment_cart_view_tv_total_point_txt.setText(getString(R.string.cart_view_toolbar_cart_point_title, "0"));
            fragment_cart_view_btn_go_to_pay_txt.setText(getString(R.string.cart_view_toolbar_cart_paying_button_title));

            fragment_cart_view_btn_go_to_pay.setBackgroundResource(R.drawable.round_border_type_3_19);
            return;
        } else {
            try {
                // Formats with thousands separators, for example 1234567 becomes "1,234,567";
                // because price is an int, no decimal part is ever printed.
                DecimalFormat df = new DecimalFormat("#,###.########");
                String money = df.format((double) price);
                Log.e("CHK", "price :: " + price);
                Log.e("CHK", "money :: " + money);

                // The host gets the number of counted items, not the sum of their quantities: two
                // items with quantities 3 and 5 report 2.
                cartAddressViewFragmentListener.onCartTitle(num);

                /**
                 *
                 * 총 결제 금액
                 */
                fragment_cart_view_tv_total_price.setText(money + "원");

                /**
                 * 결제하기 버튼
                 */
                fragment_cart_view_btn_go_to_pay_txt.setText(money + "원 "+getString(R.string.cart_view_toolbar_cart_paying_button_title));

                fragment_cart_view_btn_go_to_pay.setBackgroundResource(R.drawable.round_border_type_3_1);


                // If the percentage was 0 when the view was created, it is read again here in case
                // the app code data has loaded since.
                if (global_point_per == 0) {
                    global_point_per = ((MainApplication) mContext).getAppCodeData()
                            .getGlobal_shop_transaction();
                }
                // The multiplication and division are integer operations, so the reward is floored
                // before rounding, for example 12345 * 3 = 37035, divided by 100 gives 370.
                int point = Math.round((price * global_point_per) / 100);

                DecimalFormat df1 = new DecimalFormat("#,###.########");
                String pointText = df1.format((double) point);

                /**
                 * 적립금
                 */
                fragment_cart_view_tv_total_point_txt.setText(getString(R.string.cart_view_toolbar_cart_point_title, pointText));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the current server data for the comma-joined cart ids and, on success, corrects
     * each matching cart item. Out-of-stock, inactive and unused flags are set by state, then
     * quantity limits, minimum and price are refreshed, and totals are recomputed. Failures are
     * only logged.
     */
    private void productLoadData(String proId) {
        /***** 서버에서 데이터 로드 *****/
        {
            // The request is asynchronous; only onResultList does any work, and it changes the
            // CartInfo and adapter that exist when the reply arrives.
            DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_MULTIPLE_LIST, proId+"", new DataModule.DataModuleListener<List<DataItemTypeProductDetailData>>() {

                @Override
                public void onResult(int resultCode, List<DataItemTypeProductDetailData> resultItems) {

                }

                @Override
                public void onResultList(int resultCode, List<DataItemTypeProductDetailData> resultItems, DataItemTypeInfo resultItem) {



                    ((MainApplication) mContext).progressOFF(getActivity());
                    // The progress dialog is turned off for any result code, while the item
                    // updates and totals run only on a success code.
                    if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                        MMUtil.e_log("성공?");
                        if (resultItems != null) {
                            if (resultItems.size() != 0) {
                                // Server state codes are looked up by name from the app code data
                                // each time they are compared, and checked against each product's
                                // transaction and post states.
                                ProductCodeData serverCode = ((MainApplication) mContext).getAppCodeData().getProduct();
                                receiveProductListData = resultItems;

                                // Each server product is matched to cart items by comparing its id
                                // with every item's cart id, so duplicate cart rows of one product
                                // are all updated.
                                for (int i = 0; i < receiveProductListData.size(); i++) {
                                    // The do-while(false) runs its body exactly once per product.
                                    do {
                                        /**
                                         * 수량이 0이 아니면
                                         */
                                        if (receiveProductListData.get(i).getQuantity() != 0) {
                                            /**
                                             * 판매중이여야함
                                             */
                                            if (receiveProductListData.get(i).getTransactionState() == serverCode.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
                                                // A product with stock that is available for trade
                                                // and active keeps its flags, except that it is
                                                // marked out of stock and unchecked when the cart
                                                // wants more than the server quantity, for example
                                                // server 3 against cart 4.
                                                if (receiveProductListData.get(i).getPostState() == serverCode.getCode(ApplicationCommonData.PRODUCT_STATE, "ACTIVE")) {
                                                    if (receiveProductListData.get(i).getQuantity() != 0 || receiveProductListData.get(i).getTransactionState() != serverCode.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
                                                        /**
                                                         * 로컬 데이터(아이템 갯수)가 서버에서 가져온 가능한 수량보다 많으면 품절 처리
                                                         */
                                                        String productId = receiveProductListData.get(i).getId();
                                                        // Notify is called once for every matching item,
                                                        // whether or not its flags changed.
                                                        for (int j = 0; j < cartInfo.getData().size(); j++) {
                                                            for (int k = 0; k < cartInfo.getData().get(j).getItems().size(); k++) {
                                                                if (cartInfo.getData().get(j).getItems().get(k).getCartid().equals(productId)) {

                                                                    // The comparison uses the quantity as loaded from
                                                                    // storage, before the minimum-quantity adjustment
                                                                    // further down.
                                                                    if (receiveProductListData.get(i).getQuantity() < cartInfo.getData().get(j).getItems().get(k).getNum()) {


                                                                        MMUtil.e_log("선택한 아이템33 :: " + cartInfo.getData().get(j).getItems().get(k).getTitle());

                                                                        cartInfo.getData().get(j).getItems().get(k).setIscheck(false);
                                                                        cartInfo.getData().get(j).getItems().get(k).setISOutofStock(true);
                                                                    }
                                                                    // Notify runs for every matching item, even when the
                                                                    // quantity is within stock.
                                                                    wholesaleCartExpandAdapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }

                                                    }

                                                } else {
                                                    /**
                                                     * 판매종료 상태
                                                     */
                                                    if (receiveProductListData.get(i).getQuantity() != 0 || receiveProductListData.get(i).getTransactionState() != serverCode.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {

                                                        // An available product whose post state is not
                                                        // active is unchecked and marked inactive, which
                                                        // makes onItemViewClick show the deleted-product
                                                        // toast.
                                                        String productId = receiveProductListData.get(i).getId();
                                                        for (int j = 0; j < cartInfo.getData().size(); j++) {
                                                            for (int k = 0; k < cartInfo.getData().get(j).getItems().size(); k++) {
                                                                if (cartInfo.getData().get(j).getItems().get(k).getCartid().equals(productId)) {

                                                                    MMUtil.e_log("선택한 아이템 :: " + cartInfo.getData().get(j).getItems().get(k).getTitle());
                                                                    cartInfo.getData().get(j).getItems().get(k).setIscheck(false);
                                                                    cartInfo.getData().get(j).getItems().get(k).setISACTIVE(false);
                                                                    wholesaleCartExpandAdapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                /**
                                                 * 거래 불가 상태 : 사용 불가 처리
                                                 */

                                                String productId = receiveProductListData.get(i).getId();
                                                // A product with stock that is not available for
                                                // trade is unchecked and marked unused, which keeps
                                                // it out of select-all, group checks and totals.
                                                for (int j = 0; j < cartInfo.getData().size(); j++) {
                                                    for (int k = 0; k < cartInfo.getData().get(j).getItems().size(); k++) {
                                                        if (cartInfo.getData().get(j).getItems().get(k).getCartid().equals(productId)) {

                                                            MMUtil.e_log("선택한 아이템 :: " + cartInfo.getData().get(j).getItems().get(k).getTitle());
                                                            cartInfo.getData().get(j).getItems().get(k).setIscheck(false);
                                                            cartInfo.getData().get(j).getItems().get(k).setISUSED(false);
                                                            wholesaleCartExpandAdapter.notifyDataSetChanged();

                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            /**
                                             * 서버 수량이 0 : 사용 불가 처리
                                             */

                                            String productId = receiveProductListData.get(i).getId();
                                            // A product with zero server quantity is treated the
                                            // same as one not available for trade: unchecked and
                                            // marked unused.
                                            for (int j = 0; j < cartInfo.getData().size(); j++) {
                                                for (int k = 0; k < cartInfo.getData().get(j).getItems().size(); k++) {
                                                    if (cartInfo.getData().get(j).getItems().get(k).getCartid().equals(productId)) {


                                                        MMUtil.e_log("선택한 아이템 :: " + cartInfo.getData().get(j).getItems().get(k).getTitle());
                                                        cartInfo.getData().get(j).getItems().get(k).setIscheck(false);
                                                        cartInfo.getData().get(j).getItems().get(k).setISUSED(false);
                                                        wholesaleCartExpandAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }

                                        // Runs for every returned product whatever its state, so
                                        // stock, minimum and price are refreshed even for disabled
                                        // items.
                                        String productId = receiveProductListData.get(i).getId();
                                        for (int j = 0; j < cartInfo.getData().size(); j++) {
                                            for (int k = 0; k < cartInfo.getData().get(j).getItems().size(); k++) {
                                                if (cartInfo.getData().get(j).getItems().get(k).getCartid().equals(productId)) {
                                                    /**
                                                     * 데이터를 갱신 해줌
                                                     */
                                                    cartInfo.getData().get(j).getItems().get(k).setItemQuantity(String.valueOf(receiveProductListData.get(i).getQuantity()));
                                                    /**
                                                     * 서버의 최소 수량이 있으면 최소 수량 갱신
                                                     */
                                                    if (receiveProductListData.get(i).getMinQuantity() != 0) {
                                                        // A server minimum of 0 keeps the default minimum of
                                                        // 1 set in loadData.
                                                        cartInfo.getData().get(j).getItems().get(k).setItemMinQuantity(receiveProductListData.get(i).getMinQuantity());
                                                    }

                                                    /**
                                                     * 현재 수량이 최소 수량보다 작으면
                                                     * 상품의 현재 수량을 최소 수량으로 맞추어줌
                                                     */
                                                    if (cartInfo.getData().get(j).getItems().get(k).getNum() < receiveProductListData.get(i).getMinQuantity()) {
                                                        // Quantities below the server minimum are raised to
                                                        // it in memory only; the stored Realm quantity is
                                                        // not changed here. For example a cart quantity of 2
                                                        // with minimum 5 becomes 5.
                                                        cartInfo.getData().get(j).getItems().get(k).setNum(receiveProductListData.get(i).getMinQuantity());
                                                    }

                                                    /**
                                                     * 서버 가격으로 상품 가격과 합계 갱신
                                                     */
                                                    try {
                                                        // Unit price is replaced by the server price, and
                                                        // the line total becomes the rounded price times the
                                                        // quantity, for example 1200.4 with quantity 5 gives
                                                        // 1200 * 5 = 6000.
                                                        cartInfo.getData().get(j).getItems().get(k).setPrice(String.valueOf(receiveProductListData.get(i).getPrice()));
                                                        int num_int = 0;
                                                        num_int = cartInfo.getData().get(j).getItems().get(k).getNum();
                                                        // The quantity used is the one after the minimum
                                                        // adjustment above, so the total already reflects
                                                        // any raise.
                                                        int currentTotalPrice = (int) Math.round(Double.parseDouble(cartInfo.getData().get(j).getItems().get(k).getPrice())) * num_int;
                                                        cartInfo.getData().get(j).getItems().get(k).setQuantityPrice(String.valueOf(currentTotalPrice));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    wholesaleCartExpandAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    } while (false);
                                }
                            }
                        }

                        // Totals are recomputed after all products are processed, including when
                        // the reply list is empty or null.
                        showCommodityCalculation();
                    }
                }

                @Override
                public void onFailure(int failureStatus, String resultMessage) {
                    // Failure only logs; the progress dialog is not turned off on this path, and
                    // cart items keep the defaults from loadData.
                    MMUtil.e_log("실패? failureStatus :: " + failureStatus);
                    MMUtil.e_log("실패? resultMessage :: " + resultMessage);
                }
            });
        }
    }



    // ================================================== Dialog ============================================


    private void showInformationDialog(int dialogType, String title, String contents, int checkGroup, int checkItem) {
        // The dialog carries the group and child positions and reports them back to onClickButton
        // together with the dialog type.
        InformationDialogItem item = new InformationDialogItem(dialogType, title, contents);

        // Uses the child fragment manager with the tag "InformationDialog" so the dialog belongs
        // to this fragment.
        InformationCartDialog.newInstance(item, this, checkGroup, checkItem).show(getChildFragmentManager(), "InformationDialog");
    }


    // =============================================== Intent and Intent Data ==================================

    private void goProductView(String productId) {
        // Wraps the product id with the fixed value 10001 under the "ProductViewData" extra.
        ProductViewIntentData data = new ProductViewIntentData(10001, productId);

        Intent intent = new Intent(mContext, WholesaleProductViewActivity.class);
        intent.putExtra("ProductViewData", data);
        // Started for result, but onActivityResult in this class has an empty body.
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
    }

    /**
     * Opens the sign-in selector with the given process type under the "SigninSelectorData" extra.
     */
    private void goSigninSelectorActivity(int proc) {
        SigninSelectorIntentData data = new SigninSelectorIntentData(proc);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Sends the checked items as a parcelable list under "ProductOrderData" to the order activity.
     */
    private void goGCartProductOrderActivity(ArrayList<GlobalProductOrderIntentData> createOrder) {
        Intent intent = new Intent(mContext, GlobalProductOrderActivity.class);
        intent.putParcelableArrayListExtra("ProductOrderData", createOrder);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY);

        // After starting the order screen, the host is asked to leave the cart with code 9211.
        if (cartAddressViewFragmentListener != null) {
            cartAddressViewFragmentListener.onGoBack(this, 9211);
        }
    }

    // =========================================== callback =====================================
    @Override
    public void onClickButton(InformationCartDialog informationCartDialog, InformationDialogItem informationDialogItem, int which, int groupPosition, int childPosition) {
        // The dialog is closed first, for every dialog type and answer.
        informationCartDialog.CancelDialog();
        if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_CART_ALL_DELETE) {
            // An answer of 1 confirms and 0 cancels; other values do nothing.
            if (which == 1) {
                MMUtil.e_log("전체삭제");

                // Opens a fresh default instance for the delete, closed right after the
                // transaction, following the pattern of the quantity handlers.
                realm = Realm.getDefaultInstance();
                String userId = "";
                userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
                final String finalUserId = userId;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Selects every stored row of this user, including rows that were not
                        // shown because their site type matched no group.
                        RealmResults<WholesaleCartData> wholesaleCartData =
                                realm.where(WholesaleCartData.class).equalTo("cartUserid", finalUserId).findAll();

                        if (wholesaleCartData == null) {
                            MMUtil.e_log("못찾음");
                            Toast.makeText(mContext, mContext.getString(R.string.app_error_server_app_txt), Toast.LENGTH_SHORT).show();
                        } else {
                            MMUtil.e_log("전체 삭제한다");
                            // The toast is shown from inside the transaction body, which runs
                            // synchronously on the calling thread.
                            wholesaleCartData.deleteAllFromRealm();
                            Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_complete), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Closes the instance opened for this delete before the screen is updated.
                realm.close();

                // Clears the in-memory groups so the list empties at once without a reload.
                cartInfo.getData().clear();
                wholesaleCartExpandAdapter.notifyDataSetChanged();
                showCommodityCalculation();

                try {
                    if (ShopContainer.getInstance() != null) {
                        // Counts the remaining items across groups to decide whether the cart
                        // badge stays visible; after a full delete the count is 0, so the badge is
                        // hidden.
                        int badgeCom = 0;
                        for (int h = 0; h < cartInfo.getData().size(); h++) {
                            badgeCom = badgeCom + cartInfo.getData().get(h).getItems().size();
                        }
                        if (badgeCom == 0) {
                            if (ShopContainer.getInstance() != null) {
                                ShopContainer.getInstance().showCartBadge(false);
                            }
                        } else {
                            if (ShopContainer.getInstance() != null) {
                                ShopContainer.getInstance().showCartBadge(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With no groups left, shows the empty layout, resets the select-all state and
                // tells the host nothing is selected.
                if (cartInfo.getData().size() == 0) {
                    allChecked = false;
                    cart_empty_layout.setVisibility(View.VISIBLE);
                    cartExpandablelistview.setVisibility(View.GONE);
                    cartAddressViewFragmentListener.onCartAllCheck(false);
                }

            } else if (which == 0) {
                MMUtil.e_log("취소");
            }

        } else if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_CART) {
            if (which == 1) {
                // Single-row delete: the row is found by the item id at the reported group and
                // child positions, so those positions must still match cartInfo when the dialog
                // answers.
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // If no stored row matches, an error toast is shown, but the item is still
                        // removed from the list below.
                        WholesaleCartData wholesaleCartData = realm.where(WholesaleCartData.class).equalTo("id",
                                cartInfo.getData().get(groupPosition).getItems().get(childPosition).getItemid()).findFirst();

                        if (wholesaleCartData == null) {
                            MMUtil.e_log("못찾음");
                            Toast.makeText(mContext, mContext.getString(R.string.app_error_server_app_txt), Toast.LENGTH_SHORT).show();
                        } else {
                            MMUtil.e_log("삭제한다");
                            wholesaleCartData.deleteFromRealm();
                            Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_complete), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                realm.close();
                // Removing the child shifts later children in that group down by one, which the
                // adapter sees on the notify below.
                cartInfo.getData().get(groupPosition).getItems().remove(childPosition);
                // A group left empty is removed, so later groups shift down one index and keep the
                // adapter positions in step with cartInfo.
                if (cartInfo.getData().get(groupPosition).getItems().size() == 0) {
                    cartInfo.getData().get(groupPosition).setIscheck(false);
                    cartInfo.getData().remove(groupPosition);
                }
                wholesaleCartExpandAdapter.notifyDataSetChanged();
                showCommodityCalculation();
                try {
                    if (ShopContainer.getInstance() != null) {
                        // The badge is shown when at least one item remains in any group and
                        // hidden when none remain.
                        int badgeCom = 0;
                        for (int h = 0; h < cartInfo.getData().size(); h++) {
                            badgeCom = badgeCom + cartInfo.getData().get(h).getItems().size();
                        }
                        if (badgeCom == 0) {
                            ShopContainer.getInstance().showCartBadge(false);
                        } else {
                            ShopContainer.getInstance().showCartBadge(true);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The last deletion switches to the empty layout and tells the host nothing is
                // selected; allChecked is not reset on this path.
                if (cartInfo.getData().size() == 0) {
                    cart_empty_layout.setVisibility(View.VISIBLE);
                    cartExpandablelistview.setVisibility(View.GONE);
                    cartAddressViewFragmentListener.onCartAllCheck(false);
                }
            } else if (which == 0) {
                MMUtil.e_log("취소");
            }


        }
    }

    /**
     * Set in onActivityCreated and passed to the adapter in showExpandData; it stays null until
     * the activity has been created.
     */
    TranslateViewModel viewModel = null;

}
