/*
 * Flattens a MsgHeader into an ordered map for marshaling, the reverse of MapToMsgHeader. src,
 * dest and rst become nested maps through their own converters, each of which throws
 * NullPointerException when its part is null. time is formatted with DATE_FORMAT.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.convert.Convertor;
import com.belvalin.cmc.xml.MsgHeader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;

class MsgHeaderToMap implements Convertor<MsgHeader, HashMap<String, Serializable>> {

	@Override
	public LinkedHashMap<String, Serializable> convert(MsgHeader input) {
		if (input == null) {
			throw new NullPointerException("head不能为空。");
		}
		LinkedHashMap<String, Serializable> result = new LinkedHashMap<String, Serializable>(9);
		
		result.put("version", input.getVersion());
		result.put("ref", input.getRef());
		result.put("code", input.getCode());
		result.put("src", new OrganDescToMap("src").convert(input.getSrc()));
		result.put("dest", new OrganDescToMap("dest").convert(input.getDest()));
		result.put("time", new SimpleDateFormat(MessageUtils.DATE_FORMAT).format(input.getTime()));
		result.put("ext", input.getExt());
		result.put("sign", input.getSign());
		result.put("rst", new ReturnResultToMap().convert(input.getRst()));
		result.put("affairno", input.getAffairno());
		result.put("suid", input.getSuid());
		
		return result;
	}

}
