/*
 * Round-trips a request through MessageUtils.generateXml and toMap. Body values come back as text,
 * and the JSON array under items becomes a list under item. The head map holds the code. The
 * parsed MsgHeader under the _ key matches the one sent, including ref with markup characters and
 * the time to the second. A head without an rst element is refused.
 */
package com.belvalin.cmc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belvalin.cmc.ReqType;
import com.belvalin.cmc.Request;
import com.belvalin.cmc.xml.MsgHeader;
import com.belvalin.cmc.xml.OrganDesc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MessageUtilsTest {

	@SuppressWarnings("unchecked")
	@Test
	public void xmlRoundTrip() {
		Request req = new Request(ReqType.SAVE, "ws");
		req.setCode("C01");
		// The characters < & > must be escaped when written and restored when read for the ref
		// check below to hold.
		req.setRef("R<&>1");
		req.setSrc(new OrganDesc("S", "u1", "源"));
		req.setDest(new OrganDesc("D", "u2", "目标"));
		req.getHeader().setSysErrCode("00");
		req.put("name", "张三");
		req.putAll(JsonUtils.toMap("{\"items\":[{\"a\":1},{\"a\":2}]}"));

		String xml = MessageUtils.generateXml(req);
		HashMap<String, Serializable> msg = MessageUtils.toMap(xml);

		Map<String, Serializable> body = (Map<String, Serializable>) msg.get("body");
		assertEquals("张三", body.get("name"));
		List<Map<String, String>> items = (List<Map<String, String>>) ((Map<String, Serializable>) body.get("items")).get("item");
		// The number 2 from the JSON comes back as the string "2" after the XML round trip.
		assertEquals("2", items.get(1).get("a"));
		assertEquals("C01", ((Map<String, Serializable>) msg.get("head")).get("code"));

		MsgHeader sent = req.getHeader();
		MsgHeader head = (MsgHeader) msg.get("_");
		assertEquals("R<&>1", head.getRef());
		assertEquals("C01", head.getCode());
		assertEquals("u1", head.getSrc().getUid());
		assertEquals("目标", head.getDest().getUname());
		assertEquals("00", head.getSysErrCode());
		// Compared in whole seconds, so losing milliseconds through the XML does not fail the
		// test.
		assertEquals(sent.getTime().getTime() / 1000, head.getTime().getTime() / 1000);
	}

	@Test
	public void headWithoutRstIsRefused() {
		try {
			MessageUtils.toMap("<msg><head><src><code/></src><dest><code/></dest></head><body/></msg>");
			fail("head without rst accepted");
		} catch (NullPointerException e) {
			assertEquals("headmap.rst不能为空。", e.getMessage());
		}
	}
}
