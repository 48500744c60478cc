/*
 * Moves field values between objects and String-keyed maps, using the field list
 * BeanBuilderFactory keeps for each class. Fields can be chosen or left out by name, and
 * complex-type fields are skipped in bulk copies. An optional Convertor runs after each copy so
 * the caller can adjust the map or object. toMap turns a loose value into a HashMap.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.Constants;
import com.belvalin.cmc.bean.BeanBuilderFactory;
import com.belvalin.cmc.bean.BeanMetadata;
import com.belvalin.cmc.bean.FieldInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MapUtils {
	private static final Log logger = LogFactory.getLog(MapUtils.class);
	
	public static boolean isEmpty(@SuppressWarnings("rawtypes") Map map) {
		return map == null || map.isEmpty();
	}
	
	public static HashMap<String, Serializable> copyFromFieldExclude(Object data, String... excludedFields) {
		return copyFromFieldExclude(data, null, excludedFields);
	}
	
	/**
	 * Copies every non-complex field except the excluded ones, in metadata order; null data
	 * returns null. Reflection errors are wrapped in RuntimeException.
	 */
	public static <T> HashMap<String, Serializable> copyFromFieldExclude(T data, Convertor<T> convertor, String... excludedFields) {
		if (data == null) {
			return null;
		}
		HashMap<String, Serializable> result = new LinkedHashMap<String, Serializable>();
		
		BeanMetadata metadata = BeanBuilderFactory.getMetadata(data.getClass());
		
		List<FieldInfo> fields;
		if (excludedFields != null && excludedFields.length > 0) {
			// binarySearch needs the names sorted, and this sort reorders the caller's varargs
			// array in place.
			Arrays.sort(excludedFields);
			fields = new ArrayList<FieldInfo>(metadata.getFields().size());
			for (FieldInfo field : metadata.getFields()) {
				if (Arrays.binarySearch(excludedFields, field.getName()) < 0) {
					fields.add(field);
				}
			}
		} else {
			fields = new ArrayList<FieldInfo>(metadata.getFields());
		}
		
		try {
			for (FieldInfo field : fields) {
				if (field.isComplexType()) {
					if (logger.isInfoEnabled()) {
						logger.info(String.format("ingore filed=>%s %s", field.getField().getType(), field.getName()));
					}
					continue;
				}
				result.put(field.getName(), (Serializable)field.getField().get(data));
			}
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		
		if (convertor != null) {
			convertor.convert(result, data);
		}
		
		return result;
	}
	
	public static HashMap<String, Serializable> copyFromField(Object data, 
			String... fieldsName) {
		return copyFromField(data, null, fieldsName);
	}
	
	/**
	 * Copies only fields whose names are listed, through FieldInfo.getValue, and complex types are
	 * not skipped here. Listed names that match no field are ignored, and with no names EMPTY_MAP
	 * returns before data is read.
	 */
	public static <T> HashMap<String, Serializable> copyFromField(T data, Convertor<T> convertor, 
			String... fieldsName) {
		if (fieldsName == null || fieldsName.length == 0) {
			return Constants.EMPTY_MAP;
		}
		
		HashMap<String, Serializable> result = new LinkedHashMap<String, Serializable>();
		
		BeanMetadata metadata = BeanBuilderFactory.getMetadata(data.getClass());
		
		Arrays.sort(fieldsName);
		
		try {
			for (FieldInfo field : metadata.getFields()) {
				if (Arrays.binarySearch(fieldsName, field.getName()) >= 0) {
					result.put(field.getName(), field.getValue(data));
				}
			}
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		
		if (convertor != null) {
			convertor.convert(result, data);
		}
		
		return result;
	}
	
	/* 转换为Map */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Serializable> toMap(Object obj, boolean newIfNull) {
		// A HashMap comes back as the same instance, while any other Map is copied into a
		// LinkedHashMap. Non-maps and null give EMPTY_MAP or null, depending on newIfNull.
		if (obj instanceof HashMap) {
			return (HashMap<String, Serializable>)obj;
		}
		
		if (obj instanceof Map) {
			Map<String, Serializable> map = (Map<String, Serializable>)obj;
			LinkedHashMap<String, Serializable> result = new LinkedHashMap<String, Serializable>(map.size());
			result.putAll(map);
			return result;
		}
		
		if (newIfNull) {
			return Constants.EMPTY_MAP;
		}
		
		return null;
	}
	
	public static <T> void copyToField(HashMap<String, Serializable> src, T dest) {
		copyToField(src, dest, null);
	}
	
	/**
	 * Sets each non-complex, non-excluded field of dest from the entry with the same name, passing
	 * the value's toString form to FieldInfo.putValue. A missing or null entry leaves its field
	 * unchanged.
	 */
	public static <T> void copyToField(HashMap<String, Serializable> src, T dest, Convertor<T> convertor, 
			String... excludedFields) {
		BeanMetadata metadata = BeanBuilderFactory.getMetadata(dest.getClass());
		
		List<FieldInfo> fields;
		if (excludedFields != null && excludedFields.length > 0) {
			Arrays.sort(excludedFields);
			fields = new ArrayList<FieldInfo>(metadata.getFields().size());
			for (FieldInfo field : metadata.getFields()) {
				if (Arrays.binarySearch(excludedFields, field.getName()) < 0) {
					fields.add(field);
				}
			}
		} else {
			fields = new ArrayList<FieldInfo>(metadata.getFields());
		}
		
		for (FieldInfo field : fields) {
			if (field.isComplexType()) {
				if (logger.isInfoEnabled()) {
					logger.info(String.format("ingore filed=>%s %s", field.getField().getType(), field.getName()));
				}
				continue;
			}
			Object val = src.get(field.getName());
			if (val != null) {
				field.putValue(dest, val.toString());
			}
		}
		
		if (convertor != null) {
			convertor.convert(src, dest);
		}
	}
	
	/**
	 * Called after the field copy in either direction, with the same map and object.
	 */
	public interface Convertor<T> {
		public void convert(HashMap<String, Serializable> src, T dest);
	}
}
