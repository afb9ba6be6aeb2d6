package com.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** The button of one option in a selection list. */
class SelectionItemButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs)
