package app.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup

object HistoryInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
