package com.qualeto.android.common.provider

import androidx.core.content.FileProvider as b_2

/**
 * Declares no members of its own; all behaviour is inherited from b_2.
 */
class HiceFileProvider : b_2()
