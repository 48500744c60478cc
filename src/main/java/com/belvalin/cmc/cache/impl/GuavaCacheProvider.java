package com.belvalin.cmc.cache.impl;

import com.belvalin.cmc.cache.CacheKey;
import com.belvalin.cmc.cache.CacheLoader;

import java.io.Serializable;

public class GuavaCacheProvider<Val extends Serializable> extends AbstractCacheProvider<Val> {

	public GuavaCacheProvider(CacheLoader<CacheKey<String>, Val> cacheLoader) {
		super(cacheLoader);
	}

	@Override
	public Val getFromCache(Class<Val> version, CacheKey<String> cacheKey) {
		return null;
	}

	@Override
	public void putToCache(CacheKey<String> cacheKey, Val checkObj, int expire) {
	}
}
