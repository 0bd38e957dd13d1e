/*
 * Copies each animated integer value into the fragment's progress bar, skipping the update when
 * the fragment's binding or its progress bar is null.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition;

import kotlin.reflect.KProperty;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import ui.binding.SignatureAdditionBinding;

public final class SignatureProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final SignatureAdditionFragment fragment;

    public SignatureProgressListener(SignatureAdditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        KProperty<Object>[] properties = SignatureAdditionFragment.propertyDelegates;
        // The cast assumes an int-valued animator; any other animated value type throws
        // ClassCastException here.
        int value = (Integer) animator.getAnimatedValue();
        SignatureAdditionBinding signatureBinding = fragment.getBinding();
        if (signatureBinding != null) {
            ProgressBar progressBar = signatureBinding.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(value);
            }
        }
    }
}
