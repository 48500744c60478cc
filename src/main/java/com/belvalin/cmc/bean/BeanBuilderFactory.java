/*
 * Builds and caches per-class field metadata by reflection. getMetadata reads a ConcurrentHashMap
 * and on a miss builds under a lock on the Class object. build turns each non-static, non-final
 * declared field into an accessible FieldInfo. Unless the class carries @NoSuperclass, it
 * recursively builds the superclass and appends that superclass's fields, so the class's own
 * fields come first and inherited ones after.
 */
package com.belvalin.cmc.bean;

import com.belvalin.cmc.annotation.NoSuperclass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BeanBuilderFactory
{
	private static Log logger = LogFactory.getLog("BeanBuilderFactory");

	private static final Map<Class<?>, BeanMetadata> CACHE = new ConcurrentHashMap<Class<?>, BeanMetadata>();
	/**
	 * Shared empty result stored for types with nothing to scan, so they are not rebuilt on every
	 * lookup.
	 */
	private static final BeanMetadata NULL = new BeanMetadata(null, Collections.emptyList());

	public static BeanMetadata getMetadata(Class<?> type)
	{
		// The lookup takes no lock; a miss locks on the Class object so two threads building the
		// same type run one after the other, and build rechecks the cache before doing any work.
		BeanMetadata metadata = CACHE.get(type);
		if (metadata != null)
		{
			return metadata;
		}
		synchronized (type)
		{
			build(type);
			metadata = CACHE.get(type);
		}
		return metadata;
	}

	public static void build(Class<?> type)
	{
		if (CACHE.containsKey(type))
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("get type [" + type.getName() + "] from cache.");
			}
			return;
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("build type [" + type.getName() + "]");
		}
		// 加载当前类字段
		Field[] fields = type.getDeclaredFields();
		// Reached for a type with no declared fields and no superclass, such as an interface
		// without fields.
		if (fields == null || (fields.length == 0 && type.getSuperclass() == null))
		{
			CACHE.put(type, NULL);
			return;
		}
		// 扫描当前类字段，转换为FieldInfo
		Collection<FieldInfo> collFields = new ArrayList<FieldInfo>();
		for (Field field : fields)
		{
			if (ignoreField(field))
			{
				continue;
			}
			if (!field.isAccessible())
			{
				field.setAccessible(true);
			}
			collFields.add(new FieldInfo(field));
		}
		// 判断是否扫描父类, 定义注解NoSuperClass
		NoSuperclass alone = type.getAnnotation(NoSuperclass.class);
		// 扫描父类
		if (alone == null)
		{
			Class<?> superclass = type.getSuperclass();
			// Object itself is never built, so it contributes no fields.
			if (superclass != Object.class)
			{
				build(superclass);
			}
			// Example: class B with field y extends A with field x; A is built first, then B's
			// metadata lists [y, x].
			if (CACHE.containsKey(superclass))
			{
				collFields.addAll(CACHE.get(superclass).getFields());
			}
		}
		CACHE.put(type, new BeanMetadata(type, collFields));
	}

	/**
	 * Static and final fields are excluded, so constants and serialVersionUID never become
	 * metadata.
	 */
	private static boolean ignoreField(Field field)
	{
		if ((field.getModifiers() & Modifier.FINAL) == Modifier.FINAL)
		{
			return true;
		}
		if ((field.getModifiers() & Modifier.STATIC) == Modifier.STATIC)
		{
			return true;
		}
		return false;
	}
}
