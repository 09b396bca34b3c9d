/*
 * Hosts the shop-ignore screen in a ShopIgnoreViewContainer, built only from this activity as
 * listener and not from any intent extra. It uses the activity_dispute_view layout and its
 * dispute_view_container slot. There is no onNewIntent, so a new intent does not change anything
 * here.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.ShopIgnoreViewContainer;
import com.taldadex.durian.R;

public class ShopIgnoreViewActivity extends BaseActivity implements ShopIgnoreViewContainer.ShopIgnoreViewContainerListener {

    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_view);
        // No data is read from the intent, so the container is built the same way on every launch.
        activeContainerView =  ShopIgnoreViewContainer.newInstance(this);
        fragmentManager = this.getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.dispute_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (activeContainerView != null)
            activeContainerView.onContainerSelected();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (activeContainerView != null)
            activeContainerView.onContainerDeselected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back is handled entirely by the container.
        if (activeContainerView != null)
            activeContainerView.onBackPressed();
    }
}
