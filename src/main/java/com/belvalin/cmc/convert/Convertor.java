/*
 * Maps one value to another; RequestConvertor and ResponseConvertor specialize it for requests and
 * responses.
 */
package com.belvalin.cmc.convert;

public interface Convertor<I, O> {
	O convert(I value);
}
