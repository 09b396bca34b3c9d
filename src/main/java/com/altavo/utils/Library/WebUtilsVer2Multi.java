/*
 * Builds and sends one HTTP request on Android from settings gathered through chained setter
 * calls, then passes the outcome to a caller-supplied listener. request() creates a
 * SimpleUrlConnector, maps the stored flags onto its loading-alert and wait options, and routes
 * its ready, complete, error and custom-dialog callbacks to the CallBackReturnResult given to
 * setOnCallBackReturnResult. The connector's doInBackground hook runs processor(). processor()
 * chooses GET, form POST or multipart POST, adds headers, User-Agent and cookies from
 * WebUtilsCookieSet, and then either saves the body to a file or reads it as text and tags it as a
 * JSON object, a JSON array or neither. The listener must be set before request() runs, because
 * the callbacks and error paths call it without a null check.
 */
package com.altavo.utils.Library;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieSyncManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All request settings live in instance fields, and every configuration method returns this so
 * calls can be chained before request(). clear() runs only from the constructor, so settings
 * persist after a request, and calling request() again on the same instance repeats them.
 */
public class WebUtilsVer2Multi {
    /**
     * Log tag used for every Log.d call in this class.
     */
    private final String DEBUG_LOG = "[WebUtilsVer2Multi]";

    //--------------------------------------------------------------------
    // 에러 및 결과 리스너
    //--------------------------------------------------------------------

    private CallBackReturnResult mCallBackReturnResult = null;
    /**
     * Listener that receives the request's outcome. The same mReturnParameters array the caller
     * supplied comes back in ready and complete, so the caller can tell concurrent requests apart.
     */
    public interface CallBackReturnResult{

