/*
 * Bundles several callbacks behind one Function1, chosen by an integer kind plus two captured
 * values, target and extra, that each branch casts to what it needs. Some branches bind a delegate
 * view holder (a feedback card, an icon button, or a formatter or text with a listener); others
 * write chat messages or blocking rules through a DAO insert adapter, read file rows for a list of
 * ids, set navigation options, or start sending a card payment. Callers must pair the kind with
 * matching target, extra and input types, since any mismatch throws ClassCastException.
 */
package app.ui.card

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.android.ui.fragment.card_payment.by_card_number.PaymentByCardNumberFragment
import app.ui.store.DelegateViewHolder
import app.advisor.QualityObject
import app.ui.feedback.FeedbackCardBinding
import app.ui.helpers.ContextUtils
import app.ui.helpers.TextHelpers
import app.ui.helpers.BindAction
import app.ui.helpers.DestinationWalker
import app.ui.helpers.GraphWalker
import app.ui.args.DispatchLambda
import app.net.progress.DispatchFunction2
import app.ui.adapter.ViewBindingAction
import app.binding2.IconButtonBinding
import ui.adapters.DateClickListener
import app.model3.PeltariaMainButton
import app.chat.data.MessageDaoImpl
import app.chat.message.ChatMessageEntity
import app.bankaccount.BlockingRuleDao
import file.dao.FileDaoImpl
import app.formatting.ItemFormatter
import app.listeners.ItemClickListener
import app.actions.ItemActionListener
import app.flow.PaymentByCardNumberBinding
import payment.card.send.SendToCardContinuation
import kotlinx.coroutines.launch
import androidx.room.util.getColumnIndexOrThrow

