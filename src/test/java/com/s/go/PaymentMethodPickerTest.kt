package com.s.go

import accessories.LabelDescriptor
import accessories.ResourceDescriptor
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.s.gm.NonCardPaymentMethodItemBinding
import com.s.gm.PayWithBinding
import com.s.gm.SectionHeaderBinding
import com.stripe.cots.R
import com.stripe.stripeterminal.external.models.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodPickerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun pickerShowsTheMethodsUnderTheirHeaderAndReportsTheChosenOne() {
        val screen = PayWithBinding.bind(LayoutInflater.from(activity).inflate(R.layout.stripe_terminal_pay_with, null))
        activity.setContentView(screen.root)
        val chosen = ArrayList<PaymentMethodType>()
        screen.paymentMethods.adapter = PaymentMethodAdapter(
            listOf(
                PaymentMethodSectionHeaderItem(ResourceDescriptor(android.R.string.copy)),
                PaymentMethodItem(
                    PaymentMethodType.AFFIRM,
                    PaymentMethodAssets.LuxePaymentMethodAssets(LabelDescriptor("Affirm"), null, 0xFF4A4AF4.toInt()),
                    LabelDescriptor("Pay over time"),
                ),
                PaymentMethodItem(
                    PaymentMethodType.WECHAT_PAY,
                    PaymentMethodAssets.OnDeviceResources(
                        ResourceDescriptor(android.R.string.paste), R.drawable.rounded_corners_background, android.R.color.holo_green_dark,
                    ),
                ),
            )
        ) { chosen += it }
        val list = screen.paymentMethods
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.childCount)

        assertEquals("Copy", SectionHeaderBinding.bind(list.getChildAt(0)).header.text.toString())
        val affirm = NonCardPaymentMethodItemBinding.bind(list.getChildAt(1))
        assertEquals("Affirm", affirm.name.text.toString())
        assertEquals("Pay over time", affirm.description.text.toString())
        assertEquals(0xFF4A4AF4.toInt(), affirm.imageContainer.backgroundTintList!!.defaultColor)
        val wechat = NonCardPaymentMethodItemBinding.bind(list.getChildAt(2))
        assertEquals("Paste", wechat.name.text.toString())
        assertEquals(View.GONE, wechat.description.visibility)
        assertNotNull(wechat.image.drawable)

        // A row, or its select button, reports its method; the header reports nothing.
        wechat.root.performClick()
        affirm.button.performClick()
        list.getChildAt(0).performClick()
        assertEquals(listOf(PaymentMethodType.WECHAT_PAY, PaymentMethodType.AFFIRM), chosen)
        (list.adapter as PaymentMethodAdapter).onItemClick(RecyclerView.NO_POSITION)
        assertEquals(2, chosen.size)
    }

    @Test
    fun bindingNamesTheViewTheLayoutLacks() {
        val header = LayoutInflater.from(activity).inflate(R.layout.stripe_terminal_non_card_payment_method_section_header, null)
        val error = assertThrows(NullPointerException::class.java) { PayWithBinding.bind(header) }
        assertTrue(error.message, error.message!!.endsWith("id/cancel_button_include"))
    }
}
