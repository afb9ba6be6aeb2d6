/*
 * Wraps the optional FCI template returned by a PPSE select.
 */
package com.s.ppse

import com.sdk.apdu.PpseWrapper
import com.sdk.apdu.FciTemplate

data class SelectPPSEResponseContent(val fciTemplate: FciTemplate<PpseWrapper>?)
