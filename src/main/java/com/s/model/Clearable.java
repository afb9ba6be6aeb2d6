/*
 * A single clear() contract, which TlvBuffer implements by dropping its chunks.
 */
package com.s.model;

public interface Clearable {
    void clear();
}
