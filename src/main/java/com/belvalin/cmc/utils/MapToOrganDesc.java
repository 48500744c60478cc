/*
 * Copies the code, uid, uname and uexpinf entries of a map onto a new OrganDesc, the reverse of
 * OrganDescToMap. A key that is absent sets its field to null.
 */
package com.belvalin.cmc.utils;

import com.belvalin.cmc.convert.Convertor;
import com.belvalin.cmc.xml.OrganDesc;

import java.io.Serializable;
import java.util.HashMap;

class MapToOrganDesc implements Convertor<HashMap<String, Serializable>, OrganDesc> {
	/**
	 * Names the side this converter serves, such as "src" or "dest". It is the
	 * NullPointerException message when the map is null.
	 */
	private String name;
	
	public MapToOrganDesc(String name) {
		this.name = name;
	}
	
	@Override
	public OrganDesc convert(HashMap<String, Serializable> input) {
		if (input == null) {
			throw new NullPointerException(name);
		}
		
		OrganDesc result = new OrganDesc();
		result.setCode((String)input.get("code"));
		result.setUid((String)input.get("uid"));
		result.setUname((String)input.get("uname"));
		result.setUexpinf((String)input.get("uexpinf"));
		return result;
	}

}
