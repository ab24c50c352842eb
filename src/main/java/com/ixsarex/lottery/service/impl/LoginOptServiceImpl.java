/*
 * Logs users in and out and reads the current session's user details by calling the user server
 * over HTTP and turning the JSON replies into ClientUserInfo. A successful login writes shared
 * state: the phone number (for signType 2) and the returned JSESSIONID go into the SessionCache
 * singleton, and a server IP list, when the reply has one, is saved to preferences before the
 * request helper's switchUrl is called. Logout and session lookup send no parameters. Every method
 * catches its own exceptions and reports failure as null or -1 instead of throwing.
 */
package com.ixsarex.lottery.service.impl;

import android.util.Log;

import com.ixsarex.lottery.bean.ClientUserInfo;
import com.ixsarex.lottery.bean.CommonResult;
import com.ixsarex.lottery.constant.RequestUrlConst;
import com.ixsarex.lottery.constant.SharedPreferenceConstant;
import com.ixsarex.lottery.service.LoginOptService;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.ExcuteHttpRequestUtil;
import com.ixsarex.lottery.util.HessianUtil;
import com.ixsarex.lottery.util.JsonUtils;
import com.ixsarex.lottery.util.LogCatUtil;
import com.ixsarex.lottery.util.SharedPreferenceUtil;
import com.ixsarex.palmhserver.login.service.RSAService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

public class LoginOptServiceImpl implements LoginOptService {
	private static String TAG = "LoginOptServiceImpl";

	/**
	 * 用户认证,登陆,不需要传sessionid
	 **/
	@Override
	public ClientUserInfo authUserInfo(String userName, String password,
			int signType) {
		// 签名类型为2时,用户名即手机号,保存下来
		if (signType == 2) {
			// SessionCache.setUserPhone also writes the value to preferences, so it survives a
			// restart.
			SessionCache.getInstance().setUserPhone(userName);
		}
		String url = RequestUrlConst.HTTP_REQUEST_USER_URL
				+ "login/userLogin!login.action";
		// Stays null when the HTTP result code is not OK or the body is empty, so callers must
		// check for null before reading resultCode.
		ClientUserInfo userInfo = null;
		try {
			// 密码加后缀后做MD5
			String md5pwd = DigestUtils.md5Hex(password
					+ "McWiLL");
			// The server receives the hex MD5 digest, not the plain password, and signType as
			// decimal text, so 2 is sent as "2".
			Map<String, String> params = new HashMap<String, String>();
			params.put("userName", userName);
			params.put("password", md5pwd);
			params.put("signType", String.valueOf(signType));
			CommonResult commonResult = ExcuteHttpRequestUtil.getInstance()
					.executeRequest(url, params);
			if (commonResult.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK) {
				String jsonStr = (commonResult.getResultMsg());
				Log.d(TAG, "authUserInfo: response received");
				if (jsonStr == null || jsonStr.equals("")) {
					return userInfo;
				}
				JSONObject jsonObject = new JSONObject(jsonStr);
				// A missing or non-integer "result" throws JSONException, which the catch below
				// turns into a null return.
				int result = jsonObject.getInt("result");
				switch (result) {
				case 0:
					// The IP list is saved under IP_LIST before switchUrl is called, so that call
					// runs after the new list is stored.
					if (jsonObject.has("serverIpList")) {
						String ipListStr = jsonObject.getString("serverIpList");
						LogCatUtil.d(TAG, "ipListStrL:" + ipListStr);
						SharedPreferenceUtil
								.getInstance()
								.savePreference(
										SharedPreferenceConstant.IP_LIST,
										ipListStr);
						ExcuteHttpRequestUtil.getInstance().switchUrl();
					}

					userInfo = new ClientUserInfo();
					userInfo.setResultCode(0);
					userInfo.setResultMsg("ok");
					// Each field is cast to String, so a missing key or a non-string value throws
					// and the whole login returns null. accountMap is re-serialised with toString
					// and then converted to a Map by JsonUtils.
					userInfo.setUserName((String) jsonObject.get("userName"));
					userInfo.setCootelPhone((String) jsonObject
							.get("cootelPhone"));
					userInfo.setSubscriberUid((String) jsonObject.get("uid"));
					userInfo.setAccountMap(JsonUtils.jsonObjStr2Object(
							jsonObject.get("accountMap").toString(), Map.class));
					// This replaces any session id cached by an earlier login.
					SessionCache.getInstance().setSessionId(
							(String) jsonObject.get("JSESSIONID"));
					break;
				// Result 1 gives a non-null object with "-1" in userName, uid and phone, so
				// callers must check resultCode rather than null.
				case 1:
					userInfo = new ClientUserInfo();
					userInfo.setResultCode(result);
					userInfo.setResultMsg("user name or password erro");
					userInfo.setUserName("-1");
					userInfo.setSubscriberUid("-1");
					userInfo.setCootelPhone("-1");
					break;
				default:
					// Any other result code sets only resultCode. The remaining fields keep the
					// ClientUserInfo defaults.
					userInfo = new ClientUserInfo();
					userInfo.setResultCode(result);
				}
			}
		} catch (Exception e) {
			userInfo = null;
			Log.d(TAG, "登陆失败 :" + e.getMessage());
			e.printStackTrace();
		}
		return userInfo;
	}

