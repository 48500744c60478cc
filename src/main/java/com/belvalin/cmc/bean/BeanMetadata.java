/*
 * Pairs a class with a collection of field descriptions and returns that collection as stored.
 */
package com.belvalin.cmc.bean;

import java.util.Collection;

public class BeanMetadata
{
	private Class<?> type;
	private Collection<FieldInfo> fields;

	public BeanMetadata(Class<?> type, Collection<FieldInfo> fields)
	{
		this.type = type;
		this.fields = fields;
	}

	public Collection<FieldInfo> getFields()
	{
		return fields;
	}
}
