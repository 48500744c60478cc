/*
 * Stores values unless already present and reads them back, raising KeyNotFoundException on a
 * miss.
 */
package com.belvalin.cmc.cache;

import com.belvalin.cmc.cache.exception.KeyNotFoundException;

public interface CacheProvider<Key, Val> {
	void putIfAbsent(Key key, Val val);
	
	Val get(Class<Val> version, Key key) throws KeyNotFoundException;
}
