package app.schema

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the 72 -> 73 schema step (Migration72To73 builds it with kind 6 and calls onPostMigrate
 * after its statements). Nothing is done after the step beyond AutoMigrationSpec's default.
 */
class PostMigrationCallback(val kind: Int) : AutoMigrationSpec
