/*
 * Keeps values in an in-process Guava cache, pairing each value with its own expiry instant in
 * milliseconds. The expiry is checked on read. The Guava cache itself has no size limit or
 * time-based eviction.
 */
package com.belvalin.cmc.cache.impl;

import com.belvalin.cmc.cache.CacheKey;
import com.belvalin.cmc.cache.CacheLoader;

import java.io.Serializable;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

public class GuavaCacheProvider<Val extends Serializable> extends AbstractCacheProvider<Val> {
	/** 值与过期时刻(毫秒), 0表示永不过期 */
	private final Cache<String, Object[]> cache = CacheBuilder.newBuilder().build();

	public GuavaCacheProvider(CacheLoader<CacheKey<String>, Val> cacheLoader) {
		super(cacheLoader);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Val getFromCache(Class<Val> version, CacheKey<String> cacheKey) {
		String keyStr = cacheKey.build();
		Object[] entry = cache.getIfPresent(keyStr);
		if (entry == null) {
			return null;
		}
		// Slot 0 holds the value and slot 1 holds the expiry instant as a Long.
		long expireAt = (Long) entry[1];
		if (expireAt > 0 && expireAt <= System.currentTimeMillis()) {
			// The two-argument remove deletes only this exact array, so a newer put that lands
			// between the read and the remove survives.
			cache.asMap().remove(keyStr, entry);
			return null;
		}
		return (Val) entry[0];
	}

	@Override
	public void putToCache(CacheKey<String> cacheKey, Val checkObj, int expire) {
		// expire is in seconds and 1000L widens the product to long so large values cannot
		// overflow int; expire 30 at now 1000000 stores 1030000, while expire <= 0 stores 0, which
		// never expires.
		cache.put(cacheKey.build(), new Object[] { checkObj, expire > 0 ? System.currentTimeMillis() + expire * 1000L : 0L });
	}
}
