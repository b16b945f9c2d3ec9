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
 * Each viewModel entry is resolved lazily, so a qualifier with no matching definition fails only
 * when that screen first asks for its view model, not when this module loads.
 */
val viewModelModules = module {

    viewModel {
        MainVM(
            updateUserSetting = this[named("update_user_setting")],
            getUserSettings = this[named("get_user_settings")]
        )
    }

    viewModel {
        HomeVM(
            hasUnseenAds = this[named("has_unseen_ads")]
        )
    }

    viewModel {
        LoginVM(login = this[named("login")])
    }

    viewModel {
        ForgotPassVM(forgotPass = this[named("forgot_password")])
    }

    viewModel {
        InventoryListVM(
            getInventories = this[named("get_inventory_list")],
            branches = this[named("branches")],
            createInventory = this[named("create_inventory")],
            completeInventory = this[named("complete_inventory")],
            exportPdf = this[named("export_pdf")],
            exportExcel = this[named("export_excel")],
            adsByPlacement = this[named("get_ads_by_placement")]
        )
    }

    viewModel {
        InventoryDetailsVM(
            getInventoryDetails = this[named("get_inventory_details")],
            searchInventory = this[named("search_inventory_details")],
        )
    }

    viewModel {
        ScalingsVM(
            scalings = this[named("scalings")],
            deleteScaling = this[named("delete_item")],
            changeLog = this[named("change_log")]
        )
    }

    viewModel {
        GoodsVM(
            getGoods = this[named("get_goods")],
            getGoodTypes = this[named("good_types")],
            getAdsByPlacement = this[named("get_ads_by_placement")]
        )
    }

    viewModel {
        CreateGoodVM(
            addGood = this[named("create_good")],
            editGood = this[named("edit_good")],
            uploadGoodPhotoUseCase = this[named("upload_good_photo")]
        )
    }

    viewModel {
        // ScannerVM and UserDataVM take no dependencies, so the module adds nothing to resolve for
        // them.
        ScannerVM()
    }

    viewModel {
        GoodTypeVM(
            getGoodTypes = this[named("good_types")],
            getGood = this[named("good_by_id")]
        )
    }

    viewModel {
        AddScalingVM(
            useCase = this[named("add_scaling")],
            getGoodById = this[named("get_bottle")],
            editScaling = this[named("edit_scaling")],
            checkSimilarScalingExists = this[named("check_similar_scaling_exists")]
        )
    }

    viewModel {
        ChangePassVM(changePassword = this[named("change_password")])
    }

    viewModel {
        EditProfileVM(
            editProfile = this[named("edit_profile")],
            uploadPhoto = this[named("upload_user_photo")]
        )
    }

    viewModel {
        ProfileVM(
            getUser = this[named("get_user")]
        )
    }

    viewModel {
        AddGoodTypeVM(
            createGoodType = this[named("create_good_type")],
            editGoodType = this[named("edit_good_type")]
        )
    }

    viewModel {
        UserDataVM()
    }

    viewModel {
        SearchGoodsVM(searchGoods = this[named("search_goods")])
    }

    viewModel {
        AdListVM(
            getAdsByPlacement = this[named("get_ads_by_placement")],
            makeAdsSeen = this[named("make_ads_seen")]
        )
    }

}
