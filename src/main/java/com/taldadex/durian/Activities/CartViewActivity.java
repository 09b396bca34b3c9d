/*
 * Hosts the cart view container, which needs no launch data, only this activity as its listener.
 * onCreate adds it to the layout slot, onStart and onStop tell it it is selected or deselected,
 * and back presses go to it instead of the default handling.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.CartViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class CartViewActivity extends BaseActivity implements CartViewContainer.CartViewContainerListener {

    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // State is not restored by the parent, so each creation starts from a fresh container.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart_view);

        activeContainerView = CartViewContainer.newInstance(this);

        fragmentManager = CartViewActivity.this.getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.cart_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(activeContainerView != null) {
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(activeContainerView != null){
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Without the call to super, the activity stays open unless the container closes it.
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only swaps the stored intent; nothing in the container reacts to it here.
        setIntent(intent);
    }
}
