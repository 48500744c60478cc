/*
 * Base for message objects, holding a MsgHeader plus a HashMap of named Serializable parameters.
 * Code, ref, source and destination accessors all delegate to the header, so they need a non-null
 * header. Writes pass through put, which validates each key, while reads either look up one key or
 * return a copy of the whole map.
 */
package com.belvalin.cmc;

import com.belvalin.cmc.utils.StringUtils;
import com.belvalin.cmc.xml.MsgHeader;
import com.belvalin.cmc.xml.OrganDesc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseObject implements Serializable
{
	private static final long serialVersionUID = 2369408952010925342L;
	/**
	 * Created by the no-argument constructor as a fresh MsgHeader; setHeader replaces it for every
	 * delegating accessor.
	 */
	private MsgHeader header;

	public BaseObject()
	{
		this(new MsgHeader());
	}
	public BaseObject(MsgHeader header)
	{
		this.header=header;
	}
	
	
	public MsgHeader getHeader()
	{
		return header;
	}
	public void setHeader(MsgHeader header)
	{
		this.header = header;
	}
	
	/**
	 * 设置编号之
	 * @param code
	 */
	public void setCode(String code)
	{
		this.header.setCode(code);
	}
	
	/**
	 * 返回编号之
	 */
	public String getCode()
	{
		return this.header.getCode();
	}
	
	/**
	 * 设置引用编码
	 * @param ref
	 */
	public void setRef(String ref)
	{
		this.header.setRef(ref);
	}
	
	/**
	 * 返回引用编码
	 * @return  String
	 */
	public String getRef()
	{
		return this.header.getRef();
	}
	
	/**
	 * 设置源系统组织编号信息
	 * @param src
	 */
	public void setSrc(OrganDesc src)
	{
		this.header.setSrc(src);
	}
	
	/**
	 * 返回源系统组织编号信息
	 */
	public OrganDesc getSrc()
	{
		return this.header.getSrc();
	}
	
	/**
	 * 设置目标系统组织编号信息
	 * @param dest
	 */
	public void setDest(OrganDesc dest)
	{
		this.header.setDest(dest);
	}
	
	/**
	 * 返回目标系统组织编号信息
	 */
	public OrganDesc getDest()
	{
		return this.header.getDest();
	}
	
	
	
	
	
	/**
	 * Keys are validated on write by checkKey; values may be null.
	 */
	private HashMap<String, Serializable> parameters=new HashMap<String, Serializable>();
	
	
	/**
	 * 添加参数 
	 * @param map
	 *  
	 */
	public void putAll(Map<String,Serializable> map)
	{ 
		// Each entry is routed through put, so one bad key throws after the entries before it were
		// already stored.
		Set<String> keys=map.keySet();
		for(String key:keys)
		{
			put(key,map.get(key));
		}
	}
	
	public void put(String key, Serializable value)
	{
		checkKey(key);
		parameters.put(key, value);
	}
 	
	/**
	 * Rejects keys that StringUtils.isEmpty reports empty and keys starting or ending with an
	 * underscore: "_id" and "id_" throw, "form.data" passes.
	 */
	protected void checkKey(String key)
	{
		if(StringUtils.isEmpty(key))
		{
			throw new IllegalArgumentException("key不能为空。");
		}
		if(key.startsWith("_") || key.endsWith("_"))
		{
			throw new IllegalArgumentException("key不能以_开头或者结尾["+key+"]");
		}
	}
	
	/**
	 * Returns a new LinkedHashMap copy, so adding or removing entries on the result leaves the
	 * stored parameters unchanged; the values themselves are shared.
	 */
	public HashMap<String, Serializable> getPamaters() 
	{ 
		return new LinkedHashMap<String, Serializable>(parameters);
	}
	
	public HashMap<String, Serializable> getAll()
	{
		return new LinkedHashMap<String, Serializable>(parameters);
	}
	
	/**
	 * Only emptiness is checked here, not underscores; an absent key returns null.
	 */
	public Serializable get(String key)
	{
		if(StringUtils.isEmpty(key))
		{
			throw new IllegalArgumentException("key不能为空。");
		}
		return parameters.get(key);
	} 
}
