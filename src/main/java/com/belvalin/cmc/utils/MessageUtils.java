/*
 * Converts messages between XML and maps. The outgoing side wraps a header map and a body map
 * under a "msg" root and marshals them. The incoming side unmarshals the XML, turns head and body
 * into HashMaps and adds the parsed MsgHeader. The private createHead pair delegates to
 * MsgHeaderToMap and MapToMsgHeader.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.BaseObject;
import com.belvalin.cmc.xml.MsgHeader;
import com.belvalin.wsscclib.marshal.MapMarshaler;
import com.belvalin.wsscclib.unmarshal.SaxUnMarshaler;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessageUtils {
	private static final Log logger = LogFactory.getLog(MessageUtils.class);
	
	/**
	 * Timestamp pattern from year to seconds with no separators, shared by both header converters
	 * for the time entry.
	 */
	public static final String DATE_FORMAT = "yyyyMMddHHmmss";
	
	/** 生成消息头 */
	private static HashMap<String, Serializable> createHead(MsgHeader head) {
		return new MsgHeaderToMap().convert(head);
	}
	
	/** 从map中获取消息头 */
	private static MsgHeader createHead(HashMap<String, Serializable> headMap) {
		return new MapToMsgHeader().convert(headMap);
	}
	
	/** 生成xml请求 */
	public static String generateXml(BaseObject baseObject) {
		return toXml(baseObject.getHeader(), baseObject.getAll());
	}
	
	/** 生成xml请求 */
	public static String toXml(MsgHeader head, HashMap<String, Serializable> body){
		HashMap<String, Serializable> headMap = createHead(head);
		
		// The ordered map keeps head ahead of body when handed to the marshaler.
		LinkedHashMap<String, Serializable> request = new LinkedHashMap<String, Serializable>();
		request.put("head", headMap);
		request.put("body", body);
		
		MapMarshaler marshaler = new MapMarshaler();
		String xml = marshaler.marshal("msg", request);
		if (logger.isDebugEnabled()) {
			logger.debug("toXml["+ xml +"]");
		}
		return xml;
	}
	
	/** 从xml中获取map */
	public static HashMap<String, Serializable> toMap(String xml){
		SaxUnMarshaler marshaler = new SaxUnMarshaler("UTF-8");
		
		@SuppressWarnings("unchecked")
		HashMap<String, Serializable> response = (HashMap<String, Serializable>)marshaler.unmarshal(xml);
		if (response == null){
			return null;
		}
		
		// With newIfNull set, a missing or non-map head or body becomes EMPTY_MAP. The parsed
		// header is then stored under "_" beside them.
		HashMap<String, Serializable> body = MapUtils.toMap(response.get("body"), true);
		HashMap<String, Serializable> head = MapUtils.toMap(response.get("head"), true);
		
		//处理可选或空参数的类型
		response.put("head", head);
		response.put("body", body);
		response.put("_", createHead(head));
		
		return response;
	}
}
