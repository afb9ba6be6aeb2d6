package com.sdk.rules;

import com.s.model.Validator;

import kotlin.ranges.IntRange;

/**
 * Validates a data storage record: a header followed by a whole number of fixed-size blocks,
 * with the block count inside the allowed range.
 */
public final class DataStorageRecordValidator implements Validator<byte[]> {

  private final int headerLength = 8;

  private final int blockSize = 10;

  private final IntRange blockCounts = new IntRange(0, 24);

  @Override
  public final boolean isValid(byte[] object) {
    byte[] dataStorageRecord = object;
    boolean valid;
    boolean result;
    // Records shorter than the 8-byte header are rejected outright.
    if (dataStorageRecord.length >= this.headerLength) {
      if ((dataStorageRecord.length - this.headerLength) % this.blockSize == 0) {
        // The body must hold 0 to 24 whole 10-byte blocks. An 8-byte record is valid with zero
        // blocks, and 248 bytes is the maximum.
        valid = this.blockCounts.contains((dataStorageRecord.length - this.headerLength) / this.blockSize);
      }
      else {
        valid = false;
      }
      result = valid;
    } else {
      result = false;
    }
    return result;
  }
}
