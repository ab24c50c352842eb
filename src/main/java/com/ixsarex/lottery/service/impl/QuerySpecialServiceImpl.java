/*
 * Fetches special-lottery data (dividend records, the list of draw periods, and the results for
 * one period) from the special server base URL through ExcuteHttpRequestUtil. Replies are parsed
 * with org.json or Gson. Each method returns null on any exception. When the result code is not
 * OK, the methods differ: queryDividendRecord returns an empty ParseDividendPresentInfo,
 * querySpecialPeriods returns null, and queryLotteryResultByPeriods returns an empty list.
 */
package com.ixsarex.lottery.service.impl;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixsarex.lottery.bean.CommonResult;
import com.ixsarex.lottery.bean.DividendPresentInfo;
import com.ixsarex.lottery.bean.ParseDividendPresentInfo;
import com.ixsarex.lottery.bean.QuerySpecialParseInfo;
import com.ixsarex.lottery.constant.RequestUrlConst;
import com.ixsarex.lottery.service.QuerySpecialService;
import com.ixsarex.lottery.util.ExcuteHttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 特殊彩查询服务
 * 
 */
public class QuerySpecialServiceImpl implements QuerySpecialService {
	private static final String TAG = "QueryServiceImpl";

	// 查询分红记录
	@Override
	public ParseDividendPresentInfo queryDividendRecord(String subsId,
			String periods) {
		// Created before the request, so a non-OK result code returns this blank object. Only an
		// exception returns null.
		ParseDividendPresentInfo resultInfo = new ParseDividendPresentInfo();
		try {
			String url = RequestUrlConst.getHttpRequestUserUrlSpecial()
					+ "dividend/queryDividendRecord.action";
			Map<String, String> params = new HashMap<String, String>();
			// subsId is already a String, so String.valueOf changes nothing except null, which
			// becomes the text "null".
			params.put("subsId", String.valueOf(subsId));
			params.put("periods", periods);
			CommonResult commonResult = ExcuteHttpRequestUtil.getInstance()
					.executeRequest(url, params);
			if (commonResult.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK) {
				String resultStr = commonResult.getResultMsg();
				JSONObject json = new JSONObject(resultStr);
				resultInfo.setRetCode(json.getInt("retCode"));
				resultInfo.setRetMsg(json.getString("retMsg"));
				// 解析responseInfo
				String responseInfo = String.valueOf(json.get("responseInfo"));
				Gson gson = new Gson();
				List<DividendPresentInfo> divideList = gson
						.fromJson(
								responseInfo,
								new TypeToken<List<DividendPresentInfo>>() {
								}.getType());
				resultInfo.setResponseInfo(divideList);
			}
		} catch (Exception e) {
			resultInfo = null;
			e.printStackTrace();
		}
		return resultInfo;
	}

	/**
	 * 查询所有特殊彩开奖期数
	 */
	@Override
	public List<String> querySpecialPeriods() {
		String url = RequestUrlConst.getHttpRequestUserUrlSpecial()
				+ "special!querySpecialPeriods.action";
		// Stays null if the result code is not OK or the body is empty. It can be an empty list
		// when every array entry is empty.
		List<String> periodList = null;
		try {
			CommonResult commonResult = ExcuteHttpRequestUtil.getInstance()
					.executeRequest(url, null);
			if (commonResult.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK) {
				String result = commonResult.getResultMsg();
				if (result != null && !result.equals("")) {
					periodList = new ArrayList<String>();
					JSONArray jsonArry = new JSONArray(result);
					for (int i = 0; i < jsonArry.length(); i++) {
						// Each entry is taken as text, so a numeric period 105 becomes "105".
						// Empty entries are skipped.
						String periods = jsonArry.get(i).toString();
						if (!TextUtils.isEmpty(periods)) {
							periodList.add(periods);
						}

					}
				}
			}
		} catch (Exception e) {
			periodList = null;
			e.printStackTrace();
		}
		return periodList;
	}

	@Override
	public List<QuerySpecialParseInfo> queryLotteryResultByPeriods(
			String periodCode) {
		List<QuerySpecialParseInfo> sepcialList = new ArrayList<QuerySpecialParseInfo>();
		try {
			String path = RequestUrlConst.getHttpRequestUserUrlSpecial()
					+ "special!queryLotteryResultByPeriods.action";
			Map<String, String> params = new HashMap<String, String>();
			// productId is always sent as "0". Only the period varies between calls.
			params.put("productId", "0");
			params.put("periods", periodCode);
			CommonResult commonResult = ExcuteHttpRequestUtil.getInstance()
					.executeRequest(path, params);
			if (commonResult.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK) {
				String resultMsg = commonResult.getResultMsg();
				if (!TextUtils.isEmpty(resultMsg)) {
					JsonParser parser = new JsonParser();
					// getAsJsonArray throws if the body is not a JSON array, and the catch then
					// returns null instead of an empty list.
					JsonArray array = parser.parse(resultMsg).getAsJsonArray();

					for (JsonElement element : array) {
						// Each array element is mapped onto QuerySpecialParseInfo by Gson,
						// matching JSON keys to field names.
						QuerySpecialParseInfo info = new Gson().fromJson(element,
								QuerySpecialParseInfo.class);
						sepcialList.add(info);
					}

				}

			}

		} catch (Exception e) {
			sepcialList = null;
			Log.d(TAG, "根据期数查询特殊彩开奖信息失败:" + e.getMessage());
			e.printStackTrace();
		}
		return sepcialList;
	}

}
