package app.ui.screen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.viewbinding.ViewBinding;

import app.ui.helpers.FragmentUtilsKt;
import com.qualeto.android.R;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.MvpAppCompatFragment;

/**
 * # BaseFragment
 *
 * Базовый класс для всех экранов-фрагментов.
 * Реализует [BaseMvpView] и держит ViewBinding экрана.
 *
 * The view comes from one of three hooks. onCreateView asks createBinding, whose default asks
 * inflateBinding, whose default asks createViewBinding. A screen overrides the one it needs. The
 * class is Java so a screen's hook may declare the container and the result either nullable or
 * not.
 *
 * @param <VB> the screen's binding
 */
public abstract class BaseFragment<VB extends ViewBinding> extends MvpAppCompatFragment implements BaseMvpView {

    /**
     * Set in onCreateView, cleared in onDestroyView. It is null while the fragment has no view.
     */
    private VB binding;

    public BaseFragment() {
        super();
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * The same binding as getBinding(); some screens read it under this name.
     */
    public VB getViewBinding() {
        return binding;
    }

    protected VB createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    protected VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return createViewBinding(inflater, container);
    }

    /**
     * With no hook overridden there is no binding, and the fragment has no view of its own.
     */
    protected VB createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        if (binding == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are gone after this point; screens check binding for null before using it.
        binding = null;
    }

    /**
     * Goes back as the system back button does, so registered back callbacks run first.
     */
    public void onBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            dispatcher.onBackPressed();
        }
    }

    /**
     * Leaves the screen, going up the navigation stack.
     */
    public void navigateBack() {
        FragmentUtilsKt.navigateUp(this);
    }

    /**
     * Follows the directions only when the current destination knows their action.
     */
    private void navigateIfExists(NavDirections directions) {
        FragmentUtilsKt.navigateActionFinallyIfExists(this, directions);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        navigateIfExists(dest);
    }

    /**
     * The nav type only decides how a screen draws its toolbar icon; screens with a toolbar
     * override this.
     */
    @Override
    public void navigateTo(NavType dest) {
        // no-op
    }

    @Override
    public void showAlert(NavDirections dest) {
        navigateIfExists(dest);
    }

    @Override
    public void showDialog(NavDirections dest) {
        navigateIfExists(dest);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        navigateIfExists(dest);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        navigateIfExists(dest);
    }

    /**
     * Loading and progress views belong to each screen's layout, so the base does nothing here.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        // no-op
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // no-op
    }

    @Override
    public void hideProgress() {
        // no-op
    }

    @Override
    public void hideLoading() {
        // no-op
    }

    @Override
    public void closeScreen() {
        FragmentUtilsKt.navigateUp(this);
    }

    /**
     * Shown as a confirm dialog. The style and the show listener are not used. Without a positive
     * button text the button says OK.
     */
    @Override
    public void showInfoDialog(
            Integer titleRes,
            Integer messageRes,
            int styleRes,
            Integer positiveButtonText,
            Integer negativeButtonText,
            String title,
            String messageText,
            Function0<Unit> positiveButtonAction,
            Function0<Unit> negativeButtonAction,
            Function0<Unit> cancelAction,
            Function0<Unit> showListener,
            Function0<Unit> dismissAction,
            boolean isCancelable
    ) {
        if (!isAdded()) {
            return;
        }
        FragmentUtilsKt.showDialog(
                this,
                titleRes,
                messageRes,
                positiveButtonText != null ? positiveButtonText : R.string.ok,
                negativeButtonText,
                title,
                messageText,
                dismissAction,
                negativeButtonAction != null ? negativeButtonAction : cancelAction,
                positiveButtonAction,
                isCancelable
        );
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        FragmentUtilsKt.showSnackbar(this, stringId, null, null, null, Gravity.TOP, 0, false, null);
    }

    @Override
    public void showSnackBar(
            Integer iconId,
            String title,
            Integer color,
            View customAnchor,
            int marginBottomDp,
            int duration,
            boolean isBackground,
            Function0<Unit> onDismissAction
    ) {
        FragmentUtilsKt.showSnackbar(this, null, title, iconId, customAnchor, Gravity.TOP, marginBottomDp, false, onDismissAction);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        if (!isAdded()) {
            return;
        }
        FragmentUtilsKt.showSheet(this, getString(titleResId), themeMode, null, actionListener(), null, onShowListener);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // no-op
    }

    /**
     * Dismisses the dialogs this screen has shown.
     */
    @Override
    public void dismissDialog() {
        if (isAdded()) {
            FragmentUtilsKt.hideAllDialogs(getChildFragmentManager());
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        FragmentUtilsKt.showSheet(this, message, themeMode, null, actionListener(), null, null);
    }

    private static Function1<Boolean, Unit> actionListener() {
        return clicked -> Unit.INSTANCE;
    }
}
