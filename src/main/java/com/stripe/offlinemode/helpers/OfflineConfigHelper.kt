package com.stripe.offlinemode.helpers

/** The offline-mode configuration of the account. */
class OfflineConfigHelper
