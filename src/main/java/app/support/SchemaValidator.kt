package app.support

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the 71 -> 72 schema step (Migration71To72 builds it with kind 13 and calls onPostMigrate
 * after its statements). Nothing is done after the step beyond AutoMigrationSpec's default.
 */
class SchemaValidator(val kind: Int) : AutoMigrationSpec
