/*
 * Shared constants: parameter keys, system and business result codes, and HSM flags. Each ".json"
 * and ".map" key is a base key plus the suffix BaseCmcObject.getAsMap derives, so FORM_DATA maps
 * to FORM_DATA_JSON and FORM_DATA_MAP.
 */
package com.belvalin.cmc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public interface Constants
{
	/**
	 * Single shared instances of ordinary mutable collections, so callers must not add to them.
	 */
	LinkedHashMap<String, Serializable> EMPTY_MAP = new LinkedHashMap<String, Serializable>(0);
	
	ArrayList<Map<String, Serializable>> EMPTY_LIST = new ArrayList<Map<String, Serializable>>(0);

	String REQ_TYPE = "req.type";

	/**
	 * System codes are two-character strings with "00" as success; business codes are six
	 * characters, with "000000" as success and "FFFFFF" as unknown.
	 */
	String ERR_SYS_CODE_41 = "41";
	String ERR_SYS_CODE_42 = "42";
	String ERR_SYS_CODE_43 = "43";
	String ERR_SYS_CODE_44 = "44";
	String ERR_SYS_CODE_45 = "45";
	String ERR_SYS_CODE_5F = "5F";
	String ERR_SYS_CODE_5E = "5E";
	String ERR_SYS_CODE_FF = "FF";
	String ERR_SYS_CODE_C1 = "C1";
	String ERR_SYS_CODE_C2 = "C2";
	String ERR_SYS_CODE_D1 = "D1";
	String ERR_SYS_CODE_D2 = "D2";

	String ERR_SYS_SUCCESS = "00";

	String ERR_BUSI_SUCCESS = "000000";
	String ERR_BUSI_UNKOWN = "FFFFFF";

	String FORM_DATA = "form.data";

	String APPLY_DATA = "apply.data";

	String ARCHIVE_DATA = "archive.data";

	String FORM_DATA_JSON = "form.data.json";

	String APPLY_DATA_JSON = "apply.data.json";

	String ARCHIVE_DATA_JSON = "archive.data.json";

	String FORM_DATA_MAP = "form.data.map";

	String APPLY_DATA_MAP = "apply.data.map";

	String ARCHIVE_DATA_MAP = "archive.data.map";

	String APPLICANT_ID = "applicant.id";

	/**
	 * Byte flags: 1 means with HSM, 0 without.
	 */
	byte WITH_HSM = 1;
	byte NO_HSM = 0;
}
