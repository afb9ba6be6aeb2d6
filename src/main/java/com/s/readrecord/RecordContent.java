package com.s.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.common.ClearableContent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RecordContent extends ClearableContent {
    @NotNull
    List<Tlv> getRecords();
}
