/*
 * Hands out one shared instance each of the login, draw and special-query services. Each getter
 * creates its implementation on the first call and returns the same object on later calls.
 */
package com.ixsarex.lottery.service;

import com.ixsarex.lottery.service.impl.CooDrawOptServiceImpl;
import com.ixsarex.lottery.service.impl.LoginOptServiceImpl;
import com.ixsarex.lottery.service.impl.QuerySpecialServiceImpl;

public class CooDrawServiceFactory {
	
	private static LoginOptService loginOptService = null;
	private static CooDrawOptService cooDrawOptService = null;
	private static QuerySpecialService querySpecialService = null;
	
	public static LoginOptService getLoginOptService(){
		if(loginOptService == null){
			loginOptService = new LoginOptServiceImpl();
		}
		return loginOptService;
	}
	
	public static CooDrawOptService getCooDrawOptService(){
		if(cooDrawOptService == null){
			cooDrawOptService = new CooDrawOptServiceImpl();
		}
		return cooDrawOptService;
	}
	
	public static QuerySpecialService getQuerySpecialService(){
		if(querySpecialService == null){
			querySpecialService = new QuerySpecialServiceImpl();
		}
		return querySpecialService;
	}
	
}
