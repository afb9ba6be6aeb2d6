/*
 * Base for a transaction step. Subclasses implement process to start work and buildResponse to
 * send the final command, and call complete once they have an optional billing TLV. complete
 * stores that TLV. When the transaction log is enabled, it then either replays the logged command
 * with its result code or records a log entry before sending the subclass's response. Every send
 * goes through runCommand, which saves a non-failed result and reports step completion or failure
 * to the SDK context.
 */
package com.s.bk

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.payment.command.CommandResult
import com.payment.log.LogRecord
import com.s.resolver.SdkContext

abstract class ProcessingStep(internal val buildSdk: SdkContext<*>) {
    /**
     * Set only by complete, so billingBytes returns an empty array until complete has run.
     */
    private var billingTlv: Tlv? = null

    abstract fun process()
    abstract fun buildResponse(): CommandResult
    abstract fun resultCode(): Int

    private fun runCommand(function: () -> CommandResult) {
        buildSdk.execute(function, { res ->
            buildSdk.processingData().lastResult = res?.takeIf { !it.isExecutionFailed() }
            buildSdk.onStepCompleted()
        }, {
            buildSdk.onStepFailed()
        })
    }

    fun complete(tlv: Tlv?) {
        billingTlv = tlv
        val processingData = buildSdk.processingData()

        if (processingData.transactionLogEnabled) {
            if (processingData.resumeFromLog) {
                // Sends the command rebuilt from the transaction log entry.
                val log = buildSdk.transactionLog()
                runCommand {
                    buildSdk.commandSender().sendCommandWithCode(
                        log.resultCode(),
                        Tlv(EmvTag.COMMAND_TEMPLATE.tag(), log.storedCommandData().toByteArray()).toByteArray()
                                + (log.storedBillingTlv()?.toByteArray() ?: byteArrayOf())
                    )
                }
                // Returning here skips both logging and buildResponse, so a resumed step never
                // sends its own response.
                return
            } else {
                // Records this step in the transaction log before sending.
                val log = buildSdk.transactionLog()
                log.add(
                    LogRecord.Builder(processingData.commandTemplateData(), resultCode()).apply {
                        transactionCertificate = processingData.findTlv(EmvTag.APPLICATION_CRYPTOGRAM.tag)
                        toSas.content = processingData.sasData()?.toByteArray()?.copyOf()
                        transactionMetadata.content = processingData.transactionMetadata()?.content?.copyOf()
                        billingData = billingTlv?.copy()
                    }.build()
                )
            }
        }
        runCommand { buildResponse() }
    }

    fun commandData(): ByteArray = buildSdk.processingData().commandTemplateData().toByteArray()
    fun billingBytes(): ByteArray = billingTlv?.toByteArray() ?: byteArrayOf()
    fun start() = process()

    companion object {
        @JvmStatic
        fun completeWithoutData(build: ProcessingStep) = build.complete(null)
    }
}
