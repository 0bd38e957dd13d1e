/*
 * Shows a screen describing the crypto service and then moves the user on to the wallet list. The
 * Moxy presenter loads the description and drives this fragment only through
 * ServiceDescriptionView. It shows progress and then hides it, and after that it either unfades
 * the content and calls showDescription with the loaded info, or fades the content on failure.
 * createBinding inflates the layout and wraps the found views in a CreateInvoiceView, and each
 * view method casts the current binding back to that type. onViewCreated wires the toolbar back
 * action, a retry tap on the failed-to-load view and the main button, which records analytics
 * before navigating.
 */
package com.qualeto.android.feature.crypto.auth.description

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.ActionOnlyNavDirections
import app.ui.helpers.ContextUtils
import app.ui.helpers.navigateUp
import app.ui.helpers.navigateWithSlideTop
import com.qualeto.android.R
import com.qualeto.android.core.analytics.CryptoScenario
import databinding.CreateInvoiceView
import org.koin.android.ext.android.get
import app.ui.helpers.TextHelpers
import app.ui.helpers.ViewHelper
import app.crypto.model.CryptoServiceInfo
import app.ui.screen.BaseFragment
import androidx.viewbinding.ViewBinding
import app.paging.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.ViewCardBan
import moxy.ktx.MoxyKtxDelegate

class ServiceDescriptionFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ServiceDescriptionView {

