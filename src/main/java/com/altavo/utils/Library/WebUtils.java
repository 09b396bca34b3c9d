/*
 * Sends HTTP requests through HttpURLConnection and packs each outcome into a four-slot Object
 * array whose indices RESULT_TYPE names: status code, a text summary from paringConnectedMessage,
 * the response body, and the JSON kind found in that body. requestProcessLogin takes cookies from
 * a 200 response and stores them in the CookieManager held by WebUtilsCookieSet under its root
 * domain. requestProcess, requestProcessForUploadFile and requestProcessForDownload read that
 * stored cookie back into a Cookie request header when REQUEST_COOKIE.ENABLE is passed, so a
 * session carries over only if a login call ran first. WebUtilsCookieSet must already be created;
 * if it is not, cookie handling is skipped and a log line is written. The upload method sends
 * multipart form-data, and the download method streams the body to a file and returns its save
 * type in the last slot.
 */
package com.altavo.utils.Library;

import android.content.Context;
import android.webkit.CookieSyncManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 웹 서버 통신 담당 클래스
 * 
 *
 */
public class WebUtils {

	/**
	 * 쿠키를 관리하며 웹 서버 통신 담당 메소드
	 * 응답이 정상(200)이고 쿠키 사용 설정이면 응답 헤더의 쿠키를 WebUtilsCookieSet 에 저장한다.
	 *
	 * @param description : 요청 URL 에 대한 설명을 로그에 출력
	 * @param url : 요청 URL
	 * @param requestParmsNames : 요청시 함께 보낼 파라미터 명
	 * @param requestParmsValues : 요청시 함께 보낼 파라미터 값
	 * @param requestType : 요청 방식 POST or GET
	 * @param COOKIE_SETTING : 응답 쿠키 저장 여부
	 * @param requestHeaderNames : 요청 헤더 명
	 * @param requestHeaderValues : 요청 헤더 값
	 * @return RESULT_TYPE 에 정의시킨 순서대로 응답코드, 상태 설명, 응답값, json 타입(JSONObject, JSONArray 또는 null)을 Object[]로 반환
	 * @exception ConnectException
	 * @exception Exception
	 */
	public static Object[] requestProcessLogin(String description, String url, String[] requestParmsNames, String[] requestParmsValues, REQUEST_TYPE requestType, REQUEST_COOKIE COOKIE_SETTING
            , String[] requestHeaderNames, String[] requestHeaderValues) throws ConnectException, Exception{
		// 입력받은 파라미터와 값을 쿼리파라미터 형식으로 변경
		List<NameValuePair> requestParams1 = new ArrayList<NameValuePair>();
		// Stays empty when no names are passed, so a GET still appends "?" and a POST writes an
		// empty body.
		String encodedParams = "";
		// The names array drives the loop, so requestParmsValues must be at least as long or
		// indexing throws ArrayIndexOutOfBoundsException; a pair whose name or value is null is
		// dropped rather than sent.
		if(requestParmsNames != null) {
			for(int i=0; i<requestParmsNames.length; i++){
				if(requestParmsNames[i] != null && requestParmsValues[i] != null){
					requestParams1.add(new BasicNameValuePair(requestParmsNames[i], requestParmsValues[i]));
				}
			}
			// Joins the pairs as name=value separated by '&', form-encoded as UTF-8; for example,
			// names {"id","q"} with values {"a","b c"} give "id=a&q=b+c".
			encodedParams = URLEncodedUtils.format(requestParams1, "utf-8");
		}
		// 전송정보 출력
		LogManager.printRed("[ 호출 URL설명 ] " + description, new Exception());
		LogManager.printGreen("[ 호출 URL ] " + url, new Exception());
		LogManager.printBlue("[ 파라미터 값 ] " + encodedParams, new Exception());
		LogManager.printBlue("[ 요청 타입 ] " + requestType, new Exception());
		// 설정값을 이용하여 HttpConnection 설정
		HttpURLConnection conn = null;
		// Only POST and GET build a connection; any other value, such as null, leaves conn null,
		// so nothing is sent and the result holds code 0 and an empty body.
		if(requestType == REQUEST_TYPE.POST){
			URL requestUrl = new URL(url);
			// Both branches assign the same HttpURLConnection variable; the HTTPS subtype is used
			// only when the URL starts with the https scheme.
			if(url.startsWith("https://")){
		        conn = (HttpsURLConnection) requestUrl.openConnection();
			}else{
				conn = (HttpURLConnection)requestUrl.openConnection();
			}
			// Header names and values are paired by index, so requestHeaderValues must be at least
			// as long; entries with a null or empty name or a null value are skipped.
			if(requestHeaderNames != null) {
				for (int i = 0; i < requestHeaderNames.length; i++) {
					if(requestHeaderNames[i] != null && requestHeaderNames[i].length() != 0 && requestHeaderValues[i] != null) {
						conn.setRequestProperty(requestHeaderNames[i], requestHeaderValues[i]);
					}
				}
			}
			// This sets only the connect timeout of 5000 ms; no read timeout is set, so reading
			// the response is not bounded here.
			conn.setConnectTimeout(5000);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			// Output must be enabled before getOutputStream is called, or the POST body cannot be
			// written.
			conn.setDoOutput(true);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// writeBytes keeps only the low byte of each char, which loses nothing here because
			// URL encoding leaves only ASCII characters.
			dos.writeBytes(encodedParams);
			dos.flush();
			dos.close();
		} else if(requestType == REQUEST_TYPE.GET) {
			// The query is appended even when it is empty, so a URL gets a trailing "?" with
			// nothing after it.
			URL requestUrl = new URL(url + "?" + encodedParams);
			LogManager.printOrange("[ 조합 URL ]" + url + "?" + encodedParams, new Exception());
			if(url.startsWith("https://")){
		        conn = (HttpsURLConnection) requestUrl.openConnection();
			}else{
				conn = (HttpURLConnection)requestUrl.openConnection();
			}

			if(requestHeaderNames != null) {
				for (int i = 0; i < requestHeaderNames.length; i++) {
					if(requestHeaderNames[i] != null && requestHeaderNames[i].length() != 0 && requestHeaderValues[i] != null) {
						conn.setRequestProperty(requestHeaderNames[i], requestHeaderValues[i]);
					}
				}
			}
		    // This fixed content-type is set after the caller's headers for every GET request.
		    conn.setRequestProperty("content-type", "text/plain; charset=utf-8");
			conn.setConnectTimeout(5000);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");
		} else {
			LogManager.printRed("[ ERROR ] check request type", new Exception());
		}
		// These defaults are what the caller receives when no connection was built.
		int code = 0;
		String message = "";
		String codeExplain = "";

		// 응답결과를 String 형태로 저장 (사용용도 status, contents)
		String responeMessage = "";
		// HTTP 요청
		if (conn != null) {
			// Asking for the response message sends the request and reads the status line; network
			// failures surface here and propagate out as the declared exceptions.
			message = conn.getResponseMessage();
			code = conn.getResponseCode();
			// Calling getResponseCode again returns the status that has already been read, so no
			// second request is made.
			codeExplain = paringConnectedMessage(message, String.valueOf(conn.getResponseCode()));
			LogManager.printBlue("[ 호출 상태 ] " + message + " , " + code, new Exception());
			// Only a 200 response stores cookies and reads a body; any other status, 201 or 204
			// included, leaves the body as "".
			if(code == HttpURLConnection.HTTP_OK){
				// session 처리
				if(COOKIE_SETTING == REQUEST_COOKIE.ENABLE) {
					// Without a created WebUtilsCookieSet the cookies are not saved, but the call
					// still reads the body and returns normally.
					if(WebUtilsCookieSet.getInstance() ==null) {
						LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야합니다.", new Exception());
					} else {
						Map<String, List<String>> headers = conn.getHeaderFields();
						// "set-cookie" takes priority over "exist-cookie": the first header that
						// is present supplies the list, and if both are absent nothing is stored.
						List<String> cookies = headers.get("set-cookie");
						List<String> cookies2 = headers.get("exist-cookie");
						LogManager.printBlue("[ 세션(쿠키) 추출 ][ RootDomain ][ " + WebUtilsCookieSet.getInstance().getRootDomain() + " ] ", new Exception());
						if(cookies != null) {
							cookies = headers.get("set-cookie");
							LogManager.printBlue("[ 세션(쿠키) 추출 ][ set-cookie ] ", new Exception());
						}else if(cookies2 != null) {
							cookies = headers.get("exist-cookie");
							LogManager.printBlue("[ 세션(쿠키) 추출 ][ exist-cookie ] ", new Exception());
						}else {
							cookies = null;
						}
						if(cookies != null) {
							for (String cookie : cookies) {
								// Each cookie string is stored under the single root domain,
								// whatever host answered, and then synced, so later requests that
								// read this domain send it.
								WebUtilsCookieSet.getInstance().getCookieManager().setCookie(WebUtilsCookieSet.getInstance().getRootDomain(), cookie);
								CookieSyncManager.getInstance().sync();
			      			}
						} else {
							LogManager.printBlue("[ 세션(쿠키) 추출 ][unknown-cookie] 쿠키정보가 헤더에 없습니다.", new Exception());
						}
					}
				}else{
					LogManager.printBlue("[ 세션(쿠키) 정보 ] 사용안함 ( " + COOKIE_SETTING.name() + " )", new Exception());
				}
				// readLine strips line terminators, so lines are joined with no separator; for
				// example, a body of "{", "\"a\":1", "}" on three lines becomes {"a":1}, which
				// still parses as JSON.
				BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "utf-8"));
				while(true){
					String responseData = br.readLine();
					if(responseData == null){
						break;
					}
					responeMessage += responseData;
				}
				br.close();
			}
			// The connection is released only after the body has been fully read.
			conn.disconnect();
		}
		// JSON 처리
		Object[] returnObject = new Object[4];
		// Stays null when the body is neither a JSON object nor a JSON array, which includes the
		// empty body left by a non-200 status.
		RETURN_JSON_TYPE returnJsonType = null;
		// 최종 확인 결과가 json 인 경우 result json
		try {
			// The object form is tried first; a body such as [1,2] throws here and is then parsed
			// as an array in the catch.
			JSONObject  parsedObj  = new JSONObject(responeMessage);
			// The parsed value is used only for pretty-printed logging with an indent of 4; the
			// caller receives the raw string and must parse it again.
			LogManager.printGreen("[ 호출 결과 ] " + parsedObj.toString(4), new Exception());
			returnJsonType = RETURN_JSON_TYPE.JSONObject;
		} catch (Exception e) {
			try {
				JSONArray  parsedArr  = new JSONArray(responeMessage);
				LogManager.printGreen("[ 호출 결과 ] " + parsedArr.toString(4), new Exception());
				returnJsonType = RETURN_JSON_TYPE.JSONArray;
			} catch (Exception e2) {
				LogManager.printGreen("[ 호출 결과 ] " + responeMessage, new Exception());
			}
		}
		// 서버 통신 결과 리턴
		returnObject[0] = code;
		// Slots follow the RESULT_TYPE keys: CODE 0, MESSAGE 1, CONTENTS 2, JSON 3; the int code
		// is autoboxed to Integer in slot 0.
		returnObject[1] = codeExplain;
		returnObject[2] = responeMessage;
		returnObject[3] = returnJsonType;
		return returnObject;
	}
	
	/**
	 * 웹 서버 통신 담당 메소드
	 * 
	 * @param description : 요청 URL 에 대한 설명을 로그에 출력
	 * @param url : 요청 URL
	 * @param requestParmsNames : 요청시 함께 보낼 파라미터 명
	 * @param requestParmsValues : 요청시 함께 보낼 파라미터 값
	 * @param requestType : 요청 방식 POST or GET
	 * @param COOKIE_SETTING : 저장된 쿠키를 요청에 포함할지 여부
	 * @param requestHeaderNames : 요청 헤더 명
	 * @param requestHeaderValues : 요청 헤더 값
	 * @return RESULT_TYPE 에 정의시킨 순서대로 응답코드, 상태 설명, 응답값, json 타입(JSONObject, JSONArray 또는 null)을 Object[]로 반환
	 * @exception ConnectException
	 * @exception Exception
	 */
	public static Object[] requestProcess(String description, String url, String[] requestParmsNames, String[] requestParmsValues, REQUEST_TYPE requestType, REQUEST_COOKIE COOKIE_SETTING
			, String[] requestHeaderNames, String[] requestHeaderValues) throws ConnectException, Exception{
		// 입력받은 파라미터와 값을 쿼리파라미터 형식으로 변경
		List<NameValuePair> requestParams1 = new ArrayList<>();
		// Parameters are built the same way as in requestProcessLogin: pairs with a null name or
		// null value are skipped, and the arrays are read by shared index.
		String encodedParams = "";
		if(requestParmsNames != null) {
			for(int i=0; i<requestParmsNames.length; i++){
				if(requestParmsNames[i] != null && requestParmsValues[i] != null){
					requestParams1.add(new BasicNameValuePair(requestParmsNames[i], requestParmsValues[i]));
				}
			}
			encodedParams = URLEncodedUtils.format(requestParams1, "utf-8");
		}
		// 전송정보 출력
		LogManager.printRed("[ 호출 URL설명 ] " + description, new Exception());
		LogManager.printGreen("[ 호출 URL ] " + url, new Exception());
		LogManager.printBlue("[ 파라미터 값 ] " + encodedParams, new Exception());
		LogManager.printBlue("[ 요청 타입 ] " + requestType, new Exception());
		// 설정값을 이용하여 HttpConnection 설정
		HttpURLConnection conn = null;
		// Here cookies go out with the request instead of being read from the response as in
		// requestProcessLogin.
		if(requestType == REQUEST_TYPE.POST){
			URL requestUrl = new URL(url);
			if(url.startsWith("https://")){
		        conn = (HttpsURLConnection) requestUrl.openConnection();
			}else{
				conn = (HttpURLConnection)requestUrl.openConnection();
			}

			// Header arrays are paired by index; a null or empty name or a null value skips that
			// entry.
			if(requestHeaderNames != null) {
				for (int i = 0; i < requestHeaderNames.length; i++) {
					if(requestHeaderNames[i] != null && requestHeaderNames[i].length() != 0 && requestHeaderValues[i] != null) {
						conn.setRequestProperty(requestHeaderNames[i], requestHeaderValues[i]);
					}
				}
			}
			conn.setConnectTimeout(5000);
			conn.setUseCaches(false);
			// The Cookie header is set before getOutputStream connects, because request properties
			// cannot be changed once the connection is open.
			if(COOKIE_SETTING == REQUEST_COOKIE.ENABLE){
				if(WebUtilsCookieSet.getInstance() ==null) {
					LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야 합니다.", new Exception());
				} else if(WebUtilsCookieSet.getInstance().getCookieManager() != null){
					// Sends whatever the CookieManager holds for the root domain, which is the
					// value requestProcessLogin stored there.
					conn.setRequestProperty("Cookie", WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain()));
	        	}else{
					LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.", new Exception());
	        	}
			}else{
				LogManager.printBlue("[ 세션(쿠키) 정보 ] 사용안함 ( " + COOKIE_SETTING.name() + " )", new Exception());
			}
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes(encodedParams);
			dos.flush();
			dos.close();
		} else if(requestType == REQUEST_TYPE.GET) {
			// A trailing "?" is added even when there are no parameters.
			URL requestUrl = new URL(url + "?" + encodedParams);
			LogManager.printOrange("[ 조합 URL ]" + url + "?" + encodedParams, new Exception());
			if(url.startsWith("https://")){
		        conn = (HttpsURLConnection) requestUrl.openConnection();
			}else{
				conn = (HttpURLConnection)requestUrl.openConnection();
			}
			if(requestHeaderNames != null) {
				for (int i = 0; i < requestHeaderNames.length; i++) {
					if(requestHeaderNames[i] != null && requestHeaderNames[i].length() != 0 && requestHeaderValues[i] != null) {
						conn.setRequestProperty(requestHeaderNames[i], requestHeaderValues[i]);
					}
				}
			}
		    // The fixed content-type is set after the caller's headers, as in the login GET
		    // branch.
		    conn.setRequestProperty("content-type", "text/plain; charset=utf-8");
			conn.setConnectTimeout(5000);
			conn.setUseCaches(false);
			// The cookie is attached on GET as well, under the same three outcomes: no
			// WebUtilsCookieSet, no CookieManager, or the header is set.
			if(COOKIE_SETTING == REQUEST_COOKIE.ENABLE){
				if(WebUtilsCookieSet.getInstance() ==null) {
					LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야합니다.", new Exception());
				} else if(WebUtilsCookieSet.getInstance().getCookieManager() != null){
					conn.setRequestProperty("Cookie", WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain()));
				}else{
					LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.", new Exception());
				}
			}else{
				LogManager.printBlue("[ 세션(쿠키) 정보 ] 사용안함 ( " + COOKIE_SETTING.name() + " )", new Exception());
			}
			conn.setRequestMethod("GET");
		} else {
			LogManager.printRed("[ ERROR ] check request type", new Exception());
		}
		int code = 0;
		String message = "";
		String codeExplain = "";
		String responeMessage = "";
		// conn stays null only when requestType was neither POST nor GET; code then stays 0 and
		// the body stays empty.
		if (conn != null) {
			message = conn.getResponseMessage();
			code = conn.getResponseCode();
			codeExplain = paringConnectedMessage(message, String.valueOf(conn.getResponseCode()));
			LogManager.printBlue("[ 호출 상태 ] " + message + " , " + code, new Exception());
			// Non-200 responses return an empty body; the caller can only tell the status from
			// slot 0 or slot 1.
			if(code == HttpURLConnection.HTTP_OK){
				BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "utf-8"));
				while(true){
					String responseData = br.readLine();
					if(responseData == null){
						break;
					}
					responeMessage += responseData;
				}
				br.close();
			}
			conn.disconnect();
		}
		
		// JSON 처리
		Object[] returnObject = new Object[4];
		// Null unless the body parses as a JSON object or a JSON array.
		RETURN_JSON_TYPE returnJsonType = null;
		// 최종 확인 결과가 json 인 경우 result json
		try {
			JSONObject  parsedObj  = new JSONObject(responeMessage);
			LogManager.printGreen("[ 호출 결과 ] " + parsedObj.toString(4), new Exception());
			returnJsonType = RETURN_JSON_TYPE.JSONObject;
		} catch (Exception e) {
			try {
				JSONArray  parsedArr  = new JSONArray(responeMessage);
				LogManager.printGreen("[ 호출 결과 ] " + parsedArr.toString(4), new Exception());
				returnJsonType = RETURN_JSON_TYPE.JSONArray;
			} catch (Exception e2) {
				LogManager.printGreen("[ 호출 결과 ] " + responeMessage, new Exception());
			}
		}
		// 서버 통신 결과 리턴
		returnObject[0] = code;
		// The slot order is the same as in requestProcessLogin, so callers can index the result
		// with RESULT_TYPE in the same way.
		returnObject[1] = codeExplain;
		returnObject[2] = responeMessage;
		returnObject[3] = returnJsonType;
		return returnObject;
	}
	
	/**
	 * Names the slots of the returned array; for example, result[RESULT_TYPE.CONTENTS.GET()] is
	 * the body string and result[RESULT_TYPE.CODE.GET()] is the Integer status.
	 */
	public static enum RESULT_TYPE{
		CODE(0), MESSAGE(1), CONTENTS(2), JSON(3); 
		private int key;
		RESULT_TYPE(int loc){
			key = loc;
		}
		public int GET(){
			return key;
		}
	}
	
	/**
	 * Chooses the request method; only these two values build a connection in the request methods.
	 */
	public static enum REQUEST_TYPE{
		POST, GET;
	}
	
	/**
	 * With ENABLE, requestProcessLogin saves response cookies, and the other request methods
	 * attach the stored cookie; DISABLE only logs that cookies are unused.
	 */
	public static enum REQUEST_COOKIE{
		DISABLE, ENABLE;
	}
	
	/**
	 * Written into slot 3 to say which JSON form the body parsed as; slot 3 is null when the body
	 * parses as neither.
	 */
	public static enum RETURN_JSON_TYPE{
		JSONObject, JSONArray;
	}
	
	/**
	 * 파일 전송 메소드 (multipart/form-data, POST)
	 * 
	 * @param description : 요청 URL 에 대한 설명을 로그에 출력
	 * @param url : 요청 URL
	 * @param requestTextParmsNames : 텍스트 파라미터 명
	 * @param requestTextParmsValues : 텍스트 파라미터 값
	 * @param requestFileParmsNames : 파일 파라미터 명
	 * @param requestFileOriginName : 서버에 전달할 파일명
	 * @param requestFileLocalPath : 전송할 파일의 기기내 경로
	 * @param COOKIE_SETTING : 저장된 쿠키를 요청에 포함할지 여부
	 * @param requestHeaderNames : 요청 헤더 명
	 * @param requestHeaderValues : 요청 헤더 값
	 * @return RESULT_TYPE 에 정의시킨 순서대로 응답코드, 상태 설명, 응답값, json 타입(JSONObject, JSONArray 또는 null)을 Object[]로 반환
	 * @exception ConnectException
	 * @exception Exception
	 */
	public static Object[] requestProcessForUploadFile(String description, String url, String[] requestTextParmsNames,
            String[] requestTextParmsValues, String[] requestFileParmsNames, String[] requestFileOriginName, String[] requestFileLocalPath, REQUEST_COOKIE COOKIE_SETTING,
            String[] requestHeaderNames, String[] requestHeaderValues) throws ConnectException, Exception{

		// Only POST is supported here, so no request type parameter exists and the connection is
		// opened straight from the URL.
		HttpURLConnection conn = null;
		// Collects the text parameters as name:value pairs only for logging; it is never sent.
		StringBuffer paramLogString = new StringBuffer();
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // Every part starts with "--" plus this boundary, and the body ends with "--" plus the
        // boundary plus "--", matching the Content-Type header set below.
        String boundary =  "*****";

		URL requestUrl = new URL(url);
		if (url.startsWith("https://")) {
			conn = (HttpsURLConnection) requestUrl.openConnection();
		} else {
			conn = (HttpURLConnection) requestUrl.openConnection();
		}

		// Caller headers are applied first, so the Connection and Content-Type values set next are
		// written after them.
		if(requestHeaderNames != null) {
			for (int i = 0; i < requestHeaderNames.length; i++) {
				if(requestHeaderNames[i] != null && requestHeaderNames[i].length() != 0 && requestHeaderValues[i] != null) {
					conn.setRequestProperty(requestHeaderNames[i], requestHeaderValues[i]);
				}
			}
		}
		conn.setRequestProperty("Connection", "Keep-Alive");
		// The boundary is declared in this header so the server can split the body into parts.
		conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
		// 정보 입력
		conn.setRequestMethod("POST");
		// The cookie must be set here, before connect(), because headers cannot be added once the
		// connection is open.
		if(COOKIE_SETTING == REQUEST_COOKIE.ENABLE){
			if(WebUtilsCookieSet.getInstance() ==null) {
				LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야합니다.", new Exception());
			} else if(WebUtilsCookieSet.getInstance().getCookieManager() != null){
				conn.setRequestProperty("Cookie", WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain()));
			}else{
				LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.", new Exception());
			}
		}else{
			LogManager.printBlue("[ 세션(쿠키) 정보 ] 사용안함 ( " + COOKIE_SETTING.name() + " )", new Exception());
		}
		// As in the other methods, only the connect timeout is set.
		conn.setConnectTimeout(5000);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		// Opens the connection explicitly; everything after this writes to the body and can no
		// longer change the request headers.
		conn.connect();
		// Text parts are written only when both text arrays are non-null, and the values array
		// must be at least as long as the names array.
		DataOutputStream output = new DataOutputStream(conn.getOutputStream());
		
		//입력값이 있을때만 처리
		if(requestTextParmsValues != null && requestTextParmsNames != null){
			// 텍스트 형식의 파라미터 처리
			for (int i=0; i<requestTextParmsNames.length; i++) {
				// Each part begins with CRLF, then the boundary line, then its headers and a blank
				// line; the CRLF before the first boundary acts as a preamble.
				output.writeBytes(lineEnd);
	            output.writeBytes(twoHyphens + boundary + lineEnd);
				output.writeBytes("Content-Disposition: form-data; name=\"" + requestTextParmsNames[i]+ "\"");
                output.writeBytes(lineEnd+lineEnd);
                // A null value throws NullPointerException here; values are written as UTF-8
                // bytes, while the names pass through writeBytes, which keeps only the low byte of
                // each char.
                output.write(requestTextParmsValues[i].getBytes("utf-8"));
                paramLogString.append(requestTextParmsNames[i]+":"+requestTextParmsValues[i]+",");
			} 
		}
		// 전송정보 출력
		LogManager.printRed("[ 호출 URL설명 ] " + description, new Exception());
		LogManager.printGreen("[ 호출 URL ] " + url, new Exception());
		LogManager.printBlue("[ 파라미터 값 ] " + paramLogString.toString(), new Exception());
		LogManager.printBlue("[ 요청 타입 ] POST", new Exception());
		// 파일 형식의 파라미터 처리
		for (int i = 0; i < requestFileParmsNames.length; i++) {
			// requestFileParmsNames must be non-null because its length drives the loop; an entry
			// with a null or empty name is skipped, and the origin-name and local-path arrays are
			// read at the same index.
			if(requestFileParmsNames[i] != null && requestFileParmsNames[i].length() != 0) {
				LogManager.printGreen("[ 파일전송 시작 ] : " + requestFileOriginName[i],  new Exception());
				// A missing local file throws FileNotFoundException, which leaves the method
				// without a result array.
				FileInputStream fileInputStream = new FileInputStream(new File(requestFileLocalPath[i]));
				output.writeBytes(lineEnd);
				output.writeBytes(twoHyphens + boundary + lineEnd);
				// The origin name given by the caller becomes the filename the server sees; it can
				// differ from the local file name.
				output.writeBytes("Content-Disposition: form-data; name=\"" +requestFileParmsNames[i]+ "\";filename=\"" +requestFileOriginName[i]+ "\"" + lineEnd);
				output.writeBytes("Content-Type: application/octet-stream" + lineEnd + lineEnd);
				// For a local file, available() reports the bytes left to read, and that count
				// sizes each chunk.
				int bytesAvailable = fileInputStream.available();
				// 매직넘버의 사용이 아닌 defined value 사용.(1024 == 1KBytes) 
				int maxBufferSize = 1024; // 1KBytes
				// Reads in chunks of at most 1024 bytes; for example, a 2500-byte file is sent as
				// 1024, 1024 and 452 bytes, after which available() is 0, the read asks for 0
				// bytes and returns 0, and the loop ends.
				int bufferSize = Math.min(bytesAvailable, maxBufferSize);
				byte[] buffer = new byte[bufferSize];
				int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				while (bytesRead > 0) {
					DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
					outputStream.write(buffer, 0, bufferSize);
					bytesAvailable = fileInputStream.available();
					bufferSize = Math.min(bytesAvailable, maxBufferSize);
					bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				}
				// Each file stream is closed as soon as its part is written, before the next file
				// is opened.
				fileInputStream.close();
				LogManager.printGreen("[파일전송 완료] ", new Exception());
			}
		}
		// The closing delimiter ends with an extra "--", which marks the end of the multipart
		// body.
		output.writeBytes(lineEnd);
		output.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
		// The stream is flushed but not closed; the following getResponseMessage call finishes the
		// request and reads the status.
		output.flush();
		output = null;
		
		int code = 0;
		String message = "";
		String codeExplain = "";

		String responeMessage = "";
		if(conn != null){
			message = conn.getResponseMessage();
			code = conn.getResponseCode();
			// The status text is built the same way as in the other request methods.
			codeExplain = paringConnectedMessage(message, String.valueOf(conn.getResponseCode()));
			LogManager.printBlue("[ 호출 상태 ] " + message + " , " + code, new Exception());
			// Only a 200 response body is read; for any other status the returned body is "".
			if(code == HttpURLConnection.HTTP_OK){
				BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "utf-8"));
				while(true){
					String responseData = br.readLine();
					if(responseData == null){
						break;
					}
					responeMessage += responseData;
				}
				br.close();
			}
			conn.disconnect();
		}
		// JSON 처리
		Object[] returnObject = new Object[4];
		// JSON detection works as in requestProcess: the object form is tried first, then the
		// array form, otherwise null.
		RETURN_JSON_TYPE returnJsonType = null;
		// 최종 확인 결과가 json 인 경우 result json
		try {
			JSONObject  parsedObj  = new JSONObject(responeMessage);
			LogManager.printGreen("[ 호출 결과 ] " + parsedObj.toString(4), new Exception());
			returnJsonType = RETURN_JSON_TYPE.JSONObject;
		} catch (Exception e) {
			try {
				JSONArray  parsedArr  = new JSONArray(responeMessage);
				LogManager.printGreen("[ 호출 결과 ] " + parsedArr.toString(4), new Exception());
				returnJsonType = RETURN_JSON_TYPE.JSONArray;
			} catch (Exception e2) {
				LogManager.printGreen("[ 호출 결과 ] " + responeMessage, new Exception());
			}
		}
		// 서버 통신 결과 리턴
		returnObject[0] = code;
		// The slot order matches RESULT_TYPE, as in the other request methods.
		returnObject[1] = codeExplain;
		returnObject[2] = responeMessage;
		returnObject[3] = returnJsonType;
		return returnObject;
	}
	
	/**
	 * 파일 다운로드 메소드
	 * 
	 * @param description : 요청 URL 에 대한 설명을 로그에 출력
	 * @param url : 요청 URL
	 * @param requestParmsNames : 요청시 함께 보낼 파라미터 명
	 * @param requestParmsValues : 요청시 함께 보낼 파라미터 값
	 * @param requestType : 요청 방식 POST or GET
	 * @param COOKIE_SETTING : 저장된 쿠키를 요청에 포함할지 여부
	 * @param requestHeaderNames : 요청 헤더 명
	 * @param requestHeaderValues : 요청 헤더 값
	 * @param context : 컨텍스트정보
	 * @param DOWNLOAD_TYPE : 다운로드 후 저장 위치 타입 ( LOCAL_DATA, LOCAL_STORAGE )
	 * @param fileName : 저장될 기기내 파일명
	 * @param savePath : 저장될 경로
	 * @return 응답코드, 상태 설명, null, 저장 위치 타입을 Object[]로 반환
	 * @exception ConnectException
	 * @exception Exception
	 */
	public static Object[] requestProcessForDownload(String description, String url, String[] requestParmsNames, String[] requestParmsValues, REQUEST_TYPE requestType, REQUEST_COOKIE COOKIE_SETTING
            , String[] requestHeaderNames, String[] requestHeaderValues, Context context, DOWNLOAD_TYPE DOWNLOAD_TYPE, String fileName, String savePath) throws ConnectException, Exception{
		// Collects the download outcome lines and prints them once after the connection closes.
		StringBuffer resultLog = new StringBuffer();
		// 입력받은 파라미터와 값을 쿼리파라미터 형식으로 변경
		List<NameValuePair> requestParams1 = new ArrayList<NameValuePair>();
		String encodedParams = "";
		// Unlike the other request methods, no pair is skipped here; every name is added with the
		// value at the same index, so both arrays must line up.
		if(requestParmsNames != null) {
			for(int i=0; i<requestParmsNames.length; i++){
				requestParams1.add(new BasicNameValuePair(requestParmsNames[i], requestParmsValues[i]));
			}
			encodedParams = URLEncodedUtils.format(requestParams1, "utf-8");
		}
		LogManager.printRed("[ 호출 URL설명 ] " + description, new Exception());
		LogManager.printGreen("[ 호출 URL ] " + url, new Exception());
		LogManager.printBlue("[ 파라미터 값 ] " + encodedParams, new Exception());
		LogManager.printBlue("[ 요청 타입 ] " + requestType, new Exception());
		// 설정값을 이용하여 HttpConnection 설정
		HttpURLConnection conn = null;
		// The connection is built as in requestProcess, including attaching the stored cookie when
		// ENABLE is passed.
		if(requestType == REQUEST_TYPE.POST){
			URL requestUrl = new URL(url);
			if(url.startsWith("https://")){
		        conn = (HttpsURLConnection) requestUrl.openConnection();
			}else{
				conn = (HttpURLConnection)requestUrl.openConnection();
			}
			
			if(requestHeaderNames != null) {
				for (int i = 0; i < requestHeaderNames.length; i++) {
					if(requestHeaderNames[i] != null && requestHeaderNames[i].length() != 0 && requestHeaderValues[i] != null) {
						conn.setRequestProperty(requestHeaderNames[i], requestHeaderValues[i]);
					}
				}
			}
			conn.setConnectTimeout(5000);
			conn.setUseCaches(false);
			// The cookie is attached before getOutputStream connects, for the same reason as in
			// requestProcess.
			if(COOKIE_SETTING == REQUEST_COOKIE.ENABLE){
				if(WebUtilsCookieSet.getInstance() ==null) {
					LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야합니다.", new Exception());
				} else if(WebUtilsCookieSet.getInstance().getCookieManager() != null){
					conn.setRequestProperty("Cookie", WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain()));
				}else{
					LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.", new Exception());
				}
			}else{
				LogManager.printBlue("[ 세션(쿠키) 정보 ] 사용안함 ( " + COOKIE_SETTING.name() + " )", new Exception());
			}
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes(encodedParams);
			dos.flush();
			dos.close();
		} else if(requestType == REQUEST_TYPE.GET) {
			// A trailing "?" is added even when there are no parameters.
			URL requestUrl = new URL(url + "?" + encodedParams);
			LogManager.printOrange("[ 조합 URL ]" + url + "?" + encodedParams, new Exception());
			if(url.startsWith("https://")){
		        conn = (HttpsURLConnection) requestUrl.openConnection();
			}else{
				conn = (HttpURLConnection)requestUrl.openConnection();
			}
			
			if(requestHeaderNames != null) {
				for (int i = 0; i < requestHeaderNames.length; i++) {
					if(requestHeaderNames[i] != null && requestHeaderNames[i].length() != 0 && requestHeaderValues[i] != null) {
						conn.setRequestProperty(requestHeaderNames[i], requestHeaderValues[i]);
					}
				}
			}
		    conn.setRequestProperty("content-type", "text/plain; charset=utf-8");
			conn.setConnectTimeout(5000);
			conn.setUseCaches(false);
			// The GET branch attaches the cookie under the same three outcomes as the POST branch.
			if(COOKIE_SETTING == REQUEST_COOKIE.ENABLE){
				if(WebUtilsCookieSet.getInstance() ==null) {
					LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.create 를 선언해야합니다.", new Exception());
				} else if(WebUtilsCookieSet.getInstance().getCookieManager() != null){
					conn.setRequestProperty("Cookie", WebUtilsCookieSet.getInstance().getCookieManager().getCookie(WebUtilsCookieSet.getInstance().getRootDomain()));
				}else{
					LogManager.printBlue("[알림] 세션(쿠키)를 사용하려면 WebUtilsCookieSet.cookieSyncON 를 선언해야 합니다.", new Exception());
				}
			}else{
				LogManager.printBlue("[ 세션(쿠키) 정보 ] 사용안함 ( " + COOKIE_SETTING.name() + " )", new Exception());
			}
			conn.setRequestMethod("GET");
		} else {
			LogManager.printRed("[ ERROR ] check request type", new Exception());
		}
		int code = 0;
		String message = "";
		String codeExplain = "";
		
		// HTTP 요청
		if (conn != null) {
			// Network failures propagate from here; failures while saving the file are caught
			// below instead.
			message = conn.getResponseMessage();
			code = conn.getResponseCode();
			codeExplain = paringConnectedMessage(message, String.valueOf(conn.getResponseCode()));
			LogManager.printBlue("[ 호출 상태 ] " + message + " , " + code, new Exception());
			// A file is written only for a 200 response; for any other status no file is created
			// or replaced.
			if(code == HttpURLConnection.HTTP_OK){
				// Any exception while opening, writing or reading the streams is caught and only
				// logged, so the returned array looks the same whether or not the file was saved.
				try{
					resultLog.append("\n[다운로드][저장 타입] " + DOWNLOAD_TYPE);
					resultLog.append("\n[다운로드][저장 경로] " + savePath);
					resultLog.append("\n[다운로드][저장 파일명] " + fileName);
					// 저장 경로 확인 후 경로가 없을 시 생성 및 기존 파일 삭제 후 저장소 스트림 생성
					FileOutputStream fos = null;
					if(DOWNLOAD_TYPE == DOWNLOAD_TYPE.LOCAL_STORAGE){
						// LOCAL_STORAGE expects savePath to exist already; an existing file with
						// the same name is deleted first, so the download replaces it.
						File editFile = new File(savePath, fileName);
						if(editFile.exists()){
							editFile.delete();
						}
						fos = new FileOutputStream(editFile);
					}else if(DOWNLOAD_TYPE == DOWNLOAD_TYPE.LOCAL_DATA){
						File editDirectory = new File(savePath);
						if(!editDirectory.exists()){
							// mkdir creates only the last directory of savePath; if its parents
							// are missing, it fails and the FileOutputStream below throws into the
							// catch.
							editDirectory.mkdir();
						}
						File editFile = new File(savePath, fileName);
						if(editFile.exists()){
							editFile.delete();
						}
						fos = new FileOutputStream(editFile);
					}
					// 저장소에 저장
					InputStream is = conn.getInputStream();
					// Copies the body in 1024-byte chunks until read returns -1 at end of stream.
					byte[] buf = new byte[1024];
					int size;
					while( (size=is.read(buf)) > 0 ){
						fos.write(buf,0,size);
					}
					fos.close();
					is.close();
					// Reached only when every chunk has been written and both streams are closed.
					resultLog.append("\n[다운로드][결과] 정상 " );
				}catch (Exception e) {
					resultLog.append("\n[다운로드][결과] 실패 ");
					resultLog.append("\n[다운로드][에러] " + e.getMessage());
				}
			}
			conn.disconnect();
		}
		LogManager.printGreen("[ 호출 결과 ] " + resultLog.toString(), new Exception()); 
		// 서버 통신 결과 리턴
		Object[] returnObject = new Object[4];
		// Slot 2 is always null here, and slot 3 holds the save type instead of a JSON kind, so
		// RESULT_TYPE.JSON indexes a DOWNLOAD_TYPE in this result.
		returnObject[0] = code;
		returnObject[1] = codeExplain;
		returnObject[2] = null;
		returnObject[3] = DOWNLOAD_TYPE;
		return returnObject;
	}

	// 파일 다운로드 시 저장위치 설정 타입
	public static enum DOWNLOAD_TYPE {
		/** 저장 경로가 없으면 디렉터리를 생성한 뒤 저장한다. */
		LOCAL_DATA,
		/** 지정한 경로에 바로 저장한다. */
		LOCAL_STORAGE;
	}
	
	/**
	 * 서버 응답 결과 코드 설명
	 * 
	 * @param message : 서버 응답 메시지 값
	 * @param code : 서버 응답 코드값 (예:200)
	 * @return 응답 코드, 응답 메시지, 코드에 따른 설명을 담은 문자열
	 */
	private static String paringConnectedMessage(String message, String code){
		// Returns three lines (code, message, description), where the description is picked by
		// comparing the code string with each key in turn and falls back to an unknown-error text;
		// for example, a 404 status arrives as "404" and selects the missing-document text.
		return 
		"코드값 : " + code + "\n" +
		"메세지 : " + message + "\n" +
		"설명 : " + (code.equals("100") ? "Continue" : 
			code.equals("101") ? "Switching Protocols" :
				code.equals("200") ? "정상" : 
					code.equals("202") ? "서버가 클라이언트의 명령을 받음" : 
						code.equals("203") ? "서버가 클라이언트 요구 중 일부만 전송함" : 
							code.equals("204") ? "클라이언트 요구를 처리했으나 전송할 데이터가 없음" : 
								code.equals("205") ? "Reset Content" : 
									code.equals("206") ? "Partial Content" : 
										code.equals("300") ? "최근에 옮겨진 데이터를 요청함" : 
											code.equals("301") ? "요구한 데이터를 변경된 임시 URL에서 찾음" : 
												code.equals("302") ? "요구한 데이터가 변경된 URL에 있음" : 
													code.equals("303") ? "요구한 데이터를 변경하지 않았기 때문에 문제가 있음" : 
														code.equals("304") ? "Not modified" : 
															code.equals("305") ? "Use Proxy" : 
																code.equals("400") ? "요청 실패 - 문법상 오류가 있어서 서버가 요청 사항을 이해하지 못함." : 
																	code.equals("401.1") ? "권한 없음 - 접속 실패, 이 에러는 서버에 로그온 하려는 요청 사항이 서버에 들어있는 권한과 비교했을 시 맞지 않을 경우 발생. 이 경우, 요청한 자원에 접근할 수 있는 권한을 부여받기 위해서 서버 운영자에게 요청해야 함." : 
																		code.equals("401.2") ? "권한 없음 - 서버 설정으로 인한 접속 실패, 이 에러는 서버에 로그온 하려는 요청사항이 서버에 들어있는 권한과 비교했을 때 맞지 않을 경우 발생. 이것은 일반적으로 적절한 www-authenticate head field를 전송하지 않아서 발생함." : 
																			code.equals("402.3") ? "권한 없음 - 자원에 대한 ACL에 기인한 권한 없음. 이 에러는 클라이언트가 특정 자원에 접근할 수 없을 때 발생. 이 자원은 페이지가 될 수도 있고, 클라이언트의 주소 입력란에 명기된 파일일 수도 있다. 또한, 클라이언트가 해당 주소로 접속할 때 이용되는 또 다른 파일일 수도 있다. 접근할 전체 주소를 다시 확인해 보고 웹 서버 운영자에게 여러분이 자원에 접근할 권한이 있는지를 확인한다." : 
																				code.equals("401.4") ? "권한 없음 - 필터에 의한 권한 부여 실패. 이 에러는 웹 서버가 서버에 접속하는 사용자들을 확인하기 위해 설치한 필터 프로그램이 있음을 의미함. 서버에 접속하는데 이용되는 인증 과정이 이런 필터 프로그램에 의해 거부된 것임" : 
																					code.equals("404.5") ? "권한 없음 - ISA PI/CGI 어플리케이션에 의한 권한 부여 실패. 이 에러는 이용하려는 웹 서버의 어드레스에 ISA PI나 CGI 프로그램이 설치되어 있어 사용자의 권한을 검증함. 서버에 접속하는데 이용되는 인증 과정이 이 프로그램에 의해 거부됨." : 
																						code.equals("402") ? "예약됨" : 
																							code.equals("403.1") ? "수행 접근 금지. 이 에러는 CGI나 ISA-PI, 혹은 수행시키지 못하도록 되어 있는 디렉터리 내의 실행 파일을 수행시키려고 했을 때 발생함." : 
																								code.equals("403.2") ? "읽기 접근 금지. 이 에러는 브라우저가 접근한 디렉터리에 가용한 디폴트 페이지가 없을 경우에 발생함." : 
																									code.equals("403.4") ? "SSL 필요. 이 에러는 접근하려는 페이지가 SSL로 보안 유지되고 있는 것일 때 발생." : 
																										code.equals("403.5") ? "SSL 128이 필요. 이 에러는 접근하려는 페이지가 SSL로 보안 유지되고 있는 것일 때 발생. 브라우저가 128비트의 SSL을 지원하는지를 확인해야 함." : 
																											code.equals("403.6") ? "IP 주소 거부됨. 이 에러는 서버가 사이트에 접근이 허용되지 않은 IP주소로 사용자가 접근하려 했을 때 발생함." : 
																												code.equals("403.7") ? "클라이언트 확인 필요. 이 에러는 접근하려는 자원이 서버가 인식하기 위해서 브라우저에게 클라이언트 SSL을 요청하는 경우 발생함. 자원을 이용할 수 있는 사용자임을 입증하는데 사용됨." : 
																													code.equals("403.8") ? "사이트 접근 거부. 이 에러는 웹 서버가 요청사항을 수행하고 있지 않거나, 해당 사이트에 접근하는 것을 허락하지 않았을 경우에 발생함." : 
																														code.equals("403.9") ? "연결된 사용자수 과다. 이 에러는 웹 서버가 busy한 상태에 있어서 요청을 수행할 수 없을 경우에 발생함." : 
																															code.equals("403.10") ? "설정이 확실하지 않음. 이 에러는 웹 서버의 설정 부분에 문제가 있을 경우 발생함." : 
																																code.equals("403.11") ? "패스워드 변경. 이 에러는 사용자 인증 단계에서 잘못된 패스워드를 입력했을 경우 발생함." : 
																																	code.equals("403.12") ? "Mapper 접근 금지. 이 에러는 클라이언트 인증용 맵(map)이 해당 웹 사이트에 접근하는 것을 거부할 경우에 발생." : 
																																		code.equals("404") ? "해당 문서를 찾을 수 없습니다. url 경로를 확인 해주세요." : 
																																			code.equals("405") ? "메소드 허용 안 됨 - 이 에러는 Request 라인에 명시된 메소드를 수행하기 위한 해당 자원의 이용이 허용되지 않았을 경우에 발생함." : 
																																				code.equals("406") ? "받아들일 수 없음 - 이 에러는 요청 사항에 필요한 자원은 요청 사항으로 전달된 Accept header에 따라 Not Acceptable 내용을 가진 사항이 있을 경우에 발생함." : 
																																					code.equals("407") ? "Proxy 인증이 필요함 - 이 에러는 해당 요청이 수행되도록 proxy 서버에게 인증을 받아야 할 경우에 발생함." : 
																																						code.equals("408") ? "요청 시간이 지남" : 
																																							code.equals("409") ? "Conflict" : 
																																								code.equals("410") ? "영구적으로 사용할 수 없음." : 
																																									code.equals("411") ? "Length Required" : 
																																										code.equals("412") ? "선결조건 실패 - 이 에러는 Request-header filed에 하나 이상에 선결 조건에 대한 값이 서버에서의 테스트 결과 false로 나왔을 경우에 발생" : 
																																											code.equals("413") ? "Request entity too large" : 
																																												code.equals("414") ? "요청한 URI가 너무 김 - 이 에러는 요청한 URI의 길이가 너무 길어서 서버가 요청 사항의 이행을 거부했을 경우 발생" : 
																																													code.equals("415") ? "Unsupported media type" : 
																																														code.equals("500") ? "(서버 내부 오류) 웹 서버가 요청사항을 수행 할 수 없습니다. " : 
																																															code.equals("501") ? "적용 안 됨 - 이 에러는 웹 서버가 요청사항을 수행하는데 필요한 기능을 지원하지 않는 경우에 발생" : 
																																																code.equals("502") ? "게이트웨이 상태 나쁨 - 이 에러는 게이트웨이 상태가 나쁘거나 서버의 과부하 상태일 때 발생한다." : 
																																																	code.equals("503") ? "서비스 불가능 - 이 에러는 서비스가 현재 멈춘 상태 또는 현재 일시적인 과부하 또는 관리 상황일 때 발생될 수 있다." : 
																																																		code.equals("504") ? "Gateway timeout" : 
																																																			code.equals("505") ? "HTTP Version Not Supported" : 
																																																				"알 수 없는 에러"
		);
	}

}
