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
        // values; comparison uses the low four bits of the first byte, and zero also counts as 15.
        byte[] content = ((DirectoryEntry) t).cardApplication.priority.getContent();
        int b = content != null ? content[0] & 0x0F : 15;
        byte[] content2 = ((DirectoryEntry) t2).cardApplication.priority.getContent();
        int b2 = content2 != null ? content2[0] & 0x0F : 15;
        return ComparisonsKt.compareValues(b == 0 ? 15 : b, b2 == 0 ? 15 : b2);
    }
}
