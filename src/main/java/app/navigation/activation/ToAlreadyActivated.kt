package app.navigation.activation

import android.os.Bundle

import com.qualeto.android.R

import h1.C_2

data class ToAlreadyActivated(
    val alreadyActivated: Boolean = true
) : C_2 {

    /**
     * The flag is always written, so the destination sees true unless overridden.
     */
    override fun a() = Bundle().also {
        it.putBoolean("already_activated", alreadyActivated)
    }

    override val actionId: Int = R.id.to_alreadyActivated
}