    /**
     * The factory lambda builds the presenter from two Koin-resolved dependencies, which by
     * constructor order are an AuthDescriptionSource and a CryptoAnalytics. The tag string, the
     * presenter class name plus ".presenter", names this presenter within the Moxy delegate.
     */
    val presenter : ServiceDescriptionPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ServiceDescriptionPresenter::class.java.getName() + ".presenter",
        { ServiceDescriptionPresenter(get(), get()) }
    )

    /**
     * Fills every text on the screen from info in one pass. info must be non-null: the !! at the
     * toolbar title throws NullPointerException before any text is set.
     */
    override fun showDescription(info: CryptoServiceInfo?) {
        // The base binding is typed only as ViewBinding, so each view method casts it back to
        // CreateInvoiceView to reach the named views. A null binding turns the whole call into a
        // no-op.
        val baseBinding = this.binding as CreateInvoiceView?
        if (baseBinding != null) {
            val offerText = baseBinding.offerText
            baseBinding.toolbar.setTitle(info!!.navigationTitle)
            val title = baseBinding.title
            val string = SpannableString(info.title)
            // Only the first '.' in the title is coloured, and only that one character. Example:
            // for "Crypto. Wallet" indexOf returns 6, so the span covers [6, 7), the dot alone. A
            // title with no dot gives -1 and is shown plain.
            val indexOf = string.indexOf('.')
            if (indexOf != -1) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either edge of the dot. The string is not edited afterwards, so the span stays
                // on that single character.
                string.setSpan(
                    ForegroundColorSpan(requireContext().getColor(2131100605)),
                    indexOf,
                    indexOf + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The spanned copy is set rather than info.title, so the coloured dot reaches the
            // view.
            title.setText(string)
            baseBinding.description.setText(info.description)
            baseBinding.firstSectionTitle.setText(info.firstSectionTitle)
            // Each of the four cards pairs a drawable id fixed here with a text from info, so the
            // loaded data chooses the texts but never the icons.
            baseBinding.firstSectionFirstBan.setIconAndText(
                2131231462,
                info.firstSectionFirstText
            )
            baseBinding.firstSectionSecondBan.setIconAndText(
                2131231619,
                info.firstSectionSecondText
            )
            baseBinding.secondSectionTitle.setText(info.secondSectionTitle)
            baseBinding.secondSectionFirstBan.setIconAndText(
                2131231618,
                info.secondSectionFirstText
            )
            baseBinding.secondSectionSecondBan.setIconAndText(
                2131231596,
                info.secondSectionSecondText
            )
            baseBinding.offerTitle.setText(info.offerTitle)
            // The movement method must be in place for the clickable spans built below to receive
            // taps. Without it the text is still drawn, but no link reacts.
            offerText.setMovementMethod(LinkMovementMethod.getInstance())
            // Each link tap passes its value to ContextUtils.openLink. requireContext() is
            // evaluated at tap time, not when the text is built, and throws IllegalStateException
            // if the fragment is detached by then.
            offerText.setText(
                TextHelpers.buildLinkedText(
                    info.offerText,
                    { ContextUtils.openLink(requireContext(), it) }
                )
            )
            // Only the label comes from info. The button's click action is attached in
            // onViewCreated and does not depend on the loaded data.
            baseBinding.button.setText(info.buttonText)
        }
    }

    /**
     * The presenter calls this with false just before showDescription on success, and with true
     * when the result is anything else. The flag only reaches the failed-to-load view through
     * setFadeVisible.
     */
    override fun setContentFaded(flag: Boolean) {
        val fromBinding = this.binding as CreateInvoiceView?
        if (fromBinding != null) {
            fromBinding.failedToLoadView?.setFadeVisible(flag)
        }
    }

    /**
     * The presenter passes true before it starts the load and false as soon as any result arrives,
     * success or not. The bar is therefore hidden before the content is either shown or faded.
     */
    override fun setProgressVisible(z: Boolean) {
        val fromBinding = this.binding as CreateInvoiceView?
        if (fromBinding != null) {
            fromBinding.failedToLoadView?.setVisibleProgressBar(z)
        }
    }

    /**
     * Builds the binding by hand. It inflates the layout without attaching it, because the parent
     * only supplies layout params, and then requires seventeen views by id. layoutInflater must be
     * non-null, since the !! throws otherwise.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater?,
        viewGroup: ViewGroup?
    ): ViewBinding? {
        val inflate = layoutInflater!!.inflate(2131558717, viewGroup, false)
        // Each lookup sits inside the previous one's null check, so the ids are checked in the
        // order written and the first missing one ends the method. Its throw appears after the
        // closing of its if-block, further down.
        val find = ViewFinder.find(inflate, 2131362086) as PrimaryButton?
        if (find != null) {
            // The casts are to nullable types, so a missing view yields null and leads to the
            // error branch. A view of another class throws ClassCastException instead.
            val find2 = ViewFinder.find(inflate, 2131362200) as ViewCardBan?
            if (find2 != null) {
                val find3 = ViewFinder.find(inflate, 2131362202) as ViewCardBan?
                if (find3 != null) {
                    val find4 = ViewFinder.find(inflate, 2131362205) as ViewCardBan?
                    if (find4 != null) {
                        val find5 = ViewFinder.find(inflate, 2131362221) as ViewCardBan?
                        if (find5 != null) {
                            val find6 = ViewFinder.find(inflate, 2131362438) as ConstraintLayout?
                            if (find6 != null) {
                                val find7 = ViewFinder.find(
                                    inflate,
                                    2131362444
                                ) as ConstraintLayout?
                                if (find7 != null) {
                                    val find8 = ViewFinder.find(
                                        inflate,
                                        2131362640
                                    ) as FailedToLoadPageView?
                                    if (find8 != null) {
                                        val find9 = ViewFinder.find(
                                            inflate,
                                            2131363028
                                        ) as ImageView?
                                        if (find9 != null) {
                                            val find10 = ViewFinder.find(
                                                inflate,
                                                2131363579
                                            ) as NestedScrollView?
                                            if (find10 != null) {
                                                val find11 = ViewFinder.find(
                                                    inflate,
                                                    2131364081
                                                ) as HiceToolbar?
                                                if (find11 != null) {
                                                    val find12 = ViewFinder.find(
                                                        inflate,
                                                        2131364232
                                                    ) as MaterialTextView?
                                                    if (find12 != null) {
                                                        val find13 = ViewFinder.find(
                                                            inflate,
                                                            2131364292
                                                        ) as MaterialTextView?
                                                        if (find13 != null) {
                                                            val find14 = ViewFinder.find(
                                                                inflate,
                                                                2131364293
                                                            ) as MaterialTextView?
                                                            if (find14 != null) {
                                                                val find15 = ViewFinder.find(
                                                                    inflate,
                                                                    2131364360
                                                                ) as MaterialTextView?
                                                                if (find15 != null) {
                                                                    val find16 = ViewFinder.find(
                                                                        inflate,
                                                                        2131364466
                                                                    ) as MaterialTextView?
                                                                    if (find16 != null) {
                                                                        val find17 =
                                                                            ViewFinder.find(
                                                                                inflate,
                                                                                2131364561
                                                                            ) as MaterialTextView?
                                                                        if (find17 != null) {
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The root is cast to ConstraintLayout here, so a
                                                                            // layout with a different root type fails with
                                                                            // ClassCastException rather than with the
                                                                            // missing-view error.
                                                                            return CreateInvoiceView(
                                                                                inflate as ConstraintLayout,
                                                                                find,
                                                                                find2,
                                                                                find3,
                                                                                find4,
                                                                                find5,
                                                                                find6,
                                                                                find8,
                                                                                find11,
                                                                                find12,
                                                                                find13,
                                                                                find14,
                                                                                find15,
                                                                                find16,
                                                                                find17
                                                                            )
                                                                        }
                                                                        // Reached when only the innermost id is absent. The
                                                                        // resource name, in package:type/entry form, is
                                                                        // looked up so that the error names the view instead
                                                                        // of a number. Each throw below mirrors this for one
                                                                        // earlier lookup, working outward.
                                                                        val resourceName =
                                                                            inflate.getResources()
                                                                                .getResourceName(
                                                                                    2131364561
                                                                                )
                                                                        throw NullPointerException(
                                                                            "Missing required view with ID: ".plus(
                                                                                resourceName
                                                                            )
                                                                        )
                                                                    }
                                                                    val resourceName2 =
                                                                        inflate.getResources()
                                                                            .getResourceName(
                                                                                2131364466
                                                                            )
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: ".plus(
                                                                            resourceName2
                                                                        )
                                                                    )
                                                                }
                                                                val resourceName3 =
                                                                    inflate.getResources()
                                                                        .getResourceName(2131364360)
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        resourceName3
                                                                    )
                                                                )
                                                            }
                                                            val resourceName4 =
                                                                inflate.getResources()
                                                                    .getResourceName(2131364293)
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    resourceName4
                                                                )
                                                            )
                                                        }
                                                        val resourceName5 = inflate.getResources()
                                                            .getResourceName(2131364292)
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                resourceName5
                                                            )
                                                        )
                                                    }
                                                    val resourceName6 = inflate.getResources()
                                                        .getResourceName(2131364232)
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            resourceName6
                                                        )
                                                    )
                                                }
                                                val resourceName7 = inflate.getResources()
                                                    .getResourceName(2131364081)
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        resourceName7
                                                    )
                                                )
                                            }
                                            val resourceName8 =
                                                inflate.getResources().getResourceName(2131363579)
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    resourceName8
                                                )
                                            )
                                        }
                                        val resourceName9 =
                                            inflate.getResources().getResourceName(2131363028)
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(resourceName9)
                                        )
                                    }
                                    val resourceName10 =
                                        inflate.getResources().getResourceName(2131362640)
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(resourceName10)
                                    )
                                }
                                val resourceName11 =
                                    inflate.getResources().getResourceName(2131362444)
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(resourceName11)
                                )
                            }
                            val resourceName12 = inflate.getResources().getResourceName(2131362438)
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(resourceName12)
                            )
                        }
                        val resourceName13 = inflate.getResources().getResourceName(2131362221)
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(resourceName13)
                        )
                    }
                    val resourceName14 = inflate.getResources().getResourceName(2131362205)
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(resourceName14)
                    )
                }
                val resourceName15 = inflate.getResources().getResourceName(2131362202)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(resourceName15)
                )
            }
            val resourceName16 = inflate.getResources().getResourceName(2131362200)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName16))
        }
        // The outermost failure: the first lookup found nothing, so none of the later ids were
        // checked.
        val resourceName17 = inflate.getResources().getResourceName(2131362086)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName17))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Listeners are set only when a binding exists; with a null binding the screen gets no
        // back, retry or button handling.
        val binding = this.binding as CreateInvoiceView?
        if (binding != null) {
            val toolbar = binding.toolbar
            ViewHelper.setPressLift(toolbar)
            toolbar.setOnNavClickListener { navigateUp() }
            ViewHelper.setRippleWithListener(binding.layout)
            // Tapping the failed-to-load view goes to RetryClickListener, which is the path back
            // to loading after the content is faded.
            // The presenter's first-attach steps: the registration event and the load again.
            binding.failedToLoadView.setOnClickListener { presenter.onFirstViewAttach() }
            // On each tap the registration-success event is tracked first. Then cryptoScenario =
            // FIRST_TIME is written into the object getState() returns, and only then does
            // navigation start. ActionOnlyNavDirections carries just the destination id, with no
            // arguments.
            binding.button.setOnClickListener {
                presenter.analyticsTracker.trackRegistrationSuccess()
                presenter.analyticsTracker.getState().cryptoScenario = CryptoScenario.FIRST_TIME
                navigateWithSlideTop(ActionOnlyNavDirections(R.id.walletListFragment))
            }
        }
    }
}
