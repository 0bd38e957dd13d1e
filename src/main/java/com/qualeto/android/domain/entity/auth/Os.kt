package com.qualeto.android.domain.entity.auth

/**
 * Maps each supported operating system to its lowercase string value.
 */
enum class Os(val value: String) {
    ANDROID("android"),
    IOS("ios"),
}
