/*
 * Turns objects into JSON through one shared static ObjectMapper, and rethrows processing errors
 * unchecked.
 */
package com.meldavo.open.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationModule;

/**
 * 对象转JSON；元素名取JAXB注解，与XML同一报文格式，空值不输出
 */
public class JsonMapper {

	public static final ObjectMapper OBJ_MAPPER = new ObjectMapper()
			.registerModule(new JaxbAnnotationModule())
			.setSerializationInclusion(JsonInclude.Include.NON_NULL);

	public static String toJson(Object object) {
		try {
			return OBJ_MAPPER.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}
}
