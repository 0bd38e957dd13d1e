package com.qualeto.android.core.analytics

/**
 * Three social networks, each mapped to its lowercase name as the string.
 */
enum class SocialType(val value: String) {
    Facebook("facebook"),
    Telegram("telegram"),
    Instagram("instagram"),
}
