package com.qualeto.android.data.network.body.storage

/** The storage bucket a file is uploaded into, sent as the upload's bucket query value. */
enum class Bucket(val value: String) {
    /** Documents sent to raise the digital-currency limits. */
    LIMITS("limits"),
}
