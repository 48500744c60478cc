/*
 * Checks Request parameter rules: the header code is set through the request. Keys that are empty,
 * or that start or end with an underscore, are refused. JSON form data is parsed into a map that
 * drops null members and is kept under FORM_DATA_MAP. It also checks that Response.createFail sets
 * system code FF and keeps a given header's business code.
 */
package com.belvalin.cmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.belvalin.cmc.xml.MsgHeader;

import java.io.Serializable;
import java.util.Map;

import org.junit.Test;

public class RequestTest {

	@Test
	public void parametersAndJsonFormData() {
		Request req = new Request(ReqType.LOAD, "ws");
		req.setCode("C01");
		assertEquals("C01", req.getHeader().getCode());
		req.put("name", "张三");
		assertEquals("张三", req.getAsString("name"));
		for (String key : new String[] { "", "_name", "name_" }) {
			try {
				req.put(key, "x");
				fail("key accepted: [" + key + "]");
			} catch (IllegalArgumentException e) {
				// refused
			}
		}

		// The null note is dropped, so the map has one entry, and 7 comes back as a number, not
		// text.
		req.put(Constants.FORM_DATA_JSON, "{\"id\":7,\"note\":null}");
		Map<String, Serializable> form = req.getAsMap(Constants.FORM_DATA);
		assertEquals(7, form.get("id"));
		assertEquals(1, form.size());
		// Same instance, so the parsed map is stored under FORM_DATA_MAP rather than rebuilt on
		// each read.
		assertSame(form, req.get(Constants.FORM_DATA_MAP));

		MsgHeader header = new MsgHeader("R1", "C01");
		header.setBusErrCode("E01");
		Response resp = Response.createFail("失败", header);
		assertFalse(resp.isSuccess());
		assertEquals(Constants.ERR_SYS_CODE_FF, resp.getSysErrCode());
		assertEquals("E01", resp.getBusErrCode());
		resp = Response.createFail("失败");
		resp.setCode("C02");
		assertEquals(Constants.ERR_SYS_CODE_FF, resp.getSysErrCode());
	}
}
