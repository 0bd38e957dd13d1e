package directbank

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R
import java.io.File

/**
 * The DirectBank control screen's downloaded files (settings and requisites), for the screen that
 * uploads them into 1C; passed as their paths under "files". Written from its one caller
 * (DirectBankControlFragment.showFiles): no file declares it.
 */
data class ToUploadFilesAction(val files: List<File>) : NavDirections {
    override val actionId: Int get() = R.id.toUploadFiles

    override val arguments: Bundle
        get() = Bundle().apply { putStringArray("files", files.map { it.path }.toTypedArray()) }
}
