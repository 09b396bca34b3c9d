/*
 * Builds one row of a wholesale product list: it inflates a layout into this cell, fills the
 * title, unit price and minimum/maximum labels from the item's product detail, and wires a
 * purchase counter plus one hint spinner per option parsed from a JSON string. The cell and its
 * caller share the list item object, since quantity, minimum quantity, the option flag and two
 * parallel option lists are written into it directly. After changing that state the cell calls the
 * generic listener with code 101 for option changes and code 100 for counter changes. All setup
 * runs in the constructor, and the context must be the MainApplication instance because price and
 * click code cast it.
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

/**
 * 상품 리스트 뷰의 각 상품 데이터(제목, 가격, 옵션, 구매 수량)를 보여주기 위한 클래스
 */
public class ListItemLinearViewCellTypeWholesaleProduct extends GenericListItemCell<ShoppingProductListData>
        implements View.OnClickListener, CommonPurchaseCounter.CommonPurchaseCounterListener {
    private LinearLayout list_item_linear_view_cell_type_shopping_product_imageView_area;              // 상품 이미지가 보여지는 뷰의 영역 (숨김 처리됨)
    private ImageView list_item_linear_view_cell_type_shopping_product_imageView;                      // 상품 이미지가 보여지는 뷰
    private TextView list_item_linear_view_cell_type_shopping_product_title_textview;                  // 상품 제목 레이블
    private CommonPurchaseCounter list_item_linear_view_cell_type_shopping_product_count_view;         // 구매 수량 선택용 카운터
    private TextView list_item_linear_view_cell_type_shopping_product_price_textview;                  // 상품의 유닛당 가격
    private LinearLayout list_item_linear_view_cell_type_shopping_option_view;                         // 해외 상품의 옵션 값들이 보여지는 뷰
    private TextView list_item_linear_view_cell_type_shopping_product_minimum_textview;                // 구매 최소 수량 레이블
    private TextView list_item_linear_view_cell_type_shopping_product_maximum_textview;                // 구매 최대 가능 수량 레이블
    private FrameLayout list_item_linear_view_cell_type_shopping_product_unavailable_view;             // 최소 주문 수량이 남은 수량보다 클 때 보여지는 뷰

    /**
     * Calls super first so mContext and listCellItem are set before initView reads them; the
     * listener argument is stored only if the field is still null after super returns.
     */
    public ListItemLinearViewCellTypeWholesaleProduct(Context context,
                                                      ShoppingProductListData data,
                                                      GenericListItemCellListener listener) {
        super(context, data);
        if (genericListItemCellListener == null) {
            genericListItemCellListener = listener;
        }
        initView();
    }

    /**
     * Reads the quantity limits before wiring the counter, because the counter's starting range
     * depends on them; options are parsed next, and the title and price are set last.
     */
    private void initView() {
        // 상품 제목, 이미지, 유닛당 가격, 옵션 값, 구매 최소, 최대 수량같은 정보들을 보여주는 뷰를 레이아웃 인플레이터로 그려냄
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_linear_view_cell_type_global_product, this, true);
        list_item_linear_view_cell_type_shopping_product_imageView_area = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_imageView_area);
        list_item_linear_view_cell_type_shopping_product_imageView = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_imageView);
        list_item_linear_view_cell_type_shopping_product_title_textview = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_title_textview);
        list_item_linear_view_cell_type_shopping_product_count_view = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_count_view);
        list_item_linear_view_cell_type_shopping_product_price_textview = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_price_textview);
        list_item_linear_view_cell_type_shopping_option_view = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_option_view);
        list_item_linear_view_cell_type_shopping_product_imageView_area.setVisibility(View.GONE);
        list_item_linear_view_cell_type_shopping_product_minimum_textview = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_minimum_textview);
        list_item_linear_view_cell_type_shopping_product_maximum_textview = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_maximum_textview);
        list_item_linear_view_cell_type_shopping_product_unavailable_view = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_unavailable_view);

        // 상품의 최대/최소 수량 정보들을 가져옴
        DataItemTypeProductDetailData itemListData = listCellItem.getItem();
        int maximumQuantity = itemListData.getQuantity();
        // A minimum of 0 means unset, so the full stock becomes the minimum: stock 5 with minimum
        // 0 gives a counter fixed at 5, while stock 5 with minimum 2 keeps 2.
        int mininumQuantity = itemListData.getMinQuantity() != 0 ? itemListData.getMinQuantity() : itemListData.getQuantity();

        // 최대/최소 수량이 모두 0일 때는 구매 불가한 상태
        if (mininumQuantity > maximumQuantity) {       // 구매 최소 수량이 최대 가능 수량보다 클 경우 어떠한 상품도 구매가 불가능하기 때문에 구매 불가 화면을 띄움
            // Example: minimum 10 with stock 4 reaches here; the overlay is shown, a toast warns,
            // and the item's chosen quantity is pinned to 4.
            list_item_linear_view_cell_type_shopping_product_unavailable_view.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, mContext.getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
            listCellItem.setItemQuantity(maximumQuantity);
        } else if (maximumQuantity == 0) {
            // Stock 0 with minimum 0 lands here, because 0 is not greater than 0, so only the
            // toast is shown and the overlay stays hidden.
            Toast.makeText(mContext, mContext.getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
        }
        list_item_linear_view_cell_type_shopping_product_count_view.setCommonPurchaseCounterListener(this);
        // Counter arguments are the derived minimum, the stock as maximum, and the quantity
        // already chosen on the item.
        list_item_linear_view_cell_type_shopping_product_count_view.setInitPurchaseCounter(mininumQuantity, itemListData.getQuantity(), listCellItem.getItemQuantity());
        list_item_linear_view_cell_type_shopping_product_maximum_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_maximum)
                + String.valueOf(itemListData.getQuantity()));
        list_item_linear_view_cell_type_shopping_product_minimum_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_minimum)
                + " " + String.valueOf(mininumQuantity));

        // 해외 상품 옵션 정보가 있을 경우만 셋팅됨.
        if (itemListData.getGlobal_option_type() != null && itemListData.getGlobal_option_type().length() != 0) {
            // Any JSON error ends the loop at that element; spinner rows already added for earlier
            // options stay in the layout.
            try {
                // item instance의 item option의 처리에 관한 코드 - item instance는 장바구니 리스트에 담길 때 option값들을 선택해야함.
                JSONArray jsonArray = new JSONArray(itemListData.getGlobal_option_type());
                if (jsonArray.length() == 0) {
                    // An empty array marks the item as having no options and notifies the listener
                    // once.
                    listCellItem.setItemOption(false);
                    setListItemCell();
                    MMUtil.e_log("옵션이 없음");
                } else {
                    MMUtil.e_log("옵션이 있음");
                    listCellItem.setItemOption(true);
                    // Both lists are recreated and then padded with one empty string per option
                    // below, so each spinner can later set() its own slot by index.
                    listCellItem.itemOptionList = new ArrayList();
                    listCellItem.itemOptionJsonList = new ArrayList();
                    setListItemCell();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        listCellItem.itemOptionList.add(i, "");
                        listCellItem.itemOptionJsonList.add(i, "");
                        // Each element is re-parsed from its string form; opt_array and opt_title
                        // are required, and a missing key throws into the outer catch.
                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                        final JSONArray propArray = jsonObject.getJSONArray("opt_array");
                        JSONArray propPriceArray = new JSONArray();
                        // opt_price is optional; when it is left empty, getOptionValue returns
                        // every label unchanged.
                        if (jsonObject.has("opt_price")) {
                            propPriceArray = jsonObject.getJSONArray("opt_price");
                        }

                        // 옵션이 여러개인 경우 각각의 옵션별로 spinner 및 spinner의 title을 채워줄 레이블등이 필요하므로 그 필요한 뷰들을 조합해놓은 xml파일을 컬렉션 아이템셀 내부에서 띄워줌. (해외 상품만)
                        View optionView = inflater.inflate(R.layout.row_global_shop_option, null, false);
                        list_item_linear_view_cell_type_shopping_option_view.addView(optionView);
                        TextView optionNameTextView = optionView.findViewById(R.id.xml_row_global_shop_option_name_textview);
                        HintSpinner shopSpinner = optionView.findViewById(R.id.xml_row_global_shop_option_spinner);
                        optionNameTextView.setText(jsonObject.getString("opt_title"));

                        final List<String> categoriesList = new ArrayList<String>();
                        if (propArray != null) {
                            for (int j = 0; j < propArray.length(); j++) {
                                String option = propArray.getString(j);
                                option = getOptionValue(propPriceArray, option);
                                categoriesList.add(option);
                            }
                        }
                        HintSpinnerAdapter shopAdapter = new HintSpinnerAdapter(getContext(), categoriesList, getContext().getString(R.string.str_global_shop_option_title));
                        shopSpinner.setAdapter(shopAdapter);
                        // Copies the loop counter into a final variable so the callback writes to
                        // this option's slot; inside the callback, i is the selected position
                        // instead.
                        final int index = i;
                        shopSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                try {
                                    // Stores the choice as JSON with key set to the option title
                                    // and value set to the chosen label, which may carry a price
                                    // suffix such as "Red (+500)".
                                    JSONObject option = new JSONObject();
                                    option.put("key", optionNameTextView.getText().toString());
                                    option.put("value", categoriesList.get(i));
                                    listCellItem.itemOptionJsonList.set(index, option.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The readable list gets "title - label" in the same slot, and the
                                // listener is notified again so it sees the new choice.
                                listCellItem.itemOptionList.set(index, optionNameTextView.getText() + " - " + categoriesList.get(i));
                                setListItemCell();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    }
                    // Notifies once more after every spinner row exists.
                    setListItemCell();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(itemListData.getTitle());
        // The title is treated as HTML; API 24 and later pass the legacy mode flag, and older
        // releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            list_item_linear_view_cell_type_shopping_product_title_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            list_item_linear_view_cell_type_shopping_product_title_textview.setText(Html.fromHtml(stringBuilder.toString()));
        }

        setShoppingProductUnitPrice();
    }

    /**
     * Appends a price to an option label when a matching "name:price" entry exists: entries
     * ["Red:500"] with value "Red" return "Red (+500)", while "Blue" comes back as is. Only the
     * first match is used. An entry without a colon throws on the second split index, and the
     * catch returns the label unchanged.
     */
    private String getOptionValue(JSONArray propPriceArray, String value) {
        try {
            if (propPriceArray.length() != 0) {
                for (int x = 0; x < propPriceArray.length(); x++) {
                    String propName = propPriceArray.get(x).toString().split(":")[0];
                    String propPrice = propPriceArray.get(x).toString().split(":")[1];
                    if (propName.equals(value)) {
                        value += " (+" + propPrice + ")";
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Formats the item's unit price with the currency's localized name for the current language,
     * using the big amount style and small unit style, then renders it as HTML with the same API
     * 24 split as the title.
     */
    private void setShoppingProductUnitPrice() {
        String lang = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        DataItemTypeProductDetailData itemListData = listCellItem.getItem();
        double unitPrice = itemListData.getPrice();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(MMUtil.amountExpression(unitPrice,
                ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG,
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,
                        itemListData.getCurrencyCode(),
                        lang),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                true)
        );
        if (Build.VERSION.SDK_INT >= 24) {
            list_item_linear_view_cell_type_shopping_product_price_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            list_item_linear_view_cell_type_shopping_product_price_textview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Passes the cell and item to the listener with code 101, and does nothing when no listener
     * was set.
     */
    private void setListItemCell() {
        if (genericListItemCellListener != null) {
            genericListItemCellListener.onClickListItemLinearViewCell(this, listCellItem, 101);
        }
    }

    /**
     * Debounces taps with a last-click time kept on the application, so the interval is shared by
     * every view that reads it; a tap inside the interval returns before the time is updated.
     */
    @Override
    public void onClick(View view) {
        // Preventing multiple clicks, using threshold of 600 milliseconds
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
    }

    /**
     * Called by the counter with its current minimum and chosen quantity; both are written to the
     * item, the price label is redrawn, and the listener is notified with code 100.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter v, int mininumQuantity, int quantity) {
        listCellItem.setItemQuantity(quantity);
        listCellItem.setItemMinQuantity(mininumQuantity);
        setShoppingProductUnitPrice();
        if (genericListItemCellListener != null) {
            genericListItemCellListener.onClickListItemLinearViewCell(this, listCellItem, 100);
        }
    }

    /**
     * The total-only callback is left empty; this cell acts only on the quantity callback above.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter v, int total) {
    }
}
