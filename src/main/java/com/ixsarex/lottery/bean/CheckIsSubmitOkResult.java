package com.ixsarex.lottery.bean;

import com.ixsarex.boss.framework.model.OperResult;

/**
 * 提交前检查结果: 0, or one of KhmerLotteryErroCode's codes.
 */
public class CheckIsSubmitOkResult extends OperResult {
	private static final long serialVersionUID = 1L;
}
