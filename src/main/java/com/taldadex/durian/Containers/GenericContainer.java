package com.taldadex.durian.Containers;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 용  도 : 화면 Container 추상 클래스
 *          - 다음의 기능을 수행함.
 *              - ContainerViewItem: 화면 Container 의 정보
 *              - View 의 이름/아이콘을 반환함.
 *              - onBackPressed() : Backkey 입력이 있었음을 method 호출
 *              - onContainerSelected(), onContainerDeselected() : Container 가 선택되었거나, 선택이 해지되었음을 method 호출
 *              - mContext : Application context
 *              - isBackFinish() : Backkey 입력시 Activity 종료를 요청하는지 여부--default : true.
 */
public abstract class GenericContainer extends Fragment
{
    // 이 화면의 정보가 포함된 data
    protected ContainerViewItem containerViewItem;

    // Context
    protected Context mContext;

    // onContainerSelected() 호출 flag
    protected boolean callOnContainerSelectedBeforeOnActivityCreated = false;

    public GenericContainer()
    {
    }

    public ContainerViewItem getContainerViewItem()
    {
        return containerViewItem;
    }

    /**
     * Returns the view id as the name. This and getContainerViewIcon throw NullPointerException if
     * containerViewItem was never set.
     */
    public String getContainerViewName()
    {
        return containerViewItem.getContainerViewId();
    }

    public int getContainerViewIcon()
    {
        return containerViewItem.getContainerViewIcon();
    }

    /**
     * Defaults to true. A subclass may override it to change what the back key does to the
     * activity.
     */
    public boolean isBackFinish()
    {
        return true;
    }

    // abstract methods implemented by each container
    public abstract void onBackPressed();

    public abstract void onContainerSelected();

    public abstract void onContainerDeselected();
}
