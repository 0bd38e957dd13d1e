/*
 * Lists the upload, download, failure, error and deleting stages of a file.
 */
package com.qualeto.android.domain.entity.common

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
