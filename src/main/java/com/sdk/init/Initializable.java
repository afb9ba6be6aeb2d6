/*
 * Declares a single no-argument init method for types that need a setup call.
 */
package com.sdk.init;

public interface Initializable {
    void init();
}
