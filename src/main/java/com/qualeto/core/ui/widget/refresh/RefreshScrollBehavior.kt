/*
 * Carries no logic of its own; BottomRefreshBehavior finds it in the parent and passes it every
 * new offset.
 */
package com.qualeto.core.ui.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.qualeto.core.ui.widget.refresh.base.BaseBehavior

/**
 * Handler for other scroll behaviour.
 */
class RefreshScrollBehavior : BaseBehavior<View> {
    constructor() : this(null, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
}
