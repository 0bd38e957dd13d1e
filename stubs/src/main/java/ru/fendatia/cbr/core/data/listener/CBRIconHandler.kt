// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the host app's hook that supplies the SDK's icons by identifier (app/di/CbrIconHandler).
package ru.fendatia.cbr.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable

interface CBRIconHandler {
    fun onResolveIcon(context: Context, identifier: String): Drawable?
}
