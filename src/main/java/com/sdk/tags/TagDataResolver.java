/*
 * Picks ten specific EMV tags out of the card's TLV list and wraps the matches, together with the
 * processing data, in a TlvData. The ranged TLV check steps read their tags from that TlvData. A
 * missing card or list gives an empty TlvData instead of failing.
 */
package com.sdk.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.card.CardData;
import com.sdk.tlv.TlvList;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.sdk.tlvdata.TlvData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TagDataResolver implements Resolver {

    /**
     * The fixed set of tag strings that are kept; any card tag not in this list is dropped.
     */
    private final List<String> tags;

    public TagDataResolver() {
        // Each TagDataResolver builds its own copy of the list.
        tags = CollectionsKt.listOf(
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.CRYPTOGRAM_INFORMATION_DATA.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_CRYPTOGRAM.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_FILE_LOCATOR_AFL.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.OFFLINE_BALANCE_FOR_D_PAS.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.TRACK_2_EQUIVALENT_DATA.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_EFFECTIVE_DATE.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_VERSION_NUMBER_CARD.getTag(),
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.PAYMENT_ACCOUNT_REFERENCE.getTag());
    }

    /**
     * Keeps the card's original order, and keeps every entry whose tag matches, duplicates
     * included; contains is a linear scan over the ten tags.
     */
    private static List<Tlv> filterByTags(List<Tlv> tlvList, List<String> tags) {
        List destination = new ArrayList();

        Iterator it = tlvList.iterator();
        while(it.hasNext()) {
            Tlv tlv = (Tlv) it.next();
            if (tags.contains(tlv.getTag())) {
                destination.add(tlv);
            }
        }
        return destination;
    }

    @Override
    public final Object resolve(SdkContext context) {
        TlvList cardTlvs;
        CardData card = context.getProcessingData().cardData;
        List<Tlv> tlvList;
        // A null at any link (card, TLV list or its entries) falls back to an empty list, so later
        // steps see every tag as absent instead of hitting a NullPointerException.
        if (card == null || (cardTlvs = card.getTlvList()) == null || (tlvList = cardTlvs.tlvs) == null) {
            tlvList = CollectionsKt.emptyList();
        }
        List<Tlv> filtered = filterByTags(tlvList, tags);
        // The processing data travels with the filtered tags so that steps can update
        // processingInfo.
        return new TlvData(context.getProcessingData(), filtered);
    }
}
