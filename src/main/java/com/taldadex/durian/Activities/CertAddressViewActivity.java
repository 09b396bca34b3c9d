/*
 * Shows the address certification container, built from nothing but this activity as its listener,
 * on the shared certification layout. Start and stop mark it selected or deselected, and back
 * presses go to it rather than closing the screen.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.CertAddressViewContainer;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.R;

public class CertAddressViewActivity   extends BaseActivity implements CertAddressViewContainer.CertAddressViewContainerListener {
    private FragmentManager fragmentManager;

    private GenericContainer activeContainerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent discards saved state, so exactly one container is added per creation.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cert_view);

        activeContainerView = CertAddressViewContainer.newInstance(this);

        fragmentManager = CertAddressViewActivity.this.getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.cert_view_container, activeContainerView).commit();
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
        // Super is not called, so the screen only closes if the container finishes it.
        if(activeContainerView != null) {
            activeContainerView.onBackPressed();
        }
    }
}
