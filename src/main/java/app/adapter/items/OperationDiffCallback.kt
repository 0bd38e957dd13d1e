package app.adapter.items

import androidx.recyclerview.widget.m_2
import com.qualeto.android.domain.entity.operation.Operation

class OperationDiffCallback : m_2.e_2<Operation>() {
    /**
     * True when titles are equal; other fields are not compared.
     */
    override fun a(oldItem: Operation, newItem: Operation): Boolean {
        return oldItem.title == newItem.title
    }

    /**
     * True when ids are equal.
     */
    override fun b(oldItem: Operation, newItem: Operation): Boolean {
        return oldItem.id == newItem.id
    }
}
