/*
 * Builds a MsgHeader from a header map, such as one read back from XML. The rst, dest and src
 * entries are required and may already be typed objects or nested maps, which MapToReturnResult
 * and MapToOrganDesc convert. The other entries are cast to String and copied as they are.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.convert.Convertor;
import com.belvalin.cmc.xml.MsgHeader;
import com.belvalin.cmc.xml.OrganDesc;
import com.belvalin.cmc.xml.ReturnResult;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

class MapToMsgHeader implements Convertor<Map<String, Serializable>, MsgHeader> {

	@SuppressWarnings("unchecked")
	@Override
	public MsgHeader convert(Map<String, Serializable> headMap) {
		if (headMap == null ) {
			throw new NullPointerException("headmap不能为空。");
		}
		
		// All three required entries are checked before any object is built, so a missing one
		// throws NullPointerException naming it, and no partial header is returned.
		Object tempRst = headMap.get("rst");
		if (tempRst == null) {
			throw new NullPointerException("headmap.rst不能为空。");
		}
		
		Object tempDest = headMap.get("dest");
		if (tempDest == null) {
			throw new NullPointerException("headmap.dest不能为空。");
		}
		
		Object tempSrc = headMap.get("src");
		if (tempSrc == null) {
			throw new NullPointerException("headmap.src不能为空。");
		}
		
		ReturnResult rst = null;
		// Only a HashMap, not any other Map, is accepted as a nested rst. Any other type throws
		// IllegalArgumentException carrying the class name.
		if (tempRst instanceof ReturnResult) {
			rst = (ReturnResult)tempRst;
		} else if (tempRst instanceof HashMap) {
			rst = new MapToReturnResult().convert((Map<String, Serializable>)tempRst);
		} else {
			throw new IllegalArgumentException(String.format("headmap.rst类型错误[%s]", tempRst.getClass().getName())); 
		}
		
		MsgHeader head = new MsgHeader((String)headMap.get("ref"), (String)headMap.get("code"));
		
		head.setVersion((String)headMap.get("version"));
		
		head.setExt((String)headMap.get("ext"));
		head.setSign((String)headMap.get("sign"));
		head.setAffairno((String)headMap.get("affairno"));
		head.setSuid((String)headMap.get("suid"));
		
		if (tempDest instanceof OrganDesc) {
			head.setDest((OrganDesc)tempDest);
		} else if (tempDest instanceof HashMap) {
			head.setDest(new MapToOrganDesc("dest").convert((HashMap<String, Serializable>)tempDest));
		} else  {
			throw new IllegalArgumentException(String.format("headmap.dest类型错误[%s]", tempDest.getClass().getName())); 
		}
		
		if (tempSrc instanceof OrganDesc) {
			head.setSrc((OrganDesc)tempSrc);
		} else if (tempSrc instanceof Map) {
			head.setSrc(new MapToOrganDesc("src").convert((HashMap<String, Serializable>)tempSrc));
		} else  {
			throw new IllegalArgumentException(String.format("headmap.src类型错误[%s]", tempSrc.getClass().getName())); 
		}
		
		
		head.setRst(rst);
		
		// The time entry must match DATE_FORMAT. Text that fails to parse is ignored, and no time
		// is set by this method.
		try {
			head.setTime(new SimpleDateFormat(MessageUtils.DATE_FORMAT).parse((String)headMap.get("time")));
		} catch (ParseException e) {
			//ignore
		}
		
		return head;
	}

}
