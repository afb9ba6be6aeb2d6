package com.pelvinex.app.ttpkernel;

/**
 * The version of this kernel wrapper (major, minor, patch), reported under tag DF02.
 */
public final class Version {
    private static final byte[] VERSION = {1, 0, 0};

    private Version() {
    }

    public static byte[] getVersion() {
        return VERSION.clone();
    }
}
