/*
 * Once registered, recolors the tvTitle text of each fragment view to bg_main as the view is
 * created.
 */
package app.di

import com.qualeto.android.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentTextColorCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fm: FragmentManager,
                                       f: Fragment, v: View, savedInstanceState: Bundle?) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        // as? yields null when the view has no tvTitle or it is not a TextView, so nothing is
        // recolored.
        val tv = v.findViewById<View>(R.id.tvTitle) as? TextView
        tv?.setTextColor(v.context.getColor(R.color.bg_main))
    }
}
