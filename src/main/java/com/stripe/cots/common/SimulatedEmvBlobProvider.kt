package com.stripe.cots.common

/** Supplies the EMV data that the simulated reader hands back for a simulated card. */
interface SimulatedEmvBlobProvider
