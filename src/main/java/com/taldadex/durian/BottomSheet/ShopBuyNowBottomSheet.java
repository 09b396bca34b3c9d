/*
 * Shows a bottom sheet where the user picks one product, reviews the chosen entries with a total
 * price, and then adds the item to a local cart or hands the selection back to a caller.
 * newInstance stores the sheet data and listener, and onCreateView builds the view once and runs
 * initView. initView keeps only the preselected entries that are still in stock, auto-selects the
 * product when there is just one, or opens a product list when there are several. The current
 * selection lives in shoppingProductList, and every buy path acts on its first entry. In the
 * global and wholesale shop modes the buy button writes a Realm cart row. In the other modes it
 * calls the listener and dismisses the sheet.
 */
package com.taldadex.durian.BottomSheet;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.util.DHUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Cart.realm.CartData;
import com.taldadex.durian.Cart.realm.WholesaleCartData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentListItemLinearViewData;
import com.taldadex.durian.Components.ComponentListItemLinearView;
import com.taldadex.durian.Components.ListItemCell.GenericListItemCell;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewItem;
import com.taldadex.durian.Containers.CommunityContainer;
import com.taldadex.durian.Containers.ShopContainer;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the select-product and buy buttons, as the adapter listener for
 * taps on product rows, and as the listener for cell events from the embedded selected-items view.
 */
public class ShopBuyNowBottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, ComponentListItemLinearView.ComponentListItemLinearViewListener {

    /**
     * onShopBuyNowBottomSheet is called only from the non-cart buy path. That path passes the
     * sheet mode from the data object as resultCode, together with the whole current selection
     * list.
     */
    public interface ShopBuyNowBottomSheetListener {
        void onShopBuyNowBottomSheet(ShopBuyNowBottomSheet shopBuyNowBottomSheet, int resultCode, List<ShoppingProductListData> shoppingProductList);
    }

    /**
     * Cached so that onCreateView inflates the layout and runs initView only once per instance,
     * and later calls return the same view.
     */
    private View mainView = null;
    private LinearLayoutManager linearLayoutManager = null;
    private ShopBuyNowBottomSheetData shopBuyNowBottomSheetData = null;
    private ShopBuyNowBottomSheetListener shopBuyNowBottomSheetListener = null;

    private FrameLayout shop_buy_now_bottom_sheet_select_product_area = null;
    private FrameLayout shop_buy_now_bottom_sheet_select_product_button = null;
    private LinearLayout shop_buy_now_bottom_sheet_select_product_list = null;
    private RecyclerView shop_buy_now_bottom_sheet_select_product_list_container = null;

    private FrameLayout shop_buy_now_bottom_sheet_select_info_area = null;
    private ComponentListItemLinearView componentListItemLinearView = null;

    private FrameLayout shop_buy_now_bottom_sheet_select_product_total_price_area = null;
    private TextView shop_buy_now_bottom_sheet_select_product_total_price_area_priceview = null;

    private FrameLayout shop_buy_now_bottom_sheet_buy_button = null;
    private TextView shop_buy_now_bottom_sheet_buy_button_titleview = null;

    /**
     * The current selection. initView sets it and onClickRecyclerViewHolder replaces it. The
     * price, the info view and the buy logic all read it, and the buy and cart code act on entry
     * 0.
     */
    private List<ShoppingProductListData> shoppingProductList = null;

    /**
     * Sets the fields directly instead of using an arguments Bundle. Both values must be set
     * before onCreateView, because initView reads shopBuyNowBottomSheetData at once and fails on
     * null.
     */
    public static ShopBuyNowBottomSheet newInstance(ShopBuyNowBottomSheetData shopBuyNowBottomSheetData, ShopBuyNowBottomSheetListener shopBuyNowBottomSheetListener) {
        ShopBuyNowBottomSheet shopBuyNowBottomSheet = new ShopBuyNowBottomSheet();
        shopBuyNowBottomSheet.shopBuyNowBottomSheetData = shopBuyNowBottomSheetData;
        shopBuyNowBottomSheet.shopBuyNowBottomSheetListener = shopBuyNowBottomSheetListener;
        return shopBuyNowBottomSheet;
    }

