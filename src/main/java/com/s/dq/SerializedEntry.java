/*
 * Marker interface with no methods; SerializationConfig keeps a list of them.
 */
package com.s.dq;

public interface SerializedEntry { }
