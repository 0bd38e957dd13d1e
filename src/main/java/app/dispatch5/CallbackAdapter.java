/*
 * Packs many unrelated one-argument callbacks into one Function1, so a single class can stand in
 * for each of them. The constructor fixes an integer kind and a captured target, and invoke
 * switches on that kind. It then casts the target, and where needed the argument, to the types
 * that branch expects. Most branches close a screen by navigating up, sometimes after posting a
 * fragment result or telling a presenter. Others send analytics events, read one Organization row
 * from a database, check amount text, toggle views or test a Bundle key. Both fields are final, so
 * an instance behaves the same on every call.
 */
package app.dispatch5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import map.entryset.c_2;

import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;

import android.os.Bundle;

import androidx.paging.PagedList;

import com.qualeto.android.R;
import com.qualeto.android.core.analytics.EventTrigger;
import com.qualeto.android.core.analytics.IpChangeScenario;
import com.qualeto.android.core.analytics.IpChangeState;
import com.qualeto.android.core.analytics.OrsButtonState;
import com.qualeto.android.core.analytics.PeltariaScenarioMerchant;
import com.qualeto.android.core.analytics.TrustLevelScenario;
import com.qualeto.android.data.network.response.company.Details;
import com.qualeto.android.data.network.response.company.Organization;
import com.qualeto.android.data.network.response.company.OrganizationStatus;
import com.qualeto.android.data.network.response.company.OrganizationType;
import com.qualeto.android.domain.entity.ors.Company;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.android.feature.common.docviewer.entity.DocData;
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment;
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationFragment;
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment;
import com.qualeto.android.feature.crypto.wallet.list.WalletListPresenter;
import com.qualeto.android.feature.home.fragment.operations.OperationsFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListFragment;
import com.qualeto.android.feature.ors.fragment.company.search.OnConfirmCoroutine;
import com.qualeto.android.feature.ors.fragment.company.search.SearchCompanyFragment;
import com.qualeto.android.feature.ors.fragment.company.search.SearchCompanyPresenter;
import com.qualeto.android.feature.ors.fragment.company.search.inn.issue.CompanyNotFoundCardIssueFragment;
import com.qualeto.android.feature.ors.fragment.document.OpenDocumentDirection;
import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment;
import com.qualeto.android.feature.profile.level.LevelOfTrustFragment;
import com.qualeto.android.feature.profile.level.LevelOfTrustPresenter;
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment;
import com.qualeto.android.presentation.presenter.home.operation_details.OperationDetailsPresenter;
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsPresenter;
import com.qualeto.android.ui.fragment.business_account.statements.StatementsFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.card_account.management.issue.order.address.AddressSelectionFragment;
import com.qualeto.android.ui.fragment.card_account.management.issue.order.city.CitySelectionFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment;
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.income_type_code.IncomeTypeCodeFragment;
import com.qualeto.android.ui.fragment.services.accounting.payment.PaymentOfTaxesFragment;
import com.qualeto.core.ui.common.presentation.BaseMvpView;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

import bundle.BundleBuilder;

import navigation.NavigationUtils;

import resources.ColorResolver;

import app.analytics.data.OrsAnalyticsData;
import app.analytics.data.PeltariaAnalyticsData;
import app.analytics.AnalyticsTracker;
import app.bankaccount.OrganizationDaoImpl;
import app.binding.list.WalletAddressBinding;
import app.converter.EnumConverters;
import app.db.Database;
import app.db.Statement;
import app.dbutil.StatementUtil;
import app.dialogs.DialogConfirmAction;
import app.handlers.RegisteredCallback;
import app.operations2.OperationPagingAdapter;
import app.order.CityDetail;
import app.payment.model.StringPairParcel;
import app.registry.CallbackRegistry;
import app.wallet.list.WalletItem;

