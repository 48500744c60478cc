/*
 * Runtime annotation supplying the date pattern FieldInfo uses; a field without it gets
 * "yyyyMMdd".
 */
package com.belvalin.cmc.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Format
{
	public String value() default "yyyyMMdd";
}
