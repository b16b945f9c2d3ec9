/*
 * For each edit-scaling result, stops the progress indicator and goes back one screen. The result
 * is only logged, so every result leads to the same navigation.
 */
package org.quavivik.barcontrol.features.inventory

import android.util.Log
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.domain.model.result.BaseResult

internal class EditScalingResultCollector(
    private val frag: AddScalingFrag,
) : FlowCollector<BaseResult> {
    override suspend fun emit(result: BaseResult) {
        Log.d(AddScalingFrag.TAG, "collectData:  ---------------> Edit Scaling Result: -----> $result \n   ")
        frag.hideProgress()
        frag.findNavController().navigateUp()
    }
}