import analytics.AnalyticsEvent;
import analytics.OrsAnalytics;
import analytics.ProfileDependencies;
import analytics3.OrsEventSender;
import analytics3.ProfileEventSender;
import analytics3.PeltariaEventSender;

import java.util.regex.Pattern;

import ru.fendatia.cbr.core.theme.CBRThemeFont;
import ru.fendatia.cbr.core.theme.FontsScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Single-argument function whose behaviour is selected by {@code kind};
 * {@code target} holds the captured receiver of the selected callback.
 */
public final class CallbackAdapter implements Function1 {
    /**
     * Picks the branch that invoke runs. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, goes to the registry branch.
     */
    public final int kind;
    /**
     * The captured receiver, such as a fragment, binding, adapter, Bundle, Function0 or
     * OrganizationType. It is never null-checked, and each branch casts it on every call.
     */
    public final Object target;

    /**
     * Stores the pair as given and checks neither the range of kind nor whether target fits the
     * branch that kind selects.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 8 and keeps the OrganizationType as the target. Invoking the result with a
     * Database therefore runs the single-row organization lookup for that type.
     */
    public CallbackAdapter(OrganizationDaoImpl dao, OrganizationType type) {
        this.kind = 8;
        this.target = type;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each case casts target, and where used arg, to one fixed type. A kind paired with the
        // wrong target therefore fails with ClassCastException on the first call. Cases 8 and 28
        // return a real value, and every other case returns Unit.INSTANCE.
        switch (kind) {
            // The argument is ignored, and the branch only navigates up from the captured
            // fragment.
            case 0: {
                // StatementsFragment
                StatementsFragment f = (StatementsFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 1: {
                // PaymentFragment
                PaymentFragment f = (PaymentFragment) target;
                // Tries to pop back to the start destination while keeping that destination
                // itself, since the flag is false. Only when the pop reports false does the branch
                // fall back to a plain navigateUp, so the user always leaves this screen one way
                // or the other.
                if (!FragmentUtilsKt.popBackStack(f, R.id.startFragment, false)) {
                    FragmentUtilsKt.navigateUp(f);
                }
                return Unit.INSTANCE;
            }
            // Same navigate-up-only behaviour as case 0, with the argument unused.
            case 2: {
                // CreateStatementsFragment
                CreateStatementsFragment f = (CreateStatementsFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            // Navigates up from the captured fragment, and the argument plays no part.
            case 3: {
                // PaymentOfTaxesFragment
                PaymentOfTaxesFragment f = (PaymentOfTaxesFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 4: {
                // theme fonts
                androidx.fragment.app.j context = (androidx.fragment.app.j) target;
                FontsScope fonts = (FontsScope) arg;
                // Headline1 is 32 in size, and headline2 and subtitle1 are 18, all three with the
                // first resolved colour. Subtitle2 is 18, and body and caption are 16, with the
                // second colour. Each setter replaces that style's font in the scope.
                fonts.setHeadline1(new CBRThemeFont(ColorResolver.resolve(context, 2131296271), 32));
                fonts.setHeadline2(new CBRThemeFont(ColorResolver.resolve(context, 2131296271), 18));
                fonts.setSubtitle1(new CBRThemeFont(ColorResolver.resolve(context, 2131296271), 18));
                fonts.setSubtitle2(new CBRThemeFont(ColorResolver.resolve(context, 2131296270), 18));
                fonts.setBody(new CBRThemeFont(ColorResolver.resolve(context, 2131296270), 16));
                fonts.setCaption(new CBRThemeFont(ColorResolver.resolve(context, 2131296270), 16));
                return Unit.INSTANCE;
            }
            // The argument is ignored, and the branch navigates up from the captured fragment.
            case 5: {
                // CompanyNotFoundCardIssueFragment
                CompanyNotFoundCardIssueFragment f = (CompanyNotFoundCardIssueFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 6: {
                // AmountInputEditText
                AmountInputEditText view = (AmountInputEditText) target;
                CharSequence number = (CharSequence) arg;
                int i2 = AmountInputEditText.defaultFlag;
                // The two checks run one after the other and neither returns early, so a single
                // input can fire both callbacks. For example, "1a" fires onInvalidCharacter,
                // because "a" is outside digits, comma, dot and space.
                if (Pattern.compile("[^0-9,. ]").matcher(number).find()) {
                    view.onInvalidCharacter.invoke();
                }
                // Every whitespace character is stripped before the length is counted, but commas
                // and dots still count. "12 345,67" becomes "12345,67", 8 characters, and passes.
                // Nineteen digits separated by spaces still exceed 18 and fire onLengthExceeded.
                CharSequence numb = Pattern.compile("\\s").matcher(number).replaceAll("");
                if (numb.length() > 18) {
                    view.onLengthExceeded.invoke();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // OperationDetailsFragment
                OperationDetailsFragment f = (OperationDetailsFragment) target;
                OperationDetailsPresenter presenter = f.presenter;
                if (presenter == null) {
                    presenter = null;
                }
                // The presenter's initializer is closed before the back stack is popped. Its
                // cleanup therefore runs while the fragment is still the current destination.
                presenter.initializer.onClose();
                NavigationUtils.findNavController(f).popBackStack();
                return Unit.INSTANCE;
            }
            // Returns the first Organization whose stored type matches the captured type, or null
            // when no row matches. This branch and case 28 are the ones whose result is not Unit.
            case 8: {
                // OrganizationDaoImpl
                final OrganizationType type = (OrganizationType) target;
                Database _db = (Database) arg;
                final String _sql = "SELECT * FROM Organization WHERE type = ?";
                final Statement _stmt = _db.compileStatement(_sql);
                try {
                    // The enum is turned into its stored text before binding. When the converter
                    // gives null, the parameter is bound as SQL NULL, and "type = NULL" matches no
                    // rows, so the branch returns null.
                    final String _tmp = EnumConverters.organizationTypeName(type);
                    if (_tmp == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, _tmp);
                    }
                    // Each getColumnIndexOrThrow call throws if the result set lacks that column.
                    // A schema that drops or renames any of these ten columns fails here, before
                    // any row is read.
                    final int _columnIndexOfType = StatementUtil.getColumnIndexOrThrow(_stmt, "type");
                    final int _columnIndexOfDetailaddress = StatementUtil.getColumnIndexOrThrow(_stmt, "detailaddress");
                    final int _columnIndexOfDetailinn = StatementUtil.getColumnIndexOrThrow(_stmt, "detailinn");
                    final int _columnIndexOfDetailname = StatementUtil.getColumnIndexOrThrow(_stmt, "detailname");
                    final int _columnIndexOfDetailshortName = StatementUtil.getColumnIndexOrThrow(_stmt, "detailshortName");
                    final int _columnIndexOfDetailfirstName = StatementUtil.getColumnIndexOrThrow(_stmt, "detailfirstName");
                    final int _columnIndexOfDetaillastName = StatementUtil.getColumnIndexOrThrow(_stmt, "detaillastName");
                    final int _columnIndexOfDetailmiddleName = StatementUtil.getColumnIndexOrThrow(_stmt, "detailmiddleName");
                    final int _columnIndexOfDetailogrn = StatementUtil.getColumnIndexOrThrow(_stmt, "detailogrn");
                    final int _columnIndexOfDetailstatus = StatementUtil.getColumnIndexOrThrow(_stmt, "detailstatus");
                    Organization _result = null;
                    // The cursor is advanced only once, so when several rows share the type only
                    // the first is mapped and the rest are ignored.
                    if (_stmt.moveToNext()) {
                        final OrganizationType _tmpType;
                        final String _tmp_1;
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getString(_columnIndexOfType);
                        }
                        // A NULL or unrecognised type string parses to null and aborts the lookup
                        // with IllegalStateException. The finally block still closes the
                        // statement.
                        final OrganizationType _tmp_2 = EnumConverters.parseOrganizationType(_tmp_1);
                        if (_tmp_2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.qualeto.android.`data`.network.response.company.OrganizationType', but it was NULL.");
                        } else {
                            _tmpType = _tmp_2;
                        }
                        final Details _tmpDetail;
                        // Details becomes null only when all nine detail columns are NULL. If even
                        // one of them, for instance only the INN, holds a value, a Details object
                        // is built, and its other fields stay null.
                        if (_stmt.isNull(_columnIndexOfDetailaddress)
                                && _stmt.isNull(_columnIndexOfDetailinn)
                                && _stmt.isNull(_columnIndexOfDetailname)
                                && _stmt.isNull(_columnIndexOfDetailshortName)
                                && _stmt.isNull(_columnIndexOfDetailfirstName)
                                && _stmt.isNull(_columnIndexOfDetaillastName)
                                && _stmt.isNull(_columnIndexOfDetailmiddleName)
                                && _stmt.isNull(_columnIndexOfDetailogrn)
                                && _stmt.isNull(_columnIndexOfDetailstatus)) {
                            _tmpDetail = null;
                        } else {
                            _tmpDetail = new Details();
                            final String _tmp_4;
                            if (_stmt.isNull(_columnIndexOfDetailaddress)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _stmt.getString(_columnIndexOfDetailaddress);
                            }
                            _tmpDetail.address = _tmp_4;
                            final String _tmp_5;
                            if (_stmt.isNull(_columnIndexOfDetailinn)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _stmt.getString(_columnIndexOfDetailinn);
                            }
                            _tmpDetail.inn = _tmp_5;
                            final String _tmp_6;
                            if (_stmt.isNull(_columnIndexOfDetailname)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _stmt.getString(_columnIndexOfDetailname);
                            }
                            _tmpDetail.name = _tmp_6;
                            final String _tmp_7;
                            if (_stmt.isNull(_columnIndexOfDetailshortName)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _stmt.getString(_columnIndexOfDetailshortName);
                            }
                            _tmpDetail.shortName = _tmp_7;
                            final String _tmp_8;
                            if (_stmt.isNull(_columnIndexOfDetailfirstName)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _stmt.getString(_columnIndexOfDetailfirstName);
                            }
                            _tmpDetail.firstName = _tmp_8;
                            final String _tmp_9;
                            if (_stmt.isNull(_columnIndexOfDetaillastName)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _stmt.getString(_columnIndexOfDetaillastName);
                            }
                            _tmpDetail.lastName = _tmp_9;
                            final String _tmp_10;
                            if (_stmt.isNull(_columnIndexOfDetailmiddleName)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _stmt.getString(_columnIndexOfDetailmiddleName);
                            }
                            _tmpDetail.middleName = _tmp_10;
                            final String _tmp_11;
                            if (_stmt.isNull(_columnIndexOfDetailogrn)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _stmt.getString(_columnIndexOfDetailogrn);
                            }
                            _tmpDetail.ogrn = _tmp_11;
                            final String _tmp_12;
                            if (_stmt.isNull(_columnIndexOfDetailstatus)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _stmt.getString(_columnIndexOfDetailstatus);
                            }
                            // Unlike the other detail fields, the status text passes through
                            // OrganizationStatus.Companion.fromValue rather than being stored raw,
                            // and that call also receives null when the column is NULL.
                            _tmpDetail.status = OrganizationStatus.Companion.fromValue(_tmp_12);
                        }
                        _result = new Organization(_tmpType, _tmpDetail);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the statement on every path, whether the branch
                    // returns a row, returns null or throws.
                    _stmt.close();
                }
            }
            // The argument is unused, and the captured fragment simply navigates up.
            case 9: {
                // AddressSelectionFragment
                AddressSelectionFragment f = (AddressSelectionFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 10: {
                // CitySelectionFragment
                CitySelectionFragment f = (CitySelectionFragment) target;
                CityDetail city = (CityDetail) arg;
                Pair[] pairs = {new Pair<>("CITY", city)};
                // The result goes to the request key "CITY_REQUEST_CODE" with the selected city
                // under bundle key "CITY". It is posted before navigating up, so the listener on
                // the previous screen can receive it when that screen becomes active again.
                androidx.fragment.app.FragmentKt.setFragmentResult(f, "CITY_REQUEST_CODE", BundleBuilder.bundleOf(pairs));
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            // Same navigate-up-only behaviour, for the IncomeTypeCodeFragment imported at the top
            // of the file.
            case 11: {
                // IncomeTypeCodeFragment
                IncomeTypeCodeFragment f = (IncomeTypeCodeFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            // Ignores the argument and navigates up from the captured fragment.
            case 12: {
                // CheckCounterpartyFragment
                CheckCounterpartyFragment f = (CheckCounterpartyFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 13: {
                // WalletAddressFragment
                WalletAddressBinding binding = (WalletAddressBinding) target;
                // The two views always receive opposite flags, so switching one on switches the
                // other off.
                boolean gone = ((Boolean) arg).booleanValue();
                ViewHelper.setVisibleOrGone(binding.primaryView, gone);
                ViewHelper.setVisibleOrGone(binding.alternativeView, !gone);
                return Unit.INSTANCE;
            }
            // The argument is ignored, and the branch returns from the captured fragment by
            // navigating up.
            case 14: {
                // ImexConfirmationFragment
                ImexConfirmationFragment f = (ImexConfirmationFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 15: {
                // WalletListFragment
                WalletListFragment f = (WalletListFragment) target;
                WalletItem item = (WalletItem) arg;
                WalletListPresenter presenter = f.getPresenter();
                // The confirmation dialog opens only when no action is pending. A tap on a wallet
                // item while an earlier action is still pending does nothing. The
                // DialogConfirmAction built here carries the presenter and the tapped item.
                if (presenter.pendingAction == null) {
                    BaseMvpView.DefaultImpls.showDialog(presenter.getViewState(),
                            2132019518, 2132019514, 2132019516,
                            2132019515, null, null, null, new DialogConfirmAction(4, presenter, item),
                            null, null, null, 8048);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                // OperationsFragment
                OperationPagingAdapter pagingAdapter = (OperationPagingAdapter) target;
                PagedList pagingData = (PagedList) arg;
                OperationsFragment.Companion companion = OperationsFragment.Companion;
                // Hands each new PagedList from the observed stream straight to the adapter, which
                // replaces the list it shows.
                pagingAdapter.submitData(pagingData);
                return Unit.INSTANCE;
            }
            case 17: {
                // CreateInvoiceFragment
                Function0 function = (Function0) target;
                function.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                // ProductListFragment
                ProductListFragment f = (ProductListFragment) target;
                // The presenter's interactor learns of the back action before the fragment
                // navigates up.
                f.getPresenter().interactor.onBackClicked();
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 19: {
                // SearchCompanyFragment
                SearchCompanyFragment f = (SearchCompanyFragment) target;
                Company company = (Company) arg;
                // The presenter comes from the fragment's delegated property, read through the
                // first entry of delegatedProperties.
                SearchCompanyPresenter presenter = (SearchCompanyPresenter) f.presenterDelegate.getValue(f,
                        SearchCompanyFragment.delegatedProperties[0]);
                OrsAnalytics orsAnalytics = presenter.orsAnalytics;
                String inn = company.getInn();
                String query = presenter.query;
                String address = company.getAddress();
                String name = company.getName();
                OrsEventSender sender = orsAnalytics.sender;
                OrsAnalyticsData data = sender.data;
                // The search flag is cleared and the current query is stored in the shared
                // OrsAnalyticsData before the event is built. Later events that read this data see
                // the search as finished.
                data.searchStarted = false;
                data.searchQuery = query;
                AnalyticsTracker tracker = sender.tracker;
                AnalyticsEvent event = new AnalyticsEvent.OrsEvents.CompanySelected();
                String trigger = EventTrigger.INTERACTION.getValue();
                Pair<String, String> triggerPair = new Pair<>("$event_trigger", trigger);
                OrsButtonState buttonState = data.buttonState;
                // ors_state, state and scenario each become a null value in the attributes when
                // their source field is unset, rather than being left out.
                String orsState = buttonState != null ? buttonState.getValue() : null;
                Pair<String, String> orsStatePair = new Pair<>("ors_state", orsState);
                Pair<String, String> requestPair = new Pair<>("search_request", query);
                // The company's address is sent under the key "city", and its name under
                // "short_name".
                Pair<String, String> cityPair = new Pair<>("city", address);
                Pair<String, String> shortNamePair = new Pair<>("short_name", name);
                IpChangeState ipChangeState = data.ipChangeState;
                String state = ipChangeState != null ? ipChangeState.getValue() : null;
                Pair<String, String> statePair = new Pair<>("state", state);
                IpChangeScenario ipChangeScenario = data.ipChangeScenario;
                String scenario = ipChangeScenario != null ? ipChangeScenario.getValue() : null;
                Pair<String, String> scenarioPair = new Pair<>("scenario", scenario);
                String scenarioId = data.scenarioId;
                event.attributes = MapsKt.mapOf(triggerPair, orsStatePair, requestPair, cityPair, shortNamePair, statePair,
                        scenarioPair, new Pair<>("scenario_id", scenarioId), new Pair<>("inn", inn));
                tracker.trackEvent(event);
                // The confirmation coroutine is launched only after the selection event has been
                // tracked. It runs in the presenter's scope, so invoke returns without waiting for
                // it to finish.
                BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnConfirmCoroutine(presenter, company, null));
                return Unit.INSTANCE;
            }
            case 20: {
                // SigningDocumentsFragment
                SigningDocumentsFragment f = (SigningDocumentsFragment) target;
                String url = (String) arg;
                // Only the document URL comes from the argument. Every other DocData argument is
                // null or false, and the data is opened with a slide-from-top navigation.
                DocData data = new DocData(null, null, null, url, null, null, false, 55, null);
                FragmentUtilsKt.navigateWithSlideTop(f, new OpenDocumentDirection(data));
                return Unit.INSTANCE;
            }
            // The argument is ignored, and the branch navigates up from the captured budget
            // payment fragment.
            case 21: {
                // BudgetPaymentFragment
                BudgetPaymentFragment f = (BudgetPaymentFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 22: {
                // DocumentTypeFragment
                DocumentTypeFragment f = (DocumentTypeFragment) target;
                StringPairParcel pair = (StringPairParcel) arg;
                Pair[] pairs1 = {new Pair<>("other_document_type", pair)};
                // "other_document_type" is used both as the request key and as the bundle key. The
                // result is posted before navigating up, so the receiving screen can pick it up
                // when it becomes active again.
                androidx.fragment.app.FragmentKt.setFragmentResult(f, "other_document_type", BundleBuilder.bundleOf(pairs1));
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 23: {
                // IncomeTypeCodeFragment
                com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code.IncomeTypeCodeFragment f = (com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code.IncomeTypeCodeFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            // The argument is not used, and the branch navigates up from the captured fragment.
            case 24: {
                // SignPaymentsFragment
                SignPaymentsFragment f = (SignPaymentsFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 25: {
                // LevelOfTrustFragment
                LevelOfTrustFragment f = (LevelOfTrustFragment) target;
                String detailType = (String) arg;
                LevelOfTrustPresenter presenter = (LevelOfTrustPresenter) f.presenterDelegate.getValue(f,
                        LevelOfTrustFragment.delegatedProperties[0]);
                ProfileDependencies dependencies = presenter.dependencies;
                Integer trustLevel = presenter.trustLevel;
                ProfileEventSender sender = dependencies.sender;
                AnalyticsTracker analyticsTracker = sender.tracker;
                AnalyticsEvent event = new AnalyticsEvent.ProfileEvents.TrustLevelDetails("Profile.trust_level.details");
                c_2<String, Object> eventParams = new c_2<>();
                eventParams.put("$event_trigger", EventTrigger.INTERACTION.getValue());
                // "calculated" is true exactly when a trust level is present. For example, a
                // trustLevel of 3 gives calculated true and adds trust_level 3, while null gives
                // calculated false and omits trust_level.
                eventParams.put("calculated", trustLevel != null);
                eventParams.put("detail_type", detailType);
                // The scenario is read from the sender's store and cast to TrustLevelScenario.
                // When nothing is stored, it is sent as a null value.
                TrustLevelScenario scenario = (TrustLevelScenario) sender.store.current;
                eventParams.put("scenario", scenario != null ? scenario.getValue() : null);
                if (trustLevel != null) {
                    eventParams.put("trust_level", trustLevel);
                }
                // Attributes are taken from eventParams after every put, so the optional
                // trust_level entry is included whenever it was added.
                event.attributes = eventParams.b();
                analyticsTracker.trackEvent(event);
                return Unit.INSTANCE;
            }
            // The argument is ignored, and the branch navigates up from the captured fragment.
            case 26: {
                // AllPaymentsFragment
                AllPaymentsFragment f = (AllPaymentsFragment) target;
                FragmentUtilsKt.navigateUp(f);
                return Unit.INSTANCE;
            }
            case 27: {
                // MerchantsFragment
                MerchantsFragment f = (MerchantsFragment) target;
                Merchant merchant = (Merchant) arg;
                MerchantsPresenter presenter = (MerchantsPresenter) f.presenterDelegate.getValue(f,
                        MerchantsFragment.delegatedProperties[0]);
                // The merchant screen is opened before the analytics event is sent, so navigation
                // happens whether or not tracking succeeds.
                presenter.getViewState().openMerchant(merchant);
                PeltariaEventSender sender = presenter.analyticsTracker.sender;
                AnalyticsTracker tracker = sender.tracker;
                AnalyticsEvent event = new AnalyticsEvent.ServicesEvents.MerchantsListMerchant("Services.qr.merchants_list.merchant");
                String trigger = EventTrigger.INTERACTION.getValue();
                Pair<String, String> triggerPair = new Pair<>("$event_trigger", trigger);
                PeltariaAnalyticsData data = sender.data;
                String scenarioId = data.scenarioId;
                // Only the trigger and scenario_id go into this event. It uses a mutable map,
                // whereas the company-selection event uses an immutable one.
                event.attributes = MapsKt.mutableMapOf(triggerPair, new Pair<>("scenario_id", scenarioId));
                tracker.trackEvent(event);
                // The merchant scenario is set after tracking, so this event does not depend on
                // it. Events tracked later in this flow can read it from the shared data.
                data.merchantScenario = PeltariaScenarioMerchant.MERCHANTS_LIST;
                return Unit.INSTANCE;
            }
            case 28: {
                // true when the bundle has no value for the key
                Bundle intent = (Bundle) target;
                String key = (String) arg;
                // The XOR with true negates containsKey. For a bundle holding "id", an argument of
                // "id" returns false, and "name" returns true.
                return Boolean.valueOf(intent.containsKey(key) ^ true);
            }
            default: {
                // registers the captured callback with the given registry
                Function1 callback = (Function1) target;
                CallbackRegistry registry = (CallbackRegistry) arg;
                // The registry is both the receiver of register and an argument to the new
                // RegisteredCallback. Every kind outside 0 to 28 lands here, so such a kind needs
                // an Function1 target and a CallbackRegistry argument.
                registry.register(new RegisteredCallback(registry, callback, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
