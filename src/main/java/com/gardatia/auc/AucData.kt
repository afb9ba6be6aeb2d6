/*
 * Pairs a country-code match flag with an application usage control value.
 */
package com.gardatia.auc

import com.sdk.restrictions.UsageControl as ApplicationUsageControl

internal data class AucData(
        val isCountryCodeMatch: Boolean,
        val applicationUsageControl: ApplicationUsageControl
)
