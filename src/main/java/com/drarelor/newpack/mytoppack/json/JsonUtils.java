/*
 * Thin static wrappers over fastjson that serialise an object to JSON text and parse JSON back
 * into one typed object or a typed list.
 */
package com.drarelor.newpack.mytoppack.json;

import java.util.List;

/**
 * json转换工具类
 */
public class JsonUtils {

	/**
	 * 将对象转换成json字符串
	 */

	public static String toJson(Object source) {
		return com.alibaba.fastjson.JSON.toJSONString(source);
	}

	/**
	 * 将json转换成对象
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		return com.alibaba.fastjson.JSON.parseObject(json, clazz);
	}

	/**
	 * json转成对象的LIST
	 */
	public static <E> List<E> fromJsonList(String json, Class<E> clazz) {
		return com.alibaba.fastjson.JSON.parseArray(json, clazz);
	}
}
