/*
 * Base screen for picking a phone number from the device contacts or typing one into the toolbar's
 * search field; subclasses supply the presenter and the search flag. Two watchers handle typed
 * text. Each number the formatter reports becomes the presenter's query and goes to onResult,
 * which enables the continue button only for the latest query. Contacts arrive as paging data in a
 * delegate adapter whose load states feed SearchStateUpdater. requestContacts loads contacts once
 * READ_CONTACTS is granted and otherwise asks for it.
 */
package phonebook

import com.qualeto.android.R
import android.Manifest
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.paging.PagingData
import app.ui.helpers.PastedPhoneDetector
import app.ui.helpers.PhoneFormatWatcher
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setupList
import app.ui.helpers.setupListInsets
import app.ui.helpers.ContextUtils
import kotlinx.coroutines.launch
import app.ui.screen.BaseFragment
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.android.feature.common.phonebook.BasePhonebookPresenter
import com.qualeto.android.feature.common.phonebook.PhonebookView
import com.qualeto.android.feature.common.phonebook.adapter.ContactDiffCallback
import com.qualeto.android.feature.common.phonebook.adapter.PhonebookAdapter
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import databinding.ItemContactBinding
import databinding.PhonebookBinding
import kotlin.jvm.internal.Ref

abstract class PhonebookFragment2 : BaseFragment<androidx.viewbinding.ViewBinding>(), PhonebookView {

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * result API requires. A grant reruns requestContacts, which then takes its loading branch; a
     * denial does nothing.
     */
    val contactsPermissionLauncher: ActivityResultLauncher<String> =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
                if (granted) {
                    requestContacts()
                }
            }

    /**
     * Read once in onViewCreated and passed to PhoneFormatWatcher as its searchOnly flag.
     */
    abstract fun isSearchEnabled(): Boolean

    /**
     * Confirming the dialog requests READ_CONTACTS again; the answer arrives in
     * contactsPermissionLauncher.
     */
    fun showPermissionRationale() {
        ContextUtils.showDialog(requireContext(), getString(R.string.phonebook_permission_rationale)) {
            contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }


    /**
     * Toggles the progress state of the button bar, not of the list itself.
     */
    override fun setListEnabled(enabled: Boolean) {
        (binding as PhonebookBinding?)?.buttonBar?.setVisibleProgress(enabled)
    }


    /**
     * Shows the message as the search field's hint rather than as a dialog; requestContacts uses
     * it for the processing text.
     */
    override fun showErrorMessage(resId: Int) {
        (binding as PhonebookBinding?)
                ?.toolbar
                ?.setSearchHint(resId)
    }

    /**
     * onResult calls this only for the latest query, fading the continue bar in for a valid number
     * and out otherwise.
     */
    override fun setContinueEnabled(enabled: Boolean) {
        (binding as PhonebookBinding?)?.run {
            if (enabled) {
                buttonBar.fadeInDefault()
            } else {
                buttonBar.fadeOut()
            }
        }
    }

    abstract fun createPresenter(): BasePhonebookPresenter<*>

    /**
     * Every view method casts binding to PhonebookBinding and does nothing while it is null.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PhonebookBinding =
            PhonebookBinding.inflate(inflater, container, false)

    override fun showContacts() {
        (binding as PhonebookBinding?)
                ?.toolbar
                ?.editSearch
                ?.requestFocusAndShow()
    }

    override fun setContentVisible(visible: Boolean) {
        (binding as PhonebookBinding?)?.failedView?.setFadeVisible(visible)
    }

    override fun setLoading(visible: Boolean) {
        (binding as PhonebookBinding?)?.failedView?.setVisibleProgressBar(visible)
    }

    /**
     * Submission is tied to the view lifecycle, so it stops when that lifecycle is destroyed.
     */
    override fun showPagingData(data: PagingData<Contact>) {
        ((binding as PhonebookBinding?)?.recyclerView?.adapter as? PhonebookAdapter)?.submitData(viewLifecycleOwner.lifecycle, data)
    }

    /**
     * Example: visible set to true while failedView is shown still fades the title out. The text
     * is set from message in either case.
     */
    override fun setProgressVisible(visible: Boolean, message: Int) {
        (binding as PhonebookBinding?)?.title?.setText(getString(message))

        (binding as PhonebookBinding?)?.run {
            // The title is shown only while the error view is hidden
            if (visible && failedView.visibility != View.VISIBLE) {
                title.fadeInDefault()
            } else {
                title.fadeOut()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as PhonebookBinding?)?.run {
            toolbar.setRippleBackgroundMode()
            toolbar.setOnNavClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            val editSearch = toolbar.editSearch
            // Without a search field, the watchers and the paste hook are skipped, but the list
            // and buttons are still set up.
            if (editSearch != null) {
                val searchOnly = isSearchEnabled()
                // Used only by the paste hook of a HiceTextInputEditText; setText on the pasted
                // text runs both watchers again.
                val onPaste = { phone: String ->
                    toolbar.editSearch?.setText(phone)
                }
                // The query is set before onResult is launched. So when the watcher reports an
                // empty text and then a number, the earlier job finds a newer query and leaves the
                // button alone. The trailing Unit keeps the launched Job out of the lambda's
                // result.
                val onValidPhone = { phone: String, isValid: Boolean ->
                    @Suppress("UNCHECKED_CAST")
                    val presenter = createPresenter() as BasePhonebookPresenter<PhonebookView>
                    presenter.query = phone
                    presenter.scope.launch { onResult(toolbar.context, presenter, phone, isValid) }
                    Unit
                }
                // Any failure to get the clipboard service leaves it null for both watchers.
                val clipboard = runCatching {
                    editSearch.context.getSystemService(ClipboardManager::class.java)
                }.getOrNull()
                val phoneUtil = PhoneNumberUtil.getInstance()
                // Shared between both watchers
                val lastFormatted = Ref.BooleanRef()
                // Added before the formatter, so it is notified of each change first.
                editSearch.addTextChangedListener(PastedPhoneDetector(lastFormatted, phoneUtil, clipboard))
                editSearch.addTextChangedListener(
                        PhoneFormatWatcher(editSearch, lastFormatted, searchOnly, onValidPhone, phoneUtil, clipboard)
                )
                (editSearch as? HiceTextInputEditText)?.onPaste = { onPaste(it.toString()) }
            }

            recyclerView.setupList()
            recyclerView.setupListInsets()
            val onContactClick = { contact: Contact ->
                // уведомляем презентер о выборе контакта
                createPresenter().onContactSelected(contact)
            }
            val phonebookAdapter = PhonebookAdapter(ContactDiffCallback())
            phonebookAdapter.delegatesManager.addDelegate(
                    adapterDelegateViewBinding<Contact, Contact?, ItemContactBinding>(
                            { inflater, parent -> ItemContactBinding.inflate(inflater, parent, false) }
                    ) {
                        // Each row shows the contact's display name as its title and its number as
                        // its description; a click passes that row's bound item.
                        itemView.setOnClickListener { onContactClick(item) }
                        bind { binding.item.setTitle(item.displayName); binding.item.setMainDescription(item.number) }
                    }
            )
            // The adapter's load state changes go to SearchStateUpdater, together with this
            // fragment and the binding.
            phonebookAdapter.addLoadStateListener(SearchStateUpdater(phonebookAdapter, this@PhonebookFragment2, this))
            recyclerView.adapter = phonebookAdapter

            // --- Кнопка повтора загрузки ---
            failedView.btnTryAgain.setOnClickListener {
                // Retry reruns the full permission check, not just the load.
                requestContacts()
            }

            // --- Нижняя панель с кнопкой "Продолжить" ---
            buttonBar.setRippleWithAlpha()

            // Обработчик кнопки "Продолжить"
            buttonBar.setOnSecondClickListener {
                createPresenter().onContinueClick()
            }
        }
    }

    /**
     * There are three cases. If the permission is granted, it sets hasMore, shows the processing
     * hint and loads. If a rationale is due, it shows the load error and then the rationale
     * dialog. Otherwise it asks for the permission directly.
     */
    override fun requestContacts() {
        if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_CONTACTS
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            // Разрешение уже выдано
            createPresenter().apply {
                // onResult restarts the contacts search for the query only while hasMore is set.
                hasMore = true
                viewState?.showErrorMessage(R.string.processing)

            }

            // --- Загрузка контактов ---
            createPresenter().loadContacts(requireContext())

        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            createPresenter().showLoadError()
            showPermissionRationale()
        } else {
            contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

}
