/*
 * Checks under Robolectric that each listed view model class can be built from the Koin container
 * running globally for the test app. A missing or broken binding makes koin.get throw, which fails
 * the test.
 */
package org.quavivik.barcontrol

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.quavivik.barcontrol.viewmodels.*
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest : AppTestSupport() {

    /** Every view model the screens ask for resolves from the modules App loads, use cases and all. */
    @Test
    fun everyViewModelResolves() {
        val koin = GlobalContext.get()
        // Passing null for the qualifier and the parameters resolves each class by its type alone,
        // the way an unqualified view model injection does.
        listOf(
            AdListVM::class, AddGoodTypeVM::class, AddScalingVM::class, ChangePassVM::class, CreateGoodVM::class,
            EditProfileVM::class, ForgotPassVM::class, GoodTypeVM::class, GoodsVM::class, HomeVM::class,
            InventoryDetailsVM::class, InventoryListVM::class, LoginVM::class, MainVM::class, ProfileVM::class,
            ScalingsVM::class, ScannerVM::class, SearchGoodsVM::class, UserDataVM::class
        ).forEach { assertNotNull(koin.get(it, null, null)) }
    }
}
