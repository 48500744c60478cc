/*
 * Keeps values on a memcached server through the spymemcached client, which serializes them and
 * applies expiry on the server side.
 */
package com.belvalin.cmc.cache.impl;

import com.belvalin.cmc.cache.CacheKey;
import com.belvalin.cmc.cache.CacheLoader;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;

import net.spy.memcached.MemcachedClient;

public class MemCachedProvider<Val extends Serializable> extends AbstractCacheProvider<Val> {
	private MemcachedClient client;

	public MemCachedProvider(String host, int port, CacheLoader<CacheKey<String>, Val> cacheLoader) {
		super(cacheLoader);
		try {
			client = new MemcachedClient(new InetSocketAddress(host, port));
		} catch (IOException e) {
			// A connection failure is logged at fatal level and rethrown unchecked, so no provider
			// is ever built without a client.
			if (logger.isFatalEnabled())
				logger.fatal("", e);
			
			throw new RuntimeException(e);
		}
	}

	@Override
	public Val getFromCache(Class<Val> version, CacheKey<String> cacheKey) {
		String keyStr = cacheKey.build();
		// The client returns null when the server holds no such key, which this method passes on
		// as a miss.
		return (Val) client.get(keyStr);
	}

	@Override
	public void putToCache(CacheKey<String> cacheKey, Val checkObj, int expire) {
		String keyStr = cacheKey.build();
		// expire becomes the memcached expiration; set is asynchronous and its Future is not
		// awaited, so this returns before the server confirms.
		client.set(keyStr, expire, checkObj);
	}
}
