package app.ui.screen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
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

    /** The dialog shown by showInfoDialog, until dismissDialog closes it. */
    private Dialog infoDialog;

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
        navigateUp();
    }

    /**
     * Does nothing while the fragment is not added.
     */
    public void navigateUp() {
        if (isAdded()) {
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    /**
     * Hides the keyboard of the view that has the focus.
     */
    public void hideKeyboard() {
        FragmentActivity activity = getActivity();
        View focused = activity != null ? activity.getCurrentFocus() : null;
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
            focused.clearFocus();
        }
    }

    /**
     * Follows the directions only when the current destination knows their action.
     */
    private void navigateIfExists(NavDirections directions) {
        if (!isAdded()) {
            return;
        }
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getAction(directions.getActionId()) != null) {
            navController.navigate(directions.getActionId(), directions.getArguments(), null);
        }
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
        navigateUp();
    }

    /**
     * Shown as an alert dialog in the given style. Without a positive button text the button says
     * OK. The negative button, shown only with a text, runs negativeButtonAction, or cancelAction
     * when that is null.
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
        final Function0<Unit> onNegative = negativeButtonAction != null ? negativeButtonAction : cancelAction;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), styleRes);
        builder.setTitle(title != null ? title : (titleRes != null ? getString(titleRes) : null));
        builder.setMessage(messageText != null ? messageText : (messageRes != null ? getString(messageRes) : null));
        builder.setPositiveButton(positiveButtonText != null ? positiveButtonText : android.R.string.ok, (dialog, which) -> {
            if (positiveButtonAction != null) positiveButtonAction.invoke();
        });
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
                if (onNegative != null) onNegative.invoke();
            });
        }
        builder.setOnCancelListener(dialog -> {
            if (cancelAction != null) cancelAction.invoke();
        });
        builder.setOnDismissListener(dialog -> {
            if (dismissAction != null) dismissAction.invoke();
        });
        builder.setCancelable(isCancelable);
        infoDialog = builder.show();
        if (showListener != null) {
            showListener.invoke();
        }
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        if (isAdded()) {
            showSnackbarText(getString(stringId), null, null);
        }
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
        showSnackbarText(title, customAnchor, onDismissAction);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        if (!isAdded()) {
            return;
        }
        showSnackbarText(getString(titleResId), null, onShowListener);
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
            if (infoDialog != null) {
                infoDialog.dismiss();
                infoDialog = null;
            }
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        showSnackbarText(message, null, null);
    }

    /**
     * Shows text in a snackbar over the screen, placed above anchor when one is given. onDismiss
     * runs when the snackbar goes away. Nothing is shown while the fragment has no view or the
     * text is empty.
     */
    private void showSnackbarText(String text, View anchor, Function0<Unit> onDismiss) {
        View root = getView();
        if (root == null || text == null || text.isEmpty()) {
            return;
        }
        Snackbar snackbar = Snackbar.make(root, text, Snackbar.LENGTH_SHORT);
        if (anchor != null) {
            snackbar.setAnchorView(anchor);
        }
        if (onDismiss != null) {
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    onDismiss.invoke();
                }
            });
        }
        snackbar.show();
    }
}
