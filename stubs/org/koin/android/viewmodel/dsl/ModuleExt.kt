// Stand-in for Koin 2.2's org.koin.android.viewmodel.dsl.viewModel (koin-android-viewmodel, not served
// for AndroidX), handed on to koin-androidx-viewmodel 2.2.3.
package org.koin.android.viewmodel.dsl

import androidx.lifecycle.ViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.dsl.viewModel as koinViewModel

/** Declares a view model definition in this module. */
inline fun <reified T : ViewModel> Module.viewModel(
    qualifier: Qualifier? = null,
    override: Boolean = false,
    noinline definition: Definition<T>
): BeanDefinition<T> = koinViewModel(qualifier, override, definition)
