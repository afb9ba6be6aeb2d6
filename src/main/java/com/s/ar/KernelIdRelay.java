/*
 * Works out the kernel identifier for one directory entry and combination. It stores the
 * identifier in the match context as hex and passes the context on. When the result is empty, it
 * finishes the chain instead, so the pair adds no candidate.
 */
package com.s.ar;

import com.sdk.chain.Callback;
import com.sdk.chain.Relay;
import com.sdk.matching.MatchContext;
import com.s.du.HexCodec;

import kotlin.collections.ArraysKt;

public final class KernelIdRelay implements Relay {
    private final byte flagMask = -128;
    private final int maxLength = 8;
    private final int minimumLength = 3;
    private final byte ignoredFirstByte = 0;
    /**
     * Equals 0x7F, the low seven bits of the first byte.
     */
    private final byte inverseFlagMask = ((byte) (~this.flagMask));
    private final int shortLength = 2;

    // Derives the kernel identifier for the entry; the entry is dropped when none results.
    @Override // com.sdk.chain.Relay
    public final void process(Callback callback, Object obj) {
        MatchContext matchContext = (MatchContext) obj;
        // A null identifier from the card becomes an empty array, so byteValue falls back to 0.
        byte[] content = matchContext.entry.kernelIdentifier.getContent();
        if (content == null) {
            content = new byte[0];
        }
        Byte firstByte = ArraysKt.firstOrNull(content);
        byte byteValue = firstByte != null ? firstByte : (byte) 0;
        // The card gave no kernel identifier but the configuration has one, so the configured hex
        // string is decoded and used.
        if (matchContext.entry.kernelIdentifier.getContent() == null && matchContext.configuration.getKernelId().length() > 0) {
            String kernelId = matchContext.configuration.getKernelId();
            matchContext.configuration.getApplicationIdentifier();
            content = HexCodec.decode(kernelId);
        } else if (content.length == 0 || content.length == this.shortLength || content.length > this.maxLength
                || ArraysKt.first(content) == this.ignoredFirstByte) {
            // This branch is reached when the identifier is empty, two bytes long, longer than
            // eight bytes, or has a zero first byte. In each case the default kernel for the
            // configuration's AID is used.
            content = DefaultKernel.Companion.forAid(matchContext.configuration.getApplicationIdentifier()).kernelId;
        } else if (!hasFlag(byteValue)) {
            String adfName = matchContext.getAdfName();
            if (((byte) (ArraysKt.first(content) & this.inverseFlagMask)) == this.ignoredFirstByte) {
                content = DefaultKernel.Companion.forAid(adfName).kernelId;
            }
        } else if (hasFlag(byteValue)) {
            // The high bit is set here. A first byte of exactly 0x80 gives an empty result;
            // otherwise the content is kept only if it is at least three bytes long. For example,
            // C1 01 02 is kept, while 80 01 02 is dropped.
            byte[] bs = ((byte) (ArraysKt.first(content) & this.inverseFlagMask)) == this.ignoredFirstByte ? new byte[0] : content;
            content = content.length >= this.minimumLength ? bs : new byte[0];
        } else {
            content = new byte[0];
        }
        if (content.length == 0) {
            callback.finish();
            return;
        }
        matchContext.kernelId = HexCodec.encode(content);
        callback.next(matchContext);
    }

    private final boolean hasFlag(byte b) {
        // True only when the high bit is set; for example, 0x81 & 0x80 equals 0x80.
        return (byte) (b & this.flagMask) == this.flagMask;
    }
}
