/*
 * Reads Parcelable extras from Intents and Bundles, using the typed lookup on SDK 33 and later and
 * the deprecated untyped call below it. It also loads an image URL into an ImageView through
 * Glide.
 */
package net.dalrevio.extensions

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Reified T supplies the class object the SDK 33 overload needs; on older versions a value of
 * another type comes back as null through the safe cast.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T?
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): java.util.ArrayList<T>? = when {
    SDK_INT >= 33 -> getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
}

inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): java.util.ArrayList<T>? = when {
    SDK_INT >= 33 -> getParcelableArrayListExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayListExtra(key)
}

fun ImageView.load(url: String) {
    // sizeMultiplier(0.2F) makes this thumbnail request load at a fifth of the view's dimensions.
    val request = Glide.with(context).asDrawable().sizeMultiplier(0.2F)
    // DiskCacheStrategy.ALL keeps both the source data and the resized result in Glide's disk
    // cache.
    Glide.with(context).load(url).thumbnail(request).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}
