/*
 * Builds a DataStorageRecord from the session: one DataStorage entry for each raw record of the
 * selected candidate, paired with a PdolUpdate made from the session's data object list as TLVs.
 * DataStorageFlow uses it as its default resolver.
 */
package com.sdk.datastorage;

import app.cardreader.Candidate;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.s.datastorage.DataStorageRecord;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DataStorageResolver implements Resolver {

  @Override
  public final Object resolve(SdkContext context) {
    List entries;
    Candidate candidate = context.session().candidateQueue.selected;
    Iterable dataStorageList;
    // Having no selected candidate and having no records both give an empty DataStorage rather
    // than an error.
    if (candidate != null && (dataStorageList = candidate.records) != null) {
      entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataStorageList, 10));
      for (Object item : dataStorageList) {
        // Each record must be a byte array, or the cast throws.
        byte[] bytes = (byte[]) item;
        DataStorage.Entry entry = new DataStorage.Entry(bytes);
        entries.add(entry);
      }
    } else {
      entries = CollectionsKt.emptyList();
    }
    DataStorage dataStorage = new DataStorage(entries);

    List<Tlv> pdolEntries = context.session().dataObjectList().toTlvList();
    PdolUpdate pdolUpdate = new PdolUpdate(pdolEntries);

    return new DataStorageRecord(dataStorage, pdolUpdate);
  }
}
