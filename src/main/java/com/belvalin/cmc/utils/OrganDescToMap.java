/*
 * Flattens an OrganDesc into an ordered map of code, uid, uname and uexpinf, the keys
 * MapToOrganDesc reads back.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.convert.Convertor;
import com.belvalin.cmc.xml.OrganDesc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

class OrganDescToMap implements Convertor<OrganDesc, HashMap<String, Serializable>> {
	/**
	 * A label such as "src" or "dest", used as the NullPointerException message when the input is
	 * null so the missing side can be told apart.
	 */
	private String name;
	
	public OrganDescToMap(String name) {
		this.name = name;
	}
	
	@Override
	public HashMap<String, Serializable> convert(OrganDesc input) {
		if (input == null) {
			throw new NullPointerException(name);
		}
		
		LinkedHashMap<String, Serializable> result = new LinkedHashMap<String, Serializable>(4);
		result.put("code", input.getCode());
		result.put("uid", input.getUid());
		result.put("uname", input.getUname());
		result.put("uexpinf", input.getUexpinf());
		return result;
	}

}
