/*
 * Declares a list adapter for any item type, compared through the supplied item callback.
 */
package app.ui.actions

import androidx.recyclerview.widget.DiffUtil

import app.filelist.DelegatingListAdapter

internal class OperationsAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : DelegatingListAdapter<Any>(diffCallback)
