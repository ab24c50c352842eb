/*
 * Session operations: logout, opening the public key, reading session information, and
 * authenticating a user with a login way.
 */
package com.ixsarex.lottery.service;

import com.ixsarex.lottery.bean.ClientUserInfo;

public interface LoginOptService {
	
	public int logout();
	
	public void openPublicKey();
	
	public ClientUserInfo getSessionInfo();
	
	public ClientUserInfo authUserInfo(String userName,String password, int loginWay);
}
