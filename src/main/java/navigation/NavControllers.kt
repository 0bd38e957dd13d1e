package navigation

import android.app.Activity
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.qualeto.android.R

/**
 * Finds the app's NavController from an activity or from a view inside the navigation host.
 */
object NavControllers {

    /**
     * The controller of the activity's main host, the view with id navigation_host_graph.
     */
    @JvmStatic
    fun findNavController(activity: Activity): NavController =
        Navigation.findNavController(activity, R.id.navigation_host_graph)

    /**
     * The controller of the nearest navigation host above the view.
     */
    @JvmStatic
    fun fromView(view: View): NavController = Navigation.findNavController(view)
}

/**
 * The controller of the activity's main navigation host.
 */
fun Activity.findNavController(): NavController = NavControllers.findNavController(this)
