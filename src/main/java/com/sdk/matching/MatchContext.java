package com.sdk.matching;

import app.cardreader.Candidate;

import com.s.du.HexCodec;
import com.sdk.apdu.DirectoryEntry;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One directory entry of the card's PPSE matched against one of the reader's combinations, as the
 * relays of the candidate list see it; a match ends with a candidate added to {@link #candidates}.
 */
public final class MatchContext {
    @NotNull
    public final List<Candidate> candidates;
    @NotNull
    public final CombinationConfiguration configuration;
    @NotNull
    public final DirectoryEntry entry;
    /** The kernel the entry is to be processed by, once the kernel identifier relay found one. */
    @Nullable
    public String kernelId;

    public MatchContext(@NotNull List<Candidate> candidates, @NotNull CombinationConfiguration configuration,
            @NotNull DirectoryEntry entry) {
        this.candidates = candidates;
        this.configuration = configuration;
        this.entry = entry;
    }

    /** The entry's ADF name (4F) in hex; empty when it has none. */
    @NotNull
    public final String getAdfName() {
        byte[] content = entry.adfName.getContent();
        return content != null ? HexCodec.encode(content) : "";
    }

    @NotNull
    public final String getKernelId() {
        return kernelId != null ? kernelId : "";
    }

    /** The combination supports extended selection (an unset flag does not). */
    public final boolean isExtendedSelectionSupported() {
        return Boolean.TRUE.equals(configuration.getExtendedSelectionSupportFlag());
    }
}
