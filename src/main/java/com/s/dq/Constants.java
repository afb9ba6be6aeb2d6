/*
 * Empty final class; SerializationConfig creates one instance of it.
 */
package com.s.dq;

public final class Constants {
}