    /**
     * Opened in onCreateView. setCart and setWholesaleCart later reassign it to a fresh default
     * instance and close that instance after their transaction.
     */
    private Realm realm = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check makes repeated onCreateView calls return the cached view without opening
        // Realm or rebuilding the UI again.
        if (mainView == null) {
            realm = Realm.getDefaultInstance();

            mainView = inflater.inflate(R.layout.bottom_sheet_shop_buy_now, container, false);
            // Uses the application context. The later casts of mContext to MainApplication rely on
            // this, as do the calls for language, code data, user info and click time.
            mContext = getActivity().getApplicationContext();

            // The listener runs after layout, when the dialog's design_bottom_sheet container
            // exists, so the behavior can be looked up from it. It is not removed, so it runs on
            // every global layout pass.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The cast assumes the dialog shown for this fragment is a BottomSheetDialog.
                    // Otherwise it throws ClassCastException.
                    BottomSheetDialog d = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                    // Non-hideable, so a downward swipe cannot move the sheet into the hidden
                    // state.
                    behavior.setHideable(false);
                    // Both callback bodies are empty, so registering this callback has no effect
                    // on state or sliding.
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(View bottomSheet, int newState) {

                        }

                        @Override
                        public void onSlide(View bottomSheet, float slideOffset) {

                        }
                    });
                }
            });

            // Binds views and decides the initial selection. It must run after inflation, since
            // every lookup goes through mainView.
            initView();
        }

        return mainView;
    }

    @Override
    protected void initView() {
        shop_buy_now_bottom_sheet_select_product_area = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_area);
        shop_buy_now_bottom_sheet_select_product_button = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_button);
        shop_buy_now_bottom_sheet_select_product_button.setOnClickListener(this);
        shop_buy_now_bottom_sheet_select_product_list = (LinearLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_list);
        shop_buy_now_bottom_sheet_select_product_list_container = (RecyclerView) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_list_container);

        shop_buy_now_bottom_sheet_select_info_area = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_info_area);

        // The info area hosts a ComponentListItemLinearView with a white background and zero
        // margin and padding. This view renders the selected entries, and its cell events come
        // back through onClickListItemLinearViewCell.
        CommonComponentData commonComponentData = new CommonComponentData( 0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentListItemLinearViewData componentListItemLinearViewData = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_SHOPPING_PRODUCT, commonComponentData);
        componentListItemLinearView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeShoppingProduct", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, componentListItemLinearViewData, this);
        shop_buy_now_bottom_sheet_select_info_area.addView(componentListItemLinearView);

        shop_buy_now_bottom_sheet_select_product_total_price_area = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_total_price_area);
        shop_buy_now_bottom_sheet_select_product_total_price_area_priceview = (TextView) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_total_price_area_priceview);

        shop_buy_now_bottom_sheet_buy_button = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_buy_button);
        shop_buy_now_bottom_sheet_buy_button.setOnClickListener(this);
        shop_buy_now_bottom_sheet_buy_button_titleview = (TextView) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_buy_button_titleview);

        // The list is set up only when there are two or more products. With one product the
        // RecyclerView gets no adapter and setRecyclerViewHolderList is never called, which
        // matters because that method casts the adapter.
        if (shopBuyNowBottomSheetData.getProductDataList().size() > 1) {
            linearLayoutManager = new LinearLayoutManager(mContext);
            shop_buy_now_bottom_sheet_select_product_list_container.setLayoutManager(linearLayoutManager);
            shop_buy_now_bottom_sheet_select_product_list_container.setHasFixedSize(false);

            // Header and footer holder entries carry no payload, and the adapter receives them as
            // its top and bottom rows.
            InnerRecyclerViewHolderData topHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, null);
            InnerRecyclerViewHolderData bottomHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE, null);

            FragmentRecyclerShopAdapter fragmentRecyclerShopAdapter = new FragmentRecyclerShopAdapter(mContext, topHolderData, bottomHolderData, this);
            shop_buy_now_bottom_sheet_select_product_list_container.setAdapter(fragmentRecyclerShopAdapter);

            // Fills the adapter with one row per product of the buy-now holder type. Taps on these
            // rows arrive in onClickRecyclerViewHolder.
            setRecyclerViewHolderList(shopBuyNowBottomSheetData.getProductDataList(), ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_BUY_NOW_TYPE);

            // The list shows at most three rows of 64dp each
            int listMaxHeightDp = 64 * 3;
            // The height is derived from the product count. Two products give 64 * 2 = 128dp, and
            // five products are capped at 192dp, so the list scrolls beyond three rows.
            int listMaxHeight = DHUtil.convertDp(mContext, listMaxHeightDp);
            int listHeight = listMaxHeight;
            if (shopBuyNowBottomSheetData.getProductDataList().size() < 3) {
                listHeight = DHUtil.convertDp(mContext, 64 * shopBuyNowBottomSheetData.getProductDataList().size());
            }

            // The height is set on the wrapping LinearLayout rather than on the RecyclerView, and
            // the wrapper bounds the visible area.
            shop_buy_now_bottom_sheet_select_product_list.getLayoutParams().height = listHeight;
        }

        // Filters a preselected list against the current product data. An entry survives only if
        // its item id matches a product id after trimming, that product has stock above zero, and
        // the entry's quantity does not exceed that stock. For example, an entry for 3 units
        // against stock 2 is dropped, while against stock 5 it is kept.
        if (shopBuyNowBottomSheetData.getShoppingProductList() != null && shopBuyNowBottomSheetData.getShoppingProductList().size() > 0) {
            List<ShoppingProductListData> updateShoppingProductList = new ArrayList<ShoppingProductListData>();

            // This local variable shadows the field of the same name, so the filtered result is
            // assigned through this.shoppingProductList below.
            List<ShoppingProductListData> shoppingProductList = shopBuyNowBottomSheetData.getShoppingProductList();
            List<DataItemTypeProductDetailData> productList = shopBuyNowBottomSheetData.getProductDataList();

            for (int i = 0; i < shoppingProductList.size(); i++) {
                ShoppingProductListData selectedEntry = shoppingProductList.get(i);

                for (int q = 0; q < productList.size(); q++) {
                    DataItemTypeProductDetailData product = productList.get(q);

                    if (selectedEntry.getItem().getId().trim().equals(product.getId().trim())) {
                        if (product.getQuantity() > 0) {
                            if (selectedEntry.getItemQuantity() <= product.getQuantity()) {
                                updateShoppingProductList.add(selectedEntry);
                            }
                        }
                    }
                }
            }

            this.shoppingProductList = updateShoppingProductList;
        } else {
            this.shoppingProductList = new ArrayList<ShoppingProductListData>();
        }

        // When at least one preselected entry survived, it is shown and priced as is, and no
        // auto-selection takes place.
        if (this.shoppingProductList != null && this.shoppingProductList.size() > 0) {
            MMUtil.e_log("aaaaa");
            setSelectProductButton(this.shoppingProductList);
            setSelectProductInfo(this.shoppingProductList);
            setSelectProductTotalPrice(this.shoppingProductList);
        } else {
            MMUtil.e_log("bbbbbb");
            if (this.shoppingProductList == null) {
                this.shoppingProductList = new ArrayList<ShoppingProductListData>();
            }

            // With exactly one product, that product is selected automatically. The count is 1, or
            // minQuantity when it is nonzero.
            if (shopBuyNowBottomSheetData.getProductDataList().size() == 1) {
                MMUtil.e_log("cccccc");
                DataItemTypeProductDetailData productData = shopBuyNowBottomSheetData.getProductDataList().get(0);

                if (productData.getQuantity() > 0) {
                    int count = 1;
                    if (productData.getMinQuantity() != 0) {
                        count = productData.getMinQuantity();
                    }

                    this.shoppingProductList.add(new ShoppingProductListData(shopBuyNowBottomSheetData.getProductDataList().get(0), count));

                    setSelectProductButton(this.shoppingProductList);
                    setSelectProductInfo(this.shoppingProductList);

                    // In the global and wholesale modes, a starting count above stock shows a zero
                    // total instead of a real price. For example, minQuantity 3 with stock 2 gives
                    // count 3 > 2, so the total reads zero. Other modes price the count as it is.
                    if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP || shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED) {
                        if (count > productData.getQuantity()) {
                            setSelectProductZeroTotalPrice(productData);
                        } else {
                            setSelectProductTotalPrice(this.shoppingProductList);
                        }
                    } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP || shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP_USED) {
                        if (count > productData.getQuantity()) {
                            setSelectProductZeroTotalPrice(productData);
                        } else {
                            setSelectProductTotalPrice(this.shoppingProductList);
                        }
                    } else {
                        setSelectProductTotalPrice(this.shoppingProductList);
                    }
                } else {
                    // A single product with stock of zero or less cannot be bought here, so the
                    // sheet shows a toast and closes during initView.
                    Toast.makeText(mContext, getString(R.string.common_product_quantity_is_insufficient), Toast.LENGTH_LONG).show();
                    dismiss();
                }
            } else if (shopBuyNowBottomSheetData.getProductDataList().size() > 1) {
                shop_buy_now_bottom_sheet_select_product_button.setVisibility(View.GONE);
                shop_buy_now_bottom_sheet_select_product_button.setClickable(false);

                shop_buy_now_bottom_sheet_select_product_list.setVisibility(View.VISIBLE);

                shop_buy_now_bottom_sheet_select_info_area.setVisibility(View.GONE);
                shop_buy_now_bottom_sheet_select_product_total_price_area.setVisibility(View.INVISIBLE);
            }
        }

        // The button title depends on the mode. In MALL mode and any other mode, the title keeps
        // whatever the layout defines.
        if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP || shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP) {
            shop_buy_now_bottom_sheet_buy_button_titleview.setText(getString(R.string.fragment_product_view_cart_button_title));
        } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED || shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP_USED) {
            shop_buy_now_bottom_sheet_buy_button_titleview.setText(getString(R.string.cart_view_toolbar_cart_paying_button_title));
        }
    }

    /**
     * Only logs the event. It neither dismisses the sheet nor calls the superclass.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("ShopBuyNowBottomSheet - onBackPressed()");
    }

    /**
     * Rebuilds every adapter row through resetAll. Null items and anything that is not a
     * DataItemTypeProductDetailData are skipped. An empty input list produces a single NO_DATA row
     * instead.
     */
    private void setRecyclerViewHolderList(List<?> list, int viewType) {
        int listSize = list.size();

        if (listSize > 0) {
            List<RecyclerViewAdapterItem> infos = new ArrayList<>();
            for (int i = 0; i < listSize; i++) {
                Object listItemData = list.get(i);
                if (listItemData != null) {
                    if (listItemData instanceof  DataItemTypeProductDetailData) {
                        DataItemTypeProductDetailData productDetailData = (DataItemTypeProductDetailData) listItemData;
                        infos.add(RecyclerViewAdapterItem.create(productDetailData, viewType));
                    }
                }
            }

            // Precondition: the RecyclerView already has a GenericFragmentRecyclerViewAdapter
            // attached, as initView does before calling this.
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) shop_buy_now_bottom_sheet_select_product_list_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(infos);
        } else {
            List<RecyclerViewAdapterItem> infos = new ArrayList<>();
            infos.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) shop_buy_now_bottom_sheet_select_product_list_container.getAdapter();
            genericFragmentRecyclerViewAdapter.resetAll(infos);
        }
    }

    /**
     * Collapses the product list after a selection. With several products the compact select
     * button is shown so the list can be reopened, and with one product both the button and the
     * list stay hidden. get(0) requires a non-empty list, and every caller passes one.
     */
    private void setSelectProductButton(List<ShoppingProductListData> shoppingProductList) {
        ShoppingProductListData shoppingProductListData = shoppingProductList.get(0);
        DataItemTypeProductDetailData productDetailData = shoppingProductListData.getItem();

        if (shopBuyNowBottomSheetData.getProductDataList().size() > 1) {
            shop_buy_now_bottom_sheet_select_product_button.setVisibility(View.VISIBLE);
            shop_buy_now_bottom_sheet_select_product_button.setClickable(true);

            shop_buy_now_bottom_sheet_select_product_list.setVisibility(View.GONE);
        } else {
            shop_buy_now_bottom_sheet_select_product_button.setVisibility(View.GONE);
            shop_buy_now_bottom_sheet_select_product_button.setClickable(false);

            shop_buy_now_bottom_sheet_select_product_list.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the cell type from the sheet mode. MALL uses the shopping-product cell, both global
     * modes use the global cell, both wholesale modes use the wholesale cell, and any other mode
     * uses the plain product cell. A null or empty list hides the info area.
     */
    private void setSelectProductInfo(List<ShoppingProductListData> shoppingProductList) {
        if (shoppingProductList != null && shoppingProductList.size() > 0) {
            List<ListItemLinearViewItem> itemList = new ArrayList<>();
            for (int i = 0; i < shoppingProductList.size(); i++) {
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(i);

                if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_MALL) {
                    itemList.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_SHOPPING_PRODUCT));
                } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP) {
                    itemList.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_GLOBAL_PRODUCT));
                } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED) {
                    itemList.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_GLOBAL_PRODUCT));
                } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP) {
                    itemList.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_WHOLESALE_PRODUCT));
                } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP_USED) {
                    itemList.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_WHOLESALE_PRODUCT));
                } else {
                    itemList.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_PRODUCT));
                }
            }

            componentListItemLinearView.setListItemLinearView(itemList);

            shop_buy_now_bottom_sheet_select_info_area.setVisibility(View.VISIBLE);
        } else {
            shop_buy_now_bottom_sheet_select_info_area.setVisibility(View.GONE);
        }
    }

    /**
     * Sums price times quantity over all entries. The currency label always comes from the first
     * entry. For example, entries priced 12.5 x 2 and 3.0 x 1 give 28.0. In both global modes each
     * price is first converted with the first entry's global currency type.
     */
    private void setSelectProductTotalPrice(List<ShoppingProductListData> shoppingProductList) {
        DataItemTypeProductDetailData shoppingProductData = shoppingProductList.get(0).getItem();

        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        double totalPrice = 0.0;
        if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP || shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED) {
            for (int i = 0; i < shoppingProductList.size(); i++) {
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(i);
                // The converted price comes back as a string and is parsed with
                // Double.parseDouble, which throws NumberFormatException if that string is not
                // numeric.
                double price = Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext, String.valueOf(shoppingProductListData.getItem().getPrice()), shoppingProductData.getGlobal_currency_type()));

                totalPrice = totalPrice + (price * shoppingProductListData.getItemQuantity());
            }
        } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP || shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP_USED) {
            for (int i = 0; i < shoppingProductList.size(); i++) {
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(i);
                // The wholesale modes and all remaining modes use the raw item price with no
                // currency conversion, so the two loops give the same result.
                double price = shoppingProductListData.getItem().getPrice();

                totalPrice = totalPrice + (price * shoppingProductListData.getItemQuantity());
            }
        } else {
            for (int i = 0; i < shoppingProductList.size(); i++) {
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(i);
                double price = shoppingProductListData.getItem().getPrice();

                totalPrice = totalPrice + (price * shoppingProductListData.getItemQuantity());
            }
        }

        StringBuilder sb = new StringBuilder();
        // The formatted amount is passed to Html.fromHtml below, so it is treated as HTML markup.
        // The unit name is looked up from the product code data by currency code and the current
        // language.
        sb.append(MMUtil.amountExpression(totalPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, shoppingProductData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        // From API 24 the flag overload of fromHtml is used, and older versions fall back to the
        // deprecated single-argument form. Both paths set the same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_buy_now_bottom_sheet_select_product_total_price_area_priceview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            shop_buy_now_bottom_sheet_select_product_total_price_area_priceview.setText(Html.fromHtml(sb.toString()));
        }

        shop_buy_now_bottom_sheet_select_product_total_price_area.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a total of 0.0 with the same formatting and currency label as the real total. initView
     * uses it when the automatic starting count exceeds the stock.
     */
    private void setSelectProductZeroTotalPrice(DataItemTypeProductDetailData shoppingProductData) {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder sb = new StringBuilder();
        sb.append(MMUtil.amountExpression(0.0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, shoppingProductData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_buy_now_bottom_sheet_select_product_total_price_area_priceview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            shop_buy_now_bottom_sheet_select_product_total_price_area_priceview.setText(Html.fromHtml(sb.toString()));
        }

        shop_buy_now_bottom_sheet_select_product_total_price_area.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Debounce shared across the app through MainApplication. A click that arrives less than
        // MIN_CLICK_INTERVAL after the last accepted click is ignored, and an accepted click
        // stamps the time.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Buttons are told apart by their view tags. Both clickable views must carry a tag,
        // because getTag() on an untagged view returns null and equals would throw.
        if (v.getTag().equals("SELECT_PRODUCT_BUTTON")) {
            // The select button and the list swap visibility, so exactly one of them shows after
            // each tap.
            if (shop_buy_now_bottom_sheet_select_product_list.getVisibility() == View.VISIBLE) {
                shop_buy_now_bottom_sheet_select_product_button.setVisibility(View.VISIBLE);
                shop_buy_now_bottom_sheet_select_product_list.setVisibility(View.GONE);
            } else {
                shop_buy_now_bottom_sheet_select_product_button.setVisibility(View.GONE);
                shop_buy_now_bottom_sheet_select_product_list.setVisibility(View.VISIBLE);
            }
        } else if (v.getTag().equals("BUY_NOW_BUTTON")) {
            // Global shop mode: it validates the first entry and writes it to the CartData cart.
            // The sheet stays open after the add. The whole check runs only when a listener was
            // supplied, although this branch does not call it.
            if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP) {

                ShoppingProductListData shoppingProductListData = shoppingProductList.get(0);
                MMUtil.e_log("??? :: " + shoppingProductListData.getItemOption());
                MMUtil.e_log("??? :: " + shoppingProductListData.getItemOptionList());


                boolean hasUnselectedOption = false;
                if (shopBuyNowBottomSheetListener != null) {
                    int selectedProductMinQuantity = shoppingProductListData.getItemMinQuantity();
                    int selectedProductPurchaseQuantity = shoppingProductListData.getItemQuantity();
                    MMUtil.e_log("selectedProductPurchaseQuantity :: " + selectedProductPurchaseQuantity);
                    MMUtil.e_log("selectedProductMinQuantity :: " + selectedProductMinQuantity);

                    // A quantity below the item's minimum blocks the add. For example, minimum 2
                    // with quantity 1 shows the insufficient-quantity toast and returns.
                    if (selectedProductMinQuantity > selectedProductPurchaseQuantity) {

                        Toast toast = Toast.makeText(mContext, getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity_cart), Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    } else if(shoppingProductListData.getItemOption()){
                        MMUtil.e_log("옵션이 있음 체크");

                        List<String> shoppingProductListData_OptionList = shoppingProductListData.getItemOptionList();

                        // An empty string in the option list marks an option not yet chosen, and
                        // one is enough to block the add. hasUnselectedOption is set in that case.
                        for(int a = 0; a < shoppingProductListData_OptionList.size(); a++) {
                            if(shoppingProductListData_OptionList.get(a).length() == 0) {
                                MMUtil.e_log("선택하지않은 옵션이 있음 체크");
                                hasUnselectedOption = true;
                                break;
                            }
                        }

                        if(hasUnselectedOption){
                            Toast toast = Toast.makeText(mContext, getString(R.string.str_global_shop_option_selected), Toast.LENGTH_LONG);
                            toast.show();
                            return;
                        } else {
                            MMUtil.e_log("옵션까지 모두 선택함 장바구니에 넣음");
                            setCart(shoppingProductListData);
                        }
                    } else {
                        MMUtil.e_log("옵션이 없음 장바구니에 바로넣음");
                        setCart(shoppingProductListData);
                    }
                }

            } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP) {
                // Wholesale shop mode follows the same order as the global branch: minimum
                // quantity first, then options. It writes to WholesaleCartData through
                // setWholesaleCart instead of setCart.
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(0);
                MMUtil.e_log("??? :: " + shoppingProductListData.getItemOption());
                MMUtil.e_log("??? :: " + shoppingProductListData.getItemOptionList());

                boolean hasUnselectedOption = false;

                if (shopBuyNowBottomSheetListener != null) {
                    int selectedProductMinQuantity = shoppingProductListData.getItemMinQuantity();
                    int selectedProductPurchaseQuantity = shoppingProductListData.getItemQuantity();
                    MMUtil.e_log("selectedProductPurchaseQuantity :: " + selectedProductPurchaseQuantity);
                    MMUtil.e_log("selectedProductMinQuantity :: " + selectedProductMinQuantity);

                    if (selectedProductMinQuantity > selectedProductPurchaseQuantity) {

                        Toast toast = Toast.makeText(mContext, getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity_cart), Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    } else if(shoppingProductListData.getItemOption()){
                        MMUtil.e_log("옵션이 있음 체크");

                        List<String> shoppingProductListData_OptionList = shoppingProductListData.getItemOptionList();

                        // An empty option string blocks the add here too. The first one found
                        // stops the scan.
                        for(int a = 0; a < shoppingProductListData_OptionList.size(); a++) {
                            if(shoppingProductListData_OptionList.get(a).length() == 0) {
                                MMUtil.e_log("선택하지않은 옵션이 있음 체크");
                                hasUnselectedOption = true;
                                break;
                            }
                        }

                        if(hasUnselectedOption){
                            Toast toast = Toast.makeText(mContext, getString(R.string.str_global_shop_option_selected), Toast.LENGTH_LONG);
                            toast.show();
                            return;
                        } else {
                            MMUtil.e_log("옵션까지 모두 선택함 장바구니에 넣음");
                            setWholesaleCart(shoppingProductListData);
                        }
                    } else {
                        MMUtil.e_log("옵션이 없음 장바구니에 바로넣음");
                        setWholesaleCart(shoppingProductListData);
                    }
                }

            } else {
                // All other modes check options first and the minimum quantity second. They use
                // the non-cart insufficient-quantity message. On success they pass the whole
                // selection to the listener and dismiss the sheet.
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(0);

                boolean hasUnselectedOption = false;

                if(shoppingProductListData.getItemOption()){
                    List<String> shoppingProductListData_OptionList = shoppingProductListData.getItemOptionList();

                    for(int a = 0; a < shoppingProductListData_OptionList.size(); a++) {
                        if(shoppingProductListData_OptionList.get(a).length() == 0) {
                            hasUnselectedOption = true;
                            break;
                        }
                    }

                    if(hasUnselectedOption){
                        Toast toast = Toast.makeText(mContext, getString(R.string.str_global_shop_option_selected), Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    } else {
                        if (shopBuyNowBottomSheetListener != null) {
                            int selectedProductMinQuantity = shoppingProductListData.getItemMinQuantity();
                            int selectedProductPurchaseQuantity = shoppingProductListData.getItemQuantity();
                            MMUtil.e_log("selectedProductPurchaseQuantity :: " + selectedProductPurchaseQuantity);
                            MMUtil.e_log("selectedProductMinQuantity :: " + selectedProductMinQuantity);

                            if (selectedProductMinQuantity > selectedProductPurchaseQuantity) {

                                Toast toast = Toast.makeText(mContext, getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG);
                                toast.show();
                                return;

                            } else {
                                // resultCode carries the sheet mode, so the caller can tell which
                                // mode produced the selection.
                                shopBuyNowBottomSheetListener.onShopBuyNowBottomSheet(ShopBuyNowBottomSheet.this, shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode(), shoppingProductList);
                                dismiss();
                            }
                        }
                    }
                } else {
                    if (shopBuyNowBottomSheetListener != null) {
                        int selectedProductMinQuantity = shoppingProductListData.getItemMinQuantity();
                        int selectedProductPurchaseQuantity = shoppingProductListData.getItemQuantity();
                        MMUtil.e_log("selectedProductPurchaseQuantity :: " + selectedProductPurchaseQuantity);
                        MMUtil.e_log("selectedProductMinQuantity :: " + selectedProductMinQuantity);

                        if (selectedProductMinQuantity > selectedProductPurchaseQuantity) {

                            Toast toast = Toast.makeText(mContext, getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG);
                            toast.show();
                            return;

                        } else {
                            shopBuyNowBottomSheetListener.onShopBuyNowBottomSheet(ShopBuyNowBottomSheet.this, shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode(), shoppingProductList);
                            dismiss();
                        }
                    }
                }
            }
        }
    }

    /**
     * These are fields rather than locals because they are reassigned and then read inside the
     * anonymous Realm.Transaction, which may capture only effectively final locals. Each cart call
     * resets both.
     */
    private String cartOptionJson = "";
    private String cartSiteType = "";

    /**
     * Adds the chosen entry to the CartData cart for the signed-in user. A blank user id stops the
     * write with an error toast and leaves the badge untouched.
     */
    private void setCart(ShoppingProductListData shoppingProductListData) {
        cartOptionJson = "";
        cartSiteType = "";

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_error_cart), Toast.LENGTH_SHORT).show();
        } else {
            final String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

            final String cartTitle = shoppingProductListData.getItem().getTitle();
            final String cartContent = shoppingProductListData.getItem().getDescription();
            // Takes the thumbnail from the first image, so the item must have at least one image
            // or get(0) throws.
            final String cartThumbUrl = shoppingProductListData.getItem().getImages().get(0).getPath();
            // The quantity is read from entry 0 of the field rather than from the parameter. Both
            // callers pass that same entry.
            final String cartQuantity = String.valueOf(shoppingProductList.get(0).getItemQuantity());
            // The option labels are joined with a comma and a space, so ["Red", "XL"] becomes
            // "Red, XL". This joined string is also one of the keys used to match an existing cart
            // row.
            final String cartOption = StringUtils.join(shoppingProductListData.getItemOptionList(), ", ");
            final String cartPrice = String.valueOf(shoppingProductListData.getItem().getPrice());
            cartSiteType = shoppingProductListData.getItem().getGlobal_site_type();
            // When marketType is 6, the site type is overwritten with "wholesale", whatever the
            // global site type is.
            if(shoppingProductListData.getItem().getMarketType() == 6){
                cartSiteType = "wholesale";
            }
            final String cartCurrencyType = shoppingProductListData.getItem().getGlobal_currency_type();
            final String cartId = shoppingProductListData.getItem().getId();

            try {
                MMUtil.e_log("cartOption :: " + cartOption);
                // Each option string is parsed into a JSONObject and collected into one array
                // string. cartOptionJson is assigned only after the loop, so a single unparsable
                // entry leaves it empty while the cart write still goes ahead.
                if (shoppingProductListData.getItemOptionJsonList() != null && shoppingProductListData.getItemOptionJsonList().size() > 0) {
                    JSONArray optionJsonArray = new JSONArray();
                    for (String itemOptionJson : shoppingProductListData.getItemOptionJsonList()) {
                        optionJsonArray.put(new JSONObject(itemOptionJson));
                    }
                    cartOptionJson = optionJsonArray.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*
                <관련 변수 설명>
                1. cartTitle = 상품 제목
                2. cartContent = 상품 내용
                3. cartThumbUrl = 상품 썸네일
                4. cartQuantity = 현재 선택한 구매 갯수
                5. cartOption = 옵션
                6. cartPrice = 상품 가격
                7. cartSiteType = 홀세일 리테일 구분값
                8. cartCurrencyType = 통화 값
                9. cartItemQuantity = 상품 재고
                10. cartOptionJson = 옵션 제이손  [{"title":"색상","text":"그린"},{"title":"사이즈","text":"XXL"}]

                cartUserid, cartTitle, cartContent, cartPrice, cartSiteType, cartOption, cartCurrencyType가 같다면 cartQuantity를 추가함
             */

            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // A row matches only when all seven fields are equal: user, title,
                        // content, price, site type, joined option and currency type. Each
                        // findAll().where() step narrows the previous results.
                        RealmResults<CartData> cartDatas = realm.where(CartData.class).equalTo("cartUserid", userId).findAll()
                                .where().equalTo("cartTitle", cartTitle).findAll()
                                .where().equalTo("cartContent", cartContent).findAll()
                                .where().equalTo("cartPrice", cartPrice).findAll()
                                .where().equalTo("cartSiteType", cartSiteType).findAll()
                                .where().equalTo("cartOption", cartOption).findAll()
                                .where().equalTo("cartCurrencyType", cartCurrencyType).findAll();
                        MMUtil.e_log("findCartDatas :: " + cartDatas.size());
                        if (cartDatas.size() != 0) {
                            for (int i = 0; i < cartDatas.size(); i++) {

                                // Quantities are stored as strings, so both sides are parsed
                                // before adding. The sum is checked against the stock of the first
                                // product in the sheet data. For example, 2 already in the cart
                                // plus 3 more against stock 4 gives 5 > 4, so the toast shows and
                                // the row stays unchanged. Against stock 6, the row becomes 5.
                                int addedCount = Integer.parseInt(cartQuantity);
                                int dbCount = Integer.parseInt(cartDatas.get(i).getCartQuantity());
                                int totalCount = (addedCount + dbCount);

                                int stockQuantity = shopBuyNowBottomSheetData.getProductDataList().get(0).getQuantity();

                                MMUtil.e_log("getCartQuantity :: " + totalCount);
                                MMUtil.e_log("getItemQuantity :: " + stockQuantity);

                                if (stockQuantity < totalCount) {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_product_purchase_counter_maximum_error), Toast.LENGTH_LONG).show();
                                } else {
                                    cartDatas.get(i).setCartQuantity(String.valueOf(totalCount));

                                    Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_cart), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // The new primary key is the current maximum id plus one, or 1 for an
                            // empty table. For example, a maximum of 7 gives id 8.
                            Number cartsNum = realm.where(CartData.class).max("id");
                            int nextId = 1;
                            if (cartsNum != null) {
                                nextId = cartsNum.intValue() + 1;
                            }

                            int stockQuantity = shopBuyNowBottomSheetData.getProductDataList().get(0).getQuantity();

                            CartData cartData = realm.createObject(CartData.class, nextId);
                            cartData.setCartTitle(cartTitle);
                            cartData.setCartContent(cartContent);
                            cartData.setCartThumbnailUrl(cartThumbUrl);
                            cartData.setCartQuantity(cartQuantity);
                            cartData.setCartOption(cartOption);
                            cartData.setCartJsonOption(cartOptionJson);
                            cartData.setCartPrice(cartPrice);
                            cartData.setCartSiteType(cartSiteType);
                            cartData.setCartCurrencyType(cartCurrencyType);
                            // The stock at the time of adding is stored on the row as a string.
                            cartData.setCartItemQuantity(String.valueOf(stockQuantity));
                            cartData.setCartUserid(userId);
                            cartData.setCartId(cartId);

                            Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_cart), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Closes the instance opened just above. If an exception is thrown first, the
                // catch below reports it without reaching this line.
                realm.close();
            } catch (Exception e) {
                // Any failure in the transaction, including a NumberFormatException from a stored
                // quantity, shows the add-error toast.
                Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_error_cart), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            // Runs after the try and catch, so the cart badge on CommunityContainer is turned on
            // even when the write failed. Any exception here is only printed.
            try {
                if (CommunityContainer.getInstance() != null) {
                    CommunityContainer.getInstance().showCartBadge(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors setCart step for step, but it reads and writes WholesaleCartData and turns on the
     * ShopContainer badge instead of the CommunityContainer one.
     */
    private void setWholesaleCart(ShoppingProductListData shoppingProductListData) {
        cartOptionJson = "";
        cartSiteType = "";

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_error_cart), Toast.LENGTH_SHORT).show();
        } else {
            final String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

            final String cartTitle = shoppingProductListData.getItem().getTitle();
            final String cartContent = shoppingProductListData.getItem().getDescription();
            final String cartThumbUrl = shoppingProductListData.getItem().getImages().get(0).getPath();
            final String cartQuantity = String.valueOf(shoppingProductList.get(0).getItemQuantity());
            final String cartOption = StringUtils.join(shoppingProductListData.getItemOptionList(), ", ");
            final String cartPrice = String.valueOf(shoppingProductListData.getItem().getPrice());
            cartSiteType = shoppingProductListData.getItem().getGlobal_site_type();
            if(shoppingProductListData.getItem().getMarketType() == 6){
                cartSiteType = "wholesale";
            }
            final String cartCurrencyType = shoppingProductListData.getItem().getGlobal_currency_type();
            final String cartId = shoppingProductListData.getItem().getId();

            try {
                MMUtil.e_log("cartOption :: " + cartOption);
                if (shoppingProductListData.getItemOptionJsonList() != null && shoppingProductListData.getItemOptionJsonList().size() > 0) {
                    JSONArray optionJsonArray = new JSONArray();
                    for (String itemOptionJson : shoppingProductListData.getItemOptionJsonList()) {
                        optionJsonArray.put(new JSONObject(itemOptionJson));
                    }
                    cartOptionJson = optionJsonArray.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*
                <관련 변수 설명>
                1. cartTitle = 상품 제목
                2. cartContent = 상품 내용
                3. cartThumbUrl = 상품 썸네일
                4. cartQuantity = 현재 선택한 구매 갯수
                5. cartOption = 옵션
                6. cartPrice = 상품 가격
                7. cartSiteType = 홀세일 리테일 구분값
                8. cartCurrencyType = 통화 값
                9. cartItemQuantity = 상품 재고
                10. cartOptionJson = 옵션 제이손  [{"title":"색상","text":"그린"},{"title":"사이즈","text":"XXL"}]

                cartUserid, cartTitle, cartContent, cartPrice, cartSiteType, cartOption, cartCurrencyType가 같다면 cartQuantity를 추가함
            */

            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Same seven-field match as the retail cart, applied to the
                        // WholesaleCartData table.
                        RealmResults<WholesaleCartData> cartDatas = realm.where(WholesaleCartData.class).equalTo("cartUserid", userId).findAll()
                                .where().equalTo("cartTitle", cartTitle).findAll()
                                .where().equalTo("cartContent", cartContent).findAll()
                                .where().equalTo("cartPrice", cartPrice).findAll()
                                .where().equalTo("cartSiteType", cartSiteType).findAll()
                                .where().equalTo("cartOption", cartOption).findAll()
                                .where().equalTo("cartCurrencyType", cartCurrencyType).findAll();
                        MMUtil.e_log("findCartDatas :: " + cartDatas.size());
                        if (cartDatas.size() != 0) {
                            for (int i = 0; i < cartDatas.size(); i++) {

                                // The same stock check applies. An existing row is increased only
                                // while the combined quantity stays within the first product's
                                // stock.
                                int addedCount = Integer.parseInt(cartQuantity);
                                int dbCount = Integer.parseInt(cartDatas.get(i).getCartQuantity());
                                int totalCount = (addedCount + dbCount);

                                int stockQuantity = shopBuyNowBottomSheetData.getProductDataList().get(0).getQuantity();

                                MMUtil.e_log("getCartQuantity2 :: " + totalCount);
                                MMUtil.e_log("getItemQuantity2 :: " + stockQuantity);

                                if (stockQuantity < totalCount) {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_product_purchase_counter_maximum_error), Toast.LENGTH_LONG).show();
                                } else {
                                    cartDatas.get(i).setCartQuantity(String.valueOf(totalCount));
                                    Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_cart), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Ids are allocated per table, so wholesale ids count up independently
                            // of the CartData ids.
                            Number cartsNum = realm.where(WholesaleCartData.class).max("id");
                            int nextId = 1;
                            if (cartsNum != null) {
                                nextId = cartsNum.intValue() + 1;
                            }

                            int stockQuantity = shopBuyNowBottomSheetData.getProductDataList().get(0).getQuantity();

                            WholesaleCartData cartData = realm.createObject(WholesaleCartData.class, nextId);
                            cartData.setCartTitle(cartTitle);
                            cartData.setCartContent(cartContent);
                            cartData.setCartThumbnailUrl(cartThumbUrl);
                            cartData.setCartQuantity(cartQuantity);
                            cartData.setCartOption(cartOption);
                            cartData.setCartJsonOption(cartOptionJson);
                            cartData.setCartPrice(cartPrice);
                            cartData.setCartSiteType(cartSiteType);
                            cartData.setCartCurrencyType(cartCurrencyType);
                            cartData.setCartItemQuantity(String.valueOf(stockQuantity));
                            cartData.setCartUserid(userId);
                            cartData.setCartId(cartId);

                            Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_cart), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                realm.close();
            } catch (Exception e) {
                Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_error_cart), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            try {
                // Turns on the ShopContainer cart badge whether or not the transaction succeeded.
                // Exceptions are only printed.
                if (ShopContainer.getInstance() != null) {
                    ShopContainer.getInstance().showCartBadge(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A row tap replaces the selection with the tapped product. Tapping the product that is
     * already selected only shows a toast, and the selection is left as it is.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object data, int position) {
        if (data != null) {
            if (data instanceof DataItemTypeProductDetailData) {
                DataItemTypeProductDetailData dataItemTypeProductDetailData = (DataItemTypeProductDetailData) data;

                if (shoppingProductList == null) {
                    shoppingProductList = new ArrayList<ShoppingProductListData>();
                }

                boolean isExist = false;
                for (int i = 0; i < shoppingProductList.size(); i++) {
                    DataItemTypeProductDetailData selectedProduct = shoppingProductList.get(i).getItem();

                    if (selectedProduct.getId().trim().equals(dataItemTypeProductDetailData.getId().trim())) {
                        isExist = true;
                        break;
                    }
                }

                if (isExist) {
                    Toast.makeText(mContext, getString(R.string.common_product_already_been_selected), Toast.LENGTH_LONG).show();
                } else {
                    int count = 1;
                    // The minimum quantity is used only when stock is positive. A product with
                    // zero stock gets count 1 here instead of the dismissal used in initView.
                    if (dataItemTypeProductDetailData.getQuantity() > 0 && dataItemTypeProductDetailData.getMinQuantity() != 0) {
                        count = dataItemTypeProductDetailData.getMinQuantity();
                    }

                    // Clearing before adding keeps the selection to a single entry after any row
                    // tap, so buy always acts on the tapped product.
                    shoppingProductList.clear();
                    shoppingProductList.add(new ShoppingProductListData(dataItemTypeProductDetailData, count));

                    setSelectProductButton(shoppingProductList);
                    setSelectProductInfo(shoppingProductList);
                    setSelectProductTotalPrice(shoppingProductList);
                }
            }
        }
    }

    @Override
    public void onClickListItemLinearViewCell(ComponentListItemLinearView componentListItemLinearView, GenericListItemCell listItemCell, Object data, int resultCode) {
        if (data != null) {
            if (data instanceof ShoppingProductListData && resultCode == 100) {
                setSelectProductTotalPrice(shoppingProductList);
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        return true;
    }
}
