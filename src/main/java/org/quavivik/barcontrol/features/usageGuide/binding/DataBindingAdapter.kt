/*
 * Provides binding adapters that load a remote image by appending the given name to the image base
 * URL. When the name is null or empty, Glide loads a bundled drawable instead.
 */
package org.quavivik.barcontrol.features.usageGuide.binding

import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.util.loadImage
import org.quavivik.core.AppConstants

object DataBindingAdapter {

    @BindingAdapter("app:loadImage")
    @JvmStatic
    fun setBottleImage(imageView: ImageView, image: String?) {

        if (!image.isNullOrEmpty()) {
            // The name is appended directly, so a name such as "a.png" becomes imgBaseUrl followed
            // by a.png with no separator added here.
            imageView.loadImage(Uri.parse(AppConstants.imgBaseUrl + image))
        }
        else {
            Glide.with(imageView)
                .load(R.drawable.ic_bottles)
                .into(imageView)
        }
    }


    @BindingAdapter("app:loadAdImage")
    @JvmStatic
    fun setAdImage(imageView: ImageView, image: String?) {

        if (!image.isNullOrEmpty()) {
            // Unlike setBottleImage, this also passes the placeholder drawable to loadImage.
            imageView.loadImage(Uri.parse(AppConstants.imgBaseUrl + image), R.drawable.image_placeholder)
        }
        else {
            Glide.with(imageView)
                .load(R.drawable.image_placeholder)
                .into(imageView)
        }
    }

}
