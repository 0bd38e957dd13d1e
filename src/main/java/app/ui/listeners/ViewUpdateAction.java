/*
 * Deferred view update whose branch is chosen by caseId, with first and second holding
 * branch-specific objects cast at invoke time. Case 0 starts the PIN view's success animation.
 * Every other caseId refreshes a document view's icon, action view and status styling from its
 * current file. Both branches return Unit.INSTANCE.
 */
package app.ui.listeners;

import app.ui.helpers.ViewHelper;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeto.android.data.db.entity.file.HiceFile;
import com.qualeto.android.data.db.entity.file.HiceFileStatus;
import com.qualeto.core.ui.widget.HicePinView;
import com.qualeto.core.ui.widget.doc.HiceDocumentView;
import com.qualeto.core.ui.widget.doc.Type;

import app.binding.item.DocumentBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ViewUpdateAction implements Function0 {
    public final int caseId;
    public final FrameLayout layout;
    public final Object first;
    public final Object second;

    /**
     * Constructor arguments are layout, first, second, then caseId, which differs from the field
     * declaration order.
     */
    public ViewUpdateAction(FrameLayout frameLayout, Object first, Object second, int caseId) {
        this.caseId = caseId;
        this.layout = frameLayout;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        Object obj = this.second;
        Object obj2 = this.first;
        FrameLayout frameLayout = this.layout;
        switch (caseId) {
            case 0:
                // Here first must be a LottieAnimationView and second a Function0, and they are
                // passed in that order.
                HicePinView.animateSuccess((HicePinView) frameLayout, (LottieAnimationView) obj2, (Function0) obj);
                return Unit.INSTANCE;
            default:
                HiceDocumentView hiceDocumentView = (HiceDocumentView) frameLayout;
                Type type = (Type) obj2;
                DocumentBinding binding = (DocumentBinding) obj;
                int defaultIndex = HiceDocumentView.defaultIndex;
                hiceDocumentView.setIcon(hiceDocumentView.iconFor(type), true);
                // The action view fades out on the front page and fades in otherwise, both over
                // 200 ms.
                if (hiceDocumentView.isFrontPage) {
                    ViewHelper.fadeOut(binding.actionView, 200L, null, true);
                } else {
                    ViewHelper.fadeIn(binding.actionView, 200L, null);
                }
                View container = binding.container;
                View frame = binding.frame;
                View preview = binding.preview;
                // The container is re-enabled whatever the file status.
                container.setEnabled(true);
                HiceFile hiceFile = hiceDocumentView.hiceFile;
                HiceFileStatus hiceFileStatus = null;
                if (hiceFile != null) {
                    hiceFileStatus = hiceFile.getHiceFileStatus();
                }
                // With no file, or a file without a status, the index is -1, which gets the same
                // styling as any status mapped to neither 1 nor 2.
                int statusIndex = hiceFileStatus == null ? -1 : HiceDocumentView.ViewSwitchMaps.$SwitchMap$com$qualeto$android$data$db$entity$file$HiceFileStatus[hiceFileStatus.ordinal()];
                // Index 1 sets one frame background and a colour overlay as the preview
                // foreground. Index 2 clears the foreground and colours the preview background.
                // Any other index clears the foreground and sets the other frame background.
                if (statusIndex != 1) {
                    if (statusIndex != 2) {
                        preview.setForeground(null);
                        frame.setBackgroundResource(2131230868);
                        break;
                    } else {
                        preview.setForeground(null);
                        preview.setBackgroundColor(hiceDocumentView.getContext().getColor(2131100852));
                        break;
                    }
                } else {
                    frame.setBackgroundResource(2131230866);
                    preview.setForeground(new ColorDrawable(hiceDocumentView.getContext().getColor(2131100890)));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
