/*
 * Holds integration settings with all-nullable fields and lets Android pass them between
 * components as a Parcel. The nested CompanyPermission pairs a status with a company type and
 * writes both as enum names. Settings writes a presence flag for the permission list, then the
 * count, then each permission inline, then six strings in a fixed order. The Parcel constructor
 * reads back in exactly that order, so writeToParcel and the constructor must always change
 * together.
 */
package com.qualeto.android.domain.entity.services.integration

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.organization.CompanyType
import java.util.ArrayList

@Keep
class Settings(
    val companyPermissions: List<CompanyPermission>?,
    val instructionsUrl: String?,
    val login: String?,
    val password: String?,
    val serverUrl: String?,
    val settingsFileId: String?,
    val requisitesFileId: String?
) : Parcelable {
    @Keep
    data class CompanyPermission(
        val status: CompanyPermissionStatus,
        val type: CompanyType
    ) : Parcelable {
        /**
         * Reads status, then type, as enum names in write order; a null string fails at !!, and an
         * unknown name makes valueOf throw IllegalArgumentException.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()?.let { CompanyPermissionStatus.valueOf(it) }!!,
            parcel.readString()?.let { CompanyType.valueOf(it) }!!
        ) {
        }

        /**
         * Only constant names are written, so renaming a CompanyPermissionStatus or CompanyType
         * constant breaks reading.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status.name)
            parcel.writeString(type.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "CompanyPermission(status=$status, type=$type)"
        }

        companion object CREATOR : Parcelable.Creator<CompanyPermission> {
            override fun createFromParcel(parcel: Parcel): CompanyPermission {
                return CompanyPermission(parcel)
            }

            override fun newArray(size: Int): Array<CompanyPermission?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class CompanyPermissionStatus {
        AVAILABLE, UNAVAILABLE
    }

    constructor(parcel: Parcel) : this(
        // presence flag, then size and items
        companyPermissions = if (parcel.readInt() == 0) {
            null
        } else {
            // Items are read inline through CompanyPermission's creator with no per-item null
            // marker, matching the write loop; for example, flag 1 and size 2 consume two
            // status/type string pairs.
            val size = parcel.readInt()
            val list = ArrayList<CompanyPermission>(size)
            var i = 0
            // A negative size would already make the ArrayList constructor throw before this loop.
            while (i != size) {
                list.add(CompanyPermission.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        },
        instructionsUrl = parcel.readString(),
        login = parcel.readString(),
        password = parcel.readString(),
        serverUrl = parcel.readString(),
        settingsFileId = parcel.readString(),
        requisitesFileId = parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only 0; an empty list writes 1 then 0, so it reads back as an empty list,
        // not null.
        if (companyPermissions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(companyPermissions.size)
            for (permission in companyPermissions) {
                permission.writeToParcel(parcel, flags)
            }
        }
        // These strings must stay in the same order as the constructor's named arguments, because
        // Kotlin evaluates those arguments in the order they are written.
        parcel.writeString(instructionsUrl)
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeString(serverUrl)
        parcel.writeString(settingsFileId)
        parcel.writeString(requisitesFileId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR to rebuild Settings and its arrays.
     */
    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            return Settings(parcel)
        }

        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }
}
