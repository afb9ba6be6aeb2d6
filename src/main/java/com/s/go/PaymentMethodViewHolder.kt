package com.s.go

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.s.gm.NonCardPaymentMethodItemBinding
import com.s.gm.SectionHeaderBinding

internal sealed class PaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** A payment-method row: name, description, icon on the method's color, and a select button. */
internal class PaymentItemViewHolder(private val binding: NonCardPaymentMethodItemBinding) :
    PaymentMethodViewHolder(binding.root) {

    fun bind(item: PaymentMethodItem) {
        val context = itemView.context
        binding.name.text = item.assets.getLabel(context)
        binding.description.text = item.description?.resolve(context)
        binding.description.visibility = if (item.description == null) View.GONE else View.VISIBLE
        binding.image.setImageIcon(item.assets.getIcon(context))
        binding.imageContainer.backgroundTintList = item.assets.getColorStateList(context)
        // The select button chooses the row, as a click on the row does.
        binding.button.setOnClickListener { itemView.performClick() }
    }
}

internal class SectionHeaderViewHolder(private val binding: SectionHeaderBinding) :
    PaymentMethodViewHolder(binding.root) {

    fun bind(item: PaymentMethodSectionHeaderItem) {
        binding.header.text = item.text.resolve(itemView.context)
    }
}
