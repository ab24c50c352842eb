package com.ixsarex.boss.framework.model;

import java.io.Serializable;

/**
 * 操作结果. result 0 is success; any other value is a server or client error code. Subclasses
 * read the fields directly, and Gson fills them by these names.
 */
public class OperResult implements Serializable {
	private static final long serialVersionUID = 1L;

	// 结果码
	protected int result;
	// 结果信息
	protected String msgInfo;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsgInfo() {
		return msgInfo;
	}

	public void setMsgInfo(String msgInfo) {
		this.msgInfo = msgInfo;
	}

	@Override
	public String toString() {
		return "OperResult [result=" + result + ", msgInfo=" + msgInfo + "]";
	}
}
