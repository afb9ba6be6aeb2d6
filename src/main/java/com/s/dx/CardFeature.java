/*
 * Holds one card feature: a card application, a feature id, an optional label and descriptor,
 * version and optional TLVs. The constructor is private, so instances come from Builder, whose
 * public fields callers fill before build passes them on by reference. The second Builder
 * constructor starts from an existing feature and copies its application, TLV contents and
 * optional TLV, so the new builder does not share those arrays with the source.
 */
package com.s.dx;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.apdu.CardApplication;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardFeature {
    @NotNull
    final Tlv descriptorTlv;

    @NotNull
    final Tlv versionTlv;

    @NotNull
    final CardApplication application;

    @Nullable
    final Tlv optionalTlv;

    int featureId;

    @Override
    @NotNull
    public final String toString() {
        String applicationText = this.application.toString();
        Integer id = featureId;

        String labelText = this.label;
        String descriptorHex = this.descriptorTlv.toHexString();
        String versionHex = this.versionTlv.toHexString();
        Tlv optional = this.optionalTlv;
        // A null optional TLV becomes a null element, which joinToString prints as "null"; the
        // limit of -1 means nothing is cut short to "...".
        Object[] values = new Object[]{applicationText, id,
                labelText, descriptorHex, versionHex, optional != null ? optional.toHexString() : null};
        return CollectionsKt.joinToString(
                CollectionsKt.listOf(values),
                ", ", "", "", -1, "...", null);
    }

    @Nullable
    String label;

    private CardFeature(@Nullable String label,
                        @NotNull Tlv descriptorTlv,
                        @NotNull Tlv versionTlv,
                        @NotNull CardApplication application,
                        @Nullable Tlv optionalTlv,
                        int featureId) {
        this.label = label;
        this.descriptorTlv = descriptorTlv;
        this.versionTlv = versionTlv;
        this.application = application;
        this.optionalTlv = optionalTlv;
        this.featureId = featureId;
    }

    public static final class Builder {


        @NotNull
        public Tlv descriptorTlv;

        @NotNull
        public Tlv versionTlv;

        @NotNull
        private final CardApplication application;

        private final int featureId;

        @Nullable
        public Tlv optionalTlv;

        @Nullable
        public String label;


        public Builder(@NotNull CardApplication application, int featureId) {
            this.application = application;
            this.featureId = featureId;
            // Fresh descriptor and version TLVs are created for the two EMV tags, so neither field
            // starts out null.
            this.descriptorTlv = new Tlv(
                    EmvTag.CARD_FEATURE_DESCRIPTOR.getTag(),
                    null, 0, 0, 14, null);
            this.versionTlv = new Tlv(
                    EmvTag.CARD_FEATURE_VERSION_NUMBER.getTag(),
                    null, 0, 0, 14, null);
        }

        @NotNull
        public final CardFeature build() {
            return new CardFeature(this.label, this.descriptorTlv, this.versionTlv,
                    this.application, this.optionalTlv, this.featureId);
        }

        public Builder(@NotNull CardFeature source) {
            // Chaining to the first constructor creates the fresh TLVs first, so only the source's
            // content is carried over, not its TLV objects.
            this(new CardApplication(source.application), source.featureId);

            byte[] descriptorContent = source.descriptorTlv.getContent();
            // Arrays.copyOf gives the copy its own arrays, so changing one feature's bytes cannot
            // change the other's; null content stays null.
            this.descriptorTlv.setContent(descriptorContent != null ? Arrays.copyOf(descriptorContent, descriptorContent.length) : null);
            byte[] versionContent = source.versionTlv.getContent();
            this.versionTlv.setContent(versionContent != null ? Arrays.copyOf(versionContent, versionContent.length) : null);

            Tlv sourceOptional = source.optionalTlv;
            this.optionalTlv = sourceOptional != null ? sourceOptional.copy() : null;
            // The label is shared as is, since strings cannot change.
            this.label = source.label;
        }
    }
}
