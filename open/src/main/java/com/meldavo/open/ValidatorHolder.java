package com.meldavo.open;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

/**
 * Holds the validator that the Spring files create, for the static checks of the REST classes.
 */
public class ValidatorHolder {

	private static Validator validator;

	public void setValidator(Validator validator) {
		ValidatorHolder.validator = validator;
	}

	public static <T> Set<ConstraintViolation<T>> validate(T object) {
		return validator.validate(object);
	}
}
