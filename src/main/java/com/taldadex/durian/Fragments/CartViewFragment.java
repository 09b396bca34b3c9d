/*
 * Shows the signed-in user's cart from local Realm storage as an expandable list of shop groups,
 * keeps a running total of the checked items, and passes the checked items on to the order screen.
 * Each time the fragment is selected, loadData rebuilds the cartInfo model from CartData rows and
 * hands it to a CartExpandAdapter. It then asks the server for current product details, so stock,
 * minimum quantity and price can be corrected in place. Adapter callbacks change the check flags
 * and quantities in cartInfo, write quantity changes and deletions back to Realm, and call
 * showCommodityCalculation to redraw the footer totals. The host is told about the checked count
 * and the all-checked state through CartAddressViewFragmentListener.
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

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldadex.durian.Activities.GlobalProductOrderActivity;
import com.taldadex.durian.Activities.GlobalProductViewActivity;
import com.taldadex.durian.Activities.IntentData.GlobalProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Cart.adapter.CartExpandAdapter;
import com.taldadex.durian.Cart.callback.OnClickAddCloseListenter;
import com.taldadex.durian.Cart.callback.OnClickDeleteListenter;
import com.taldadex.durian.Cart.callback.OnClickListenterModel;
import com.taldadex.durian.Cart.callback.OnViewItemClickListener;
import com.taldadex.durian.Cart.entity.CartInfo;
import com.taldadex.durian.Cart.realm.CartData;
import com.taldadex.durian.Cart.widget.AnimatedExpandableListView;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Containers.CommunityContainer;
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

/**
 * Cart screen fragment. It keeps one static reference to its live instance so that other code can
 * reach setAllChecked and setAllDelete, and it acts as the receiver for list, footer button,
 * error-view and confirmation-dialog clicks.
 */
public class CartViewFragment extends GenericFragment implements View.OnClickListener, CommonErrorView.CommonErrorViewListener, InformationCartDialog.InformationDialogListener {
    private static CartViewFragment instance = null;

    /**
     * Callbacks to the hosting screen: going back, the checked-item count for the title, and
     * whether the select-all control should show as checked.
     */
    public interface CartAddressViewFragmentListener extends GenericFragmentListener {
        public void onGoBack(CartViewFragment fragment, int actionCode);
        public void onGoCompleteBack();
        public void onCartTitle(int cartNum);
        public void onCartAllCheck(boolean allCheck);
    }

    private CartAddressViewFragmentListener cartAddressViewFragmentListener = null;
    @BindView(R.id.cart_back_button_layout)
    FrameLayout cart_back_button_layout;
    @BindView(R.id.cart_expandablelistview)
    AnimatedExpandableListView cartExpandablelistview;
    @BindView(R.id.cart_empty_layout)
    RelativeLayout cart_empty_layout;


    /**
     * Running totals written by showCommodityCalculation: price is the sum of quantity times unit
     * price over checked items, and num is the number of checked line items, not the sum of their
     * quantities.
     */
    int price;
    int num;

    /**
     * Footer widgets are not bound by ButterKnife; they come from the footer row inflated in
     * onActivityCreated, so they stay null until that has run.
     */
    LinearLayout cart_total_info_layout;
    TextView fragment_cart_view_tv_total_price;
    TextView fragment_cart_view_tv_total_point_per_txt;
    TextView fragment_cart_view_tv_total_point_txt;
    FrameLayout fragment_cart_view_btn_go_to_pay;
    TextView fragment_cart_view_btn_go_to_pay_txt;

    private CommonErrorView fragment_cart_view_error_view = null;

    /**
     * Point-reward percentage from the application's code data. showCommodityCalculation reads it
     * again if it is still 0 when a total is computed.
     */
    private int global_point_per = 0;

    private Realm realm;
    private View mainView;
    /**
     * Returns the fragment whose view was created most recently, or null before onCreateView runs
     * and after onDestroy clears it.
     */
    public static CartViewFragment getInstance() {
        return instance;
    }


