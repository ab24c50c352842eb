/*
 * Sends the app's HTTP requests through one shared Apache DefaultHttpClient and turns each outcome
 * into a CommonResult holding a result code and, on HTTP 200, the response body as text. The form
 * POST, raw byte POST and GET methods all follow the same path. Each builds the request with a
 * 10000 ms connect and 30000 ms read timeout, adds the cached session id as a cookie and the
 * cached phone number as a telno header, and executes it. Afterwards it copies any JSESSIONID from
 * the client's cookie store back into SessionCache. All three methods are synchronized on the
 * instance, so calls through getInstance() run one at a time on the shared client. Only the form
 * POST moves RequestUrlConst.HTTP_REQUEST_USER_URL to the next configured address after a failure.
 */
package com.ixsarex.lottery.util;

import android.text.TextUtils;
import android.util.Log;

import com.ixsarex.lottery.bean.CommonResult;
import com.ixsarex.lottery.constant.RequestUrlConst;
import com.ixsarex.lottery.session.SessionCache;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ExcuteHttpRequestUtil {
	
	static String TAG=ExcuteHttpRequestUtil.class.getSimpleName();
	
	private static ExcuteHttpRequestUtil instance = new ExcuteHttpRequestUtil();
	
	/**
	 * Codes stored in CommonResult: 0 for an HTTP 200 response, -1 for a non-200 status or a
	 * general I/O failure, 1001 for a read timeout and 1002 for a connect timeout.
	 */
	public static int RESULT_CODE_OK = 0;
	public static int RESULT_CODE_FAIL = -1;
	public static int RESULT_CODE_SOCKET_TIME_OUT= 1001;
	public static int RESULT_CODE_CONNECT_TIME_OUT= 1002;
	
	public static ExcuteHttpRequestUtil getInstance() {
		return instance;
	}
	
	/**
	 * Shared by all three request methods, so its cookie store keeps cookies from earlier
	 * responses; the JSESSIONID scan after each successful call reads from that store.
	 */
	DefaultHttpClient httpClient = new DefaultHttpClient();
	
	/**
	 * 以表单方式提交POST请求，失败时切换服务地址
	 * @param addr 请求地址
	 * @param params 请求参数
	 */
	@SuppressWarnings("deprecation")
	public synchronized CommonResult executeRequest(String addr,
			Map<String, String> params) {
    	// Read before the request is built, so a JSESSIONID received by this call is only sent on
    	// a later one.
    	String sessionId = SessionCache.getInstance().getSessionId();
    	CommonResult result = new CommonResult();
    	try {
    		
    		HttpPost httpPost = new HttpPost(addr);
    		HttpParams httppar = httpPost.getParams();
    		// Exceeding these limits surfaces as SocketTimeoutException or
    		// ConnectTimeoutException, which the handlers below map to their own result codes.
    		HttpConnectionParams.setSoTimeout(httppar, 30000);
    		HttpConnectionParams.setConnectionTimeout(httppar, 10000);
    		
    		httpPost.setParams(httppar);
    		//如果已经取过session,放到下一次请求,httpClient自动携带jessionid
    		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    		// A null map sends an empty form body; pair order follows the map's key iteration
    		// order.
    		if(params != null){
    			for(String key:params.keySet()){
        			nvps.add(new BasicNameValuePair(key, params.get(key)));
        		}
    		}
    		
    		HttpEntity formEntity; 
    		// Encoding the pairs as UTF-8 form data is the step that can throw
    		// UnsupportedEncodingException.
    		formEntity = new UrlEncodedFormEntity(nvps,HTTP.UTF_8);
    		httpPost.setEntity(formEntity);
    		// No cookie header is added while SessionCache holds no session id.
    		if(sessionId != null){
        		httpPost.setHeader("Cookie", "JSESSIONID=" + sessionId);
    			httpPost.setHeader("Cookie", "sessionid1=" + sessionId);
    		}
    		
    		String phoneNumber=SessionCache.getInstance().getUserPhone();
    			// The telno header is sent only when a non-empty phone number is cached; otherwise
    			// the request goes out without it.
    			if (!TextUtils.isEmpty(phoneNumber)) {
    				httpPost.setHeader("telno",phoneNumber);
    				Log.e(TAG, "当前提交接口： "+String.valueOf(httpPost.getURI())+"电话号码"+phoneNumber);
				}else {
					Log.e(TAG, "没有电话  当前提交接口： "+String.valueOf(httpPost.getURI()));
				}
    		// The session id itself is masked as *** in the log; null means no session was cached.
    		Log.e(TAG, "当前提交接口： "+httpPost.getURI()+"JSESSIONID=" + (sessionId != null ? "***" : null));
    		HttpResponse response = httpClient.execute(httpPost);
    		// Only status 200 counts as success; any other status, including other 2xx codes such
    		// as 201 or 204, takes the failure branch.
    		if(response != null && response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){ 
    			
    			HttpEntity entity = response.getEntity();
    			
    			result.setResultCode(RESULT_CODE_OK);
    			// The body becomes the result message only on success; the failure paths set just
    			// the code.
    			result.setResultMsg(EntityUtils.toString(entity));
    			
    			CookieStore cookieStore = httpClient.getCookieStore();
    			List<Cookie> cookies = cookieStore.getCookies();
   			
    			// Takes the first cookie named JSESSIONID, and if the store has none, the cached
    			// id stays as it was. For example, a store holding route=a and JSESSIONID=xyz
    			// caches xyz.
    			for(int i = 0; i < cookies.size() ; i++){ 
    				if("JSESSIONID".equals(cookies.get(i).getName())){
    					SessionCache.getInstance().setSessionId(cookies.get(i).getValue());
//    					httpClient调取第一个接口的时候自动保存jesessionid,调取接口二会的的时候自动携带jessionid
    					break;
				            } 
    				} 
    			}else{
    				// The client has one connection: it is freed only once the body is read.
    				if(response != null) EntityUtils.consume(response.getEntity());
    				// Changes the base address for later requests; the current request is not
    				// retried.
    				switchUrl();
    				result.setResultCode(RESULT_CODE_FAIL);
    			}
    		
    			} catch (UnsupportedEncodingException e) {
    				switchUrl();
    				result.setResultCode(RESULT_CODE_FAIL);
    				e.printStackTrace();
    			} catch (ClientProtocolException e) {
    				switchUrl();
    				result.setResultCode(RESULT_CODE_FAIL);
    				e.printStackTrace();
    			} catch (ConnectTimeoutException e) {
    				// Caught before the final IOException handler, which it extends, so a connect
    				// timeout reports 1002 instead of the generic -1; the same ordering applies to
    				// each specific handler here.
    				switchUrl();
    				result.setResultCode(RESULT_CODE_CONNECT_TIME_OUT);
    				e.printStackTrace();
    			} catch (SocketTimeoutException e) {
    				switchUrl();
    				result.setResultCode(RESULT_CODE_SOCKET_TIME_OUT);
    				e.printStackTrace();
    			} catch (IOException e) {
    				switchUrl();
    				result.setResultCode(RESULT_CODE_FAIL);
    				e.printStackTrace();
    			}
    			return result;
		}
		
    	/**
    	 * Points RequestUrlConst.HTTP_REQUEST_USER_URL at the next entry of getURLS(), wrapping to
    	 * the start once urlIndex reaches the array length. With three URLs and urlIndex 3, the
    	 * index resets to 0, URLS[0] is chosen and urlIndex becomes 1. The next call then picks
    	 * URLS[1].
    	 */
    	public void switchUrl(){
    		if(RequestUrlConst.urlIndex>=RequestUrlConst.getURLS().length){
    			RequestUrlConst.urlIndex=0;
    		}
    		int index=RequestUrlConst.urlIndex%RequestUrlConst.getURLS().length;
    		RequestUrlConst.HTTP_REQUEST_USER_URL=RequestUrlConst.getURLS()[index];
    		RequestUrlConst.urlIndex++;
    		
    	}
    	
		/**
		 * 以字节数组为请求体提交POST请求
		 * @param addr 请求地址
		 * @param bArray 请求体
		 */
		@SuppressWarnings("deprecation")
		public synchronized CommonResult execute(String addr,
				byte[] bArray) {
	    	String sessionId = SessionCache.getInstance().getSessionId();
	    	CommonResult result = new CommonResult();
	    	try {
	    		
	    		HttpPost httpPost = new HttpPost(addr);
	    		HttpParams httppar = httpPost.getParams();
	    		HttpConnectionParams.setSoTimeout(httppar, 30000);
	    		HttpConnectionParams.setConnectionTimeout(httppar, 10000);
	    		httpPost.setParams(httppar);
	    		
	    		if(sessionId != null){
	        		httpPost.setHeader("Cookie", "JSESSIONID=" + sessionId);
	    			httpPost.setHeader("Cookie", "sessionid1=" + sessionId);
	    		}
	    		String phone = SessionCache.getInstance().getUserPhone();
	    		if (!TextUtils.isEmpty(phone)) {
					httpPost.setHeader("telno",phone);
					Log.e(TAG, "当前提交接口： "+String.valueOf(httpPost.getURI())+"电话号码"+phone);
				}else {
					Log.e(TAG, "没有电话  当前提交接口： "+String.valueOf(httpPost.getURI()));
				}
	    		Log.e(TAG, "当前提交接口： "+String.valueOf(httpPost.getURI()) + "JSESSIONID=" + (sessionId != null ? "***" : null));
	    		// The byte array is sent unchanged as the request body, with no form encoding.
	    		ByteArrayEntity byteArrayEntity = new ByteArrayEntity(bArray);
	    		httpPost.setEntity(byteArrayEntity);
	    		HttpResponse response = httpClient.execute(httpPost);
	    		if(response != null && response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){ 
	    			
	    			HttpEntity entity = response.getEntity();
	    			
	    			result.setResultCode(RESULT_CODE_OK);
	    			result.setResultMsg(EntityUtils.toString(entity));
	    			
	    			CookieStore cookieStore = httpClient.getCookieStore();
	    			List<Cookie> cookies = cookieStore.getCookies();
	   			
	    			for(int i = 0; i < cookies.size() ; i++){ 
	    				if("JSESSIONID".equals(cookies.get(i).getName())){
	    					SessionCache.getInstance().setSessionId(cookies.get(i).getValue());
		    				break; 
	    				} 
	    			}
	    		}else{
	    			if(response != null) EntityUtils.consume(response.getEntity());
	    			// Unlike executeRequest, no path in this method calls switchUrl, so failures
	    			// leave the service address unchanged.
	    			result.setResultCode(RESULT_CODE_FAIL);
	    		}
	    		
	    	} catch (UnsupportedEncodingException e) {
	    		result.setResultCode(RESULT_CODE_FAIL);
	    		e.printStackTrace();
	    	} catch (ClientProtocolException e) {
	    		result.setResultCode(RESULT_CODE_FAIL);
	    		e.printStackTrace();
	    	} catch (ConnectTimeoutException e) {
	    		result.setResultCode(RESULT_CODE_CONNECT_TIME_OUT);
	    		e.printStackTrace();
	    	} catch (SocketTimeoutException e) {
	    		result.setResultCode(RESULT_CODE_SOCKET_TIME_OUT);
	    		e.printStackTrace();
	    	} catch (IOException e) {
	    		result.setResultCode(RESULT_CODE_FAIL);
	    		e.printStackTrace();
	    	}
	    	return result;
		}
	
	/**
	 * 提交GET请求
	 * @param addr 请求地址
	 * @param params 请求参数
	 */
	@SuppressWarnings("deprecation")
	public synchronized CommonResult executeRequestGet(String addr,
			Map<String, String> params) {
    	String sessionId = SessionCache.getInstance().getSessionId();
    	CommonResult result = new CommonResult();
    	try {
    		
    		HttpGet httpGet = new HttpGet(addr);
    		HttpParams httppar = httpGet.getParams();
    		HttpConnectionParams.setSoTimeout(httppar, 30000);
    		HttpConnectionParams.setConnectionTimeout(httppar, 10000);
    		
    		httpGet.setParams(httppar);
    		//如果已经取过session,放到下一次请求,httpClient自动携带jessionid
    		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    		if(params != null){
    			for(String key:params.keySet()){
        			nvps.add(new BasicNameValuePair(key, params.get(key)));
        		}
    		}
    		// The pairs travel in the query string.
    		if(!nvps.isEmpty()){
    			// URLEncodedUtils encodes names and values as UTF-8 form data. For example, addr
    			// plus {q="a b"} becomes addr?q=a+b. With no pairs, the URI given to the
    			// constructor is kept.
    			httpGet.setURI(URI.create(addr + "?" + URLEncodedUtils.format(nvps, HTTP.UTF_8)));
    		}
    		
    		if(sessionId != null){
        		httpGet.setHeader("Cookie", "JSESSIONID=" + sessionId);
    			httpGet.setHeader("Cookie", "sessionid1=" + sessionId);
    		}
    		String phone = SessionCache.getInstance().getUserPhone();
    		if (!TextUtils.isEmpty(phone)) {
    			httpGet.setHeader("telno",phone);
    			Log.e(TAG,"当前提交接口： "+String.valueOf(httpGet.getURI())+"电话号码"+phone);
			}else {
				Log.e(TAG,"没有电话  当前提交接口： "+String.valueOf(httpGet.getURI()));
			}
    		Log.e(TAG,"当前提交接口： "+httpGet.getURI() + "JSESSIONID=" + (sessionId != null ? "***" : null));
    		HttpResponse response = httpClient.execute(httpGet);
    		if(response != null && response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){ 
    			
    			HttpEntity entity = response.getEntity();
    			
    			result.setResultCode(RESULT_CODE_OK);
    			result.setResultMsg(EntityUtils.toString(entity));
    			
    			CookieStore cookieStore = httpClient.getCookieStore();
    			List<Cookie> cookies = cookieStore.getCookies();
   			
    			for(int i = 0; i < cookies.size() ; i++){ 
    				if("JSESSIONID".equals(cookies.get(i).getName())){
    					SessionCache.getInstance().setSessionId(cookies.get(i).getValue());
		    				break; 
				            } 
    				} 
    		}else{
    			if(response != null) EntityUtils.consume(response.getEntity());
    			// As with execute, a failed GET does not switch the base address.
    			result.setResultCode(RESULT_CODE_FAIL);
    		}
    		
    	} catch (UnsupportedEncodingException e) {
    		result.setResultCode(RESULT_CODE_FAIL);
    		e.printStackTrace();
    	} catch (ClientProtocolException e) {
    		result.setResultCode(RESULT_CODE_FAIL);
    		e.printStackTrace();
    	} catch (ConnectTimeoutException e) {
    		result.setResultCode(RESULT_CODE_CONNECT_TIME_OUT);
    		e.printStackTrace();
    	} catch (SocketTimeoutException e) {
    		result.setResultCode(RESULT_CODE_SOCKET_TIME_OUT);
    		e.printStackTrace();
    	} catch (IOException e) {
    		result.setResultCode(RESULT_CODE_FAIL);
    		e.printStackTrace();
    	}
    	return result;
	}
	
}
