package com.ixsarex.boss.framework.exception;

/**
 * 业务异常, carrying one of the LuckDrawErrorCode codes as its message.
 */
public class BizException extends Exception {
	private static final long serialVersionUID = 1L;

	public BizException(int code) {
		super(String.valueOf(code));
	}

	public BizException(int code, String msg) {
		super(code + ":" + msg);
	}
}
