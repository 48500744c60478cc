/*
 * Turns JSON text, parsed with json-lib, into nested maps and lists of Serializable values.
 * toMap(String) reads a top-level object and hands each array to toList under a singular key from
 * getSubKey, and toList recurses into nested arrays. toMap(String, String) reads a top-level array
 * of objects instead. JSON nulls are dropped, and non-Serializable values are logged and skipped.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JsonUtils {
	private static Log logger = LogFactory.getLog(JsonUtils.class);
	
	/**
	 * Makes a singular name by stripping "es", then "s": "boxes" gives "box", "items" gives
	 * "item", and "data" has neither suffix, so it gives "data_".
	 */
	private static String getSubKey(String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		int len = key.length();
		if (key.endsWith("es")) {
			return key.substring(0, len - 2);
		}
		
		if (key.endsWith("s")) {
			return key.substring(0, len - 1);
		}
		
		return key + "_";
	}
	
	/**
	 * Each object in the array becomes one map. Array-valued keys hold their own recursive list,
	 * named after that key, and all other entries are grouped into one map under name. For name
	 * "user" and [{"id":1,"roles":[{"r":"a"}]}], the element becomes
	 * {"user":{"id":1},"roles":[{"roles":{"r":"a"}}]}.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Map<String, Serializable>> toList(String name, JSONArray array) {
		if (array == null) {
			return Constants.EMPTY_LIST;
		}
		
		int size = array.size();
		ArrayList<Map<String, Serializable>> result = new ArrayList<Map<String,Serializable>>(size);
		for (int i = 0; i < size; i++) {
			Object sub = array.get(i);
			
			// An array directly inside an array has no key to name it, so it is rejected.
			if (sub instanceof JSONArray) {
				throw new RuntimeException("不支持此类型JSON.");
			}
			
			JSONObject jsonObject = (JSONObject)sub;
			
			LinkedHashMap<String, Serializable> subMap = new LinkedHashMap<String, Serializable>();
			
			HashMap<String, Serializable> temp = new LinkedHashMap<String, Serializable>();
			
			for (Map.Entry<String, Serializable> entry : (Set<Map.Entry<String,Serializable>>)jsonObject.entrySet()) {
				String key = entry.getKey();
				Object val = entry.getValue();
				if (val instanceof JSONArray) {
					subMap.put(key, toList(key, (JSONArray)val));
				} else {
					if (val instanceof Serializable) {
						temp.put(key, (Serializable)val);
					} else {
						logger.error("unsupported type [" + val.getClass()+"]");
					}
					
					// temp is stored once, at the first scalar entry, and later scalars still
					// reach it through the same reference. An object holding only arrays gets no
					// name entry.
					if (!subMap.containsKey(name)) {
						subMap.put(name, temp);
					}
				}
			}
			
			result.add(subMap);
		}
		
		return result;
	}
	/**
	 * jsondata to hashmap
	 * @param key jsonArray name
	 * @param json	jsonArray data
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Serializable> toMap(String key, String json) {
		// The text must be an array of objects. Each object becomes a map of its non-null entries,
		// and the list sits alone under key: for "rows" and [{"a":1,"b":null}], the result is
		// {"rows":[{"a":1}]}.
		if (json == null || json.trim().length() == 0) {
			return Constants.EMPTY_MAP;
		}
		
		JSONArray jsonArray = JSONArray.fromObject(json);
		
		if (jsonArray == null) {
			return Constants.EMPTY_MAP;
		}
		
		int size = jsonArray.size();
		LinkedHashMap<String, Serializable> result = new LinkedHashMap<String, Serializable>();
		
		ArrayList<Map<String,Serializable>> list = new ArrayList<Map<String,Serializable>>(size);
		for (int i = 0; i < size; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			LinkedHashMap<String, Serializable> temp = new LinkedHashMap<String, Serializable>();
			for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>)jsonObject.entrySet()) {
				String eKey = entry.getKey();
				Object eVal = entry.getValue();
				if (JSONUtils.isNull(eVal)) {
					continue;
				}
				if (eVal instanceof Serializable) {
					temp.put(eKey, (Serializable)eVal);
				} else {
					logger.error("unsupported type [" + eVal.getClass()+"]");
				}
				
			}
			list.add(temp);
			
		}
		
		result.put(key, list);
		
		return result;
		
	}
	
	/**
	 * get jsondata to haspmap
	 * @param jsonData request data
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Serializable> toMap(String jsonData) {
		// An array under "users" becomes toList("user", ...), so {"n":1,"users":[{"id":2}]} gives
		// {"n":1,"users":[{"user":{"id":2}}]}.
		if (jsonData == null || jsonData.trim().length() == 0) {
			return Constants.EMPTY_MAP;
		}
		
		JSONObject jsonObject = JSONObject.fromObject(jsonData);
		
		if (jsonObject == null) {
			return Constants.EMPTY_MAP;
		}
		
		Set<Map.Entry<String, Object>> entrySet = jsonObject.entrySet();
		LinkedHashMap<String, Serializable> result = new LinkedHashMap<String, Serializable>();
		
		for (Map.Entry<String, Object> entry : entrySet) {
			String key = entry.getKey();
			Object val = entry.getValue();
			if (JSONUtils.isNull(val)) {
				continue;
			}
			if (val instanceof JSONArray) {
				result.put(key, toList(getSubKey(key), (JSONArray)val));
			} else {
				if (val instanceof Serializable) {
					result.put(key, (Serializable)val);
				} else {
					logger.error("unsupported type [" + val.getClass() + "]");
				}
			}
		}
		
		return result;
	}
}
