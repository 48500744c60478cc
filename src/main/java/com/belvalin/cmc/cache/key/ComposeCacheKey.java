/*
 * A key built up from named parts; add serializes each value and returns the key so calls can
 * chain.
 */
package com.belvalin.cmc.cache.key;

import com.belvalin.cmc.cache.CacheKey;

import java.io.Serializable;

public interface ComposeCacheKey<T> extends CacheKey<T> {

	/**
	 * compose下面的key，串行化value
	 * @param key
	 * @param value
	 */
	public ComposeCacheKey<T> add(String key, Serializable value);

}
