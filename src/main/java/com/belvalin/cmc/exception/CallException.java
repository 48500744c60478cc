/*
 * Checked call failure that carries a system code alongside its message.
 */
package com.belvalin.cmc.exception;

import com.belvalin.cmc.Constants;

public class CallException extends Exception {
	private static final long serialVersionUID = -2629482708328957356L;

	/**
	 * This stays Constants.ERR_SYS_CODE_D1 unless the two-argument constructor overwrites it,
	 * because field initializers run before the constructor body.
	 */
	private String sysCode = Constants.ERR_SYS_CODE_D1;

	public CallException(String sysCode, String message) {
		super(message);
		this.sysCode = sysCode;
	}

	public CallException(String errMsg) {
		super(errMsg);
	}

	public String getSysCode() {
		return sysCode;
	}
}
