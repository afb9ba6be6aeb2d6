package com.s.cl;

import org.jetbrains.annotations.NotNull;

/**
 * Readable byte array parts of the parsed input.
 */
public interface ByteSource {

    /**
     * Implementations are annotated never to return null.
     */
    @NotNull
    byte[] getFormat();

    @NotNull
    byte[] getHeader();

    @NotNull
    byte[] getTrailer();
}
