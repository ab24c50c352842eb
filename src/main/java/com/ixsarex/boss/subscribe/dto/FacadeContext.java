/*
 * Holds the per-call context handed to the subscribe facades: the logged-in user, authentication
 * info, a place string and a source code. Both object fields start as null. fromWhere starts at
 * FROM_CRM, so a caller from another channel has to set it explicitly. The FROM_* constants supply
 * the codes 1 to 4 that the field comment lists.
 */
package com.ixsarex.boss.subscribe.dto;

import com.ixsarex.system.action.model.AuthenticationInfo;
import com.ixsarex.system.action.model.LoginUser;

import java.io.Serializable;

/**
 * 描述：facade 上下文
 */
public class FacadeContext implements Serializable {
	/**
	 * USER_UID and USER_TELNO hold the identical string, so comparing the two tells nothing apart.
	 */
	public static final String USER_SYSTEM = "system:boss";
	public static final String USER_UID = "system:00000000";
	public static final String USER_TELNO = "system:00000000";

	public static final int FROM_CRM = 1;
	public static final int FROM_SMS = 2;
	public static final int FROM_HLR = 3;
	public static final int FROM_BOSS = 4;

	// 登录信息
	private LoginUser loginUser = null;

	// 认证信息
	private AuthenticationInfo authenticationInfo = null;

	// 节点信息
	private String place;

	// 来源信息（1：CRM，2：SMS，3：HLR，4：BOSS）
	private int fromWhere = FROM_CRM;

	/**
	 * An empty constructor is kept alongside Serializable, so instances are built bare and filled
	 * through the setters.
	 */
	public FacadeContext() {
	}

	public LoginUser getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(LoginUser loginUser) {
		this.loginUser = loginUser;
	}

	public AuthenticationInfo getAuthenticationInfo() {
		return authenticationInfo;
	}

	public void setAuthenticationInfo(AuthenticationInfo authenticationInfo) {
		this.authenticationInfo = authenticationInfo;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public int getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(int fromWhere) {
		this.fromWhere = fromWhere;
	}

}
