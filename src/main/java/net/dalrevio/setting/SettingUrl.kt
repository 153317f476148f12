/*
 * Endpoints on one host for the same app id that differ only in the fungsi query value: setting,
 * notif, category or latest.
 */
package net.dalrevio.setting

const val LINK_SETTINGS = "https://pfp-host.example/?app_id=com.example.gaming_profile_pictures&fungsi=setting"
const val LINK_UPDATE = "https://pfp-host.example/?app_id=com.example.gaming_profile_pictures&fungsi=notif"
const val LINK_CATEGORY = "https://pfp-host.example/?app_id=com.example.gaming_profile_pictures&fungsi=category"
const val LINK_LATEST = "https://pfp-host.example/?app_id=com.example.gaming_profile_pictures&fungsi=latest"
