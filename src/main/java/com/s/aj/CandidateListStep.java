package com.s.aj;

import app.cardreader.Candidate;
import candidates.CandidateQueue;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.sdk.chain.Callback;
import com.sdk.chain.RelayChain;
import com.sdk.matching.MatchContext;
import com.sdk.apdu.DirectoryEntry;
import com.sdk.apdu.FciIssuerDataPpse;
import com.sdk.apdu.FciTemplate;
import com.sdk.apdu.PpseWrapper;
import com.s.ar.AdfNameLengthRelay;
import com.s.ar.AidMatcher;
import com.s.ar.ApplicationCollector;
import com.s.ar.KernelCheck;
import com.s.ar.KernelIdRelay;
import com.s.combination.CombinationSelection;
import com.s.pipeline.StepErrors;
import com.s.ppse.SelectPPSEResponse;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.resolver.Variant;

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
        CombinationSelection state = (CombinationSelection) sdkContext.getState();
        List list2 = null;
        // Directory entries are only read when the card answered SELECT PPSE; otherwise the list
        // stays empty and the transaction ends.
        SelectPPSEResponse selection = state.getSelection();
        if (selection.isSuccessful()) {
            FciTemplate<PpseWrapper> ppse = selection.getContent().getFciTemplate();
            PpseWrapper template;
            FciIssuerDataPpse discretionaryData;
            List list;
            if (ppse != null && (template = ppse.proprietaryTemplate) != null
                    && (discretionaryData = template.directoryList) != null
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
            Iterable list3 = state.getPairs();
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
                StepErrors.Companion.fail(sdkContext, Variant.SECOND, null, false, 6);
                return;
            }
            sdkContext.getProcessingState().candidateQueue = candidateQueue;
            sdkContext.proceed();
            return;
        }
        // Reached when there is no PPSE data, a missing template or discretionary data, or an
        // empty entry list.
        StepErrors.Companion.fail(sdkContext, Variant.SECOND, null, false, 6);
    }

    // Runs every directory entry against every allowed combination; matches end up in the returned list.
    private static List<Candidate> buildCandidates(List<DirectoryEntry> list, List<CombinationConfiguration> list1) {
        ArrayList<Candidate> arrayList3 = new ArrayList<>();
        for (CombinationConfiguration configuration : list1) {
            if (list != null) {
                for (DirectoryEntry entry : list) {
                    // A new chain is built for each entry and combination pair; a relay that calls
                    // finish drops the pair before ApplicationCollector runs.
                    new RelayChain<>().add(new AdfNameLengthRelay()).add(new AidMatcher())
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
