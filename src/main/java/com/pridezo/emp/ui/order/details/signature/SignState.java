package com.pridezo.emp.ui.order.details.signature;

/**
 * State 签名状态
 */
public enum SignState {
	/**
	 * 签名成功
	 */
	SIGN_SUCCEED,
	/**
	 * 无签名
	 */
	NO_SIGN,
	/**
	 * 签名失败
	 */
	SIGN_FAILED
}
