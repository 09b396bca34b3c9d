/*
 * Shows a wallet main header with an update line and a bold, enlarged title, both given as text
 * that is parsed as HTML. The constructor stores the listener, whose interface declares no
 * methods, then inflates the layout and binds the two text views. Each setter checks its view for
 * null before writing.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class InnerViewHeaderWalletMain extends GenericInnerView {

    /**
     * Bound once in initView; they may be null if the layout lacks the matching id, which the
     * setters check for.
     */
    private TextView inner_view_header_wallet_main_update_info_textview, inner_view_header_wallet_main_title_textview;

    private InnerViewHeaderWalletMainListener innerViewHeaderWalletMainListener = null;

    public interface InnerViewHeaderWalletMainListener {
    }

    /**
     * The listener is stored because the field starts null, but its interface has no methods, so
     * nothing here calls it.
     */
    public InnerViewHeaderWalletMain(Context context, InnerViewHeaderWalletMainListener listener) {
        super(context);

        /** initialize */
        if (null == innerViewHeaderWalletMainListener) {
            innerViewHeaderWalletMainListener = listener;
        }

        /** initialize */
        initView();
    }

    @Override
    protected void initView() {
        /** Variable */
        View view;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the returned view is this view and the lookups below search its
        // new children.
        view = inflater.inflate(R.layout.inner_view_header_wallet_main, this, true);

        inner_view_header_wallet_main_update_info_textview = view.findViewById(R.id.inner_view_header_wallet_main_update_info_textview);
        inner_view_header_wallet_main_title_textview = view.findViewById(R.id.inner_view_header_wallet_main_title_textview);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderWalletMain - startView()");
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderWalletMain - stopView()");
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderWalletMain - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderWalletMain - reloadView()");
    }

    /**
     * The text is parsed as HTML, so tags in update are rendered; StringBuilder appends a null
     * update as the four letters null.
     */
    public void setUpdateInfo(String update) {
        /** Variables */
        StringBuilder strBuf = new StringBuilder();
        strBuf.append(update);

        if (null != inner_view_header_wallet_main_update_info_textview) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inner_view_header_wallet_main_update_info_textview.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                inner_view_header_wallet_main_update_info_textview.setText(Html.fromHtml(strBuf.toString()));
            }
        }
    }

    /**
     * Wraps title in big and b tags, so Wallet becomes <big><b>Wallet</b></big> and renders larger
     * and bold; title is not escaped, so its own tags are rendered too.
     */
    public void setTitleInfo(String title) {
        /** Variables */
        StringBuilder strBuf = new StringBuilder();

        strBuf.append("<big><b>");
        strBuf.append(title);
        strBuf.append("</b></big>");

        if (null != inner_view_header_wallet_main_title_textview) {
            // API 24 and later take the mode flag; earlier levels use the one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inner_view_header_wallet_main_title_textview.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                inner_view_header_wallet_main_title_textview.setText(Html.fromHtml(strBuf.toString()));
            }
        }
    }

}
