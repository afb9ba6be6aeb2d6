package com.s.aj;

import app.cardreader.Candidate;
import candidates.CandidateQueue;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.sdk.chain.Callback;
import com.sdk.chain.RelayChain;
import com.sdk.matching.MatchContext;
import com.sdk.ppse.DirectoryEntry;
import com.sdk.ppse.DiscretionaryData;
import com.sdk.ppse.PpseTemplate;
import com.sdk.apdu.PpseWrapper;
import com.s.ar.AdfNameLengthRelay;
import com.sdk.relay.AidMatchRelay;
import com.s.ar.ApplicationCollector;
import com.s.ar.KernelCheck;
import com.s.ar.KernelIdRelay;
import com.sdk.selection.SelectionState;
import com.sdk.step.EndReason;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.step.TransactionEnd;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CandidateListStep implements ProcessingStep {

    @Override // com.s.resolver.ProcessingStep
    public final void execute(@NotNull SdkContext sdkContext) {
        // The selection state is placed in the context by the resolver that runs this step, so the
        // cast relies on that ordering.
        SelectionState state = (SelectionState) sdkContext.getState();
        List list2 = null;
        // Directory entries are only read when no application is selected yet; otherwise the list
        // stays empty and the transaction ends.
        if (state.getSelection().selectedApplication == null) {
            PpseWrapper ppse = state.getSelection().getPpseResult().response;
            PpseTemplate template;
            DiscretionaryData discretionaryData;
            List list;
            if (ppse != null && (template = (PpseTemplate) ppse.template) != null
                    && (discretionaryData = template.discretionaryData) != null
                    && (list = discretionaryData.directoryEntries) != null) {
                // Entries are ordered by priority indicator before matching, so candidates are
                // built in priority order.
                list2 = CollectionsKt.sortedWith(list, new PriorityComparator<>());
            }
        }
        if (list2 == null) {
            list2 = CollectionsKt.emptyList();
        }
        if (!list2.isEmpty()) {
            Iterable list3 = state.combinations;
            ArrayList arrayList = new ArrayList();
            for (Object obj : list3) {
                // Combinations whose processing options mark the application as not allowed never
                // produce candidates.
                if (!((ProcessingOptions) ((Pair) obj).getSecond()).applicationNotAllowed) {
                    arrayList.add(obj);
                }
            }
            ArrayList<CombinationConfiguration> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (Object obj : arrayList) {
                arrayList2.add((CombinationConfiguration) ((Pair) obj).getFirst());
            }
            // Order is kept: every matching entry for the first combination comes before any entry
            // for the next one.
            CandidateQueue candidateQueue = new CandidateQueue(buildCandidates(list2, arrayList2));
            // Directory entries present but none matching a combination ends the transaction the
            // same way as having no entries.
            if (candidateQueue.candidates.isEmpty()) {
                TransactionEnd.Companion.endTransaction(sdkContext, EndReason.NO_CANDIDATES, null, false, 6);
                return;
            }
            sdkContext.getProcessingState().candidateQueue = candidateQueue;
            sdkContext.proceed();
            return;
        }
        // Reached when there is no PPSE data, a missing template or discretionary data, or an
        // empty entry list.
        TransactionEnd.Companion.endTransaction(sdkContext, EndReason.NO_CANDIDATES, null, false, 6);
    }

    // Runs every directory entry against every allowed combination; matches end up in the returned list.
    private static List<Candidate> buildCandidates(List<DirectoryEntry> list, List<CombinationConfiguration> list1) {
        ArrayList<Candidate> arrayList3 = new ArrayList<>();
        for (CombinationConfiguration configuration : list1) {
            if (list != null) {
                for (DirectoryEntry entry : list) {
                    // A new chain is built for each entry and combination pair; a relay that calls
                    // finish drops the pair before ApplicationCollector runs.
                    new RelayChain<>().add(new AdfNameLengthRelay()).add(new AidMatchRelay())
                            .add(new KernelIdRelay()).add(new KernelCheck())
                            .add(new ApplicationCollector())
                            .build().run(new MatchContext(arrayList3, configuration, entry));
                }
            }
        }
        return arrayList3;
    }

    @Override // com.s.resolver.ProcessingStep
    public final void process(Callback callback, Object obj) {
        ProcessingStep.DefaultImpls.process(this, callback, (SdkContext) obj);
    }
}
