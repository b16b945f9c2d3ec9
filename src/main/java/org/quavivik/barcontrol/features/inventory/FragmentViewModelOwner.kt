/*
 * Function object that supplies the given fragment itself as the Koin view-model owner, scoping
 * view models to that fragment.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ViewModelOwner

class FragmentViewModelOwner(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            fragment
        )
    }
}
