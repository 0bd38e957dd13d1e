/*
 * Sends each click to one of twelve actions. The action is chosen by the kind passed at
 * construction: 0 to 10 each have a branch, and any other value goes to the default. In every
 * branch, target and payload are cast to the types that branch expects, so a listener built with a
 * kind and objects that don't match fails with ClassCastException only when it is clicked. Most
 * branches read state from a fragment or view binding and hand the work to a presenter, either by
 * launching a coroutine on its scope or by updating its view state. Other branches copy text,
 * toggle password masking, open a document, show a bottom sheet or forward a list item to a
 * dispatcher. The listener keeps no state beyond its three final fields, so the same instance
 * gives the same behaviour on repeated clicks.
 */
package app.callbacks;

import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.qualeto.android.domain.entity.invoicing.Invoice;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.android.feature.common.docviewer.BaseDocViewerFragment;
import com.qualeto.android.feature.common.docviewer.BaseDocViewerPresenter;
import com.qualeto.android.feature.common.docviewer.DocViewerView;
import com.qualeto.android.feature.common.docviewer.entity.DocData;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerFragmentArgs;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet;
import com.qualeto.android.presentation.presenter.business_account.statements.create.CreateStatementsPresenter;
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentCoroutine;
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter;
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentView;
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment;
import com.qualeto.core.data.entity.ui.enums.StatementFileFormat;
import com.qualeto.core.ui.widget.services.PaymentServiceCardView;

import app.binding.item.PrimaryButtonBinding;
import app.flow.CardDataFragmentBinding;
import app.flow.CreateCertificateBinding;
import app.flow.PasswordFieldsBinding;
import app.flow.StatementsBinding;
import app.packageinfo.AppUtils;
import com.qualeto.android.ui.fragment.auth.create_password.BaseCreatePasswordFragment;
import app.ui.listeners.ActionDispatcher;
import app.dispatch.ActionDispatcher2;
import statements.StatementGenerator;

import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataFileFieldView;

import java.io.File;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;

