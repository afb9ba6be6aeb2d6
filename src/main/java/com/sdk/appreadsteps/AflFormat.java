/*
 * Holds the fixed layout of one AFL entry: four bytes, the SFI in the top five bits of the first
 * byte, then first record, last record and offline count.
 */
package com.sdk.appreadsteps;

public final class AflFormat {


   final int keyLength;

  final int firstRecordOffset;

   final int referenceControlFlag;

   final int sfiMask;

   final int lastRecordOffset;

  final int tagStep;

  final int tagLength;
    public AflFormat() {
        this.keyLength = 4;
        this.firstRecordOffset = 1;
        this.referenceControlFlag = 4;
        this.sfiMask = 248;
        this.lastRecordOffset = 2;
        this.tagStep = 3;
        this.tagLength = 3;
    }

}
