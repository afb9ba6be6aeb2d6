// Stand-in for the payment-terminal SDK's public API (not served by any registry); see README.md.
// The JSON form of a reader in the backend's answers: id, serial_number, device_type (its
// deviceName), status ("online"/"offline") and location (an id).
package com.stripe.stripeterminal.external.json

import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.Reader
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ReaderSerializer : KSerializer<Reader> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Reader") {
        element<String?>("id", isOptional = true)
        element<String?>("serial_number", isOptional = true)
        element<String?>("device_type", isOptional = true)
        element<String?>("status", isOptional = true)
        element<String?>("location", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: Reader) = encoder.encodeStructure(descriptor) {
        value.id?.let { encodeStringElement(descriptor, 0, it) }
        value.serialNumber?.let { encodeStringElement(descriptor, 1, it) }
        encodeStringElement(descriptor, 2, value.deviceType.deviceName)
        value.networkStatus?.let { encodeStringElement(descriptor, 3, it.name.lowercase()) }
        value.location?.id?.let { encodeStringElement(descriptor, 4, it) }
    }

    override fun deserialize(decoder: Decoder): Reader = decoder.decodeStructure(descriptor) {
        val fields = arrayOfNulls<String>(5)
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            fields[index] = decodeStringElement(descriptor, index)
        }
        Reader(
            id = fields[0],
            serialNumber = fields[1],
            deviceType = DeviceType.values().firstOrNull { it.deviceName == fields[2] } ?: DeviceType.UNKNOWN,
            networkStatus = fields[3]?.let { s -> Reader.NetworkStatus.values().firstOrNull { it.name.equals(s, true) } },
            location = fields[4]?.let { Location(it) },
        )
    }
}
