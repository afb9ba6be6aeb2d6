/*
 * Defines a protocol buffer message, serialised with the Wire runtime, that reports a charge
 * attempt in one of five states. Each state is a nested message, and all five share a oneof named
 * chargeAttempt under tags 1 to 5. Callers build an instance through the constructor, copy() or a
 * Builder, and the constructor check rejects any instance with more than one state set. Each
 * class's companion ADAPTER sizes, encodes through ProtoWriter or ReverseProtoWriter, and decodes
 * through ProtoReader, and the outer adapter hands each set field to the nested adapter for its
 * tag. Unrecognised fields are kept as unknownFields bytes and written back out, and redact drops
 * those bytes at every level.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.stripe.bbpos.bbdevice.WireProtoHelper

import kotlin.jvm.JvmField

import okio.ByteString

/**
 * Request reporting a changed charge attempt.
 * At most one of the charge attempt states may be set.
 */
class CotsChargeAttemptChangedRequest(
    @field:WireField(tag = 1, adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest\$Unknown#ADAPTER", oneofName = "chargeAttempt", schemaIndex = 0)
    @JvmField val unknown: Unknown? = null,
    @field:WireField(tag = 2, adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest\$Successful#ADAPTER", oneofName = "chargeAttempt", schemaIndex = 1)
    @JvmField val successful: Successful? = null,
    @field:WireField(tag = 3, adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest\$Declined#ADAPTER", oneofName = "chargeAttempt", schemaIndex = 2)
    @JvmField val declined: Declined? = null,
    @field:WireField(tag = 4, adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest\$PendingNextAction#ADAPTER", oneofName = "chargeAttempt", schemaIndex = 3)
    @JvmField val pendingNextAction: PendingNextAction? = null,
    @field:WireField(tag = 5, adapter = "com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest\$Incomplete#ADAPTER", oneofName = "chargeAttempt", schemaIndex = 4)
    @JvmField val incomplete: Incomplete? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CotsChargeAttemptChangedRequest, CotsChargeAttemptChangedRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Enforces the oneof on every construction path: the constructor, copy, Builder.build and
     * ADAPTER.decode all end up here. Zero or one state is accepted, and two or more throw
     * IllegalArgumentException. For example, copy(successful = s) on a request that already holds
     * declined fails; pass declined = null in the same call to switch states.
     */
    init {
        require(countNonNull(unknown, successful, declined, pendingNextAction, incomplete) <= 1) {
            "At most one of unknown, successful, declined, pendingNextAction, incomplete may be non-null"
        }
    }

    /**
     * Seeds a Builder with all five state fields and the retained unknown bytes, so build() on an
     * unchanged builder yields an equal request. The builder keeps every field it copied, so
     * setting a second state without nulling the first makes build() throw.
     */
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.unknown = unknown
        builder.successful = successful
        builder.declined = declined
        builder.pendingNextAction = pendingNextAction
        builder.incomplete = incomplete
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Named-argument copy: any argument left out keeps the current value, and the result passes
     * the same at-most-one-state check as the constructor.
     */
    fun copy(
        unknown: Unknown? = this.unknown,
        successful: Successful? = this.successful,
        declined: Declined? = this.declined,
        pendingNextAction: PendingNextAction? = this.pendingNextAction,
        incomplete: Incomplete? = this.incomplete,
        unknownFields: ByteString = this.unknownFields
    ): CotsChargeAttemptChangedRequest = CotsChargeAttemptChangedRequest(
        unknown = unknown,
        successful = successful,
        declined = declined,
        pendingNextAction = pendingNextAction,
        incomplete = incomplete,
        unknownFields = unknownFields
    )

    /**
     * Equality covers the unknown bytes as well as the five states. Two requests with the same
     * state but different unrecognised fields are therefore not equal, and the nested messages are
     * compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CotsChargeAttemptChangedRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (unknown != other.unknown) return false
        if (successful != other.successful) return false
        if (declined != other.declined) return false
        if (pendingNextAction != other.pendingNextAction) return false
        if (incomplete != other.incomplete) return false
        return true
    }

    /**
     * Uses the hashCode field inherited from Message as a cache, where 0 means not yet computed,
     * so a result that is itself 0 is recomputed on every call. A null state contributes 0 through
     * Kotlin's nullable hashCode, so each step adds 0 after the multiply by 37 when that state is
     * absent.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + unknown.hashCode()
            result = result * 37 + successful.hashCode()
            result = result * 37 + declined.hashCode()
            result = result * 37 + pendingNextAction.hashCode()
            result = result * 37 + incomplete.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Lists only the states that are set, so a request with none prints
     * CotsChargeAttemptChangedRequest{} and one holding declined prints that Declined text between
     * the braces. The unknown bytes are never printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (unknown != null) result += """unknown=$unknown"""
        if (successful != null) result += """successful=$successful"""
        if (declined != null) result += """declined=$declined"""
        if (pendingNextAction != null) result += """pendingNextAction=$pendingNextAction"""
        if (incomplete != null) result += """incomplete=$incomplete"""
        return result.joinToString(prefix = "CotsChargeAttemptChangedRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Mutable counterpart of the request. Its fields are independent vars with no oneof logic of
     * their own, so the at-most-one rule is only checked when build() calls the constructor.
     */
    class Builder : Message.Builder<CotsChargeAttemptChangedRequest, Builder>() {
        @JvmField
        var declined: Declined? = null

        @JvmField
        var incomplete: Incomplete? = null

        @JvmField
        var pendingNextAction: PendingNextAction? = null

        @JvmField
        var successful: Successful? = null

        @JvmField
        var unknown: Unknown? = null

        /**
         * Collects the unknown bytes added through addUnknownFields, for example by newBuilder,
         * into the new instance.
         */
        override fun build(): CotsChargeAttemptChangedRequest = CotsChargeAttemptChangedRequest(
            unknown = unknown,
            successful = successful,
            declined = declined,
            pendingNextAction = pendingNextAction,
            incomplete = incomplete,
            unknownFields = buildUnknownFields()
        )
    }

    /**
     * Mark charge attempt as unknown.
     */
    class Unknown(
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Unknown, Unknown.Builder>(ADAPTER, unknownFields) {
        /**
         * Unknown declares no fields, so the builder only needs the retained unknown bytes to
         * rebuild an equal instance.
         */
        public override fun newBuilder(): Builder {
            val builder = Builder()
            builder.addUnknownFields(unknownFields)
            return builder
        }

        /**
         * Passing ByteString.EMPTY, as redact does, gives an instance equal to Unknown().
         */
        fun copy(unknownFields: ByteString = this.unknownFields): Unknown = Unknown(unknownFields = unknownFields)

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Unknown) return false
            if (unknownFields != other.unknownFields) return false
            return true
        }

        /**
         * Unlike the classes that have fields, this hash is not cached in the inherited field. It
         * is taken from the unknown bytes on each call, which matches equals, since equals
         * compares nothing else.
         */
        override fun hashCode(): Int = unknownFields.hashCode()

        /**
         * Prints fixed text and never shows the retained unknown bytes, so two unequal instances
         * can print the same.
         */
        override fun toString(): String = "Unknown{}"

        /**
         * Holds no fields; build() only packages unknown bytes that were added to it.
         */
        class Builder : Message.Builder<Unknown, Builder>() {
            override fun build(): Unknown = Unknown(
                unknownFields = buildUnknownFields()
            )
        }

        companion object {
            /**
             * Adapter for the empty Unknown message. With no declared fields, its encoded size is
             * exactly the length of the retained unknown bytes. The outer adapter adds the tag-1
             * key and length prefix around it when embedding it.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Unknown> = object : ProtoAdapter<Unknown>(
                FieldEncoding.LENGTH_DELIMITED, 
                Unknown::class, 
                "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Unknown", 
                Syntax.PROTO_3, 
                null, 
                "com/stripe/cots/aidlservice/cots_aidl_service.proto"
            ) {
                override fun encodedSize(value: Unknown): Int {
                    var size = value.unknownFields.size
                    return size
                }

                // Writes the retained bytes unchanged, so an Unknown decoded from input that held
                // extra fields re-encodes to the same bytes.
                override fun encode(writer: ProtoWriter, value: Unknown) {
                    writer.writeBytes(value.unknownFields)
                }

                // There is only one block to write, so the reverse writer produces the same output
                // as the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: Unknown) {
                    writer.writeBytes(value.unknownFields)
                }

                // Skips every tag it reads into the unknown-field buffer until nextTag returns -1
                // at the end of the message. endMessageAndGetUnknownFields must then be called
                // with the token from beginMessage, which closes the nested read and returns the
                // skipped bytes.
                override fun decode(reader: ProtoReader): Unknown {
                    var unknownFields: ByteString
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        when (tag) {
                            -1 -> break
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return Unknown(
                        unknownFields = unknownFields
                    )
                }

                // Redaction only clears the unknown bytes, so the result encodes to zero bytes.
                override fun redact(value: Unknown): Unknown = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * Pins the Java serialization version of this class, since Wire Message instances are
             * Serializable.
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Mark charge attempt as successfully completed.
     */
    class Successful(
        @JvmField
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0
        )
        val paymentMethodType: String = "",
        @JvmField
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 1
        )
        val amountCharged: Long = 0L,
        @JvmField
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            schemaIndex = 2
        )
        val amountSurcharge: Long? = null,
        @JvmField
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 3
        )
        val alreadyCompleted: Boolean = false,
        @JvmField
        @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 4
        )
        val currency: String = "",
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Successful, Successful.Builder>(ADAPTER, unknownFields) {
        /**
         * Copies all five fields into the builder, including a null amountSurcharge, so the
         * absence of a surcharge survives a builder round trip.
         */
        public override fun newBuilder(): Builder {
            val builder = Builder()
            builder.paymentMethodType = paymentMethodType
            builder.amountCharged = amountCharged
            builder.amountSurcharge = amountSurcharge
            builder.alreadyCompleted = alreadyCompleted
            builder.currency = currency
            builder.addUnknownFields(unknownFields)
            return builder
        }

        /**
         * Named-argument copy. amountSurcharge can be set back to null here, which removes tag 3
         * from the encoding.
         */
        fun copy(
            paymentMethodType: String = this.paymentMethodType,
            amountCharged: Long = this.amountCharged,
            amountSurcharge: Long? = this.amountSurcharge,
            alreadyCompleted: Boolean = this.alreadyCompleted,
            currency: String = this.currency,
            unknownFields: ByteString = this.unknownFields
        ): Successful = Successful(
            paymentMethodType = paymentMethodType,
            amountCharged = amountCharged,
            amountSurcharge = amountSurcharge,
            alreadyCompleted = alreadyCompleted,
            currency = currency,
            unknownFields = unknownFields
        )

        /**
         * Compares all five fields plus the unknown bytes, so a null surcharge and a surcharge of
         * 0 are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Successful) return false
            if (unknownFields != other.unknownFields) return false
            if (paymentMethodType != other.paymentMethodType) return false
            if (amountCharged != other.amountCharged) return false
            if (amountSurcharge != other.amountSurcharge) return false
            if (alreadyCompleted != other.alreadyCompleted) return false
            if (currency != other.currency) return false
            return true
        }

        /**
         * Cached in the inherited hashCode field like the outer request. amountSurcharge
         * contributes 0 when null and Long.hashCode otherwise, so null and 0L hash alike even
         * though equals tells them apart.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + paymentMethodType.hashCode()
                result = result * 37 + amountCharged.hashCode()
                result = result * 37 + amountSurcharge.hashCode()
                result = result * 37 + alreadyCompleted.hashCode()
                result = result * 37 + currency.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * Builds the entry list through WireProtoHelper in declaration order. The amountSurcharge
         * call is made only when the surcharge is non-null, and the unknown bytes are never
         * printed.
         */
        override fun toString(): String {
            val result = ArrayList<String>()
            WireProtoHelper.appendLongField(
                WireProtoHelper.appendStringFieldWithNext(paymentMethodType, StringBuilder("paymentMethodType="), result, "amountCharged="),
                amountCharged,
                result
            )
            if (amountSurcharge != null) {
                WireProtoHelper.appendNullableLongField(StringBuilder("amountSurcharge="), amountSurcharge, result)
            }
            // The StringBuilder returned here is the one handed to the currency call, so these two
            // calls are chained and must stay in this order.
            val currencyBuilder = WireProtoHelper.appendBooleanFieldWithNext(StringBuilder("alreadyCompleted="), alreadyCompleted, result, "currency=")
            WireProtoHelper.appendStringField(currency, currencyBuilder, result)
            return result.joinToString(prefix = "Successful{", separator = ", ", postfix = "}")
        }

        /**
         * Builder defaults mirror the proto3 defaults that the encoder omits: empty strings, 0 and
         * false. amountSurcharge starts null, so tag 3 is left out of the encoding unless it is
         * set.
         */
        class Builder : Message.Builder<Successful, Builder>() {
            @JvmField
            var paymentMethodType: String = ""

            @JvmField
            var amountCharged: Long = 0L

            @JvmField
            var amountSurcharge: Long? = null

            @JvmField
            var alreadyCompleted: Boolean = false

            @JvmField
            var currency: String = ""

            override fun build(): Successful = Successful(
                paymentMethodType = paymentMethodType,
                amountCharged = amountCharged,
                amountSurcharge = amountSurcharge,
                alreadyCompleted = alreadyCompleted,
                currency = currency,
                unknownFields = buildUnknownFields()
            )
        }

        companion object {
            /**
             * Adapter for Successful. Four fields are proto3 scalars with OMIT_IDENTITY, written
             * only when they differ from their default. amountSurcharge is nullable and is written
             * whenever it is non-null, including 0. Both UINT64 fields are carried in a signed
             * Long, so values above Long.MAX_VALUE read back as negative.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Successful> = object : ProtoAdapter<Successful>(
                FieldEncoding.LENGTH_DELIMITED, 
                Successful::class, 
                "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Successful", 
                Syntax.PROTO_3, 
                null, 
                "com/stripe/cots/aidlservice/cots_aidl_service.proto"
            ) {
                // Must match exactly what encode writes, because this count becomes the length
                // prefix when the message is embedded under tag 2 of the request. Each skip
                // condition mirrors the one in encode. For example, a Successful with only
                // currency set to a three-letter code sizes to 1 key byte + 1 length byte + 3
                // bytes = 5.
                override fun encodedSize(value: Successful): Int {
                    var size = value.unknownFields.size
                    
                    val field1 = value.paymentMethodType
                    if (field1 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, field1)
                    
                    val field2 = value.amountCharged
                    // The size for amountCharged goes through WireProtoHelper, which takes the
                    // running total and whose result replaces it, unlike the += used for the
                    // string fields. It is only called for a non-zero amount.
                    if (field2 != 0L) size = WireProtoHelper.sizeOfLongField(field2, ProtoAdapter.UINT64, 2, size)
                    
                    val field3 = value.amountSurcharge
                    // There is no default check here: encodedSizeWithTag counts 0 bytes for a null
                    // surcharge, and the full key plus varint for any non-null value, 0 included.
                    size += ProtoAdapter.UINT64.encodedSizeWithTag(3, field3)

                    val field4 = value.alreadyCompleted
                    // alreadyCompleted is only counted when true, through the same running-total
                    // helper style as amountCharged.
                    if (field4) size = WireProtoHelper.sizeOfBooleanField(field4, ProtoAdapter.BOOL, 4, size)
                    
                    val field5 = value.currency
                    if (field5 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, field5)
                    
                    return size
                }

                // Writes fields in ascending tag order, skipping the same defaults encodedSize
                // skipped, and appends the retained unknown bytes after them.
                override fun encode(writer: ProtoWriter, value: Successful) {
                    val field1 = value.paymentMethodType
                    if (field1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, field1)
                    
                    val field2 = value.amountCharged
                    if (field2 != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, field2)
                    
                    val field3 = value.amountSurcharge
                    // encodeWithTag writes nothing for a null surcharge, so absence and 0 stay
                    // distinct on the wire: a 0 surcharge still emits the tag-3 key followed by a
                    // zero varint.
                    ProtoAdapter.UINT64.encodeWithTag(writer, 3, field3)
                    
                    val field4 = value.alreadyCompleted
                    if (field4) ProtoAdapter.BOOL.encodeWithTag(writer, 4, field4)
                    
                    val field5 = value.currency
                    if (field5 != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, field5)
                    
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter assembles its output from the end backwards, so the unknown
                // bytes are written first and the fields go in descending tag order. The final
                // bytes match the forward encode, with tag 1 first and unknown fields last.
                override fun encode(writer: ReverseProtoWriter, value: Successful) {
                    writer.writeBytes(value.unknownFields)
                    
                    val field5 = value.currency
                    if (field5 != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, field5)
                    
                    val field4 = value.alreadyCompleted
                    if (field4) ProtoAdapter.BOOL.encodeWithTag(writer, 4, field4)
                    
                    val field3 = value.amountSurcharge
                    ProtoAdapter.UINT64.encodeWithTag(writer, 3, field3)
                    
                    val field2 = value.amountCharged
                    if (field2 != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, field2)
                    
                    val field1 = value.paymentMethodType
                    if (field1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, field1)
                }

                // Locals start at the proto3 defaults, so a field absent from the input decodes to
                // an empty string, 0 or false, and the surcharge to null. When a tag repeats, the
                // later value replaces the earlier one, and unrecognised tags are kept as unknown
                // bytes.
                override fun decode(reader: ProtoReader): Successful {
                    var paymentMethodType = ""
                    var amountCharged = 0L
                    var amountSurcharge: Long? = null
                    var alreadyCompleted = false
                    var currency = ""
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        when (tag) {
                            -1 -> break
                            1 -> paymentMethodType = ProtoAdapter.STRING.decode(reader)
                            2 -> amountCharged = ProtoAdapter.UINT64.decode(reader)
                            // Reaching this branch at all sets the surcharge, so an encoded 0
                            // decodes to 0 rather than null.
                            3 -> amountSurcharge = ProtoAdapter.UINT64.decode(reader)
                            4 -> alreadyCompleted = ProtoAdapter.BOOL.decode(reader)
                            5 -> currency = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // endMessageAndGetUnknownFields runs here as a constructor argument, after the
                    // loop has consumed the message, and closes the nested read started by
                    // beginMessage.
                    return Successful(
                        paymentMethodType = paymentMethodType,
                        amountCharged = amountCharged,
                        amountSurcharge = amountSurcharge,
                        alreadyCompleted = alreadyCompleted,
                        currency = currency,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                    )
                }

                // Only the unknown bytes are cleared. paymentMethodType, both amounts,
                // alreadyCompleted and currency pass through redaction unchanged.
                override fun redact(value: Successful): Successful = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Mark charge attempt as declined.
     */
    class Declined(
        @JvmField
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0
        )
        val declineCode: String = "",
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Declined, Declined.Builder>(ADAPTER, unknownFields) {
        /**
         * Copies declineCode and the unknown bytes, so build() on the unchanged builder gives an
         * equal Declined.
         */
        public override fun newBuilder(): Builder {
            val builder = Builder()
            builder.declineCode = declineCode
            builder.addUnknownFields(unknownFields)
            return builder
        }

        fun copy(declineCode: String = this.declineCode, unknownFields: ByteString = this.unknownFields): Declined = Declined(
            declineCode = declineCode,
            unknownFields = unknownFields
        )

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Declined) return false
            if (unknownFields != other.unknownFields) return false
            if (declineCode != other.declineCode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + declineCode.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * Hands the single entry to WireProtoHelper; the unknown bytes are not printed.
         */
        override fun toString(): String {
            val result = ArrayList<String>()
            WireProtoHelper.appendStringField(declineCode, StringBuilder("declineCode="), result)
            return result.joinToString(prefix = "Declined{", separator = ", ", postfix = "}")
        }

        class Builder : Message.Builder<Declined, Builder>() {
            @JvmField
            var declineCode: String = ""

            override fun build(): Declined = Declined(
                declineCode = declineCode,
                unknownFields = buildUnknownFields()
            )
        }

        companion object {
            /**
             * Adapter for Declined. declineCode under tag 1 is omitted when empty, so a Declined
             * with no code and no unknown bytes encodes to zero bytes. In that case the request's
             * encoding of it is 2 bytes: the tag-3 key and a zero length.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Declined> = object : ProtoAdapter<Declined>(
                FieldEncoding.LENGTH_DELIMITED,
                Declined::class, 
                "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Declined",
                Syntax.PROTO_3,
                null, 
                "com/stripe/cots/aidlservice/cots_aidl_service.proto"
            ) {
                // Skips an empty declineCode exactly as encode does, so the length prefix written
                // by the outer adapter stays correct.
                override fun encodedSize(value: Declined): Int {
                    var size = value.unknownFields.size
                    
                    val field1 = value.declineCode
                    if (field1 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, field1)
                    
                    return size
                }

                override fun encode(writer: ProtoWriter, value: Declined) {
                    val field1 = value.declineCode
                    if (field1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, field1)
                    
                    writer.writeBytes(value.unknownFields)
                }

                // Writes the unknown bytes first and tag 1 after, because the reverse writer
                // prepends; the final order matches the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: Declined) {
                    writer.writeBytes(value.unknownFields)
                    
                    val field1 = value.declineCode
                    if (field1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, field1)
                }

                // An absent tag 1 leaves declineCode empty, which is also how an empty code
                // round-trips, since encode omits it. A repeated tag 1 keeps the last value.
                override fun decode(reader: ProtoReader): Declined {
                    var declineCode = ""
                    val token = reader.beginMessage()
                    
                    while (true) {
                        val tag = reader.nextTag()
                        when (tag) {
                            -1 -> break
                            1 -> declineCode = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }

                    return Declined(
                        declineCode = declineCode,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                    )
                }

                // Clears only the unknown bytes; declineCode is kept.
                override fun redact(value: Declined): Declined = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Mark a charge attempt as pending next action.
     */
    class PendingNextAction(
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<PendingNextAction, PendingNextAction.Builder>(ADAPTER, unknownFields) {
        public override fun newBuilder(): Builder {
            val builder = Builder()
            builder.addUnknownFields(unknownFields)
            return builder
        }

        fun copy(unknownFields: ByteString = this.unknownFields): PendingNextAction = PendingNextAction(unknownFields = unknownFields)

        /**
         * Like Unknown, equality and hash depend only on the retained unknown bytes, and the hash
         * is recomputed on each call rather than cached.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is PendingNextAction) return false
            if (unknownFields != other.unknownFields) return false
            return true
        }

        override fun hashCode(): Int = unknownFields.hashCode()

        override fun toString(): String = "PendingNextAction{}"

        class Builder : Message.Builder<PendingNextAction, Builder>() {
            override fun build(): PendingNextAction = PendingNextAction(
                unknownFields = buildUnknownFields()
            )
        }

        companion object {
            /**
             * Adapter shaped like Unknown's: there are no fields, the size equals the unknown
             * bytes, and decode routes every tag into those bytes. The message is embedded under
             * tag 4 of the request.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<PendingNextAction> = object : ProtoAdapter<PendingNextAction>(
                FieldEncoding.LENGTH_DELIMITED, 
                PendingNextAction::class, 
                "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.PendingNextAction", 
                Syntax.PROTO_3, 
                null, 
                "com/stripe/cots/aidlservice/cots_aidl_service.proto"
            ) {
                override fun encodedSize(value: PendingNextAction): Int {
                    var size = value.unknownFields.size
                    return size
                }

                override fun encode(writer: ProtoWriter, value: PendingNextAction) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: PendingNextAction) {
                    writer.writeBytes(value.unknownFields)
                }

                // Reads up to the -1 end marker and closes the nested message with the token from
                // beginMessage. Any tags found are kept only as unknown bytes.
                override fun decode(reader: ProtoReader): PendingNextAction {
                    var unknownFields: ByteString
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        when (tag) {
                            -1 -> break
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return PendingNextAction(
                        unknownFields = unknownFields
                    )
                }

                // Redaction yields an empty PendingNextAction that encodes to zero bytes.
                override fun redact(value: PendingNextAction): PendingNextAction = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Mark a charge attempt as incomplete.
     */
    class Incomplete(
        @JvmField
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0
        )
        val reason: String = "",
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Incomplete, Incomplete.Builder>(ADAPTER, unknownFields) {
        public override fun newBuilder(): Builder {
            val builder = Builder()
            builder.reason = reason
            builder.addUnknownFields(unknownFields)
            return builder
        }

        /**
         * Named-argument copy of reason and the unknown bytes.
         */
        fun copy(reason: String = this.reason, unknownFields: ByteString = this.unknownFields): Incomplete = Incomplete(
            reason = reason,
            unknownFields = unknownFields
        )

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Incomplete) return false
            if (unknownFields != other.unknownFields) return false
            if (reason != other.reason) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + reason.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * Prints reason through WireProtoHelper and leaves the unknown bytes out.
         */
        override fun toString(): String {
            val result = ArrayList<String>()
            WireProtoHelper.appendStringField(reason, StringBuilder("reason="), result)
            return result.joinToString(prefix = "Incomplete{", separator = ", ", postfix = "}")
        }

        class Builder : Message.Builder<Incomplete, Builder>() {
            @JvmField
            var reason: String = ""

            override fun build(): Incomplete = Incomplete(
                reason = reason,
                unknownFields = buildUnknownFields()
            )
        }

        companion object {
            /**
             * Adapter for Incomplete, shaped like Declined's: reason under tag 1 is written only
             * when non-empty and decodes back to empty when absent. The message itself sits under
             * tag 5 of the request.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Incomplete> = object : ProtoAdapter<Incomplete>(
                FieldEncoding.LENGTH_DELIMITED, 
                Incomplete::class, 
                "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest.Incomplete", 
                Syntax.PROTO_3, 
                null, 
                "com/stripe/cots/aidlservice/cots_aidl_service.proto"
            ) {
                // Counts reason under the same non-empty condition that encode uses. For a
                // 4-character ASCII reason, the body is 1 key byte + 1 length byte + 4 bytes = 6.
                override fun encodedSize(value: Incomplete): Int {
                    var size = value.unknownFields.size
                    
                    val field1 = value.reason
                    if (field1 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, field1)
                    
                    return size
                }

                override fun encode(writer: ProtoWriter, value: Incomplete) {
                    val field1 = value.reason
                    if (field1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, field1)
                    
                    writer.writeBytes(value.unknownFields)
                }

                // Writes the unknown bytes first and tag 1 after, because the reverse writer
                // prepends; this matches the forward output.
                override fun encode(writer: ReverseProtoWriter, value: Incomplete) {
                    writer.writeBytes(value.unknownFields)
                    
                    val field1 = value.reason
                    if (field1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, field1)
                }

                // Decodes like Declined: a repeated tag 1 keeps the last reason, and any other tag
                // becomes unknown bytes.
                override fun decode(reader: ProtoReader): Incomplete {
                    var reason = ""
                    val token = reader.beginMessage()
                    
                    while (true) {
                        val tag = reader.nextTag()
                        when (tag) {
                            -1 -> break
                            1 -> reason = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }

                    return Incomplete(
                        reason = reason,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                    )
                }

                // Clears only the unknown bytes; reason is kept.
                override fun redact(value: Incomplete): Incomplete = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        /**
         * Adapter for the whole request. Each state field is written through the nested adapter
         * for its tag, and a null field sizes and encodes to nothing. A request holding one state
         * therefore carries just that field plus any unknown bytes.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CotsChargeAttemptChangedRequest> = object : ProtoAdapter<CotsChargeAttemptChangedRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            CotsChargeAttemptChangedRequest::class, 
            "type.googleapis.com/com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest", 
            Syntax.PROTO_3, 
            null, 
            "com/stripe/cots/aidlservice/cots_aidl_service.proto"
        ) {
            // Sums each nested field with its key and length prefix. encodedSizeWithTag returns 0
            // for null states, so under the at-most-one rule at most one term is non-zero besides
            // the unknown bytes. For example, a Declined with a 2-character ASCII code adds 1 + 1
            // + (1 + 1 + 2) = 6 bytes.
            public override fun encodedSize(value: CotsChargeAttemptChangedRequest): Int {
                var size = value.unknownFields.size
                
                val field1 = value.unknown
                size += Unknown.ADAPTER.encodedSizeWithTag(1, field1)
                
                val field2 = value.successful
                size += Successful.ADAPTER.encodedSizeWithTag(2, field2)
                
                val field3 = value.declined
                size += Declined.ADAPTER.encodedSizeWithTag(3, field3)
                
                val field4 = value.pendingNextAction
                size += PendingNextAction.ADAPTER.encodedSizeWithTag(4, field4)
                
                val field5 = value.incomplete
                size += Incomplete.ADAPTER.encodedSizeWithTag(5, field5)
                
                return size
            }

            // Forward encoding writes tags 1 to 5 in order, and only the state that is set
            // produces bytes.
            public override fun encode(writer: ProtoWriter, value: CotsChargeAttemptChangedRequest) {
                val field1 = value.unknown
                Unknown.ADAPTER.encodeWithTag(writer, 1, field1)
                
                val field2 = value.successful
                Successful.ADAPTER.encodeWithTag(writer, 2, field2)
                
                val field3 = value.declined
                Declined.ADAPTER.encodeWithTag(writer, 3, field3)
                
                val field4 = value.pendingNextAction
                PendingNextAction.ADAPTER.encodeWithTag(writer, 4, field4)
                
                val field5 = value.incomplete
                Incomplete.ADAPTER.encodeWithTag(writer, 5, field5)
                
                // Write unknown fields last
                writer.writeBytes(value.unknownFields)
            }

            // Mirror of the forward encode for ReverseProtoWriter. Output is assembled back to
            // front, so the unknown bytes go first and tags run from 5 down to 1, giving the same
            // final order.
            public override fun encode(writer: ReverseProtoWriter, value: CotsChargeAttemptChangedRequest) {
                writer.writeBytes(value.unknownFields)
                val field5 = value.incomplete
                Incomplete.ADAPTER.encodeWithTag(writer, 5, field5)
                
                val field4 = value.pendingNextAction
                PendingNextAction.ADAPTER.encodeWithTag(writer, 4, field4)
                
                val field3 = value.declined
                Declined.ADAPTER.encodeWithTag(writer, 3, field3)
                
                val field2 = value.successful
                Successful.ADAPTER.encodeWithTag(writer, 2, field2)
                
                val field1 = value.unknown
                Unknown.ADAPTER.encodeWithTag(writer, 1, field1)
                
            }

            // If the input carries two different state tags, both locals are set and the
            // constructor's check throws IllegalArgumentException. A repeated state tag replaces
            // the earlier value.
            public override fun decode(reader: ProtoReader): CotsChargeAttemptChangedRequest {
                var unknown: Unknown? = null
                var successful: Successful? = null
                var declined: Declined? = null
                var pendingNextAction: PendingNextAction? = null
                var incomplete: Incomplete? = null
                val token = reader.beginMessage()
                
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // Each nested adapter reads only its own length-delimited body, so an
                        // unrecognised field inside a state lands in that state's unknown bytes,
                        // not in the request's.
                        1 -> unknown = Unknown.ADAPTER.decode(reader)
                        2 -> successful = Successful.ADAPTER.decode(reader)
                        3 -> declined = Declined.ADAPTER.decode(reader)
                        4 -> pendingNextAction = PendingNextAction.ADAPTER.decode(reader)
                        5 -> incomplete = Incomplete.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }

                return CotsChargeAttemptChangedRequest(
                    unknown = unknown,
                    successful = successful,
                    declined = declined,
                    pendingNextAction = pendingNextAction,
                    incomplete = incomplete,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redacts whichever state is present through its own adapter and clears the request's
            // unknown bytes. Each nested redact only drops unknown bytes, so amounts, codes and
            // reasons remain.
            public override fun redact(value: CotsChargeAttemptChangedRequest): CotsChargeAttemptChangedRequest = value.copy(
                unknown = value.unknown?.let(Unknown.ADAPTER::redact),
                successful = value.successful?.let(Successful.ADAPTER::redact),
                declined = value.declined?.let(Declined.ADAPTER::redact),
                pendingNextAction = value.pendingNextAction?.let(PendingNextAction.ADAPTER::redact),
                incomplete = value.incomplete?.let(Incomplete.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        /**
         * Pins the Java serialization version of the request class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
