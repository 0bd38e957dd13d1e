/*
 * Stacks copies of one text in a FrameLayout: one mirror TextView per colour from the styled
 * colour array, then the main TextView last so it draws above them. All configuration is read once
 * in init, and most setters copy each change to the main view and every mirror so the copies stay
 * aligned. glitchAll starts a two-part horizontal translation on each mirror, and
 * GlitchAnimationListener replays it with a lower cycle. isReversed is shared state flipped by
 * every animateView call, so direction and colour alternate between calls.
 */
package com.qualeto.core.ui.widget

import androidx.core.widget.TextViewCompat
import app.ui.helpers.TextViewHelpers.applyAutoSize
import app.ui.listeners.GlitchLayoutListener
import glitch.GlitchStep
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import styles.AttachmentStyles
import androidx.core.content.res.ResourcesCompat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView

/**
 * View reutilizable que aplica un efecto glitch al texto.
 */
class GlitchTextView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs, 0, 0) {

    /**
     * Main, non-animated view, created after the mirrors; setTextView can swap this reference
     * without touching the layout.
     */
    private var textView: TextView? = null
    /**
     * Holds one view per entry of colors, in the same order; glitchAll animates only these.
     */
    val mirrorViews = ArrayList<TextView>()
    /**
     * Read only when offsetMode is 0, indexed by the cycle value passed to animateView, not by
     * mirror position.
     */
    private var offsetValues: List<Int> = ArrayList()
    private var colors = ArrayList<Int>()

    // Configuración
    private var glitchSteps: Int = 2
    /**
     * Used as the shift in every offsetMode except 0, and passed as moveTo to each animation
     * chain.
     */
    private var glitchOffset: Int = 50
    /**
     * Length of one half of a pass: the out move and the back move each take this long.
     */
    private var animationDuration: Long = 300
    /**
     * Flipped at the end of every animateView call, so successive calls, including those on
     * different mirrors, swap direction and colour.
     */
    private var isReversed = false
    /**
     * Pixel size given to every created view and the starting point for measureFittingTextSize.
     */
    private var baseTextSize: Int = 22
    /**
     * 0 picks per-cycle values from offsetValues; any other value uses glitchOffset.
     */
    private var offsetMode: Int = 0
    /**
     * Checked by setText and onAttachedToWindow; changing it later does not register or remove the
     * layout listener.
     */
    private var autoSizeEnabled = false

    // Caché reutilizable
    private val textBounds = Rect()
    private val measurePaint = Paint()

    /**
     * Added to the view tree observer only on attach with auto-size on; always removed on detach.
     */
    private val layoutListener = GlitchLayoutListener(this)

    private var paddingLeftPx: Int = 0
    private var paddingRightPx: Int = 0
    private var paddingPx: Int = 0
    /**
     * Only applied to created views when it is greater than 0.
     */
    private var lineHeight: Int? = null
    private var minTextSize: Int? = null
    /**
     * Pixels removed from the size at each step of measureFittingTextSize; null falls back to 1.
     */
    private var stepSize: Int? = null
    private var drawablePadding: Int = 0
    /**
     * -1 means no start drawable is set on the created views.
     */
    private var drawableResId: Int = -1

