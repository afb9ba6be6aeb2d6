/*
 * Acts as the last relay in the matching chain. It turns a match context that passed the earlier
 * checks into a Candidate, appends it to the shared candidate list and finishes the chain.
 */
package com.s.ar;

import app.cardreader.Candidate;

import com.sdk.chain.Callback;
import com.sdk.chain.Relay;
import com.sdk.matching.MatchContext;
import com.sdk.apdu.DirectoryEntry;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ApplicationCollector implements Relay {
    @Override // com.sdk.chain.Relay
    public final void process(Callback callback, Object obj) {
        MatchContext matchContext = (MatchContext) obj;
        DirectoryEntry entry;
        byte[] content;
        List dataContainerReadList;
        // Extended selection is set only when the entry has non-empty extended-selection content
        // and the context reports support for it. A null data container read list becomes an empty
        // list.
        Candidate candidate = new Candidate(matchContext.getAdfName(), matchContext.configuration.getApplicationIdentifier(), matchContext.getKernelId(), (entry = matchContext.entry).cardApplication.priority, (content = entry.extendedSelection.getContent()) != null && content.length != 0 && matchContext.isExtendedSelectionSupported(), matchContext.entry.extendedSelection, matchContext.configuration.getDeferredAuthorizationSupported(), matchContext.configuration.getDataStorageSupported(), matchContext.configuration.getExtendedLoggingSupported(), matchContext.configuration.getTearingRecoverySupported(), (dataContainerReadList = matchContext.configuration.getDataContainerReadList()) == null ? CollectionsKt.emptyList() : dataContainerReadList);
        matchContext.candidates.add(candidate);
        // Calls finish rather than next, because there is no relay after this one.
        callback.finish();
    }
}
