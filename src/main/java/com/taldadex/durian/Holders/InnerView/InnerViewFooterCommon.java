/*
 * Footer inner view that inflates a fixed layout into itself when it is built. Its lifecycle hooks
 * only log their call, and the listener it stores declares no callbacks.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.view.LayoutInflater;

import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class InnerViewFooterCommon extends GenericInnerView {

    private InnerViewFooterCommonListener innerViewFooterCommonListener = null;

    public InnerViewFooterCommon(Context context, InnerViewFooterCommonListener innerViewFooterCommonListener) {
        super(context);

        this.innerViewFooterCommonListener = innerViewFooterCommonListener;
        // Inflation runs after super() has set mContext, which initView reads to get the inflater,
        // and after this class's field initializers have run.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // so no further addView is needed.
        inflater.inflate(R.layout.inner_view_footer_common, this, true);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewFooterCommon - startView()");
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewFooterCommon - stopView()");
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewFooterCommon - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewFooterCommon - reloadView()");
    }

    public interface InnerViewFooterCommonListener {
    }
}