class ActionHandler(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {

    // Used by the file DAO: binds the given ids to the query and maps the rows
    constructor(sql: String, ids: List<*>, dao: FileDaoImpl) : this(4, sql, ids)

    /**
     * Kinds 0 to 8 (except 6) are matched explicitly; any other value runs the card-payment branch.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val delegateViewHolder = target as DelegateViewHolder<*, *>
            val dispatchFunction2 = extra as DispatchFunction2
            (input as List<*>)
            val binding = delegateViewHolder.binding as FeedbackCardBinding
            // The selection listener wraps the holder and the dispatcher, so a selection is
            // reported through that dispatcher.
            binding.feedbackCard.setOnItemSelectedClickListener(
                ViewBindingAction(2, delegateViewHolder, dispatchFunction2)
            )
            val quaoFeedbackCard = binding.feedbackCard
            val qualityObject = delegateViewHolder.item as QualityObject
            quaoFeedbackCard.icon = qualityObject.iconAnimation
            quaoFeedbackCard.unselectedText = qualityObject.iconUnselected
            quaoFeedbackCard.selectedText = qualityObject.iconSelected
            // Text, icons and selection come straight from the current item, so rebinding a
            // recycled holder overwrites the previous item's values.
            quaoFeedbackCard.setText(qualityObject.name)
            quaoFeedbackCard.isFeedbackSelected = qualityObject.isSelected
            Unit
        }
        1 -> {
            val delegateViewHolder = target as DelegateViewHolder<*, *>
            val dispatchLambda = extra as DispatchLambda
            (input as List<*>)
            val button = (delegateViewHolder.binding as IconButtonBinding).button
            val item = delegateViewHolder.item as PeltariaMainButton
            button.setTitle(delegateViewHolder.context.getString(item.titleRes))
            // When no drawable is returned, the icon view is left as it was; it is made visible
            // only once a drawable has been set.
            ContextUtils.getDrawableOrNull(
                button.context, (delegateViewHolder.item as PeltariaMainButton).iconRes
            )?.let { drawable ->
                val iconBinding = button.binding
                (iconBinding.icon as ImageView).setImageDrawable(drawable)
                (iconBinding.icon as ImageView).visibility = View.VISIBLE
            }
            button.setOnClickListener(DateClickListener(delegateViewHolder, dispatchLambda))
            Unit
        }
        2 -> {
            val messageDao = target as MessageDaoImpl
            val chatMessageEntity = extra as ChatMessageEntity
            // The input is the open SQLite connection, and the message captured as extra is
            // written on it through the DAO's insert adapter.
            messageDao.insertAdapter.insert(input as androidx.sqlite.SQLiteConnection, chatMessageEntity)
            Unit
        }
        3 -> {
            val blockingRuleDao = target as BlockingRuleDao
            val blockingRuleEntityList = extra as ArrayList<*>
            // The whole captured list is handed to one insert-adapter call on the given
            // connection.
            blockingRuleDao.insertAdapter.insert(input as androidx.sqlite.SQLiteConnection, blockingRuleEntityList)
            Unit
        }
        4 -> {
            val sql = target as String
            val ids = extra as List<*>
            val statement = (input as androidx.sqlite.SQLiteConnection).prepare(sql)
            try {
                // Bind indices are 1-based: ids [7, 9] bind 7 to the first placeholder and 9 to
                // the second, so the SQL needs one placeholder per id.
                var index = 1
                for (value in ids) {
                    // Each id must be a Number and is converted with toLong, so 3 and 3.9 both
                    // bind as 3.
                    statement.bindLong(index, (value as Number).toLong())
                    index++
                }
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val fileIdIndex = getColumnIndexOrThrow(statement, "fileId")
                val extensionIndex = getColumnIndexOrThrow(statement, "extension")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val sizeIndex = getColumnIndexOrThrow(statement, "size")
                val pathIndex = getColumnIndexOrThrow(statement, "path")
                val uriIndex = getColumnIndexOrThrow(statement, "uri")
                val progressIndex = getColumnIndexOrThrow(statement, "progress")
                val statusIndex = getColumnIndexOrThrow(statement, "hiceFileStatus")
                val files = ArrayList<HiceFile>()
                // Unlike the single-row readers, this loops over every row, so an empty result
                // gives an empty list, never null.
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val fileId = if (statement.isNull(fileIdIndex)) null else statement.getText(fileIdIndex)
                    val extension = if (statement.isNull(extensionIndex)) null else statement.getText(extensionIndex)
                    val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                    val size = if (statement.isNull(sizeIndex)) null else statement.getLong(sizeIndex)
                    val path = if (statement.isNull(pathIndex)) null else statement.getText(pathIndex)
                    val uriString = if (statement.isNull(uriIndex)) null else statement.getText(uriIndex)
                    // The stored text is parsed back to a Uri only when present.
                    val uri = if (uriString != null) Uri.parse(uriString) else null
                    // Progress is read as a double and narrowed to Float.
                    val progress = if (statement.isNull(progressIndex)) null else statement.getDouble(progressIndex).toFloat()
                    val statusName = if (statement.isNull(statusIndex)) null else statement.getText(statusIndex)
                    // The status text must be a HiceFileStatus constant name; an unknown name
                    // makes valueOf throw IllegalArgumentException.
                    val status = if (statusName != null) HiceFileStatus.valueOf(statusName) else null
                    files.add(HiceFile(id, fileId, extension, name, size, path, uri, progress, status))
                }
                files
            } finally {
                // Closing in finally releases the statement even when binding or mapping throws.
                statement.close()
            }
        }
        5 -> {
            val destination = target as NavDestination
            val navController = extra as NavController
            val builder = input as NavOptionsBuilder
            // Both animations are zeroed for every destination, not only a NavGraph.
            builder.anim {
                enter = 0
                exit = 0
            }
            // Only a NavGraph destination enters the walk; other destinations get just the zeroed
            // animations.
            if (destination is NavGraph) {
                val iterator = generateSequence(destination, DestinationWalker(4)).iterator()
                // Stops at the first element equal to the current destination's parent; popUpTo is
                // set only when none matches.
                do {
                    if (!iterator.hasNext()) {
                        // With no match, this pops up to the id of the last element GraphWalker
                        // yields from the controller's graph, saving the popped state, and
                        // restores any saved state for the new destination.
                        builder.popUpTo((generateSequence(navController.graph, GraphWalker(3)).last() as NavDestination).id) { saveState = true }
                        builder.restoreState = true
                        break
                    }
                    val next = iterator.next() as NavDestination
                    // The current destination is read again on each step; when there is none,
                    // every element is compared with null, none matches, and the walk ends in the
                    // popUpTo branch.
                    val current = navController.currentDestination
                } while (next != current?.parent)
            }
            Unit
        }
        7 -> {
            val itemFormatter = target as ItemFormatter
            val itemClickListener = extra as ItemClickListener
            val delegateViewHolder = input as DelegateViewHolder<*, *>
            // Binding is handed to the holder's bind hook through a BindAction carrying the
            // formatter and click listener.
            delegateViewHolder.bind(BindAction(delegateViewHolder, itemFormatter, itemClickListener, 2))
            Unit
        }
        8 -> {
            val text = target as String
            val itemActionListener = extra as ItemActionListener
            val delegateViewHolder = input as DelegateViewHolder<*, *>
            // Same as kind 7, but the BindAction carries fixed text and an action listener.
            delegateViewHolder.bind(BindAction(delegateViewHolder, text, itemActionListener, 3))
            Unit
        }
        else -> {
            val fragment = target as PaymentByCardNumberFragment
            val binding = extra as PaymentByCardNumberBinding
            val amount = input as Double
            val presenter = fragment.presenter
            val cardNumber = TextHelpers.nullIfBlank(binding.cardNumberInput.getCardNumberWithoutSpaces())
            // Sending is launched in the presenter's scope with the input amount, so it does not
            // block the caller and is cancelled along with that scope.
            presenter.scope.launch(block = SendToCardContinuation(presenter, amount, cardNumber, null))
            Unit
        }
    }
}
