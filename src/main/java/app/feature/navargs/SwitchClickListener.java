/*
 * Dispatches a click to one of nine actions chosen by id. first and second carry collaborators
 * whose types depend on id and are cast only when the click happens. The actions set a certificate
 * date, share an image or text, toggle a camera torch, or copy a shown value to the clipboard.
 * Others gate a primary button's click on its state or pass both objects and the view to static
 * handlers of other classes. Case 7 wraps another listener, so this class can sit in front of a
 * caller's own OnClickListener.
 */
package app.feature.navargs;

import kotlin.reflect.KProperty;

import app.binding.item.PrimaryButtonBinding;
import app.camera.CameraSession;
import app.camera.core.CameraHandle;
import app.concurrent.CoroutineBuilders;
import app.flow.CardDataFragmentBinding;
import app.flow.CreateCertificateBinding;
import app.qrscan.QrScanBinding;
import app.share.image.ShareImageCoroutine;
import app.time.DateUtils;
import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.screen.BaseFragment;
import qrscanner.QrScanFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.camera.core.impl.z0_2;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeto.android.presentation.presenter.chat.image.ImagePreviewPresenter;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.status.StatusFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment;
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment;
import com.qualeto.android.ui.fragment.chat.image.ImagePreviewFragment;
import com.qualeto.core.ui.widget.PrimaryButton;

import java.util.Date;

import ru.fendatia.cbr.core.widget.autocompletePhone.bottomsheet.CBRPickerDialog;

public final class SwitchClickListener implements View.OnClickListener {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * Ids are numbered separately in each listener class; an id here has no relation to the same
     * id in DispatchClickListener or FragmentClickListener.
     */
    public SwitchClickListener(int id, Object obj, Object obj2) {
        this.id = id;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        boolean fallback = false;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.id) {
            case 0:
                {
                    CreateCertificateBinding binding = (CreateCertificateBinding) obj;
                    CreateCertificateFragment fragment = (CreateCertificateFragment) obj2;
                    KProperty<Object>[] properties = CreateCertificateFragment.delegatedProperties;
                    // Works like DispatchClickListener's id 0 but passes 90 instead of 365, again
                    // measured from the date at click time.
                    binding.dateText.setText(fragment.formatDate(DateUtils.shiftDays(new Date(), 90)));
                    break;
                }
            case 1:
                {
                    ImagePreviewFragment fragment = (ImagePreviewFragment) obj;
                    Uri uri = (Uri) obj2;
                    ImagePreviewPresenter presenter = fragment.presenter;
                    if (presenter == null) {
                        presenter = null;
                    }
                    // The context is taken at click time, and requireContext throws
                    // IllegalStateException if the fragment is detached. The URI, context and
                    // presenter are then handed to a coroutine launched in the presenter's scope.
                    Context context = fragment.requireContext();
                    CoroutineBuilders.launch(presenter.scope, null, null,
                            new ShareImageCoroutine(uri, context, presenter, null), 3);
                    break;
                }
            case 2:
                {
                    BaseFragment baseFragment = (QrScanFragment) obj;
                    CameraSession session = (CameraSession) obj2;
                    QrScanBinding binding = (QrScanBinding) baseFragment.binding;
                    // The flash button's selected state is flipped only while the fragment still
                    // has a binding, but the torch request below is sent either way.
                    if (binding != null) {
                        View flashButton = binding.flashButton;
                        flashButton.setSelected(!flashButton.isSelected());
                    }
                    CameraHandle camera = session.camera;
                    z0_2 control = camera.control;
                    // torchState can yield null. The argument to control.d is true only when the
                    // current value is exactly 0; for example, a value of 1 or a missing value
                    // passes false.
                    Integer torchState = (Integer) camera.info.torchState().getValue();
                    control.d(torchState != null && torchState.intValue() == 0 ? true : fallback);
                    break;
                }
            case 3:
                {
                    Fragment fragment = (CardDataFragment) obj;
                    CardDataFragmentBinding binding = (CardDataFragmentBinding) obj2;
                    // valueText is read at click time, so the copy matches what is displayed then.
                    // The snackbar is anchored to anchorView and placed with Gravity.TOP.
                    ContextUtils.copyToClipboard(fragment.requireContext(), binding.valueText.getText().toString());
                    FragmentUtilsKt.showSnackbar(fragment, 2132017421, null, 2131231394, binding.anchorView, android.view.Gravity.TOP, 0, false, null);
                    break;
                }
            case 4:
                {
                    Fragment fragment = (StatusFragment) obj;
                    String text = (String) obj2;
                    KProperty<Object>[] properties = StatusFragment.delegatedProperties;
                    Context context = fragment.requireContext();
                    // Shares obj2, which must be a String, as plain text through ACTION_SEND,
                    // wrapped in a chooser with an empty title and started from the fragment's
                    // context.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", text);
                    context.startActivity(Intent.createChooser(intent, ""));
                    break;
                }
            case 5:
                // Ids 5, 6 and the default hand both objects and the clicked view to static
                // handlers of the classes they are cast to.
                CBRPickerDialog.Xh(
                        (CBRPickerDialog) obj,
                        (CBRPickerDialog.Item) obj2,
                        view
                );
                break;
            case 6:
                ru.fendatia.cbr.internal.camera.photo.presentation.a_2.Xh(
                        (ru.fendatia.cbr.internal.camera.photo.presentation.a_2) obj,
                        (ru.fendatia.cbr.internal.camera.photo.presentation.b_2.b_3) obj2,
                        view
                );
                break;
            case 7:
                {
                    PrimaryButton button = (PrimaryButton) obj;
                    View.OnClickListener listener = (View.OnClickListener) obj2;
                    // Only states 0, 1 and 2 forward the click. State 0 forwards it with no other
                    // effect. States 1 and 2 first make the button unclickable and show the
                    // progress container and animation (0 is View.VISIBLE), then forward it. A
                    // null or other state, say 3, ignores the click. Because clickability is
                    // switched off, later taps stop reaching this listener until something
                    // re-enables it.
                    Integer state = button.state;
                    if (state == null || state.intValue() != 0) {
                        if (state != null && state.intValue() == 1 || state != null && state.intValue() == 2) {
                            button.setClickable(false);
                            PrimaryButtonBinding binding = button.binding;
                            binding.progressContainer.setVisibility(0);
                            ((LottieAnimationView) binding.progressAnimation).setVisibility(0);
                            // If the wrapped listener is null, the progress views are still shown
                            // but nothing else happens.
                            if (listener != null) {
                                listener.onClick(view);
                            }
                        }
                    } else if (listener != null) {
                        listener.onClick(view);
                    }
                    break;
                }
            default:
                ru.fendatia.cbr.internal.core.presentation.base.adapter.holders.a_2.b(
                        (ru.fendatia.cbr.internal.core.presentation.base.adapter.holders.a_2) obj,
                        (ru.fendatia.cbr.internal.core.presentation.base.adapter.c_2) obj2,
                        view
                );
                break;
        }
    }
}
