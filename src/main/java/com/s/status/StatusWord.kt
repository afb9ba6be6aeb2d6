package com.s.status

/** The status words the kernel tests for; [matches] reads the last two bytes of a card's answer. */
enum class StatusWord(val sw1: Int, val sw2: Int) {
    SUCCESS(0x90, 0x00);

    fun matches(response: ByteArray?): Boolean = response != null && response.size >= 2 &&
        (response[response.size - 2].toInt() and 0xFF) == sw1 && (response[response.size - 1].toInt() and 0xFF) == sw2
}
