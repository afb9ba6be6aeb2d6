/*
 * Holds data storage records as a list of byte-array entries; toString prints each entry as hex
 * through HexCodec and joins them with a comma and a space, with no length limit.
 */
package com.sdk.datastorage;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DataStorage {

  @NotNull
  public final List<Entry> entries;

  public DataStorage(@NotNull List<Entry> dataStorage) {
    // The list is kept as given, not copied.
    this.entries = dataStorage;
  }


  @NotNull
  @Override
  public final String toString() {
    // Every joining option at its default gives the usual comma-separated list.
    return CollectionsKt.joinToString(this.entries, ", ", "", "", -1, "...", null);
  }

  public static final class Entry {

    @NotNull
    public final byte[] bytes;

    public Entry(@NotNull byte[] bytes) {
      this.bytes = bytes;
    }

    
    @NotNull
    @Override
    public final String toString() {
      return com.s.du.HexCodec.encode(bytes);
    }
  }
}
