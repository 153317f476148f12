/*
 * Fetches the latest entries from a JSON endpoint through NetUtils and builds a ModelPfp from each
 * entry's url_file and category_name. The entries are shown in a two-column grid with AdapterPfp.
 * Pull-to-refresh calls the same loader, and each response replaces the adapter, hides the loading
 * view and stops the spinner.
 */
package net.dalrevio.fragment

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import net.dalrevio.adapter.AdapterPfp
import net.dalrevio.base.BaseFragment
import net.dalrevio.databinding.FragmentPfpBinding
import net.dalrevio.model.ModelPfp
import net.dalrevio.utils.NetUtils

class FragmentPfp : BaseFragment<FragmentPfpBinding>() {
    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        setupData()
        setupView()
    }

    private fun setupView() {
        getBinding().swipeRefresh.setOnRefreshListener {
            setupData()
        }
    }

    private fun setupData() {
        // A fresh list is built on each load, so a refresh replaces the items rather than
        // appending to them.
        val dataList = java.util.ArrayList<ModelPfp>()
        val url = "https://api.example/?app_id=YOUR_APP_ID&fungsi=latest"
        NetUtils.getAsObject(url) { response ->
            // A fragment that was left while loading has no context to show the list in.
            if (!isAdded) return@getAsObject
            val data = response["data"].asJsonArray
            for (i in 0 until data.size()) {
                val item = data[i].asJsonObject
                // The file URL goes first and the category name second in the ModelPfp
                // constructor.
                dataList.add(ModelPfp(item["url_file"].asString, item["category_name"].asString))
            }
            // A new layout manager and adapter are set on each response instead of updating the
            // existing adapter.
            getBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            getBinding().recyclerView.adapter = AdapterPfp(requireContext(), dataList)
            getBinding().loadingView.isVisible = false
            getBinding().swipeRefresh.isRefreshing = false
        }
    }
}
