/*
 * Reads a Good from the fragment's arguments and, only when one is present, stores the
 * accompanying Scaling in the view model before emitting the good as a one-item list.
 */
package org.quavivik.barcontrol.features.inventory

import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.Scaling
import org.quavivik.core.AppConstants

internal suspend fun FlowCollector<List<Good>>.emitGoodData(frag: AddScalingFrag) {
    val good = frag.arguments?.get(AppConstants.ARGS_DATA_KEY_GOOD) as? Good

    if (good != null) {
        frag.mViewModel.scaling = frag.arguments?.get(AppConstants.ARGS_DATA_KEY_SCALE) as? Scaling
        emit(listOf(good))
    }
}
