// Stand-in for org.koin.android.viewmodel.ViewModelOwner of Koin 2.2 (koin-android-viewmodel), which no
// registry serves for AndroidX: it is the owner type of koin-androidx-viewmodel 2.2.3, whose
// ViewModelOwner.from(storeOwner) takes the one argument the code passes.
package org.koin.android.viewmodel

typealias ViewModelOwner = org.koin.androidx.viewmodel.ViewModelOwner