/**
 * The meaning of target and payload depends entirely on kind, and the pairing is first checked
 * when onClick casts them.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The payment branch needs target to be a PaymentFragment and payload the String
                // code that is handed to the coroutine.
                PaymentFragment fragment = (PaymentFragment) this.target;
                String code = (String) this.payload;
                KProperty<Object>[] properties = PaymentFragment.propertyDelegates;
                PaymentPresenter presenter = fragment.getPresenter();
                PaymentView viewState = (PaymentView) presenter.getViewState();
                // getViewState can return null when no view is attached; the button update is then
                // skipped, but the coroutine below still launches.
                if (viewState != null) {
                    viewState.setButtonEnabled(true);
                }

                // With CoroutineStart.DEFAULT the coroutine is scheduled at once on
                // presenter.scope, and onClick returns without waiting for it to finish.
                BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaymentCoroutine(presenter, code, null));
                return;
            }
            case 1: {
                CreateCertificateBinding binding = (CreateCertificateBinding) this.target;
                CreateCertificateFragment fragment = (CreateCertificateFragment) this.payload;
                KProperty<Object>[] properties = CreateCertificateFragment.propertyDelegates;
                // The text is derived at each click from AppUtils.weekRange on the current Date
                // with 30 as its second argument, passed through fragment.applyPeriod, so it
                // always reflects the moment of the click.
                binding.dateText.setText(fragment.applyPeriod(AppUtils.weekRange(new Date(), 30)));
                return;
            }
            case 2: {
                CreateStatementsFragment fragment = (CreateStatementsFragment) this.target;
                StatementsBinding binding = (StatementsBinding) this.payload;
                KProperty<Object>[] properties = CreateStatementsFragment.presenterProperties;
                CreateStatementsPresenter presenter = fragment.getPresenter();

                MaterialButtonToggleGroup toggleFileFormat = binding.toggleFileFormat;
                MaterialCheckBox cb1cAttachDocuments = binding.cb1cAttachDocuments;
                // MaterialButtonToggleGroup returns View.NO_ID (-1) when no button is checked, and
                // that value falls through to the EXCEL branch below.
                int checkedButtonId = toggleFileFormat.getCheckedButtonId();

                StatementFileFormat format;
                // Only the two ids named in the comments map to a format; any other checked id,
                // including none, yields EXCEL.
                if (checkedButtonId == 2131361968/*btn1c*/) {
                    format = StatementFileFormat.ONE_C;
                } else if (checkedButtonId == 2131362081/*btnPdf*/) {
                    format = StatementFileFormat.PDF;
                } else {
                    format = StatementFileFormat.EXCEL;
                }

                boolean attachDocuments;
                // getVisibility() == 0 means View.VISIBLE, so a box that is checked but hidden or
                // gone does not request attached documents; a check left on a hidden box has no
                // effect.
                if (cb1cAttachDocuments.isChecked() && cb1cAttachDocuments.getVisibility() == 0) {
                    attachDocuments = true;
                } else {
                    attachDocuments = false;
                }

                // format and attachDocuments are captured into StatementGenerator at click time,
                // so later toggles don't change a generation that is already running.
                BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatementGenerator(presenter, format, attachDocuments, null));
                return;
            }
            case 3: {
                Fragment fragment = (CardDataFragment) this.target;
                CardDataFragmentBinding binding = (CardDataFragmentBinding) this.payload;
                // Copies the displayed value text as it reads at click time; requireContext throws
                // if the fragment is no longer attached.
                ContextUtils.copyToClipboard(fragment.requireContext(), binding.valueText.getText().toString());

                // The snackbar is anchored to binding.anchorView with Gravity.TOP; the numeric
                // arguments are passed as they stand.
                FragmentUtilsKt.showSnackbarWithDefaults(fragment, 2132017420, null, 2131231394, binding.anchorView, android.view.Gravity.TOP, 0, false, null);
                return;
            }
            case 4: {
                PrimaryButtonBinding binding = (PrimaryButtonBinding) this.target;
                PaymentServiceCardView cardView = (PaymentServiceCardView) this.payload;
                int initialPosition = PaymentServiceCardView.INITIAL_POSITION;

                // The current page index of the ViewPager2 picks the item, so the merchant
                // reported is always the one on the visible page.
                RecyclerView.Adapter adapter = ((ViewPager2) binding.viewPager).getAdapter();

                com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter listAdapter;
                // Only an com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter adapter yields an item list here. Any other adapter leaves
                // current null, so no merchant is reported.
                if (adapter instanceof com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter) {
                    listAdapter = (com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter) adapter;
                } else {
                    listAdapter = null;
                }

                List items;
                Object current;
                if (listAdapter != null && (items = (List) listAdapter.getItems()) != null) {
                    // CollectionsKt.getOrNull returns null for an index outside the list. For
                    // example, current item 3 in a two-item list gives null instead of throwing,
                    // so an empty or short list reports nothing.
                    current = CollectionsKt.getOrNull(items, ((ViewPager2) binding.viewPager).getCurrentItem());
                } else {
                    current = null;
                }

                Merchant merchant = null;
                // Pages whose item is not a Merchant are ignored without any callback.
                if (current instanceof Merchant) {
                    merchant = (Merchant) current;
                }

                if (merchant != null) {
                    ((Function1) cardView.onMerchant).invoke(merchant);
                }

                return;
            }
            // Kinds 5, 10 and the default all forward the holder's bound item; they differ only in
            // the dispatcher type that target is cast to.
            case 5:
                ((ActionDispatcher2) this.target).invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder) this.payload).getItem());
                return;
            case 6: {
                BaseCreatePasswordFragment fragment = (BaseCreatePasswordFragment) this.target;
                PasswordFieldsBinding binding = (PasswordFieldsBinding) this.payload;

                // hidden is true when either field masks its text with
                // PasswordTransformationMethod. For example, a visible password with a masked
                // confirmation gives true.
                boolean hidden = false;
                if (binding.passwordLayout.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod) {
                    hidden = true;
                } else {
                    // The first field's edit text is dereferenced directly, while the
                    // confirmation's may be null; a null confirmation counts as not masked.
                    TextView editText = binding.confirmPasswordLayout.getEditText();
                    if ((editText != null ? editText.getTransformationMethod() : null) instanceof PasswordTransformationMethod) {
                        hidden = true;
                    }
                }

                fragment.togglePasswordVisibility(hidden);
                return;
            }
            case 7: {
                BaseDocViewerFragment fragment = (BaseDocViewerFragment) this.target;
                File file = (File) this.payload;
                BaseDocViewerPresenter presenter = fragment.getPresenter();
                Context context = presenter.context;

                // share() runs before the file to open is chosen, so it is called on every click
                // whichever file is opened.
                presenter.share();

                DocData docData = presenter.docData;
                // With caching enabled, the file opened is the cache directory plus docData's file
                // name, not the payload file.
                if (docData.getCacheEnabled()) {
                    File cachedFile = new File(context.getCacheDir() + "/" + docData.getFileName());
                    String cacheFileName = docData.getCacheFileName();
                    // The copy step runs only when a cache file name is set. Any exception from it
                    // is printed, and cachedFile is then not opened.
                    if (cacheFileName != null) {
                        File sourceFile = new File(context.getCacheDir() + "/" + cacheFileName);

                        try {
                            // copyTo with overwrite true replaces any existing cachedFile; 8192 is
                            // the size in bytes of the copy buffer.
                            kotlin.io.FilesKt.copyTo(sourceFile, cachedFile, true, 8192);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }

                    // When the cache file name is null, no copy happens and cachedFile is opened
                    // as it already stands in the cache directory.
                    DocViewerView viewState = (DocViewerView) presenter.getViewState();
                    if (viewState != null) {
                        viewState.openFile(cachedFile, "*/*");
                    }
                } else {
                    DocViewerView viewState = (DocViewerView) presenter.getViewState();
                    if (viewState != null) {
                        viewState.openFile(file, "*/*");
                    }
                }

                return;
            }
            case 8: {
                InvoiceFileViewerFragment fragment = (InvoiceFileViewerFragment) this.target;
                File file = (File) this.payload;
                KProperty<Object>[] properties = InvoiceFileViewerFragment.propertyDelegates;
                ActionBottomSheet.Companion companion = ActionBottomSheet.Companion;
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                Q4.f_2 argsDelegate = fragment.argsDelegate;
                // Both the invoice and docData are read from the fragment's navigation args
                // through argsDelegate.
                Invoice invoice = ((InvoiceFileViewerFragmentArgs) argsDelegate.getValue()).invoice;
                DocData docData = ((InvoiceFileViewerFragmentArgs) argsDelegate.getValue()).docData;
                companion.getClass();

                ActionBottomSheet sheet = new ActionBottomSheet();
                KProperty<Object>[] sheetProperties = ActionBottomSheet.propertyDelegates;
                // The three delegated properties are set by index 0, 1 and 2 of
                // ActionBottomSheet.propertyDelegates before show, so the sheet holds the invoice,
                // file and docData when it is created; a different delegate order would put values
                // in the wrong slots.
                sheet.actionCache.setValue(sheet, sheetProperties[0], invoice);
                sheet.fileKeyHolder.setValue(sheet, sheetProperties[1], file);
                sheet.docCache.setValue(sheet, sheetProperties[2], docData);
                // After the sheet is shown, the presenter's fileActions.onActionsClicked is
                // called. The string "ActionBottomSheet" is also the key that ResultHandler kind 4
                // reads from the returned bundle.
                sheet.show(parentFragmentManager, "ActionBottomSheet");

                ((InvoiceFileViewerPresenter) fragment.presenterDelegate.getValue(fragment, InvoiceFileViewerFragment.propertyDelegates[0])).fileActions.onActionsClicked();
                return;
            }
            case 9:
                // Passes the field view, its attachment and the clicked view unchanged to the
                // static CBRApplicantDataFileFieldView.a.
                CBRApplicantDataFileFieldView.a((CBRApplicantDataFileFieldView) this.target,
                        (CBRApplicantDataFileFieldView.Attachment) this.payload, view);
                return;
            case 10:
                ((ActionDispatcher) this.target).invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder) this.payload).getItem());
                return;
            // Any kind outside 0 to 10 lands here, so an unexpected kind fails with
            // ClassCastException unless target is an app.dispatch2.ActionDispatcher.
            default:
                ((app.dispatch2.ActionDispatcher) this.target).invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder) this.payload).getItem());
                return;
        }
    }
}
