/*
 * Shows payment method rows and section headers in one RecyclerView, choosing each row's view type
 * from its item's class. createHolder inflates the matching binding and, for payment rows only,
 * attaches a click listener. bindHolder then casts the item at the position to the type its holder
 * expects. A click goes through onItemClick, which looks the item up again by adapter position and
 * passes only a payment row's method type to the onClick callback.
 */
package com.s.go

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.s.gm.NonCardPaymentMethodItemBinding
import com.s.gm.SectionHeaderBinding
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class PaymentMethodAdapter(
    private val items: List<PaymentMethodListItem>,
    private val onClick: (PaymentMethodType) -> Unit
) : RecyclerView.Adapter<PaymentMethodViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PaymentMethodItem -> VIEW_TYPE_PAYMENT
            is PaymentMethodSectionHeaderItem -> VIEW_TYPE_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return createHolder(parent, viewType)
    }

    companion object {
        /**
         * The view types getItemViewType returns and createHolder builds.
         */
        private const val VIEW_TYPE_PAYMENT = 0
        private const val VIEW_TYPE_HEADER = 1
    }

    fun createHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return when (viewType) {
            VIEW_TYPE_PAYMENT -> PaymentItemViewHolder(
                NonCardPaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            ).also { holder ->
                holder.itemView.setOnClickListener {
                    // The position is read when the click happens, not when the holder is created,
                    // because the holder can be rebound to other rows.
                    onItemClick(holder.bindingAdapterPosition)
                }
            }

            VIEW_TYPE_HEADER -> SectionHeaderViewHolder(
                SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> error("Invalid view type: $viewType")
        }
    }

    fun bindHolder(holder: PaymentMethodViewHolder, position: Int) {
        // The casts hold because getItemViewType and createHolder pair each item class with
        // exactly one holder class.
        when (holder) {
            is SectionHeaderViewHolder -> holder.bind(items[position] as PaymentMethodSectionHeaderItem)

            is PaymentItemViewHolder -> holder.bind(items[position] as PaymentMethodItem)
        }
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    fun onItemClick(position: Int) {
        // NO_POSITION comes back when the holder is no longer bound to a row, and the size check
        // keeps an out-of-range index from reaching items.
        if (position == RecyclerView.NO_POSITION || position >= items.size) {
            return
        }

        val item = items[position]
        if (item is PaymentMethodItem) {
            onClick(item.paymentMethodType())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
