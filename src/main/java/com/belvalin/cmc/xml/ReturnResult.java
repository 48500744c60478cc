/*
 * Holds the outcome of handling a message as a system code, a business code and an error text, and
 * can copy itself.
 */
package com.belvalin.cmc.xml;

import com.belvalin.cmc.Constants;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ReturnResult implements Serializable {
	private static final long serialVersionUID = -7139441790906542602L;

	public String toString() {
	    return ToStringBuilder.reflectionToString(this);
	  }

	/**
	 * Starts at Constants.ERR_SYS_CODE_FF, so a result that was never set reports that code rather
	 * than null. busCode and errMsg start null.
	 */
	private String sysCode = Constants.ERR_SYS_CODE_FF;
	private String busCode;
	private String errMsg;
	
	/**
	 * Copies the current sysCode, so a result set to null keeps null in the copy instead of the
	 * default.
	 */
	public ReturnResult copy()
	{
		ReturnResult rst = new ReturnResult();
		rst.setSysCode(this.sysCode);
		rst.setBusCode(this.busCode);
		rst.setErrMsg(this.errMsg);
		return rst;
	}
	
	public String getSysCode() {
		return sysCode;
	}
	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}
	public String getBusCode() {
		return busCode;
	}
	public void setBusCode(String busCode) {
		this.busCode = busCode;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	

}
