package actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.core.analytics.LogoutScenario
import com.qualeto.core.data.entity.ui.enums.CodeLoginType

/**
 * Directions to the lock screen in LOGIN mode after a sign-out, with the scenario that led there
 * (PinCodeFragmentArgs reads "type" and "scenario"; LogoutScenario and CodeLoginType are enums).
 */
data class LogoutAction(val scenario: LogoutScenario) : NavDirections {
    override val actionId: Int get() = R.id.to_lockScreen

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("type", CodeLoginType.LOGIN)
            putSerializable("scenario", scenario)
        }
}
