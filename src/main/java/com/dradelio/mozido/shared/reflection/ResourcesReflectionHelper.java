/*
 * Resolves a resource id from its name by reading, through reflection, a public static int field
 * of the given class, such as a generated R inner class.
 */
package com.dradelio.mozido.shared.reflection;

import android.content.res.Resources;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

public final class ResourcesReflectionHelper
{
	private ResourcesReflectionHelper()
	{
	}

	public static TypedArray getTypedArray(Class<?> clazz, String name, Resources resources)
	{
		int id = getResourceId(clazz, name);
		return resources.obtainTypedArray(id);
	}

	public static int getDrawableResourceId(Class<?> clazz, String name)
	{
		return getResourceId(clazz, name);
	}

	/**
	 * A missing or inaccessible field yields 0, which is never a valid resource id.
	 */
	private static int getResourceId(Class<?> clazz, String name)
	{
		int id = 0;
		try
		{
			Field field = clazz.getField(name);
			// getInt(null) reads a static field; the field's type must be int or widenable to int.
			id = field.getInt(null);
		}
		catch (NoSuchFieldException e)
		{
			// Do nothing
		}
		catch (IllegalAccessException e)
		{
			// Do nothing
		}

		return id;
	}
}
