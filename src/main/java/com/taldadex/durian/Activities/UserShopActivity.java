/*
 * Shows a user shop screen by adding one UserShopContainer fragment to the layout and relaying
 * lifecycle and back events to it. onCreate reads the "UserShopData" extra and gives it to the
 * container's factory. onStart and onStop notify the container of selection and deselection. Back
 * presses are handled by the container, and a new intent only replaces the stored data field.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.UserShopContainer;
import com.taldadex.durian.R;

public class UserShopActivity extends BaseActivity implements UserShopContainer.UserShopContainerListener
{
    /**
     * The hosted container, created in onCreate and the target of all forwarded calls.
     */
    private GenericContainer        activeContainerView         = null;
    private FragmentManager         fragmentManager             = null;
    private UserShopIntentData      userShopIntentData          = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_shop);

        // A missing "UserShopData" extra comes back as null and is still passed to the container.
        this.userShopIntentData = (UserShopIntentData)getIntent().getSerializableExtra("UserShopData");

        this.activeContainerView = UserShopContainer.newInstance(this.userShopIntentData, this);
        this.fragmentManager = getSupportFragmentManager();
        // The fragment is attached when the committed transaction runs, after this method returns.
        this.fragmentManager.beginTransaction().add(R.id.user_shop_container, this.activeContainerView).commit();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        if (this.activeContainerView != null)
        {
            // Matched by the deselect call in onStop, so the container sees one cycle per visible
            // period.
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
    }

    @Override
    public void onBackPressed()
    {
        // Because super is not called, the default back handling never happens; only the container
        // reacts, and with no container nothing happens.
        if (this.activeContainerView != null)
        {
            this.activeContainerView.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent; without the key the earlier data
        // remains.
        setIntent(intent);

        if(getIntent().hasExtra("UserShopData")) {
            this.userShopIntentData = (UserShopIntentData)getIntent().getSerializableExtra("UserShopData");
        }
    }
}
