/*
 * Stand-in for the awesome-app-rating library (not served by any registry here): a small working
 * replacement with only the members this app calls. The launch count, the install day and the day
 * the prompt was last shown are kept for real in SharedPreferences. The in-app review itself
 * belongs to the store: here it shows nothing and only records that it was asked for.
 */
package com.suddenh4x.ratingdialog

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import java.util.concurrent.TimeUnit

object AppRating {
    const val PREFS = "awesome_app_rate"
    const val LAUNCH_TIMES = "launch_times"
    const val FIRST_LAUNCH = "first_launch"
    const val LAST_SHOWN = "last_shown"
    const val REVIEWS_ASKED = "reviews_asked"

    class Builder(private val activity: AppCompatActivity) {
        private var useInAppReview = false
        private var minimumLaunchTimes = 5
        private var minimumDays = 3
        private var minimumLaunchTimesToShowAgain = 5
        private var minimumDaysToShowAgain = 14
        private var ratingThreshold = RatingThreshold.THREE

        /**
         * The flag is stored but never read, so the result is the same with or without this call.
         * In the library, this call makes the prompt use Google Play's in-app review instead of
         * the library's own rating dialog.
         */
        fun useGoogleInAppReview() = apply { useInAppReview = true }
        fun setMinimumLaunchTimes(times: Int) = apply { minimumLaunchTimes = times }
        fun setMinimumDays(days: Int) = apply { minimumDays = days }
        fun setMinimumLaunchTimesToShowAgain(times: Int) = apply { minimumLaunchTimesToShowAgain = times }
        fun setMinimumDaysToShowAgain(days: Int) = apply { minimumDaysToShowAgain = days }
        fun setRatingThreshold(threshold: RatingThreshold) = apply { ratingThreshold = threshold }

        /**
         * Counts this launch, then asks for the review when enough launches and days have passed:
         * since the first launch, or since the prompt was last shown. Returns whether it asked.
         */
        fun showIfMeetsConditions(): Boolean {
            val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val now = System.currentTimeMillis()
            val launches = prefs.getInt(LAUNCH_TIMES, 0) + 1
            val firstLaunch = prefs.getLong(FIRST_LAUNCH, now)
            val lastShown = prefs.getLong(LAST_SHOWN, 0L)
            prefs.edit().putInt(LAUNCH_TIMES, launches).putLong(FIRST_LAUNCH, firstLaunch).apply()

            val shownBefore = lastShown > 0L
            val days = TimeUnit.MILLISECONDS.toDays(now - if (shownBefore) lastShown else firstLaunch)
            val meets = if (shownBefore) {
                launches >= minimumLaunchTimesToShowAgain && days >= minimumDaysToShowAgain
            } else {
                launches >= minimumLaunchTimes && days >= minimumDays
            }
            if (!meets) return false
            // Stand-in for the store's in-app review flow (and, without it, the rating dialog whose
            // threshold is ratingThreshold): nothing is shown, the request is recorded.
            prefs.edit()
                .putInt(LAUNCH_TIMES, 0)
                .putLong(LAST_SHOWN, now)
                .putInt(REVIEWS_ASKED, prefs.getInt(REVIEWS_ASKED, 0) + 1)
                .apply()
            return true
        }
    }
}
