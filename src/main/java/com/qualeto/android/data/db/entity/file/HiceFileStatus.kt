/*
 * Status values stored on a HiceFile and parcelled by their enum name.
 */
package com.qualeto.android.data.db.entity.file

enum class HiceFileStatus {
    UPLOADING,
    UPLOADED,
    DOWNLOADING,
    DOWNLOADED,
    UPLOADING_FAILED,
    DOWNLOADING_FAILED,
    ERROR,
    DELETING
}
