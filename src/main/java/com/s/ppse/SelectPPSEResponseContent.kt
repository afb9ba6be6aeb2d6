package com.s.ppse

import com.sdk.apdu.PpseWrapper
import com.s.tlv.Template

/**
 * A null template means the response carried no FCI template.
 */
data class SelectPPSEResponseContent(val fciTemplate: Template<PpseWrapper>?)
