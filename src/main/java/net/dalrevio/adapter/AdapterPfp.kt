/*
 * Shows profile picture thumbnails and opens a detail screen for a tapped item after an
 * interstitial ad step. Each tap goes through AdsUtils.showInterstitialWithCount, and the detail
 * intent is started only inside its callback.
 */
package net.dalrevio.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import net.dalrevio.R
import net.dalrevio.activity.ActivityDetails
import net.dalrevio.model.ModelPfp
import net.dalrevio.utils.AdsUtils

class AdapterPfp(
    private val context: Context,
    private val wallpaperList: ArrayList<ModelPfp>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries whose category name is "native_ads" report type 1, and all others report type 0.
     */
    override fun getItemViewType(position: Int) =
        if (wallpaperList[position].categoryName != "native_ads") 0 else 1

    override fun getItemCount() = wallpaperList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pfp, parent, false)
        return MainViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pfpItem: ModelPfp = wallpaperList[position]
        holder as MainViewHolder

        Glide.with(holder.itemImage)
            .asBitmap()
            .load(pfpItem.id)
            .sizeMultiplier(0.5f)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.itemImage)

        holder.cvItem.setOnClickListener {
            // The context is cast to Activity, so this adapter must be built with an Activity
            // context, or a tap throws ClassCastException.
            AdsUtils.showInterstitialWithCount(context as Activity) {
                val intent = Intent(context, ActivityDetails::class.java)
                val arrayList = ArrayList<ModelPfp>()
                // Ad slots are dropped before the list is handed on, so [A, ad, B] becomes [A, B],
                // while the tapped item's id goes in its own extra.
                for (i in wallpaperList)
                    if (i.categoryName != "native_ads")
                        arrayList.add(i)
                intent.putExtra("id", pfpItem.id)
                intent.putParcelableArrayListExtra("details", arrayList)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Finds the card and image views once per holder.
     */
    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cvItem: CardView = itemView.findViewById(R.id.cvItem)
        var itemImage: ImageView = itemView.findViewById(R.id.itemImage)
    }
}
