/*
 * Serializable class with no fields, so its instances hold no state.
 */
package com.ixsarex.system.action.model;

import java.io.Serializable;

/**
 * 鉴权信息, carried by FacadeContext.
 */
public class AuthenticationInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
