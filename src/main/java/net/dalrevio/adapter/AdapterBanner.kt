/*
 * Shows banner cards with a title and an image, and tapping a card opens the store listing for
 * that banner's package. Every row uses one layout and one holder, and onBindViewHolder fills the
 * row from the ModelBanner at its position. The store intent is launched with the context given to
 * the adapter.
 */
package net.dalrevio.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import net.dalrevio.R
import net.dalrevio.model.ModelBanner

class AdapterBanner(
    private val context: Context,
    private val categoriesList: ArrayList<ModelBanner>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only one row type exists, so any holder can be reused at any position.
     */
    override fun getItemViewType(position: Int) = 0
    override fun getItemCount() = categoriesList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return MainViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryItem: ModelBanner = categoriesList[position]
        holder as MainViewHolder
        holder.bannerTitle.text = categoryItem.bannerTitle

        Glide.with(holder.bannerImage)
            .asBitmap()
            .load(categoryItem.bannerImage)
            .sizeMultiplier(0.5f)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.bannerImage)

        holder.bannerItem.setOnClickListener {
            val uri = Uri.parse("market://details?id=" + categoryItem.bannerPackagename)
            val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                context.startActivity(myAppLinkToMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id="
                                    + categoryItem.bannerPackagename
                        )
                    )
                )
            }
        }
    }

    /**
     * Looks up the three views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bannerItem: CardView = itemView.findViewById(R.id.bannerItem)
        var bannerTitle: TextView = itemView.findViewById(R.id.bannerTitle)
        var bannerImage: ImageView = itemView.findViewById(R.id.bannerImage)
    }
}
