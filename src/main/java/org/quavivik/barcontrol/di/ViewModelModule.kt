/*
 * Registers with Koin a factory for each screen's view model, so the Android lifecycle glue can
 * ask Koin for a view model instead of constructing it. Each factory builds its view model by
 * resolving use cases through get with a string qualifier. The type Koin looks up comes from the
 * constructor parameter, and the qualifier picks among definitions of that type. Nothing here runs
 * until a view model is requested, so a qualifier with no matching definition fails only at that
 * moment, not when the module loads.
 */
package org.quavivik.barcontrol.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.quavivik.barcontrol.viewmodels.AdListVM
import org.quavivik.barcontrol.viewmodels.AddGoodTypeVM
import org.quavivik.barcontrol.viewmodels.AddScalingVM
import org.quavivik.barcontrol.viewmodels.ChangePassVM
import org.quavivik.barcontrol.viewmodels.CreateGoodVM
import org.quavivik.barcontrol.viewmodels.EditProfileVM
import org.quavivik.barcontrol.viewmodels.ForgotPassVM
import org.quavivik.barcontrol.viewmodels.GoodTypeVM
import org.quavivik.barcontrol.viewmodels.GoodsVM
import org.quavivik.barcontrol.viewmodels.HomeVM
import org.quavivik.barcontrol.viewmodels.InventoryDetailsVM
import org.quavivik.barcontrol.viewmodels.InventoryListVM
import org.quavivik.barcontrol.viewmodels.LoginVM
import org.quavivik.barcontrol.viewmodels.MainVM
import org.quavivik.barcontrol.viewmodels.ProfileVM
import org.quavivik.barcontrol.viewmodels.ScalingsVM
import org.quavivik.barcontrol.viewmodels.ScannerVM
import org.quavivik.barcontrol.viewmodels.SearchGoodsVM
import org.quavivik.barcontrol.viewmodels.UserDataVM

/**
 * Each viewModel block is a lambda that Koin runs when a view model is needed, so the dependencies
 * are resolved for each new view model.
 */
val viewModelModules = module {

    viewModel {
        // Named arguments tie each qualifier to one parameter, so reordering the constructor does
        // not silently swap two use cases of the same type.
        MainVM(
            updateUserSettingUC = get(named("update_user_setting")),
            getUserSettingsUC = get(named("get_user_settings"))
        )
    }

    viewModel {
        HomeVM(
            hasUnseenAdsBUC = get(named("has_unseen_ads"))
        )
    }

    viewModel {
        LoginVM(loginBaseUseCase = get(named("login")))
    }

    viewModel {
        ForgotPassVM(useCase = get(named("forgot_password")))
    }

    // Seven dependencies are resolved here. The "get_ads_by_placement" qualifier is also requested
    // by GoodsVM and AdListVM, and whether they share one instance depends on how that qualifier
    // is declared.
    viewModel {
        InventoryListVM(
            inventoriesUC = get(named("get_inventory_list")),
            branchesUC = get(named("branches")),
            createInventoryUC = get(named("create_inventory")),
            completeInventoryBUC = get(named("complete_inventory")),
            exportPdfBaseUseCase = get(named("export_pdf")),
            exportExcelBaseUseCase = get(named("export_excel")),
            getAdsByPlacementBUC = get(named("get_ads_by_placement"))
        )
    }

    viewModel {
        InventoryDetailsVM(
            inventoryDetailsUseCase = get(named("get_inventory_details")),
            searchUseCase = get(named("search_inventory_details")),
        )
    }

    viewModel {
        ScalingsVM(
            useCase = get(named("scalings")),
            delete = get(named("delete_item")),
            changeLogBaseUseCase = get(named("change_log"))
        )
    }

    // "good_types" is also resolved for GoodTypeVM below, so changing that definition affects both
    // screens.
    viewModel {
        GoodsVM(
            getGoods = get(named("get_goods")),
            typeUseCase = get(named("good_types")),
            getAdsByPlacementBUC = get(named("get_ads_by_placement"))
        )
    }

    viewModel {
        CreateGoodVM(
            useCase = get(named("create_good")),
            editUseCase = get(named("edit_good")),
            uploadGoodPhotoUseCase = get(named("upload_good_photo"))
        )
    }

    // Takes no constructor arguments, so Koin resolves nothing for it; UserDataVM below is the
    // same.
    viewModel {
        ScannerVM()
    }

    viewModel {
        GoodTypeVM(
            goodTypesUC = get(named("good_types")),
            goodTypeByIdUC = get(named("good_by_id"))
        )
    }

    viewModel {
        AddScalingVM(
            addScalingUC = get(named("add_scaling")),
            bottleUC = get(named("get_bottle")),
            editUC = get(named("edit_scaling")),
            checkSimilarScalingExistsUC = get(named("check_similar_scaling_exists"))
        )
    }

    viewModel {
        ChangePassVM(changePassUC = get(named("change_password")))
    }

    viewModel {
        EditProfileVM(
            editUC = get(named("edit_profile")),
            uploadUserPhotoUseCase = get(named("upload_user_photo"))
        )
    }

    viewModel {
        ProfileVM(
            userUC = get(named("get_user"))
        )
    }

    viewModel {
        AddGoodTypeVM(
            createGoodTypeBaseUseCase = get(named("create_good_type")),
            goodTypeEditBaseUseCase = get(named("edit_good_type"))
        )
    }

    viewModel {
        UserDataVM()
    }

    viewModel {
        SearchGoodsVM(searchGoodsBUC = get(named("search_goods")))
    }

    viewModel {
        // Pairs reading ads with marking them seen, which can change the unseen state that HomeVM
        // reads through "has_unseen_ads".
        AdListVM(
            getAdsByPlacementBUC = get(named("get_ads_by_placement")),
            makeAdsSeenBUC = get(named("make_ads_seen"))
        )
    }

}
