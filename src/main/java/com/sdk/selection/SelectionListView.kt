package com.sdk.selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.s.gm.OptionSelectionListBinding

/** The options of a selection screen, in a list that an adapter fills. */
class SelectionListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = OptionSelectionListBinding.inflate(LayoutInflater.from(context), this)

    val selectionList: RecyclerView
        get() = binding.selectionList
}
