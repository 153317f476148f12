/*
 * A subclass supplies only two pieces: viewHolder builds a holder around a new binding, and
 * convert fills that binding from the item at a position, while the base keeps the list and the
 * count.
 */
package net.dalrevio.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over items of type T, each shown through a binding of type VB.
 */
abstract class BaseRVAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder<VB>>() {
    private val data = ArrayList<T>()

    abstract fun viewHolder(parent: ViewGroup): BaseViewHolder<VB>

    abstract fun convert(binding: VB, item: T, position: Int)

    /**
     * Replaces the whole list and redraws it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupData(list: List<T>) {
        data.clear()
        // Copies the items, so later changes to the caller's list show only after setupData runs
        // again; an empty list shows no rows.
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolder(parent)

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        convert(holder.binding, data[position], position)
    }
}
