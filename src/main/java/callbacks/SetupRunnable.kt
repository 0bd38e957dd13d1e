package callbacks

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import bindings.RootBinding
import com.qualeto.android.ui.fragment.root.RootFragment

/**
 * Posted by RootFragment once its view exists: joins the bottom tabs to the child
 * NavHostFragment's controller, so a tab selects its graph. [kind] is the case number the fragment
 * posts (2). Without a child NavHostFragment the tabs stay unjoined.
 */
class SetupRunnable(
    private val fragment: RootFragment,
    private val binding: RootBinding,
    private val navHostFragment: NavHostFragment?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val navController = navHostFragment?.navController ?: return
        NavigationUI.setupWithNavController(binding.bottomNav, navController)
    }
}
