/*
 * Rebuilds a ReturnResult from the syscode, buscode and errmsg entries of a map, the reverse of
 * ReturnResultToMap. A null map throws NullPointerException, and missing keys give null fields.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.convert.Convertor;
import com.belvalin.cmc.xml.ReturnResult;

import java.io.Serializable;
import java.util.Map;

class MapToReturnResult implements Convertor<Map<String, Serializable>, ReturnResult> {
	
	@Override
	public ReturnResult convert(Map<String, Serializable> input) {
		if (input == null) {
			throw new NullPointerException("rstmap不能为空。");
		}
		
		ReturnResult rst = new ReturnResult();
		rst.setSysCode((String)input.get("syscode"));
		rst.setBusCode((String)input.get("buscode"));
		rst.setErrMsg((String)input.get("errmsg"));
		return rst;
	}

}
