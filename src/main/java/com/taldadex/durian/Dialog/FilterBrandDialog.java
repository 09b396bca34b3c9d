/*
 * Shows a bottom sheet that cannot be hidden by dragging, where the user searches brands in an
 * autocomplete field and collects the chosen ones as deletable tags. When the view is created, a
 * JSON brand list held in code is parsed into FilterListModel rows, and those rows feed the
 * autocomplete adapter. Picking a suggestion clears the field and adds a tag with the brand's
 * Korean name. Two global-layout listeners size things after layout: one sets the sheet's peek
 * height to the content's height, the other measures a single inflated row, makes the dropdown
 * four rows tall and then hides that row. The empty-state text is hidden whenever a tag is added
 * and shown again when the last tag is deleted.
 */
package com.taldadex.durian.Dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.taldadex.durian.DataModule.FilterBrandArrListModel;
import com.taldadex.durian.DataModule.FilterBrandListModel;
import com.taldadex.durian.DataModule.FilterListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FilterBrandAutocompleteAdapter;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.ArrayList;

import me.kaede.tagview.OnTagDeleteListener;
import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

import org.json.JSONObject;

/**
 * Every view reference and the brand list are fields that onCreateView fills, so addTag and all
 * the listeners depend on onCreateView having run first in the same view lifecycle.
 */
public class FilterBrandDialog extends BottomSheetDialogFragment {

    /**
     * Public, unlike the other views, so code holding this fragment can reach the field. It stays
     * null until onCreateView finds it, and the row-measuring listener later writes its dropdown
     * height.
     */
    public AutoCompleteTextView xml_filter_brand_autoCompleteTextView;

    /**
     * Rows handed to the autocomplete adapter. A new list is created in each onCreateView call,
     * then getFilterDataList appends one entry per brand entry that it reaches without an
     * exception.
     */
    private ArrayList<FilterListModel> filterList;
    /**
     * Built over filterList in onCreateView and attached to the autocomplete field; the field
     * reads its suggestions from this adapter.
     */
    private FilterBrandAutocompleteAdapter filterBrandAutocompleteAdapter;

    /**
     * Gson result for the "data" object. getFilterDataList reads its brand list to build
     * filterList, and nothing else in this class reads it afterwards.
     */
    private FilterBrandArrListModel filterBrandArrListModel;

    /**
     * Holds the selected-brand tags. addTag appends to it, and its delete listener checks how many
     * tags remain.
     */
    private TagView xml_filter_brand_search_tagView;
    /**
     * Empty-state text. addTag hides it on every add, and the tag delete listener shows it again
     * when the tag count reaches zero.
     */
    private TextView xml_filter_brand_search_empty_txt;
    /**
     * Container that hosts the measuring row inflated in onCreateView; the row is added here only
     * so it gets laid out and can report its height.
     */
    private LinearLayout xml_bottom_sheet_filter_layout;
    /**
     * Count line under the search field; onCreateView fills it once from a formatted HTML string
     * resource.
     */
    private TextView xml_filter_brand_search_count_txt;
    /**
     * Close control; its click handler dismisses the dialog fragment.
     */
    private ImageView xml_filter_close_button;
    /**
     * Height in pixels of one laid-out row. It stays 0 until the measuring listener runs, and a
     * measured 0 selects the fixed fallback dropdown height instead of the four-row height.
     */
    private int dropDownHeight = 0;

    /**
     * Root of the inflated layout, kept as a field because the sheet-sizing listener reads its
     * height after layout has run.
     */
    private View view;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView; it applies the app's bottom sheet theme with the normal style.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }


    /**
     * Builds the whole UI in one pass, and the order matters. The layout is inflated first, then
     * sheet sizing is registered and the brand rows are loaded into filterList. Only after that is
     * the autocomplete wired to an adapter over the filled list, followed by the count text, the
     * measuring row and the tag view. Finally the root is returned.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // attachToRoot is false because the dialog fragment adds the returned view to its own
        // container; attaching it here as well would give the view two parents.
        view = inflater.inflate(R.layout.bottom_sheet_filter_brand, container, false);

        //바텀 시트 크기 설정
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after each layout pass of the content view, so the peek height set below
            // follows the content height whenever that height changes.
            @Override public void onGlobalLayout() {
                // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog,
                // and by the time a layout pass has happened the dialog exists.
                // design_bottom_sheet is the Material library's id for the FrameLayout that wraps
                // the fragment's content. BottomSheetBehavior.from needs that view because the
                // behavior is attached to its layout params.
                BottomSheetDialog d = (BottomSheetDialog) getDialog();
                //setup the bottom sheet behavior
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                //initialise vars
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                //set height depending on content
                bottomSheetBehavior.setPeekHeight(view.getHeight());
                // The peek height set just above equals the content's laid-out height, so the
                // collapsed sheet shows all of the content; for example, content that is 1200 px
                // tall gets a 1200 px peek. Because the sheet is not hideable, dragging it down
                // cannot hide it, and the close button's dismiss() closes it instead.
                bottomSheetBehavior.setHideable(false);

                //set the bottom sheet callback to handle changes
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                    // Both callback methods are empty, so registering this callback does not
                    // change how the sheet moves or settles.
                    @Override public void onStateChanged(View bottomSheet, int newState) { }

                    @Override public void onSlide(View bottomSheet, float slideOffset) { }
                });
            }
        });


        // Must exist before getFilterDataList runs, because that method only appends. Creating a
        // new list on each view creation means a recreated view starts empty instead of doubling
        // the rows.
        filterList = new ArrayList<>();

        xml_filter_close_button = view.findViewById(R.id.xml_filter_close_button);
        // Clicking the close control dismisses the fragment, which removes the sheet together with
        // its tags and typed text.
        xml_filter_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Fills filterList synchronously from the embedded JSON, so the adapter created below
        // receives a list that already holds the brand rows. If parsing fails, the list keeps
        // whatever rows were added before the exception.
        getFilterDataList();

        xml_filter_brand_autoCompleteTextView = view.findViewById(R.id.xml_filter_brand_autoCompleteTextView);

        // The adapter gets the hosting activity as its context and the already-filled brand list
        // as its data.
        filterBrandAutocompleteAdapter = new FilterBrandAutocompleteAdapter(getActivity(), filterList);
        // AutoCompleteTextView.setAdapter only accepts an adapter that is both a ListAdapter and
        // Filterable. As the user types, the widget filters through that adapter and shows the
        // matches in its dropdown.
        xml_filter_brand_autoCompleteTextView.setAdapter(filterBrandAutocompleteAdapter);
        // Runs when the user picks a suggestion from the dropdown.
        xml_filter_brand_autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // index is the row's position in the currently shown, filtered dropdown, not the
                // brand's brndIndex. For example, the first visible suggestion logs 0 whichever
                // brand it is.
                MMUtil.e_log("selected :: " + index);
                // getItemAtPosition asks the adapter for the row at that dropdown position; the
                // cast only holds if the adapter returns FilterListModel objects.
                FilterListModel item = (FilterListModel)adapterView.getItemAtPosition(index);
                // The widget writes the picked row's text into the field before this listener
                // runs; clearing it here empties the box for the next search, since the pick is
                // kept as a tag instead.
                xml_filter_brand_autoCompleteTextView.setText("");

                // Short toast echoing the picked brand's index and the combined
                // Korean-plus-English name built in getFilterDataList.
                Toast.makeText(getActivity(), "index - " + item.getBrndIndex()+" fullname - "+item.getBrndNameFull(), Toast.LENGTH_SHORT).show();

                // The tag shows only the Korean name. Nothing checks for an existing tag, so
                // picking the same brand twice adds two tags with the same text.
                addTag(item.getBrndNameKr());
            }
        });
        xml_filter_brand_search_count_txt = view.findViewById(R.id.xml_filter_brand_search_count_txt);
        // The string resource is formatted with "0" as its argument and the result is then parsed
        // as HTML, so markup in the resource is rendered as styling in the TextView. The count
        // shown here is the literal "0" passed in.
        xml_filter_brand_search_count_txt.setText(Html.fromHtml(getString(R.string.fragment_shop_luxury_filter_search_count_title, "0")));


        //더미데이터 : 아이템 뷰 생성 후 사이즈 가져오기 후 숨김
        xml_bottom_sheet_filter_layout = view.findViewById(R.id.xml_bottom_sheet_filter_layout);
        // Inflated with no parent, so the layout_* attributes on the row's root in XML are not
        // applied, and addView gives it the container's default layout params. The row exists only
        // so its laid-out height can be read.
        View textview = inflater.inflate(R.layout.row_filter_brand_textview, null, false);
        // The row has to be attached to the laid-out hierarchy; a detached view never gets a
        // height from layout.
        xml_bottom_sheet_filter_layout.addView(textview);

        // The row's root layout is what gets measured and later hidden; the listener captures it
        // from this local.
        RelativeLayout xml_row_filter_brand_layout = textview.findViewById(R.id.xml_row_filter_brand_layout);

        //레이아웃이 그려지고 난 이후에 수행하는
        ViewTreeObserver viewTreeObserver = xml_row_filter_brand_layout.getViewTreeObserver();
        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // so registration is skipped in that case and the dropdown keeps its default height.
        if (viewTreeObserver.isAlive()) {
            // Runs after a layout pass. It unregisters itself on its first call in both branches,
            // so the dropdown height is set exactly once.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Height in pixels after layout; it can still be 0 if this pass ran before the
                    // row was given a size.
                    dropDownHeight = xml_row_filter_brand_layout.getHeight();

                    //화면에 보여질 아이템 개수 조절
                    if(dropDownHeight != 0) {
                        // Four rows tall, so about four suggestions are visible before the list
                        // scrolls. For example, a 90 px row gives a 360 px dropdown.
                        xml_filter_brand_autoCompleteTextView.setDropDownHeight(dropDownHeight*4);
                        // Removed at once so later layout passes neither resize the dropdown again
                        // nor try to measure the row after it is hidden; this refers to the
                        // listener itself.
                        xml_row_filter_brand_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // GONE takes the measuring row out of layout, so it neither shows nor
                        // takes up space in the sheet once its height is known.
                        xml_row_filter_brand_layout.setVisibility(View.GONE);
                    } else {
                        // Fallback of 360 px when the measured height is 0; that equals four rows
                        // of 90 px, matching the measured branch for that row size.
                        xml_filter_brand_autoCompleteTextView.setDropDownHeight(360);
                        // Same cleanup as the measured branch. The listener is removed and the row
                        // hidden whichever height was used, so the row never stays visible.
                        xml_row_filter_brand_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        xml_row_filter_brand_layout.setVisibility(View.GONE);

                    }
                }
            });
        }


        //tagview 선언
        xml_filter_brand_search_empty_txt = view.findViewById(R.id.xml_filter_brand_search_empty_txt);
        xml_filter_brand_search_tagView = view.findViewById(R.id.xml_filter_brand_search_tagView);
        // Position and text of the removed tag are only logged. The empty-state decision uses the
        // number of tags left in the view when this callback runs.
        xml_filter_brand_search_tagView.setOnTagDeleteListener(new OnTagDeleteListener() {
            @Override
            public void onTagDeleted(int position, Tag tag) {
                MMUtil.e_log("삭제 :: " + position);
                MMUtil.e_log("삭제 :: " + tag.text);

                // Shows the empty-state text once no tags remain. While any tag is still present,
                // the text stays hidden as addTag left it.
                if(xml_filter_brand_search_tagView.getTags().size() == 0) {
                    xml_filter_brand_search_empty_txt.setVisibility(View.VISIBLE);
                }
            }
        });


        // The returned root becomes the dialog's content; both global-layout listeners fire only
        // after it has been laid out inside the sheet.
        return view;
    }


    /**
     * Builds one styled, deletable tag from keyword and appends it to the tag view. It uses views
     * found in onCreateView, so it must not run before that method.
     */
    private void addTag(String keyword){
        // Hidden before the tag is added so it never shows next to a tag; hiding it when it is
        // already hidden changes nothing.
        xml_filter_brand_search_empty_txt.setVisibility(View.GONE);
        Tag tag = new Tag(keyword);
        // Resources.getColor(int) resolves the color without a theme. The text color comes from
        // one app color resource and the fill from another, and the pressed fill below is the same
        // as the normal fill, so pressing a tag gives no color change.
        tag.tagTextColor = getResources().getColor(R.color.base_color_type1);
        tag.layoutColor = getResources().getColor(R.color.base_color_type1007);
        tag.layoutColorPress = getResources().getColor(R.color.base_color_type1007);
        // Corner radius, text size and border size are fixed values set on each tag, so every tag
        // added through this method looks the same.
        tag.radius = 35f;
        tag.tagTextSize = 16f;
        tag.layoutBorderSize = 1f;
        // A deletable tag can be removed by the user, and that removal is what fires the delete
        // listener registered in onCreateView.
        tag.isDeletable = true;

        // Appended after the tags already present, so tags keep the order in which brands were
        // picked.
        xml_filter_brand_search_tagView.addTag(tag);
    }

