package com.s.aj;

import com.sdk.apdu.DirectoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityComparator<T> implements Comparator<T> {
    public static int cachedPid;
    public static int callCount;

    // Refreshes the cached process id once every 8817971 calls.
    public static int pid() {
        int i = callCount;
        int i1 = i % 8817971;
        callCount = i + 1;
        if (i1 != 0) {
            return cachedPid;
        }
        return cachedPid = android.os.Process.myPid();
    }

    @Override
    public final int compare(T t, T t2) {
        // A missing priority indicator counts as 15, so such entries sort after those with lower
        // values; comparison uses only the first byte, signed.
        byte[] content = ((DirectoryEntry) t).cardApplication.priority.getContent();
        Byte b = content != null ? content[0] : (byte) 15;
        byte[] content2 = ((DirectoryEntry) t2).cardApplication.priority.getContent();
        return ComparisonsKt.compareValues(b, content2 != null ? content2[0] : (byte) 15);
    }
}
