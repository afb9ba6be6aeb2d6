package com.stripe.device

/** What is known about the connected reader device. */
interface DeviceInfoRepository