    /**
     * Turns the embedded JSON into FilterListModel rows appended to filterList. It appends without
     * clearing, so it relies on onCreateView having just created an empty list.
     */
    private void getFilterDataList() {
        try {
            // org.json parses the whole document and keeps only the "data" object; status, message
            // and the other top-level fields are not read. A missing "data" key throws
            // JSONException, which the catch below handles.
            JSONObject dataObj = new JSONObject(getDummyData()).getJSONObject("data");


            /** Gson response value */
            Gson gson = new Gson();
            // The "data" object is serialized back to a string and handed to Gson, which fills a
            // FilterBrandArrListModel through its usual field mapping.
            filterBrandArrListModel = gson.fromJson(dataObj.toString(), FilterBrandArrListModel.class);

            // One row per brand entry, in the order they appear in the JSON; getBrndList() is read
            // again for each field. If the list is null, size() throws, the catch runs, and no
            // rows are added.
            for(int i=0;i<filterBrandArrListModel.getBrndList().size();i++) {
                // A new row object per entry, so filterList holds its own objects rather than the
                // Gson model's brand entries.
                FilterListModel model = new FilterListModel();
                model.setBrndIndex(filterBrandArrListModel.getBrndList().get(i).getBrndIndex());
                model.setBrndNameEn(filterBrandArrListModel.getBrndList().get(i).getBrndNameEn());
                model.setBrndNameKr(filterBrandArrListModel.getBrndList().get(i).getBrndNameKr());
                // The full name joins the Korean and English names with a single space; for
                // example, Korean "가나" and English "ABC" give "가나 ABC". This is the name shown in
                // the pick toast.
                model.setBrndNameFull(filterBrandArrListModel.getBrndList().get(i).getBrndNameKr()+" "+filterBrandArrListModel.getBrndList().get(i).getBrndNameEn());
                // Rows are added one at a time, so an exception partway through leaves the earlier
                // rows in the list.
                filterList.add(model);
            }
        } catch (Exception e) {
            // Any failure, whether from JSON syntax, Gson mapping or a null value, is only
            // printed. The dialog still opens with whatever rows were added, possibly none.
            e.printStackTrace();
        }
    }


