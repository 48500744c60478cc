/*
 * Checks MapUtils copying between beans and maps. copyFromField takes the named fields and formats
 * a Date by its @Format pattern. copyFromFieldExclude takes all but the named fields and leaves
 * out the List field. copyToField converts string values to int, long, BigDecimal, boolean and
 * Date. Inherited fields are included unless the class carries @NoSuperclass.
 */
package com.belvalin.cmc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvalin.cmc.annotation.Format;
import com.belvalin.cmc.annotation.NoSuperclass;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class MapUtilsTest {

	static class Base {
		String owner;
	}

	static class Bean extends Base {
		int count;
		long total;
		BigDecimal amount;
		boolean active;
		String name;
		@Format("yyyy-MM-dd")
		Date day;
		List<String> tags;
	}

	static class Inherits extends Base {
	}

	@NoSuperclass
	static class Alone extends Base {
		String name;
	}

	@Test
	public void copiesBeanToMapAndBack() throws Exception {
		Bean bean = new Bean();
		bean.owner = "o";
		bean.count = 3;
		bean.day = new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-31");
		bean.tags = new ArrayList<String>(Arrays.asList("t"));

		// owner is declared on Base, so picking it shows the named lookup reaches superclass
		// fields.
		HashMap<String, Serializable> picked = MapUtils.copyFromField(bean, "count", "day", "owner");
		assertEquals(3, picked.size());
		assertEquals("2024-01-31", picked.get("day"));
		assertEquals("o", picked.get("owner"));

		HashMap<String, Serializable> all = MapUtils.copyFromFieldExclude(bean, "name");
		assertEquals(3, all.get("count"));
		assertTrue(all.containsKey("owner"));
		assertFalse(all.containsKey("name"));
		// tags was set yet is absent, so a List field is not copied.
		assertFalse(all.containsKey("tags"));

		HashMap<String, Serializable> src = new HashMap<String, Serializable>();
		src.put("count", "5");
		src.put("total", "40");
		src.put("amount", "1.50");
		// Y is read as true; later the test uses 1 and again expects true.
		src.put("active", "Y");
		src.put("name", "n");
		src.put("day", "2024-02-29");
		src.put("owner", "p");
		// A string for the List field is not converted, so tags stays null.
		src.put("tags", "ignored");
		Bean copy = new Bean();
		MapUtils.copyToField(src, copy);
		assertEquals(5, copy.count);
		assertEquals(40L, copy.total);
		assertEquals(new BigDecimal("1.50"), copy.amount);
		assertTrue(copy.active);
		assertEquals("n", copy.name);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-02-29"), copy.day);
		assertEquals("p", copy.owner);
		assertNull(copy.tags);
		src.put("active", "1");
		// Reset to false first so the next copy proves that 1 sets it, not a leftover value.
		copy.active = false;
		MapUtils.copyToField(src, copy);
		assertTrue(copy.active);

		// @NoSuperclass on Alone leaves out owner from Base; Inherits, without it, keeps owner.
		Alone alone = new Alone();
		alone.owner = "o";
		alone.name = "a";
		HashMap<String, Serializable> aloneMap = MapUtils.copyFromFieldExclude(alone);
		assertEquals("a", aloneMap.get("name"));
		assertFalse(aloneMap.containsKey("owner"));

		Inherits inherits = new Inherits();
		inherits.owner = "i";
		assertEquals("i", MapUtils.copyFromFieldExclude(inherits).get("owner"));
	}
}
