/*
 * Returns a function that, given a file row's view holder, passes it.a a handler for each bind's
 * payload list. An empty list rebinds the whole row through bindFileItem. Otherwise each payload
 * element is matched by its runtime type, and only that part of the row changes.
 * isAnimationEnabled stays a function, so its value is read at bind time.
 */
package app.filelist

import app.binding.item.DetailBinding
import app.ui.helpers.canBePreviewed
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileState
import com.qualeto.android.domain.entity.common.HiceFileStatus

fun FileActionHandler(
    onPreview: (HiceFile) -> Unit,
    onAction: (HiceFile) -> Unit,
    isAnimationEnabled: () -> Boolean
): (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<HiceFile, DetailBinding>) -> Unit {
    return {
        it.a { payload ->
            val binding = it.e

            if (payload.isEmpty()) {
                it.bindFileItem(onPreview, onAction, isAnimationEnabled, it.e())
            } else {
                // Computed once per bind, before the loop, and shared by every status payload in
                // the list.
                val isPreviewable = canBePreviewed(it.e(), it.g)
                // Partial updates: upload progress, a new status, a replaced file or its state
                payload.forEach { payloadData ->
                    if (payloadData is Float) {
                        // The Float is a fraction scaled to a percentage and truncated, so 0.427
                        // becomes 42.
                        binding.progress.progress = (payloadData * 100).toInt()
                    }

                    (payloadData as? HiceFileStatus)?.let { status ->
                        it.e().fileStatus = status
                        it.applyStatusLayout(status, isPreviewable)
                    }
                    (payloadData as? HiceFile)?.let { updatedFile ->
                        it.bindFileItem(onPreview, onAction, isAnimationEnabled, updatedFile)
                    }

                    (payloadData as? HiceFileState)?.let { state ->
                        it.updateActionVisibility(isAnimationEnabled, state)
                    }
                }
            }
        }
    }
}
