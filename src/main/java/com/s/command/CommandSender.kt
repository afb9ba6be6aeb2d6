package com.s.command

import com.galvevik.data.DataHandler
import com.payment.command.CommandResult

/**
 * Sends GET PROCESSING OPTIONS to the card: [sendCommandWithCode] puts [code] into P1 (the
 * command's variant; 0 for the plain command) and the command data (the command template and
 * what follows it) into the data field.
 */
class CommandSender(private val card: DataHandler<ByteArray>) {
    fun sendCommand(data: ByteArray): CommandResult = sendCommandWithCode(0, data)

    fun sendCommandWithCode(code: Int, data: ByteArray): CommandResult =
        CommandResult(card.transceive(byteArrayOf(0x80.toByte(), 0xA8.toByte(), code.toByte(), 0, data.size.toByte()) + data + 0))
}
