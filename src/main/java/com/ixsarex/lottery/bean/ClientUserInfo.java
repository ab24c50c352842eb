/*
 * Login user data built on CommonResult, so one object carries both the HTTP result code with its
 * raw response and the user name, phone number, user id and account map; the fields are filled
 * through the setters, and accountMap has no getter in this class.
 */
package com.ixsarex.lottery.bean;

import java.util.Map;

/**
 * 登录用户信息. A cootelPhone of "-1" marks a wrong user name or password.
 */
public class ClientUserInfo extends CommonResult {
	// 用户名
	private String userName;
	// 手机号码
	private String cootelPhone;
	// 用户标识
	private String subscriberUid;
	// 账户信息
	private Map accountMap;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCootelPhone() {
		return cootelPhone;
	}

	public void setCootelPhone(String cootelPhone) {
		this.cootelPhone = cootelPhone;
	}

	public String getSubscriberUid() {
		return subscriberUid;
	}

	public void setSubscriberUid(String subscriberUid) {
		this.subscriberUid = subscriberUid;
	}

	public void setAccountMap(Map accountMap) {
		this.accountMap = accountMap;
	}
}
