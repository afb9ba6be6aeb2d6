/*
 * Accepts a byte array only when StatusWord.SUCCESS matches it.
 */
package com.s.statuscheck;

import com.s.model.Validator;
import com.s.status.StatusWord;

public final class SuccessStatusCheck implements Validator<byte[]> {
    @Override
    public final boolean isValid(byte[] bytes) {
        return StatusWord.SUCCESS.matches(bytes);
    }
}
