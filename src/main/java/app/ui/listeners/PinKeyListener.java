/*
 * Handles the delete key in a PIN entry view. Delete in an empty field moves focus to the field on
 * its left, clears it and plays that field's animation backwards. Every delete key event then
 * reports whether the PIN is full.
 */
package app.ui.listeners;

import app.ui.helpers.LottieUtils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeto.core.ui.widget.HicePinView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PinKeyListener implements View.OnKeyListener {
    public final HicePinView pinView;

    public PinKeyListener(HicePinView hicePinView) {
        this.pinView = hicePinView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int defaultIndex = HicePinView.defaultIndex;
        // Both ACTION_DOWN and ACTION_UP of the delete key reach the onFilled call below, so it
        // runs twice per press; other keys fall straight to return false.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            final HicePinView pinView = this.pinView;
            if (view instanceof EditText) {
                final EditText editText = (EditText) view;
                // Only an empty field steps back, and only on key down; a non-empty field is left
                // to the EditText's own deletion, since onKey returns false.
                if (editText.getText().toString().length() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The previous pin field is the one on the left
                    final View nextView = editText.focusSearch(View.FOCUS_LEFT);
                    EditText nextEditText = nextView instanceof EditText ? (EditText) nextView : null;
                    if (nextEditText != null) {
                        nextEditText.getText().clear();
                    }
                    if (nextView != null) {
                        nextView.requestFocus();
                    }
                    if (nextView != null) {
                        Object nextViewTag = nextView.getTag();
                        if (nextViewTag != null) {
                            // Pin field tags must be integer strings, or parseInt throws; a tag of
                            // 2 finds the animation view tagged 2anim.
                            final Object lottieIndex = Integer.parseInt(nextViewTag.toString());
                            String animTag = lottieIndex + "anim";
                            final LottieAnimationView animView = (LottieAnimationView) pinView.findViewWithTag(animTag);
                            if (animView != null) {
                                // Speed -1 with the full 0 to 1 range and no repeats plays the
                                // animation once in reverse, with a completion callback that does
                                // nothing.
                                animView.setMinAndMaxProgress(0.0f, 1.0f);
                                animView.setRepeatCount(0);
                                Function0<Unit> listener = () -> Unit.INSTANCE;
                                animView.setSpeed(-1.0f);
                                LottieUtils.play(animView, listener);
                            }
                        }
                    }
                }
            }
            Function1 function1 = pinView.getOnFilled();
            if (function1 != null) {
                // Reports true only when the result length equals the configured length, for
                // example 4 digits of 4.
                function1.invoke(pinView.getResult().length() == pinView.length);
            }
        }
        return false;
    }
}
