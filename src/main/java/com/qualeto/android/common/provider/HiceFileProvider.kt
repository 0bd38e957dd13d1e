package com.qualeto.android.common.provider

import u0.b_2

/**
 * Declares no members of its own; all behaviour is inherited from b_2.
 */
class HiceFileProvider : b_2()
