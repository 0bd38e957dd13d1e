package app.concurrent

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the 73 -> 74 schema step (Migration73To74 builds it with kind 7 and calls onPostMigrate
 * after its statements). Nothing is done after the step beyond AutoMigrationSpec's default.
 */
class RecyclerDecorations(val kind: Int) : AutoMigrationSpec
