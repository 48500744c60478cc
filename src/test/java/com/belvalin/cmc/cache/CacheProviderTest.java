/*
 * Runs one contract against the Guava and memcached providers. A key is loaded once and then
 * served from the cache. putIfAbsent keeps the first value. A key for which the loader returns
 * null raises KeyNotFoundException naming the key. The load counter is an instance field, and
 * JUnit 4 makes a new instance per test method, so each test's check starts from zero.
 */
package com.belvalin.cmc.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.belvalin.cmc.cache.exception.KeyNotFoundException;
import com.belvalin.cmc.cache.impl.GuavaCacheProvider;
import com.belvalin.cmc.cache.impl.MemCachedProvider;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CacheProviderTest {
	private final AtomicInteger loads = new AtomicInteger();
	private final CacheLoader<CacheKey<String>, String> loader = key -> {
		loads.incrementAndGet();
		// Keys ending in .missing give null, which get must turn into KeyNotFoundException; any
		// other key loads as "v:" plus the key.
		return key.build().endsWith(".missing") ? null : "v:" + key.build();
	};

	@Test
	public void guava() throws Exception {
		GuavaCacheProvider<String> provider = new GuavaCacheProvider<String>(loader);
		check(provider, "guava");
		CacheKey<String> key = () -> "guava.expire";
		provider.putToCache(key, "soon", 1);
		assertEquals("soon", provider.getFromCache(String.class, key));
		// Waiting past the one-second expiry given to putToCache, so the raw read must now find
		// nothing.
		Thread.sleep(1100);
		assertNull(provider.getFromCache(String.class, key));
	}

	/** needs memcached on 127.0.0.1:11211 (see README) */
	@Test
	public void memcached() throws Exception {
		// The nanoTime prefix keeps keys left on the shared server by earlier runs from making the
		// first get a hit, which would leave the load count at 0.
		check(new MemCachedProvider<String>("127.0.0.1", 11211, loader), "cmc-test-" + System.nanoTime());
	}

	private void check(CacheProvider<CacheKey<String>, String> provider, String prefix) throws Exception {
		CacheKey<String> loaded = () -> prefix + ".loaded";
		assertEquals("v:" + prefix + ".loaded", provider.get(String.class, loaded));
		assertEquals("v:" + prefix + ".loaded", provider.get(String.class, loaded));
		// Only the first get reached the loader; the second was served from the cache.
		assertEquals(1, loads.get());

		CacheKey<String> put = () -> prefix + ".put";
		provider.putIfAbsent(put, "first");
		provider.putIfAbsent(put, "second");
		assertEquals("first", provider.get(String.class, put));
		// Still 1: putIfAbsent never calls the loader, and get found the stored first value.
		assertEquals(1, loads.get());

		try {
			provider.get(String.class, () -> prefix + ".missing");
			fail("missing key loaded");
		} catch (KeyNotFoundException e) {
			assertEquals("CacheKey[" + prefix + ".missing] not found.", e.getMessage());
		}
	}
}
