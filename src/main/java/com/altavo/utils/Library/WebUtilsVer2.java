/*
 * Builds one HTTP request through chained setters and hands it to a connector kept in a static
 * field of WebUtilsVer2Bundle, then reports the outcome through the CallBackReturnResult listener.
 * request() checks that shared connector and replaces it with a new SimpleUrlConnector configured
 * from this object's flags. The connector's doInBackground hook calls processor(). processor()
 * sends a GET, a form POST or a multipart POST, and can attach and store cookies through
 * WebUtilsCookieSet. It then either saves the body to a file or reads it as text, and tags the
 * text as a JSON object, a JSON array or neither. The listener must be set before request(),
 * because every outcome is delivered through it, early failures included.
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

public class WebUtilsVer2 {
	/**
	 * Tag passed to every Log.d call in this class.
	 */
	private final String DEBUG_LOG = "[WebUtilsVer2]";
	
	private Context mContext = null;
	private String[] mHeadersKey;
	private String[] mHeadersValue;	
	private String[] mParametersKey;
	private String[] mParametersValue;
	/**
	 * Set by enableProtocalPOST, and also forced on by processor() for multipart requests. clear()
	 * runs only from the constructor, so once forced, the flag stays on for later requests from
	 * the same instance.
	 */
	private boolean isEnableProtocalPost 			= false;
	private boolean isEnableProtocalCookie 			= false;
	/**
	 * Most request and result logs check this flag or the detail flag. The force-run notice and
	 * the raw cookie lines check this one alone.
	 */
	private boolean isEnablePrintLog				= false;		// Critical Log
	/**
	 * Gates the per-step trace in request() and its callbacks, and also switches on the
	 * connector's own log option.
	 */
	private boolean isEnablePrintLogDetail			= false;		// Detail Log
	private boolean isEnableMultiPart				= false;
	private boolean isEnableFileDownloadLocalDataDir	= false;
	private boolean isEnableFileDownloadLocalStorageDir	= false;
	/**
	 * Turned on together with a directory flag by the two download enable methods. When set, a 200
	 * response body is written to a file and the returned text is null.
	 */
	private boolean isEnableFileDownload				= false;
	private boolean isEnableLoadingAlert				= false;
	private boolean isEnableLoadingAlertCustomOption	= false;
	private boolean isEnableLoadingAlertBackKeyCancel	= false;
	/**
	 * When true, request() replaces a connector that is still running instead of reporting
	 * isRunning, and the same value is passed to open().
	 */
	private boolean isEnableForceExcuteRun				= false;
	private boolean isEnableExitWaitSynchronization		= false;
	private String 	mLoadingAlertComment			= "";
	private String	mUserAgentStr					= "";
	private String 	mCookieStr						= "";
	private String  mDownLoadSaveFileName			= "";			// 다운로드 저장(파일명)
	private String 	mDownLoadSaveFilePath			= "";			// 다운로드 저장(실제 경로)
	private String 	mRequestCommentStr				= "";
	private String 	mRequestDomainUrlStr			= "";
	/**
	 * Forwarded to the connector through setOptionFinishWaitTime. The default is 800 ms, restored
	 * by clear().
	 */
	private int		mFinishWaitTimeMiliSecond		= 800;
	/**
	 * Applied with setConnectTimeout on both the GET and POST paths. The default is 5000 ms.
	 */
	private int		mConnectWaitTimeOutMiliSecond	= 5000;
	
	/**
	 * Three parallel arrays. Entry i of each describes one upload part: the form field key, the
	 * file name sent to the server and the local path. Only the multipart branch of processor()
	 * reads them.
	 */
	private String[] mUploadfileParametersKey		= null;
	private String[] mUploadfileParametersName		= null;
	private String[] mUploadfileParametersFullPath	= null;
	
	/* Call Back */
	private CallBackReturnResult mCallBackReturnResult	= null;
	/**
	 * Receives request outcomes. ready and complete get the addReturnParameters array unchanged.
	 * error gets 999 for failures raised in this class and the connector's own code otherwise.
	 * isRunning is called instead of starting when another request is in flight.
	 */
	public interface CallBackReturnResult{
		/**
		 * Relayed unchanged from the connector's hook of the same name; the dialog returned here
		 * goes back to the connector.
		 */
		public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog mProgressDialog);
		public void complete(String[] callBackParameters, String resultData);
		public void ready(String[] callBackParameters);
		public void isRunning();
		public void error(int code, String errmsg);
	}

	/* Return */
	private String[] mReturnParameters				= null;
	
	/**
	 * clear() runs first because it resets mContext to null; assigning the context afterwards
	 * keeps it.
	 */
	public WebUtilsVer2(Context context){
		clear();
		mContext = context;
	}
	
	/**
	 * Must be called before request(), since request(), its callbacks and postError all call this
	 * listener without a null check.
	 */
	public WebUtilsVer2 setOnCallBackReturnResult(CallBackReturnResult catchCallBackObj){
		mCallBackReturnResult = catchCallBackObj;
		return this;
	}
	
	/**
	 * Restores every option to its field default. It nulls mContext too, so the constructor sets
	 * the context after calling it.
	 */
	private void clear(){
		mContext										= null;
		mUserAgentStr									= "";
		mCookieStr										= "";
		mRequestCommentStr								= "";
		mRequestDomainUrlStr							= "";
		mDownLoadSaveFileName							= "";
		mDownLoadSaveFilePath							= "";
		mHeadersKey				 						= null;
		mHeadersValue									= null;
		mParametersKey				 					= null;
		mParametersValue								= null;
		mUploadfileParametersKey						= null;
		mUploadfileParametersName						= null;
		mUploadfileParametersFullPath					= null;
		isEnableProtocalPost							= false;
		isEnableProtocalCookie							= false;
		isEnablePrintLog								= false;		// Critical Log
		isEnablePrintLogDetail							= false;		// Detail Log
		isEnableMultiPart								= false;
		isEnableFileDownloadLocalDataDir				= false;
		isEnableFileDownloadLocalStorageDir				= false;
		isEnableFileDownload							= false;
		mLoadingAlertComment							= "";
		isEnableLoadingAlert							= false;
		isEnableLoadingAlertCustomOption				= false;
		isEnableLoadingAlertBackKeyCancel				= false;
		isEnableForceExcuteRun							= false;
		isEnableExitWaitSynchronization					= false;
		mFinishWaitTimeMiliSecond						= 800;
		mConnectWaitTimeOutMiliSecond					= 5000;
		mReturnParameters								= null;
	}
	
	// ************************** 외부 환경설정 처리 **************************
	public WebUtilsVer2  enableLoadingAlert() { isEnableLoadingAlert = true; return this; }
	/**
	 * Takes precedence over the back-key option: request() forwards the back-key cancel only when
	 * this custom option is off.
	 */
	public WebUtilsVer2  enableLoadingAlertCustomOption() { isEnableLoadingAlertCustomOption = true; return this; }
	public WebUtilsVer2  enableLoadingAlertBackKeyCancel() { isEnableLoadingAlertBackKeyCancel = true; return this; }
	public WebUtilsVer2  enablePrintLog() { isEnablePrintLog = true; return this; }
	public WebUtilsVer2  enablePrintLogDetail() { isEnablePrintLogDetail = true; return this; }
	public WebUtilsVer2  enableProtocalPOST() { isEnableProtocalPost = true; return this; }
	public WebUtilsVer2  enableProtocalCookie() { isEnableProtocalCookie = true; return this; }
	public WebUtilsVer2  enableMultiPartRequest() { isEnableMultiPart = true; return this; }
	/**
	 * Both download methods turn on isEnableFileDownload. If both are called, processor() checks
	 * the storage-directory flag first, and that branch wins.
	 */
	public WebUtilsVer2  enableFileDownloadLocalDataDir() { isEnableFileDownload = true; isEnableFileDownloadLocalDataDir = true; return this; }
	public WebUtilsVer2  enableFileDownloadLocalStorageDir() { isEnableFileDownload = true; isEnableFileDownloadLocalStorageDir = true; return this; }
	public WebUtilsVer2  enableForceExcuteIsRunning() { isEnableForceExcuteRun = true; return this; }
	/**
	 * Forwards setOptionEnableExitWaitSynchronization to the connector. Unlike the other options,
	 * its log line in request() is written whatever the log flags are.
	 */
	public WebUtilsVer2 	 enableExitWaitSynchronization() { isEnableExitWaitSynchronization = true; return this; }
	// ************************** 요청 파라미터 전송 **************************
	public WebUtilsVer2 	addReturnParameters(String ... returnParameters){ mReturnParameters = returnParameters; return this;}
	
	/*
	 * addFileDownLoadParameter(String fileName, String downLoadSavefilePath)
	 * fileName : 디렉토리가 아닌 파일명을 입력합니다. 예) 최신.apk
	 * downLoadSavefilePath : 파일이 다운로드 될 실제 저장 경로를 입력합니다. 예) /sdcard/abc
	*/
	public WebUtilsVer2 	addFileDownLoadParameter(String fileName, String downLoadSavefilePath){
		// The two values are joined with new File(path, name), so path /sdcard/abc and name x.apk
		// save to /sdcard/abc/x.apk.
		mDownLoadSaveFileName = fileName;
		mDownLoadSaveFilePath = downLoadSavefilePath;
		 return this; 
	}
	
	/**
	 * The caller's arrays are kept by reference, so later changes to them affect the request.
	 * names and fullPaths are indexed by the keys' positions and need at least as many entries as
	 * keys.
	 */
	public WebUtilsVer2 	addFileUpLoadParameters(String[] keys, String[] names, String[] fullPaths){ 
		mUploadfileParametersKey = new String[keys.length];
		mUploadfileParametersKey = keys;
		
		mUploadfileParametersName = new String[names.length];
		mUploadfileParametersName = names;
		
		mUploadfileParametersFullPath = new String[fullPaths.length];
		mUploadfileParametersFullPath = fullPaths;
		return this; 
	}	
	/**
	 * Key i is paired with value i, so values must be at least as long as keys. When the headers
	 * are applied, entries with a null or empty key, or a null value, are skipped.
	 */
	public WebUtilsVer2 	addHeaders(String[] keys, String[] values){ 
		mHeadersKey = new String[keys.length];
		mHeadersKey = keys;
		
		mHeadersValue = new String[values.length];
		mHeadersValue = values;
		return this; 
	}
	/**
	 * Same pairing rule as addHeaders. In a plain GET or POST, a pair with a null key or value is
	 * left out of the query. In a multipart request, an empty key is also skipped.
	 */
	public WebUtilsVer2 	addParameters(String[] keys, String[] values){ 
		mParametersKey = new String[keys.length];
		mParametersKey = keys;
		
		mParametersValue = new String[values.length];
		mParametersValue = values;
		return this; 
	}
	
	// ************************** 추가적인 환경변수 **************************
	public WebUtilsVer2 	addUserAgent(String ... values){ 
		// Starts over from the platform's default agent on each call and appends each value after
		// a space, so values "A" and "B" give the default plus " A B". setChangeAllUserAgent
		// replaces the whole string instead.
		mUserAgentStr 	= System.getProperty("http.agent");
		for(String value : values){
			mUserAgentStr += " " + value;
		}
		return this; 
	}
	public WebUtilsVer2 	setLoadingAlertComment(String alertComment){ mLoadingAlertComment = alertComment; return this; }
	/**
	 * Used only as a label in the request logs.
	 */
	public WebUtilsVer2 	setReqeustCommentStr(String requestCommentStr){ mRequestCommentStr = requestCommentStr; return this; }
	public WebUtilsVer2 	setReqeustUrlStr(String requestDomainUrlStr){ mRequestDomainUrlStr = requestDomainUrlStr; return this; }
	public WebUtilsVer2 	setCookieString(String cookieString){ mCookieStr = cookieString; return this; }
	public WebUtilsVer2 	setChangeAllUserAgent(String userAgentString){ mUserAgentStr = userAgentString; return this; }
	public WebUtilsVer2 	setWaitTimeCompletefinish(int milisecond){ mFinishWaitTimeMiliSecond = milisecond; return this; }
	public WebUtilsVer2 	setWaitTimeConnect(int milisecond){ mConnectWaitTimeOutMiliSecond = milisecond; return this; }
	
	// 요청 URL 처리
	public void request(){
		// Any exception while checking, configuring or opening the connector is reported as error
		// 999 rather than thrown to the caller.
		try{
			if(WebUtilsVer2Bundle.mSimpleUrlConnector != null){
				// The connector lives in a static field, so this check spans every WebUtilsVer2
				// instance: only one request runs at a time unless force-run is enabled.
				if(WebUtilsVer2Bundle.mSimpleUrlConnector.isRunning()){
					if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "isRunning ... ");
					if(!isEnableForceExcuteRun){
						mCallBackReturnResult.isRunning();
						return;
					}else{
						if(isEnablePrintLog) Log.d(DEBUG_LOG, "Enable Force Excute Run ... ");
					}
				}			
			}
			// UI 처리담당
			WebUtilsVer2Bundle.mSimpleUrlConnector = new SimpleUrlConnector(mContext);
			if(isEnablePrintLogDetail){
				Log.d(DEBUG_LOG, "Enable Print Log...");
				WebUtilsVer2Bundle.mSimpleUrlConnector.setOptionEnablePrintLog();
			}
			// Without enableLoadingAlert, neither the custom-view nor the back-key option reaches
			// the connector.
			if(isEnableLoadingAlert){
				if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "Enable Loading Alert");
				// The custom view and the default alert are exclusive; the back-key cancel option
				// applies only to the default alert.
				if(isEnableLoadingAlertCustomOption){
					WebUtilsVer2Bundle.mSimpleUrlConnector.setOptionEnableDelayAlertCustomView();
				}else{
					WebUtilsVer2Bundle.mSimpleUrlConnector.setOptionEnableDelayAlert();
					if(isEnableLoadingAlertBackKeyCancel)
						WebUtilsVer2Bundle.mSimpleUrlConnector.setOptionEnableDelayAlertBackKeyCancel();
				}
			}
			if(isEnableExitWaitSynchronization){
				Log.d(DEBUG_LOG, "Enable Exit Wait Synchronization...");
				WebUtilsVer2Bundle.mSimpleUrlConnector.setOptionEnableExitWaitSynchronization();
			}

			// The finish wait time and the alert text are forwarded every time, even with the
			// loading alert off.
			WebUtilsVer2Bundle.mSimpleUrlConnector.setOptionFinishWaitTime(mFinishWaitTimeMiliSecond);
			WebUtilsVer2Bundle.mSimpleUrlConnector.setOptionLoadingAlertCommentTxt(mLoadingAlertComment);
			// The anonymous listener adapts the connector's callbacks to this class's listener. It
			// adds mReturnParameters to ready and complete, and prefixes connector errors with
			// "[SimpleUrlConnector]".
			WebUtilsVer2Bundle.mSimpleUrlConnector.setOptionEnableCatchDoInBackground()
							   .setOnCallBackReturnResult(new SimpleUrlConnector.CallBackReturnResult() {
								    @Override
								    public void error(int code, String errmsg) {
								    	if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "error code : " + code + " , msg : " + errmsg);
								    	mCallBackReturnResult.error(code, "[SimpleUrlConnector] " + errmsg);
								    }

								    @Override
								    public Object[] doInBackground(String... selectTables) {
										try{
											if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "doInBackground : " + Arrays.toString(selectTables) );
										    // processor() does all the network work here, and its
										    // four-element array is what this hook returns to the
										    // connector.
										    return processor();
										}catch(Exception e){
											if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "fail doInBackground processor , doInBackground : " + Arrays.toString(selectTables) );
											// Exceptions from processor() are reported with code
											// 999, and the hook then returns null to the
											// connector.
											postError(999, "fail doInBackground processor , " + e.toString());
										}
										return null;
								    }

								    @Override
								    public void complete(String resultData) {
								    	if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "complete resultStr : " + resultData);
								    	// mReturnParameters is read when this callback fires, not
								    	// captured when request() ran.
								    	mCallBackReturnResult.complete(mReturnParameters, resultData);
								    }

								    @Override
								    public void ready() {
								    	if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "ready");
								    	mCallBackReturnResult.ready(mReturnParameters);
								    }

								    @Override
								    public ProgressDialog catchLoadingAlertCustomOption(
								            ProgressDialog mProgressDialog) {
							    	if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "catchLoadingAlertCustomOption");
							        return mCallBackReturnResult.catchLoadingAlertCustomOption(mProgressDialog);	
								    }
								})
								.open(isEnableForceExcuteRun);
		}catch(Exception e){
			if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "exception , " + e.toString());
			// This catch covers setup in request() only; failures inside processor() are caught in
			// doInBackground instead.
			mCallBackReturnResult.error(999, "request exception , " + e.toString());
		}
	}

	// The listener's error callback runs on the main thread, also for errors raised in the background.
	private void postError(final int errorCode, final String errorMessage) {
		// A new Handler on the main Looper is created for each call, and the listener runs after
		// the posted Runnable is dequeued, not before postError returns.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mCallBackReturnResult.error(errorCode, errorMessage);
			}
		});
	}
	
	/**
	 * Returns {statusCode, statusMsg, body text, JSON type}, or null after posting an error when
	 * no URL is set. A non-200 status skips reading the body, so the text keeps its initial value.
	 * A file download sets the text to null.
	 */
	private Object[] processor() throws Exception{
		// Collects multipart field values and download steps for the log output only.
		StringBuffer requestLog = new StringBuffer();
		// Filled only for plain GET and POST; a multipart request leaves it unset.
		String queryStr = "";
		if(mRequestDomainUrlStr == null || mRequestDomainUrlStr.length() == 0){
			if(isEnablePrintLog) Log.d(DEBUG_LOG, "올바른 호출 URL을 입력하세요.");
			postError(999, "올바른 호출 URL을 입력하세요.");
			return null;
		}
		if(isEnableMultiPart){
			// Multipart forces POST and skips the query string, because its fields are written as
			// body parts instead.
			this.isEnableProtocalPost = true;
		}else{
			// The loop indexes mParametersValue by each key's position, so the values array must
			// be at least as long as the keys array.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if(mParametersKey != null){
				for(int i=0; i < mParametersKey.length; i++){
					if(mParametersKey[i] != null && mParametersKey.length != 0 && mParametersValue[i] != null){
						params.add(new BasicNameValuePair(mParametersKey[i], mParametersValue[i]));
					}
					if(isEnablePrintLogDetail) Log.d(DEBUG_LOG, "parameter [ \"" + mParametersKey[i] + "\" : \"" + mParametersValue[i] + "\" ]");
				}
			}
			// Form-encodes the pairs as UTF-8 and joins them with &, so a=1 and b="x y" give
			// a=1&b=x+y. No pairs give no text at all.
			queryStr = URLEncodedUtils.format(params, "utf-8");			
			if(isEnablePrintLog || isEnablePrintLogDetail){
				Log.d(DEBUG_LOG, "[ 호출 URL설명 ] " + mRequestCommentStr);
				Log.d(DEBUG_LOG, "[ 호출 URL ] " + mRequestDomainUrlStr);
				Log.d(DEBUG_LOG, "[ 파라미터 값 ] " + queryStr);
				Log.d(DEBUG_LOG, "[ 요청 타입 ] " + (this.isEnableProtocalPost ? "POST" : "GET"));
			}
		}

		// Assigned in both branches below. The GET branch only configures it; its request goes out
		// when the response is first read.
		HttpURLConnection con = null;
		if(this.isEnableProtocalPost){
			/*********************************************************************************************************************
			 * POST 처리
			 ***********************************************************************************************************************/
			URL url 		= new URL(mRequestDomainUrlStr);
			if(mRequestDomainUrlStr.startsWith("https://")){
				con 		= (HttpsURLConnection) url.openConnection();
			}
			else{
				con			= (HttpURLConnection) url.openConnection();
			}
			// Headers must be applied before the connection starts, since HttpURLConnection
			// rejects request properties once connected.
			if(mHeadersKey != null){
				for(int i = 0; i < mHeadersKey.length; i++){
					if(mHeadersKey[i] != null && mHeadersKey[i].length() != 0){
						if(mHeadersValue[i] != null)	con.setRequestProperty(mHeadersKey[i], mHeadersValue[i]);
					}
				}
			}
			// The Cookie header comes from the WebView cookie store for the configured root
			// domain, not for the request URL. A missing WebUtilsCookieSet instance or cookie
			// manager only logs a notice and sends no cookie.
			if(isEnableProtocalCookie){
				if(WebUtilsCookieSet.getInstance() == null){
					if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야 합니다.");
				}else{
					if(WebUtilsCookieSet.getInstance().getCookieManager() != null){
						if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 요청 도메인 : " + WebUtilsCookieSet.getInstance().getRootDomain());
						String _cookieStr =  (WebUtilsCookieSet.getInstance().getCookieManager() != null ? WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain()) : "");
						
						// A null or empty cookie value sends no Cookie header at all.
						if(_cookieStr != null && _cookieStr.length() != 0){
							con.setRequestProperty("Cookie", _cookieStr);
							if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] " + _cookieStr);	
						}else{
							if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 생성 된 쿠키값이 없습니다.");	
						}
					}else{
						if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.");
					}
				}
			}else{
				if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 사용안함 ");
			}
			// An agent set by neither addUserAgent nor setChangeAllUserAgent leaves the
			// connection's default User-Agent in place.
			if(mUserAgentStr != null && mUserAgentStr.length() != 0){
				con.setRequestProperty("User-Agent", mUserAgentStr);				// 유저 에이전트 설정 (옵션)
			}

			if(isEnableMultiPart){
				/*********************************************************************************************************************
				 * Post File MultiPart
				 ***********************************************************************************************************************/
				String BOUNDARY = "*****";
				// Each part begins with CRLF, "--" plus the boundary, its Content-Disposition line
				// and a blank line, then its bytes. The body ends with the boundary followed by
				// "--".
				con.setRequestProperty("Connection", "Keep-Alive");
				con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
				// Method, timeout and output mode are set before connect(); getOutputStream()
				// afterwards opens the request body.
				con.setRequestMethod("POST");						// POST 폼방식 지정
				con.setConnectTimeout(mConnectWaitTimeOutMiliSecond);
				con.setDoOutput(true);							// 쓰기모드 지정
				con.setUseCaches(false); 						// 캐싱데이터를 받을지 안받을지
				con.connect();
				DataOutputStream dos = new DataOutputStream(con.getOutputStream());

				// Text fields are written before any file part. writeBytes keeps only the low byte
				// of each char, so the key in the header line needs to be ASCII. The value itself
				// is written as UTF-8 bytes.
				if(mParametersKey != null && mParametersValue != null){
					for(int i = 0; i < mParametersKey.length; i++){
						if(mParametersKey[i] == null || mParametersKey[i].length() == 0) continue;
						if(mParametersValue[i] == null) continue;
						
						// The leading CRLF ends the previous part's data, so each part's bytes end
						// exactly where the next delimiter begins.
						dos.writeBytes("\r\n");
						dos.writeBytes("--" + BOUNDARY + "\r\n");
						dos.writeBytes("Content-Disposition: form-data; name=\"" + mParametersKey[i] + "\"");
						dos.writeBytes("\r\n");
						dos.writeBytes("\r\n");
						dos.write(mParametersValue[i].getBytes("utf-8"));
						requestLog.append(mParametersKey[i] + ":" + mParametersValue[i] + ",");
					}
				}
					
				if(isEnablePrintLog || isEnablePrintLogDetail){
					Log.d(DEBUG_LOG, "[ 호출 URL설명 ] " + mRequestCommentStr);
					Log.d(DEBUG_LOG, "[ 호출 URL ] " + mRequestDomainUrlStr);
					Log.d(DEBUG_LOG, "[ 파라미터 값 ] " + requestLog.toString());
					Log.d(DEBUG_LOG, "[ 요청 타입 ] POST");
				}
				// Reads mUploadfileParametersKey without a null check, so addFileUpLoadParameters
				// must be called before any multipart request.
				for(int i = 0; i < mUploadfileParametersKey.length; i++){
					// An entry with a null or empty key, name or path is logged and skipped, and
					// no part is written for it.
					if(mUploadfileParametersKey[i] == null || mUploadfileParametersKey[i].length() == 0
							|| mUploadfileParametersName[i] == null || mUploadfileParametersName[i].length() == 0
							|| mUploadfileParametersFullPath[i] == null || mUploadfileParametersFullPath[i].length() == 0){
						Log.d(DEBUG_LOG, "[ 파일전송 시작 ] 전송할 수 없는 파일입니다. [파일정보] key : " + mUploadfileParametersKey[i] + " , name : " + mUploadfileParametersName[i] + " , path : " + mUploadfileParametersFullPath[i]);
						continue;
					}
						
					if(isEnablePrintLog || isEnablePrintLogDetail){
						Log.d(DEBUG_LOG, "[ 파일전송 시작 ] name : " + mUploadfileParametersName[i] + " , path : " + mUploadfileParametersFullPath[i]);
					}				
				
					//파일을 읽기위한 FileInputStream
					FileInputStream mFileInputStream	= new FileInputStream(new File(mUploadfileParametersFullPath[i]));
					
					// The part header carries the field key and the file name. The content type is
					// always application/octet-stream.
					dos.writeBytes("\r\n");
					dos.writeBytes("--" + BOUNDARY + "\r\n");
					dos.writeBytes("Content-Disposition: form-data; name=\"" + mUploadfileParametersKey[i] + "\";filename=\"" + mUploadfileParametersName[i] + "\"");
					dos.writeBytes("\r\n");
					dos.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
						
					// Copies the file in chunks sized by available(), capped at 1024. For a
					// 2500-byte file, the loop writes 1024, 1024, then 452 bytes; the next read
					// asks for 0 bytes, returns 0 and ends the loop. An empty file gets a
					// zero-length buffer and writes nothing.
					int bytesAvailable	= mFileInputStream.available(); //읽을 수 있는 byte만큼 사용,바이트 배열의 크기가 이 수보다 클경우 배열크기만큼 읽음		
					int bufferSize 		= 1024;
					int bytesRead;	//읽은 바이트
					byte[] buffer 		= new byte[Math.min(bytesAvailable, bufferSize)];
					//read(buffer, offset(배열시작값), 최대(읽을 배열 한계))
					bytesRead = mFileInputStream.read(buffer, 0, Math.min(bytesAvailable, bufferSize));
					//읽을게 없을때까지 출력
					while(bytesRead > 0) {
						//write(buffer, offset, 최대(쓸 배열 한계-마지막 값))
						DataOutputStream _dos = new DataOutputStream(con.getOutputStream()); 
						_dos.write(buffer, 0, Math.min(bytesAvailable, bufferSize)); 
						bytesAvailable = mFileInputStream.available(); 
						// bufferSize can only shrink: once it drops below 1024, later reads stay
						// at that size or smaller.
						bufferSize = Math.min(bytesAvailable, bufferSize);
						bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
					}
					// The file stream is closed after each part, so each entry opens and releases
					// its own file.
					mFileInputStream.close();
					
					
					if(isEnablePrintLog || isEnablePrintLogDetail){
						Log.d(DEBUG_LOG, "[파일전송 완료] ");
					}
				}
				
				/* 파일 전송 마침 */
				dos.writeBytes("\r\n");
				// The closing delimiter ends the whole multipart body. flush() pushes it out, and
				// the response read below completes the exchange.
				dos.writeBytes("--" + BOUNDARY + "--" + "\r\n");
				dos.flush();
			}else{
				// Plain POST: the form-encoded queryStr is the whole body, and setDoOutput comes
				// before getOutputStream.
				con.setConnectTimeout(mConnectWaitTimeOutMiliSecond);
				con.setUseCaches(false);
				con.setRequestMethod("POST");						// POST 폼방식 지정
				con.setDoOutput(true);							// 쓰기모드 지정
				DataOutputStream dos	= new DataOutputStream(con.getOutputStream());
				// writeBytes sends one byte per char. queryStr is already percent-encoded ASCII,
				// so every char fits in one byte.
				dos.writeBytes(queryStr);
				dos.flush();
				dos.close();
			}
			if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 송신완료 ] ");
		}else{
			/*********************************************************************************************************************
			 * GET 처리
			 ***********************************************************************************************************************/
			URL url = new URL(mRequestDomainUrlStr + "?" + queryStr);
			
			// The "?" is added even without parameters, so a base ending in /list becomes
			// .../list?.
			if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 조합 URL ]" + mRequestDomainUrlStr + "?" + queryStr);
			if(mRequestDomainUrlStr.startsWith("https://")){
				con 					= (HttpsURLConnection) url.openConnection();
			}
			else{ con			= (HttpURLConnection) url.openConnection(); }
			// Headers, agent and cookie follow the same rules as the POST branch, but here the
			// agent is set before the cookie.
			if(mHeadersKey != null){
				for(int i = 0; i < mHeadersKey.length; i++){
					if(mHeadersKey[i] != null && mHeadersKey[i].length() != 0){
						if(mHeadersValue[i] != null)	con.setRequestProperty(mHeadersKey[i], mHeadersValue[i]);
					}
				}
			}
			if(mUserAgentStr != null && mUserAgentStr.length() != 0){
				con.setRequestProperty("User-Agent", mUserAgentStr);				// 유저 에이전트 설정 (옵션)
			}

			// Same cookie lookup as the POST branch: the root domain's stored cookie, or no Cookie
			// header when none is stored.
			if(isEnableProtocalCookie){
				if(WebUtilsCookieSet.getInstance() == null){
					if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야 합니다.");
				}else{
					if(WebUtilsCookieSet.getInstance().getCookieManager() != null){
						if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 요청 도메인 : " + WebUtilsCookieSet.getInstance().getRootDomain());
						String _cookieStr =  (WebUtilsCookieSet.getInstance().getCookieManager() != null ? WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain()) : "");
						
						if(_cookieStr != null && _cookieStr.length() != 0){
							con.setRequestProperty("Cookie", _cookieStr);
							if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] " + _cookieStr);	
						}else{
							if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 생성 된 쿠키값이 없습니다.");	
						}
					}else{
						if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.");
					}
				}
			}else{
				if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 사용안함 ");
			}
			
			// Timeout, cache and method are set after the headers, but still before the connection
			// starts at the response read below.
			con.setRequestProperty("content-type","text/plain; charset=utf-8"); // 캐릭터셋 설정 (옵션)
			con.setConnectTimeout(mConnectWaitTimeOutMiliSecond);
			con.setUseCaches(false);
			con.setRequestMethod("GET");
			if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 송신완료 ] ");
		}
		// These defaults stay in the result unless a connection object exists: status 0, empty
		// message text and empty body.
		int statusCode						= 0;
		String statusMsg					= "";
		String ret							= "";				// Return Buffer
		if(con != null){
			// The first of these calls sends the request if it hasn't been sent yet; for GET, this
			// is where the connection actually happens.
			String r_msg					= con.getResponseMessage();
			statusCode						= con.getResponseCode();
			// Builds the three-line status text from the numeric code, described at
			// paringConnectedMessage.
			statusMsg						= paringConnectedMessage(r_msg, String.valueOf(con.getResponseCode()));
			
			if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 상태 ] " + r_msg + " , " + statusCode);
			
			// Only 200 reads the response. Any other status, including other 2xx codes, leaves the
			// body text empty but still returns the code and the status text.
			if(statusCode == HttpURLConnection.HTTP_OK){
				if(isEnableFileDownload){
					/********************************************************
					 * 파일 다운로드 처리
					 ********************************************************/
					try{
						requestLog.append("\n[다운로드][저장 타입] " + (isEnableFileDownloadLocalDataDir ? "LocalData" : "LocalStorage"));
						requestLog.append("\n[다운로드][저장 경로] " + mDownLoadSaveFilePath);						
						requestLog.append("\n[다운로드][저장 파일명] " + mDownLoadSaveFileName);						

						// If both directory flags are on, the storage branch runs. Each branch
						// deletes an existing file of the same name before opening a new stream.
						FileOutputStream fos	= null;
						// 내장메모리
						if(isEnableFileDownloadLocalStorageDir){
							// 동일파일명이 있으면 제거
							File dir 	= new File(mDownLoadSaveFilePath, mDownLoadSaveFileName);
							if(dir.exists())	dir.delete();
							fos				= new FileOutputStream(new File(mDownLoadSaveFilePath, mDownLoadSaveFileName));
						}
						else if(isEnableFileDownloadLocalDataDir){
							File dir 	= new File(mDownLoadSaveFilePath);
							// mkdir creates only the last directory of the path. If a parent is
							// missing, the FileOutputStream below fails and the catch records the
							// failure.
							if(!dir.exists())	dir.mkdir();								
							// 동일파일명이 있으면 제거
							dir 	= new File(mDownLoadSaveFilePath, mDownLoadSaveFileName);
							if(dir.exists())	dir.delete();
							fos				= new FileOutputStream(new File(mDownLoadSaveFilePath, mDownLoadSaveFileName));
						}
						// Copies the body in reads of up to 1024 bytes until read returns 0 or -1.
						InputStream is			= con.getInputStream();
						byte[] buffer			= new byte[1024];
						int bufferLength;
						while((bufferLength = is.read(buffer)) > 0){
							fos.write(buffer, 0, bufferLength);
						}
						fos.close();
						is.close();
						requestLog.append("\n[다운로드][결과] 정상 ");	
					}catch(Exception e){
						// Download failures don't reach the listener's error callback: they appear
						// only in the log text, and the result still carries status 200.
						requestLog.append("\n[다운로드][결과] 실패 ");	
						requestLog.append("\n[다운로드][에러] " + e.getMessage());	
					}
					if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 결과 ] " + requestLog.toString());					
					// A download returns null text, so the JSON checks below find no type for it.
					ret = null;
				}else{
					/********************************************************
					 * 일반 처리(COOKIE, 내부캐쉬생성 처리)
					 ********************************************************/
					if(isEnableProtocalCookie){
						/********************************************************
						 * (COOKIE, 내부캐쉬생성 처리)
						 ********************************************************/
						if(WebUtilsCookieSet.getInstance() == null){
							if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야합니다.");
						}else{
							if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ] 요청 도메인 : " + WebUtilsCookieSet.getInstance().getRootDomain());
							// Response cookies are stored only when the cookie store has nothing
							// yet for the root domain. Once a cookie exists, Set-Cookie headers
							// from later responses are not copied.
							String _cookieInfoStr  =  (WebUtilsCookieSet.getInstance().getCookieManager() != null ? WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain()) : "");			
							
							if(_cookieInfoStr == null || _cookieInfoStr.length() == 0){
								if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ] 추출할 쿠키 정보가 없습니다.");
							}else{
								if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ] 쿠키 정보 : " + _cookieInfoStr);
							}
							
							/* 헤더 쿠키 추가 */
							if(_cookieInfoStr == null || _cookieInfoStr.length() == 0){
								// Header names are looked up in lowercase: set-cookie first, and
								// exist-cookie only when set-cookie is absent.
								Map<String, List<String>> HeaderInfoMap =  con.getHeaderFields();
								if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][ HeaderInfo ] " + HeaderInfoMap.toString());
								// HTTP 응답 Header 정보에 SET-COOKIE 항목의 값을 가져와서 List 형태로 리턴합니다.
								List<String> ListCookies	= HeaderInfoMap.get("set-cookie");
								List<String> ListCookies2	= HeaderInfoMap.get("exist-cookie");
								
								if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][ RootDomain ][ " +  WebUtilsCookieSet.getInstance().getRootDomain() + " ] ");

								if(ListCookies != null ){
									if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][ set-cookie ] ");
								} else if(ListCookies2 != null){
									if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][ exist-cookie ] ");
									ListCookies	= ListCookies2;
								}
								
								// List 값이 존재 할 때
								if(ListCookies != null){
									// Each raw header value is stored under the root domain, not
									// the request URL, and the store is synced after every cookie.
									for(String rawCookieString : ListCookies){
										if(isEnablePrintLog) Log.d(DEBUG_LOG, rawCookieString);
										
										// WebKit 내부 쿠키에 우너하는 쿠키 값의 url 설정해서 저장합니다.
										WebUtilsCookieSet.getInstance().getCookieManager().setCookie(WebUtilsCookieSet.getInstance().getRootDomain(), rawCookieString);
										// 쿠키 동기화를 위한 부분입니다.
										CookieSyncManager.getInstance().sync();
									}
								}else{
									// No cookie header in the response only logs a notice; the
									// body is still read below.
									if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 추출 ][unknown-cookie] 쿠키정보가 헤더에 없습니다.");
								}
							}
						}
					}else{
						if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 세션(쿠키) 정보 ] 사용안함 ( " + isEnableProtocalCookie +" )");
					}
					
					// 리턴값 처리
					// The body is always decoded as UTF-8, whatever charset the response declares.
					// readLine drops line terminators, so a body of "a\nb" comes back as "ab".
					BufferedReader reader	= new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
					String line;
				    while ((line = reader.readLine()) != null) {
				        ret += line;
				    }
				    reader.close();
				}
			}
			// Runs once the status has been read, after any body read or file copy. An exception
			// before this point propagates to doInBackground's catch without reaching it.
			con.disconnect();
		}
		
		// 결과 문자열의 JSON 형식 판별
		WebUtils.RETURN_JSON_TYPE resultType = null;
		// Tries a JSON object first, then a JSON array. Text that parses as neither, including a
		// null body from a download, leaves resultType null.
		try{
			JSONObject jObject = new JSONObject(ret);
			// toString(4) formats the JSON for the log only; the returned text is the raw body as
			// read.
			if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 결과 ] " + jObject.toString(4));
			resultType = WebUtils.RETURN_JSON_TYPE.JSONObject;
		}catch(Exception e){
			try{
				JSONArray jArray = new JSONArray(ret);
				if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 결과 ] " + jArray.toString(4));
				resultType = WebUtils.RETURN_JSON_TYPE.JSONArray;
			}catch(Exception e1){
				if(isEnablePrintLog || isEnablePrintLogDetail) Log.d(DEBUG_LOG, "[ 호출 결과 ] " + ret);
			}
		}
		// The status code is boxed as an Integer in slot 0, and slot 3 is null for text that is
		// not JSON.
		return new Object[]{statusCode, statusMsg, ret, resultType}; 
	}

	// ************************ 프로그램 내결값 값으로 프로토콜별 해석 **************************
	private static String paringConnectedMessage(String r_msg, String r_code){
		// Returns three lines: the code, the server's message, and a description picked by exact
		// string match down the chain. For example, 404 gives the not-found text, while a code
		// absent from the chain, such as 201, falls through to the final default.
		return "코드값 : " + r_code
				   + "\n메세지 : " + r_msg
				   + "\n설명 : " + (r_code.equals("100") ? "Continue" :
								    r_code.equals("101") ? "Switching Protocols" :
								    r_code.equals("200") ? "정상" 
							 	  : r_code.equals("202") ? "서버가 클라이언트의 명령을 받음" 
									: r_code.equals("203") ? "서버가 클라이언트 요구 중 일부만 전송함" 
											: r_code.equals("204") ? "클라이언트 요구를 처리했으나 전송할 데이터가 없음" 
													: r_code.equals("205") ? "Reset Content" 
														: r_code.equals("206") ? "Partial Content" 
														: r_code.equals("300") ? "최근에 옮겨진 데이터를 요청함" 
														: r_code.equals("301") ? "요구한 데이터를 변경된 임시 URL에서 찾음" 
														: r_code.equals("302") ? "요구한 데이터가 변경된 URL에 있음" 
														: r_code.equals("303") ? "요구한 데이터를 변경하지 않았기 때문에 문제가 있음" 
														: r_code.equals("304") ? "Not modified" 
														: r_code.equals("305") ? "Use Proxy" 
														: r_code.equals("400") ? "요청 실패 - 문법상 오류가 있어서 서버가 요청 사항을 이해하지 못함." 
														: r_code.equals("401.1") ? "권한 없음 - 접속 실패, 이 에러는 서버에 로그온 하려는 요청 사항이 서버에 들어있는 권한과 비교했을 시 맞지 않을 경우 발생. 이 경우, 요청한 자원에 접근할 수 있는 권한을 부여받기 위해서 서버 운영자에게 요청해야 함." 
														: r_code.equals("401.2") ? "권한 없음 - 서버 설정으로 인한 접속 실패, 이 에러는 서버에 로그온 하려는 요청사항이 서버에 들어있는 권한과 비교했을 때 맞지 않을 경우 발생. 이것은 일반적으로 적절한 www-authenticate head field를 전송하지 않아서 발생함." 
														: r_code.equals("402.3") ? "권한 없음 - 자원에 대한 ACL에 기인한 권한 없음. 이 에러는 클라이언트가 특정 자원에 접근할 수 없을 때 발생. 이 자원은 페이지가 될 수도 있고, 클라이언트의 주소 입력란에 명기된 파일일 수도 있다. 또한, 클라이언트가 해당 주소로 접속할 때 이용되는 또 다른 파일일 수도 있다. 접근할 전체 주소를 다시 확인해 보고 웹 서버 운영자에게 여러분이 자원에 접근할 권한이 있는지를 확인한다."
														: r_code.equals("401.4") ? "권한 없음 - 필터에 의한 권한 부여 실패. 이 에러는 웹 서버가 서버에 접속하는 사용자들을 확인하기 위해 설치한 필터 프로그램이 있음을 의미함. 서버에 접속하는데 이용되는 인증 과정이 이런 필터 프로그램에 의해 거부된 것임"
														: r_code.equals("404.5") ? "권한 없음 - ISA PI/CGI 어플리케이션에 의한 권한 부여 실패. 이 에러는 이용하려는 웹 서버의 어드레스에 ISA PI나 CGI 프로그램이 설치되어 있어 사용자의 권한을 검증함. 서버에 접속하는데 이용되는 인증 과정이 이 프로그램에 의해 거부됨."
														: r_code.equals("402") ? "예약됨" 
														: r_code.equals("403.1") ? "수행 접근 금지. 이 에러는 CGI나 ISA-PI, 혹은 수행시키지 못하도록 되어 있는 디렉터리 내의 실행 파일을 수행시키려고 했을 때 발생함." 
														: r_code.equals("403.2") ? "읽기 접근 금지. 이 에러는 브라우저가 접근한 디렉터리에 가용한 디폴트 페이지가 없을 경우에 발생함." 
														: r_code.equals("403.4") ? "SSL 필요. 이 에러는 접근하려는 페이지가 SSL로 보안 유지되고 있는 것일 때 발생." 
														: r_code.equals("403.5") ? "SSL 128이 필요. 이 에러는 접근하려는 페이지가 SSL로 보안 유지되고 있는 것일 때 발생. 브라우저가 128비트의 SSL을 지원하는지를 확인해야 함."
														: r_code.equals("403.6") ? "IP 주소 거부됨. 이 에러는 서버가 사이트에 접근이 허용되지 않은 IP주소로 사용자가 접근하려 했을 때 발생함." 
														: r_code.equals("403.7") ? "클라이언트 확인 필요. 이 에러는 접근하려는 자원이 서버가 인식하기 위해서 브라우저에게 클라이언트 SSL을 요청하는 경우 발생함. 자원을 이용할 수 있는 사용자임을 입증하는데 사용됨." 
														: r_code.equals("403.8") ? "사이트 접근 거부. 이 에러는 웹 서버가 요청사항을 수행하고 있지 않거나, 해당 사이트에 접근하는 것을 허락하지 않았을 경우에 발생함." 
														: r_code.equals("403.9") ? "연결된 사용자수 과다. 이 에러는 웹 서버가 busy한 상태에 있어서 요청을 수행할 수 없을 경우에 발생함." 
														: r_code.equals("403.10") ? "설정이 확실하지 않음. 이 에러는 웹 서버의 설정 부분에 문제가 있을 경우 발생함." 
														: r_code.equals("403.11") ? "패스워드 변경. 이 에러는 사용자 인증 단계에서 잘못된 패스워드를 입력했을 경우 발생함." 
														: r_code.equals("403.12") ? "Mapper 접근 금지. 이 에러는 클라이언트 인증용 맵(map)이 해당 웹 사이트에 접근하는 것을 거부할 경우에 발생." 
														: r_code.equals("404") ? "해당 문서를 찾을 수 없습니다. url 경로를 확인 해주세요."
														: r_code.equals("405") ? "메소드 허용 안 됨 - 이 에러는 Request 라인에 명시된 메소드를 수행하기 위한 해당 자원의 이용이 허용되지 않았을 경우에 발생함." 
														: r_code.equals("406") ? "받아들일 수 없음 - 이 에러는 요청 사항에 필요한 자원은 요청 사항으로 전달된 Accept header에 따라 Not Acceptable 내용을 가진 사항이 있을 경우에 발생함." 
														: r_code.equals("407") ? "Proxy 인증이 필요함 - 이 에러는 해당 요청이 수행되도록 proxy 서버에게 인증을 받아야 할 경우에 발생함." 
														: r_code.equals("408") ? "요청 시간이 지남" 
														: r_code.equals("409") ? "Conflict"
														: r_code.equals("410") ? "영구적으로 사용할 수 없음." 
														: r_code.equals("411") ? "Length Required" 
														: r_code.equals("412") ? "선결조건 실패 - 이 에러는 Request-header filed에 하나 이상에 선결 조건에 대한 값이 서버에서의 테스트 결과 false로 나왔을 경우에 발생" 
														: r_code.equals("413") ? "Request entity too large" 
														: r_code.equals("414") ? "요청한 URI가 너무 김 - 이 에러는 요청한 URI의 길이가 너무 길어서 서버가 요청 사항의 이행을 거부했을 경우 발생" 
														: r_code.equals("415") ? "Unsupported media type" 
														: r_code.equals("500") ? "(서버 내부 오류) 웹 서버가 요청사항을 수행 할 수 없습니다. "
														: r_code.equals("501") ? "적용 안 됨 - 이 에러는 웹 서버가 요청사항을 수행하는데 필요한 기능을 지원하지 않는 경우에 발생" 
														: r_code.equals("502") ? "게이트웨이 상태 나쁨 - 이 에러는 게이트웨이 상태가 나쁘거나 서버의 과부하 상태일 때 발생한다." 
														: r_code.equals("503") ? "서비스 불가능 - 이 에러는 서비스가 현재 멈춘 상태 또는 현재 일시적인 과부하 또는 관리 상황일 때 발생될 수 있다." 
														: r_code.equals("504") ? "Gateway timeout" 
														: r_code.equals("505") ? "HTTP Version Not Supported" 
														: "알 수 없는 에러");
	}
}
