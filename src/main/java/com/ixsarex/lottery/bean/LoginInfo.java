package com.ixsarex.lottery.bean;

/**
 * 
 * 用户自动登录信息
 * 
 * 
 */
public class LoginInfo {
	
	/**
	 * 国家代码
	 */
	public String countryCode;

	/**
	 * 登录类型
	 */
	public int loginType; //=0  手机  =1 用户名
	
	
	/**
	 * 号码/用户名
	 */
	public String user;
	
	/**
	 * 登陆密码
	 */
	public String passWord;
	
	/**
	 * 自动登陆
	 */
	public int autoLogin;
	
	//=0 不自动登录
	// =1 自动登录
	
	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		// Fields are public, so direct writes skip these setters.
		return countryCode;
	}


	/**
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}


	/**
	 * @return the loginType
	 */
	public int getLoginType() {
		return loginType;
	}


	/**
	 * @param loginType the loginType to set
	 */
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}


	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}


	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}


	/**
	 * @return the passWord
	 */
	public String getPassWord() {
		return passWord;
	}


	/**
	 * @param passWord the passWord to set
	 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}


	/**
	 * @return the autoLogin
	 */
	public int getAutoLogin() {
		return autoLogin;
	}


	/**
	 * @param autoLogin the autoLogin to set
	 */
	public void setAutoLogin(int autoLogin) {
		this.autoLogin = autoLogin;
	}
	
	


	/**
	 * Strings stay null, and loginType and autoLogin stay 0. That means phone login without auto
	 * login, per the field notes.
	 */
	public LoginInfo(){
		
	}
	/**
	 * The order is country, type, user, password, auto-login. Swapping user and passWord still
	 * compiles because both are String.
	 */
	public LoginInfo(String country,int loginType,String user,String passWord,int autoLogin){
		this.countryCode = country;
		this.loginType = loginType;
		this.user = user;
		this.passWord = passWord;
		this.autoLogin = autoLogin;	
	}
}
