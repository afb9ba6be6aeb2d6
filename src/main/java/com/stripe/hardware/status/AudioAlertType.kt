package com.stripe.hardware.status

/** The reader's audio alerts: a card read went through, or it needs the cardholder's attention. */
enum class AudioAlertType { SUCCESS, ALERT }
