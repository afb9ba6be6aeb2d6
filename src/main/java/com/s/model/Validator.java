package com.s.model;

public interface Validator<DataToValidate> {
    boolean validate(DataToValidate dataToValidate);
}
