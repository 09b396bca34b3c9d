/*
 * Builds a list cell for a purchasable product that has a quantity counter and, when the product
 * carries a JSON option list, one spinner row per option. The constructor keeps the listener and
 * then runs initView. initView binds the views, works out the minimum and the stock limit, seeds
 * the counter, builds the option rows, and renders the title and the converted price. listCellItem
 * is the shared state: quantity, minimum, the option flag and both option lists are written into
 * it before each listener call. The listener gets code 101 when the option state or a selected
 * option changes, and code 100 when the counter reports a new quantity.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaiselrahman.hintspinner.HintSpinner;
import com.jaiselrahman.hintspinner.HintSpinnerAdapter;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonPurchaseCounter;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListItemLinearViewCellTypeGlobalProduct extends GenericListItemCell<ShoppingProductListData> implements View.OnClickListener, CommonPurchaseCounter.CommonPurchaseCounterListener {

    private LinearLayout list_item_linear_view_cell_type_shopping_product_imageView_area;
    private ImageView list_item_linear_view_cell_type_shopping_product_imageView;
    private TextView list_item_linear_view_cell_type_shopping_product_title_textview;
    private CommonPurchaseCounter list_item_linear_view_cell_type_shopping_product_count_view;
    private TextView list_item_linear_view_cell_type_shopping_product_price_textview;
    private LinearLayout list_item_linear_view_cell_type_shopping_option_view;
    private TextView list_item_linear_view_cell_type_shopping_product_minimum_textview;
    private TextView list_item_linear_view_cell_type_shopping_product_maximum_textview;
    private FrameLayout list_item_linear_view_cell_type_shopping_product_unavailable_view;

    /**
     * The listener is taken only if the superclass constructor left genericListItemCellListener
     * null. It must be set before initView, because option parsing already notifies it through
     * setListItemCell.
     */
    public ListItemLinearViewCellTypeGlobalProduct(Context context, ShoppingProductListData item, GenericListItemCellListener listener) {
        super(context, item);

        if(genericListItemCellListener == null){
            genericListItemCellListener = listener;
        }

        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflateView = inflater.inflate(R.layout.list_item_linear_view_cell_type_global_product, this, true);

        list_item_linear_view_cell_type_shopping_product_imageView_area = (LinearLayout)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_imageView_area);
        list_item_linear_view_cell_type_shopping_product_imageView = (ImageView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_imageView);
        list_item_linear_view_cell_type_shopping_product_title_textview = (TextView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_title_textview);
        list_item_linear_view_cell_type_shopping_product_count_view = (CommonPurchaseCounter)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_count_view);
        list_item_linear_view_cell_type_shopping_product_price_textview = (TextView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_price_textview);
        list_item_linear_view_cell_type_shopping_option_view = (LinearLayout)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_option_view);

        // No image is loaded for this cell type, so the image area is always hidden.
        list_item_linear_view_cell_type_shopping_product_imageView_area.setVisibility(View.GONE);

        list_item_linear_view_cell_type_shopping_product_minimum_textview = (TextView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_minimum_textview);
        list_item_linear_view_cell_type_shopping_product_maximum_textview = (TextView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_maximum_textview);

        list_item_linear_view_cell_type_shopping_product_unavailable_view = (FrameLayout)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_unavailable_view);

        DataItemTypeProductDetailData itemTypeProductDetailData = listCellItem.getItem();
        int limit_quantity = itemTypeProductDetailData.getQuantity();
        // A minimum of 0 falls back to the stock quantity. For example, minimum 0 with stock 5
        // gives min_quantity 5, so the counter starts with its minimum equal to its maximum.
        int min_quantity = (itemTypeProductDetailData.getMinQuantity() != 0)? itemTypeProductDetailData.getMinQuantity() : itemTypeProductDetailData.getQuantity();

        // Minimum above stock, for example minimum 3 with stock 2: the overlay is shown, a toast
        // is raised, and the item quantity is clamped to 2 before the counter is seeded.
        if(min_quantity > limit_quantity) {
            // 판매 제한 상태
            list_item_linear_view_cell_type_shopping_product_unavailable_view.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, mContext.getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
            listCellItem.setItemQuantity(limit_quantity);

        }else{
            // This is reached with stock 0 only when the minimum is also 0 or fell back to 0. It
            // only warns and does not make the overlay visible.
            if (limit_quantity == 0) {
                // 판매 제한 상태
                Toast.makeText(mContext, mContext.getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
            }
        }

        list_item_linear_view_cell_type_shopping_product_count_view.setCommonPurchaseCounterListener(this);
        // The counter receives the minimum, the stock and the item's current quantity, in that
        // order. The clamp above must run first so the counter starts from the reduced quantity.
        list_item_linear_view_cell_type_shopping_product_count_view.setInitPurchaseCounter(min_quantity, itemTypeProductDetailData.getQuantity(), listCellItem.getItemQuantity());

        // The maximum label appends the stock directly to the resource text, while the minimum
        // label inserts a space before its number.
        list_item_linear_view_cell_type_shopping_product_maximum_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_maximum)+String.valueOf(itemTypeProductDetailData.getQuantity()));
        list_item_linear_view_cell_type_shopping_product_minimum_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_minimum)+" "+String.valueOf(min_quantity));

        // Options are parsed only from a non-empty string, expected to be a JSON array of objects
        // with an "opt_title" string and an "opt_array" of strings. Any parse failure lands in the
        // catch below and leaves the rows built so far on screen.
        if(itemTypeProductDetailData.getGlobal_option_type() != null && itemTypeProductDetailData.getGlobal_option_type().length() != 0){

            try {
                JSONArray json_array = new JSONArray(itemTypeProductDetailData.getGlobal_option_type());

                // 옵션이 비어있을 때
                if(json_array.length() == 0){
                    // An empty array marks the item as having no options and notifies the owner
                    // with code 101.
                    listCellItem.setItemOption(false);
                    setListItemCell();
                    MMUtil.e_log("옵션이 없음");
                }else {
                    MMUtil.e_log("옵션이 있음");
                    listCellItem.setItemOption(true);
                    // Both lists are replaced, and the owner is notified while they are still
                    // empty. The call after the loop notifies again once every slot exists.
                    listCellItem.itemOptionList = new ArrayList<>();
                    listCellItem.itemOptionJsonList = new ArrayList<>();
                    setListItemCell();

                    for (int i=0; i<json_array.length(); i++){
                        // Slot i is reserved with an empty string so the spinner callback can
                        // set(index) later. Options the user never picks stay empty in both lists.
                        listCellItem.itemOptionList.add(i, "");

                        listCellItem.itemOptionJsonList.add(i, "");

                        // getJSONArray throws if "opt_array" is missing, which aborts this row and
                        // all later ones.
                        JSONObject json_object = new JSONObject(json_array.get(i).toString());
                        final JSONArray opt_array = json_object.getJSONArray("opt_array");

                        // Each row is inflated without a parent and then appended, so the rows
                        // follow the JSON order.
                        final View option_row_view = inflater.inflate(R.layout.row_global_shop_option, null, false);
                        list_item_linear_view_cell_type_shopping_option_view.addView(option_row_view);

                        final TextView xml_row_global_shop_option_name_textview = (TextView) option_row_view.findViewById(R.id.xml_row_global_shop_option_name_textview);
                        final HintSpinner xml_row_global_shop_option_spinner = (HintSpinner) option_row_view.findViewById(R.id.xml_row_global_shop_option_spinner);

                        xml_row_global_shop_option_name_textview.setText(json_object.getString("opt_title"));

                        // HintSpinner
                        final List<String> categoriesList = new ArrayList<>();
                        if (opt_array != null) {
                            for (int i2 = 0; i2 < opt_array.length(); i2++) {
                                categoriesList.add(opt_array.getString(i2));
                            }
                        }

                        xml_row_global_shop_option_spinner.setAdapter(new HintSpinnerAdapter(getContext(),
                                categoriesList,
                                getContext().getString(R.string.str_global_shop_option_title)));

                        // This final copy of i ties each spinner to its own slot in the two option
                        // lists.
                        final int index = i;

                        xml_row_global_shop_option_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                try {
                                    final JSONObject obj = new JSONObject();
                                    obj.put("key", xml_row_global_shop_option_name_textview.getText().toString());
                                    obj.put("value", categoriesList.get(position));
                                    listCellItem.itemOptionJsonList.set(index, obj.toString());

                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                
                                    listCellItem.itemOptionList.set(index, xml_row_global_shop_option_name_textview.getText() + " - " + categoriesList.get(position));
                                    setListItemCell();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                    setListItemCell();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        StringBuilder shoppingProductTitle = new StringBuilder();
        shoppingProductTitle.append(itemTypeProductDetailData.getTitle());

        // The title is treated as HTML. API 24 and up pass the legacy mode flag, while older
        // versions use the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            list_item_linear_view_cell_type_shopping_product_title_textview.setText(Html.fromHtml(shoppingProductTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            list_item_linear_view_cell_type_shopping_product_title_textview.setText(Html.fromHtml(shoppingProductTitle.toString()));
        }
        setShoppingProductUnitPrice();
    }
    /**
     * mContext must be the MainApplication instance or these casts fail. The item price is run
     * through getCurrencyTypePrice with the item's global currency type and parsed back to a
     * double, which throws if the returned text is not numeric. It is then formatted with the
     * localized name of the item's currency code. The shown price stays per unit and is not
     * multiplied by the quantity.
     */
    private void setShoppingProductUnitPrice(){
        String mCurrentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        DataItemTypeProductDetailData itemTypeProductDetailData = listCellItem.getItem();
        double pricePerUnit  = itemTypeProductDetailData.getPrice();
        pricePerUnit = Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext, String.valueOf(pricePerUnit), itemTypeProductDetailData.getGlobal_currency_type()));

        StringBuilder shoppingProductPrice = new StringBuilder();

        shoppingProductPrice.append(MMUtil.amountExpression(
            pricePerUnit,
            ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG,
            productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,itemTypeProductDetailData.getCurrencyCode(),mCurrentLanguage),
            ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
            true
        ));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            list_item_linear_view_cell_type_shopping_product_price_textview.setText(Html.fromHtml(shoppingProductPrice.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            list_item_linear_view_cell_type_shopping_product_price_textview.setText(Html.fromHtml(shoppingProductPrice.toString()));
        }
    }

    /**
     * This does nothing when no listener is set; otherwise it reports the item with code 101, the
     * option-change code used in this cell.
     */
    private void setListItemCell(){
        if(genericListItemCellListener != null){
            genericListItemCellListener.onClickListItemLinearViewCell(this, listCellItem, 101);
        }
    }

    @Override
    public void onClick(View v) {
        long currentClickTime= SystemClock.elapsedRealtime();
        long elapsedTime=currentClickTime-((MainApplication)mContext).getLastClickTime();
        if(elapsedTime<ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
    }

    /**
     * This stores the new quantity and minimum in the item, re-renders the price, then notifies
     * with code 100.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter view, int min_quantity, int quantity) {
        listCellItem.setItemQuantity(quantity);
        listCellItem.setItemMinQuantity(min_quantity);
        setShoppingProductUnitPrice();

        if(genericListItemCellListener != null){
            genericListItemCellListener.onClickListItemLinearViewCell(this, listCellItem, 100);
        }
    }

    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter view, int quantity) {

    }
}
