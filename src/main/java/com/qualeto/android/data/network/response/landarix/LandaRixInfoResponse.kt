/*
 * Holds the LandaRix info payload read from JSON and maps it into the LandaRixInfo model through
 * transform(). The outer transform() calls InternalProcessResponse.transform() for the nested
 * process and builds the check-time model inline, so a caller only needs the outer object's
 * transform(). Every class here is an immutable data class whose properties are all non-null, so
 * each mapping gives the same result on every call.
 */
package com.qualeto.android.data.network.response.landarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.landarix.LandaRixInfo
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LandaRixInfoResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "safe_environment_icon") val landaRixIcon: String,
    @Json(name = "internal_process") val internalProcess: InternalProcessResponse,
    @Json(name = "check_time") val checkTime: CheckTimeResponse,
) : Transformer<LandaRixInfo> {

    /**
     * resultCode is parsed but not copied into LandaRixInfo.
     */
    override fun transform(): LandaRixInfo {
        // Delegates to the nested response's own mapping, which turns every point into a
        // LandaRixInfo.Point.
        val formattedInternalProcess = internalProcess.transform()
        // Copies the three check-time fields one to one, giving the same values
        // CheckTimeResponse.transform() would give.
        val formattedCheckTime = LandaRixInfo.CheckTime(
            title = checkTime.title,
            description = checkTime.description,
            checkTimeIcon = checkTime.checkTimeIcon
        )
        return LandaRixInfo(
            title = title,
            message = message,
            landaRixIcon = landaRixIcon,
            internalProcess = formattedInternalProcess,
            checkTime = formattedCheckTime,
        )
    }


    @JsonClass(generateAdapter = true)
    data class InternalProcessResponse(
        @Json(name = "title") val title: String,
        @Json(name = "points") val points: List<PointResponse>,
    ) : Transformer<LandaRixInfo.InternalProcess> {

        override fun transform(): LandaRixInfo.InternalProcess {
            // Maps points in order, so n points yield n Point models at the same indexes, and an
            // empty list yields an empty one.
            val points = points.map {
                LandaRixInfo.Point(
                    title = it.title,
                    pointIcon = it.pointIcon
                )
            }
            // Passes a new ArrayList copy of the mapped list, so the model gets its own mutable
            // list.
            return LandaRixInfo.InternalProcess(
                title = title,
                points = ArrayList(points)
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class PointResponse(
        @Json(name = "title") val title: String,
        @Json(name = "point_icon") val pointIcon: String,
    ) : Transformer<LandaRixInfo.Point> {

        override fun transform(): LandaRixInfo.Point {
            return LandaRixInfo.Point(
                title = title,
                pointIcon = pointIcon
            )
        }

    }

    @JsonClass(generateAdapter = true)
    data class CheckTimeResponse(
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String,
        @Json(name = "check_time_icon") val checkTimeIcon: String,
    ) : Transformer<LandaRixInfo.CheckTime> {

        override fun transform(): LandaRixInfo.CheckTime {
            return LandaRixInfo.CheckTime(
                title = title,
                description = description,
                checkTimeIcon = checkTimeIcon
            )
        }
    }

}
