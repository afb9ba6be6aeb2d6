package com.sdk.appreaddata;

import com.sdk.appreadsteps.AflFormat;
import com.sdk.readrecord.ReadRecordParameter;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What reading the application works on: the card's AFL (94) and its layout, the records it lists,
 * and the data objects those records held.
 */
public final class AppReadState {
    @Nullable
    public final Tlv aflTlv;
    @NotNull
    public final AflFormat aflFormat = new AflFormat();
    @NotNull
    public List<ReadRecordParameter> readRecordParameters = Collections.emptyList();
    @NotNull
    public List<Tlv> readTlvs = Collections.emptyList();

    public AppReadState(@Nullable Tlv aflTlv) {
        this.aflTlv = aflTlv;
    }
}
