/*
 * Checked exception that adds nothing to Exception.
 */
package com.sdk.exceptions;

public final class ValidationException extends Exception {
}
