/*
 * Result message: a success flag and text message, with system code, business code and error text
 * read from the header. createFail builds a failed response with a given or fresh header.
 */
package com.belvalin.cmc;

import com.belvalin.cmc.xml.MsgHeader;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Response extends BaseCmcObject implements Serializable
{
	private boolean success;
	private String message;
	private static final long serialVersionUID = 3294824340001278436L;

	/**
	 * Supplies a fresh MsgHeader, so the error codes read later are whatever a new MsgHeader
	 * holds.
	 */
	public static Response createFail(String message)
	{
		return Response.createFail(message, new MsgHeader());
	}

	public static Response createFail(String message, MsgHeader header)
	{
		Response response = new Response();
		response.setSuccess(false);
		response.setMessage(message);
		// Replaces the header created by the default constructor; passing null makes the
		// error-code getters throw NullPointerException.
		response.setHeader(header);
		return response;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public boolean isSuccess()
	{
		return success;
	}

	/**
	 * The error codes live in the header, not in this object's own fields.
	 */
	public String getSysErrCode()
	{
		return this.getHeader().getSysErrCode();
	}

	public String getBusErrCode()
	{
		return this.getHeader().getBusErrCode();
	}

	public String getErrMsg()
	{
		return this.getHeader().getErrMsg();
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

}
