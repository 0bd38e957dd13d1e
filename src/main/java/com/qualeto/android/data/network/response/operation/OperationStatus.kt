/*
 * Lists the states an operation can be in. Each constant's @Json name gives the lowercase string
 * it is read from and written as.
 */
package com.qualeto.android.data.network.response.operation

import com.squareup.moshi.Json

enum class OperationStatus {
    @Json(name = "created")
    CREATED,
    
    @Json(name = "accepted")
    ACCEPTED,
    
    @Json(name = "pending")
    PENDING,
    
    @Json(name = "in_process")
    IN_PROCESS,
    
    @Json(name = "canceled")
    CANCELED,
    
    @Json(name = "declined")
    DECLINED,
}
