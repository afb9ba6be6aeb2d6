/*
 * Content of a record read, exposing its TLV records, which can be cleared through Clearable.
 */
package com.s.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.model.Clearable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RecordContent extends Clearable {
    @NotNull
    List<Tlv> getRecords();
}
