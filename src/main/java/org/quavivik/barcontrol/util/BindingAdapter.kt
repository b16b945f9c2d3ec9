/*
 * Provides data binding adapters that turn domain objects into view state. They load a user image
 * with Coil, set status text and colour from ScalingStatusEnum, open a web page in a bottom sheet
 * on click, and format leftover or capacity amounts through formatCapacity. The status adapters
 * pick the text by status and the colour by addedAfterCompleted. The capacity adapters first pick
 * a value by measurement unit and then format it with a unit.
 */
package org.quavivik.barcontrol.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentManager
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.features.inventory.model.ScalingStatusEnum
import org.quavivik.barcontrol.features.webview.WebViewBottomFragment
import org.quavivik.core.AppConstants
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.Scaling
import org.quavivik.domain.model.result.changelog.ChangelogResultItem
import org.quavivik.domain.model.result.changelog.Data

/**
 * Method to set a user image
 *
 * @param image - image path
 */
@BindingAdapter("loadUserImage", requireAll = false)
fun ImageView.loadUserImage(image: String? = null) {
    // This URL is built before the null check but is only read in the non-null branch.
    val imgUrl = AppConstants.imgBaseUrl + image
    // A null path loads the local ic_img drawable through Coil's shared loader, with no
    // placeholder and no circle crop.
    if (image == null) {
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(R.drawable.ic_img)
                .target(this)
                .build()
        )
    } else {
        // A new ImageLoader is built on every call so that ic_logo becomes its placeholder; the
        // shared loader used above is not involved.
        val imageLoader: ImageLoader = ImageLoader.Builder(context)
            .placeholder(R.drawable.ic_logo).build()
        val request = ImageRequest.Builder(context)
            .data(imgUrl)
            .target(this)
            .transformations(CircleCropTransformation())
            .build()
        // enqueue is asynchronous, so the cropped image is set on this view only when the request
        // completes.
        imageLoader.enqueue(request)
    }
}

/**
 * Method to set changelog status
 *
 * @param scaling - changelog data object
 */
@BindingAdapter("changelogDataStatus")
fun TextView.setChangelogStatus(scaling: Data) {
    // Statuses are checked in the order UNMODIFIED, DELETED, EDITED. A status matching none of
    // them leaves the view's text and colour as they were.
    if (scaling.status == ScalingStatusEnum.UNMODIFIED.value) {
        setText(ScalingStatusEnum.UNMODIFIED.valueRes)
        // In every branch addedAfterCompleted replaces the status colour with blue, while the text
        // still follows the status.
        if (scaling.addedAfterCompleted) {
            setTextColor(ContextCompat.getColor(context, R.color.blue))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.primary_text_color))
        }
    } else if (scaling.status == ScalingStatusEnum.DELETED.value) {
        setText(ScalingStatusEnum.DELETED.valueRes)
        if (scaling.addedAfterCompleted) {
            setTextColor(ContextCompat.getColor(context, R.color.blue))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.color_state_deleted))
        }
    } else if (scaling.status == ScalingStatusEnum.EDITED.value) {
        setText(ScalingStatusEnum.EDITED.valueRes)
        if (scaling.addedAfterCompleted) {
            setTextColor(ContextCompat.getColor(context, R.color.blue))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.color_state_edited))
        }
    }
}

/**
 * Method to set scaling status
 *
 * @param scaling - scaling object
 */
@BindingAdapter("scalingStatus")
fun TextView.setScalingStatus(scaling: Scaling) {
    // This applies the same status-to-text and colour rules as setChangelogStatus, but reads a
    // Scaling instead of changelog Data.
    if (scaling.status == ScalingStatusEnum.UNMODIFIED.value) {
        setText(ScalingStatusEnum.UNMODIFIED.valueRes)
        if (scaling.addedAfterCompleted) {
            setTextColor(ContextCompat.getColor(context, R.color.blue))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.primary_text_color))
        }
    } else if (scaling.status == ScalingStatusEnum.DELETED.value) {
        setText(ScalingStatusEnum.DELETED.valueRes)
        if (scaling.addedAfterCompleted) {
            setTextColor(ContextCompat.getColor(context, R.color.blue))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.color_state_deleted))
        }
    } else if (scaling.status == ScalingStatusEnum.EDITED.value) {
        setText(ScalingStatusEnum.EDITED.valueRes)
        if (scaling.addedAfterCompleted) {
            setTextColor(ContextCompat.getColor(context, R.color.blue))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.color_state_edited))
        }
    }
}

