/*
 * Shows a list of option items as buttons in a RecyclerView and forwards button taps to the
 * callback set through setOnItemClick. submitItems diffs the held list against the new one, stores
 * the new list and then dispatches the changes, while binding and clicks both read items at an
 * adapter position.
 */
package com.sdk.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.s.gl.ListDiffCallback
import com.s.gm.OptionSelectionItemBinding

internal class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {
    private var onItemClick: (OptionItem) -> Unit = {}

    private var items: List<OptionItem> = emptyList()

    fun setOnItemClick(onItemClick: (OptionItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun submitItems(
        newItems: List<OptionItem>
    ) {
        val result = DiffUtil.calculateDiff(ListDiffCallback(items, newItems))
        // Replaced before dispatching, because the resulting notifications rebind rows that read
        // items.
        items = newItems
        result.dispatchUpdatesTo(this@OptionAdapter)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OptionViewHolder =
        OptionViewHolder(
            OptionSelectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.binding.button.setOnClickListener {
                // Holder position at tap time, so rows moved by a diff still report the item they
                // now show; NO_POSITION during removal is ignored.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) dispatchClick(position)
            }
        }

    fun dispatchClick(position: Int) {
        onItemClick(items[position])
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    internal class OptionViewHolder(internal val binding: OptionSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OptionItem, position: Int) {
            binding.button.text = item.label.resolve(itemView.context)
            // Index-based description, for example the third row gets item_button2.
            binding.button.contentDescription = "item_button" + position
        }
    }
}
