/*
 * Navigation action to the manager-evaluation destination; each read of arguments builds a new
 * Bundle that holds the manager id under the key "id".
 */
package com.qualeto.android.feature.family.office.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.feature.family.office.R

data class ToEvaluateManager(val id: String) : NavDirections {

    override val actionId: Int
        get() = R.id.to_evaluate_manager

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("id", id)
            return result
        }
}
