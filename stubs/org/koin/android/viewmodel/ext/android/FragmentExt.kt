// Stand-in for the Fragment extensions of Koin 2.2's org.koin.android.viewmodel.ext.android
// (koin-android-viewmodel, not served for AndroidX). Each call is handed on to koin-androidx-viewmodel
// 2.2.3, which takes an extra saved-state argument; the 2.2 forms here pass none.
package org.koin.android.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinGetViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as koinSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** A view model kept in this fragment's store. */
inline fun <reified T : ViewModel> Fragment.viewModel(
    qualifier: Qualifier? = null,
    noinline owner: () -> ViewModelOwner = { ViewModelOwner.from(this) },
    noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<T> = koinViewModel(qualifier = qualifier, owner = owner, parameters = parameters)

/** A view model kept in the host activity's store, shared by its fragments. */
inline fun <reified T : ViewModel> Fragment.sharedViewModel(
    qualifier: Qualifier? = null,
    noinline owner: () -> ViewModelOwner = { ViewModelOwner.from(requireActivity()) },
    noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<T> = koinSharedViewModel(qualifier = qualifier, owner = owner, parameters = parameters)

fun <T : ViewModel> Fragment.getViewModel(
    qualifier: Qualifier? = null,
    owner: () -> ViewModelOwner = { ViewModelOwner.from(this) },
    clazz: KClass<T>,
    parameters: (() -> DefinitionParameters)? = null
): T = koinGetViewModel(qualifier = qualifier, owner = owner, clazz = clazz, parameters = parameters)
