/*
 * Lets Hibernate Validator resolve message keys through a Spring MessageSource by wrapping it in a
 * ResourceBundle per requested locale. The source must be set, by constructor or setter, before
 * getResourceBundle is called.
 */
package com.meldavo.open.util;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hibernate.validator.resourceloading.ResourceBundleLocator;
import org.springframework.context.MessageSource;
import org.springframework.context.support.MessageSourceResourceBundle;

public class MessageResourceBundleLocator implements ResourceBundleLocator {

	private MessageSource messageSource;

	public MessageResourceBundleLocator() {
	}

	public MessageResourceBundleLocator(MessageSource messageSource) {
		setMessageSource(messageSource);
	}

	public void setMessageSource(MessageSource messageSource) {
		if (messageSource == null) {
			throw new IllegalArgumentException(
					"'messageSource' must be not null");
		}
		this.messageSource = messageSource;
	}

	@Override
	public ResourceBundle getResourceBundle(Locale locale) {
		// Builds a new wrapper on each call; every key lookup is delegated to messageSource.
		return new MessageSourceResourceBundle(messageSource, locale);
	}

}
