/*
 * Loads the value for a key, failing with the unchecked LoaderException.
 */
package com.belvalin.cmc.cache;

import com.belvalin.cmc.cache.exception.LoaderException;

public interface CacheLoader<Key, Value> {
	Value load(Key key) throws LoaderException;
}
