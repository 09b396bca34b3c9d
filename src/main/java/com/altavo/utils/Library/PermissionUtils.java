/*
 * Runs Android runtime-permission checks for one Activity and reports the outcome through a
 * complete/refuse callback. A shared instance is set by create and fetched by builder, and callers
 * chain addPermissionList and options before calling request. request asks the system only for
 * permissions not yet granted. The host Activity must forward its onRequestPermissionsResult and
 * call onResumeRequest from onResume, because system results and returns from the settings screens
 * arrive there. After the runtime permissions are granted, the draw-over-other-apps (overlay)
 * permission can be checked as a final step.
 */
package com.altavo.utils.Library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Code passed to requestPermissions; onRequestPermissionsResult reacts only to this value, so
     * the two must stay in step.
     */
    private final static int REQUEST_CODE_FOR_PERMISSION_START = 100;
    /**
     * Request codes for the overlay and app-details settings screens; the return from those
     * screens is picked up by onResumeRequest, not by these codes.
     */
    private final static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 12351;
    private final static int REQUEST_PERMISSION_SETTINGS = 200;

    private final static String debug_tag = "[PermissionUtils]";
    /**
     * Shared instance; it stays null until create is called, so builder returns null before that.
     */
    private static PermissionUtils instance = null;
    private CallBackReturnResult mCallBackReturnResult = null;

    private Context mContext = null;
    private String[] mPermissions = null;
    private boolean is_chk_permission_allow_systemAlertWindow = false;
    private boolean is_enable_reConfirm_alert = true;
    private boolean is_enable_print_log = false;
    /**
     * Set when the user is sent to a settings screen; onResumeRequest consumes it to re-run
     * request once on return.
     */
    private boolean is_show_re_confirm_alert = false;

    public interface CallBackReturnResult {
        public void complete();                             // 완료
        public void refuse();                             // 거부
    }

    public PermissionUtils setOnCallBackReturnResult(CallBackReturnResult mCallBackReturnResult) {
        this.mCallBackReturnResult = mCallBackReturnResult;
        return this;
    }

    /**
     * Replaces the shared instance, resetting the old one's flags first; the new instance starts
     * with no permission list and no callback.
     */
    public static void create(Context mContext) {
        if(instance != null){
            instance.clear();
        }
        instance = new PermissionUtils(mContext);
    }

    public static PermissionUtils builder() {
        return instance;
    }

    private void clear(){
        is_chk_permission_allow_systemAlertWindow = false;
        is_show_re_confirm_alert = false;
        is_enable_reConfirm_alert = true;
        is_enable_print_log = false;
    }

    /**
     * The context is cast to Activity throughout, so it must be an Activity.
     */
    public PermissionUtils(Context context) {
        mContext = context;
    }

    /**
     * Replaces any earlier list rather than appending to it.
     */
    public PermissionUtils addPermissionList(String... permissions) {
        mPermissions = new String[permissions.length];
        mPermissions = permissions;
        return this;
    }

    /**
     * With this set, a denial calls refuse directly instead of showing the go-to-settings dialog.
     */
    public PermissionUtils disableAutoReConfirmAlert() {
        is_enable_reConfirm_alert = false;
        return this;
    }

    public PermissionUtils enablePrintLog() {
        is_enable_print_log = true;
        return this;
    }

    public PermissionUtils enablePermissionSystemAlertWindow() {
        is_chk_permission_allow_systemAlertWindow = true;
        return this;
    }

    /**
     * Does nothing, and fires no callback, when the list is null or empty. If every permission is
     * already granted, it goes straight to the overlay check or complete; otherwise the system
     * prompt is shown and the flow continues in onRequestPermissionsResult.
     */
    public void request() {
        Log.d(debug_tag, ".... request ");

        if (mPermissions != null && mPermissions.length != 0) {
            if(!requestPermission(REQUEST_CODE_FOR_PERMISSION_START))return;
            if(is_chk_permission_allow_systemAlertWindow){
                chkPermissionSystemAlertWindow();
            }else{
                mCallBackReturnResult.complete();
            }
        }
    }

    /**
     * Call from the Activity's onResume. Clearing the flag before request keeps a later resume
     * from repeating it, and request re-checks everything, so permissions granted in settings skip
     * the system prompt.
     */
    public void onResumeRequest() {
        if (is_show_re_confirm_alert) {
            Log.d(debug_tag, ".... re call ");
            is_show_re_confirm_alert = false;
            request();
        }
    }

    /**
     * Returns true when nothing is left to ask for; false means a system request is now pending
     * under request_code.
     */
    private boolean requestPermission(int request_code){
        String[] permissions = getRequriedPermission(mPermissions);

        if (!(permissions.length > 0)) {
            return true;
        } else {
            permissions = shouldShowRequestPermissionRationale(permissions);

            ActivityCompat.requestPermissions((Activity) mContext, permissions, request_code);
            return false;
        }
    }

    /**
     * Keeps the order and drops granted entries, e.g. [CAMERA, RECORD_AUDIO] with CAMERA granted
     * yields [RECORD_AUDIO].
     */
    private String[] getRequriedPermission(String[] permissions) {
        List<String> required_list = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission((Activity) mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                if(is_enable_print_log) Log.d(debug_tag, "getRequriedPermission");
                required_list.add(permission);
            }
        }

        return required_list.toArray(new String[required_list.size()]);
    }

    /**
     * Only logs when a rationale would be due; the array comes back unchanged.
     */
    private String[] shouldShowRequestPermissionRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permission)) {
                if(is_enable_print_log)Log.d(debug_tag, "shouldShowRequestPermissionRationale");
            }
        }
        return permissions;
    }

    /**
     * Handles only REQUEST_CODE_FOR_PERMISSION_START; other codes fall through with no callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_FOR_PERMISSION_START:
                if(is_enable_print_log)Log.d(debug_tag, "[requestPermission] onRequestPermissions : " + grantResults);

                // An empty result array, which the system reports when the request was
                // interrupted, leads to no callback at all.
                if (grantResults.length > 0) {
                    boolean permission_granted = true;

                    // A single denial fails the whole set; for [GRANTED, DENIED] the loop stops at
                    // the second entry.
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            permission_granted = false;
                            break;
                        }
                    }

                    if (permission_granted) {
                        if(is_enable_print_log)Log.d(debug_tag, "[requestPermission] success ");
                        if(is_chk_permission_allow_systemAlertWindow){
                            chkPermissionSystemAlertWindow();
                        }else{
                            mCallBackReturnResult.complete();
                        }
                    } else {
                        if(is_enable_print_log)Log.d(debug_tag, "[requestPermission] fail ");

                        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                        // Non-cancelable, so the user must choose between opening settings and
                        // closing, which calls refuse.
                        dialog.setMessage("앱 설정 화면에서 앱 권한을 모두 허용해 주셔야 서비스 이용이 가능합니다.")
                                .setCancelable(false)
                                .setPositiveButton("설정하기",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // Set before leaving so that onResumeRequest re-runs
                                                // request when the user comes back from the app
                                                // details screen.
                                                is_show_re_confirm_alert = true;
                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.fromParts("package", (mContext.getPackageName()), null));
                                                ((Activity) mContext).startActivityForResult(intent, REQUEST_PERMISSION_SETTINGS);
                                            }
                                        }).setNegativeButton("닫기",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mCallBackReturnResult.refuse();
                                    }
                                });

                        if (is_enable_reConfirm_alert) {
                            if(is_enable_print_log)Log.d(debug_tag, "[requestPermission] reConfirm ");
                            dialog.create().show();
                        } else {
                            mCallBackReturnResult.refuse();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Below API 23 (M) the overlay permission needs no runtime grant, so complete is called
     * directly.
     */
    private void chkPermissionSystemAlertWindow(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!android.provider.Settings.canDrawOverlays(mContext)){
                AlertDialog.Builder overlay_dialog = new AlertDialog.Builder(mContext);
                overlay_dialog.setMessage("OVERLAY 권한 설정이 필요합니다. 계속하시겠습니까?")
                        .setCancelable(false)
                        .setPositiveButton("설정하기",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On return, onResumeRequest re-runs request, which
                                        // re-checks the runtime permissions before reaching this
                                        // overlay check again.
                                        is_show_re_confirm_alert = true;
                                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
                                        ((Activity) mContext).startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
                                    }
                                }).setNegativeButton("닫기",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCallBackReturnResult.refuse();
                            }
                        }).show();
            }else{
                mCallBackReturnResult.complete();
            }
        } else {
            mCallBackReturnResult.complete();
        }
    }



}
