package com.sdk.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cardreader.Candidate;

import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.sdk.storagesteps.TagUpdater;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class DataStorageFlowTest {
    private final List<DataStorageRequest> requests = new ArrayList<>();
    private final DataStorage kept = new DataStorage(new Tlv("9F7F", new byte[]{1, 2}), (byte) 5,
            new PdolUpdate(List.of(new Tlv("9F7C", HexCodec.hexToBytes("CAFE")), new Tlv("9F02", new byte[6]))));

    private SdkContext<Object> run(ProcessingData data, String container) {
        data.addCardTlvs(List.of(new Tlv("9F38", HexCodec.hexToBytes("9F7C029F6604"))));
        data.candidateQueue.selected = new Candidate("A0000001523010", "A0000001523010", "06", new Tlv("87"), null,
                new Tlv("9F29"), false, true, false, false, List.of(HexCodec.hexToBytes(container)));
        SdkContext<Object> context = new SdkContext<>(data, null).setListener(new SdkContext.Listener() {
            public void requestDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> callback) {
                requests.add(request);
                callback.invoke(new DataStorageResponse(kept));
            }
        });
        context.run(new StepChain<>().add(new DataStorageFlow()));
        return context;
    }

    @Test
    public void pendingDataStorageAsksTheHostThenStartsAgainWithTheCard() {
        ProcessingData data = new ProcessingData();
        data.dataStoragePending = true;
        TransactionOutcome outcome = run(data, "0102030405060708").getOutcome();

        assertEquals(Start.B, outcome.getParams().getStart());
        assertFalse(data.dataStoragePending);
        assertEquals(kept, data.dataStorage);
        DataStorageRequest request = requests.get(0);
        assertEquals("0102030405060708", request.getRecord().getSupportedContainerIds().toString());
        assertEquals(List.of("9F7C", "9F66"), data.dataObjectList().toTlvList().stream().map(Tlv::getTag).toList());
    }

    @Test
    public void malformedContainersOrNothingPendingLeaveTheHostAlone() {
        ProcessingData data = new ProcessingData();
        data.dataStoragePending = true;
        assertNull(run(data, "01020304050607").getOutcome());
        assertTrue(data.dataStoragePending);
        assertNull(run(new ProcessingData(), "0102030405060708").getOutcome());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void theHostsValuesGoIntoThePdolsDataObjects() {
        ProcessingData data = new ProcessingData();
        data.addCardTlvs(List.of(new Tlv("9F38", HexCodec.hexToBytes("9F7C029F6604"))));
        data.dataStorage = kept;
        new SdkContext<>(data, null).run(new StepChain<>().add(new TagUpdater()));
        assertArrayEquals(HexCodec.hexToBytes("CAFE"), data.dataObjectList().find("9F7C").value);
        assertNull(data.dataObjectList().find("9F02"));
        assertTrue(kept.pdolUpdate.getApplied());
    }
}
