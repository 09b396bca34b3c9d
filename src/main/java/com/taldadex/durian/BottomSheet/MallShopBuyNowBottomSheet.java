/*
 * Bottom sheet for buying a product, or one of several product variants, right away. It picks a
 * starting selection and shows it with its total price. On the buy button it either writes the
 * selection to the local Realm cart (global shop mode) or hands it to a listener. newInstance
 * supplies the sheet data and listener, onCreateView builds the view once, and initView derives
 * the starting selection. The field shoppingProductList is the shared state: initView and list
 * taps rewrite it, cell taps and the buy button read it, and setSelectProductButton,
 * setSelectProductInfo and setSelectProductTotalPrice redraw from it.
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
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentListItemLinearViewData;
import com.taldadex.durian.Components.ComponentListItemLinearView;
import com.taldadex.durian.Components.ListItemCell.GenericListItemCell;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewItem;
import com.taldadex.durian.Containers.CommunityContainer;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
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
 * Implements three listeners: View clicks for the select and buy buttons, adapter callbacks from
 * the product recycler used when there is more than one product, and cell callbacks from the
 * linear list view that renders the current selection.
 */
public class MallShopBuyNowBottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        ComponentListItemLinearView.ComponentListItemLinearViewListener {


    /**
     * Receives the confirmed purchase outside global shop mode: the sheet itself, the sheet mode
     * and the selected entries. onClick calls it and then dismisses the sheet, but only when a
     * listener was given.
     */
    public interface ShopBuyNowBottomSheetListener {
        public abstract void onShopBuyNowBottomSheet(MallShopBuyNowBottomSheet mallShopBuyNowBottomSheet, int buyNowType, List<ShoppingProductListData> shoppingProductList);
    }

    /**
     * Root view, inflated once. A non-null value makes onCreateView skip rebuilding and reuse the
     * same hierarchy.
     */
    private View mainView;

    private FrameLayout shop_buy_now_bottom_sheet_select_product_area;
    private FrameLayout shop_buy_now_bottom_sheet_select_product_button;
    private LinearLayout shop_buy_now_bottom_sheet_select_product_list;
    private RecyclerView shop_buy_now_bottom_sheet_select_product_list_container;

    /**
     * Linear list component placed in the info area that renders the selected entries; its cell
     * callbacks come back to onClickListItemLinearViewCell.
     */
    private ComponentListItemLinearView componentListItemLinearView;
    private FrameLayout shop_buy_now_bottom_sheet_select_info_area;
    private FrameLayout shop_buy_now_bottom_sheet_select_product_total_price_area;
    private TextView shop_buy_now_bottom_sheet_select_product_total_price_area_priceview;

    private TextView shop_buy_now_bottom_sheet_select_product_txt;
    private FrameLayout shop_buy_now_bottom_sheet_buy_button;
    private TextView shop_buy_now_bottom_sheet_buy_button_titleview;

    /**
     * The current selection. initView fills it, onClickRecyclerViewHolder replaces its content
     * with one entry, and the price, info, buy and cart code read its entries, mostly just the
     * first one.
     */
    private List<ShoppingProductListData> shoppingProductList;
    /**
     * Holds the product list, any preset shopping entries and the sheet mode. It must be set
     * through newInstance before initView runs, because initView dereferences it without a null
     * check.
     */
    private ShopBuyNowBottomSheetData shopBuyNowBottomSheetData;
    /**
     * Null unless given to newInstance; onClick checks it before handing over a purchase.
     */
    private ShopBuyNowBottomSheetListener shopBuyNowBottomSheetListener = null;


    private LinearLayoutManager linearLayoutManager;

    /**
     * Realm instance opened in onCreateView; setCart assigns a fresh default instance to it and
     * closes that one after its transaction.
     */
    private Realm realm;
    /**
     * JSON array text of the selected options. It is reset to empty at the start of every setCart
     * call and stored on a newly created cart row.
     */
    private String cartOptionJson;

    public MallShopBuyNowBottomSheet() {}