	@Override
	public int logout() {
		String url = RequestUrlConst.HTTP_REQUEST_USER_URL
				+ "login/userLogin!logout.action";
		Map<String, String> params = null;
		int intResult = -1;
		try {
			CommonResult commonResult = ExcuteHttpRequestUtil.getInstance()
					.executeRequest(url, params);
			if (commonResult.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK) {
				String jsonStr = commonResult.getResultMsg();
				if (jsonStr != null && !jsonStr.equals("")) {
					intResult = Integer.parseInt(jsonStr);
				}
			}
		} catch (Exception e) {
			intResult = -1;
			e.printStackTrace();
		}
		return intResult;
	}

	@Override
	public ClientUserInfo getSessionInfo() {
		ClientUserInfo userInfo = null;
		String url = RequestUrlConst.HTTP_REQUEST_USER_URL
				+ "login/userLogin!getSessionInfo.action";
		Map<String, String> params = null;
		try {
			CommonResult commonResult = ExcuteHttpRequestUtil.getInstance()
					.executeRequest(url, params);
			if (commonResult.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK) {
				String jsonStr = commonResult.getResultMsg();
				// A body of "" or "none" means there is no session, and the method returns null. A
				// null body passes both checks, but the JSONObject constructor then fails and the
				// catch returns null.
				if (!"".equals(jsonStr) &&

				!"none".equals(jsonStr)) {
					// Unlike authUserInfo, this sets neither resultCode nor the cached session id.
					userInfo = new ClientUserInfo();
					JSONObject jsonObject = new JSONObject(jsonStr);
					userInfo.setUserName((String) jsonObject.get("userName"));
					userInfo.setCootelPhone((String) jsonObject
							.get("cootelPhone"));
					userInfo.setSubscriberUid((String) jsonObject.get("uid"));
					userInfo.setAccountMap(JsonUtils.jsonObjStr2Object(
							jsonObject.get("accountMap").toString(), Map.class));
				}
			}
		} catch (Exception e) {
			userInfo = null;
			Log.d(TAG, "getSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
		return userInfo;
	}

	@Override
	public void openPublicKey() {
		try {
			// Builds a Hessian proxy for RSAService under the user server's hessian path. Any
			// failure is logged and swallowed.
			RSAService rsaClient = (RSAService) HessianUtil.getHessianService(
					RequestUrlConst.HTTP_REQUEST_USER_URL + "hessian/RSAService", RSAService.class);
		} catch (Exception e) {
			Log.d(TAG, "openPublicKey" + e.getMessage());
			e.printStackTrace();
		}
	}
}
