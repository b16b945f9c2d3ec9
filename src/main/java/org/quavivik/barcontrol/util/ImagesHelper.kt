package org.quavivik.barcontrol.util

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import org.quavivik.barcontrol.R

/**
 * Extension function to load images with Glide
 * Displays a circular progress indicator while loading and handles errors gracefully
 * 
 * @param uri The Uri of the image to load
 * @param error Resource ID of placeholder to show on error
 */
fun ImageView.loadImage(uri: Uri? = null, @DrawableRes error: Int = R.drawable.ic_bottles) {
    // Glide ties the request to this view's context lifecycle. A null uri shows the error drawable
    // because no fallback is set.
    Glide.with(context)
        .load(uri)
        .loadingPlaceholder(context)
        .error(error)
        .centerCrop()
        .into(this)
}

/**
 * Extension function to load circular images with Glide
 * 
 * @param image URL string of the image to load
 * @param error Resource ID of placeholder to show on error
 */
fun ImageView.loadCircleImage(image: String? = null, @DrawableRes error: Int = R.drawable.ic_bottles) {
    Glide.with(context)
        .load(image)
        .loadingPlaceholder(context)
        .error(error)
        .circleCrop()
        .into(this)
}

/**
 * Extension function to load circular images with Glide
 *
 * @param uri The Uri of the image to load
 * @param error Resource ID of placeholder to show on error
 */
fun ImageView.loadCircleImage(uri: Uri? = null, @DrawableRes error: Int = R.drawable.ic_bottles) {
    Glide.with(context)
        .load(uri)
        .loadingPlaceholder(context)
        .error(error)
        .circleCrop()
        .into(this)
}

/**
 * Extension function to add loading placeholder to Glide request
 * Shows circular progress indicator with custom styling
 * 
 * @param context Context for creating the progress drawable
 * @return Configured RequestBuilder with loading placeholder
 */
private fun <T> RequestBuilder<T>.loadingPlaceholder(context: Context): RequestBuilder<T> {
    // Each request gets its own drawable; start() is needed or the spinner stays still.
    val circularProgressDrawable = CircularProgressDrawable(context).apply {
        strokeWidth = 5f
        centerRadius = 30f
        start()
    }
    // placeholder() changes the builder itself, so returning this keeps the chain intact.
    placeholder(circularProgressDrawable)
    return this
}