    /**
     * The data and listener go straight into fields on the new instance rather than into a Bundle,
     * so they exist only on this object.
     */
    public static MallShopBuyNowBottomSheet newInstance(ShopBuyNowBottomSheetData shopBuyNowBottomSheetData, ShopBuyNowBottomSheetListener shopBuyNowBottomSheetListener) {
        MallShopBuyNowBottomSheet fragment = new MallShopBuyNowBottomSheet();
        fragment.shopBuyNowBottomSheetData = shopBuyNowBottomSheetData;
        fragment.shopBuyNowBottomSheetListener = shopBuyNowBottomSheetListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on the first call; later calls return the cached mainView with its
        // selection state intact.
        if (mainView == null) {
            realm = Realm.getDefaultInstance();
            mainView = inflater.inflate(R.layout.bottom_sheet_shop_buy_now, container, false);
            // mContext is the application context. Later code casts it to MainApplication for
            // language, code data, user info and click time.
            mContext = getActivity().getApplicationContext();

            // The dialog's bottom sheet container is looked up only after layout, when the
            // BottomSheetDialog has attached its design_bottom_sheet frame, so the behavior can be
            // taken from it.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                    // Keep the sheet from being hidden.
                    behavior.setHideable(false);
                    // Both callback methods are empty, so state changes and slide offsets are not
                    // acted on.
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
            // initView needs mainView and mContext set above: it finds every child view through
            // mainView and builds components with mContext.
            initView();
        }
        return mainView;
    }

    @Override
    protected void initView() {
        shop_buy_now_bottom_sheet_select_product_area = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_area);

