package com.core.json

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CardholderVerificationMethodAdapter : TypeAdapter<Any>() {

    /**
     * Any string that matches no known value reads as N_A instead of failing, so new or unknown
     * codes still deserialize.
     */
    override fun read(reader: JsonReader): Any = run {
        val value = reader.nextInt()
        CardholderVerificationMethod.values().find { it.value == value } ?: CardholderVerificationMethod.N_A
    }

    /**
     * A null value is written as N_A's code, so the output always carries a method.
     */
    override fun write(writer: JsonWriter, value: Any?) {
        writer.value((value as CardholderVerificationMethod? ?: CardholderVerificationMethod.N_A).value)
    }
}