    /**
     * Reads every attribute before building views, because createTextView uses the padding,
     * drawable and line height fields.
     */
    init {
        context.theme.obtainStyledAttributes(attrs, AttachmentStyles.glitchTextView, 0, 0).apply {
            glitchSteps = getInt(
                26,
                1
            )

            // Integer division of the total time over steps and halves, e.g. 300 with 1 step gives
            // 150 ms per half, and 300 with 2 steps gives 75.
            animationDuration = (getInt(
                18,
                300
            ) / glitchSteps / 2).toLong()

            glitchOffset = getInt(
                15,
                50
            )

            paddingLeftPx = getDimensionPixelOffset(
                25,
                0
            )

            paddingRightPx = getDimensionPixelOffset(
                24,
                0
            )

            paddingPx = getDimensionPixelOffset(
                23,
                0
            )

            offsetMode = getInt(
                22,
                0
            )

            // The same text goes to every mirror and to the main view.
            val text = getText(4)

            val initialColors = getColorStateList(
                2
            )

            baseTextSize = getDimensionPixelSize(
                1,
                22
            )

            val gravity = getInteger(
                3,
                Gravity.START
            )

            val typeId = getResourceId(9, -1)
            // A null typeface is passed on when no font resource is set.
            val typeface = if (typeId != -1) ResourcesCompat.getFont(context, typeId) else null

            val includeFontPadding = getBoolean(
                6,
                true
            )

            val enabled = getBoolean(
                0,
                true
            )

            val letterSpacing = getFloat(
                10,
                0f
            )

            getBoolean(
                8,
                false
            )

            lineHeight = getDimensionPixelSize(
                21,
                0
            )

            autoSizeEnabled = getBoolean(
                19,
                false
            )
            getBoolean(
                20,
                false
            )

            val maxLines = getInt(
                5,
                1
            )

            minTextSize = getDimensionPixelSize(
                13,
                0
            )

            getDimensionPixelSize(
                12,
                0
            )

            stepSize = getDimensionPixelSize(
                11,
                1
            )

            drawableResId = getResourceId(
                17,
                -1
            )

            drawablePadding = getDimensionPixelSize(
                7,
                0
            )

            // The falls-back resource id is used when the attribute is absent; the values are
            // copied to a list once.
            offsetValues = this@GlitchTextView.resources
                .getIntArray(
                    getResourceId(
                        16,
                        2130903048
                    )
                )
                .toMutableList()

            val colorsArrayId = getResourceId(
                14,
                -1
            )

            // Index 14 must reference an array resource; no check for -1 is made before this call.
            val coloursArray = this@GlitchTextView.resources.obtainTypedArray(colorsArrayId)
            // Unset entries become transparent, so the mirror count always equals the array
            // length.
            colors = ArrayList(coloursArray.length())
            repeat(coloursArray.length()) { index ->
                colors.add(coloursArray.getColor(index, Color.TRANSPARENT))
            }
            // Recycles the nested array before the outer TypedArray is recycled.
            coloursArray.recycle()

            // Crear vistas espejo
            colors.forEach { color ->
                val tv = createTextView(
                    text,
                    baseTextSize,
                    letterSpacing,
                    ColorStateList.valueOf(color),
                    gravity,
                    typeface,
                    includeFontPadding,
                    autoSizeEnabled,
                    maxLines
                )
                // Gestionar LayoutParams una sola vez
                if (tv.measuredHeight > 0) {
                    tv.layoutParams.height = tv.measuredHeight
                }
                // Mirrors are added to the layout inside createTextView, so their list order
                // matches their draw order.
                mirrorViews += tv
            }

            // Crear vista principal
            createTextView(
                text,
                baseTextSize,
                letterSpacing,
                initialColors,
                gravity,
                typeface,
                includeFontPadding,
                autoSizeEnabled,
                maxLines
            ).also { viewOutside ->
                viewOutside.isEnabled = enabled
                if (viewOutside.measuredHeight > 0) {
                    viewOutside.layoutParams.height = viewOutside.measuredHeight
                }
                textView = viewOutside
            }
            // Recycled only after every attribute read and view creation, since the text and
            // colours are read from it.
            recycle()
        }

    }

    /**
     * Calcula el offset segun el modo seleccionado.
     */
    private fun computeOffset(direction: Int, index: Int): Float {
        return when (offsetMode) {
            // Example: offsetValues [10, 20, 30], index 2, direction -1 gives -30f.
            0 -> (offsetValues[index] * direction).toFloat() // valores personalizados
            // Example: glitchOffset 50, direction -1 gives -50f.
            1 -> (direction * glitchOffset).toFloat() // offset uniforme
            else -> (direction * glitchOffset).toFloat()
        }
    }

