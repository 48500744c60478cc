/*
 * Adds typed reads on top of the key-value parameters inherited from BaseObject. Strings are
 * returned as stored and any other stored type is rejected. A map for a key is parsed from the
 * string entry "<key>.json" on first request and stored back under "<key>.map", so later reads of
 * the same key return the stored map without parsing again.
 */
package com.belvalin.cmc;

import com.belvalin.cmc.utils.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseCmcObject extends BaseObject
{
	private static final long serialVersionUID = 3057266093686738356L;
	
	
	
	/**
	 * Returns null when the key is absent and throws IllegalArgumentException when the stored
	 * value is not a String.
	 */
	public String getAsString(String key)
	{
		Serializable val=get(key);
		if(val==null)
		{
			return null;
		}
		else if(val instanceof String)
		{
			return (String)val;
		}
		else
		{
			throw new IllegalArgumentException(String.format("invalid string [%s].", key));
		}
	}
	
	public HashMap<String, Serializable> getAsHashMap(String key)
	{
		// Example: key "form.data" checks "form.data.map" first and, when that is absent, parses
		// "form.data.json".
		String mapKey=String.format("%s.map",key);
		Serializable mapVal=get(mapKey);
		if(mapVal==null)
		{
			String jsonData=getAsString(String.format("%s.json",key));
			HashMap<String, Serializable> map=JsonUtils.toMap(jsonData);
			// Caching goes through put, so the derived key must pass checkKey.
			put(mapKey,map);
			return map;
		}
		else if(mapVal instanceof HashMap)
		{
			return (HashMap<String, Serializable>)mapVal;
		}
		else
		{
			throw new RuntimeException(String.format("Invalid HashMap,parameters[%s]=>%s.",mapKey,mapVal.getClass().getName()));
		}
	}
	
	
	/**
	 * Same lookup and caching as getAsHashMap, but any Map already stored under "<key>.map" is
	 * accepted, not only a HashMap.
	 */
	public Map<String,Serializable> getAsMap(String key)
	{
		String mapKey=String.format("%s.map",key);
		Serializable mapVal=get(mapKey);
		if(mapVal==null)
		{
			String jsonData=getAsString(String.format("%s.json",key));
			HashMap<String, Serializable> map=JsonUtils.toMap(jsonData);
			put(mapKey,map);
			return map;
		}
		else if(mapVal instanceof Map)
		{
			return (Map<String,Serializable>)mapVal;
		}
		else
		{
			throw new RuntimeException(String.format("Invalid Map,parameters[%s]=>%s.",mapKey,mapVal.getClass().getName()));
		}
	}
	
}
