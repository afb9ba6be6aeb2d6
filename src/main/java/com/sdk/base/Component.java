package com.sdk.base;

/** A part of the kernel that a transaction is built from. */
public interface Component {
}
