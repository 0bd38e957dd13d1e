package snack

import android.os.Parcelable
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import kotlinx.parcelize.Parcelize

/** A snackbar handed to the chat screen under the "SNACK" fragment result (OnBundleSnackRestore shows it). */
@Parcelize
data class SnackData(val message: String, val duration: ThemeMode) : Parcelable
