package com.s.command

import com.galvevik.data.DataHandler
import com.gardatia.adf.AdfSelectResponseParser
import com.gardatia.adf.FciParser
import com.gardatia.adf.FciProprietaryTemplateParser
import com.gardatia.ppse.PpseFciProprietaryTemplateParser
import com.gardatia.ppse.PpseSelectResponseParser
import com.gardatia.ppse.RecordListParser
import com.s.ppse.SelectPPSEApdu
import com.s.ppse.SelectPPSEResponse
import com.s.ppse.SelectPPSEResponseContent
import com.s.select.SelectResponse
import com.s.x.SelectResponseParser
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.RequestData
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader
import com.talrolio.mpos.sdk.card.apdu.base.ApduCommand
import com.s.du.HexCodec
import com.sdk.apdu.PpseWrapper
import com.sdk.apdu.ProprietaryTemplateDataSelect
import com.sdk.handler.ResponseHandler
import com.sdk.handler.ResponseParser
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError

/**
 * The selection commands of Entry Point, sent to the card through [card]: SELECT of the
 * proximity payment system environment by its name, and SELECT of an application by its ADF name;
 * each answer is parsed into its FCI.
 */
@Suppress("UNCHECKED_CAST")
class CardCommands(private val card: DataHandler<ByteArray>) {

    /** SELECT PPSE: [name] is the environment's name ("2PAY.SYS.DDF01"). */
    fun selectPpse(name: String): SelectPPSEResponse = SelectPPSEApdu(
        ApduRequest(SELECT, TextData(name), 0),
        PpseSelectResponseParser(SelectResponseParser(PpseFciProprietaryTemplateParser(RecordListParser()) as ResponseParser<PpseWrapper>))
            as ResponseHandler<SelectPPSEResponseContent, SelectApduError>,
        card
    ).execute()

    /** SELECT of the application whose ADF name (and extended selection) [adfName] gives in hex. */
    fun selectApplication(adfName: String): CommandResult {
        val response = object : ApduCommand<SelectResponse>(
            ApduRequest(SELECT, BytesData(HexCodec.hexToBytes(adfName)), 0),
            AdfSelectResponseParser(
                SelectResponseParser(FciProprietaryTemplateParser(FciParser()) as ResponseParser<ProprietaryTemplateDataSelect>)
            ),
            card
        ) {
            override fun createResponse(): SelectResponse = SelectResponse()
        }.execute()
        return CommandResult(response.isSuccessful, if (response.isSuccessful) response.result else null)
    }

    private class TextData(override val data: String) : RequestData<String> {
        override fun toByteArray(): ByteArray = data.toByteArray(Charsets.US_ASCII)
    }

    private class BytesData(override val data: ByteArray) : RequestData<ByteArray> {
        override fun toByteArray(): ByteArray = data.copyOf()
    }

    private companion object {
        /** SELECT by name, first or only occurrence. */
        val SELECT = RequestHeader(0x00, 0xA4.toByte(), 0x04, 0x00)
    }
}
