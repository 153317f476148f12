/*
 * Shows the saved favourites from App.database in a two-column grid, with an empty-state layout
 * when there are none. The list is read again in onResume and on pull-to-refresh. Because it is
 * read in onResume, changes made while the fragment was hidden appear when it returns. Tapping an
 * item opens ActivityDetails with the full favourites list and the tapped item's id.
 */
package net.dalrevio.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import net.dalrevio.activity.ActivityDetails
import net.dalrevio.activity.App
import net.dalrevio.base.BaseFragmentRefreshed
import net.dalrevio.base.BaseRVAdapter
import net.dalrevio.base.BaseViewHolder
import net.dalrevio.databinding.FragmentFavouriteBinding
import net.dalrevio.databinding.ItemPfpBinding
import net.dalrevio.model.ModelPfp

class FragmentFavourite : BaseFragmentRefreshed<FragmentFavouriteBinding>() {
    /**
     * Created once per fragment and reused on every reload; only its data is replaced.
     */
    private val adapter = Adapter()

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        setupRefreshListener()
    }

    override fun onResume() {
        super.onResume()
        // Running in onResume means the grid is rebuilt each time the fragment becomes visible,
        // not just once.
        setupView()
    }

    private fun setupView() {
        getBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        getBinding().recyclerView.adapter = adapter
        val data = App.database.toList()
        // The empty-state layout shows only when the table yields no items.
        getBinding().noFavouriteLayout.isVisible = data.isEmpty()
        adapter.setupData(data)
        // Stops the spinner after a pull-to-refresh; on a plain resume it is already off.
        getBinding().swipeRefresh.isRefreshing = false
    }

    private fun setupRefreshListener() {
        getBinding().swipeRefresh.setOnRefreshListener {
            setupView()
        }
    }

    private inner class Adapter : BaseRVAdapter<ModelPfp, ItemPfpBinding>() {
        override fun viewHolder(parent: ViewGroup) = BaseViewHolder(ItemPfpBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun convert(binding: ItemPfpBinding, item: ModelPfp, position: Int) {
            // The item's id is used directly as the image source, at a 0.2 thumbnail scale with
            // disk caching.
            Glide.with(requireActivity()).asBitmap().load(item.id).thumbnail(0.2F).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.itemImage)
            binding.root.setOnClickListener {
                requireActivity().startActivity(Intent(this@FragmentFavourite.context, ActivityDetails::class.java).apply {
                    // The list is read again at tap time, so the details screen gets the current
                    // contents, and the "id" extra identifies the tapped item.
                    putParcelableArrayListExtra("details", App.database.toList())
                    putExtra("id", item.id)
                })
            }
        }
    }
}
