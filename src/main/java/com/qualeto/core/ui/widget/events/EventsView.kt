/*
 * Inflates a layout of event widgets into this frame, binds its required child views, and shows a
 * list of Event items in a RecyclerView inside an expandable section with a header, chevron, title
 * and Lottie animation. Assigning `events` drives the display: an empty list collapses the section
 * and hides the content after a delay, a single event opens the list with a close button, and
 * several events show a summary whose title gives the count. The setter chooses each transition by
 * comparing the new list with the previous one, using `eventCount` and the backing field. Clicks
 * on the header or an item expand the section, and item clicks are passed on to `onClick`.
 */
package com.qualeto.core.ui.widget.events

import adapter.BankView
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.item.EventsBinding
import app.ui.helpers.fadeInDefault
import app.ui.helpers.ViewHelper.getViewResources
import app.ui.helpers.gone
import app.ui.helpers.ViewHelper.launchWithLifecycle
import app.ui.helpers.playAndThen
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.R
import com.qualeto.core.ui.view.ExpandableLayout
import kotlinx.coroutines.Job

class EventsView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet, 0, 0) {

    val binding: EventsBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes the only child of this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.events, this, false)
        addView(view)
        // The id of the last looked-up view is reported when a required view is missing.
        var id = 2131362033
        // The block returns null at the first missing view, and the elvis then throws with the
        // name of the id held at that moment; for example, a missing expandable layout is reported
        // by its own id.
        binding = run {
            val header = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = 2131362504
            val group = ViewBindings.findChildViewById<Group>(view, id) ?: return@run null
            id = 2131362559
            // Found only to check that it exists; the result is not passed to the binding.
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run null
            id = 2131362631
            val expandableLayout = ViewBindings.findChildViewById<ExpandableLayout>(view, id) ?: return@run null
            id = 2131362999
            val chevron = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131363135
            ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = 2131363138
            ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = 2131363158
            val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run null
            id = 2131363524
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run null
            id = 2131363709
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run null
            id = 2131364564
            val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run null
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            EventsBinding(
                view as ConstraintLayout, header, group, expandableLayout, chevron,
                animation, recyclerView, titleView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Has no backing field: reads and writes go straight to the title view's text.
     */
    private var title: CharSequence?
        get() = binding.titleView.text
        set(value) {
            binding.titleView.text = value
        }

    var onClick: (Event) -> Unit = {}
    var onClose: () -> Unit = {}
    var onExpanded: () -> Unit = {}

    /**
     * Holds the size of the previous list, or 0 if it was null; the setter compares against it
     * before updating it.
     */
    private var eventCount: Int = 0
    /**
     * Set only when the XML attribute supplies a title; it stops count-based titles from replacing
     * that text.
     */
    private var hasAttributeTitle: Boolean = false

    /**
     * Switches the chevron, title, header and animation together; the group and the list keep
     * their own visibility.
     */
    fun setContentVisible(visible: Boolean) {
        binding.apply {
            val visibility = if (visible) View.VISIBLE else View.GONE
            chevron.visibility = visibility
            titleView.visibility = visibility
            header.visibility = visibility
            animation.visibility = visibility
        }
    }

    init {
        // The typed array must be recycled once it has been read.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.EventsView, 0, 0).apply {
            getString(R.styleable.EventsView_title)?.let { title = it; hasAttributeTitle = true }
            recycle()
        }

        // On an item click, the section expands, the summary group is hidden, and the item is then
        // passed to `onClick`.
        val adapter = BankView {
            binding.expandableLayout.animateExpansion(true, true)
            binding.group.gone()
            onClick(it)
        }
        binding.recyclerView.apply {
            this.adapter = adapter
            // With no item animator, list updates are applied without the default change
            // animations.
            itemAnimator = null
        }

        // Tapping the summary opens the full current list with a close button and hides the
        // summary widgets.
        binding.header.setOnClickListener {
            binding.apply {
                expandableLayout.animateExpansion(true, true)
                adapter.submitList(events)
                adapter.settings.showCloseButton = true
                setContentVisible(false)
            }
        }
    }

    private var animator: ValueAnimator? = null
    private var scheduledJob: Job? = null

    var events: List<Event>? = null
        set(value) {
            with(binding) {
                // A null list changes nothing here, but the chevron, `eventCount` and the field
                // are still updated below.
                when (value?.size) {
                    null -> Unit
                    0 -> {
                        // Only a drop from a non-empty list triggers the collapse; the hide runs
                        // 250 ms later, and its job is stored so a later assignment can cancel it.
                        if (eventCount != 0) {
                            expandableLayout.animateExpansion(false, true)
                            scheduledJob = launchWithLifecycle(this@EventsView, 250L) {
                                setContentVisible(false)
                            }
                        }
                    }

                    1 -> {
                        // Cancels a pending delayed hide so that it cannot hide content this
                        // branch is about to show.
                        scheduledJob?.cancel(null)
                        animator?.cancel()

                        // A null field means no list is currently set; otherwise the summary
                        // widgets are hidden first before the single event is shown.
                        if (field == null) {
                            expandableLayout.animateExpansion(true, true)
                            (recyclerView.adapter as BankView).settings.showCloseButton = true
                            (recyclerView.adapter as BankView).submitList(value)
                        } else {
                            setContentVisible(false)
                            expandableLayout.animateExpansion(true, true)
                            (recyclerView.adapter as BankView).settings.showCloseButton = true
                            (recyclerView.adapter as BankView).submitList(value)
                        }

                        group.gone()
                    }

                    else -> {
                        scheduledJob?.cancel(null)
                        animator?.cancel()

                        val recyclerView = recyclerView
                        val animation = animation
                        val adapter = recyclerView.adapter as BankView

                        // Going from one event to several: the animation gets a fixed height and a
                        // set progress, the summary fades in, and the section collapses without
                        // animation while the close button is removed.
                        if (eventCount == 1) {
                            if (animation.visibility != View.VISIBLE) {
                                animator?.cancel()
                                animation.updateLayoutParams<ViewGroup.LayoutParams> {
                                    height = context.resources.getDimensionPixelSize(R.dimen.base_spacing_15x)
                                }
                                animation.progress = 0.6f
                                chevron.fadeInDefault(250L)
                                titleView.fadeInDefault(250L)
                                setContentVisible(true)
                            }
                            expandableLayout.animateExpansion(false, false)
                            adapter.settings.showCloseButton = false
                            adapter.submitList(value)
                        } else {
                            // This path covers coming from zero, from null or from several events;
                            // the summary content appears only after the animation has played.
                            if (animation.visibility != View.VISIBLE) {
                                // Playback stops at the "Text" marker of the animation.
                                animation.setMaxFrame("Text")
                                animation.visibility = View.VISIBLE
                                animation.playAndThen {
                                    setContentVisible(true)
                                }
                            }

                            // When the list shrinks, for example from 5 to 3, each remaining event
                            // is marked before it is submitted.
                            if (eventCount > value!!.size) {
                                value.forEach { it.isExpandableAnimated = true }
                            }

                            adapter.submitList(value)
                        }

                        // A title from the XML attribute is never replaced. Otherwise the title
                        // follows the count of the current list.
                        if (!hasAttributeTitle || title.isNullOrEmpty()) {
                            // For 3 events this asks for the plural form for quantity 3 and
                            // formats it with 3.
                            title = getViewResources(this@EventsView).getQuantityString(
                                R.plurals.events_formatter, value!!.size, value.size)
                        }

                        group.visibility = View.VISIBLE
                    }
                }
            }
            // Runs after every assignment; the chevron points at 180 degrees while the section is
            // expanded and at 0 degrees otherwise.
            rotateChevron(binding.chevron, binding.expandableLayout.isExpanded())
            eventCount = value?.size ?: 0
            // The field is written last so that the branches above can still read the previous
            // list.
            field = value
        }

    companion object {
        fun rotateChevron(chevron: View, isExpanded: Boolean) {
            val angle = if (isExpanded) 180f else 0f
            // The rotation is written only when it differs from the current one.
            if (chevron.rotation != angle) {
                chevron.rotation = angle
            }
        }
    }
}