/**
 * Method to open web page in bottom sheet
 *
 * @param url - web page URL
 * @param assetName - web page javascript name
 */
@BindingAdapter("websiteUrl", "assetScriptName", requireAll = false)
fun View.openWebsite(url: String, assetName: String?) {
    // Binding only installs this listener; the fragment manager is looked up on each click.
    setOnClickListener {
        // This requires the view's context to be an AppCompatActivity, because any other context
        // makes the cast throw.
        val fragmentManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
        // The tag lookup stops a second click from stacking another sheet while one is shown. The
        // same tag must be passed to show() below.
        if (fragmentManager.findFragmentByTag("webViewFragment") == null) {
            val fragment = WebViewBottomFragment()
            // assetName can be null when the attribute is absent, and it is then stored as null in
            // the arguments.
            fragment.arguments = bundleOf(
                WebViewBottomFragment.WEB_PAGE_KEY to url,
                WebViewBottomFragment.WEB_PAGE_SCRIPT_ASSET_KEY to assetName
            )
            fragment.show(fragmentManager, "webViewFragment")
        }
    }
}

/**
 * Method to set product total leftover
 *
 * @param good - product object
 */
@BindingAdapter("goodTotalLeftover")
fun TextView.goodTotalLeftover(good: Good) {
    // Millilitre goods show totalLiters, and every other unit shows totalLeftover. Both are
    // formatted with the good's own unit.
    val volume = if (good.measurementUnit == MeasurementUnit.Milliliter) {
        good.totalLiters
    } else {
        good.totalLeftover
    }

    text = formatCapacity(context, good.measurementUnit, volume)
}

/**
 * Method to set product litrage
 *
 * @param good - product object
 */
@BindingAdapter("goodLitrage")
fun TextView.showLitrageCapacity(good: Good) {
    // Gram goods pass a null volume. Every other unit passes litrage, which is always formatted as
    // millilitres.
    val volume =
        if (good.measurementUnit != MeasurementUnit.Gram) good.litrage else null

    text = formatCapacity(context, MeasurementUnit.Milliliter, volume)
}

/**
 * Method to set scaling total leftover
 *
 * @param scaling - scaling object
 */
@BindingAdapter("scalingTotalLeftover")
fun TextView.scalingTotalLeftover(scaling: Scaling) {
    // Millilitre scalings show totalLiters, and other units show leftover, formatted with the
    // scaling's unit.
    val volume = if (scaling.measurementUnit == MeasurementUnit.Milliliter) {
        scaling.totalLiters
    } else {
        scaling.leftover
    }

    text = formatCapacity(context, scaling.measurementUnit, volume)
}

/**
 * Method to set changelog leftover
 *
 * @param scaling - changelog item
 */
@BindingAdapter("changelogLeftover")
fun TextView.changelogLeftover(scaling: ChangelogResultItem) {
    // When the after state is DELETED, the after data is shown. For any other after status, the
    // before data is used.
    val resultData = if (scaling.after.data.status.equals(ScalingStatusEnum.DELETED.value)) {
        scaling.after.data
    } else {
        scaling.before.data
    }
    // Millilitre items read millilitres and others read getLeftover(). Either value goes through
    // toInt(), and a null stays null for formatCapacity.
    val volume = if (resultData.measurementUnit == MeasurementUnit.Milliliter) {
        resultData.millilitres?.toInt()
    } else {
        resultData.getLeftover()?.toInt()
    }

    text = formatCapacity(context, resultData.measurementUnit, volume)
}
