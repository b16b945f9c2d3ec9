/*
 * Logs an analytics event under the given key, carrying the ad's Mapper-derived placement key and
 * its English title.
 */
package org.quavivik.barcontrol.util

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import org.quavivik.domain.model.result.Ad
import org.quavivik.remote.util.Mapper

fun FirebaseAnalytics.logAdEvent(key: String, ad: Ad) = logEvent(
    key, bundleOf(
        "placement" to with(Mapper) { ad.placement.getFirebaseKey() },
        "ad_title" to ad.titleEn
    )
)
