/*
 * Routes an emitted list of goods: one match fills the input fields and fires an in-app messaging
 * event named by its tag, several open a chooser, and an empty list is ignored.
 */
package org.quavivik.barcontrol.features.inventory

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.domain.model.Good

class GoodListCollector(private val frag: AddScalingFrag) : FlowCollector<List<Good>> {

    override suspend fun emit(value: List<Good>) {
        if (value.size == 1) {
            val good = value.first()
            frag.fillGoodInputs(good)
            FirebaseInAppMessaging.getInstance().triggerEvent(good.tag)
        } else if (value.size>1) {
            frag.showChooserDialog(value)
        }
    }
}
