/*
 * Default or feed state; fromFeed returns FEED when the flag is true and DEFAULT otherwise.
 */
package com.qualeto.android.core.analytics

enum class FeedState(val value: String) {
    DEFAULT("default"),
    FEED("feed");

    companion object {
        fun fromFeed(feed: Boolean): FeedState = when {
            feed -> FEED
            else -> DEFAULT
        }
    }
}
