package com.belvalin.cmc.cache.impl;

import com.belvalin.cmc.cache.CacheKey;
import com.belvalin.cmc.cache.CacheLoader;

import java.io.Serializable;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

public class GuavaCacheProvider<Val extends Serializable> extends AbstractCacheProvider<Val> {
	private final Cache<String, Val> cache = CacheBuilder.newBuilder().build();

	public GuavaCacheProvider(CacheLoader<CacheKey<String>, Val> cacheLoader) {
		super(cacheLoader);
	}

	@Override
	public Val getFromCache(Class<Val> version, CacheKey<String> cacheKey) {
		return cache.getIfPresent(cacheKey.build());
	}

	@Override
	public void putToCache(CacheKey<String> cacheKey, Val checkObj, int expire) {
		cache.put(cacheKey.build(), checkObj);
	}
}
