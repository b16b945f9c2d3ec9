// Stand-in for the activity extension of Koin 2.2's org.koin.android.viewmodel.ext.android
// (koin-android-viewmodel, not served for AndroidX), handed on to koin-androidx-viewmodel 2.2.3.
package org.koin.android.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** A view model kept in this activity's store. */
inline fun <reified T : ViewModel> ComponentActivity.viewModel(
    qualifier: Qualifier? = null,
    noinline owner: () -> ViewModelOwner = { ViewModelOwner.from(this) },
    noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<T> = koinViewModel(qualifier = qualifier, owner = owner, parameters = parameters)
