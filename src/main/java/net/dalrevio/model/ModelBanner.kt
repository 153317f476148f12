/*
 * Holds the title, image and package name shown for one banner entry.
 */
package net.dalrevio.model

data class ModelBanner(val bannerTitle: String, val bannerImage: String, val bannerPackagename: String)