    /**
     * The item, first-view flag and listener are set directly on the new fragment. Callers must
     * pass a non-null listener, because several methods call it without a null check.
     */
    public static CartViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstViewItem,
                                               CartAddressViewFragmentListener fragmentListener) {
        CartViewFragment fragment = new CartViewFragment();

        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstViewItem;
        fragment.cartAddressViewFragmentListener = fragmentListener;

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused if the view is created again, so the binding and
        // the footer setup work on the same view tree each time.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_cart_view, container, false);

            mContext = getActivity().getApplicationContext();
        }
        // A Realm instance is obtained every time the view is created. loadData queries this
        // field, but the quantity and delete handlers reassign it and close their own instance.
        realm = Realm.getDefaultInstance();

        ButterKnife.bind(this, mainView);
        instance = this;
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Picks the translation languages for the adapter's TranslateViewModel: the entry with
        // code "en" becomes the source and the entry with code "ko" becomes the target. If a code
        // is missing, that side is left unchanged.
        viewModel = ViewModelProviders.of(this).get(TranslateViewModel.class);
        for (int i = 0; i < viewModel.getAvailableLanguages().size(); i++) {
            TranslateViewModel.Language lang = viewModel.getAvailableLanguages().get(i);
            if(lang.getCode().equals("en")){
                MMUtil.e_log("sourceLang");
                viewModel.sourceLang.setValue(viewModel.getAvailableLanguages().get(i));
            }
            if(lang.getCode().equals("ko")){
                MMUtil.e_log("targetLang");
                viewModel.targetLang.setValue(viewModel.getAvailableLanguages().get(i));
            }
        }
        cartExpandablelistview.setGroupIndicator(null);
        cartExpandablelistview.setDividerHeight(0);
        cartExpandablelistview.setChildDivider(getResources().getDrawable(android.R.color.white));
        // The totals footer is added as a list footer, so it scrolls with the items instead of
        // staying fixed on screen.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.row_cart_list_item_footer, cartExpandablelistview, false);
        cart_total_info_layout =(LinearLayout) rowView.findViewById(R.id.cart_total_info_layout);
        fragment_cart_view_tv_total_price =(TextView) rowView.findViewById(R.id.fragment_cart_view_tv_total_price);
        fragment_cart_view_tv_total_point_per_txt =(TextView) rowView.findViewById(R.id.fragment_cart_view_tv_total_point_per_txt);
        fragment_cart_view_tv_total_point_txt =(TextView) rowView.findViewById(R.id.fragment_cart_view_tv_total_point_txt);
        fragment_cart_view_btn_go_to_pay =(FrameLayout) rowView.findViewById(R.id.fragment_cart_view_btn_go_to_pay);
        fragment_cart_view_btn_go_to_pay_txt =(TextView) rowView.findViewById(R.id.fragment_cart_view_btn_go_to_pay_txt);
        cartExpandablelistview.addFooterView(rowView);



        fragment_cart_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_cart_view_error_view);
        fragment_cart_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);


        cart_back_button_layout.setOnClickListener(this);

        fragment_cart_view_btn_go_to_pay.setOnClickListener(this);
        // Shows zero totals and a zero title count until loadData runs, which happens when the
        // fragment is selected.
        fragment_cart_view_tv_total_price.setText(getString(R.string.cart_view_toolbar_cart_price_title, 0));
        fragment_cart_view_tv_total_point_txt.setText(getString(R.string.cart_view_toolbar_cart_point_title, "0"));
        // mContext is cast to MainApplication here and in many other places; it was set from the
        // activity's application context in onCreateView.
        global_point_per =((MainApplication)mContext).getAppCodeData().getGlobal_shop_transaction();
        fragment_cart_view_tv_total_point_per_txt.setText(String.valueOf(global_point_per)+"%");
        cartAddressViewFragmentListener.onCartTitle(0);



    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        instance = null;
    }



    @Override
    public void onFragmentSelected() {
        MMUtil.log("CartViewFragment - onFragmentSelected()");


        // Reloads the cart every time this page is selected, which throws away all check states
        // and quantity edits that were not saved in Realm.
        loadData();
    }

    @Override
    public void onFragmentDeselected() {

    }


    @Override
    public void onBackPressed() {
        MMUtil.log("NoticeViewFragment - onBackPressed()");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onFragmentEvent(int eventId) {
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView view, View button, String tag) {
        // Drops clicks that arrive within MIN_CLICK_INTERVAL of the last click recorded on the
        // application object. The timestamp is shared with onClick, so one throttle covers both
        // handlers.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return; //중복클릭 방지
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only the back tag acts; the retry and sign-in tags are accepted and ignored.
        if(tag.equals("ERROR_RETRY_BUTTON")){

        }
        else if(tag.equals("ERROR_BACK_BUTTON")){
            if(cartAddressViewFragmentListener != null){
                cartAddressViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_RETURN);
            }

        }
        else if(tag.equals("ERROR_SIGNIN_BUTTON")){

        }
    }

    @Override
    public void onClick(View v) {
        // Uses the same application-wide click timestamp as the error view, so two quick taps on
        // different buttons also count as duplicates.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return; //중복클릭 방지
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        switch (v.getId()) {

            case R.id.cart_back_button_layout:
                if(cartAddressViewFragmentListener != null){
                    cartAddressViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_RETURN);
                }
                break;
            case R.id.fragment_cart_view_btn_go_to_pay:

                // Gathers every checked item from every group into order request records holding
                // the item's cart id, its current num and its option content. Group check flags
                // are not read here, only item flags.
                ArrayList<GlobalProductOrderIntentData> receiveDataList = new ArrayList<>();

                for (int i = 0; i < cartInfo.getData().size(); i++) {

                    for (int j = 0; j < cartInfo.getData().get(i).getItems().size(); j++) {

                        if (cartInfo.getData().get(i).getItems().get(j).ischeck() == true) {
                            MMUtil.e_log("선택한 아이템 :: " + cartInfo.getData().get(i).getItems().get(j).getCartid());
                            receiveDataList.add(new GlobalProductOrderIntentData(1031,
                                    cartInfo.getData().get(i).getItems().get(j).getCartid(),
                                    cartInfo.getData().get(i).getItems().get(j).getNum(),
                                    "",
                                    cartInfo.getData().get(i).getItems().get(j).getContent()
                            ));
                        }
                    }
                }
                // If nothing is checked, the user gets a toast and no navigation happens.
                if(receiveDataList.size()==0){
                    Toast.makeText(mContext,mContext.getString(R.string.cart_view_toolbar_cart_pay_empty_title),Toast.LENGTH_SHORT).show();
                }
                else{
                    // The order screen is started for a result, and the host is told to go back
                    // right after launch, so this fragment does not wait on the order result here.
                    Intent intent = new Intent(mContext, GlobalProductOrderActivity.class);
                    intent.putParcelableArrayListExtra("ProductOrderData",receiveDataList);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY);
                    if (cartAddressViewFragmentListener != null) {
                        cartAddressViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_RETURN);
                    }
                }

                break;
        }
    }
    CartExpandAdapter cartExpandAdapter;
    CartInfo cartInfo;
    boolean allChecked = false;
    TranslateViewModel viewModel = null;
    /**
     * Sets the group flag and every item flag to the given value for each group that has items,
     * then refreshes the list and the totals. If cartInfo has not been loaded yet, the resulting
     * exception is caught and printed, and only allChecked changes.
     */
    public void setAllChecked(boolean checked) {
        allChecked=checked;

        try {

            for (int i = 0; i < cartInfo.getData().size(); i++) {
                int childCount = cartInfo.getData().get(i).getItems().size();
                if(childCount!=0) {
                    cartInfo.getData().get(i).setIscheck(checked);
                    for (int j = 0; j < childCount; j++) {
                        cartInfo.getData().get(i).getItems().get(j).setIscheck(checked);
                    }
                }

            }

            cartExpandAdapter.notifyDataSetChanged();
            showCommodityCalculation();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the confirm dialog for deleting the whole cart. The 0, 0 positions are passed through
     * but not used by the delete-all branch of onClickButton.
     */
    public void setAllDelete() {
        showInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_CART_ALL_DELETE, mContext.getString(R.string.dialog_message_setting_view_cart_title), mContext.getString(R.string.dialog_message_setting_view_cart_all_delete_contents), 0, 0);
    }

    private void loadData() {
        // With a blank user id, the sign-in screen opens and the cart is neither read nor shown.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
        else {
            String userId=((MainApplication)mContext).getUserInfoData().getUserId().trim();
            // Seven shop groups are prepared with ids "1" to "7". A group is added to the list
            // only if at least one item lands in it, so the adapter's group positions do not match
            // these ids.
            cartInfo = new CartInfo();
            List<CartInfo.DataBean> dataList = new ArrayList<>();
            CartInfo.DataBean cartData1 = new CartInfo.DataBean();
            cartData1.setShop_id("1");
            cartData1.setShop_name("미주");
            List<CartInfo.DataBean.ItemsBean> cartItem1List = new ArrayList<>();
            CartInfo.DataBean cartData2 = new CartInfo.DataBean();
            cartData2.setShop_id("2");
            cartData2.setShop_name("중국");
            List<CartInfo.DataBean.ItemsBean> cartItem2List = new ArrayList<>();

            CartInfo.DataBean cartData3 = new CartInfo.DataBean();
            cartData3.setShop_id("3");
            cartData3.setShop_name("일본");
            List<CartInfo.DataBean.ItemsBean> cartItem3List = new ArrayList<>();

            CartInfo.DataBean cartData4 = new CartInfo.DataBean();
            cartData4.setShop_id("4");
            cartData4.setShop_name("동남아시아");
            List<CartInfo.DataBean.ItemsBean> cartItem4List = new ArrayList<>();

            CartInfo.DataBean cartData5 = new CartInfo.DataBean();
            cartData5.setShop_id("5");
            cartData5.setShop_name("유럽");
            List<CartInfo.DataBean.ItemsBean> cartItem5List = new ArrayList<>();

            CartInfo.DataBean cartData6 = new CartInfo.DataBean();
            cartData6.setShop_id("6");
            cartData6.setShop_name("오세아니아");
            List<CartInfo.DataBean.ItemsBean> cartItem6List = new ArrayList<>();

            CartInfo.DataBean cartData7 = new CartInfo.DataBean();
            cartData7.setShop_id("7");
            cartData7.setShop_name("기타");
            List<CartInfo.DataBean.ItemsBean> cartItem7List = new ArrayList<>();

            // multipleId collects the cart id of every row the query returns, and productLoadData
            // uses it to ask the server for those products.
            ArrayList<String> multipleId = new ArrayList();
            // Only rows whose cartUserid equals the signed-in user's id are loaded.
            RealmResults<CartData> cartDataList = realm.where(CartData.class).equalTo("cartUserid", userId).findAll();

            for (CartData item : cartDataList) {
                MMUtil.e_log("currency :: "+item.getCartCurrencyType());

                CartInfo.DataBean.ItemsBean cartInfoItemsBean = new CartInfo.DataBean.ItemsBean();

                cartInfoItemsBean.setTitle(item.getCartTitle());
                cartInfoItemsBean.setContent(item.getCartOption());
                cartInfoItemsBean.setImage(item.getCartThumbnailUrl());
                cartInfoItemsBean.setItemid(item.getId());
                cartInfoItemsBean.setQuantity(item.getCartQuantity());
                // The stored quantity string becomes both the display quantity and the numeric num
                // that the totals and the order request use.
                cartInfoItemsBean.setNum(Integer.parseInt(item.getCartQuantity()));
                cartInfoItemsBean.setCartid(item.getCartId());
                cartInfoItemsBean.setCurrencytype(item.getCartCurrencyType());
                cartInfoItemsBean.setItemQuantity(item.getCartItemQuantity());
                // The minimum starts at 1 and is raised later if the server reports a nonzero
                // minimum for the product.
                cartInfoItemsBean.setItemMinQuantity(1);
                cartInfoItemsBean.setOptionJsonData(item.getCartJsonOption());
                cartInfoItemsBean.setISUSED(true);

                // The stored price is converted by MMUtil.getCurrencyTypePrice with the row's
                // currency type. The result string becomes the unit price that the totals multiply
                // by num.
                cartInfoItemsBean.setPrice(MMUtil.getCurrencyTypePrice(mContext, item.getCartPrice(), item.getCartCurrencyType()));

                try {
                    // Line total = quantity × converted unit price, for example 3 × "1500" gives
                    // "4500". If either string is not a whole number, the exception is printed and
                    // quantityPrice stays unset.
                    int c=  Integer.parseInt(item.getCartQuantity());/*num*/
                    cartInfoItemsBean.setQuantityPrice(String.valueOf(c * Integer.parseInt(MMUtil.getCurrencyTypePrice(mContext,item.getCartPrice(),item.getCartCurrencyType())))); ;
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Sends each row to a group by its site type: "ama" and "etsy" go to group 1;
                // "tmall", "ali" and "yiwu" go to group 2; "raku" goes to group 3; "shopee" goes
                // to group 4.
                if (item.getCartSiteType().equals("ama")) {
                    cartItem1List.add(cartInfoItemsBean);
                } else if (item.getCartSiteType().equals("tmall")) {
                    cartItem2List.add(cartInfoItemsBean);
                } else if (item.getCartSiteType().equals("ali")) {
                    cartItem2List.add(cartInfoItemsBean);
                } else if (item.getCartSiteType().equals("yiwu")) {
                    cartItem2List.add(cartInfoItemsBean);
                } else if (item.getCartSiteType().equals("raku")) {
                    cartItem3List.add(cartInfoItemsBean);
                } else if (item.getCartSiteType().equals("shopee")) {
                    cartItem4List.add(cartInfoItemsBean);
                }else if (item.getCartSiteType().equals("etsy")) {
                    cartItem1List.add(cartInfoItemsBean);
                }
                multipleId.add(item.getCartId());
            }



            // Joins the cart ids with commas, for example ids a, b and c become "a,b,c", for the
            // product lookup.
            String multipleStr = StringUtils.join(multipleId, ",");
            MMUtil.e_log("multipleId :: "+multipleStr);
            // The product lookup is started before the groups are attached to cartInfo. Its
            // callback reads cartInfo's groups and cartExpandAdapter, so it depends on them having
            // been set by the time it runs.
            productLoadData(multipleStr);
            cartData1.setItems(cartItem1List);
            cartData2.setItems(cartItem2List);
            cartData3.setItems(cartItem3List);
            cartData4.setItems(cartItem4List);
            cartData5.setItems(cartItem5List);
            cartData6.setItems(cartItem6List);
            cartData7.setItems(cartItem7List);

            // Non-empty groups are added in id order, which fixes each group's position in the
            // list.
            if(cartItem1List.size()!=0)
                dataList.add(cartData1);
            if(cartItem2List.size()!=0)
                dataList.add(cartData2);
            if(cartItem3List.size()!=0)
                dataList.add(cartData3);
            if(cartItem4List.size()!=0)
                dataList.add(cartData4);
            if(cartItem5List.size()!=0)
                dataList.add(cartData5);
            if(cartItem6List.size()!=0)
                dataList.add(cartData6);
            if(cartItem7List.size()!=0)
                dataList.add(cartData7);

            cartInfo.setData(dataList);
            // A non-empty cart replaces the adapter, builds the list, and then checks every item,
            // so the cart always opens with everything selected. The host's select-all control is
            // set to match.
            if (cartInfo != null && cartInfo.getData().size() > 0) {
                cartExpandAdapter = null;
                cartAddressViewFragmentListener.onCartAllCheck(true);
                showExpandData();
                setAllChecked(true);

            } else {
                // For an empty cart, the empty layout is shown instead of the list. setAllChecked
                // handles the empty data on its own, and the notify call can fail when no adapter
                // exists yet; such failures are swallowed.
                try {
                    cartAddressViewFragmentListener.onCartAllCheck(false);

                    setAllChecked(false);
                    cart_empty_layout.setVisibility(View.VISIBLE);
                    cartExpandablelistview.setVisibility(View.GONE);
                    cartExpandAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Builds the adapter over the group list in cartInfo and wires its callbacks. The adapter and
     * these callbacks share the same DataBean and ItemsBean objects, so a flag or quantity set
     * here is what the adapter draws on its next notifyDataSetChanged.
     */
    private void showExpandData() {

        cartExpandAdapter = new CartExpandAdapter(mContext, cartExpandablelistview, cartInfo.getData(),viewModel, getViewLifecycleOwner());


        cartExpandablelistview.setAdapter(cartExpandAdapter);

        // Every group starts expanded.
        int intgroupCount = cartExpandAdapter.getGroupCount();
        MMUtil.e_log("intgroupCount :: "+intgroupCount);
        for (int i = 0; i < intgroupCount; i++) {

            cartExpandablelistview.expandGroup(i);
        }

        // Group checkbox: the group flag and each of its item flags take the new value, so
        // checking a group with 3 items checks all 3.
        cartExpandAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(boolean isCheck, View view, int onePosition) {


                cartInfo.getData().get(onePosition).setIscheck(isCheck);

                int childCount = cartInfo.getData().get(onePosition).getItems().size();
                for (int i = 0; i < childCount; i++) {
                    cartInfo.getData().get(onePosition).getItems().get(i).setIscheck(isCheck);
                }

                // The group count label is refreshed only when the adapter returns a TextView for
                // that group position; otherwise the count is left as it was.
                TextView groupCount = (TextView) cartExpandAdapter.getGroupView(onePosition);
                if (groupCount!=null){
                    cartExpandAdapter.setGroupCnt(cartExpandAdapter.getChildrenCount(onePosition), cartInfo.getData().get(onePosition).getItems().size(), groupCount);
                }

                cartExpandAdapter.notifyDataSetChanged();

                showCommodityCalculation();
            }
            // Group header tap: collapses with animation when the checked argument is true,
            // expands otherwise, and does nothing for a group without items.
            @Override
            public void onGroupItemClick(View view, int position, boolean checked) {
                try {
                    if (cartInfo.getData().get(position).getItems().size() != 0) {
                        if (checked) {
                            cartExpandablelistview.collapseGroupWithAnimation(position);
                        } else {
                            cartExpandablelistview.expandGroupWithAnimation(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Item checkbox: after the item's flag is set, the loop looks for the first unchecked item
        // in the group. If it finds one and the new value is false, the group is unchecked, and
        // the method returns early after refreshing. The loop reaches the last item only when all
        // items are checked, and then the group flag is set to true. For example, checking the
        // third of three items while the other two are already checked marks the group checked.
        cartExpandAdapter.setOnClickListenterModel(new OnClickListenterModel() {
            @Override
            public void onItemClick(boolean isCheck, View view, int onePosition, int position) {
                cartInfo.getData().get(onePosition).getItems().get(position).setIscheck(isCheck);
                int childCount = cartInfo.getData().get(onePosition).getItems().size();
                for (int i = 0; i < childCount; i++) {
                    if (!cartInfo.getData().get(onePosition).getItems().get(i).ischeck()) {
                        if(!isCheck){
                            cartInfo.getData().get(onePosition).setIscheck(isCheck);
                        }
                        cartExpandAdapter.notifyDataSetChanged();
                        showCommodityCalculation();
                        return;
                    } else {
                        if (i == childCount - 1) {
                            cartInfo.getData().get(onePosition).setIscheck(isCheck);
                            cartExpandAdapter.notifyDataSetChanged();
                        }
                    }
                }
                showCommodityCalculation();

            }

            @Override
            public void onItemViewClick(View view, int onePosition, int position) {
                MMUtil.e_log("아이템 이동 클릭");
                // Opens the product page using the item's cart id, which productLoadData matches
                // against product ids.
                goProductView(cartInfo.getData().get(onePosition).getItems().get(position).getCartid());
            }
        });

        // The delete icon only asks for confirmation; the actual removal happens in onClickButton,
        // which gets the group and item positions back from the dialog.
        cartExpandAdapter.setOnClickDeleteListenter(new OnClickDeleteListenter() {
            @Override
            public void onItemClick(View view, int onePosition, int position) {

                showInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_CART, mContext.getString(R.string.dialog_message_setting_view_cart_title), mContext.getString(R.string.dialog_message_setting_view_cart_contents), onePosition, position);

            }
        });

        cartExpandAdapter.setOnClickAddCloseListenter(new OnClickAddCloseListenter() {
            @Override
            public void onItemClick(View view, int type, int onePosition, int position, int num) {
                // Type 1 is a decrease; any other type is an increase. Here num is the count the
                // adapter passes in, and getNum is the count held in the model.
                if (type == 1) {
                    // A decrease is allowed only while num is above the item's minimum. With a
                    // minimum of 1 and num 1, the toast appears and nothing changes.
                    int moq =cartInfo.getData().get(onePosition).getItems().get(position).getItemMinQuantity();
                    if(num > moq){
                        // The new quantity is saved to the Realm row whose id matches the item's
                        // item id, in a separate Realm instance that is closed right after the
                        // transaction.
                        int cartQuantity = cartInfo.getData().get(onePosition).getItems().get(position).getNum()-1;

                        try {

                            realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(final Realm realm) {
                                    CartData cartData = realm.where(CartData.class).equalTo("id", cartInfo.getData().get(onePosition).getItems().get(position).getItemid()).findFirst();
                                    if (cartData != null) {
                                        cartData.setCartQuantity(String.valueOf(cartQuantity));
                                    }
                                }
                            });
                            realm.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // The line total is changed by one unit price instead of being
                            // recomputed. If either string cannot be parsed, it is left as it was.
                            int price1 = Integer.parseInt(cartInfo.getData().get(onePosition).getItems().get(position).getQuantityPrice());
                            int price2 =Integer.parseInt(cartInfo.getData().get(onePosition).getItems().get(position).getPrice());
                            cartInfo.getData().get(onePosition).getItems().get(position).setQuantityPrice(String.valueOf(price1-price2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cartInfo.getData().get(onePosition).getItems().get(position).setNum(num - 1);
                        cartExpandAdapter.notifyDataSetChanged();

                    }
                    else{
                        Toast.makeText(mContext,Html.fromHtml(mContext.getString(R.string.common_product_purchase_counter_min_quantity_error, String.valueOf(moq))), Toast.LENGTH_LONG).show();;
                    }
                } else {
                    // An increase is checked against the stock count held in itemQuantity: with
                    // stock 5 and num 5, the new count 6 is above 5, so it is refused with the
                    // maximum-quantity toast.
                    int cartQuantity = cartInfo.getData().get(onePosition).getItems().get(position).getNum()+1;
                    // itemQuantity starts as the value stored in the cart row and is replaced by
                    // the server's quantity once productLoadData finds the product.
                    int itemQuantity = Integer.parseInt(cartInfo.getData().get(onePosition).getItems().get(position).getItemQuantity());
                    MMUtil.e_log("getCartQuantity :: "+cartQuantity);
                    MMUtil.e_log("getItemQuantity :: "+itemQuantity);
                    if(itemQuantity<cartQuantity){
                        Toast.makeText(mContext,mContext.getString(R.string.common_product_purchase_counter_maximum_error), Toast.LENGTH_LONG).show();

                    }else{
                        try {

                            realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(final Realm realm) {
                                    CartData cartData = realm.where(CartData.class).equalTo("id", cartInfo.getData().get(onePosition).getItems().get(position).getItemid()).findFirst();
                                    if (cartData != null) {
                                        cartData.setCartQuantity(String.valueOf(cartQuantity));
                                    }
                                }
                            });
                            realm.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            int price1 = Integer.parseInt(cartInfo.getData().get(onePosition).getItems().get(position).getQuantityPrice());
                            int price2 =Integer.parseInt(cartInfo.getData().get(onePosition).getItems().get(position).getPrice());
                            cartInfo.getData().get(onePosition).getItems().get(position).setQuantityPrice(String.valueOf(price1+price2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cartInfo.getData().get(onePosition).getItems().get(position).setNum(num + 1);
                        cartExpandAdapter.notifyDataSetChanged();
                    }

                }
                // Totals are redrawn after every quantity tap, including refused ones.
                showCommodityCalculation();
            }
        });

        showCommodityCalculation();

    }




    /**
     * Recomputes the footer and the host title from every checked item: price accumulates num ×
     * unit price as a double, and the += assignment casts it back to int. For example, items
     * checked at 2 × "1500" and 1 × "800" give price 3800 and num 2.
     */
    private void showCommodityCalculation() {

        price = 0;
        num=0;

        for (int a = 0; a < cartInfo.getData().size(); a++) {

            for (int b = 0; b < cartInfo.getData().get(a).getItems().size(); b++ ) {

                if (cartInfo.getData().get(a).getItems().get(b).ischeck()) {
                    price += (Double.valueOf(cartInfo.getData().get(a).getItems().get(b).getNum()) * Double.valueOf(cartInfo.getData().get(a).getItems().get(b).getPrice()));
                    num++;
                }
            }
        }
        MMUtil.e_log("num :: "+num);
        MMUtil.e_log("price :: "+price);

        // A zero total shows "0원", zero points and the plain pay caption with the
        // round_border_type_3_19 background. This includes the case where the checked items are
        // all priced at 0.
        if(price==0){
            fragment_cart_view_tv_total_price.setText("0원");
            cartAddressViewFragmentListener.onCartTitle(num);
            fragment_cart_view_tv_total_point_txt.setText(getString(R.string.cart_view_toolbar_cart_point_title, "0"));
            fragment_cart_view_btn_go_to_pay_txt.setText(getString(R.string.cart_view_toolbar_cart_paying_button_title));
            fragment_cart_view_btn_go_to_pay.setBackgroundResource(R.drawable.round_border_type_3_19);

        }else {
            try {
                // The pattern groups thousands and drops trailing zero decimals, so 1234567 is
                // shown as 1,234,567 in a locale that groups with commas.
                DecimalFormat formatter = new DecimalFormat("#,###.########");
                String money = formatter.format((double) price);
                Log.e("CHK", "price :: "+price);
                Log.e("CHK", "money :: "+money);

                cartAddressViewFragmentListener.onCartTitle(num);
                fragment_cart_view_tv_total_price.setText(money+"원");
                fragment_cart_view_btn_go_to_pay_txt.setText(money+"원 "+getString(R.string.cart_view_toolbar_cart_paying_button_title));
                fragment_cart_view_btn_go_to_pay.setBackgroundResource(R.drawable.round_border_type_3_1);
                // A zero percentage is read again from the application code data, in case it was
                // not available when the view was set up.
                if(global_point_per==0){
                    global_point_per =((MainApplication)mContext).getAppCodeData().getGlobal_shop_transaction();
                }
                // Points = price × percentage / 100 in integer arithmetic, so the division
                // truncates before Math.round. For example, 3050 at 3% gives 9150 / 100 = 91.
                int rate=Math.round((price*global_point_per)/100);
                DecimalFormat formatterRate = new DecimalFormat("#,###.########");
                String pointRate = formatterRate.format((double) rate);
                fragment_cart_view_tv_total_point_txt.setText(getString(R.string.cart_view_toolbar_cart_point_title, pointRate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Holds the latest product list returned by productLoadData. Each successful non-empty
     * response replaces it.
     */
    private  List<DataItemTypeProductDetailData> receiveProductListData = new ArrayList<>();
    /**
     * Asks the server for the products listed in the comma-joined id string and corrects the
     * matching cart items when the list arrives. No progress indicator is started here, but the
     * result handler turns one off.
     */
    private void productLoadData(String id){
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_MULTIPLE_LIST, ""+id,
                new DataModule.DataModuleListener<List<DataItemTypeProductDetailData>>() {
                    @Override
                    public void onResultList(int resultCode, List<DataItemTypeProductDetailData> resultList, DataItemTypeInfo info) {
                        ((MainApplication) mContext).progressOFF(getActivity());

                        // Only a success result with a non-null list is processed. A null or
                        // failed result leaves the cart as loaded from Realm, and no totals are
                        // recomputed.
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                            MMUtil.e_log("성공?");
                            if (resultList != null) {
                                if (resultList.size() != 0) {
                                    ProductCodeData productCodeData =((MainApplication)mContext).getAppCodeData().getProduct();


                                    receiveProductListData = resultList;
                                    for(int i=0;i<receiveProductListData.size();i++){
                                        String productId = receiveProductListData.get(i).getId();
                                        // A product with zero stock, or whose transaction state
                                        // differs from the code for "AVAILABLE", marks every cart
                                        // item with the same cart id as unusable through
                                        // setISUSED(false).
                                        if(receiveProductListData.get(i).getQuantity()==0|| receiveProductListData.get(i).getTransactionState()!=productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE")){
                                            for(int a=0;a<cartInfo.getData().size();a++) {

                                                for (int b = 0; b < cartInfo.getData().get(a).getItems().size(); b++ ) {

                                                    if(cartInfo.getData().get(a).getItems().get(b).getCartid().equals(productId)){
                                                        MMUtil.e_log("선택한 아이템 :: "+cartInfo.getData().get(a).getItems().get(b).getTitle());
                                                        cartInfo.getData().get(a).getItems().get(b).setISUSED(false);
                                                        cartExpandAdapter.notifyDataSetChanged();


                                                    }
                                                }
                                            }
                                        }




                                        // For each returned product, every matching cart item
                                        // takes the server's stock count and, when the server
                                        // gives a nonzero minimum, its minimum quantity.
                                        for(int a=0;a<cartInfo.getData().size();a++) {

                                            for (int b = 0; b < cartInfo.getData().get(a).getItems().size(); b++ ) {

                                                if(cartInfo.getData().get(a).getItems().get(b).getCartid().equals(productId)){


                                                    cartInfo.getData().get(a).getItems().get(b).setItemQuantity(String.valueOf(receiveProductListData.get(i).getQuantity()));
                                                    if(receiveProductListData.get(i).getMinQuantity()!=0){
                                                        cartInfo.getData().get(a).getItems().get(b).setItemMinQuantity(receiveProductListData.get(i).getMinQuantity());
                                                    }

                                                    // A count below the server minimum is raised to it.
                                                    // For example, num 1 with minimum 3 becomes 3, and
                                                    // the line total is then computed from 3.
                                                    if(cartInfo.getData().get(a).getItems().get(b).getNum()<receiveProductListData.get(i).getMinQuantity()){
                                                        cartInfo.getData().get(a).getItems().get(b).setNum(receiveProductListData.get(i).getMinQuantity());
                                                    }


                                                    // The unit price is replaced by the server price,
                                                    // converted with the product's global currency type,
                                                    // and the line total becomes num × that price. If
                                                    // the converted price is not a whole number, the
                                                    // exception stops the line total update but not the
                                                    // price update.
                                                    try {
                                                        cartInfo.getData().get(a).getItems().get(b).setPrice(MMUtil.getCurrencyTypePrice(mContext, String.valueOf(receiveProductListData.get(i).getPrice()), receiveProductListData.get(i).getGlobal_currency_type()));
                                                        int c= cartInfo.getData().get(a).getItems().get(b).getNum();/*num*/
                                                        int d= Integer.parseInt(MMUtil.getCurrencyTypePrice(mContext, String.valueOf(receiveProductListData.get(i).getPrice()),receiveProductListData.get(i).getGlobal_currency_type()));
                                                        int final_price = c * d;

                                                        cartInfo.getData().get(a).getItems().get(b).setQuantityPrice(String.valueOf(final_price));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    cartExpandAdapter.notifyDataSetChanged();


                                                }
                                            }
                                        }

                                    }




                                }


                                showCommodityCalculation();

                            }
                        }
                    }

                    @Override
                    public void onResult(int resultCode, List<DataItemTypeProductDetailData> resultData) {

                    }

                    // A failed request is only logged, and the cart keeps the values loaded from
                    // Realm.
                    @Override
                    public void onFailure(int failureStatusCode, String failureMessage) {
                        MMUtil.e_log("실패? failureStatus :: "+failureStatusCode);
                        MMUtil.e_log("실패? resultMessage :: "+failureMessage);

                    }
                });
    }

    /**
     * Shows the confirmation dialog with this fragment as its listener. The group and item
     * positions pass through the dialog and come back in onClickButton.
     */
    private void showInformationDialog(int dialogType, String dialogTitle, String dialogMessage, int onePosition, int position) {
        InformationCartDialog dlg = InformationCartDialog.newInstance(new InformationDialogItem(dialogType, dialogTitle, dialogMessage), this, onePosition, position);
        dlg.show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Handles confirmation dialog results. Button 1 confirms and button 0 cancels; the dialog is
     * closed first in either case.
     */
    @Override
    public void onClickButton(InformationCartDialog dialog, InformationDialogItem dialogItem, int clickedButton, int onePosition, int position) {
        dialog.CancelDialog();

        // Confirming delete-all removes every CartData row for the signed-in user in one
        // transaction, then empties the in-memory group list so the list and the totals clear.
        if (dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_CART_ALL_DELETE) {
            if (clickedButton == 1) {
                MMUtil.e_log("전체삭제");

                realm = Realm.getDefaultInstance();
                String orderId = ((MainApplication)mContext).getUserInfoData().getUserId().trim();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(final Realm realm) {
                        RealmResults<CartData> savedOrderList = realm.where(CartData.class).equalTo("cartUserid",orderId).findAll();

                        //check
                        if (savedOrderList == null) {
                            MMUtil.e_log("못찾음");
                            Toast.makeText(mContext, mContext.getString(R.string.app_error_server_app_txt), Toast.LENGTH_SHORT).show();
                        } else {
                            MMUtil.e_log("전체 삭제한다");
                            savedOrderList.deleteAllFromRealm();
                            Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_complete), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                realm.close();
                // The in-memory list is cleared after the Realm transaction returns, so the list
                // and Realm stay in step once the transaction has finished.
                cartInfo.getData().clear();
                cartExpandAdapter.notifyDataSetChanged();
                showCommodityCalculation();
                // The cart badge on the community container is shown only while any items remain.
                // Its absence or any failure is tolerated.
                try {
                    if (CommunityContainer.getInstance() != null) {
                        int checkCount=0;
                        for (int a = 0; a < cartInfo.getData().size(); a++) {
                            checkCount+=cartInfo.getData().get(a).getItems().size();
                        }
                        if(checkCount==0) {
                            CommunityContainer.getInstance().showCartBadge(false);
                        }else{
                            CommunityContainer.getInstance().showCartBadge(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Once the list is empty, the empty layout replaces the list and the host's
                // select-all control is unchecked.
                if (cartInfo.getData().size() == 0) {
                    allChecked = false;
                    cart_empty_layout.setVisibility(View.VISIBLE);
                    cartExpandablelistview.setVisibility(View.GONE);
                    cartAddressViewFragmentListener.onCartAllCheck(false);
                }


            } else if (clickedButton == 0) {
                MMUtil.e_log("취소");
            }
        }  else if (dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_CART) {
            // Confirming a single delete removes the Realm row whose id equals the item's item id,
            // then removes the same item from the model using the positions carried through the
            // dialog.
            if (clickedButton == 1) {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(final Realm realm) {
                        // The positions are read inside the transaction, before the in-memory list
                        // changes, so they still point at the item that was tapped.
                        CartData qData = realm.where(CartData.class).equalTo("id", cartInfo.getData().get(onePosition).getItems().get(position).getItemid()).findFirst();

                        //check
                        if (qData == null) {
                            MMUtil.e_log("못찾음");
                            Toast.makeText(mContext, mContext.getString(R.string.app_error_server_app_txt), Toast.LENGTH_SHORT).show();
                        } else {
                            MMUtil.e_log("삭제한다");
                            qData.deleteFromRealm();
                            Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_complete), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                realm.close();
                cartInfo.getData().get(onePosition).getItems().remove(position);
                // A group left without items is removed, which shifts the positions of every later
                // group by one.
                if (cartInfo.getData().get(onePosition).getItems().size() == 0) {
                    cartInfo.getData().get(onePosition).setIscheck(false);
                    cartInfo.getData().remove(onePosition);
                }
                cartExpandAdapter.notifyDataSetChanged();
                showCommodityCalculation();
                try {
                    if (CommunityContainer.getInstance() != null) {
                        int checkCount=0;
                        for (int a = 0; a < cartInfo.getData().size(); a++) {
                            checkCount+=cartInfo.getData().get(a).getItems().size();
                        }
                        if(checkCount==0) {
                            CommunityContainer.getInstance().showCartBadge(false);
                        }else{
                            CommunityContainer.getInstance().showCartBadge(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Deleting the last item switches to the empty layout, as delete-all does.
                if (cartInfo.getData().size() == 0) {
                    cart_empty_layout.setVisibility(View.VISIBLE);
                    cartExpandablelistview.setVisibility(View.GONE);
                    cartAddressViewFragmentListener.onCartAllCheck(false);
                }

            } else if (clickedButton == 0) {

                MMUtil.e_log("취소");
            }
        }

    }

    /**
     * Opens the product screen for the given id and waits for a result under the product-view
     * request code, which onActivityResult here does not act on.
     */
    private void goProductView(String cartId) {

        ProductViewIntentData sendData = new ProductViewIntentData(10001, cartId);

        Intent intent = new Intent(mContext, GlobalProductViewActivity.class);
        intent.putExtra("ProductViewData", sendData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);

    }
    /**
     * Starts sign-in for a result and passes along the request type that the sign-in screen uses
     * after login.
     */
    private void goSigninSelectorActivity(int requestCode) {

        // 로그인 후 이동할 정보
        SigninSelectorIntentData sendData = new SigninSelectorIntentData(requestCode);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", sendData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

}
