/*
 * Packs unrelated callbacks into one Function1. The primary constructor stores a kind code and two
 * captured objects, and invoke casts first, second and its argument to the types that branch
 * expects. The branches cover design selection, binding list rows, database writes, coin-selection
 * routing and button-bar visibility. The secondary constructor fixes kind to 3. Case 2 returns the
 * insert call's result, and every other branch returns Unit.
 */
package app.card.design

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.binding.label.ButtonLabelBinding
import app.binding.list.FormScreenHolder
import app.binding.list.ItemListSectionHolder
import app.chat.data.MessageDaoImpl
import chat.message.ChatMessage
import app.db.Database
import app.feature.navargs.DispatchAction
import app.dispatch2.ActionDispatcher3
import app.dispatch.ActionDispatcher2
import app.dispatch4.NavigationClickListener
import app.callbacks.SwitchFunction1
import app.click.ItemActionClickListener
import app.binding2.ItemLogoBinding
import app.ui.binding.AccountItemBinding
import alnotor.NetworkItem
import app.sync.ContractsSyncCoroutine
import app.ui.store.DelegateViewHolder
import app.ui.helpers.ViewHelper
import app.flow.EventsProvider
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.feature.crypto.buying.coin.CoinSelectionFragment
import com.qualeto.android.feature.crypto.buying.coin.CoinSelectionPresenter
import com.qualeto.android.feature.crypto.buying.coin.CoinSelectionView
import com.qualeto.android.feature.crypto.buying.coin.LoadWalletsCoroutine
import com.qualeto.android.feature.crypto.buying.coin.ToAddressSelectionDirections
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.network.ResultCallback
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.android.feature.crypto.limits.LimitsViewUpdater
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment
import com.qualeto.core.ui.common.presentation.BaseMvpView
import kotlinx.coroutines.launch

// Shared callback; `kind` selects which of the unrelated handlers runs.
class CardDesignHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Stores the list in first and the service in second, which is the order case 3 casts them
     * back in.
     */
    constructor(service: ContractsSyncCoroutine, list: List<*>?) : this(3, list, service)

    /**
     * If kind is paired with the wrong captured objects or argument, the first mismatched cast
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val list1 = first as List<BankAccount.Design>?
                val events = second as EventsProvider
                val design = value as BankAccount.Design
                // Keeps a single selection by name. For example, with A selected and value B, A is
                // cleared and B is set; every entry sharing B's name becomes selected. A null list
                // skips the loop.
                list1?.forEach { design1 ->
                    if (design1.isSelected && design1.name != design.name) {
                        design1.isSelected = false
                    } else if (design1.name == design.name) {
                        design1.isSelected = true
                    }
                }
                events.button.isEnabled = true
                val adapter = events.recycler.adapter as ListAdapter
                // A fresh ArrayList is submitted because the differ ignores a submit of the list
                // instance it already holds; a null list passes null to the adapter.
                val list = list1?.let { ArrayList(it) }
                adapter.setItems(list)
                Unit
            }
            1 -> {
                // Binds the holder's current Employee to the logo and attaches a DispatchAction
                // that carries the switch callback and this holder.
                val holder = first as DelegateViewHolder<*, *>
                val switch = second as SwitchFunction1
                val list1 = value as List<*>
                val logo = (holder.binding as ItemLogoBinding).logo
                logo.setEmployee(holder.getItem() as Employee)
                logo.setOnClickListener(DispatchAction(2, switch, holder))
                Unit
            }
            2 -> {
                // Inserts the captured message into the database passed to invoke, and returns
                // that call's result instead of Unit.
                val messageDao = first as MessageDaoImpl
                val message = second as ChatMessage
                val database = value as Database
                messageDao.insertAdapter.insert(database, message)
            }
            3 -> {
                // Syncs the captured account list into the database given as the argument.
                val syncer = second as ContractsSyncCoroutine
                val list1 = first as List<*>
                val database = value as Database
                syncer.service.syncAccounts(database, list1)
                Unit
            }
            4 -> {
                // Shows the network item's code as the title and its description as the main text;
                // the click listener carries the result callback and the holder.
                val holder = first as DelegateViewHolder<*, *>
                val callback = second as ResultCallback
                val list1 = value as List<*>
                val itemList = (holder.binding as ItemListSectionHolder).itemList
                val item = holder.getItem() as NetworkItem
                itemList.setTitle(item.code)
                itemList.setMainDescription(item.description)
                itemList.setOnClickListener(DispatchAction(6, callback, holder))
                Unit
            }
            5 -> {
                val view = first as RecyclerView
                val fragment = second as CoinSelectionFragment
                val item = value as CoinItem
                // Hides the keyboard before routing, so it closes for every mode.
                ViewHelper.hideKeyboard(3, view, false)
                val presenter: CoinSelectionPresenter = fragment.getPresenter3()
                val args = presenter.args
                val mode = args.mode
                // BUYING and TRANSFER open a bottom sheet built from the coin, the mode and the
                // source wallet. WITHDRAW launches wallet loading in the presenter scope. EXCHANGE
                // shows the coin directly.
                when (mode) {
                    Mode.BUYING, Mode.TRANSFER -> {
                        val viewState: BaseMvpView = presenter.viewState as CoinSelectionView
                        val mode3 = args.mode
                        val wallet: InternalWallet = args.srcWallet
                        viewState.showBottomSheet(ToAddressSelectionDirections(item, mode3, wallet))
                    }
                    Mode.WITHDRAW -> {
                        presenter.scope.launch(block = LoadWalletsCoroutine(presenter, item, null))
                    }
                    Mode.EXCHANGE -> presenter.viewState.showSelectedCoin(item)
                }
                Unit
            }
            6 -> {
                val fragment = first as AddWalletFragment
                val holder = second as FormScreenHolder
                // The flag is stored on the fragment and applied to the button bar. When the
                // fragment has a form holder, the limits update is posted to its group to run
                // later on the UI thread; otherwise nothing is posted.
                val flag = value as Boolean
                fragment.isButtonBarVisible = flag
                ViewHelper.setVisibleOrGone(holder.buttonBar, flag)
                val formHolder = fragment.formHolder as FormScreenHolder?
                if (formHolder != null) {
                    formHolder.group.post(LimitsViewUpdater(flag, formHolder, 2))
                }
                Unit
            }
            7 -> {
                val holder = first as DelegateViewHolder<*, *>
                val dispatcher = second as ActionDispatcher2
                val list1 = value as List<*>
                // Binds the BankAccount row and attaches a click listener that carries the
                // dispatcher and this holder.
                val item = (holder.binding as AccountItemBinding).item
                item.bind(holder.getItem() as BankAccount)
                item.setOnClickListener(ItemActionClickListener(6, dispatcher, holder))
                Unit
            }
            else -> {
                // Any kind outside 0–7 lands here. The item must be a Number, and it is shown as
                // its truncated integer text; for example, 3.7 becomes "3".
                val holder = first as DelegateViewHolder<*, *>
                val dispatcher = second as ActionDispatcher3
                val list1 = value as List<*>
                val label = holder.binding as ButtonLabelBinding
                label.button.setOnClickListener(NavigationClickListener(18, dispatcher))
                label.label.text = (holder.getItem() as Number).toInt().toString()
                Unit
            }
        }
    }
}
