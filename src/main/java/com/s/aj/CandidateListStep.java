/*
 * Builds the queue of candidate applications from the card's answer to SELECT PPSE. The directory
 * entries in that answer are sorted by priority with PriorityComparator. Combinations whose
 * processing options mark the application as not allowed are dropped. Each entry is then run
 * through a relay chain once per remaining combination, and matching pairs add a Candidate. A
 * non-empty queue is stored in the processing state and the chain proceeds; no entries or no
 * matches fail the step through StepErrors.
 */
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
        // The cast holds because CombinationSelectionStep runs this step under a resolver that
        // yields a CombinationSelection.
        CombinationSelection state = (CombinationSelection) sdkContext.getState();
        List entries = null;
        // Directory entries are only read when the card answered SELECT PPSE; otherwise the list
        // stays empty and the transaction ends.
        SelectPPSEResponse selection = state.getSelection();
        if (selection.isSuccessful()) {
            FciTemplate<PpseWrapper> ppse = selection.getContent().getFciTemplate();
            PpseWrapper template;
            FciIssuerDataPpse discretionaryData;
            List directoryEntries;
            // A missing level anywhere in the nested FCI structure leaves entries null, which is
            // then handled like an unsuccessful selection.
            if (ppse != null && (template = ppse.proprietaryTemplate) != null
                    && (discretionaryData = template.directoryList) != null
                    && (directoryEntries = discretionaryData.directoryEntries) != null) {
                // Kotlin's sortedWith returns a new list and sorts stably, so entries with equal
                // priority keep the order the card gave them.
                entries = CollectionsKt.sortedWith(directoryEntries, new PriorityComparator<>());
            }
        }
        if (entries == null) {
            entries = CollectionsKt.emptyList();
        }
        if (!entries.isEmpty()) {
            Iterable pairs = state.getPairs();
            ArrayList allowedPairs = new ArrayList();
            for (Object pair : pairs) {
                // Each pair holds a combination configuration with its processing options. A pair
                // is kept only when applicationNotAllowed is false.
                if (!((ProcessingOptions) ((Pair) pair).getSecond()).applicationNotAllowed) {
                    allowedPairs.add(pair);
                }
            }
            // Presized to the filtered count, because allowedPairs is a Collection and so the
            // default of 10 is not used.
            ArrayList<CombinationConfiguration> configurations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allowedPairs, 10));
            for (Object pair : allowedPairs) {
                configurations.add((CombinationConfiguration) ((Pair) pair).getFirst());
            }
            // Order is kept: the entries in priority order, each with every combination it matches.
            CandidateQueue candidateQueue = new CandidateQueue(buildCandidates(entries, configurations));
            // Entries were present but no entry matched any allowed combination; this ends the
            // same way as an empty directory.
            if (candidateQueue.candidates.isEmpty()) {
                StepErrors.Companion.fail(sdkContext, Variant.SECOND, null, false, 6);
                return;
            }
            // The queue is stored before proceed so that later steps can read it from the
            // processing state.
            sdkContext.getProcessingState().candidateQueue = candidateQueue;
            sdkContext.proceed();
            return;
        }
        StepErrors.Companion.fail(sdkContext, Variant.SECOND, null, false, 6);
    }

    // Runs every directory entry against every allowed combination; matches end up in the returned list.
    private static List<Candidate> buildCandidates(List<DirectoryEntry> entries, List<CombinationConfiguration> configurations) {
        // This one list is handed to every MatchContext, and ApplicationCollector appends to it.
        ArrayList<Candidate> candidates = new ArrayList<>();
        if (entries != null) {
            for (DirectoryEntry entry : entries) {
                for (CombinationConfiguration configuration : configurations) {
                    // A new chain is built for each entry and combination pair. Any relay can call
                    // finish and drop the pair, so only pairs that reach ApplicationCollector add
                    // a candidate. For example, 2 entries and 3 combinations give 6 runs and at
                    // most 6 candidates.
                    new RelayChain<>().add(new AdfNameLengthRelay()).add(new AidMatcher())
                            .add(new KernelIdRelay()).add(new KernelCheck())
                            .add(new ApplicationCollector())
                            .build().run(new MatchContext(candidates, configuration, entry));
                }
            }
        }
        return candidates;
    }

    @Override // com.s.resolver.ProcessingStep
    public final void process(Callback callback, Object obj) {
        // Casts the payload to SdkContext and hands off to the interface's default processing.
        ProcessingStep.DefaultImpls.process(this, callback, (SdkContext) obj);
    }
}
