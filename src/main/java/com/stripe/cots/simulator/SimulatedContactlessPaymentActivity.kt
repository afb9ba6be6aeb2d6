package com.stripe.cots.simulator

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The simulated card tap: the person approves or cancels, and the pending simulated collection
 * reads the answer from [paymentResultFlow]. Leaving the screen without an answer cancels.
 */
class SimulatedContactlessPaymentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val approve = Button(this).apply {
            setText(android.R.string.ok)
            setOnClickListener { answer(true) }
        }
        val cancel = Button(this).apply {
            setText(android.R.string.cancel)
            setOnClickListener { answer(false) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(approve)
            addView(cancel)
        })
    }

    override fun onDestroy() {
        if (isFinishing) result.compareAndSet(null, false)
        super.onDestroy()
    }

    private fun answer(approved: Boolean) {
        result.value = approved
        finish()
    }

    companion object {
        private val result = MutableStateFlow<Boolean?>(null)

        /** null while no answer is given; true when the simulated card was approved. */
        @JvmStatic
        fun paymentResultFlow(): MutableStateFlow<Boolean?> = result
    }
}
