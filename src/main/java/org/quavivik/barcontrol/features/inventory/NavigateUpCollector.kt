/*
 * Ignores null results. For any non-null result it stops the progress indicator and navigates up
 * twice, leaving two levels of the back stack.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.domain.model.result.BaseResult

internal class NavigateUpCollector(private val frag: AddScalingFrag) :
    FlowCollector<BaseResult?> {
    override suspend fun emit(result: BaseResult?) {
        result?.let {
            frag.hideProgress()
            frag.findNavController().navigateUp()
            frag.findNavController().navigateUp()
        }
    }

}
