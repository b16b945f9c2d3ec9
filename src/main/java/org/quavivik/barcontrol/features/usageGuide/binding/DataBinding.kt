/*
 * Provides the loadGifImage binding attribute, which maps a guide page position to the animated
 * drawable shown on that page.
 */
package org.quavivik.barcontrol.features.usageGuide.binding

import androidx.databinding.BindingAdapter
import org.quavivik.barcontrol.R
import pl.droidsonroids.gif.GifImageView

object DataBinding {

    @BindingAdapter("app:loadGifImage")
    @JvmStatic
    fun setImage(imageView: GifImageView, position: Int) {

        // Only positions 0 to 3 set an image, and any other value leaves the view's current image
        // unchanged.
        when(position) {

            0 -> {
                imageView.setImageResource(R.drawable.connect_to_bluetooth)
            }

            1 -> {
                imageView.setImageResource(R.drawable.place_the_bottle)
            }

            2 -> {
                imageView.setImageResource(R.drawable.scan_bottle)
            }

            3 -> {
                imageView.setImageResource(R.drawable.report_scaling)
            }

        }

    }
}
