/*
 * Hosts a vtr view screen. onCreate publishes the activity as the static instance, reads the
 * "VtrViewData" extra, copies its vtrId into a public field and adds a VtrViewContainer fragment
 * to the layout. Lifecycle and back events are relayed to that container, and window focus changes
 * are passed down to VtrViewFragment children nested inside it. onDestroy resets both pieces of
 * static-facing state.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.VtrViewContainer;
import com.taldadex.durian.Fragments.VtrViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;

/**
 * Hosts one VtrViewContainer and also exposes the live activity and its vtrId to other code
 * through static access.
 */
public class VtrViewActivity extends BaseActivity implements VtrViewContainer.VtrViewContainerListener
{
    /**
     * The container added to the layout; every forwarded lifecycle, back and focus call goes
     * through it.
     */
    private GenericContainer                activeContainerView                 = null;
    private FragmentManager                 fragmentManager                     = null;
    /**
     * Set in onCreate, so it holds the most recently created activity; onDestroy of any instance
     * sets it back to null.
     */
    private static VtrViewActivity          instance                            = null;
    /**
     * Empty string means no current vtr; filled from the intent data in onCreate.
     */
    public String                           vtrId                               = "";
    private VtrViewIntentData               vtrViewIntentData                   = null;

    private VtrViewContainer                vtrViewContainer;


    public static VtrViewActivity getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vtr_view);

        instance = this;

        this.vtrViewIntentData = (VtrViewIntentData)getIntent().getSerializableExtra("VtrViewData");
        // The intent must carry "VtrViewData", because getVtrId is called on the extra directly
        // and a null extra would throw here.
        vtrId = this.vtrViewIntentData.getVtrId();
        this.activeContainerView = VtrViewContainer.newInstance(this.vtrViewIntentData, this);

        this.vtrViewContainer = VtrViewContainer.newInstance(this.vtrViewIntentData, this);

        this.fragmentManager = getSupportFragmentManager();
        // The fragment is attached when the committed transaction runs, after onCreate returns.
        this.fragmentManager.beginTransaction().add(R.id.vtr_view_container, this.activeContainerView).commit();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        if (this.activeContainerView != null)
        {
            // One select here and one deselect in onStop for each start/stop pair.
            this.activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        if (this.activeContainerView != null)
        {
            this.activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Both are reset so callers reading vtrId or getInstance() after this point see no
        // destroyed screen.
        vtrId = "";
        instance = null;
    }

    @Override
    public void onBackPressed()
    {
        if (this.activeContainerView != null)
        {
            // super is not called, so the default back handling never runs; only the container
            // responds, and a null container means no response.
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        MMUtil.e_log("onWindowFocusChanged :: ");

        // Fragments are read from the container's child fragment manager, so only fragments nested
        // inside that container are reached.
        for(Fragment frag : activeContainerView.getChildFragmentManager().getFragments()) {
            // Each VtrViewFragment found is cast to IOnFocusListenable, so that fragment type has
            // to implement the interface for the cast to succeed.
            if(frag instanceof VtrViewFragment) {
                ((IOnFocusListenable)frag).onWindowFocusChanged(hasFocus);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, getIntent returns the new intent; only the data field is replaced, and
        // vtrId keeps the value set in onCreate.
        setIntent(intent);

        if(getIntent().hasExtra("VtrViewData")) {
            this.vtrViewIntentData = (VtrViewIntentData)getIntent().getSerializableExtra("VtrViewData");
        }
    }
}
