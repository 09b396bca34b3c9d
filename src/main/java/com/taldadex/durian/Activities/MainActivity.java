/*
 * Hosts five tab containers as fragments in one frame and switches them by hiding and showing, so
 * a container keeps its state once it is added. Menu item ids are the array index plus one, which
 * ties together the navigation listener, the messenger constant and the badge lookup. onStart
 * takes the link and push extras from the intent and routes them to setProductView or
 * setFcmIntent. setFcmIntent can put push extras back while fragment state is saved, so a later
 * onStart retries them. A static instance exposes the live activity, and onCreate restarts at the
 * launch activity when there are no app codes.
 */
package com.taldadex.durian.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dh.badgeview.Badge;
import com.dh.badgeview.BadgeView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.taldadex.durian.Activities.IntentData.AuctionProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Containers.CommunityContainer;
import com.taldadex.durian.Containers.ContainerViewItem;
import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.MessengerContainer;
import com.taldadex.durian.Containers.MyMenuContainer;
import com.taldadex.durian.Containers.ShopContainer;
import com.taldadex.durian.Containers.WalletContainer;
import com.taldadex.durian.Data.BottomNavigationViewItem;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * The main screen: the five tab containers (shop, community, messenger, wallet, my menu) behind a
 * bottom navigation. Opens shared links and push links that the intro hands on.
 */
