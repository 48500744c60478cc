/*
 * Request message: the header and parameters from BaseCmcObject plus a request type, business
 * name, business type, encryption flag, public key and remote invoker. The constructor sets only
 * the type and name, and the other fields are filled through setters before use.
 */
package com.belvalin.cmc;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Request extends BaseCmcObject implements Serializable, Constants
{
	/**
	 * super() gives the request a fresh MsgHeader; busiType, pubKey and remoteInvoker stay null
	 * until set.
	 */
	public Request(ReqType reqType, String wsName)
	{
		super();
		this.reqType = reqType;
		this.wsName = wsName;
	}
	private static final long serialVersionUID = -5062557180823632986L;
	private ReqType reqType;
	/**
	 * 业务名称
	 */
	private String wsName;
	private String busiType;
	/**
	 * Encryption defaults to true, so callers must call setEncrypted(false) to turn it off.
	 */
	private boolean encrypted = true;
	private String pubKey;

	private String remoteInvoker = null;

	/**
	 * 是否加密, 默认加密
	 * 
	 * @param b
	 */
	public void setEncrypted(boolean b)
	{
		this.encrypted = b;
	}

	public boolean isEncrypted()
	{
		return this.encrypted;
	}

	public ReqType getReqType()
	{
		return reqType;
	}

	public void setReqType(ReqType reqType)
	{
		this.reqType = reqType;
	}

	public String getWsName()
	{
		return wsName;
	}

	public void setWsName(String wsName)
	{
		this.wsName = wsName;
	}

	public String getBusiType()
	{
		return busiType;
	}

	public void setBusiType(String busiType)
	{
		this.busiType = busiType;
	}

	public String getPubKey()
	{
		return pubKey;
	}

	public void setPubKey(String pubKey)
	{
		this.pubKey = pubKey;
	}

	public String getRemoteInvoker()
	{
		return remoteInvoker;
	}

	public void setRemoteInvoker(String remoteInvoker)
	{
		this.remoteInvoker = remoteInvoker;
	}
	
	@Override
	public String toString()
	{
		// Builds the text by reflection over the object's fields, so a newly added field appears
		// in the output without changing this method.
		return ToStringBuilder.reflectionToString(this );
	}
}
