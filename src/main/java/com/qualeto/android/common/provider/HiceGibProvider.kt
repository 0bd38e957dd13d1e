/*
 * Subclasses a_2 with no constructor arguments and declares no members of its own.
 */
package com.qualeto.android.common.provider

import Z7.a_2

class HiceGibProvider : a_2()
