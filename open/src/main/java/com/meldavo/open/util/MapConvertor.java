/*
 * Fills a new bean from a map of strings by property name, through Spring's BeanWrapper.
 */
package com.meldavo.open.util;

import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.MutablePropertyValues;

/**
 * Map转业务对象；对象没有的属性忽略
 */
public class MapConvertor {

	@SuppressWarnings("unchecked")
	public static <T> T fromMap(Map<String, String> map, Class<T> destinationClass) {
		// BeanWrapperImpl(Class) creates the instance through its no-argument constructor.
		BeanWrapper beanWrapper = new BeanWrapperImpl(destinationClass);
		// The first true skips keys that have no matching property; the second skips properties
		// that can't be written.
		beanWrapper.setPropertyValues(new MutablePropertyValues(map), true, true);
		return (T) beanWrapper.getWrappedInstance();
	}
}
