/*
 * Looks up and invokes methods, and reads or writes fields, by name through reflection, calling
 * setAccessible so private members can be reached. findMethod walks up the class hierarchy and
 * backs the three invoke methods, which wrap any failure in RuntimeException. The field methods
 * instead print exceptions and return null or leave the object unchanged.
 */
package com.drarelor.android.kit.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil
{
	public static Method findMethod(Class clazz, String methodName,
									Class[] argumentTypes) throws Exception {
		Method method = null;

		try {
			// Tries a method declared on this class at any visibility, then a public one including
			// inherited methods, then recurses into the superclass for non-public inherited
			// methods. Once the superclass is null it returns null.
			method = clazz.getDeclaredMethod(methodName, argumentTypes);
		} catch (NoSuchMethodException e) {
			try {
				// Try to get a public method, that would include methods
				// defined in base classes of this class
				method = clazz.getMethod(methodName, argumentTypes);
			} catch (NoSuchMethodException e2) {
				if (clazz.getSuperclass() != null) {
					// This method is not declared to this class however it
					// might be declared in the base class, lets recursively
					// try that.
					method = findMethod(clazz.getSuperclass(), methodName,
							argumentTypes);
				}
			}
		}
		return method;

	}

	public static Object invokeMethod(Object object, String name,
			Class[] argumentTypes, Object[] arguments) {
		try {
			// A null lookup result makes setAccessible throw NullPointerException, which is
			// wrapped like any other failure.
			Method method = findMethod(object.getClass(), name, argumentTypes);
			method.setAccessible(true);
			return method.invoke(object, arguments);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Object invokeMethodWithTypes(Object obj, String methodName,
			Class[] argumentTypes) {
		// Passes an empty argument array, whatever argumentTypes holds.
		return invokeMethod(obj, methodName, argumentTypes, new Object[0]);
	}

	public static Object invokeNoArgMethod(Object object, String methodName) {
		return invokeMethod(object, methodName, new Class[0], new Object[0]);
	}

	public static Object getFieldValue(Object obj, String fieldName) {
		Class clazz = obj.getClass();
		Object value = null;
		try {
			// Searches only fields declared on the runtime class itself, so an inherited field is
			// not found and null is returned after a printed stack trace.
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			value = field.get(obj);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static void setFieldValue(Object obj, String fieldName, Object value) {
		Class clazz = obj.getClass();
		try {
			// A missing field or failed access is printed and otherwise ignored, leaving obj
			// unchanged.
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(obj, value);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}


	
	public static Object getSuperclassFieldValue(Object obj, Object targetObj, String fieldName) {
		Class superClazz = obj.getClass().getSuperclass();
		Object value = null;
		try {
			// The field is looked up on obj's direct superclass but read from targetObj, so
			// targetObj must be an instance of that superclass.
			Field field = superClazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			value = field.get(targetObj);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return value;
	}

	
}