        public void isRunning();
        public void ready(String[] parameters);
        /**
         * resutStr is the text body for normal requests, and null after a file download, because
         * processor() sets resultStr to null in that branch.
         */
        public void complete(String[] parameters , String resutStr);
        /**
         * errorCode is 999 for every error raised in this class; connector errors arrive with
         * their own code and a "[SimpleUrlConnector] " prefix on the message.
         */
        public void error(int errorCode , String errorMessage);
        /**
         * Called only when both enableLoadingAlert and enableLoadingAlertCustomOption are set,
         * letting the caller configure and return the dialog the connector shows.
         */
        public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog);
    }

    /**
     * Stores the listener that request() forwards to; calling it again replaces the previous
     * listener.
     */
    public WebUtilsVer2Multi setOnCallBackReturnResult(CallBackReturnResult cb_returnResult) {
        this.mCallBackReturnResult = cb_returnResult;
        return this;
    }

    //--------------------------------------------------------------------
    //  전역변수 및 생성자
    //--------------------------------------------------------------------
    private Context mContext = null;

    /**
     * Held and reset by clear(), but processor() takes cookies only from WebUtilsCookieSet and
     * never reads this field.
     */
    private String mCookieStr = "";
    private String mUserAgentStr = "";
    /**
     * Free text that is only written to the log next to the URL, to identify the request.
     */
    private String mRequestCommentStr = "";
    /**
     * Full request URL; processor() posts error 999 and returns null when it is null or empty. For
     * GET, "?" and the encoded query are appended to it.
     */
    private String mRequestDomainUrlStr = "";
    private String mDownLoadSaveFileName = "";
    private String mDownLoadSaveFilePath = "";
    private String mLoadingAlertComment = "";

    /**
     * Header names and values are matched by index, so mHeadersValue needs at least as many
     * entries as mHeadersKey.
     */
    private String[] mHeadersKey = null;
    private String[] mHeadersValue = null;

    /**
     * Parameter names and values are matched by index. They become a URL-encoded query for GET and
     * form POST, or separate form-data parts for multipart.
     */
    private String[] mParametersKey = null;
    private String[] mParametersValue = null;

    /**
     * Three arrays matched by index: form field name, file name sent to the server, and local path
     * to read the bytes from.
     */
    private String[] mUploadfileParametersKey = null;
    private String[] mUploadfileParametersName = null;
    private String[] mUploadfileParametersFullPath = null;

    /**
     * Passed back unchanged to ready and complete so the caller can match the result to its own
     * context.
     */
    private String[] mReturnParameters = null;

    /**
     * Forced to true inside processor() when multipart is enabled, and that change stays on the
     * instance.
     */
    private boolean isEnableProtocalPost = false;
    private boolean isEnableProtocalCookie = false;
    private boolean isEnablePrintLog = false;
    private boolean isEnablePrintLogDetail = false;
    private boolean isEnableMultiPart = false;
    /**
     * When both download targets are enabled, processor() checks the storage flag first, so the
     * storage behaviour wins.
     */
    private boolean isEnableFileDownloadLocalDataDir = false;
    private boolean isEnableFileDownloadLocalStorageDir = false;
    /**
     * Set by either download enabler; it switches processor() from reading text to writing the
     * body to a file.
     */
    private boolean isEnableFileDownload = false;

    private boolean isEnableLoadingAlert = false;
    private boolean isEnableLoadingAlertCustomOption = false;
    private boolean isEnableLoadingAlertBackKeyCancel = false;

    /**
     * Milliseconds handed to the connector as its finish wait time.
     */
    private int mFinishWaitTimeMiliSecond = 800;
    /**
     * Milliseconds passed to setConnectTimeout. Under HttpURLConnection rules, 0 means no connect
     * timeout.
     */
    private int mConnectWaitTimeOutMiliSecond = 5000;
    private boolean isEnableExitWaitSynchronization = false;

    /**
     * clear() sets mContext to null, so the context must be assigned after it; swapping the two
     * lines would leave the connector with a null context.
     */
    public WebUtilsVer2Multi(Context context) {
        clear();
        this.mContext = context;
    }

    /**
     * Restores every field to its default: empty strings, null arrays, all flags off, an 800 ms
     * finish wait and a 5000 ms connect timeout.
     */
    private void clear() {
        mContext = null;
        mCookieStr = "";
        mUserAgentStr = "";
        mRequestCommentStr = "";
        mRequestDomainUrlStr = "";
        mDownLoadSaveFileName = "";
        mDownLoadSaveFilePath = "";

        mHeadersKey = null;
        mHeadersValue = null;

        mParametersKey = null;
        mParametersValue = null;

        mUploadfileParametersKey = null;
        mUploadfileParametersName = null;
        mUploadfileParametersFullPath = null;

        isEnableProtocalPost = false;
        isEnableProtocalCookie = false;
        isEnablePrintLog = false;
        isEnablePrintLogDetail = false;
        isEnableMultiPart = false;
        isEnableFileDownloadLocalDataDir = false;
        isEnableFileDownloadLocalStorageDir = false;
        isEnableFileDownload = false;
        mLoadingAlertComment = "";


        isEnableLoadingAlert = false;
        isEnableLoadingAlertCustomOption = false;
        isEnableLoadingAlertBackKeyCancel = false;

        isEnableExitWaitSynchronization = false;

        mFinishWaitTimeMiliSecond = 800;
        mConnectWaitTimeOutMiliSecond = 5000;

        mReturnParameters = null;
    }

    //--------------------------------------------------------------------
    //  설정자
    //--------------------------------------------------------------------
    //--------------------------------------------------------------------
    //  설정자[로딩알림창옵션]
    //--------------------------------------------------------------------
    // 로딩알림창 (프로그래스바)사용
    public WebUtilsVer2Multi enableLoadingAlert() {
        this.isEnableLoadingAlert = true;
        return this;
    }

    // 로딩알림창 (프로그래스바)커스텀 UI여부, 사용시 catchLoadingAlertCustomOption 콜백함수에 커스텀UI삽입화면뜸
    public WebUtilsVer2Multi enableLoadingAlertCustomOption() {
        this.isEnableLoadingAlertCustomOption = true;
        return this;
    }

    // 로딩알림창 (프로그래스바)시 백키로 취소 가능 여부
    public WebUtilsVer2Multi enableLoadingAlertBackKeyCancel() {
        // Only applied when the custom-view option is off, because request() applies the back-key
        // option only in the non-custom branch.
        this.isEnableLoadingAlertBackKeyCancel = true;
        return this;
    }
    //--------------------------------------------------------------------
    //  설정자[로깅]
    //--------------------------------------------------------------------
    // 로깅
    public WebUtilsVer2Multi enablePrintLog() {
        this.isEnablePrintLog = true;
        return this;
    }

    // 상세로깅
    public WebUtilsVer2Multi enablePrintLogDetail() {
        // Detail logging also turns on the connector's own logging and logs every callback. Plain
        // logging covers only the processor() summaries.
        this.isEnablePrintLogDetail = true;
        return this;
    }

    //--------------------------------------------------------------------
    //  설정자[프로토콜]
    //--------------------------------------------------------------------
    // 프로토콜 POST
    public WebUtilsVer2Multi enableProtocalPOST() {
        // Form POST sends the same URL-encoded query string that GET would append to the URL,
        // written as the request body.
        this.isEnableProtocalPost = true;
        return this;
    }

    // 프로토콜 세션(쿠키)
    public WebUtilsVer2Multi enableProtocalCookie() {
        // Cookies are read from and stored into the WebUtilsCookieSet singleton's cookie manager
        // for its root domain. If that singleton was not created, processor() only logs a notice.
        this.isEnableProtocalCookie = true;
        return this;
    }

    //--------------------------------------------------------------------
    //  설정자[주요기능]
    //--------------------------------------------------------------------
    // 파일 전송가능 업로드 (멀티파트)
    public WebUtilsVer2Multi enableMultiPartRequest() {
        this.isEnableMultiPart = true;
        return this;
    }

    // 파일 다운로드 (local data임시공간)
    public WebUtilsVer2Multi enableFileDownloadLocalDataDir() {
        // Files go under mDownLoadSaveFilePath. processor() creates that directory with mkdir when
        // it is missing; mkdir creates one level only.
        this.isEnableFileDownload = true;
        this.isEnableFileDownloadLocalDataDir = true;
        return this;
    }

    // 파일 다운로드 (local 저장소)
    public WebUtilsVer2Multi enableFileDownloadLocalStorageDir() {
        // Files are written to mDownLoadSaveFilePath/mDownLoadSaveFileName without creating the
        // directory, so the directory must already exist.
        this.isEnableFileDownload = true;
        this.isEnableFileDownloadLocalStorageDir = true;
        return this;
    }

    //--------------------------------------------------------------------
    //  설정자[종료 대기 동기화]
    //--------------------------------------------------------------------
    public WebUtilsVer2Multi enableExitWaitSynchronization() {
        // Only forwarded to the connector as an option; processor() does not use it.
        this.isEnableExitWaitSynchronization = true;
        return this;
    }

    //--------------------------------------------------------------------
    //  설정자[파라미터]
    //--------------------------------------------------------------------
    // 콜백에 그대로 돌려줄 파라미터
    public WebUtilsVer2Multi addReturnParameters(String... parameters) {
        // Keeps the varargs array itself. A call with no arguments stores an empty array, not
        // null.
        this.mReturnParameters = parameters;
        return this;
    }

    // 저장할 파일명 및 경로
    public WebUtilsVer2Multi addFileDownLoadParameter(String file_name, String file_path) {
        // Both parts are joined with new File(path, name). An existing file with that name is
        // deleted before the download is written.
        this.mDownLoadSaveFileName = file_name;
        this.mDownLoadSaveFilePath = file_path;
        return this;
    }

    // 업로드 할 파일정보
    public WebUtilsVer2Multi addFileUpLoadParameters(String[] key_string, String[] file_name, String[] file_full_path) {
        // Each field ends up referencing the caller's array, so the allocated arrays are discarded
        // and later changes the caller makes to its arrays appear in the request. The name and
        // path arrays need at least as many entries as key_string.
        this.mUploadfileParametersKey = new String[key_string.length];
        this.mUploadfileParametersKey = key_string;

        this.mUploadfileParametersName = new String[file_name.length];
        this.mUploadfileParametersName = file_name;

        this.mUploadfileParametersFullPath = new String[file_full_path.length];
        this.mUploadfileParametersFullPath = file_full_path;
        return this;
    }

    // 헤더정보
    public WebUtilsVer2Multi addHeaders(String[] key, String[] value) {
        // As with uploads, the caller's arrays are stored by reference. Entries with a null or
        // empty key, or a null value, are skipped when headers are applied.
        this.mHeadersKey = new String[key.length];
        this.mHeadersKey = key;

        this.mHeadersValue = new String[value.length];
        this.mHeadersValue = value;
        return this;
    }

    // 파라미터 정보(일반)
    public WebUtilsVer2Multi addParameters(String[] key, String[] value) {
        // Entries with a null or empty key, or a null value, are left out of the query and the
        // multipart body. For example, keys {"a",""} with values {"1","x"} produce the query
        // "a=1".
        this.mParametersKey = new String[key.length];
        this.mParametersKey = key;

        this.mParametersValue = new String[value.length];
        this.mParametersValue = value;
        return this;
    }

    // 유저 에이전트 추가
    public WebUtilsVer2Multi addUserAgent(String... user_agent) {
        // Each call starts again from the system "http.agent" property and appends each argument
        // after a space. For example, addUserAgent("A","B") gives the property value followed by "
        // A B", and a second call discards the first call's additions.
        this.mUserAgentStr = System.getProperty("http.agent");
        for (String userAgent : user_agent) {
            this.mUserAgentStr += " " + userAgent;
        }
        return this;
    }

    //--------------------------------------------------------------------
    //  설정자
    //--------------------------------------------------------------------
    // 로딩알림창에 표시할 내용
    public WebUtilsVer2Multi setLoadingAlertComment(String comment) {
        this.mLoadingAlertComment = comment;
        return this;
    }

    // 요청 코멘트 설정
    public WebUtilsVer2Multi setReqeustCommentStr(String request_comment) {
        this.mRequestCommentStr = request_comment;
        return this;
    }

    // 요청 URL 설정
    public WebUtilsVer2Multi setReqeustUrlStr(String request_url) {
        this.mRequestDomainUrlStr = request_url;
        return this;
    }

    // 쿠키 문자열 설정(사용자정의)
    public WebUtilsVer2Multi setCookieString(String cookie) {
        this.mCookieStr = cookie;
        return this;
    }

    // set user agent(사용자재정의. 기존의 설정 필드값들을 무시하고 초기화)
    public WebUtilsVer2Multi setChangeAllUserAgent(String change_all_userAgent) {
        // Replaces the whole User-Agent string. A later addUserAgent call overwrites this again
        // with the system default plus its own arguments.
        this.mUserAgentStr = change_all_userAgent;
        return this;
    }

    // 작업완료후 기다림창이 있다면 추가로 기다리는 시간
    public WebUtilsVer2Multi setWaitTimeCompletefinish(int times) {
        this.mFinishWaitTimeMiliSecond = times;
        return this;
    }

    // 서버에 연결실패시 기다리는 최대 시간
    public WebUtilsVer2Multi setWaitTimeConnect(int timeOut) {
        this.mConnectWaitTimeOutMiliSecond = timeOut;
        return this;
    }

    //--------------------------------------------------------------------
    //  요청메소드
    //--------------------------------------------------------------------
    public void request() {
        try {
            // A new connector is built on every call, so options set here do not carry over
            // between requests.
            SimpleUrlConnector mSimpleUrl = new SimpleUrlConnector(mContext);

            //로깅설정여부
            if (isEnablePrintLogDetail) {
                Log.d(DEBUG_LOG, "Enable Print Log...");
                mSimpleUrl.setOptionEnablePrintLog();
            }

            //로딩 알림창 설정.
            if (isEnableLoadingAlert) {
                if (isEnablePrintLogDetail) Log.d(DEBUG_LOG, "Enable Loading Alert");
                // The custom view and the default dialog are exclusive: with the custom option on,
                // the back-key cancel setting is ignored.
                if (isEnableLoadingAlertCustomOption) {
                    mSimpleUrl.setOptionEnableDelayAlertCustomView();
                } else {
                    mSimpleUrl.setOptionEnableDelayAlert();
                    if (isEnableLoadingAlertBackKeyCancel) {
                        mSimpleUrl.setOptionEnableDelayAlertBackKeyCancel();
                    }
                }
            }

            //종료 대기 동기화 여부
            if (isEnableExitWaitSynchronization) {
                // Logged even without detail logging, unlike the other option messages.
                Log.d(DEBUG_LOG, "Enable Exit Wait Synchronization...");
                mSimpleUrl.setOptionEnableExitWaitSynchronization();
            }

            // The finish wait and alert text are passed on every request, including their defaults
            // of 800 ms and an empty string.
            mSimpleUrl.setOptionFinishWaitTime(mFinishWaitTimeMiliSecond);
            mSimpleUrl.setOptionLoadingAlertCommentTxt(mLoadingAlertComment);

            mSimpleUrl.setOptionEnableCatchDoInBackground()
                    .setOnCallBackReturnResult(new SimpleUrlConnector.CallBackReturnResult() {

                        @Override
                        public void ready() {
                            if (isEnablePrintLogDetail) Log.d(DEBUG_LOG, "ready");
                            // Receives mReturnParameters as given to addReturnParameters, or null
                            // if that was never called.
                            mCallBackReturnResult.ready(mReturnParameters);
                        }

                        @Override
                        public void complete(String resutStr) {
                            if (isEnablePrintLogDetail)
                                Log.d(DEBUG_LOG, "complete resultStr : " + resutStr);
                            // resutStr is processor()'s body text, or null after a download.
                            mCallBackReturnResult.complete(mReturnParameters, resutStr);
                        }

                        @Override
                        public void error(int errorCode, String errMessage) {
                            if (isEnablePrintLogDetail)
                                Log.d(DEBUG_LOG, "error code : " + errorCode + " , msg : " + errMessage);
                            // Errors from the connector are prefixed so the listener can tell them
                            // apart from this class's own 999 errors.
                            mCallBackReturnResult.error(errorCode, "[SimpleUrlConnector] " + errMessage);
                        }

                        @Override
                        public Object[] doInBackground(String... parameters) {
                            try {
                                if (isEnablePrintLogDetail)
                                    Log.d(DEBUG_LOG, "doInBackground : " + Arrays.toString(parameters));
                                // Returns processor()'s four-element array, or null when the URL
                                // was empty; in that case postError has already queued error 999.
                                return processor();

                            } catch (Exception e) {
                                if (isEnablePrintLogDetail)
                                    Log.d(DEBUG_LOG, "fail doInBackground processor , doInBackground : " + Arrays.toString(parameters));
                                // Any exception from processor() becomes error 999, reported on the
                                // main thread, and null is returned as the background result.
                                postError(999, "fail doInBackground processor , " + e.toString());
                                return null;
                            }
                        }

                        @Override
                        public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                            if (isEnablePrintLogDetail) Log.d(DEBUG_LOG, "catchLoadingAlertCustomOption");
                            // Whatever dialog the listener returns is handed back to the
                            // connector.
                            return mCallBackReturnResult.catchLoadingAlertCustomOption(progressDialog);
                        }

                    }).open(true);
        } catch (Exception e) {
            if(isEnablePrintLogDetail)Log.d(DEBUG_LOG , "exception , "+e.toString());
            mCallBackReturnResult.error(999 , "request exception , "+e.toString());
        }
    }

    // The listener's error callback runs on the main thread, also for errors raised in the background.
    private void postError(final int errorCode, final String errorMessage) {
        // A Handler bound to the main looper queues the call, so it runs after the current
        // main-thread work finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallBackReturnResult.error(errorCode, errorMessage);
            }
        });
    }
    //--------------------------------------------------------------------
    //  1.내부통신 URL Request
    //--------------------------------------------------------------------
    private Object[] processor() throws Exception {
        // resultStr stays empty unless a 200 response is read, so failed statuses return "" and
        // the JSON type ends up null.
        String resultStr = "", responseMessage = "", statusDescription = "", queryStr = "";
        // Collects multipart field values and download details, used only for log output.
        StringBuffer sb = new StringBuffer();

        int responseCode = 0;

        // This check runs before any connection is opened, so nothing is sent for a null or empty
        // URL.
        if (mRequestDomainUrlStr == null || mRequestDomainUrlStr.length() == 0) {
            if (isEnablePrintLog) Log.d(DEBUG_LOG, "올바른 호출 URL을 입력하세요.");

            postError(999, "올바른 호출 URL을 입력하세요.");
            return null;
        }

        HttpURLConnection conn = null;

        // Multipart bodies carry the parameters as form-data parts, so the URL query stays empty
        // and POST is forced.
        if(isEnableMultiPart) {
            isEnableProtocalPost = true;
            queryStr = "";
        }else{
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Only mParametersKey is null-checked; if it is set, mParametersValue must also be set
            // and at least as long.
            if (mParametersKey != null) {
                for (int i = 0; i < mParametersKey.length; i++) {
                    if (mParametersKey[i] != null && mParametersKey[i].length() != 0 && mParametersValue[i] != null) {
                        nameValuePairs.add(new BasicNameValuePair(mParametersKey[i], mParametersValue[i]));
                    }
                    // Logged for every index, including entries that were filtered out above.
                    if (isEnablePrintLogDetail)
                        Log.d(DEBUG_LOG, "parameter [ \"" + mParametersKey[i] + "\" : \"" + mParametersValue[i] + "\" ]");
                }
                // Joins the pairs as "k1=v1&k2=v2", percent-encoding them as UTF-8. If no
                // parameters were set, queryStr stays empty.
                queryStr = URLEncodedUtils.format(nameValuePairs, "utf-8");
            }

            if (isEnablePrintLog || isEnablePrintLogDetail) {
                Log.d(DEBUG_LOG, "[ 호출 URL설명 ] " + mRequestCommentStr);
                Log.d(DEBUG_LOG, "[ 호출 URL ] " + mRequestDomainUrlStr);
                Log.d(DEBUG_LOG, "[ 파라미터 값 ] " + queryStr);
                Log.d(DEBUG_LOG, "[ 요청 타입 ] " + (isEnableProtocalPost ? "POST" : "GET"));
            }
        }


        //프로토콜 정의 :: POST , GET
        if (isEnableProtocalPost) {

            // POST path. Headers, cookie and User-Agent are set first; each branch below then sets
            // method, timeout and body before the response is read.
            URL url = new URL(mRequestDomainUrlStr);

            // 1. 요청할 컨넥션 생성
            if (mRequestDomainUrlStr.startsWith("https://")) {
                // HttpsURLConnection extends HttpURLConnection, so both branches fit the same conn
                // variable.
                conn = (HttpsURLConnection) url.openConnection();
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            // 2 . 헤더정보삽입
            if (mHeadersKey != null) {
                // Custom headers are applied before the cookie and User-Agent below, so a custom
                // "Cookie" or "User-Agent" header is replaced when those are set.
                for (int i = 0; i < mHeadersKey.length; i++) {
                    if (mHeadersKey[i] != null && mHeadersKey[i].length() != 0 && mHeadersValue[i] != null) {
                        conn.setRequestProperty(mHeadersKey[i], mHeadersValue[i]);
                    }
                }
            }

            //세션(쿠키)
            if (isEnableProtocalCookie) {
                // Three outcomes: no singleton, no cookie manager, or a manager whose cookie for
                // the root domain is sent when it is not empty.
                if(WebUtilsCookieSet.getInstance() == null){
                    if (isEnablePrintLog || isEnablePrintLogDetail)Log.d(DEBUG_LOG,"[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야 합니다.");
                } else {
                    if (WebUtilsCookieSet.getInstance().getCookieManager() != null) {
                        //쿠키관리
                        String cookie = "";
                        if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 요청 도메인 : " + WebUtilsCookieSet.getInstance().getRootDomain());

                        if (WebUtilsCookieSet.getInstance().getCookieManager() != null) {
                            cookie = WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain());
                        }

                        if (cookie == null || cookie.length() == 0) {
                            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 생성 된 쿠키값이 없습니다.");

                        } else {
                            conn.setRequestProperty("Cookie", cookie);
                            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] " + cookie);
                        }
                    } else {
                        if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.");
                    }
                }
            } else {
                if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 사용안함 ");
            }

            //USER-AGENT 처리
            if (mUserAgentStr != null && mUserAgentStr.length() != 0) {
                // Only a non-empty string is sent; otherwise the connection's default User-Agent
                // stays.
                conn.setRequestProperty("User-Agent", mUserAgentStr);
            }

            //MultiPart 처리
            if (isEnableMultiPart) {
                // Fixed boundary string. Each part starts with CRLF, "--*****" and CRLF, and the
                // body ends with "--*****--".
                String BOUNDARY = "*****";
                String LINE_FEED = "\r\n";
                String charset = "utf-8";

                // The Content-Type header carries the boundary so the server can split the parts.
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);


                // 3. 요청 타입 설정
                conn.setRequestMethod("POST");

                // 4. 연결 대기 최대시간
                conn.setConnectTimeout(mConnectWaitTimeOutMiliSecond);

                // 5. 결과수신관련
                conn.setDoOutput(true);
                conn.setUseCaches(false);


                // Settings above must come before connect(), because HttpURLConnection rejects
                // request properties once it is connected.
                conn.connect();

                // 6. 요청 파라미터 전송&수신
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

                // 6.1 일반 파라미터 처리
                if (mParametersKey != null && mParametersValue != null) {
                    // Each part writes the disposition header with writeBytes, which keeps only
                    // the low byte of each char. The value itself is encoded as UTF-8 bytes.
                    for (int i = 0; i < mParametersKey.length; i++) {
                        if (mParametersKey[i] != null && mParametersKey[i].length() != 0 && mParametersValue[i] != null) {
                            dos.writeBytes(LINE_FEED);
                            dos.writeBytes("--" + BOUNDARY + LINE_FEED);
                            dos.writeBytes("Content-Disposition: form-data; name=\""+ mParametersKey[i] + "\"");
                            dos.writeBytes(LINE_FEED);
                            dos.writeBytes(LINE_FEED);
                            dos.write(mParametersValue[i].getBytes(charset));

                            // The pair is recorded only for the parameter log below, with a
                            // trailing comma after each entry.
                            sb.append(mParametersKey[i] + ":" + mParametersValue[i] + ",");
                        }
                    }
                }

                if (isEnablePrintLog || isEnablePrintLogDetail) {
                    Log.d(DEBUG_LOG, "[ 호출 URL설명 ] " + mRequestCommentStr);
                    Log.d(DEBUG_LOG, "[ 호출 URL ] " + mRequestDomainUrlStr);
                    Log.d(DEBUG_LOG, "[ 파라미터 값 ] " + sb.toString());
                    Log.d(DEBUG_LOG, "[ 요청 타입 ] POST");

                }

                // 6.2 파일 파라미터 처리
                if (mUploadfileParametersKey != null) {
                    // Indexes the name and path arrays with the key array's indices, so all three
                    // must be at least as long as the keys.
                    for (int i = 0; i < mUploadfileParametersKey.length; i++) {

                        // A file part is written only when key, name and path are all non-empty;
                        // other entries are logged and skipped.
                        if (mUploadfileParametersKey[i] != null && mUploadfileParametersKey[i].length() != 0 &&
                                mUploadfileParametersName[i] != null && mUploadfileParametersName[i].length() != 0 &&
                                mUploadfileParametersFullPath[i] != null && mUploadfileParametersFullPath[i].length() != 0) {

                            if (isEnablePrintLog || isEnablePrintLogDetail)
                                Log.d(DEBUG_LOG, "[ 파일전송 시작 ] name : " + mUploadfileParametersName[i] + " , path : "
                                        + mUploadfileParametersFullPath[i]);

                            // Throws if the path cannot be opened. The exception leaves
                            // processor() and becomes error 999 through doInBackground.
                            FileInputStream fis = new FileInputStream(new File(mUploadfileParametersFullPath[i]));

                            dos.writeBytes(LINE_FEED);
                            dos.writeBytes("--" + BOUNDARY + LINE_FEED);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + mUploadfileParametersKey[i] + "\";filename=\"" + mUploadfileParametersName[i] + "\"");
                            dos.writeBytes(LINE_FEED);
                            dos.writeBytes("Content-Type: application/octet-stream\r\n\r\n");

                            //파일 크기조절
                            int leftBytes = fis.available();
                            int maxBufferSize = 1024;
                            int bufferSize = Math.min(leftBytes, maxBufferSize);
                            // The buffer is sized by the first chunk, and later chunks never
                            // exceed it because available() only shrinks as the file is read.
                            byte[] buffer = new byte[bufferSize];

                            //전송
                            int byteRead = fis.read(buffer, 0, bufferSize);
                            while (byteRead > 0) {
                                // Each wrapper writes straight through to the same connection
                                // output stream as dos, so the chunks follow the part header in
                                // order.
                                DataOutputStream dos_while = new DataOutputStream(conn.getOutputStream());
                                dos_while.write(buffer, 0, bufferSize);

                                leftBytes = fis.available();
                                bufferSize = Math.min(leftBytes, maxBufferSize);

                                byteRead = fis.read(buffer, 0, bufferSize);
                            }

                            fis.close();

                            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[파일전송 완료] ");

                        } else {
                            // Logged even when logging is off.
                            Log.d(DEBUG_LOG, "[ 파일전송 시작 ] 전송할 수 없는 파일입니다. [파일정보] key : " + mUploadfileParametersKey[i] + " , name : " + mUploadfileParametersName[i] + " , path : "
                                    + mUploadfileParametersFullPath[i]);
                        }
                    }
                }

                // The closing boundary follows the last part. The flush pushes the buffered bytes
                // out before the response is requested.
                dos.writeBytes(LINE_FEED);
                dos.writeBytes("--" + BOUNDARY + "--" + LINE_FEED);
                dos.flush();

            } else {

                // 4. 연결 대기 최대시간
                conn.setConnectTimeout(mConnectWaitTimeOutMiliSecond);

                // 5. 결과수신관련
                conn.setUseCaches(false);

                // 3. 요청 타입 설정
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // 6. 요청 파라미터 전송&수신
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // The form body is the same URL-encoded string built above. No Content-Type header
                // is set here, so the connection's default applies.
                dos.writeBytes(queryStr);
                dos.flush();
                dos.close();
            }
        } else {
            URL url = new URL(mRequestDomainUrlStr + "?" + queryStr);

            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 조합 URL ]" + mRequestDomainUrlStr + "?" + queryStr);

            // 1. 요청할 컨넥션 생성
            if (mRequestDomainUrlStr.startsWith("https://")) {
                // GET path: headers, User-Agent, cookie and content type are set before the
                // method. Nothing is written, so the request goes out when the response is read.
                conn = (HttpsURLConnection) url.openConnection();
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            // 2 . 헤더정보삽입
            if (mHeadersKey != null) {
                for (int i = 0; i < mHeadersKey.length; i++) {
                    if (mHeadersKey[i] != null && mHeadersKey[i].length() != 0 && mHeadersValue[i] != null) {
                        conn.setRequestProperty(mHeadersKey[i], mHeadersValue[i]);
                    }
                }
            }

            //USER-AGENT 처리
            if (mUserAgentStr != null && mUserAgentStr.length() != 0) {
                // Set before the cookie block here, while the POST branch sets it after; custom
                // headers are still overwritten by both.
                conn.setRequestProperty("User-Agent", mUserAgentStr);
            }

            //세션(쿠키)
            if (isEnableProtocalCookie) {
                if(WebUtilsCookieSet.getInstance() == null){
                    if (isEnablePrintLog || isEnablePrintLogDetail)Log.d(DEBUG_LOG,"[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야 합니다.");
                } else {
                    if (WebUtilsCookieSet.getInstance().getCookieManager() != null) {
                        //쿠키관리
                        String cookie = "";
                        if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 요청 도메인 : " + WebUtilsCookieSet.getInstance().getRootDomain());

                        if (WebUtilsCookieSet.getInstance().getCookieManager() != null) {
                            cookie = WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain());
                        }

                        if (cookie == null || cookie.length() == 0) {
                            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 생성 된 쿠키값이 없습니다.");

                        } else {
                            conn.setRequestProperty("Cookie", cookie);
                            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] " + cookie);
                        }
                    } else {
                        if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.");
                    }
                }
            } else {
                if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 사용안함 ");
            }

            // 3. 헤더 처리
            conn.setRequestProperty("content-type", "text/plain; charset=utf-8");

            // 4. 연결 대기 최대시간
            conn.setConnectTimeout(mConnectWaitTimeOutMiliSecond);

            // 5. 결과수신관련
            conn.setUseCaches(false);

            // 6. 요청 타입 설정
            conn.setRequestMethod("GET");
        }

        if (conn != null) {

            // Reading the response message makes HttpURLConnection send the request if it has not
            // been sent yet. The second getResponseCode call returns the stored status.
            responseMessage = conn.getResponseMessage();
            responseCode = conn.getResponseCode();
            statusDescription = paringConnectedMessage(responseMessage, String.valueOf(conn.getResponseCode()));

            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 상태 ] " + responseMessage + " , " + responseCode);

            // Only status 200 is read; any other code skips both the download and the text body.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                //다운로드 처리
                if (isEnableFileDownload) {

                    try {

                        // Download details go into sb for logging only; the listener learns
                        // nothing of them beyond the null result.
                        sb.append("\n[다운로드][저장 타입] " + (isEnableFileDownloadLocalDataDir ? "LocalData" : "LocalStorage"));
                        sb.append("\n[다운로드][저장 경로] " + mDownLoadSaveFilePath);
                        sb.append("\n[다운로드][저장 파일명] " + mDownLoadSaveFileName);

                        FileOutputStream fos = null;

                        // The storage target is checked first. It deletes an existing file of the
                        // same name but does not create the directory.
                        if (isEnableFileDownloadLocalStorageDir) {

                            File dir_path = new File(mDownLoadSaveFilePath , mDownLoadSaveFileName);
                            if (dir_path.exists()) dir_path.delete();

                            fos  = new FileOutputStream( dir_path );

                        } else if (isEnableFileDownloadLocalDataDir) {

                            //경로 없을때 생성
                            File dir_path = new File(mDownLoadSaveFilePath);
                            // mkdir creates only the last path element, so a missing parent
                            // directory makes the FileOutputStream below throw.
                            if (!dir_path.exists()) {
                                dir_path.mkdir();
                            }

                            //동일한 이름의 파일존재여부 체크
                            dir_path = new File(mDownLoadSaveFilePath , mDownLoadSaveFileName);
                            if (dir_path.exists()) dir_path.delete();

                            fos = new FileOutputStream(dir_path);
                        }

                        InputStream is = conn.getInputStream();

                        byte[] buffer = new byte[1024];
                        int buffer_size;
                        // Copies the body in chunks of up to 1024 bytes until read reports end of
                        // stream.
                        while((buffer_size = is.read(buffer)) > 0){
                            fos.write(buffer, 0, buffer_size);
                        }

                        fos.close();
                        is.close();
                        sb.append("\n[다운로드][결과] 정상 ");

                    } catch (Exception e) {
                        sb.append("\n[다운로드][결과] 실패 ");
                        sb.append("\n[다운로드][에러] " + e.getMessage() );
                    }

                    if (isEnablePrintLog || isEnablePrintLogDetail) {
                        Log.d(DEBUG_LOG, "[ 호출 결과 ] " + sb.toString());
                    }

                    // Null text makes both JSON parses below throw, so a download always returns a
                    // null JSON type.
                    resultStr = null;
                } else {
                    //세션(쿠키)
                    if (isEnableProtocalCookie) {
                        if (WebUtilsCookieSet.getInstance() == null) {
                            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야합니다.");
                        } else {
                            //쿠키관리
                            String cookie = "";
                            if (WebUtilsCookieSet.getInstance().getCookieManager() != null) {
                                cookie = WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain());
                            }

                            if (cookie != null && cookie.length() != 0) {
                                if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ] 쿠키 정보 : "+cookie);
                            } else {
                                if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ] 추출할 쿠키 정보가 없습니다.");
                            }

                            // The cookie is fetched a second time, and that value decides whether
                            // headers are copied.
                            if (WebUtilsCookieSet.getInstance().getCookieManager() != null) {
                                cookie = WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain());
                            }

                            if (cookie == null || cookie.length() == 0) {

                                Map<String, List<String>> header = conn.getHeaderFields();

                                if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][ HeaderInfo ] " + header.toString());

                                // "set-cookie" is preferred; the "exist-cookie" header is used
                                // only when "set-cookie" is missing.
                                List<String> cookieHeader = header.get("set-cookie");

                                List<String> existCookies = header.get("exist-cookie");

                                if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][ RootDomain ][ " + WebUtilsCookieSet.getInstance().getRootDomain() + " ] ");

                                if (cookieHeader != null) {
                                    if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][ set-cookie ] ");
                                } else if (existCookies != null) {
                                    if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][ exist-cookie ] ");
                                    cookieHeader = existCookies;
                                }

                                if (cookieHeader != null) {
                                    for (String strCookie : cookieHeader) {
                                        if (isEnablePrintLog) Log.d(DEBUG_LOG, strCookie);
                                        // Each header value is stored under the root domain, and
                                        // CookieSyncManager syncs after every entry.
                                        WebUtilsCookieSet.getInstance().getCookieManager().setCookie(WebUtilsCookieSet.getInstance().getRootDomain(), strCookie);
                                        CookieSyncManager.getInstance().sync();
                                    }
                                } else {
                                    if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][unknown-cookie] 쿠키정보가 헤더에 없습니다.");
                                }
                            }

                        }
                    } else {
                        if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 사용안함 ( " + isEnableProtocalCookie + " )");
                    }

                    // readLine drops line breaks, so the body is joined into one line. For
                    // example, "{\n\"a\":1\n}" becomes "{\"a\":1}".
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));

                    resultStr = "";
                    String line;

                    while ((line = br.readLine()) != null) {
                        resultStr += line;
                    }
                    br.close();
                }
            }
            // 연결해제
            conn.disconnect();
        } else {
            statusDescription = "";
            responseCode = 0;
        }

        // JSON detection runs even when logging is off. Only the pretty-printed log lines depend
        // on the flags.
        WebUtils.RETURN_JSON_TYPE returnJsonType = null;
        try {
            if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 결과 ] " + (new JSONObject(resultStr).toString(4)));
            returnJsonType = WebUtils.RETURN_JSON_TYPE.JSONObject;
        } catch (Exception e) {
            try {
                // Reached when the text is not a JSON object. For example, "[1,2]" fails as an
                // object and succeeds as an array.
                if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 결과 ] " + (new JSONArray(resultStr).toString(4)));
                returnJsonType = WebUtils.RETURN_JSON_TYPE.JSONArray;
            } catch (Exception ee) {
                if (isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 결과 ] " + resultStr);
                returnJsonType = null;
            }
        }

        // responseCode is autoboxed to Integer. The caller receives the elements in this order:
        // code, description, text, JSON type.
        return new Object[]{responseCode, statusDescription, resultStr, returnJsonType};
    }

    //--------------------------------------------------------------------
    //  2.응답 상태코드 한글으로 리턴
    //--------------------------------------------------------------------
    private static String paringConnectedMessage(String message, String code) {
        String resultStr = "";

        resultStr += "코드값 : " + code;
        resultStr += "\n메세지 : " + message;
        resultStr += "\n설명 : ";

        if (code.equals("100")) resultStr += "Continue";
        else if (code.equals("101")) resultStr += "Switching Protocols";
        else if (code.equals("200")) resultStr += "정상";
        else if (code.equals("202")) resultStr += "서버가 클라이언트의 명령을 받음";
        else if (code.equals("203")) resultStr += "서버가 클라이언트 요구 중 일부만 전송함";
        else if (code.equals("204"))
            resultStr += "클라이언트 요구를 처리했으나 전송할 데이터가 없음";
        else if (code.equals("205")) resultStr += "Reset Content";
        else if (code.equals("206")) resultStr += "Partial Content";
        else if (code.equals("300")) resultStr += "최근에 옮겨진 데이터를 요청함";
        else if (code.equals("301"))
            resultStr += "요구한 데이터를 변경된 임시 URL에서 찾음";
        else if (code.equals("302")) resultStr += "요구한 데이터가 변경된 URL에 있음";
        else if (code.equals("303"))
            resultStr += "요구한 데이터를 변경하지 않았기 때문에 문제가 있음";
        else if (code.equals("304")) resultStr += "Not modified";
        else if (code.equals("305")) resultStr += "Use Proxy";
        else if (code.equals("400"))
            resultStr += "요청 실패 - 문법상 오류가 있어서 서버가 요청 사항을 이해하지 못함.";
        else if (code.equals("401.1"))
            resultStr += "권한 없음 - 접속 실패, 이 에러는 서버에 로그온 하려는 요청 사항이 서버에 들어있는 권한과 비교했을 시 맞지 않을 경우 발생. 이 경우, 요청한 자원에 접근할 수 있는 권한을 부여받기 위해서 서버 운영자에게 요청해야 함.";
        else if (code.equals("401.2"))
            resultStr += "권한 없음 - 서버 설정으로 인한 접속 실패, 이 에러는 서버에 로그온 하려는 요청사항이 서버에 들어있는 권한과 비교했을 때 맞지 않을 경우 발생. 이것은 일반적으로 적절한 www-authenticate head field를 전송하지 않아서 발생함.";
        else if (code.equals("402.3"))
            resultStr += "권한 없음 - 자원에 대한 ACL에 기인한 권한 없음. 이 에러는 클라이언트가 특정 자원에 접근할 수 없을 때 발생. 이 자원은 페이지가 될 수도 있고, 클라이언트의 주소 입력란에 명기된 파일일 수도 있다. 또한, 클라이언트가 해당 주소로 접속할 때 이용되는 또 다른 파일일 수도 있다. 접근할 전체 주소를 다시 확인해 보고 웹 서버 운영자에게 여러분이 자원에 접근할 권한이 있는지를 확인한다.";
        else if (code.equals("401.4"))
            resultStr += "권한 없음 - 필터에 의한 권한 부여 실패. 이 에러는 웹 서버가 서버에 접속하는 사용자들을 확인하기 위해 설치한 필터 프로그램이 있음을 의미함. 서버에 접속하는데 이용되는 인증 과정이 이런 필터 프로그램에 의해 거부된 것임";
        else if (code.equals("404.5"))
            resultStr += "권한 없음 - ISA PI/CGI 어플리케이션에 의한 권한 부여 실패. 이 에러는 이용하려는 웹 서버의 어드레스에 ISA PI나 CGI 프로그램이 설치되어 있어 사용자의 권한을 검증함. 서버에 접속하는데 이용되는 인증 과정이 이 프로그램에 의해 거부됨.";
        else if (code.equals("402"))
            resultStr += "예약됨";
        else if (code.equals("403.1"))
            resultStr += "수행 접근 금지. 이 에러는 CGI나 ISA-PI, 혹은 수행시키지 못하도록 되어 있는 디렉터리 내의 실행 파일을 수행시키려고 했을 때 발생함.";
        else if (code.equals("403.2"))
            resultStr += "읽기 접근 금지. 이 에러는 브라우저가 접근한 디렉터리에 가용한 디폴트 페이지가 없을 경우에 발생함.";
        else if (code.equals("403.4"))
            resultStr += "SSL 필요. 이 에러는 접근하려는 페이지가 SSL로 보안 유지되고 있는 것일 때 발생.";
        else if (code.equals("403.5"))
            resultStr += "SSL 128이 필요. 이 에러는 접근하려는 페이지가 SSL로 보안 유지되고 있는 것일 때 발생. 브라우저가 128비트의 SSL을 지원하는지를 확인해야 함.";
        else if (code.equals("403.6"))
            resultStr += "IP 주소 거부됨. 이 에러는 서버가 사이트에 접근이 허용되지 않은 IP주소로 사용자가 접근하려 했을 때 발생함.";
        else if (code.equals("403.7"))
            resultStr += "클라이언트 확인 필요. 이 에러는 접근하려는 자원이 서버가 인식하기 위해서 브라우저에게 클라이언트 SSL을 요청하는 경우 발생함. 자원을 이용할 수 있는 사용자임을 입증하는데 사용됨.";
        else if (code.equals("403.8"))
            resultStr += "사이트 접근 거부. 이 에러는 웹 서버가 요청사항을 수행하고 있지 않거나, 해당 사이트에 접근하는 것을 허락하지 않았을 경우에 발생함.";
        else if (code.equals("403.9"))
            resultStr += "연결된 사용자수 과다. 이 에러는 웹 서버가 busy한 상태에 있어서 요청을 수행할 수 없을 경우에 발생함.";
        else if (code.equals("403.10"))
            resultStr += "설정이 확실하지 않음. 이 에러는 웹 서버의 설정 부분에 문제가 있을 경우 발생함.";
        else if (code.equals("403.11"))
            resultStr += "패스워드 변경. 이 에러는 사용자 인증 단계에서 잘못된 패스워드를 입력했을 경우 발생함.";
        else if (code.equals("403.12"))
            resultStr += "Mapper 접근 금지. 이 에러는 클라이언트 인증용 맵(map)이 해당 웹 사이트에 접근하는 것을 거부할 경우에 발생.";
        else if (code.equals("404"))
            resultStr += "해당 문서를 찾을 수 없습니다. url 경로를 확인 해주세요.";
        else if (code.equals("405"))
            resultStr += "메소드 허용 안 됨 - 이 에러는 Request 라인에 명시된 메소드를 수행하기 위한 해당 자원의 이용이 허용되지 않았을 경우에 발생함.";
        else if (code.equals("406"))
            resultStr += "받아들일 수 없음 - 이 에러는 요청 사항에 필요한 자원은 요청 사항으로 전달된 Accept header에 따라 Not Acceptable 내용을 가진 사항이 있을 경우에 발생함.";
        else if (code.equals("407"))
            resultStr += "Proxy 인증이 필요함 - 이 에러는 해당 요청이 수행되도록 proxy 서버에게 인증을 받아야 할 경우에 발생함.";
        else if (code.equals("408"))
            resultStr += "요청 시간이 지남";
        else if (code.equals("409"))
            resultStr += "Conflict";
        else if (code.equals("410"))
            resultStr += "영구적으로 사용할 수 없음.";
        else if (code.equals("411"))
            resultStr += "Length Required";
        else if (code.equals("412"))
            resultStr += "선결조건 실패 - 이 에러는 Request-header filed에 하나 이상에 선결 조건에 대한 값이 서버에서의 테스트 결과 false로 나왔을 경우에 발생";
        else if (code.equals("413"))
            resultStr += "Request entity too large";
        else if (code.equals("414"))
            resultStr += "요청한 URI가 너무 김 - 이 에러는 요청한 URI의 길이가 너무 길어서 서버가 요청 사항의 이행을 거부했을 경우 발생";
        else if (code.equals("415"))
            resultStr += "Unsupported media type";
        else if (code.equals("500"))
            resultStr += "(서버 내부 오류) 웹 서버가 요청사항을 수행 할 수 없습니다. ";
        else if (code.equals("501"))
            resultStr += "적용 안 됨 - 이 에러는 웹 서버가 요청사항을 수행하는데 필요한 기능을 지원하지 않는 경우에 발생";
        else if (code.equals("502"))
            resultStr += "게이트웨이 상태 나쁨 - 이 에러는 게이트웨이 상태가 나쁘거나 서버의 과부하 상태일 때 발생한다.";
        else if (code.equals("503"))
            resultStr += "서비스 불가능 - 이 에러는 서비스가 현재 멈춘 상태 또는 현재 일시적인 과부하 또는 관리 상황일 때 발생될 수 있다.";
        else if (code.equals("504"))
            resultStr += "Gateway timeout";
        else if (code.equals("505"))
            resultStr += "HTTP Version Not Supported";
        else
            resultStr += "알 수 없는 에러";

        // Never null. If message is null, string concatenation prints it as "null".
        return resultStr;
    }
}