    /**
     * Returns the brand catalogue as a fixed JSON string: a status, a message, a data object
     * holding brndList and suggestionList, and two more top-level fields. Only data is read by
     * getFilterDataList.
     */
    private String getDummyData() {
        // Each brndList entry has brndIndex, brndNameEn and brndNameKr, all as strings. Indexes
        // rise from 1301 and skip values near the end. Some English names appear under two
        // different indexes, so the same name can show twice among the suggestions. suggestionList
        // holds the first ten indexes, 1301 to 1310.
        return "{\n"+
                "\"status\": 200,\n"+
                "\"message\": \"정상\",\n"+
                "\"data\": {\n"+
                "\"brndList\": [ \n"+
                "{\"brndIndex\":\"1301\", \"brndNameEn\":\"LOUIS VUITTON\", \"brndNameKr\":\"루이비통\"},\n"+
                "{\"brndIndex\":\"1302\", \"brndNameEn\":\"HERMES\", \"brndNameKr\":\"에르메스\"},\n"+
                "{\"brndIndex\":\"1303\", \"brndNameEn\":\"CHANEL\", \"brndNameKr\":\"샤넬\"},\n"+
                "{\"brndIndex\":\"1304\", \"brndNameEn\":\"GUCCI\", \"brndNameKr\":\"구찌\"},\n"+
                "{\"brndIndex\":\"1305\", \"brndNameEn\":\"COACH\", \"brndNameKr\":\"코치\"},\n"+
                "{\"brndIndex\":\"1306\", \"brndNameEn\":\"CHRISTIAN DIOR\", \"brndNameKr\":\"크리스찬 디올\"},\n"+
                "{\"brndIndex\":\"1307\", \"brndNameEn\":\"BVLGARI\", \"brndNameKr\":\"불가리\"},\n"+
                "{\"brndIndex\":\"1308\", \"brndNameEn\":\"DOLCE＆GABBANA\", \"brndNameKr\":\"돌체앤가바나\"},\n"+
                "{\"brndIndex\":\"1309\", \"brndNameEn\":\"ROLEX\", \"brndNameKr\":\"롤렉스\"},\n"+
                "{\"brndIndex\":\"1310\", \"brndNameEn\":\"ARMANI\", \"brndNameKr\":\"아르마니\"},\n"+
                "{\"brndIndex\":\"1311\", \"brndNameEn\":\"ANTEPRIMA\", \"brndNameKr\":\"안테프리마\"},\n"+
                "{\"brndIndex\":\"1312\", \"brndNameEn\":\"UNTITLED\", \"brndNameKr\":\"유나이티드\"},\n"+
                "{\"brndIndex\":\"1313\", \"brndNameEn\":\"OMEGA\", \"brndNameKr\":\"오메가\"},\n"+
                "{\"brndIndex\":\"1314\", \"brndNameEn\":\"AGNES B.\", \"brndNameKr\":\"아네스베\"},\n"+
                "{\"brndIndex\":\"1315\", \"brndNameEn\":\"ABERCROMBIE＆FITCH\", \"brndNameKr\":\"애버크롬비앤피치\"},\n"+
                "{\"brndIndex\":\"1316\", \"brndNameEn\":\"ICEBERG\", \"brndNameKr\":\"아이스버그\"},\n"+
                "{\"brndIndex\":\"1317\", \"brndNameEn\":\"ISSEY MIYAKE\", \"brndNameKr\":\"이세이 미야케\"},\n"+
                "{\"brndIndex\":\"1318\", \"brndNameEn\":\"YVES SAINT LAURENT\", \"brndNameKr\":\"이브 생로랑\"},\n"+
                "{\"brndIndex\":\"1319\", \"brndNameEn\":\"OAKLEY\", \"brndNameKr\":\"오클리\"},\n"+
                "{\"brndIndex\":\"1320\", \"brndNameEn\":\"CARTIER\", \"brndNameKr\":\"까르띠에\"},\n"+
                "{\"brndIndex\":\"1321\", \"brndNameEn\":\"CASTELBAJAC\", \"brndNameKr\":\"까스텔바작\"},\n"+
                "{\"brndIndex\":\"1322\", \"brndNameEn\":\"CHLOE\", \"brndNameKr\":\"끌로에\"},\n"+
                "{\"brndIndex\":\"1323\", \"brndNameEn\":\"CHROME HEARTS\", \"brndNameKr\":\"크롬 하츠\"},\n"+
                "{\"brndIndex\":\"1324\", \"brndNameEn\":\"SALVATORE FERRAGAMO\", \"brndNameKr\":\"살바토레 페라가모\"},\n"+
                "{\"brndIndex\":\"1325\", \"brndNameEn\":\"SAMANTHA THAVASA\", \"brndNameKr\":\"사만사 타바사\"},\n"+
                "{\"brndIndex\":\"1326\", \"brndNameEn\":\"JEAN PAUL GAULTIER\", \"brndNameKr\":\"장 폴 고티에\"},\n"+
                "{\"brndIndex\":\"1327\", \"brndNameEn\":\"JILLSTUART\", \"brndNameKr\":\"질스튜어트\"},\n"+
                "{\"brndIndex\":\"1328\", \"brndNameEn\":\"CELINE\", \"brndNameKr\":\"셀린느\"},\n"+
                "{\"brndIndex\":\"1329\", \"brndNameEn\":\"SONIA RYKIEL\", \"brndNameKr\":\"소니아 리키엘\"},\n"+
                "{\"brndIndex\":\"1330\", \"brndNameEn\":\"DKNY\", \"brndNameKr\":\"디케이앤와이\"},\n"+
                "{\"brndIndex\":\"1331\", \"brndNameEn\":\"DUNHILL\", \"brndNameKr\":\"던힐\"},\n"+
                "{\"brndIndex\":\"1332\", \"brndNameEn\":\"TAKEOKIKUCHI\", \"brndNameKr\":\"타케오 기쿠치\"},\n"+
                "{\"brndIndex\":\"1333\", \"brndNameEn\":\"TOMMY HILFIGER\", \"brndNameKr\":\"타미 힐피거\"},\n"+
                "{\"brndIndex\":\"1334\", \"brndNameEn\":\"DIESEL\", \"brndNameKr\":\"디젤\"},\n"+
                "{\"brndIndex\":\"1335\", \"brndNameEn\":\"DSQUARED2\", \"brndNameKr\":\"디스퀘어드2\"},\n"+
                "{\"brndIndex\":\"1336\", \"brndNameEn\":\"D＆G\", \"brndNameKr\":\"돌체앤가바나\"},\n"+
                "{\"brndIndex\":\"1337\", \"brndNameEn\":\"BURBERRY\", \"brndNameKr\":\"버버리\"},\n"+
                "{\"brndIndex\":\"1338\", \"brndNameEn\":\"RALPH LAUREN\", \"brndNameKr\":\"랄프로렌\"},\n"+
                "{\"brndIndex\":\"1339\", \"brndNameEn\":\"CHRISTIAN LOUBOUTIN\", \"brndNameKr\":\"크리스찬 루부탱\"},\n"+
                "{\"brndIndex\":\"1340\", \"brndNameEn\":\"LESPORTSAC\", \"brndNameKr\":\"레스포삭\"},\n"+
                "{\"brndIndex\":\"1341\", \"brndNameEn\":\"RAYBAN\", \"brndNameKr\":\"레이밴\"},\n"+
                "{\"brndIndex\":\"1342\", \"brndNameEn\":\"ROPE\", \"brndNameKr\":\"로프\"},\n"+
                "{\"brndIndex\":\"1343\", \"brndNameEn\":\"LOEWE\", \"brndNameKr\":\"로에베\"},\n"+
                "{\"brndIndex\":\"1344\", \"brndNameEn\":\"LONG CHAMP\", \"brndNameKr\":\"롱샴\"},\n"+
                "{\"brndIndex\":\"1345\", \"brndNameEn\":\"UNITED ARROWS\", \"brndNameKr\":\"유나이티드 애로우즈\"},\n"+
                "{\"brndIndex\":\"1346\", \"brndNameEn\":\"MARC JACOBS\", \"brndNameKr\":\"마크 제이콥스\"},\n"+
                "{\"brndIndex\":\"1347\", \"brndNameEn\":\"MICHEL KLEIN\", \"brndNameKr\":\"미쉘 클랑\"},\n"+
                "{\"brndIndex\":\"1348\", \"brndNameEn\":\"MIU MIU\", \"brndNameKr\":\"미우미우\"},\n"+
                "{\"brndIndex\":\"1349\", \"brndNameEn\":\"MOSCHINO\", \"brndNameKr\":\"모스키노\"},\n"+
                "{\"brndIndex\":\"1350\", \"brndNameEn\":\"MONCLER\", \"brndNameKr\":\"몽클레어\"},\n"+
                "{\"brndIndex\":\"1351\", \"brndNameEn\":\"BANANA REPUBLIC\", \"brndNameKr\":\"바나나 리퍼블릭\"},\n"+
                "{\"brndIndex\":\"1352\", \"brndNameEn\":\"BALENCIAGA\", \"brndNameKr\":\"발렌시아가\"},\n"+
                "{\"brndIndex\":\"1353\", \"brndNameEn\":\"BALLY\", \"brndNameKr\":\"발리\"},\n"+
                "{\"brndIndex\":\"1354\", \"brndNameEn\":\"PRADA\", \"brndNameKr\":\"프라다\"},\n"+
                "{\"brndIndex\":\"1355\", \"brndNameEn\":\"FENDI\", \"brndNameKr\":\"펜디\"},\n"+
                "{\"brndIndex\":\"1356\", \"brndNameEn\":\"VERSACE\", \"brndNameKr\":\"베르사체\"},\n"+
                "{\"brndIndex\":\"1357\", \"brndNameEn\":\"PAUL SMITH\", \"brndNameKr\":\"폴 스미스\"},\n"+
                "{\"brndIndex\":\"1358\", \"brndNameEn\":\"NARACAMICIE\", \"brndNameKr\":\"나라카미체\"},\n"+
                "{\"brndIndex\":\"1359\", \"brndNameEn\":\"23KU\", \"brndNameKr\":\"23구\"},\n"+
                "{\"brndIndex\":\"1360\", \"brndNameEn\":\"SAZABY\", \"brndNameKr\":\"사자비\"},\n"+
                "{\"brndIndex\":\"1361\", \"brndNameEn\":\"CHARLES JOURDAN\", \"brndNameKr\":\"샤를 주르당\"},\n"+
                "{\"brndIndex\":\"1362\", \"brndNameEn\":\"GIVENCHY\", \"brndNameKr\":\"지방시\"},\n"+
                "{\"brndIndex\":\"1363\", \"brndNameEn\":\"JIMMY CHOO\", \"brndNameKr\":\"지미 추\"},\n"+
                "{\"brndIndex\":\"1364\", \"brndNameEn\":\"JIL SANDER\", \"brndNameKr\":\"질 샌더\"},\n"+
                "{\"brndIndex\":\"1365\", \"brndNameEn\":\"FURLA\", \"brndNameKr\":\"훌라\"},\n"+
                "{\"brndIndex\":\"1366\", \"brndNameEn\":\"KATE SPADE\", \"brndNameKr\":\"케이트 스페이드\"},\n"+
                "{\"brndIndex\":\"1367\", \"brndNameEn\":\"FRANCESCO BIASIA\", \"brndNameKr\":\"프란체스코 비아시아\"},\n"+
                "{\"brndIndex\":\"1368\", \"brndNameEn\":\"STAR JEWELRY\", \"brndNameKr\":\"스타쥬얼리\"},\n"+
                "{\"brndIndex\":\"1369\", \"brndNameEn\":\"VIVIENNE WESTWOOD\", \"brndNameKr\":\"비비안 웨스트우드\"},\n"+
                "{\"brndIndex\":\"1370\", \"brndNameEn\":\"TIFFANY＆CO.\", \"brndNameKr\":\"티파니\"},\n"+
                "{\"brndIndex\":\"1371\", \"brndNameEn\":\"RITMO LATINO\", \"brndNameKr\":\"리트모 라티노\"},\n"+
                "{\"brndIndex\":\"1372\", \"brndNameEn\":\"FOLLI FOLLIE\", \"brndNameKr\":\"폴리 폴리\"},\n"+
                "{\"brndIndex\":\"1373\", \"brndNameEn\":\"CHOPARD\", \"brndNameKr\":\"쇼파드\"},\n"+
                "{\"brndIndex\":\"1374\", \"brndNameEn\":\"MAURICE LACROIX\", \"brndNameKr\":\"모리스 라크로와\"},\n"+
                "{\"brndIndex\":\"1375\", \"brndNameEn\":\"MAXMARA\", \"brndNameKr\":\"막스앤코\"},\n"+
                "{\"brndIndex\":\"1376\", \"brndNameEn\":\"KRIZIA\", \"brndNameKr\":\"크리지아\"},\n"+
                "{\"brndIndex\":\"1377\", \"brndNameEn\":\"TUMI\", \"brndNameKr\":\"투미\"},\n"+
                "{\"brndIndex\":\"1378\", \"brndNameEn\":\"TAG HEUER\", \"brndNameKr\":\"태그호이어\"},\n"+
                "{\"brndIndex\":\"1379\", \"brndNameEn\":\"SEIKO\", \"brndNameKr\":\"세이코\"},\n"+
                "{\"brndIndex\":\"1380\", \"brndNameEn\":\"MONTBLANC\", \"brndNameKr\":\"몽블랑\"},\n"+
                "{\"brndIndex\":\"1381\", \"brndNameEn\":\"AIGNER\", \"brndNameKr\":\"아이그너\"},\n"+
                "{\"brndIndex\":\"1382\", \"brndNameEn\":\"EMILIO PUCCI\", \"brndNameKr\":\"에밀리오 푸치\"},\n"+
                "{\"brndIndex\":\"1383\", \"brndNameEn\":\"BACCARAT\", \"brndNameKr\":\"바카라\"},\n"+
                "{\"brndIndex\":\"1384\", \"brndNameEn\":\"EMBA\", \"brndNameKr\":\"엠바\"},\n"+
                "{\"brndIndex\":\"1385\", \"brndNameEn\":\"LONGINES\", \"brndNameKr\":\"론진\"},\n"+
                "{\"brndIndex\":\"1386\", \"brndNameEn\":\"THE NORTH FACE\", \"brndNameKr\":\"노스페이스\"},\n"+
                "{\"brndIndex\":\"1387\", \"brndNameEn\":\"FELISI\", \"brndNameKr\":\"펠리시\"},\n"+
                "{\"brndIndex\":\"1388\", \"brndNameEn\":\"TOD’S\", \"brndNameKr\":\"토즈\"},\n"+
                "{\"brndIndex\":\"1389\", \"brndNameEn\":\"WEDGWOOD\", \"brndNameKr\":\"웨지우드\"},\n"+
                "{\"brndIndex\":\"1390\", \"brndNameEn\":\"SWAROVSKI\", \"brndNameKr\":\"스와로브스키\"},\n"+
                "{\"brndIndex\":\"1391\", \"brndNameEn\":\"BOTTEGA VENETA\", \"brndNameKr\":\"보테가 베네타\"},\n"+
                "{\"brndIndex\":\"1392\", \"brndNameEn\":\"BAUME＆MERCIER\", \"brndNameKr\":\"보메 메르시에\"},\n"+
                "{\"brndIndex\":\"1393\", \"brndNameEn\":\"TO BE CHIC\", \"brndNameKr\":\"투 비 시크\"},\n"+
                "{\"brndIndex\":\"1394\", \"brndNameEn\":\"MINNETONKA\", \"brndNameKr\":\"미네통카\"},\n"+
                "{\"brndIndex\":\"1395\", \"brndNameEn\":\"VALENTINO\", \"brndNameKr\":\"발렌티노\"},\n"+
                "{\"brndIndex\":\"1396\", \"brndNameEn\":\"PRIMA CLASSE\", \"brndNameKr\":\"프리마클라쎄\"},\n"+
                "{\"brndIndex\":\"1397\", \"brndNameEn\":\"AQUASCUTUM\", \"brndNameKr\":\"아쿠아스큐텀\"},\n"+
                "{\"brndIndex\":\"1398\", \"brndNameEn\":\"TENDENCE\", \"brndNameKr\":\"텐 덴스\"},\n"+
                "{\"brndIndex\":\"1399\", \"brndNameEn\":\"REDWING\", \"brndNameKr\":\"레드윙\"},\n"+
                "{\"brndIndex\":\"1400\", \"brndNameEn\":\"CARRERA Y CARRERA\", \"brndNameKr\":\"까레라 이 까레라\"},\n"+
                "{\"brndIndex\":\"1401\", \"brndNameEn\":\"HYSTERIC GLAMOUR\", \"brndNameKr\":\"히스테릭 글래머\"},\n"+
                "{\"brndIndex\":\"1402\", \"brndNameEn\":\"MIKIHOUSE\", \"brndNameKr\":\"미키하우스\"},\n"+
                "{\"brndIndex\":\"1403\", \"brndNameEn\":\"JUSTIN DAVIS\", \"brndNameKr\":\"저스틴 데이비스\"},\n"+
                "{\"brndIndex\":\"1404\", \"brndNameEn\":\"BOSE\", \"brndNameKr\":\"보스\"},\n"+
                "{\"brndIndex\":\"1405\", \"brndNameEn\":\"CANON\", \"brndNameKr\":\"캐논\"},\n"+
                "{\"brndIndex\":\"1406\", \"brndNameEn\":\"CASIO\", \"brndNameKr\":\"카시오\"},\n"+
                "{\"brndIndex\":\"1407\", \"brndNameEn\":\"DYSON\", \"brndNameKr\":\"다이슨\"},\n"+
                "{\"brndIndex\":\"1408\", \"brndNameEn\":\"HITACHI\", \"brndNameKr\":\"히타치\"},\n"+
                "{\"brndIndex\":\"1409\", \"brndNameEn\":\"MAKITA\", \"brndNameKr\":\"마끼다\"},\n"+
                "{\"brndIndex\":\"1410\", \"brndNameEn\":\"SIGMA\", \"brndNameKr\":\"시그마\"},\n"+
                "{\"brndIndex\":\"1411\", \"brndNameEn\":\"PENTAX\", \"brndNameKr\":\"펜탁스\"},\n"+
                "{\"brndIndex\":\"1412\", \"brndNameEn\":\"TOSHIBA\", \"brndNameKr\":\"도시바\"},\n"+
                "{\"brndIndex\":\"1413\", \"brndNameEn\":\"HIMIKO\", \"brndNameKr\":\"히미코\"},\n"+
                "{\"brndIndex\":\"1414\", \"brndNameEn\":\"SAMANTHA VEGA\", \"brndNameKr\":\"사만사 베가\"},\n"+
                "{\"brndIndex\":\"1415\", \"brndNameEn\":\"HUNTING WORLD\", \"brndNameKr\":\"헌팅월드\"},\n"+
                "{\"brndIndex\":\"1416\", \"brndNameEn\":\"ETRO\", \"brndNameKr\":\"에트로\"},\n"+
                "{\"brndIndex\":\"1417\", \"brndNameEn\":\"IBIZA\", \"brndNameKr\":\"이비사\"},\n"+
                "{\"brndIndex\":\"1418\", \"brndNameEn\":\"COLE HAAN\", \"brndNameKr\":\"콜한\"},\n"+
                "{\"brndIndex\":\"1419\", \"brndNameEn\":\"OROBIANCO\", \"brndNameKr\":\"오로비앙코\"},\n"+
                "{\"brndIndex\":\"1420\", \"brndNameEn\":\"GHERARDINI\", \"brndNameKr\":\"게라르디니\"},\n"+
                "{\"brndIndex\":\"1421\", \"brndNameEn\":\"CLATHAS\", \"brndNameKr\":\"클라샤스\"},\n"+
                "{\"brndIndex\":\"1422\", \"brndNameEn\":\"S.T. DUPONT\", \"brndNameKr\":\"듀퐁\"},\n"+
                "{\"brndIndex\":\"1423\", \"brndNameEn\":\"ANYA HINDMARCH\", \"brndNameKr\":\"안야 힌드마치\"},\n"+
                "{\"brndIndex\":\"1424\", \"brndNameEn\":\"MULBERRY\", \"brndNameKr\":\"멀버리\"},\n"+
                "{\"brndIndex\":\"1425\", \"brndNameEn\":\"INDIVI\", \"brndNameKr\":\"인디비\"},\n"+
                "{\"brndIndex\":\"1426\", \"brndNameEn\":\"LANVIN\", \"brndNameKr\":\"랑방\"},\n"+
                "{\"brndIndex\":\"1427\", \"brndNameEn\":\"SONY\", \"brndNameKr\":\"소니\"},\n"+
                "{\"brndIndex\":\"1428\", \"brndNameEn\":\"PUMA\", \"brndNameKr\":\"푸마\"},\n"+
                "{\"brndIndex\":\"1429\", \"brndNameEn\":\"KITAMURA\", \"brndNameKr\":\"키타무라\"},\n"+
                "{\"brndIndex\":\"1430\", \"brndNameEn\":\"MARIO VALENTINO\", \"brndNameKr\":\"마리오 발렌티노\"},\n"+
                "{\"brndIndex\":\"1431\", \"brndNameEn\":\"NORITAKE\", \"brndNameKr\":\"노리타케\"},\n"+
                "{\"brndIndex\":\"1432\", \"brndNameEn\":\"ITALIYA\", \"brndNameKr\":\"이탈리아\"},\n"+
                "{\"brndIndex\":\"1433\", \"brndNameEn\":\"FRED\", \"brndNameKr\":\"프레드\"},\n"+
                "{\"brndIndex\":\"1434\", \"brndNameEn\":\"CATH KIDSTON\", \"brndNameKr\":\"캐스키드슨\"},\n"+
                "{\"brndIndex\":\"1435\", \"brndNameEn\":\"DIANA\", \"brndNameKr\":\"다이애나\"},\n"+
                "{\"brndIndex\":\"1436\", \"brndNameEn\":\"ZERO HALLIBURTON\", \"brndNameKr\":\"제로할리버튼\"},\n"+
                "{\"brndIndex\":\"1437\", \"brndNameEn\":\"EMPORIO ARMANI\", \"brndNameKr\":\"엠포리오 아르마니\"},\n"+
                "{\"brndIndex\":\"1438\", \"brndNameEn\":\"GIORGIO ARMANI\", \"brndNameKr\":\"조르지오 아르마니\"},\n"+
                "{\"brndIndex\":\"1439\", \"brndNameEn\":\"APPLE\", \"brndNameKr\":\"애플\"},\n"+
                "{\"brndIndex\":\"1440\", \"brndNameEn\":\"NINTENDO\", \"brndNameKr\":\"닌텐도\"},\n"+
                "{\"brndIndex\":\"1441\", \"brndNameEn\":\"A BATHING APE\", \"brndNameKr\":\"베이프\"},\n"+
                "{\"brndIndex\":\"1442\", \"brndNameEn\":\"LECREUSET\", \"brndNameKr\":\"르쿠르제\"},\n"+
                "{\"brndIndex\":\"1443\", \"brndNameEn\":\"ERMENEGILDO ZEGNA\", \"brndNameKr\":\"에르메네질도 제냐\"},\n"+
                "{\"brndIndex\":\"1444\", \"brndNameEn\":\"ALEXANDRE DE PARIS\", \"brndNameKr\":\"알렉산드르 드 파리\"},\n"+
                "{\"brndIndex\":\"1445\", \"brndNameEn\":\"OLYMPUS\", \"brndNameKr\":\"올림푸스\"},\n"+
                "{\"brndIndex\":\"1446\", \"brndNameEn\":\"MARC BY MARC JACOBS\", \"brndNameKr\":\"마크 바이 마크 제이콥스\"},\n"+
                "{\"brndIndex\":\"1447\", \"brndNameEn\":\"SEE BY CHLOE\", \"brndNameKr\":\"씨 바이 끌로에\"},\n"+
                "{\"brndIndex\":\"1448\", \"brndNameEn\":\"PANASONIC\", \"brndNameKr\":\"파나소닉\"},\n"+
                "{\"brndIndex\":\"1449\", \"brndNameEn\":\"LUCIEN PELLAT-FINET\", \"brndNameKr\":\"루시앙 펠라트 피넷\"},\n"+
                "{\"brndIndex\":\"1450\", \"brndNameEn\":\"TUDOR\", \"brndNameKr\":\"튜더\"},\n"+
                "{\"brndIndex\":\"1451\", \"brndNameEn\":\"FOXEY\", \"brndNameKr\":\"폭시\"},\n"+
                "{\"brndIndex\":\"1452\", \"brndNameEn\":\"MCM\", \"brndNameKr\":\"엠씨엠\"},\n"+
                "{\"brndIndex\":\"1453\", \"brndNameEn\":\"TAMRON\", \"brndNameKr\":\"탐론\"},\n"+
                "{\"brndIndex\":\"1454\", \"brndNameEn\":\"PARKER\", \"brndNameKr\":\"파커\"},\n"+
                "{\"brndIndex\":\"1455\", \"brndNameEn\":\"RODANIA\", \"brndNameKr\":\"로다니아\"},\n"+
                "{\"brndIndex\":\"1456\", \"brndNameEn\":\"CHARRIOL\", \"brndNameKr\":\"샤리올\"},\n"+
                "{\"brndIndex\":\"1457\", \"brndNameEn\":\"HARRODS\", \"brndNameKr\":\"해롯\"},\n"+
                "{\"brndIndex\":\"1458\", \"brndNameEn\":\"LEONARD\", \"brndNameKr\":\"레오나드\"},\n"+
                "{\"brndIndex\":\"1459\", \"brndNameEn\":\"NIKE\", \"brndNameKr\":\"나이키\"},\n"+
                "{\"brndIndex\":\"1460\", \"brndNameEn\":\"ROYAL COPENHAGEN\", \"brndNameKr\":\"로얄코펜하겐\"},\n"+
                "{\"brndIndex\":\"1461\", \"brndNameEn\":\"ZIPPO\", \"brndNameKr\":\"지포\"},\n"+
                "{\"brndIndex\":\"1462\", \"brndNameEn\":\"SAMSONITE\", \"brndNameKr\":\"쌤소나이트\"},\n"+
                "{\"brndIndex\":\"1463\", \"brndNameEn\":\"NINA RICCI\", \"brndNameKr\":\"니나 리치\"},\n"+
                "{\"brndIndex\":\"1464\", \"brndNameEn\":\"FUJITSU\", \"brndNameKr\":\"후지쯔\"},\n"+
                "{\"brndIndex\":\"1465\", \"brndNameEn\":\"HIROFU\", \"brndNameKr\":\"히로푸\"},\n"+
                "{\"brndIndex\":\"1466\", \"brndNameEn\":\"NATIONAL\", \"brndNameKr\":\"내셔널\"},\n"+
                "{\"brndIndex\":\"1467\", \"brndNameEn\":\"MEISSEN\", \"brndNameKr\":\"마이센\"},\n"+
                "{\"brndIndex\":\"1468\", \"brndNameEn\":\"RICHARD GINORI\", \"brndNameKr\":\"리차드 지노리\"},\n"+
                "{\"brndIndex\":\"1469\", \"brndNameEn\":\"CITIZEN\", \"brndNameKr\":\"시티즌\"},\n"+
                "{\"brndIndex\":\"1470\", \"brndNameEn\":\"POMELLATO\", \"brndNameKr\":\"포멜라토\"},\n"+
                "{\"brndIndex\":\"1471\", \"brndNameEn\":\"FRANCK MULLER\", \"brndNameKr\":\"프랭크 뮬러\"},\n"+
                "{\"brndIndex\":\"1472\", \"brndNameEn\":\"JEAN PATOU\", \"brndNameKr\":\"장 파투\"},\n"+
                "{\"brndIndex\":\"1473\", \"brndNameEn\":\"RIMOWA\", \"brndNameKr\":\"리모와\"},\n"+
                "{\"brndIndex\":\"1474\", \"brndNameEn\":\"PAUL＆JOE\", \"brndNameKr\":\"폴앤조\"},\n"+
                "{\"brndIndex\":\"1475\", \"brndNameEn\":\"RAYMOND WEIL\", \"brndNameKr\":\"레이몬드 웨일\"},\n"+
                "{\"brndIndex\":\"1476\", \"brndNameEn\":\"CORUM\", \"brndNameKr\":\"코럼\"},\n"+
                "{\"brndIndex\":\"1477\", \"brndNameEn\":\"NIKON\", \"brndNameKr\":\"니콘\"},\n"+
                "{\"brndIndex\":\"1478\", \"brndNameEn\":\"VAN CLEEF＆ARPELS\", \"brndNameKr\":\"반클리프 아펠\"},\n"+
                "{\"brndIndex\":\"1479\", \"brndNameEn\":\"KITSON\", \"brndNameKr\":\"키슨\"},\n"+
                "{\"brndIndex\":\"1480\", \"brndNameEn\":\"RADO\", \"brndNameKr\":\"라도\"},\n"+
                "{\"brndIndex\":\"1481\", \"brndNameEn\":\"MIKIMOTO\", \"brndNameKr\":\"미키모토\"},\n"+
                "{\"brndIndex\":\"1482\", \"brndNameEn\":\"ORIENT\", \"brndNameKr\":\"오리엔트\"},\n"+
                "{\"brndIndex\":\"1483\", \"brndNameEn\":\"BARNEYS NEW YORK\", \"brndNameKr\":\"바니스 뉴욕\"},\n"+
                "{\"brndIndex\":\"1484\", \"brndNameEn\":\"SELMER\", \"brndNameKr\":\"셀머\"},\n"+
                "{\"brndIndex\":\"1485\", \"brndNameEn\":\"THEORY\", \"brndNameKr\":\"띠어리\"},\n"+
                "{\"brndIndex\":\"1486\", \"brndNameEn\":\"SHARP\", \"brndNameKr\":\"샤프\"},\n"+
                "{\"brndIndex\":\"1487\", \"brndNameEn\":\"CHRISTOFLE\", \"brndNameKr\":\"크리스토프\"},\n"+
                "{\"brndIndex\":\"1488\", \"brndNameEn\":\"SPORTMAX\", \"brndNameKr\":\"스포츠막스\"},\n"+
                "{\"brndIndex\":\"1489\", \"brndNameEn\":\"NEC\", \"brndNameKr\":\"닛폰전기\"},\n"+
                "{\"brndIndex\":\"1490\", \"brndNameEn\":\"VALENTINO GARAVANI\", \"brndNameKr\":\"바렌티노 가라바니\"},\n"+
                "{\"brndIndex\":\"1491\", \"brndNameEn\":\"AYNSLEY\", \"brndNameKr\":\"앤슬리\"},\n"+
                "{\"brndIndex\":\"1492\", \"brndNameEn\":\"MITSUBISHI\", \"brndNameKr\":\"미쓰비시\"},\n"+
                "{\"brndIndex\":\"1493\", \"brndNameEn\":\"NARUMI\", \"brndNameKr\":\"나루미\"},\n"+
                "{\"brndIndex\":\"1494\", \"brndNameEn\":\"HEREND\", \"brndNameKr\":\"헤렌드\"},\n"+
                "{\"brndIndex\":\"1495\", \"brndNameEn\":\"ROYAL DOULTON\", \"brndNameKr\":\"로얄 덜튼\"},\n"+
                "{\"brndIndex\":\"1496\", \"brndNameEn\":\"TRUSSARDI\", \"brndNameKr\":\"트루사르디\"},\n"+
                "{\"brndIndex\":\"1497\", \"brndNameEn\":\"DISNEY\", \"brndNameKr\":\"디즈니\"},\n"+
                "{\"brndIndex\":\"1498\", \"brndNameEn\":\"SERGIO ROSSI\", \"brndNameKr\":\"세르지오 로시\"},\n"+
                "{\"brndIndex\":\"1499\", \"brndNameEn\":\"MINTON\", \"brndNameKr\":\"민톤\"},\n"+
                "{\"brndIndex\":\"1500\", \"brndNameEn\":\"DAIWA\", \"brndNameKr\":\"다이와\"},\n"+
                "{\"brndIndex\":\"1501\", \"brndNameEn\":\"REGAL\", \"brndNameKr\":\"리갈\"},\n"+
                "{\"brndIndex\":\"1502\", \"brndNameEn\":\"PIAGET\", \"brndNameKr\":\"피아제\"},\n"+
                "{\"brndIndex\":\"1503\", \"brndNameEn\":\"LLADRO\", \"brndNameKr\":\"야드로\"},\n"+
                "{\"brndIndex\":\"1504\", \"brndNameEn\":\"COURREGES\", \"brndNameKr\":\"쿠레주\"},\n"+
                "{\"brndIndex\":\"1505\", \"brndNameEn\":\"TIMBERLAND\", \"brndNameKr\":\"팀버랜드\"},\n"+
                "{\"brndIndex\":\"1506\", \"brndNameEn\":\"PONTE VECCHIO\", \"brndNameKr\":\"폰테베키오\"},\n"+
                "{\"brndIndex\":\"1507\", \"brndNameEn\":\"BREE\", \"brndNameKr\":\"브리\"},\n"+
                "{\"brndIndex\":\"1508\", \"brndNameEn\":\"GEORG JENSEN\", \"brndNameKr\":\"조지 젠센\"},\n"+
                "{\"brndIndex\":\"1509\", \"brndNameEn\":\"MINOLTA\", \"brndNameKr\":\"미놀타\"},\n"+
                "{\"brndIndex\":\"1510\", \"brndNameEn\":\"MACKINTOSH\", \"brndNameKr\":\"매킨토시\"},\n"+
                "{\"brndIndex\":\"1511\", \"brndNameEn\":\"M-PREMIER\", \"brndNameKr\":\"엠 프리미어\"},\n"+
                "{\"brndIndex\":\"1512\", \"brndNameEn\":\"GINZA KANEMATSU\", \"brndNameKr\":\"긴자 카마네츠\"},\n"+
                "{\"brndIndex\":\"1513\", \"brndNameEn\":\"EPOCA\", \"brndNameKr\":\"에포카\"},\n"+
                "{\"brndIndex\":\"1514\", \"brndNameEn\":\"POLICE\", \"brndNameKr\":\"폴리스\"},\n"+
                "{\"brndIndex\":\"1515\", \"brndNameEn\":\"FEILER\", \"brndNameKr\":\"페일러\"},\n"+
                "{\"brndIndex\":\"1516\", \"brndNameEn\":\"KUMIKYOKU\", \"brndNameKr\":\"쿠미쿄쿠\"},\n"+
                "{\"brndIndex\":\"1517\", \"brndNameEn\":\"RUSSET\", \"brndNameKr\":\"라싯토\"},\n"+
                "{\"brndIndex\":\"1518\", \"brndNameEn\":\"4℃\", \"brndNameKr\":\"욘도씨\"},\n"+
                "{\"brndIndex\":\"1519\", \"brndNameEn\":\"PIONEER\", \"brndNameKr\":\"파이오니아\"},\n"+
                "{\"brndIndex\":\"1520\", \"brndNameEn\":\"FUJIFILM\", \"brndNameKr\":\"후지필름\"},\n"+
                "{\"brndIndex\":\"1521\", \"brndNameEn\":\"KIPLING\", \"brndNameKr\":\"키플링\"},\n"+
                "{\"brndIndex\":\"1522\", \"brndNameEn\":\"BRUNO MAGLI\", \"brndNameKr\":\"브루노 마글리\"},\n"+
                "{\"brndIndex\":\"1523\", \"brndNameEn\":\"JUICY COUTURE\", \"brndNameKr\":\"쥬시 꾸뛰르\"},\n"+
                "{\"brndIndex\":\"1524\", \"brndNameEn\":\"TOM FORD\", \"brndNameKr\":\"톰 포드\"},\n"+
                "{\"brndIndex\":\"1525\", \"brndNameEn\":\"TASAKI\", \"brndNameKr\":\"타사키\"},\n"+
                "{\"brndIndex\":\"1526\", \"brndNameEn\":\"ED HARDY\", \"brndNameKr\":\"에드하디\"},\n"+
                "{\"brndIndex\":\"1527\", \"brndNameEn\":\"ZOJIRUSHI\", \"brndNameKr\":\"조지루시\"},\n"+
                "{\"brndIndex\":\"1528\", \"brndNameEn\":\"VENDOME AOYAMA\", \"brndNameKr\":\"반돔 아오야마\"},\n"+
                "{\"brndIndex\":\"1529\", \"brndNameEn\":\"MILA SCHON\", \"brndNameKr\":\"밀라 숀\"},\n"+
                "{\"brndIndex\":\"1530\", \"brndNameEn\":\"SHIMANO\", \"brndNameKr\":\"시마노\"},\n"+
                "{\"brndIndex\":\"1531\", \"brndNameEn\":\"IWC\", \"brndNameKr\":\"아이더블유씨\"},\n"+
                "{\"brndIndex\":\"1532\", \"brndNameEn\":\"LANCEL\", \"brndNameKr\":\"란셀\"},\n"+
                "{\"brndIndex\":\"1533\", \"brndNameEn\":\"PORTER\", \"brndNameKr\":\"포터\"},\n"+
                "{\"brndIndex\":\"1534\", \"brndNameEn\":\"JOHN GALLIANO\", \"brndNameKr\":\"존 갈리아노\"},\n"+
                "{\"brndIndex\":\"1535\", \"brndNameEn\":\"SANYO\", \"brndNameKr\":\"산요\"},\n"+
                "{\"brndIndex\":\"1536\", \"brndNameEn\":\"BORBONESE\", \"brndNameKr\":\"보르보네제\"},\n"+
                "{\"brndIndex\":\"1537\", \"brndNameEn\":\"TRICKER’S\", \"brndNameKr\":\"트리커즈\"},\n"+
                "{\"brndIndex\":\"1538\", \"brndNameEn\":\"POLO RALPH LAUREN\", \"brndNameKr\":\"폴로랄프로렌\"},\n"+
                "{\"brndIndex\":\"1539\", \"brndNameEn\":\"TORY BURCH\", \"brndNameKr\":\"토리 버치\"},\n"+
                "{\"brndIndex\":\"1540\", \"brndNameEn\":\"HAMILTON\", \"brndNameKr\":\"해밀턴\"},\n"+
                "{\"brndIndex\":\"1541\", \"brndNameEn\":\"DIANE VON FURSTENBERG\", \"brndNameKr\":\"다이앤 본 퍼스텐버그\"},\n"+
                "{\"brndIndex\":\"1542\", \"brndNameEn\":\"ARMANI COLLEZIONI\", \"brndNameKr\":\"아르마니 꼴레지오니\"},\n"+
                "{\"brndIndex\":\"1543\", \"brndNameEn\":\"ARMANI EXCHANGE\", \"brndNameKr\":\"아르마니 익스체인지\"},\n"+
                "{\"brndIndex\":\"1544\", \"brndNameEn\":\"PINKY＆DIANNE\", \"brndNameKr\":\"핑키 앤드 다이안\"},\n"+
                "{\"brndIndex\":\"1545\", \"brndNameEn\":\"UNOAERRE\", \"brndNameKr\":\"유노아레\"},\n"+
                "{\"brndIndex\":\"1546\", \"brndNameEn\":\"SAMANTHA TIARA\", \"brndNameKr\":\"사만사 티아라\"},\n"+
                "{\"brndIndex\":\"1547\", \"brndNameEn\":\"ANNA SUI\", \"brndNameKr\":\"안나 수이\"},\n"+
                "{\"brndIndex\":\"1548\", \"brndNameEn\":\"GIANFRANCO FERRE\", \"brndNameKr\":\"잔프랑코 페레\"},\n"+
                "{\"brndIndex\":\"1549\", \"brndNameEn\":\"UGG\", \"brndNameKr\":\"어그\"},\n"+
                "{\"brndIndex\":\"1550\", \"brndNameEn\":\"ROYAL ALBERT\", \"brndNameKr\":\"로얄알버트\"},\n"+
                "{\"brndIndex\":\"1551\", \"brndNameEn\":\"COMME DES GARCONS\", \"brndNameKr\":\"꼼 데 가르송\"},\n"+
                "{\"brndIndex\":\"1552\", \"brndNameEn\":\"DIOR\", \"brndNameKr\":\"디올\"},\n"+
                "{\"brndIndex\":\"1553\", \"brndNameEn\":\"ESCADA\", \"brndNameKr\":\"에스카다\"},\n"+
                "{\"brndIndex\":\"1554\", \"brndNameEn\":\"PLEATS PLEASE\", \"brndNameKr\":\"플리츠 플리즈\"},\n"+
                "{\"brndIndex\":\"1555\", \"brndNameEn\":\"PATRICK COX\", \"brndNameKr\":\"패트릭 콕스\"},\n"+
                "{\"brndIndex\":\"1556\", \"brndNameEn\":\"CARAN DACHE\", \"brndNameKr\":\"까렌다쉬\"},\n"+
                "{\"brndIndex\":\"1557\", \"brndNameEn\":\"WATERMAN\", \"brndNameKr\":\"워터맨\"},\n"+
                "{\"brndIndex\":\"1558\", \"brndNameEn\":\"ROBERTA DI CAMERINO\", \"brndNameKr\":\"로베르타 디 까메리노\"},\n"+
                "{\"brndIndex\":\"1559\", \"brndNameEn\":\"SHEAFFER\", \"brndNameKr\":\"쉐퍼\"},\n"+
                "{\"brndIndex\":\"1560\", \"brndNameEn\":\"GOLD PFEIL\", \"brndNameKr\":\"골드 파일\"},\n"+
                "{\"brndIndex\":\"1561\", \"brndNameEn\":\"THINK BEE!\", \"brndNameKr\":\"신쿠비\"},\n"+
                "{\"brndIndex\":\"1562\", \"brndNameEn\":\"BURBERRYS\", \"brndNameKr\":\"버버리스\"},\n"+
                "{\"brndIndex\":\"1563\", \"brndNameEn\":\"DUVETICA\", \"brndNameKr\":\"듀베티카\"},\n"+
                "{\"brndIndex\":\"1564\", \"brndNameEn\":\"MARNI\", \"brndNameKr\":\"마르니\"},\n"+
                "{\"brndIndex\":\"1565\", \"brndNameEn\":\"MISSONI\", \"brndNameKr\":\"미쏘니\"},\n"+
                "{\"brndIndex\":\"1566\", \"brndNameEn\":\"RON HERMAN\", \"brndNameKr\":\"론 허먼\"},\n"+
                "{\"brndIndex\":\"1567\", \"brndNameEn\":\"BOUCHERON\", \"brndNameKr\":\"부쉐론\"},\n"+
                "{\"brndIndex\":\"1568\", \"brndNameEn\":\"CHAUMET\", \"brndNameKr\":\"쇼메\"},\n"+
                "{\"brndIndex\":\"1569\", \"brndNameEn\":\"A. LANGE & SOHNE\", \"brndNameKr\":\"아 랑게 운트 죄네\"},\n"+
                "{\"brndIndex\":\"1570\", \"brndNameEn\":\"AUDEMARS PIGUET\", \"brndNameKr\":\"오데마 피게\"},\n"+
                "{\"brndIndex\":\"1571\", \"brndNameEn\":\"BELL & ROSS\", \"brndNameKr\":\"벨앤로스\"},\n"+
                "{\"brndIndex\":\"1572\", \"brndNameEn\":\"BLANCPAIN\", \"brndNameKr\":\"블랑팡\"},\n"+
                "{\"brndIndex\":\"1573\", \"brndNameEn\":\"BREGUET\", \"brndNameKr\":\"브레게\"},\n"+
                "{\"brndIndex\":\"1574\", \"brndNameEn\":\"BREITLING\", \"brndNameKr\":\"브라이틀링\"},\n"+
                "{\"brndIndex\":\"1575\", \"brndNameEn\":\"CARLO PARLATI\", \"brndNameKr\":\"카를로 파를라티\"},\n"+
                "{\"brndIndex\":\"1576\", \"brndNameEn\":\"CAZZANIGA\", \"brndNameKr\":\"카자니가\"},\n"+
                "{\"brndIndex\":\"1577\", \"brndNameEn\":\"DAMIANI\", \"brndNameKr\":\"다미아니\"},\n"+
                "{\"brndIndex\":\"1578\", \"brndNameEn\":\"DE BEERS\", \"brndNameKr\":\"드비어스\"},\n"+
                "{\"brndIndex\":\"1579\", \"brndNameEn\":\"EDOX\", \"brndNameKr\":\"에독스\"},\n"+
                "{\"brndIndex\":\"1580\", \"brndNameEn\":\"FEDERICO BUCCELLATI\", \"brndNameKr\":\"페데리코 부첼라티\"},\n"+
                "{\"brndIndex\":\"1581\", \"brndNameEn\":\"FREDERIQUE CONSTANT\", \"brndNameKr\":\"프레드릭 콘스탄트\"},\n"+
                "{\"brndIndex\":\"1582\", \"brndNameEn\":\"GIMEL\", \"brndNameKr\":\"지멜\"},\n"+
                "{\"brndIndex\":\"1583\", \"brndNameEn\":\"GIRARD PERREGAUX\", \"brndNameKr\":\"지라드 페라고\"},\n"+
                "{\"brndIndex\":\"1584\", \"brndNameEn\":\"GOYARD\", \"brndNameKr\":\"고야드\"},\n"+
                "{\"brndIndex\":\"1585\", \"brndNameEn\":\"GRAFF\", \"brndNameKr\":\"그라프\"},\n"+
                "{\"brndIndex\":\"1586\", \"brndNameEn\":\"GRAHAM\", \"brndNameKr\":\"그레이엄\"},\n"+
                "{\"brndIndex\":\"1587\", \"brndNameEn\":\"HARRY WINSTON\", \"brndNameKr\":\"해리 윈스턴\"},\n"+
                "{\"brndIndex\":\"1588\", \"brndNameEn\":\"HUBLOT\", \"brndNameKr\":\"위블로\"},\n"+
                "{\"brndIndex\":\"1589\", \"brndNameEn\":\"JAEGER LECOULTRE\", \"brndNameKr\":\"예거 르쿨트르\"},\n"+
                "{\"brndIndex\":\"1590\", \"brndNameEn\":\"JEWEL STUDIO\", \"brndNameKr\":\"주얼 스튜디오\"},\n"+
                "{\"brndIndex\":\"1591\", \"brndNameEn\":\"JEUNET\", \"brndNameKr\":\"주네\"},\n"+
                "{\"brndIndex\":\"1592\", \"brndNameEn\":\"KASHIKEY\", \"brndNameKr\":\"카시케이\"},\n"+
                "{\"brndIndex\":\"1593\", \"brndNameEn\":\"MAUBOUSSIN\", \"brndNameKr\":\"모브쌩\"},\n"+
                "{\"brndIndex\":\"1594\", \"brndNameEn\":\"MELLERIO DITS MELLER\", \"brndNameKr\":\"멜르리오 디 멜레\"},\n"+
                "{\"brndIndex\":\"1595\", \"brndNameEn\":\"ARMANI JEANS\", \"brndNameKr\":\"아르마니 진스\"},\n"+
                "{\"brndIndex\":\"1596\", \"brndNameEn\":\"NIXON\", \"brndNameKr\":\"닉슨\"},\n"+
                "{\"brndIndex\":\"1597\", \"brndNameEn\":\"IWC\", \"brndNameKr\":\"아이더블유씨\"},\n"+
                "{\"brndIndex\":\"1598\", \"brndNameEn\":\"SINN\", \"brndNameKr\":\"진\"},\n"+
                "{\"brndIndex\":\"1599\", \"brndNameEn\":\"MAURICE LACROIX\", \"brndNameKr\":\"모리스 라크로와\"},\n"+
                "{\"brndIndex\":\"1600\", \"brndNameEn\":\"PANERAI\", \"brndNameKr\":\"파네라이\"},\n"+
                "{\"brndIndex\":\"1601\", \"brndNameEn\":\"PATEK PHILIPPE\", \"brndNameKr\":\"파텍 필립\"},\n"+
                "{\"brndIndex\":\"1602\", \"brndNameEn\":\"POLA\", \"brndNameKr\":\"폴라\"},\n"+
                "{\"brndIndex\":\"1603\", \"brndNameEn\":\"RICHARD MILLE\", \"brndNameKr\":\"리차드 밀\"},\n"+
                "{\"brndIndex\":\"1604\", \"brndNameEn\":\"ROGER DUBUIS\", \"brndNameKr\":\"로저드뷔\"},\n"+
                "{\"brndIndex\":\"1605\", \"brndNameEn\":\"SOUTHERN CROSS\", \"brndNameKr\":\"서든크로스\"},\n"+
                "{\"brndIndex\":\"1606\", \"brndNameEn\":\"ULYSSE NARDIN\", \"brndNameKr\":\"율리스 나르덴\"},\n"+
                "{\"brndIndex\":\"1607\", \"brndNameEn\":\"VACHERON CONSTANTIN\", \"brndNameKr\":\"바쉐론 콘스탄틴\"},\n"+
                "{\"brndIndex\":\"1608\", \"brndNameEn\":\"ZENITH\", \"brndNameKr\":\"제니스\"},\n"+
                "{\"brndIndex\":\"1609\", \"brndNameEn\":\"NOBUKO ISHIKAWA\", \"brndNameKr\":\"이치카와 노부코\"},\n"+
                "{\"brndIndex\":\"1610\", \"brndNameEn\":\"MITSUO KAJI\", \"brndNameKr\":\"미츠오 카지\"},\n"+
                "{\"brndIndex\":\"1611\", \"brndNameEn\":\"SHUNICHI TAMURA\", \"brndNameKr\":\"타무라 슌이치\"},\n"+
                "{\"brndIndex\":\"1612\", \"brndNameEn\":\"SAINT LAURENT\", \"brndNameKr\":\"생로랑\"},\n"+
                "{\"brndIndex\":\"1613\", \"brndNameEn\":\"OTHER\", \"brndNameKr\":\"기타\"},\n"+
                "{\"brndIndex\":\"1614\", \"brndNameEn\":\"KOJI IWAKURA\", \"brndNameKr\":\"코지 이와쿠라\"},\n"+
                "{\"brndIndex\":\"1615\", \"brndNameEn\":\"MASUMI KASAHARA\", \"brndNameKr\":\"마수미 카사하라\"},\n"+
                "{\"brndIndex\":\"1616\", \"brndNameEn\":\"FOREVERMARK\", \"brndNameKr\":\"포에버마크\"},\n"+
                "{\"brndIndex\":\"1617\", \"brndNameEn\":\"ILIAS LALAOUNIS\", \"brndNameKr\":\"일리아스 랄라우니스\"},\n"+
                "{\"brndIndex\":\"1618\", \"brndNameEn\":\"GIANMARIA BUCCELLATI\", \"brndNameKr\":\"지안마리아 부첼라티\"},\n"+
                "{\"brndIndex\":\"1619\", \"brndNameEn\":\"AGETE\", \"brndNameKr\":\"아가토\"},\n"+
                "{\"brndIndex\":\"1620\", \"brndNameEn\":\"AHKAH\", \"brndNameKr\":\"아카\"},\n"+
                "{\"brndIndex\":\"1621\", \"brndNameEn\":\"SYMPATHY OF SOUL\", \"brndNameKr\":\"심파시 오브 소울\"},\n"+
                "{\"brndIndex\":\"1622\", \"brndNameEn\":\"KEIKO IKEDA\", \"brndNameKr\":\"케이코 이케다\"},\n"+
                "{\"brndIndex\":\"1623\", \"brndNameEn\":\"TOMOYUKI SUGANUMA\", \"brndNameKr\":\"도모유키 스가누마\"},\n"+
                "{\"brndIndex\":\"1624\", \"brndNameEn\":\"WELLENDORFF\", \"brndNameKr\":\"웨렌드르후\"},\n"+
                "{\"brndIndex\":\"1625\", \"brndNameEn\":\"NIWAKA\", \"brndNameKr\":\"니카와\"},\n"+
                "{\"brndIndex\":\"1626\", \"brndNameEn\":\"ROYAL ASSCHER\", \"brndNameKr\":\"로얄어셔\"},\n"+
                "{\"brndIndex\":\"1627\", \"brndNameEn\":\"TSUTSUMI\", \"brndNameKr\":\"츠츠미\"},\n"+
                "{\"brndIndex\":\"1628\", \"brndNameEn\":\"K.UNO\", \"brndNameKr\":\"케이우노\"},\n"+
                "{\"brndIndex\":\"1629\", \"brndNameEn\":\"MITSUKOSHI\", \"brndNameKr\":\"미쓰코시\"},\n"+
                "{\"brndIndex\":\"1630\", \"brndNameEn\":\"GINZA TANAKA\", \"brndNameKr\":\"긴자 다나카\"},\n"+
                "{\"brndIndex\":\"1631\", \"brndNameEn\":\"WAKO\", \"brndNameKr\":\"와코\"},\n"+
                "{\"brndIndex\":\"1632\", \"brndNameEn\":\"ANTONINI\", \"brndNameKr\":\"안토니니\"},\n"+
                "{\"brndIndex\":\"1633\", \"brndNameEn\":\"KENJI HISA\", \"brndNameKr\":\"켄지 히사\"},\n"+
                "{\"brndIndex\":\"1634\", \"brndNameEn\":\"EYEFUNNY\", \"brndNameKr\":\"아이퍼니\"},\n"+
                "{\"brndIndex\":\"1635\", \"brndNameEn\":\"KENJI KIUCHI\", \"brndNameKr\":\"켄지 쿠치\"},\n"+
                "{\"brndIndex\":\"1636\", \"brndNameEn\":\"LOREE RODKIN\", \"brndNameKr\":\"로리 로드킨\"},\n"+
                "{\"brndIndex\":\"1637\", \"brndNameEn\":\"CHIMENTO\", \"brndNameKr\":\"치멘토\"},\n"+
                "{\"brndIndex\":\"1638\", \"brndNameEn\":\"KARATI\", \"brndNameKr\":\"가라티\"},\n"+
                "{\"brndIndex\":\"1639\", \"brndNameEn\":\"PATRIZIA PARLATI\", \"brndNameKr\":\"파트라지아 파를라티\"},\n"+
                "{\"brndIndex\":\"1640\", \"brndNameEn\":\"SACHI FUKUHARA\", \"brndNameKr\":\"사치 후쿠하라\"},\n"+
                "{\"brndIndex\":\"1641\", \"brndNameEn\":\"MARIO BUCCELLATI\", \"brndNameKr\":\"마리오 부첼라티\"},\n"+
                "{\"brndIndex\":\"1642\", \"brndNameEn\":\"HERMANMILLER\", \"brndNameKr\":\"허먼 밀러\"},\n"+
                "{\"brndIndex\":\"1643\", \"brndNameEn\":\"CASSINA\", \"brndNameKr\":\"까시나\"},\n"+
                "{\"brndIndex\":\"1644\", \"brndNameEn\":\"ARFLEX\", \"brndNameKr\":\"알플렉스\"},\n"+
                "{\"brndIndex\":\"1645\", \"brndNameEn\":\"ACTUS\", \"brndNameKr\":\"악투스\"},\n"+
                "{\"brndIndex\":\"1646\", \"brndNameEn\":\"LIGNE ROSET\", \"brndNameKr\":\"리네 로제\"},\n"+
                "{\"brndIndex\":\"1647\", \"brndNameEn\":\"KARIMOKU\", \"brndNameKr\":\"가리모쿠\"},\n"+
                "{\"brndIndex\":\"1648\", \"brndNameEn\":\"TENDO\", \"brndNameKr\":\"텐도\"},\n"+
                "{\"brndIndex\":\"1649\", \"brndNameEn\":\"FRITZ HANSEN\", \"brndNameKr\":\"프리츠 한센\"},\n"+
                "{\"brndIndex\":\"1650\", \"brndNameEn\":\"DIOR\", \"brndNameKr\":\"디올\"},\n"+
                "{\"brndIndex\":\"1652\", \"brndNameEn\":\"WALTHAM\", \"brndNameKr\":\"월쌈\"},\n"+
                "{\"brndIndex\":\"1664\", \"brndNameEn\":\"MICHAEL KORS\", \"brndNameKr\":\"마이클코어스\"},\n"+
                "{\"brndIndex\":\"1673\", \"brndNameEn\":\"SUPREME\", \"brndNameKr\":\"수프림\"},\n"+
                "{\"brndIndex\":\"1674\", \"brndNameEn\":\"TISSOT\", \"brndNameKr\":\"티쏘\"},\n"+
                "{\"brndIndex\":\"1688\", \"brndNameEn\":\"BERLUTI\", \"brndNameKr\":\"벨루티\"},\n"+
                "],\n"+
                "\"suggestionList\": [\n"+
                "\"1301\",\"1302\",\"1303\",\"1304\",\"1305\",\"1306\",\"1307\",\"1308\",\"1309\",\"1310\"\n"+
                "]},\n"+
                "\"code\": \"45osJMpez0HXT9J\",\n"+
                "\"time\": \"2022-04-17T13:52:19.021Z\"\n"+
                "}";
    }

}
