/*
 * Shows the global agreement screen in a single container fragment that needs no intent data.
 * onCreate creates the container with only this activity as listener and adds it to
 * global_agree_view_container. onStart and onStop select and deselect the container, and back
 * presses go to it instead of the default handling.
 */
package com.taldadex.durian.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.taldadex.durian.Containers.GenericContainer;
import com.taldadex.durian.Containers.GlobalAgreeViewContainer;
import com.taldadex.durian.R;

public class GlobalAgreeViewActivity extends BaseActivity implements GlobalAgreeViewContainer.GlobalAgreeViewContainerListener{
    private FragmentManager fragmentManager;
    private GenericContainer activeContainerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_agree_view);

        //init view container
        activeContainerView = GlobalAgreeViewContainer.newInstance(this);

        //attach container
        fragmentManager = getSupportFragmentManager();
        // commit() queues the add; it is executed during super.onStart, before the container is
        // selected.
        fragmentManager.beginTransaction().add(R.id.global_agree_view_container, activeContainerView).commit();
    }

    @Override
    protected void onStart(){
        super.onStart();

        //container selected
        if(activeContainerView != null){
            activeContainerView.onContainerSelected();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();

        //container deselected
        if(activeContainerView != null){
            activeContainerView.onContainerDeselected();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed is not called, so the container decides whether the screen closes.
        if(activeContainerView != null){
            activeContainerView.onBackPressed();
        }
    }
}
