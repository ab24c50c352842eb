package com.ixsarex.system.action.model;

import java.io.Serializable;

/**
 * 登录用户, carried by FacadeContext.
 */
public class LoginUser implements Serializable {
	private static final long serialVersionUID = 1L;
}