    /**
     * Crea una vista de texto configurada y la añade al layout.
     */
    private fun createTextView(
        text: CharSequence?,
        textSizePx: Int,
        letterSpacing: Float,
        mainColors: ColorStateList?,
        gravity: Int,
        type: Typeface?,
        includeFontPadding: Boolean,
        autofit: Boolean,
        maxLines: Int
    ) = AppCompatTextView(ContextThemeWrapper(context, 2132083361)).apply {
        // The drawable sits at the start; its padding is applied even when none is set.
        if (drawableResId != -1) {
            setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(drawableResId),
                null,
                null,
                null
            )
        }
        compoundDrawablePadding = drawablePadding
        // Size is in pixels, matching the dimension read from attributes.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
        this.letterSpacing = letterSpacing
        setTextColor(mainColors)
        setText(text)
        this.gravity = gravity
        typeface = type
        this.maxLines = maxLines
        setIncludeFontPadding(includeFontPadding)
        // Long text on the last allowed line ends with an ellipsis.
        ellipsize = TextUtils.TruncateAt.END
        isFocusable = true
        // Auto-size is set per view only when enabled at creation time.
        if (autofit) applyAutoSize(null, null, null)
        (this@GlitchTextView.lineHeight ?: 0).takeIf { it > 0 }?.let { setLineHeight(it) }
        when {
            // padding total
            paddingPx != 0 -> setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            // horizontal + vertical
            paddingLeftPx != 0 && paddingRightPx != 0 -> setPadding(
                paddingLeftPx,
                paddingTop,
                paddingRightPx,
                paddingBottom
            )

            // Reached only when paddingPx is 0 and the right value is 0, so paddingPx 8 wins over
            // any left or right value, and only the left side changes here.
            paddingLeftPx != 0 -> setPadding(
                paddingLeftPx,
                paddingTop,
                paddingRight,
                paddingBottom
            )

            // Only the right side changes; the view's own left, top and bottom paddings stay.
            paddingRightPx != 0 -> setPadding(
                paddingLeft,
                paddingTop,
                paddingRightPx,
                paddingBottom
            )
        }
        // Adds the new view to this layout, so call order decides which view draws on top.
        this@GlitchTextView.addView(this)
    }

    /**
     * Devuelve el tamaño actual de la vista principal
     */
    fun getTextSize(): Float? {
        // Returns pixels, or null when no main view is set.
        return textView?.textSize
    }

    /**
     *  Mide el tamaño de texto ideal para el ancho actual sin aplicarlo al textView
     * @param text Texto a medir
     * @return Tamaño de texto recomendado o null si no puede medirse
     */
    fun measureFittingTextSize(text: String?): Float? {
        // Returns null before the first measure pass and for null text.
        if (measuredWidth == 0 || text == null) return null

        var size = baseTextSize.toFloat()
        // Kept as a margin subtracted from the main view's width before comparing.
        val extraPx = 50

        measurePaint.textSize = size
        // Uses the main view's spacing and font so the measured bounds match what it will draw.
        textView?.let {
            measurePaint.letterSpacing = it.letterSpacing
            measurePaint.typeface = it.typeface
        }

        measurePaint.getTextBounds(text, 0, text.length, textBounds)
        // Example: main width 300 gives 250 px available.
        val availableWidth =
            ((textView?.width ?: 0) - extraPx)

        // Example: size 22, step 2, text fitting at 18: widths too wide at 22 and 20, so the loop
        // stops with 18.
        while (textBounds.width() > availableWidth && size >= (minTextSize ?: 0)) {
            size -= stepSize?.toFloat() ?: 1f
            measurePaint.textSize = size
            measurePaint.getTextBounds(text, 0, text.length, textBounds)
        }

        // The size is only computed; callers apply it.
        return size
    }

    /**
     * Ajusta el tamaño del texto en el objeto interno
     */
    fun fitTextSize(text: CharSequence?) {
        // Stops without changes when measurement returns null.
        val fittedSize = measureFittingTextSize(text?.toString()) ?: return

        textView?.let {
            // TextView ignores setTextSize while auto-size is active, so auto-size is switched off
            // first on every view.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize)
        }
        // Aplicar tamaño también en las vistas espejo para evitar desalineaciones
        mirrorViews.forEach { mirror ->
            TextViewCompat.setAutoSizeTextTypeWithDefaults(mirror, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            // Mirrors get the same size so their glyphs line up with the main text during the
            // glitch.
            mirror.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize)
        }
    }

    /**
     *  Habilita o deshabilita la vista y el texto principal.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the main view follows; mirrors keep their state.
        textView?.isEnabled = enabled
    }

    /**
     * Cambia el color del texto principal.
     */
    fun setTextColor(color: Int) {
        // Mirrors keep their glitch colours; only the main view changes.
        textView?.setTextColor(color)
    }


    /**
     * Cambia los colores del texto principal.
     */
    fun setTextColor(colorStateList: ColorStateList?) {
        // Same as above, for a state list; null is passed straight to the main view.
        textView?.setTextColor(colorStateList)
    }

    /**
     * Cambia el tamaño principal y espejos en sp, desactivando el autosize.
     */
    fun setTextSize(size: Float) {
        // disable autosize
        textView?.let { TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextView.AUTO_SIZE_TEXT_TYPE_NONE) }
        // Unlike fitTextSize, this uses sp units.
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        mirrorViews.forEach {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }

    /**
     * Cambia el texto principal y el de las vistas espejo
     */
    fun setText(value: CharSequence?) {
        // Measures before the text is set, since the fit uses the new string and the main view's
        // current width.
        if (autoSizeEnabled) fitTextSize(value)
        textView?.text = value
        mirrorViews.forEach {
            it.text = value
            // Relayout is requested per mirror and for this layout, as the new text can change
            // sizes.
            it.requestLayout()
        }
        requestLayout()
    }

    /**
     * Establece todo el texto a mayusculas o no
     */
    fun setAllCaps(allCaps: Boolean) {
        textView?.isAllCaps = allCaps
        mirrorViews.forEach { it.isAllCaps = allCaps }
    }

    /**
     * Establece autoSize
     */
    fun setAutoSize(enabled: Boolean) {
        // Only stores the flag; it takes effect on the next setText and the next attach.
        autoSizeEnabled = enabled
    }

    /**
     * Cambia el Gravity del TextView principal
     */
    fun setGravity(gravity: Int) {
        // All views get the same gravity so the copies stay aligned.
        textView?.gravity = gravity
        mirrorViews.forEach { it.gravity = gravity }
    }

    /**
     * Cambia el typeface del TextView principal
     */
    fun setTypeFace(type: Typeface?) {
        // Applied to every view so mirrors match the main glyphs.
        textView?.typeface = type
        mirrorViews.forEach { it.typeface = type }
    }

    /**
     * Cambia el padding del drawable
     */
    fun setDrawablePadding(padding: Int) {
        // Applied to every view so text offsets stay equal.
        textView?.compoundDrawablePadding = padding
        mirrorViews.forEach { it.compoundDrawablePadding = padding }
    }

    /**
     * Establece el icono de inicio
     */
    fun setDrawableStartCompact(drawableStart: Int) {
        // Same icon on all views so the text starts at the same x.
        textView?.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
        mirrorViews.forEach { it.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0) }
    }

    /**
     * Obtiene textView
     */
    fun getTextView(): TextView? = textView

    /**
     * Reemplaza textView
     */
    fun setTextView(textView: TextView?) {
        // Only swaps the reference: the old view stays in the layout and the new one is not added.
        this.textView = textView
    }

    /**
     *  Configura la ViewTreeObserver
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoSizeEnabled) {
            // Registered only if auto-size is on at attach time.
            viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        }
    }

    /**
     *  deconstruimos la ViewTreeObserver
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed on every detach, whether or not it was added.
        viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Activa la animación de glitch
     */
    fun glitchAll(cycle: Int = 1, onEnd: () -> Unit = {}) {
        // A cycle of 0 finishes at once without animating.
        if (cycle == 0) {
            onEnd()
            return
        }
        // Each mirror starts a chain with cycle set to glitchSteps and moveTo set to glitchOffset;
        // the cycle argument here only goes into GlitchStep.
        mirrorViews.onEachIndexed { index, layoutText ->
            animateView(
                layoutText, glitchOffset, glitchSteps,
                if (index == 0) {
                    // Only the first mirror's chain carries the completion step; with no mirrors
                    // nothing runs and onEnd is never called.
                    GlitchStep(cycle, onEnd, this)
                } else {
                    {}
                }
            )
        }
    }

    /**
     * Animation glitch
     */
    fun animateView(
        view: TextView,
        moveTo: Int,
        cycle: Int,
        onEnd: () -> Unit
    ) {
        // The shared interpolator eases both halves.
        val animSet = AnimationSet(true).apply {
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Example: isReversed false gives colors[1] at cycle 2 and colors[0] at other cycles;
        // isReversed true swaps them.
        val color = if (cycle == 2) !isReversed else isReversed

        // colors must hold at least two entries here.
        view.setTextColor(colors[if (color) 1 else 0])

        // Primera parte de la animación (ida)
        val firstAnimation = TranslateAnimation(
            Animation.ABSOLUTE,
            0F,
            Animation.ABSOLUTE,
            if (isReversed) computeOffset(1, cycle) else computeOffset(-1, cycle),
            Animation.ABSOLUTE,
            0F,
            Animation.ABSOLUTE,
            0F
        ).apply {
            // First half moves from 0 to the offset of one sign, chosen by isReversed.
            duration = animationDuration
        }


        animSet.addAnimation(firstAnimation)

        // Segunda parte de la animación (vuelta)
        val secondAnimation = TranslateAnimation(
            Animation.ABSOLUTE,
            0F,
            Animation.ABSOLUTE,
            if (isReversed) computeOffset(-1, cycle) else computeOffset(1, cycle),
            Animation.ABSOLUTE,
            0F,
            Animation.ABSOLUTE,
            0F
        ).apply {
            // Second half starts after the first ends and heads to the opposite sign, so one pass
            // lasts twice animationDuration.
            startOffset = animationDuration
            duration = animationDuration
        }


        animSet.addAnimation(secondAnimation)

        // Listener para manejar el fin de cada ciclo
        animSet.setAnimationListener(
            GlitchAnimationListener(
                cycle = cycle,
                glitch = this,
                target = view,
                moveTo = moveTo,
                onEnd = onEnd
            )
        )

        // Starting the set on the view means the view's own layout position never changes.
        view.startAnimation(animSet)

        // Flipped after starting, so the next call, or the next mirror in glitchAll, moves the
        // other way first.
        isReversed = !isReversed
    }

}
