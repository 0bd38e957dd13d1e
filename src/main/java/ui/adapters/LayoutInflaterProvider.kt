package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The parent's context is used so that inflated views pick up that context's theme.
 */
val layoutInflaterProvider: (ViewGroup) -> LayoutInflater = { parent -> LayoutInflater.from(parent.context) }
