package com.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row that holds themed views (the non-card payments header). */
class ThemedContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
