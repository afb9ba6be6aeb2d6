package com.s.fv

import com.s.dq.GsonProvider
import com.sylatix.terminalsdk.objects.TransactionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class KernelConfigJsonTest {
    private val gson = GsonProvider.instance.gson()

    @Test
    fun kernelConfigurationJsonIsReadIntoTheModels() {
        val manifest = gson.fromJson(
            """{"MANIFEST": {"kernels": ["visa.json", "mastercard.json"], "profiles": ["reader.json"]}}""",
            Manifest::class.java
        )
        assertEquals(Manifest(mapOf("kernels" to listOf("visa.json", "mastercard.json"), "profiles" to listOf("reader.json"))), manifest)

        val purchase = gson.fromJson(
            """{"transactionType": ["TRANSACTION_TYPE_PURCHASE"],
                "supportedCombinations": [
                  {"aid": "A0000000031010", "minlen": 7, "product": "qVSDC", "asi": true, "kernelID": "03",
                   "data": ["9F1A020840", "5F2A020840"]},
                  {"aid": "A0000000041010", "minlen": 7, "product": "PayPass", "asi": false, "kernelID": "02", "data": []}]}""",
            TransactionConfig::class.java
        )
        val visa = Terminal("A0000000031010", 7, "qVSDC", true, "03", listOf("9F1A020840", "5F2A020840"))
        val mastercard = Terminal("A0000000041010", 7, "PayPass", false, "02", emptyList())
        val expected = TransactionConfig(listOf(TransactionType.TRANSACTION_TYPE_PURCHASE), listOf(visa, mastercard))
        assertEquals(expected, purchase)
        assertEquals(expected.hashCode(), purchase.hashCode())
        // Partial selection (asi) and the combination order are part of what a configuration is.
        assertNotEquals(TransactionConfig(listOf(TransactionType.TRANSACTION_TYPE_PURCHASE), listOf(mastercard, visa)), purchase)
        assertNotEquals(Terminal("A0000000031010", 7, "qVSDC", false, "03", listOf("9F1A020840", "5F2A020840")), visa)

        val profiles = gson.fromJson(
            """{"READER_INITIALISE_PROFILES": [{"data": ["9F3501229F33036028C8"]}]}""",
            ReaderProfilesConfig::class.java
        )
        assertEquals(ReaderProfilesConfig(listOf(Workspace(listOf("9F3501229F33036028C8")))), profiles)
    }
}
