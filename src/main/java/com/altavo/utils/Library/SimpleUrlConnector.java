/*
 * Runs one HTTP request on an AsyncTask and hands the result to a callback on the main thread.
 * Callers chain option setters and then call open. onPreExecute shows an optional loading dialog
 * and calls ready. doInBackground sends the request through WebUtils, or hands the work entirely
 * to the callback. onPostExecute calls complete with the body on HTTP 200 and error otherwise.
 * is_req_run blocks repeat opens while a request is in flight and is cleared only after a delay
 * once the result is delivered.
 */
package com.altavo.utils.Library;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.altavo.utils.Library.WebUtils.REQUEST_COOKIE;
import com.altavo.utils.Library.WebUtils.REQUEST_TYPE;
import com.altavo.utils.Library.WebUtils.RESULT_TYPE;

import java.net.HttpURLConnection;

/**
 * URL Connection Class
 *
 */
public class SimpleUrlConnector extends AsyncTask<String, String, Object[]> {

    private CallBackReturnResult mCallBackReturnResult = null;
    private ProgressDialog progressDialog = null;

    private Context mContext = null;

    private boolean is_option_print_log = false;
    /**
     * True from open until the delayed handler in onPostExecute clears it; open(false) returns
     * without effect in the meantime.
     */
    private boolean is_req_run = false;
    private boolean is_option_enable_loading_alert = false;
    private boolean is_option_enable_loading_alert_custom_option = false;
    private boolean is_option_enable_loading_alert_cancel = false;
    private boolean is_option_enable_protocal_post = false;
    private boolean is_option_enable_protocal_cookie = false;
    private boolean is_option_enable_catch_doinbackground = false;
    /**
     * When set, open blocks its caller until doInBackground finishes.
     */
    private boolean is_option_enable_exit_wait_synchronization = false;

    private String str_option_loading_alert_comment = "";
    /**
     * Parallel arrays of parameter names and values, passed to WebUtils as given.
     */
    private String[] mParameterKey = null;
    private String[] mParameterValue = null;
    private String mUrl = "";

    /**
     * Delay in milliseconds between delivering the result and clearing is_req_run; 800 by default.
     */
    private int mFinishWaitTimeMiliSecond = 800;

    private final String DEBUG_LOG = "[SimpleUrlConnector]";

