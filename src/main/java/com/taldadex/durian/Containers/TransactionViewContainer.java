/*
 * Shows the user's transactions as a two-page swipeable view with sale and purchase tabs under a
 * toolbar. onActivityCreated builds the toolbar, fills a ViewPagerFragmentAdapter, and links the
 * tab layout to the pager. onPageSelected records the current page index, and back presses and
 * container selection are routed to the adapter through that index. The toolbar's my-product
 * button opens MyProductActivity. If the stored user id is blank, it goes through
 * SigninSelectorActivity first, and onActivityResult resumes the my-product step once sign-in
 * returns.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dh.util.CustomHorizontalViewPager;
import com.dh.util.CustomTabLayout;
import com.dh.util.ViewPagerFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.taldadex.durian.Activities.IntentData.MyProductIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionViewIntentData;
import com.taldadex.durian.Activities.MyProductActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeTransactionView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.MyPurchaseFragment;
import com.taldadex.durian.Fragments.MySaleFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class TransactionViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
        ViewPager.OnPageChangeListener, MySaleFragment.MySaleFragmentListener, MyPurchaseFragment.MyPurchaseFragmentListener
{
    public interface TransactionViewContainerListener{
    }

    /**
     * Inflated once and reused, so fields set in onActivityCreated survive a return to this view.
     */
    private View mainView;

    private TransactionViewContainerListener transactionViewContainerListener = null;
    /**
     * May be null. onActivityCreated then leaves the my-product button visibility as the toolbar
     * sets it.
     */
    private TransactionViewIntentData transactionViewIntentData;

    /**
     * Page index last reported by onPageSelected, starting at 0 (the sale page). The back,
     * selection and setCurrentItem calls all use this value.
     */
    private int _currentViewPagerPosition = 0;
    private CustomHorizontalViewPager containerViewPager;
    private CustomTabLayout container_tab_layout;

    /**
     * Holds both page fragments. The back and selection methods read it back through
     * containerViewPager.getAdapter().
     */
    private ViewPagerFragmentAdapter containerViewPagerFragmentAdapter;

    private ComponentToolbarViewTypeTransactionView componentToolbarView;

    public TransactionViewContainer(){}

    public static TransactionViewContainer newInstance(TransactionViewIntentData transactionViewIntentData, TransactionViewContainerListener listener) {
        TransactionViewContainer fragment = new TransactionViewContainer();
        fragment.transactionViewIntentData = transactionViewIntentData;
        fragment.transactionViewContainerListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(mainView == null){
            mainView = inflater.inflate(R.layout.container_transaction_view, container, false);
            // The context is set on first inflation only. goMyProductViewActivity later casts it
            // to MainApplication.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FrameLayout _layoutToolbar = (FrameLayout)mainView.findViewById(R.id.container_transaction_view_toolbar);

        String toolbarTitle = "";

        // The title does not depend on the intent data.
        toolbarTitle = getString(R.string.transaction_view_toolbar_my_transaction_title);

        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0,0,0,0),
                new PaddingDataType(0,0,0,0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TRANSACTION_VIEW, commonComponentData, toolbarTitle);
        componentToolbarView = new ComponentToolbarViewTypeTransactionView(mContext, "TransactionViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        _layoutToolbar.addView(componentToolbarView);

        if(transactionViewIntentData != null){
            // The "my product" button is shown only for view type 1011
            if(transactionViewIntentData.getTransactionViewType() == ApplicationCommonData.TRANSACTION_VIEW_TYPE_SHOP){
                componentToolbarView.setVisibleMyProductButton(true);
            }
            else{
                componentToolbarView.setVisibleMyProductButton(false);
            }
        }

        containerViewPager = (CustomHorizontalViewPager)mainView.findViewById(R.id.container_transaction_view_viewpager);

        // The child fragment manager keeps the page fragments nested under this container.
        containerViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());

        // The order of addFragment fixes the page indices: sale is 0 and purchase is 1.
        // _currentViewPagerPosition refers to these indices.
        containerViewPagerFragmentAdapter.addFragment(MySaleFragment.newInstance(new FragmentViewItem("SALE", getString(R.string.common_tab_sale_title)), true, this));
        containerViewPagerFragmentAdapter.addFragment(MyPurchaseFragment.newInstance(new FragmentViewItem("PURCHAASE", getString(R.string.common_tab_puchase_title)), false, this));

        // The listener is registered before the adapter is set, so page changes from then on
        // update _currentViewPagerPosition.
        containerViewPager.addOnPageChangeListener(this);
        containerViewPager.setAdapter(containerViewPagerFragmentAdapter);

        container_tab_layout = (CustomTabLayout)mainView.findViewById(R.id.container_transaction_view_tablayout);
        container_tab_layout.setVisibility(View.VISIBLE);
        // The tab count is read from the adapter, which holds two pages at this point.
        container_tab_layout.setTabNumbers(containerViewPagerFragmentAdapter.getCount());
        container_tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        container_tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        container_tab_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        container_tab_layout.setTabRippleColor(null);

        container_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#2C2C2C"));

        container_tab_layout.setTabTextColors(
                Color.parseColor("#ACACAC"), // unselected
                Color.parseColor("#2C2C2C") // selected
        );

        // Done after the adapter is set, so the tab layout can link to the pager's pages.
        container_tab_layout.setupWithViewPager(containerViewPager);

        containerViewPager.setPagingEnabled(true);
        // With only two pages, a limit of 2 keeps both page fragments in memory while either one
        // is shown.
        containerViewPager.setOffscreenPageLimit(2);

        FrameLayout _tabLayoutBottomLine = (FrameLayout)mainView.findViewById(R.id.container_transaction_view_tablayout_bottom_line);
        _tabLayoutBottomLine.setBackgroundColor(Color.parseColor("#e6e6e3"));

        // Restores the stored page without animation. On the first run this is page 0.
        containerViewPager.setCurrentItem(_currentViewPagerPosition, false);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    // Overrided from GenericContainer class
    @Override
    public void onBackPressed(){
        // Example: on the purchase tab the position is 1, so the purchase fragment gets the back
        // press, and then the activity exits with the NONE code.
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        viewPagerFragmentAdapter.onSelectedFragmentBackPressed(_currentViewPagerPosition);

        MMUtil.log("TransactionViewContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected(){
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        // Reselects the page that was current when the container lost focus.
        viewPagerFragmentAdapter.onSelectedFragment(_currentViewPagerPosition);
    }

    @Override
    public void onContainerDeselected(){
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        // Every page is told it is deselected, not only the current one.
        viewPagerFragmentAdapter.onAllDeselectedFragment();
    }

    // Overrided from ViewPager.OnPageChangeListener interface class
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before notifying the adapter, so later back and selection calls target the page
        // now shown.
        _currentViewPagerPosition = position;

        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        viewPagerFragmentAdapter.onSelectedFragment(_currentViewPagerPosition);
    }

    private void goSigninSelectorActivity(int signinSelectorType){
        // The sign-in type goes into the extra and comes back in the result. onActivityResult uses
        // it to decide where to resume.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent i = new Intent(mContext, SigninSelectorActivity.class);
        i.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(i, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    private void goMyProductViewActivity(){
        // Casts the application context to MainApplication. A user id that is empty or only
        // whitespace sends the user to the sign-in selector, tagged to return to the my-product
        // view.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MY_PRODUCT_VIEW);
        }
        else{
            // Started for result, so the reply arrives at this fragment's onActivityResult. There
            // the my-product case currently does nothing.
            MyProductIntentData myProductIntentData = new MyProductIntentData(ApplicationCommonData.MY_PRODUCT_TYPE_TRANSACTION_VIEW);
            Intent i = new Intent(mContext, MyProductActivity.class);
            i.putExtra("MyProductData", myProductIntentData);
            startActivityForResult(i, ApplicationCommonData.INTENT_REQUEST_CODE_MY_PRODUCT_ACTIVITY);
        }
    }

    private void exitActivity(int result_code){
        Intent i = new Intent();
        getActivity().setResult(result_code, i);
        getActivity().finish();
    }

    // Overrided from ComponentToolbarView.ComponentToolbarViewListener interface class
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View targetView, String buttonTag) {
        // Back exits with the NONE code, the my-product tag opens the my-product flow, and any
        // other tag is ignored.
        if(buttonTag.equals("BACK_BUTTON")){
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_VIEW_ACTIVITY_NONE);
        }
        else if(buttonTag.equals("MY_PRODUCT_BUTTON")){
            goMyProductViewActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case ApplicationCommonData.INTENT_REQUEST_CODE_MY_PRODUCT_ACTIVITY:{
            }break;

            case ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY:{
                // Example: the user taps my-product while the id is blank, and the sign-in
                // selector returns the RETURN code with type RETURN_MY_PRODUCT_VIEW.
                // goMyProductViewActivity then runs again and re-checks the id. If the id is now
                // set, MyProductActivity opens. If it is still blank, the sign-in selector opens
                // again.
                if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN){
                    SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");

                    // A missing "SigninSelectorDataReturn" extra makes the cast yield null, and
                    // then nothing further happens.
                    if(signinSelectorIntentData != null){
                        if(signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MY_PRODUCT_VIEW){
                            goMyProductViewActivity();
                        }
                    }
                }
            }break;
        }
    }
}
