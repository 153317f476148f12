/*
 * Stores ModelPfp items in an EasyTable and hands out one shared instance, built on the first
 * getRepo call.
 */
package net.dalrevio.database

import android.content.Context

import com.ali77gh.easydata.sqlite.EasyTable

import net.dalrevio.model.ModelPfp

class FavouriteTable(context: Context) : EasyTable<ModelPfp>(context, ModelPfp::class.java, null, false) {
    companion object {
        private var repo: FavouriteTable? = null
        fun getRepo(context: Context): FavouriteTable {
            // The context from the first call is kept; later contexts are ignored.
            if (repo == null) repo = FavouriteTable(context)
            return repo!!
        }
    }
}
