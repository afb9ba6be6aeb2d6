/*
 * Each default method calls the other, so an implementation must override at least one or the
 * calls recurse without end.
 */
package com.s.model;

public interface Validator<DataToValidate> {
    default boolean validate(DataToValidate dataToValidate) {
        return isValid(dataToValidate);
    }

    default boolean isValid(DataToValidate dataToValidate) {
        return validate(dataToValidate);
    }
}
