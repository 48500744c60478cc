/*
 * Unchecked loader failure that carries no message or cause of its own.
 */
package com.belvalin.cmc.cache.exception;

public class LoaderException extends RuntimeException {

	private static final long serialVersionUID = -8182390097417247217L;
}