public class MainActivity extends BaseActivity implements ShopContainer.ShopContainerListener,
        CommunityContainer.CommunityContainerListener, MessengerContainer.MessengerContainerListener,
        WalletContainer.WalletContainerListener, MyMenuContainer.MyMenuContainerListener {

    /**
     * Index of the messenger container in containerViews. Its menu item id is therefore 3.
     */
    private static final int MESSENGER_CONTAINER = 2;

    /**
     * Set in onCreate and cleared in onDestroy. It stays null if onCreate returns early for
     * missing app codes.
     */
    private static MainActivity instance = null;

    private GenericContainer[] containerViews;
    private GenericContainer activeContainerView = null;
    private FragmentManager fragmentManager;

    private BottomNavigationView main_bottom_navigation;
    private Badge main_messenger_badge_view = null;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainApplication mainApplication = (MainApplication) getApplication();
        // Without app codes (the process was restored) the app starts again from the intro.
        if (mainApplication.getAppCodeData() == null) {
            // CLEAR_TASK with NEW_TASK discards this task, so the launch activity starts fresh
            // with nothing behind it.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            // Returning before setContentView means none of the fields below are set. onStart and
            // the other callbacks then check activeContainerView for null.
            return;
        }

        instance = this;
        mainApplication.setCurrentActivity(this);
        setContentView(R.layout.activity_main);

        // The order here is the tab order and the index used everywhere below. Reordering it moves
        // MESSENGER_CONTAINER's meaning as well.
        containerViews = new GenericContainer[] {
                ShopContainer.newInstance(new ContainerViewItem(getString(R.string.main_tab_shop_title), R.drawable.icon_menu_my_products), this),
                CommunityContainer.newInstance(new ContainerViewItem(getString(R.string.main_tab_community_title), R.drawable.icon_menu_event), this),
                MessengerContainer.newInstance(new ContainerViewItem(getString(R.string.main_tab_messenger_title), R.drawable.icon_menu_inquiry), this),
                WalletContainer.newInstance(new ContainerViewItem(getString(R.string.main_tab_wallet_title), R.drawable.icon_wallet_point_1), this),
                MyMenuContainer.newInstance(new ContainerViewItem(getString(R.string.main_tab_mymenu_title), R.drawable.icon_signin_1), this)
        };

        main_bottom_navigation = findViewById(R.id.main_bottom_navigation);
        BottomNavigationViewItem bottomNavigationViewItem = mainApplication.getAppConfigData().getBottomNavigationViewItem();
        // ColorStateList uses the first state set that matches. A checked item takes the first
        // colour, and every other item falls to the empty set and takes the second.
        ColorStateList itemColors = new ColorStateList(
                new int[][] { new int[] { android.R.attr.state_checked }, new int[0] },
                new int[] { Color.parseColor(bottomNavigationViewItem.getMenuItemCheckedColor()), Color.parseColor(bottomNavigationViewItem.getMenuItemUncheckedColor()) });
        main_bottom_navigation.setBackgroundColor(Color.parseColor(bottomNavigationViewItem.getBottomNavigationViewBackgroundColor()));
        main_bottom_navigation.setItemIconTintList(itemColors);
        main_bottom_navigation.setItemTextColor(itemColors);
        main_bottom_navigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        for (int i = 0; i < containerViews.length; i++) {
            // Item ids run from 1 to 5. For example, the wallet tab is item 4 and maps to index 3
            // in the listener below.
            main_bottom_navigation.getMenu().add(Menu.NONE, i + 1, i, containerViews[i].getContainerViewName())
                    .setIcon(containerViews[i].getContainerViewIcon());
        }
        main_bottom_navigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                selectContainer(item.getItemId() - 1);
                return true;
            }
        });

        // Only the shop container is added now. selectContainer adds the others the first time
        // their tab is chosen.
        activeContainerView = containerViews[0];
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.main_container, activeContainerView).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (activeContainerView != null)
            activeContainerView.onContainerSelected();

        // The links the intro handed on are opened once, when the containers are ready.
        String linkcode = getIntent().getStringExtra("linkcode");
        String pushtype = getIntent().getStringExtra("pushtype");
        // The extras are removed before use, so later onStart calls, such as returning from
        // another screen, do not open the same link again.
        getIntent().removeExtra("linkcode");
        getIntent().removeExtra("pushtype");
        if (linkcode != null && !linkcode.equals("")) {
            // setProductView returns without doing anything for an unknown or absent linktype.
            setProductView(linkcode, getIntent().getStringExtra("linktype"));
        }
        if (pushtype != null && !pushtype.equals("")) {
            // setFcmIntent may put pushtype back into the intent. This onStart has already read
            // and removed it, so only a later onStart picks it up again.
            setFcmIntent(pushtype, getIntent().getStringExtra("pushvalue"));
        }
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

        // The check stops an older instance being destroyed from clearing a newer instance that
        // has already registered.
        if (instance == this)
            instance = null;
    }

    @Override
    public void onBackPressed() {
        if (activeContainerView != null) {
            // The container handles back first, and the activity closes only if the container then
            // reports isBackFinish.
            activeContainerView.onBackPressed();
            if (activeContainerView.isBackFinish())
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Signed in for the login hand-off (setGemplusUserIdData): hand it off now.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY && resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN && data != null) {
            // The extra may be absent or of another type, hence the null check before reading the
            // selector type.
            SigninSelectorIntentData viewDataRet = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
            if (viewDataRet != null && viewDataRet.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MAIN_GEMPLUS_VIEW)
                setGemplusUserIdData();
        }
    }

    /**
     * Deselects the shown container, shows the one at index (adding it the first time) and, once
     * the transaction has run, selects it.
     */
    private void selectContainer(int index) {
        GenericContainer nextContainerView = containerViews[index];
        // Choosing the tab that is already shown does nothing, so the container is neither
        // deselected nor reselected.
        if (nextContainerView == activeContainerView)
            return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The old container is told it is deselected before the transaction hides it.
        activeContainerView.onContainerDeselected();
        transaction.hide(activeContainerView);
        if (nextContainerView.isAdded())
            transaction.show(nextContainerView);
        else
            transaction.add(R.id.main_container, nextContainerView);
        // commitNow applies the transaction right away, so the next container is added or shown
        // before onContainerSelected runs.
        transaction.commitNow();

        activeContainerView = nextContainerView;
        activeContainerView.onContainerSelected();
    }

    public void getUserIdData() {
        setGemplusUserIdData();
    }

    /**
     * Opens the screen of a shared link: code is the item's id, type the kind of item.
     */
    public void setProductView(String code, String type) {
        Intent intent;
        int requestCode;
        // Three product types share one intent data class and request code, and only the activity
        // class differs.
        if ("product".equals(type) || "globalproduct".equals(type) || "wholesaleproduct".equals(type)) {
            Class<?> activityClass = "product".equals(type) ? ProductViewActivity.class
                    : "globalproduct".equals(type) ? GlobalProductViewActivity.class : WholesaleProductViewActivity.class;
            intent = new Intent(this, activityClass);
            intent.putExtra("ProductViewData", new ProductViewIntentData(10001, code));
            requestCode = ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY;
        } else if ("mall".equals(type) || "luxury".equals(type)) {
            // Mall and luxury items both use MallProductViewIntentData under the
            // "MallProductViewData" key.
            intent = new Intent(this, "mall".equals(type) ? MallProductViewActivity.class : LuxuryDirectProductViewActivity.class);
            intent.putExtra("MallProductViewData", new MallProductViewIntentData(10011, code));
            requestCode = ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY;
        } else if ("auction".equals(type)) {
            intent = new Intent(this, AuctionProductViewActivity.class);
            intent.putExtra("AuctionProductViewData", new AuctionProductViewIntentData(1011, code));
            requestCode = ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_VIEW_ACTIVITY;
        } else {
            // Any other type, including null, opens nothing. The literal-first equals calls keep a
            // null type from throwing.
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Handles a push link: "102031" hands the login off (getUserIdData); "4" opens the trade chat
     * linkValue from the messenger tab, which a fresh messenger container does on its first
     * selection.
     */
    public void setFcmIntent(String linkType, String linkValue) {
        // linkType must not be null here. onStart only calls this method with a non-empty
        // pushtype.
        if (linkType.equals("102031")) {
            getUserIdData();
        } else if (linkType.equals("4")) {
            // Sent from the message box over this screen: the tab changes when this screen shows.
            if (fragmentManager.isStateSaved()) {
                // A commit or a tab switch is not allowed after the state is saved. Storing the
                // extras again lets the next onStart call this method once the screen is visible.
                getIntent().putExtra("pushtype", linkType).putExtra("pushvalue", linkValue);
                return;
            }
            ((MainApplication) getApplication()).setLaunchVtrViewVtrId(linkValue);
            // The message box, which sends this link, opens over the shop tab: a messenger
            // container made before is replaced by a fresh one, which reads the chat to open.
            GenericContainer messengerContainer = containerViews[MESSENGER_CONTAINER];
            // A container that was never added is kept, because its first selection already
            // creates it fresh. The active container is never replaced here.
            if (messengerContainer.isAdded() && messengerContainer != activeContainerView) {
                fragmentManager.beginTransaction().remove(messengerContainer).commitNow();
                // The replacement reuses the old container's name and icon item, so the tab keeps
                // its title and icon.
                containerViews[MESSENGER_CONTAINER] = MessengerContainer.newInstance(messengerContainer.getContainerViewItem(), this);
            }
            // Selecting item 3 runs the navigation listener, which calls selectContainer(2).
            main_bottom_navigation.setSelectedItemId(MESSENGER_CONTAINER + 1);
        }
    }

    /**
     * Shows or hides a dot on the messenger tab.
     */
    public void showMessengerBadge(boolean isShow) {
        if (isShow) {
            // Only one badge exists at a time. Repeated show calls reuse it, and hide drops it so
            // that the next show creates it again.
            if (main_messenger_badge_view == null) {
                main_messenger_badge_view = new BadgeView(this)
                        .setBadgeNumber(-1)
                        .setGravityOffset(12, 8, true)
                        .bindTarget(main_bottom_navigation.findViewById(MESSENGER_CONTAINER + 1));
            }
        } else if (main_messenger_badge_view != null) {
            main_messenger_badge_view.hide(true);
            main_messenger_badge_view = null;
        }
    }
}
