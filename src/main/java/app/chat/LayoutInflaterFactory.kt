/*
 * A single shared function object that turns a parent view into the LayoutInflater of its context;
 * fromParent is its only instance.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup

class LayoutInflaterFactory private constructor() : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater =
            LayoutInflater.from(parent.context)

        companion object { val fromParent = LayoutInflaterFactory() }
    }
