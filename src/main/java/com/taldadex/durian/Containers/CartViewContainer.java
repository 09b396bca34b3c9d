/*
 * Hosts the shopping cart screen. It adds a toolbar whose title shows a count, attaches the cart
 * fragment in a child container, and wires a select-all checkbox, its label and a delete-all row
 * to that fragment. The container tells the fragment to check or delete all items. The fragment
 * calls back through onCartTitle to update the count, onCartAllCheck to show or hide the
 * select-all and delete rows, and onGoBack or onGoCompleteBack to end the activity with a result.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeCartView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.CartViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class CartViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, CartViewFragment.CartAddressViewFragmentListener {

    public interface CartViewContainerListener {
    }

    private CartViewContainer.CartViewContainerListener cartViewContainerListener = null;

    /**
     * Only the listener is stored, since the cart takes no input data.
     */
    public static CartViewContainer newInstance(CartViewContainerListener cartViewContainerListener) {
        CartViewContainer frag = new CartViewContainer();
        frag.cartViewContainerListener = cartViewContainerListener;
        return frag;
    }

    private View mainView;

    private ComponentToolbarViewTypeCartView componentToolbarView;

    // 붙여진 프레그먼트
    private GenericFragment attachedFragment;

    private LinearLayout fragment_cart_view_checkbox_layout;

    private LinearLayout fragment_cart_view_all_delete_layout;

    private CheckBox fragment_cart_view_checkbox_all;

    private TextView fragment_cart_view_checkbox_txt;

    public CartViewContainer() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates once; a second call returns the same mainView and keeps the context from the
        // first pass.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.container_cart_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 액션바
        FrameLayout toolbar = mainView.findViewById(R.id.container_cart_view_toolbar);
        String titleInfo = getString(R.string.cart_view_toolbar_cart_title);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_CART_VIEW, commonComponentData, titleInfo);
        componentToolbarView = new ComponentToolbarViewTypeCartView(mContext, "CartViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);

        toolbar.addView(componentToolbarView);
        // Must run after componentToolbarView is assigned, because onCartTitle writes into it. The
        // title starts at a count of 0 until the fragment reports one.
        onCartTitle(0);

        // The fragment gets this container as its listener, which is how the cart callbacks below
        // reach this class.
        attachedFragment = CartViewFragment.newInstance(new FragmentViewItem("CartView", "CartView"), true, this);

        if(attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_cart_view, attachedFragment);
            // commit() only schedules the transaction, so the view lookups below finish before the
            // fragment's own lifecycle runs.
            transaction.commit();
        }

        // These rows are looked up in mainView and later shown or hidden by onCartAllCheck.
        fragment_cart_view_checkbox_layout = mainView.findViewById(R.id.fragment_cart_view_checkbox_layout);

        fragment_cart_view_all_delete_layout = mainView.findViewById(R.id.fragment_cart_view_all_delete_layout);

        fragment_cart_view_checkbox_all = mainView.findViewById(R.id.fragment_cart_view_checkbox_all);

        fragment_cart_view_checkbox_txt = mainView.findViewById(R.id.fragment_cart_view_checkbox_txt);

        fragment_cart_view_checkbox_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label flips the checkbox. setChecked also fires the checked-change
                // listener registered below, which forwards the new state too, so the fragment
                // hears it from both handlers.
                if(fragment_cart_view_checkbox_all.isChecked()) {
                    fragment_cart_view_checkbox_all.setChecked(false);
                }else {
                    fragment_cart_view_checkbox_all.setChecked(true);
                }

                // instanceof is false when attachedFragment is null, so no cast is tried before
                // the fragment exists.
                if(attachedFragment instanceof CartViewFragment) {
                    ((CartViewFragment)attachedFragment).setAllChecked(fragment_cart_view_checkbox_all.isChecked());
                }

            }
        });

        fragment_cart_view_checkbox_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Runs for taps on the box itself and for state changes made by setChecked, passing
            // the new state to the fragment.
            public void onCheckedChanged(CompoundButton cb, boolean checked) {
                if(attachedFragment instanceof CartViewFragment) {
                    ((CartViewFragment)attachedFragment).setAllChecked(checked);
                }
            }
        });

        fragment_cart_view_all_delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting all items is left entirely to the fragment.
                if(attachedFragment instanceof CartViewFragment) {
                    ((CartViewFragment)attachedFragment).setAllDelete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment handles the back press first. The activity then always finishes with the
        // cart NONE result code.
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("NoticeViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_NONE);
    }

    /**
     * Only forwards selection state, and nothing happens while no fragment is attached.
     */
    public void onContainerSelected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    public void onContainerDeselected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * 액티비티를 종료한다.
     */
    private void exitActivity(int nResultCode) {
        // The Intent carries no extras, so the result code alone reports the outcome.
        Intent result = new Intent();

        getActivity().setResult(nResultCode, result);

        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarButtonName) {
        if(componentToolbarButtonName.equals("BACK_BUTTON")) {
            // Only "BACK_BUTTON" is handled; other button names are ignored.
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(CartViewFragment cartViewFragment, int code) {
        // The fragment picks the code, which becomes the activity result as is.
        exitActivity(code);
    }

    @Override
    public void onGoCompleteBack() {
        // The COMPLETE code is set without an Intent, so the caller gets only the code and no
        // data.
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_COMPLETE);
        getActivity().finish();
    }

    @Override
    public void onCartTitle(int cnt) {
        // The title string is formatted with cnt; for example, onCartTitle(3) inserts 3 into
        // cart_view_toolbar_cart_title. The toolbar's title view is reached directly as a field.
        componentToolbarView.component_toolbar_cart_view_titleview.setText(getString(R.string.cart_view_toolbar_cart_title, cnt));
    }

    @Override
    public void onCartAllCheck(boolean flag) {
        // true shows both the delete-all and select-all rows. false sets them to GONE, so they
        // also stop taking layout space.
        if(flag) {
            fragment_cart_view_all_delete_layout.setVisibility(LinearLayout.VISIBLE);
            fragment_cart_view_checkbox_layout.setVisibility(LinearLayout.VISIBLE);
        }else {
            fragment_cart_view_checkbox_layout.setVisibility(LinearLayout.GONE);
            fragment_cart_view_all_delete_layout.setVisibility(LinearLayout.GONE);
        }
    }
}
