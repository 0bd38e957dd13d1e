/*
 * Single-argument callback that runs one of five screen or database actions chosen by arity, with
 * the captured data and p1 cast to the types that branch expects. A mismatch between arity and the
 * captured types fails with ClassCastException. Arity 2 returns the row ids of the files it
 * inserts. Every other branch, including its early exit, returns Unit.
 */
package app.chat

import android.view.View
import app.binding.item.TwoButtonBinding
import app.binding2.ItemListBinding
import app.db.DbConnection
import file.dao.FileDaoImpl
import app.net.progress.DeferredActionLambda
import ui.binding.InputFieldHolder
import app.dispatch2.SwitchLambda
import app.sql.SqlHelpers
import app.ui.item.CheckCounterpartyBinding
import app.ui.listeners.ConditionalClickListener
import app.ui.store.DelegateViewHolder
import chat.message.ChatMessage
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import app.model3.Address
import kotlinx.coroutines.launch

class DispatchFunction1(
    val arity: Int,
    val data: Any?,
    val p1: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
       when(arity) {
           0 -> {
                val adapter = data as ChatMessageAdapter
                val message = p1 as ChatMessage
                val rating = value as Int
                // Passes the picked rating for the captured message to the adapter.
                adapter.onRatingSelected(message, rating)
           }

           1 -> {
                val holder = data as DelegateViewHolder<*, *>
                val onItemSelected = p1 as SwitchLambda
                val changePayloads = value as List<*>
                val binding = holder.binding as ItemListBinding
                val item = holder.getItem() as Address
                // Titles the list row with the address value; the click goes through a
                // DeferredActionLambda built from the selection lambda and this holder.
                binding.item.setTitle(item.value)
                binding.item.setOnClickListener(
                    DeferredActionLambda(1, onItemSelected, holder)
                )
            }

           2 -> {
               val dao = data as FileDaoImpl
               val files = p1 as List<*>?
               val connection = value as DbConnection
               // The DAO's insert adapter binds each file's columns onto the statement.
               val insertAdapter = dao.insertAdapter
               if (files == null) {
                   return emptyList<Long>()
               }
               // Row ids of the inserted files, -1 for null entries
               return buildList<Long> {
                   // nullif turns an id of 0 into NULL so SQLite assigns a new row id; OR REPLACE
                   // overwrites a row that conflicts on a unique key.
                   connection.prepare("INSERT OR REPLACE INTO `HiceFile` (`id`,`fileId`,`extension`,`name`,`size`,`path`,`uri`,`progress`,`hiceFileStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)").use { statement ->
                       for (file in files) {
                           if (file != null) {
                               insertAdapter.bind(statement, file)
                               statement.step()
                               // Reset lets the one prepared statement run again for the next
                               // file. For example, files [a, null, b] give [id of a, -1, id of
                               // b].
                               statement.reset()
                               add(SqlHelpers.lastInsertRowId(connection))
                               continue
                           }
                           add(-1L)
                       }
                   }
               }
            }

           3 -> {
               val vh = data as DelegateViewHolder<*, *>
               val listener = p1 as () -> Unit
               val changePayloads = value as List<*>
               val binding = vh.binding as TwoButtonBinding

               // An empty payload list means a full bind, which installs the click handler; a
               // partial bind reads only the first payload and applies it as the enabled flag if
               // it is a Boolean.
               if (changePayloads.isEmpty()) {
                   binding.second.setOnClickListener(ConditionalClickListener(1, listener))
               } else {
                   val isEnable = changePayloads.getOrNull(0)
                  if ( isEnable is Boolean) binding.second.isEnabled = isEnable
               }
            }

           // CheckCounterpartyFragment, CheckCounterpartyPresenter
           4 -> {
                val fragment = data as CheckCounterpartyFragment
                val binding = p1 as CheckCounterpartyBinding
                val locked = value as Boolean
                with(fragment.presenter) {
                    mIsLocked = locked
                    // The loading indicator shows only when the screen is locked and checking is
                    // not already in progress.
                    if (checkingState != CounterPartyCheckingView.CheckingState.CHECKING && mIsLocked) {
                        viewState.showLoading(true)
                    } else {
                        viewState.showLoading(false)
                    }

                    if (mIsLocked) {
                        viewState.setSearchVisible(false)
                        viewState.setNextButtonEnabled(false)
                    } else {
                        // Once unlocked, the last checking state is shown again, if there is one.
                        checkingState?.let {
                            showState(
                                it,
                                false
                            )
                        }
                    }
                }

                // Keeps the focused input in view by scrolling to the bottom of the content.
                if (binding.input.isFocused) {
                    binding.scrollView.smoothScrollTo(
                        0,
                        binding.scrollContent.bottom
                    )
                }
            }

           //ProductFragment, ProductPresenter
           else -> {
                val fragment = data as ProductFragment
                val holder = p1 as InputFieldHolder
                val text = value as String?

                with(fragment.presenter) {
                    // Null text becomes the string "null", which fails to parse, so the price
                    // becomes null. A comma decimal such as "12,5" is read as 12.5.
                    val s = text.toString()
                    val price = s.replace(",", ".").toDoubleOrNull()
                    // The form is updated in the presenter's scope only when the parsed price
                    // differs from the current one.
                    if (productForm?.price != price) {
                        scope.launch { productForm?.let { it.price = price } }
                    }
                    // Clear button and input are reset only when the input has no focus, the text
                    // is null and the hint is not visible.
                    if (holder.input.isFocused || text != null || holder.hint.visibility == View.VISIBLE) {
                        return@with
                    }
                    holder.clearButton.reset()
                    holder.input.reset()
                }
            }
        }
        return Unit
    }
}
