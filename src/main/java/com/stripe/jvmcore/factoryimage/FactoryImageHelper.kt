package com.stripe.jvmcore.factoryimage

/** Tells whether the device runs a factory image. */
interface FactoryImageHelper
