/*
 * Produces a key of type T; callers use build() for each lookup.
 */
package com.belvalin.cmc.cache;

public interface CacheKey<T> {

	public T build();

}
