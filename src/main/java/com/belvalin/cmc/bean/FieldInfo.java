/*
 * Wraps one reflected field with its name, a date pattern from @Format (default "yyyyMMdd") and a
 * flag marking types it does not handle directly. getValue reads the field and turns
 * java.util.Date values into text with that pattern. putValue parses text back through
 * ValueSetter.DEFAULT using the same pattern, so dates written by getValue can be read back.
 */
package com.belvalin.cmc.bean;

import com.belvalin.cmc.annotation.Format;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FieldInfo
{
	private String name;
	private Field field;
	private String format;
	private boolean complexType;

	public FieldInfo(Field f)
	{
		super();
		this.field = f;
		this.name = f.getName();
		// Complex means anything other than a primitive, String, Number subclass or exactly
		// java.util.Date: arrays, Boolean, Character and java.sql.Date all count as complex.
		this.complexType = !supported(f.getType());
		Format fmt = field.getAnnotation(Format.class);
		if (fmt != null)
		{
			this.format = fmt.value();
		}
		else
		{
			this.format = "yyyyMMdd";
		}
	}

	private boolean supported(Class<?> type)
	{
		if (type.isPrimitive())
		{
			return true;
		}
		if (String.class == type)
		{
			return true;
		}
		if (type.isArray())
		{
			return false;
		}
		if (Number.class.isAssignableFrom(type))
		{
			return true;
		}
		if (Date.class == type)
		{
			return true;
		}
		return false;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Field getField()
	{
		return field;
	}

	public void setField(Field field)
	{
		this.field = field;
	}

	public boolean isComplexType()
	{
		return complexType;
	}

	public void setComplexType(boolean complexType)
	{
		this.complexType = complexType;
	}

	public Serializable getValue(Object bean) throws IllegalArgumentException, IllegalAccessException
	{

		Object val = this.field.get(bean);
		// Only fields declared exactly as java.util.Date are formatted; with "yyyyMMdd" the result
		// is eight digits for year, month and day.
		if (field.getType() == Date.class)
		{
			Date date = (Date) val;
			if (date == null)
			{
				return null;
			}
			return new SimpleDateFormat(this.format).format(date);
		}
		else
		{
			// Every other value is returned as is; a field holding an object that is not
			// Serializable throws ClassCastException here.
			return (Serializable) val;
		}
	}

	public void putValue(Object bean, String val)
	{
		ValueSetter.DEFAULT.set(bean, field, val, this.format);
	}
}
