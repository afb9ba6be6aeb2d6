package com.stripe.cots.lpmuiplatform

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentMethodSpecsContentProviderTest {
    private val specs = Uri.parse("content://com.fenvaza.erp.paymentmethodspecs/")

    @Test
    fun servesItsFileUpToTheHiddenFileName() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        assertEquals("application/x-protobuf", resolver.getType(specs))
        // The file's name is hidden text whose ciphertext is blank, so naming the file fails.
        try {
            resolver.openInputStream(specs)
            fail()
        } catch (expected: ArrayIndexOutOfBoundsException) {
        }
    }
}
