// Stand-in for the reader hardware SDK (not served by any registry); see README.md.
package com.stripe.bbpos.bbdevice

interface SCPExternalUsbChannelInterface {
    enum class DisconnectReason {
        READER_DISCONNECTED, STAND_DISCONNECTED, REQUESTED, READER_RESET, READ_ERROR, WRITE_ERROR
    }
}
