package com.qualeto.android.common.provider

import androidx.core.content.FileProvider

/**
 * Declares no members of its own; all behaviour is inherited from FileProvider.
 */
class HiceFileProvider : FileProvider()
