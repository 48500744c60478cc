/*
 * Flattens a ReturnResult into an ordered map keyed syscode, buscode and errmsg, the names
 * MapToReturnResult reads back. A null result throws NullPointerException.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.convert.Convertor;
import com.belvalin.cmc.xml.ReturnResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

class ReturnResultToMap implements Convertor<ReturnResult, HashMap<String, Serializable>> {

	@Override
	public HashMap<String, Serializable> convert(ReturnResult input) {
		if (input == null) {
			throw new NullPointerException("rst不能为空。");
		}
		
		LinkedHashMap<String, Serializable> result = new LinkedHashMap<String, Serializable>(3);
		result.put("syscode", input.getSysCode());
		result.put("buscode", input.getBusCode());
		result.put("errmsg", input.getErrMsg());
		return result;
	}

}
