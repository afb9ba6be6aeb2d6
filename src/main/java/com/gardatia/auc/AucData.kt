package com.gardatia.auc

import com.gardatia.application.ApplicationUsageControl

internal data class AucData(
        val isCountryCodeMatch: Boolean,
        val applicationUsageControl: ApplicationUsageControl
)
