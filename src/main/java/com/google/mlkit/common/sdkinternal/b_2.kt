package com.google.mlkit.common.sdkinternal

import androidx.room.migration.AutoMigrationSpec

/**
 * The app's own short-named helper in this package (not the ML Kit class). Migration74To75 uses it
 * as the spec of the 74 -> 75 schema step and calls onPostMigrate after its statement; nothing is
 * done after the step beyond AutoMigrationSpec's default.
 */
class b_2 : AutoMigrationSpec