        shop_buy_now_bottom_sheet_select_product_button = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_button);
        // Both buttons route to onClick, which tells them apart by view tag.
        shop_buy_now_bottom_sheet_select_product_button.setOnClickListener(this);

        shop_buy_now_bottom_sheet_select_product_list = (LinearLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_list);
        shop_buy_now_bottom_sheet_select_product_list_container = (RecyclerView) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_list_container);

        shop_buy_now_bottom_sheet_select_info_area = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_info_area);

        // The selection is shown in a linear list component with a white background and no margin
        // or padding, added into the info area; setSelectProductInfo fills it later.
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentListItemLinearViewData componentListItemLinearViewData = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_SHOPPING_PRODUCT, commonComponentData);
        componentListItemLinearView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeShoppingProduct", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, componentListItemLinearViewData, this);
        shop_buy_now_bottom_sheet_select_info_area.addView(componentListItemLinearView);

        shop_buy_now_bottom_sheet_select_product_total_price_area = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_total_price_area);
        shop_buy_now_bottom_sheet_select_product_total_price_area_priceview = (TextView) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_total_price_area_priceview);

        shop_buy_now_bottom_sheet_select_product_txt = (TextView) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_select_product_txt);

        shop_buy_now_bottom_sheet_buy_button = (FrameLayout) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_buy_button);
        shop_buy_now_bottom_sheet_buy_button.setOnClickListener(this);
        shop_buy_now_bottom_sheet_buy_button_titleview = (TextView) mainView.findViewById(R.id.shop_buy_now_bottom_sheet_buy_button_titleview);

        // The recycler picker is set up only with two or more products. With a single product,
        // setSelectProductButton hides both the select button and the list.
        if (shopBuyNowBottomSheetData.getProductDataList().size() > 1) {
            linearLayoutManager = new LinearLayoutManager(mContext);
            shop_buy_now_bottom_sheet_select_product_list_container.setLayoutManager(linearLayoutManager);
            shop_buy_now_bottom_sheet_select_product_list_container.setHasFixedSize(false);

            InnerRecyclerViewHolderData headerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, null);
            InnerRecyclerViewHolderData footerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE, null);
            FragmentRecyclerShopAdapter fragmentRecyclerShopAdapter = new FragmentRecyclerShopAdapter(mContext, headerData, footerData, this);
            shop_buy_now_bottom_sheet_select_product_list_container.setAdapter(fragmentRecyclerShopAdapter);
            // Fills the adapter with one row per product; the header and footer data given to the
            // adapter carry no content.
            setRecyclerViewHolderList(shopBuyNowBottomSheetData.getProductDataList(), ApplicationCommonData.RECYCLER_VIEW_HOLDER_MALL_SHOP_BUY_NOW_TYPE);

            // The list height is capped at 192dp, which fits three 64dp rows. With two products it
            // is 2 × 64 = 128dp; with three or more the cap applies and the remaining rows scroll.
            int maxHeight = DHUtil.convertDp(mContext, 192f);
            if (shopBuyNowBottomSheetData.getProductDataList().size() < 3) {
                maxHeight = DHUtil.convertDp(mContext, shopBuyNowBottomSheetData.getProductDataList().size() * 64);
            }

            shop_buy_now_bottom_sheet_select_product_list.getLayoutParams().height = maxHeight;
        }
        // Preset entries are matched to the current product data by trimmed id. A product with
        // stock 5 keeps an entry for 3 but drops one for 6, and stock 0 drops any entry. An entry
        // is added once per matching product, and an entry with no matching product is dropped.
        if (shopBuyNowBottomSheetData.getShoppingProductList() != null && shopBuyNowBottomSheetData.getShoppingProductList().size() > 0) {
            List<ShoppingProductListData> tempShoppingProductList = new ArrayList<ShoppingProductListData>();
            List<ShoppingProductListData> shoppingProductList = shopBuyNowBottomSheetData.getShoppingProductList();
            List<DataItemTypeProductDetailData> productDataList = shopBuyNowBottomSheetData.getProductDataList();

            for (int i = 0; i < shoppingProductList.size(); i++) {
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(i);
                for (int j = 0; j < productDataList.size(); j++) {
                    DataItemTypeProductDetailData productData = productDataList.get(j);

                    // Keep only products that are in stock with enough quantity
                    if (shoppingProductListData.getItem().getId().trim().equals(productData.getId().trim()) &&
                            productData.getQuantity() > 0 &&
                            shoppingProductListData.getItemQuantity() <= productData.getQuantity()) {
                        tempShoppingProductList.add(shoppingProductListData);
                    }
                }
            }
            // The filtered list replaces the field, so entries dropped here are never shown or
            // bought.
            shoppingProductList = tempShoppingProductList;
            this.shoppingProductList = shoppingProductList;
        } else {
            this.shoppingProductList = new ArrayList<ShoppingProductListData>();
        }

        // This refers to the field, not the local in the block above. It is empty when no preset
        // entry survived, and then a default selection is derived from the product list.
        if (shoppingProductList != null && shoppingProductList.size() > 0) {
            setSelectProductButton(shoppingProductList);
            setSelectProductInfo(shoppingProductList);
            setSelectProductTotalPrice(shoppingProductList);
        } else {
            if (shoppingProductList == null) {
                shoppingProductList = new ArrayList<ShoppingProductListData>();
            }
            // With one product, the default quantity is its minimum quantity, or 1 when the
            // minimum is 0. A stock of 0 or less shows a toast and dismisses the sheet.
            if (shopBuyNowBottomSheetData.getProductDataList().size() == 1) {
                // Item Quantity 1이상이어야 한다
                DataItemTypeProductDetailData productDetailData = shopBuyNowBottomSheetData.getProductDataList().get(0);
                if (productDetailData.getQuantity() > 0) {
                    int purchaseQuantity = 1;
                    if (productDetailData.getMinQuantity() != 0) {
                        purchaseQuantity = productDetailData.getMinQuantity();
                    }
                    shoppingProductList.add(new ShoppingProductListData(shopBuyNowBottomSheetData.getProductDataList().get(0), purchaseQuantity));
                    setSelectProductButton(shoppingProductList);
                    setSelectProductInfo(shoppingProductList);

                    // Item Min Quantity 가 Item Quantity 보다 큰 경우 total price를 0으로
                    if (purchaseQuantity > productDetailData.getQuantity() ) {
                        setSelectProductZeroTotalPrice(productDetailData);
                    } else {
                        setSelectProductTotalPrice(shoppingProductList);
                    }

                } else {
                    Toast.makeText(mContext, getString(R.string.common_product_quantity_is_insufficient), Toast.LENGTH_LONG).show();
                    dismiss();
                }
            }

            else if (shopBuyNowBottomSheetData.getProductDataList().size() > 1) {
                // With several products, the select text switches to the other-product title. The
                // first product whose quantity is non-zero becomes the default, falling back to
                // the first product when all are zero.
                shop_buy_now_bottom_sheet_select_product_txt.setText(mContext.getString(R.string.shop_buy_now_bottom_sheet_select_other_product_button_title));
                DataItemTypeProductDetailData productDetailData = shopBuyNowBottomSheetData.getProductDataList().get(0);
                for (int i = 0; i < shopBuyNowBottomSheetData.getProductDataList().size(); i++) {
                    if (shopBuyNowBottomSheetData.getProductDataList().get(i).getQuantity() != 0) {
                        productDetailData = shopBuyNowBottomSheetData.getProductDataList().get(i);
                        break;
                    }
                }
                // When the chosen product has no positive stock, only a toast is shown. Unlike the
                // single-product case the sheet stays open, so another product can be picked from
                // the list.
                if (productDetailData != null) {
                    if (productDetailData.getQuantity() > 0) {
                        int purchaseQuantity = 1;
                        if (productDetailData.getMinQuantity() != 0) {
                            purchaseQuantity = productDetailData.getMinQuantity();
                        }

                        // A new list object replaces the field here, holding the one default
                        // entry.
                        shoppingProductList = new ArrayList<>();
                        shoppingProductList.add(new ShoppingProductListData(productDetailData, purchaseQuantity));
                        setSelectProductButton(shoppingProductList);
                        setSelectProductInfo(shoppingProductList);

                        // Item Min Quantity 가 Item Quantity 보다 큰 경우 total price를 0으로
                        if (purchaseQuantity > productDetailData.getQuantity() ) {
                            setSelectProductZeroTotalPrice(productDetailData);
                        } else {
                            setSelectProductTotalPrice(shoppingProductList);
                        }
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_product_quantity_is_insufficient), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // Only the two global shop modes relabel the buy button; other modes keep the title from
        // the layout.
        if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP) {
            shop_buy_now_bottom_sheet_buy_button_titleview.setText(getString(R.string.fragment_product_view_cart_button_title));
        } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED) {
            shop_buy_now_bottom_sheet_buy_button_titleview.setText(getString(R.string.cart_view_toolbar_cart_paying_button_title));
        }
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("ShopBuyNowBottomSheet - onBackPressed()");
    }

    /**
     * Wraps each non-null DataItemTypeProductDetailData in an adapter item of the given holder
     * type and replaces the adapter content; nulls and other element types are skipped. An empty
     * list yields a single no-data row. The adapter must already be set, because it is read back
     * from the recycler.
     */
    private void setRecyclerViewHolderList(List<?> contentList, int itemType) {
        int dataSize = contentList.size();

        if (dataSize > 0) {
            List<RecyclerViewAdapterItem> listItems = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {
                Object obj = contentList.get(i);
                if (obj != null) {
                    if (obj instanceof DataItemTypeProductDetailData) {
                        DataItemTypeProductDetailData data = (DataItemTypeProductDetailData) obj;
                        listItems.add(RecyclerViewAdapterItem.create(data, itemType));
                    }
                }
            }
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) shop_buy_now_bottom_sheet_select_product_list_container.getAdapter();
            adapter.resetAll(listItems);
        } else {
            List<RecyclerViewAdapterItem> listItems = new ArrayList<>();
            listItems.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter) shop_buy_now_bottom_sheet_select_product_list_container.getAdapter();
            adapter.resetAll(listItems);
        }
    }

    /**
     * Collapses the product list on every call, so the picker closes after a pick. The select
     * button stays visible and clickable only when more than one product exists.
     */
    private void setSelectProductButton(List<ShoppingProductListData> shoppingProductList) {

        shoppingProductList.get(0).getItem();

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
     * Builds one list cell per selected entry, choosing the cell type by mode. Mall mode gets the
     * shopping-product cell, both global shop modes get the global-product cell, and any other
     * mode gets the plain product cell. An empty or null list hides the info area instead.
     */
    private void setSelectProductInfo(List<ShoppingProductListData> shoppingProductList) {
        if (shoppingProductList != null && shoppingProductList.size() > 0) {
            List<ListItemLinearViewItem> productDetailitems = new ArrayList<>();

            for (int i = 0; i < shoppingProductList.size(); i++) {
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(i);

                if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_MALL) {
                    productDetailitems.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_SHOPPING_PRODUCT));
                } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP) {
                    productDetailitems.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_GLOBAL_PRODUCT));
                } else if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED) {
                    productDetailitems.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_GLOBAL_PRODUCT));
                } else {
                    productDetailitems.add(ListItemLinearViewItem.create(shoppingProductListData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_PRODUCT));
                }
            }

            componentListItemLinearView.setListItemLinearView(productDetailitems);
            shop_buy_now_bottom_sheet_select_info_area.setVisibility(View.VISIBLE);
        } else {
            shop_buy_now_bottom_sheet_select_info_area.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the currency from the first entry of the parameter but sums over the field
     * shoppingProductList. Every call in this class passes that field, so both are the same list.
     */
    private void setSelectProductTotalPrice(List<ShoppingProductListData> shoppingProductList) {
        String appLocale = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        DataItemTypeProductDetailData primarySelectedProductData = shoppingProductList.get(0).getItem();
        double totalPrice = 0.0;
        // In the global shop modes, each item price goes through MMUtil.getCurrencyTypePrice with
        // the first entry's global currency type. The returned text is parsed as a double and
        // multiplied by quantity; text that does not parse throws NumberFormatException. Other
        // modes multiply raw prices, e.g. 2 × 1500.0 plus 1 × 800.0 gives 3800.0.
        if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP
            || shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED) {
            for (int i = 0; i < this.shoppingProductList.size(); i++) {
                ShoppingProductListData shoppingProductListData = this.shoppingProductList.get(i);
                totalPrice += (Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext, String.valueOf(shoppingProductListData.getItem().getPrice()), primarySelectedProductData.getGlobal_currency_type())) * shoppingProductListData.getItemQuantity());
            }
        } else {
            for (int i = 0; i < this.shoppingProductList.size(); i++) {
                ShoppingProductListData shoppingProductListData = this.shoppingProductList.get(i);
                totalPrice += (shoppingProductListData.getItem().getPrice() * shoppingProductListData.getItemQuantity());

            }
        }

        StringBuilder builder = new StringBuilder();
        // The formatted amount, with the currency code's local name for the app language, is
        // rendered as HTML. API 24 and later use the flagged fromHtml overload; older versions use
        // the single-argument one.
        builder.append(MMUtil.amountExpression(totalPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, primarySelectedProductData.getCurrencyCode(), appLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_buy_now_bottom_sheet_select_product_total_price_area_priceview.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            shop_buy_now_bottom_sheet_select_product_total_price_area_priceview.setText(Html.fromHtml(builder.toString()));
        }

        shop_buy_now_bottom_sheet_select_product_total_price_area.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Ignore rapid repeated clicks
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The select button toggles with the product list: an open list closes and the button
        // returns; otherwise the button hides and the list opens.
        if (v.getTag().equals("SELECT_PRODUCT_BUTTON")) {
            if (shop_buy_now_bottom_sheet_select_product_list.getVisibility() == View.VISIBLE) {
                shop_buy_now_bottom_sheet_select_product_button.setVisibility(View.VISIBLE);
                shop_buy_now_bottom_sheet_select_product_list.setVisibility(View.GONE);
            } else {
                shop_buy_now_bottom_sheet_select_product_button.setVisibility(View.GONE);
                shop_buy_now_bottom_sheet_select_product_list.setVisibility(View.VISIBLE);
            }
        } else if (v.getTag().equals("BUY_NOW_BUTTON")) {
            // In global shop mode the first entry goes into the local cart, but only when none of
            // its option strings is empty. The sheet is not dismissed and the listener is not
            // called.
            if (shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode() == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP) {

                ShoppingProductListData selectedProductData = shoppingProductList.get(0);

                MMUtil.e_log("??? :: " + selectedProductData.getItemOption());
                MMUtil.e_log("??? :: " + selectedProductData.getItemOptionList());

                if (selectedProductData.getItemOption()) {
                    MMUtil.e_log("옵션이 있음 체크");

                    boolean hasUnselectedOptionProduct = false;
                    // An empty string in the option list marks an option not yet chosen; the first
                    // one found stops the scan.
                    for (int i = 0; i < selectedProductData.getItemOptionList().size(); i++) {
                        if ((selectedProductData.getItemOptionList().get(i)).length() == 0) {
                            MMUtil.e_log("선택하지않은 옵션이 있음 체크");

                            hasUnselectedOptionProduct = true;
                            break;
                        }
                    }

                    if (hasUnselectedOptionProduct == true) {
                        Toast.makeText(mContext, getString(R.string.str_global_shop_option_selected), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // 선택하지 않은 옵션이 없을경우 카트에 바로저장하는 로직
                    MMUtil.e_log("옵션까지 모두 선택함 장바구니에 넣음");
                    setCart(selectedProductData);
                } else {
                    MMUtil.e_log("옵션이 없음 장바구니에 바로넣음");
                    setCart(selectedProductData);
                }
            } else {
                // 주문시
                ShoppingProductListData selectedProductData = shoppingProductList.get(0);
                // Other modes apply the same empty-option check. With options chosen, the listener
                // gets the whole list. Without options, the entry's minimum quantity must not
                // exceed its purchase quantity; e.g. minimum 3 with quantity 2 shows a toast and
                // keeps the sheet open.
                if (selectedProductData.getItemOption()) {
                    MMUtil.e_log("옵션이 있음 체크");

                    boolean hasUnselectedOptionProduct = false;
                    for (int i = 0; i < selectedProductData.getItemOptionList().size(); i++) {
                        if ((selectedProductData.getItemOptionList().get(i)).length() == 0) {
                            hasUnselectedOptionProduct = true;
                            break;
                        }
                    }

                    if (hasUnselectedOptionProduct == true) {
                        Toast.makeText(mContext, getString(R.string.str_global_shop_option_selected), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Dismissal happens only together with the listener call, so without a
                    // listener this tap has no effect.
                    if (shopBuyNowBottomSheetListener != null) {
                        shopBuyNowBottomSheetListener.onShopBuyNowBottomSheet(this, shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode(), shoppingProductList);
                        dismiss();
                    }
                } else {
                    if (shopBuyNowBottomSheetListener != null) {

                        int selectedProductMinQuantity = selectedProductData.getItemMinQuantity();
                        int selectedProductPurchaseQuantity = selectedProductData.getItemQuantity();

                        MMUtil.e_log("selectedProductPurchaseQuantity :: " + selectedProductPurchaseQuantity);
                        MMUtil.e_log("selectedProductMinQuantity :: " + selectedProductMinQuantity);
                        if (selectedProductMinQuantity > selectedProductPurchaseQuantity) {
                            Toast.makeText(mContext, getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
                        } else {
                            shopBuyNowBottomSheetListener.onShopBuyNowBottomSheet(this, shopBuyNowBottomSheetData.getShopBuyNowBottomSheetMode(), shoppingProductList);
                            dismiss();
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the entry to the Realm cart for the signed-in user; a blank user id only shows an
     * error toast. Matching rows get their quantity raised when stock allows; otherwise a new row
     * is created. The cart badge is switched on afterwards whether or not the save succeeded.
     */
    private void setCart(final ShoppingProductListData selectedProductData) {
        cartOptionJson = "";

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_error_cart), Toast.LENGTH_SHORT).show();
        } else {

            final String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
            final String cartTitle = selectedProductData.getItem().getTitle();
            final String cartContent = selectedProductData.getItem().getDescription();
            // The thumbnail comes from the first image, so the item needs at least one image.
            final String cartThumbUrl = selectedProductData.getItem().getImages().get(0).getPath();
            // The quantity is read from the first entry of the field, the same entry onClick
            // passes in as selectedProductData.
            final String cartQuantity = String.valueOf(shoppingProductList.get(0).getItemQuantity());
            // Options are stored as one comma-joined string. This string is also part of the match
            // key below, so the same product with different options gets its own row.
            final String cartOption = StringUtils.join(selectedProductData.getItemOptionList(), ", ");
            final String cartPrice = String.valueOf(selectedProductData.getItem().getPrice());
            final String cartSiteType = selectedProductData.getItem().getGlobal_site_type();
            final String cartCurrencyType = selectedProductData.getItem().getGlobal_currency_type();

            final String cartId = selectedProductData.getItem().getId();

            try {
                MMUtil.e_log("cartOption :: " + cartOption);

                // Each option JSON string becomes one object in an array. A string that fails to
                // parse ends the loop early; the exception is only printed, and cartOptionJson
                // stays empty.
                if (selectedProductData.getItemOptionJsonList() != null && selectedProductData.getItemOptionJsonList().size() > 0) {
                    JSONArray jsonOptionArray = new JSONArray();
                    for (String optionJson : selectedProductData.getItemOptionJsonList()) {
                        JSONObject jsonObject = new JSONObject(optionJson);
                        jsonOptionArray.put(jsonObject);
                    }
                    cartOptionJson = jsonOptionArray.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any exception from opening Realm or from inside the transaction lands in the catch
            // below, which shows the add-error toast.
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Each chained where narrows the previous result. A row matches only when
                        // user, title, content, price, site type, option text and currency type
                        // are all equal; thumbnail and cart id are not compared.
                        RealmResults<CartData> findCartDatas = realm.where(CartData.class)
                                .equalTo("cartUserid", userId).findAll()
                                .where()
                                .equalTo("cartTitle", cartTitle).findAll()
                                .where()
                                .equalTo("cartContent", cartContent).findAll()
                                .where()
                                .equalTo("cartPrice", cartPrice).findAll()
                                .where()
                                .equalTo("cartSiteType", cartSiteType).findAll()
                                .where()
                                .equalTo("cartOption", cartOption).findAll()
                                .where()
                                .equalTo("cartCurrencyType", cartCurrencyType).findAll();

                        MMUtil.e_log("findCartDatas :: " + findCartDatas.size());

                        // Every matching row is checked on its own: its stored quantity plus the
                        // new quantity must not exceed the item stock. For example, 2 in the cart
                        // plus 3 against stock 4 gives 5, an error toast and an unchanged row;
                        // against stock 6 the row becomes 5. Stored quantities are strings, and
                        // one that does not parse throws out of the transaction.
                        if (findCartDatas.size() != 0) {

                            // 장바구니에 담을 수 있는 Quantity 체크
                            for (int i = 0; i < findCartDatas.size(); i++) {
                                int cartItemQuantity = Integer.parseInt(findCartDatas.get(i).getCartQuantity()) + Integer.parseInt(cartQuantity);
                                int currentItemQuantity = selectedProductData.getItem().getQuantity();

                                MMUtil.e_log("getCartQuantity :: " + cartItemQuantity);
                                MMUtil.e_log("getItemQuantity :: " + currentItemQuantity);

                                // 장바구니에 담을 Quantity가 현재 Item Quantity가 보다 크면 에러
                                if (currentItemQuantity < cartItemQuantity) {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_product_purchase_counter_maximum_error), Toast.LENGTH_LONG).show();
                                } else {
                                    findCartDatas.get(i).setCartQuantity(String.valueOf(cartItemQuantity));
                                    Toast.makeText(mContext, mContext.getString(R.string.str_global_shop_add_cart), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {

                            // The next primary key is the current maximum id plus one, or 1 for an
                            // empty table; e.g. ids 1 to 7 give 8. It is computed inside the write
                            // transaction.
                            Number currentIdNum = realm.where(CartData.class).max("id");
                            int nextId;
                            if(currentIdNum == null) {
                                nextId = 1;
                            } else {
                                nextId = currentIdNum.intValue() + 1;
                            }

                            int currentItemQuantity = selectedProductData.getItem().getQuantity();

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
                            // The item's stock at the time of adding is stored on the row next to
                            // the chosen quantity.
                            cartData.setCartItemQuantity(String.valueOf(currentItemQuantity));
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
                // The badge call has its own null check and catch, so a missing container or a
                // failure there does not affect the cart write already done.
                if (CommunityContainer.getInstance() != null) {
                    CommunityContainer.getInstance().showCartBadge(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int holderPosition) {
        return true;
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object data, int position) {
        if (data != null) {
            if (data instanceof DataItemTypeProductDetailData) {
                DataItemTypeProductDetailData selectedProductData = (DataItemTypeProductDetailData) data;

                if (shoppingProductList == null) {
                    shoppingProductList = new ArrayList<ShoppingProductListData>();
                }

                // shoppingProductList에 이미 있는 상품을 클릭하면 block
                boolean bFound = false;
                for (int i = 0; i < shoppingProductList.size(); i ++) {
                    ShoppingProductListData purchaseData = shoppingProductList.get(i);

                    if (purchaseData.getItem().getId().trim().equals(selectedProductData.getId().trim())) {
                        bFound = true;
                        break;
                    }
                }

                if (bFound) {
                    Toast.makeText(mContext, getString(R.string.common_product_already_been_selected), Toast.LENGTH_LONG).show();
                    return;
                }

                // Item Min Quantity 가 Item Quantity 보다 큰 경우 구매조건에 걸림
                int availableQuantity = 0;
                int purchaseQuantity = 1;
                if (selectedProductData.getQuantity() > 0) {
                    availableQuantity = selectedProductData.getQuantity();
                    if (selectedProductData.getMinQuantity() != 0) {
                        purchaseQuantity = selectedProductData.getMinQuantity();
                    }
                }

                if (purchaseQuantity > availableQuantity) {
                    Toast.makeText(mContext, getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
                    return;
                }

                if (availableQuantity == 0) {
                    Toast.makeText(mContext, getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
                    return;
                }

                // The list is cleared in place rather than replaced, so after a pick exactly one
                // product is selected; the button, info and total are then redrawn from it.
                shoppingProductList.clear();
                shoppingProductList.add(new ShoppingProductListData(selectedProductData, purchaseQuantity));
                setSelectProductButton(shoppingProductList);
                setSelectProductInfo(shoppingProductList);
                setSelectProductTotalPrice(shoppingProductList);
            }
        }
    }

    // shopping product에 total price 갱신시키기 위해
    @Override
    public void onClickListItemLinearViewCell(ComponentListItemLinearView componentListItemLinearView, GenericListItemCell genericListItemCell, Object data, int touchMode) {
        // Only a ShoppingProductListData cell event with touch mode 100 triggers the recompute;
        // other modes and data types are ignored.
        if (data != null) {
            if (data instanceof ShoppingProductListData) {
                if (touchMode == 100) {
                    setSelectProductTotalPrice(shoppingProductList);
                }
            }
        }
    }

    // Item Min Quantity 가 Item Quantity 보다 큰 경우 0원으로 표시
    private void setSelectProductZeroTotalPrice(DataItemTypeProductDetailData primarySelectedProductData) {
        String appLocale = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();


        StringBuilder builder = new StringBuilder();
        builder.append(MMUtil.amountExpression(0.0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, primarySelectedProductData.getCurrencyCode(), appLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_buy_now_bottom_sheet_select_product_total_price_area_priceview.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            shop_buy_now_bottom_sheet_select_product_total_price_area_priceview.setText(Html.fromHtml(builder.toString()));
        }

        shop_buy_now_bottom_sheet_select_product_total_price_area.setVisibility(View.VISIBLE);
    }

}