    public interface CallBackReturnResult {
        public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog); // 로딩 알럿 사전 처리
        public void ready();                             // 전처리
        public Object[] doInBackground(String... params);                             // Background 처리
        public void complete(String result);                             // 완료
        public void error(int error_code, String error_message);                             // 에러
    }

    public SimpleUrlConnector setOnCallBackReturnResult(CallBackReturnResult mCallBackReturnResult) {
        this.mCallBackReturnResult = mCallBackReturnResult;
        return this;
    }

    public SimpleUrlConnector(Context mContext) {
        // clear runs before mContext is assigned, because clear nulls it; its log line stays
        // silent here since the print flag starts false.
        clear();
        this.mContext = mContext;
        Log.d(DEBUG_LOG, "[new SimpleUrlConnector]");
    }

    /**
     * force=true drops the in-flight guard so that this call is not ignored.
     */
    public void open(boolean force) {
        Log.d(DEBUG_LOG, "[open]");
        if (force) is_req_run = false;
        if (is_req_run) return;
        is_req_run = true;

        if(is_option_enable_exit_wait_synchronization){
            try{
                Log.d(DEBUG_LOG, "SimpleUrlConnector Enable Exit Wait Synchronization...");
                // get waits for doInBackground's return value; an interruption or failure while
                // waiting is reported as error 991.
                this.execute().get();
            }catch (Exception e){
                mCallBackReturnResult.error(991, "this.execute().get()");
            }
        }else{
            Log.d(DEBUG_LOG, "SimpleUrlConnector Enable Exit Wait Synchronization...");
            this.execute();
        }

    }
    public boolean isRunning() {
        return is_req_run;
    }


    private void clear() {
        if(is_option_print_log)Log.d(DEBUG_LOG, "[clear]");
        mContext = null;
        is_option_print_log = false;
        is_req_run = false;
        is_option_enable_loading_alert = false;
        is_option_enable_loading_alert_custom_option = false;
        is_option_enable_loading_alert_cancel = false;
        is_option_enable_protocal_post = false;
        is_option_enable_protocal_cookie = false;
        is_option_enable_catch_doinbackground = false;
        str_option_loading_alert_comment = "";
        mParameterKey = null;
        mParameterValue = null;
        mUrl = "";
        mFinishWaitTimeMiliSecond = 800;
        is_option_enable_exit_wait_synchronization = false;
    }

    /**
     * Hands the dialog to the callback's catchLoadingAlertCustomOption, which then decides
     * cancelability and message in place of the other loading options.
     */
    public SimpleUrlConnector setOptionEnableDelayAlertCustomView() {
        is_option_enable_loading_alert = true;
        is_option_enable_loading_alert_custom_option = true;
        return this;
    }

    public SimpleUrlConnector setOptionEnableDelayAlert() {
        is_option_enable_loading_alert = true;
        return this;
    }


    /**
     * Affects only the default dialog; with the custom view option the callback sets cancelability
     * itself.
     */
    public SimpleUrlConnector setOptionEnableDelayAlertBackKeyCancel() {
        is_option_enable_loading_alert_cancel = true;
        return this;
    }

    public SimpleUrlConnector setOptionEnableProtocalPost() {
        is_option_enable_protocal_post = true;
        return this;
    }

    public SimpleUrlConnector setOptionEnableProtocalCookie() {
        is_option_enable_protocal_cookie = true;
        return this;
    }


    public SimpleUrlConnector setOptionEnableCatchDoInBackground() {
        is_option_enable_catch_doinbackground = true;
        return this;
    }

    public SimpleUrlConnector setOptionEnablePrintLog() {
        is_option_print_log = true;
        return this;
    }

    public SimpleUrlConnector setOptionEnableExitWaitSynchronization(){
        is_option_enable_exit_wait_synchronization = true;
        return this;
    }

    public SimpleUrlConnector setOptionLoadingAlertCommentTxt(String txt) {
        str_option_loading_alert_comment = txt;
        return this;
    }

    public SimpleUrlConnector setOptionContentParameterKeyTxtList(String... keys) {
        mParameterKey = new String[keys.length];
        mParameterKey = keys;
        return this;
    }

    public SimpleUrlConnector setOptionContentParameterValueTxtList(String... values) {
        mParameterValue = new String[values.length];
        mParameterValue = values;
        return this;
    }

    public SimpleUrlConnector setOptionContentUrlTxt(String url) {
        mUrl = url;
        return this;
    }

    /**
     * Larger values keep isRunning true for longer after each result.
     */
    public SimpleUrlConnector setOptionFinishWaitTime(int mill_second) {
        mFinishWaitTimeMiliSecond = mill_second;
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(is_option_print_log)Log.d(DEBUG_LOG, "[CustomAsyncTask][onPreExecute]");

        // The dialog is built on the UI thread before the background work starts.
        if (is_option_enable_loading_alert) {
            progressDialog = new ProgressDialog(mContext);

            if (is_option_enable_loading_alert_custom_option) {
                if(is_option_print_log)Log.d(DEBUG_LOG, "[setOptionEnableDelayAlertCustomView]");
                // The callback may return the given dialog, a replacement or null; null skips both
                // showing and dismissing.
                progressDialog = mCallBackReturnResult.catchLoadingAlertCustomOption(progressDialog);
            } else {
                if(is_option_print_log)Log.d(DEBUG_LOG, "[setOptionEnableDelayAlert]");
                progressDialog.setCancelable(is_option_enable_loading_alert_cancel);
                // With the default empty comment, the dialog shows no message.
                if(str_option_loading_alert_comment != null && str_option_loading_alert_comment.length() != 0)progressDialog.setMessage(str_option_loading_alert_comment);
            }

            if (progressDialog != null) {
                if(is_option_print_log)Log.d(DEBUG_LOG, "[progressDialog] show");
                progressDialog.show();
            }
        }

        try{
            if(is_option_print_log)Log.d(DEBUG_LOG, "[CustomAsyncTask][ready]");
            // An exception from ready is reported as error 999, but the task still goes on to
            // doInBackground.
            mCallBackReturnResult.ready();
        }catch(Exception e){
            if(is_option_print_log)Log.d(DEBUG_LOG, "[CustomAsyncTask][ready][Exception] " + e.toString());
            mCallBackReturnResult.error(999, "onPreExecute fail ready : " + e.toString());
        }
    }

    @Override
    protected Object[] doInBackground(String... param) {

        // In this mode the callback's array reaches onPostExecute unchanged, so it must use the
        // RESULT_TYPE slots, with an Integer code of 200, to reach complete.
        if (is_option_enable_catch_doinbackground) {
            if(is_option_print_log)Log.d(DEBUG_LOG, "[CustomAsyncTask][doInBackground][catch]");
            return mCallBackReturnResult.doInBackground(param);
        } else {
            if(is_option_print_log)Log.d(DEBUG_LOG, "[CustomAsyncTask][doInBackground]");
        }

        // ready..

        REQUEST_TYPE reqType = REQUEST_TYPE.GET;
        // GET with cookies off unless the POST or cookie option was set.
        REQUEST_COOKIE reqCookie = REQUEST_COOKIE.DISABLE;

        Object[] result = null;

        try {
            if (is_option_enable_protocal_post) {
                if(is_option_print_log)Log.d(DEBUG_LOG, "[REQUEST_TYPE] POST");
                reqType = REQUEST_TYPE.POST;
            } else {
                if(is_option_print_log)Log.d(DEBUG_LOG, "[REQUEST_TYPE] GET");
            }

            if (is_option_enable_protocal_cookie) {
                if(is_option_print_log)Log.d(DEBUG_LOG, "[REQUEST_COOKIE] ENABLE");
                reqCookie = REQUEST_COOKIE.ENABLE;
            } else {
                if(is_option_print_log)Log.d(DEBUG_LOG, "[REQUEST_COOKIE] DISENABLE");
            }

            result = WebUtils.requestProcessLogin(
                    "",
                    mUrl,
                    mParameterKey,
                    mParameterValue,
                    reqType,
                    reqCookie,
                    null,
                    null
            );
        }catch(Exception e){
            e.printStackTrace();
            if(is_option_print_log)Log.d(DEBUG_LOG, "[doInBackground][Exception] " + e.toString());
            // This error is posted to the main thread. The null result that follows makes
            // onPostExecute report error 999 a second time.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallBackReturnResult.error(999, "doInBackground fail process, check !!" );
                }
            });
        }

        // Null here when the request threw.
        return result;
    }

    @Override
    protected void onPostExecute(Object[] mObjectArrayResult) {
        super.onPostExecute(mObjectArrayResult);

        if(is_option_print_log)Log.d(DEBUG_LOG, "[CustomAsyncTask][onPostExecute] init.. " );

        // complete..
        try {
            // Success needs a non-null array whose CODE slot is an Integer equal to
            // HttpURLConnection.HTTP_OK (200); any other code, e.g. 404, or a null result goes to
            // error 999.
            if (mObjectArrayResult != null && (Integer) mObjectArrayResult[RESULT_TYPE.CODE.GET()] == HttpURLConnection.HTTP_OK) {
                if(is_option_print_log)Log.d(DEBUG_LOG, "[CustomAsyncTask][onPostExecute] return : " + (String) mObjectArrayResult[RESULT_TYPE.CONTENTS.GET()]);
                mCallBackReturnResult.complete((String) mObjectArrayResult[RESULT_TYPE.CONTENTS.GET()]);
            } else {
                mCallBackReturnResult.error(999, "onPostExecute return complete null" );
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(is_option_print_log)Log.d(DEBUG_LOG, "[onPostExecute][error]");
            // Reached when a slot holds the wrong type; the error is then reported with the
            // array's own CODE and MESSAGE slots.
            mCallBackReturnResult.error((Integer) mObjectArrayResult[RESULT_TYPE.CODE.GET()], (String) mObjectArrayResult[RESULT_TYPE.MESSAGE.GET()]);
        }

        // This Handler is created in onPostExecute, which runs on the main thread, so it binds to
        // the main looper. is_req_run is therefore cleared on the UI thread
        // mFinishWaitTimeMiliSecond after complete or error, e.g. 800 ms later.
        new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(is_option_print_log)Log.d(DEBUG_LOG, "[handleMessage][complete]");
                is_req_run = false;
            }
        }.sendEmptyMessageDelayed(0, mFinishWaitTimeMiliSecond);


        // Dismissed after the callback has run, so complete and error still see the dialog
        // showing.
        if(is_option_enable_loading_alert){
            if(progressDialog != null){
                if(is_option_print_log)Log.d(DEBUG_LOG, "[progressDialog] dismiss");
                progressDialog.dismiss();
            }
        }

    }


}
