/*
 * Stand-in for the awesome-app-rating library's threshold (not served by any registry here).
 */
package com.suddenh4x.ratingdialog.preferences

/** The lowest star rating that counts as a good one. */
enum class RatingThreshold {
    NONE, HALF, ONE, ONE_AND_A_HALF, TWO, TWO_AND_A_HALF, THREE, THREE_AND_A_HALF, FOUR, FOUR_AND_A_HALF, FIVE
}
