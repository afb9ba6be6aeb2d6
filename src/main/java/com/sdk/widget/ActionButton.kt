package com.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** A button for one action of a screen (cancel, pay, ...), shown only while its action applies. */
class ActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs)
