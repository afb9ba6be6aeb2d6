package com.pelvinex.app.ttpkernel;

/**
 * The cardholder verification the kernel asks for; the value is the CVM field of an EMV outcome
 * (bits 8-5: no CVM 0, obtain signature 1, online PIN 2, not applicable F).
 */
public enum TtpCVMKernelOutcome {
    CVM_NOT_REQUIRED((byte) 0x00),
    SIGNATURE((byte) 0x10),
    ONLINE_PIN((byte) 0x20),
    CVM_DECLINED((byte) 0xF0);

    private final byte value;

    TtpCVMKernelOutcome(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
