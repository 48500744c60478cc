/*
 * Checks how JsonUtils.toMap shapes JSON arrays. Each element object is wrapped in a map under the
 * singular of the array name, so items gives item and addresses gives address. A null member is
 * dropped.
 */
package com.belvalin.cmc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonUtilsTest {

	@SuppressWarnings("unchecked")
	@Test
	public void arraysBecomeListsKeyedBySingularName() {
		Map<String, Serializable> map = JsonUtils.toMap(
				"{\"items\":[{\"a\":1},{\"a\":2}],\"addresses\":[{\"city\":\"x\"}],"
				+ "\"orders\":[{\"lines\":[{\"n\":1}],\"id\":5}],\"gone\":null}");
		List<Map<String, Map<String, Object>>> items = (List<Map<String, Map<String, Object>>>) map.get("items");
		assertEquals(2, items.size());
		assertEquals(2, items.get(1).get("item").get("a"));
		List<Map<String, Map<String, Object>>> addresses = (List<Map<String, Map<String, Object>>>) map.get("addresses");
		assertEquals("x", addresses.get(0).get("address").get("city"));
		// Each orders element keeps its nested lines array beside the order key that holds the
		// remaining fields, as the casts below show.
		List<Map<String, Object>> orders = (List<Map<String, Object>>) map.get("orders");
		assertEquals(1, ((List<?>) orders.get(0).get("lines")).size());
		assertEquals(5, ((Map<String, Object>) orders.get(0).get("order")).get("id"));
		assertFalse(map.containsKey("gone"));
	}
}
