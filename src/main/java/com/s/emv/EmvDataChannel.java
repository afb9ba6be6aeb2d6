package com.s.emv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [EmvDataChannel] holds the tag data recorded during a processing session.
 */
public interface EmvDataChannel {

    /**
     * [setData] replaces the stored data
     *
     * @param data stored data
     */
    void setData(@Nullable byte[] data);

    /**
     * [getData] returns the stored data
     *
     * @return stored data
     */
    @NotNull
    byte[] getData();

    /**
     * [reset] clears the stored data
     */
    void reset();

    /**
     * [record] records a tag number together with its value
     *
     * @param tagNumber tag number
     * @param tagValue tag value
     */
    void record(@NotNull String tagNumber, @NotNull String tagValue);

}
