/*
 * Builds a rounded card holding a wrapping message and a close button; its visibility and text can
 * come from XML attributes, and it starts hidden unless the layout sets otherwise. setMessage
 * changes the text at any time. show measures the card at its parent's width and grows its height
 * from one pixel to that natural height over 300 ms. dismiss shrinks it from its last measured
 * height and then hides it. The close button calls dismiss, so the card can collapse itself.
 */
package org.quavivik.barcontrol.util.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView

import org.quavivik.barcontrol.R

class SnackbarCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val dismissButton: AppCompatImageButton

    init {
        radius = context.resources.getDimension(R.dimen._6sdp)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.snackbar_color_success))
        setContentPadding(
            context.resources.getDimensionPixelSize(R.dimen._8sdp),
            context.resources.getDimensionPixelSize(R.dimen._8sdp),
            context.resources.getDimensionPixelSize(R.dimen._8sdp),
            context.resources.getDimensionPixelSize(R.dimen._8sdp)
        )

        // Создаем текстовое сообщение
        textView = TextView(context).apply {
            // Zero width with weight 1 gives the text whatever width the button leaves, so long
            // messages wrap instead of pushing the close button out of the card.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            setTextColor(ContextCompat.getColor(context, R.color.white))
            // No line limit, so the card's measured height follows the whole message.
            maxLines = Int.MAX_VALUE
            // The float setter reads this value as sp.
            textSize = 14f
        }

        // Создаем кнопку закрытия (крестик)
        dismissButton = AppCompatImageButton(context).apply {
            // The fixed _22sdp height keeps the icon at a set size, and the start margin spaces it
            // from the text.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                context.resources.getDimensionPixelSize(R.dimen._22sdp)
            ).apply {
                marginStart = context.resources.getDimensionPixelSize(R.dimen._8sdp)
            }
            setImageResource(R.drawable.ic_close)
            imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
            setBackgroundColor(Color.TRANSPARENT)
            // The button's own padding would leave its worded placeholder no room within its height.
            setPadding(0, 0, 0, 0)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dismiss() }
        }

        // Собираем все вместе
        LinearLayout(context).apply {
            // Wrap-content height lets the card size itself to the wrapped text.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(textView)
            addView(dismissButton)
        }.also { addView(it) }

        // Получаем атрибуты сообщения (если заданы)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SnackbarCardView,
            0, 0
        ).apply {
            try {
                // Without an android:visibility attribute the card is GONE, so it stays hidden
                // until show() runs; a missing text attribute gives an empty message.
                val visibility = getInt(R.styleable.SnackbarCardView_android_visibility, View.GONE)
                val message = getString(R.styleable.SnackbarCardView_text) ?: ""
                this@SnackbarCardView.visibility = visibility
                setMessage(message)
            } finally {
                // Recycling in finally returns the typed array even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

    fun setMessage(message: String) {
        textView.text = message
    }

    fun show() {
        val parent = parent as View
        // An exact parent width with an unspecified height yields the height the card needs once
        // its text wraps at that width, for example 120 px for a two-line message.
        measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val targetHeight = measuredHeight

        // Starting from one pixel makes the card grow from almost nothing, whatever height an
        // earlier dismiss left in the layout params.
        layoutParams.height = 1
        visibility = View.VISIBLE

        val anim = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // With targetHeight 120, a frame at 0.5 sets 60 px; the last frame switches to
                // WRAP_CONTENT so later message changes can still resize the card.
                layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                requestLayout()
            }

            // Tells the animation framework that the view's bounds change on every frame.
            override fun willChangeBounds(): Boolean = true
        }

        anim.duration = 300
        startAnimation(anim)
    }

    fun dismiss() {
        // Uses the height from the last measure pass, so a card that was never measured collapses
        // from 0.
        val initialHeight = measuredHeight

        val anim = object : Animation() { override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (interpolatedTime == 1f) {
                    visibility = View.GONE
                } else {
                    // With initialHeight 120, a frame at 0.25 sets 120 − 30 = 90 px; the final
                    // frame hides the view instead of setting the height to 0.
                    layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }

        anim.duration = 300
        startAnimation(anim)
    }
}
