/*
 * Fetches the category list from a JSON endpoint through NetUtils and turns each entry into a
 * ModelBanner. The list is shown in a two-column grid with AdapterBanner. Pulling to refresh runs
 * the same fetch again, and each response rebuilds the list and adapter before it hides the
 * loading view and the refresh spinner.
 */
package net.dalrevio.fragment

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import net.dalrevio.adapter.AdapterBanner
import net.dalrevio.base.BaseFragment
import net.dalrevio.databinding.FragmentPfpBinding
import net.dalrevio.model.ModelBanner
import net.dalrevio.utils.NetUtils

class FragmentBanner : BaseFragment<FragmentPfpBinding>() {
    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        // The refresh listener is attached before the first fetch starts.
        setupView()
        setupData()
    }

    private fun setupView() {
        getBinding().swipeRefresh.setOnRefreshListener {
            setupData()
        }
    }

    private fun setupData() {
        // A new list is made on every call, so a refresh replaces the shown items instead of
        // adding to them.
        val dataList = java.util.ArrayList<ModelBanner>()
        val url = "https://api.example/?app_id=YOUR_APP_ID&fungsi=category"
        NetUtils.getAsObject(url) { response ->
            // A fragment that was left while loading has no context to show the list in.
            if (!isAdded) return@getAsObject
            // The response must hold a "data" array, and each entry must carry category_name,
            // category_image and packagename as strings.
            val data = response["data"].asJsonArray
            for (i in 0 until data.size()) {
                val item = data[i].asJsonObject
                dataList.add(
                    ModelBanner(
                        item["category_name"].asString,
                        item["category_image"].asString,
                        item["packagename"].asString
                    )
                )
            }
            // The layout manager and adapter are set again on every load, so the grid always shows
            // only the latest response.
            getBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            getBinding().recyclerView.adapter = AdapterBanner(requireContext(), dataList)
            // The loading view stays hidden after the first response, and later refreshes show
            // only the spinner.
            getBinding().loadingView.isVisible = false
            getBinding().swipeRefresh.isRefreshing = false
        }
    }
}
