package com.stripe.core.hardware.paymentcollection

/** The on-screen PIN buttons' positions for a PIN entry on this device. */
class PinButtonsRepository
