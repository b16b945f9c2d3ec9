/*
 * Function object that resolves an InventoryListVM from Koin through the fragment, passing along a
 * qualifier, an owner supplier and optional definition parameters.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.quavivik.barcontrol.viewmodels.InventoryListVM

class InventoryListVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> ViewModel {
    /**
     * The owner supplier decides the scope: with FragmentViewModelOwner the instance lives with
     * the fragment, while an activity owner lets several fragments share it.
     */
    override fun invoke(): ViewModel {
        return fragment.getViewModel(
            qualifier,
            owner,
            InventoryListVM::class,
            parameters
        )
    }
}
