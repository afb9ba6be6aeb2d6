package com.s.aj;

import com.sdk.apdu.DirectoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityComparator<T> implements Comparator<T> {
    public static int cachedPid;
    public static int callCount;

    // Refreshes the cached process id once every 8817971 calls.
    public static int pid() {
        int count = callCount;
        int remainder = count % 8817971;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedPid;
        }
        return cachedPid = android.os.Process.myPid();
    }

    @Override
    public final int compare(T first, T second) {
        // A missing priority indicator counts as 15, so such entries sort after those with lower
        // values; comparison uses the low four bits of the first byte, and zero also counts as 15.
        byte[] firstContent = ((DirectoryEntry) first).cardApplication.priority.getContent();
        int firstPriority = firstContent != null ? firstContent[0] & 0x0F : 15;
        byte[] secondContent = ((DirectoryEntry) second).cardApplication.priority.getContent();
        int secondPriority = secondContent != null ? secondContent[0] & 0x0F : 15;
        return ComparisonsKt.compareValues(firstPriority == 0 ? 15 : firstPriority, secondPriority == 0 ? 15 : secondPriority);
    }
}
