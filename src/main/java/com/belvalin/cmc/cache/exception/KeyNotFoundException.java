/*
 * Checked exception for a cache miss; it keeps only the missing key and builds its message from
 * it.
 */
package com.belvalin.cmc.cache.exception;

public class KeyNotFoundException extends Exception {
    private static final long serialVersionUID = 0L;

    /**
     * key 不存在
     */
    private String cacheKey;

    public KeyNotFoundException(String cacheKey){
        this.cacheKey = cacheKey;
    }
    
    /**
     * No message is passed to super, so this override supplies it; key "a" gives "CacheKey[a] not
     * found."
     */
    @Override
    public String getMessage(){
    	return String.format("CacheKey[%s] not found.", cacheKey);
    }
}
