/*
 * Read-through cache over string keys with no expiry. Subclasses supply only the raw store read
 * (getFromCache) and write (putToCache). get tries the store first, and on a miss calls the
 * loader. It caches what the loader returns, or throws KeyNotFoundException carrying the key's
 * built name when the loader returns null. putIfAbsent writes only when the raw read finds
 * nothing.
 */
package com.belvalin.cmc.cache.impl;

import com.belvalin.cmc.cache.CacheKey;
import com.belvalin.cmc.cache.CacheLoader;
import com.belvalin.cmc.cache.CacheProvider;
import com.belvalin.cmc.cache.exception.KeyNotFoundException;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCacheProvider<Val extends Serializable> implements CacheProvider<CacheKey<String>, Val> {
	protected Log logger = LogFactory.getLog(getClass());

	private final CacheLoader<CacheKey<String>, Val> cacheLoader;

	/** 过期时间(秒), 0表示永不过期 */
	private static final int EXPIRE = 0;

	public AbstractCacheProvider(CacheLoader<CacheKey<String>, Val> cacheLoader) {
		this.cacheLoader = cacheLoader;
	}

	public abstract Val getFromCache(Class<Val> version, CacheKey<String> cacheKey);

	public abstract void putToCache(CacheKey<String> cacheKey, Val checkObj, int expire);

	@Override
	public void putIfAbsent(CacheKey<String> key, Val val) {
		// A null version is passed because only presence is tested here; an entry already stored
		// is left as it is.
		if (getFromCache(null, key) == null) {
			putToCache(key, val, EXPIRE);
		}
	}

	@Override
	public Val get(Class<Val> version, CacheKey<String> key) throws KeyNotFoundException {
		Val val = getFromCache(version, key);
		if (val != null) {
			return val;
		}
		// Reached only on a miss; caching the loaded value means later gets skip the loader, which
		// CacheProviderTest checks by counting loads.
		val = cacheLoader.load(key);
		if (val == null) {
			throw new KeyNotFoundException(key.build());
		}
		putToCache(key, val, EXPIRE);
		return val;
	}
}
