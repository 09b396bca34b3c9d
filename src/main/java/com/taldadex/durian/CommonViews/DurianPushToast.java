/*
 * Shows a push message as a custom Toast near the top of the screen. makeText reads the "title"
 * and "body" entries of the push map and renders both as HTML into one of two layouts chosen by
 * type. It then applies the duration and shows the toast. The class keeps no state, and each call
 * builds a new Toast.
 */
package com.taldadex.durian.CommonViews;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.util.DHUtil;
import com.taldadex.durian.R;

import java.util.Map;

public class DurianPushToast {
    /**
     * These carry the same values as Toast.LENGTH_SHORT and Toast.LENGTH_LONG, since duration is
     * passed straight to Toast.setDuration.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    /**
     * Accepted values for type; each selects its own layout, and both layouts expose the same
     * title and message view ids.
     */
    public static final int VTR = 1;
    public static final int AUCTION = 2;

    public static void makeText(Context context, Map<String, String> pushMap, int duration, int type){
        Toast toast = new Toast(context);

        switch (type){
            case VTR:
            {
                String title = pushMap.get("title");
                String content = pushMap.get("body");

                // Inflated with a null root because the view is handed to the Toast rather than
                // attached to an existing hierarchy.
                View toastLayout = LayoutInflater.from(context).inflate(R.layout.durian_push_toast_layout_vtr, null, false);
                TextView titleView = toastLayout.findViewById(R.id.durian_push_toast_container_titleview);
                TextView contentView = toastLayout.findViewById(R.id.durian_push_toast_container_messageview);

                StringBuilder sb = new StringBuilder();
                sb.append(title);

                StringBuilder cntsb = new StringBuilder();
                cntsb.append(content);

                // Level 24 is where fromHtml gained the mode flag; below it the single-argument
                // form is used, and in both cases markup in the push text renders as styled text.
                if(Build.VERSION.SDK_INT >= 24){
                    titleView.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                    contentView.setText(Html.fromHtml(cntsb.toString(), Html.FROM_HTML_MODE_LEGACY));
                }else{
                    titleView.setText(Html.fromHtml(sb.toString()));
                    contentView.setText(Html.fromHtml(cntsb.toString()));
                }

                toast.setView(toastLayout);
                // Anchored to the top with no horizontal shift and a vertical offset from
                // DHUtil.convertDp applied to 10.
                toast.setGravity(Gravity.TOP, 0, DHUtil.convertDp(context, 10f));
            }
                break;
            // Same steps as VTR; only the inflated layout differs.
            case AUCTION:{

                String title = pushMap.get("title");
                String content = pushMap.get("body");

                View toastLayout = LayoutInflater.from(context).inflate(R.layout.durian_push_toast_layout_auction, null, false);
                TextView titleView = toastLayout.findViewById(R.id.durian_push_toast_container_titleview);
                TextView contentView = toastLayout.findViewById(R.id.durian_push_toast_container_messageview);


                StringBuilder sb = new StringBuilder();
                sb.append(title);

                StringBuilder cntsb = new StringBuilder();
                cntsb.append(content);

                if(Build.VERSION.SDK_INT >= 24) {
                    titleView.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                    contentView.setText(Html.fromHtml(cntsb.toString(), Html.FROM_HTML_MODE_LEGACY));
                }else{
                    titleView.setText(Html.fromHtml(sb.toString()));
                    contentView.setText(Html.fromHtml(cntsb.toString()));
                }
                toast.setView(toastLayout);
                toast.setGravity(Gravity.TOP, 0, DHUtil.convertDp(context, 10f));
            }
                break;
        }

        // Duration is set after the switch so it applies whichever layout was chosen.
        toast.setDuration(duration);
        toast.show();

    }
}
