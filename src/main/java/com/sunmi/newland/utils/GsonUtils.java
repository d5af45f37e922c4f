/*
 * Provides JSON helpers built on Gson. A lazily created singleton hands out one shared default
 * Gson, which fromJson and toJson use, while getPrintJson and toPrettyFormat build their own
 * pretty-printing instances on each call. Null, empty and failing input turn into null or
 * empty-string results instead of exceptions, except in toPrettyFormat.
 */
package com.sunmi.newland.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {

	/**
	 * Both statics are created on first use with double-checked locking on the class object, so
	 * one instance of each exists per class loader once set.
	 */
	private static GsonUtils INSTANCE;
	private static Gson gson;

	public static GsonUtils getInstance() {
		if (INSTANCE == null){
			synchronized (GsonUtils.class){
				if (INSTANCE == null){
					INSTANCE = new GsonUtils();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * 获取Gson
	 * @return Gson
	 */
	public Gson getGson() {
		if (gson == null){
			synchronized (GsonUtils.class){
				if (gson == null) {
					gson = new Gson();
				}
			}
		}
		return gson;
	}
	
	/**
	 * Uses a fresh Gson with HTML escaping turned off, so characters such as < > = & stay literal
	 * in the output; a null object gives "".
	 */
	public static String getPrintJson(Object object) {
		Gson gson = null;
		StringBuffer buffer = new StringBuffer();
		if (object != null) {
			gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
			buffer.append(gson.toJson(object));
		}
		return buffer.toString();
	}
	
	/**
	 * 将JSON字符串转为对象
	 *
	 * @param json JSON字符串
	 * @param cls  目标类
	 * @param <T>  目标类类型
	 * @return Object
	 */
	public static <T> T fromJson(String json, Class<T> cls) throws JsonSyntaxException {
		// Null or empty text gives null, and malformed JSON is caught and printed, so callers also
		// get null rather than the declared exception.
		T t = null;
		if (json != null && !"".equals(json)) {
			try {
				t = GsonUtils.getInstance().getGson().fromJson(json, cls);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		return t;
	}
	
	/**
	 * 将对象转换为Gson
	 * @param object Object
	 * @return Gson字符串
	 */
	public static String toJson(Object object) {
		// A null object or any exception during serialization gives "" rather than the text
		// "null".
		if (object != null) {
			try {
				return GsonUtils.getInstance().getGson().toJson(object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * The top-level value must be an object: an array or primitive makes getAsJsonObject throw,
	 * and parse errors propagate. HTML escaping stays on here, unlike getPrintJson. Example:
	 * {"a":1} becomes the object printed over three lines with two-space indentation.
	 */
	public static String toPrettyFormat(String json)  {
		JsonParser parser = new JsonParser();
		JsonObject json2 = parser.parse(json).getAsJsonObject();
		Gson gson =
				new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(json2);
	}
}
