/*
 * Function object that resolves an AddScalingVM from Koin through the fragment, passing along a
 * qualifier, an owner supplier and optional definition parameters.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.quavivik.barcontrol.viewmodels.AddScalingVM

class SharedAddScalingVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> ViewModel {
    /**
     * When the owner supplier returns the activity, as SharedAddScalingOwner does, fragments of
     * that activity receive the same AddScalingVM instance.
     */
    override fun invoke(): ViewModel {
        return fragment.getViewModel(
            qualifier,
            owner,
            AddScalingVM::class,
            parameters
        )
    }
}
