package app.ui.directbank

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.integration.Settings
import h1.C_2
import java.io.Serializable

data class ToDirectBankControl(
    val settings: Settings? = null,
) : C_2 {
    override fun a(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Settings::class.java)) {
            // The key is written even when settings is null, so a reader sees it present with a
            // null value.
            result.putParcelable("settings", this.settings as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Settings::class.java)) {
            result.putSerializable("settings", this.settings as Serializable?)
        }
        return result
    }

    override fun getActionId(): Int = R.id.toDirectBankControl
}
