/*
 * Binds 35 domain repository interfaces to their network-backed implementations in one Koin
 * module, so callers ask for the interface and receive the remote class. Each constructor takes a
 * single argument that get() resolves from the container by the parameter's declared type. The
 * module therefore has to be loaded together with whichever module defines that type. Otherwise
 * Koin fails when the first repository here is resolved, not when the module is loaded. Nothing is
 * built until it is first requested, and after that the same instance is returned for the life of
 * the container.
 */
package org.quavivik.barcontrol.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.quavivik.remote.repository.AddScalingRepository
import org.quavivik.remote.repository.BranchesRepository
import org.quavivik.remote.repository.ChangeLogRepository
import org.quavivik.remote.repository.ChangePassRepository
import org.quavivik.remote.repository.CompleteInventoryRepository
import org.quavivik.remote.repository.CreateGoodRepository
import org.quavivik.remote.repository.CreateGoodTypeRepository
import org.quavivik.remote.repository.CreateInventoryRepository
import org.quavivik.remote.repository.DeleteItemRepository
import org.quavivik.remote.repository.EditGoodRepository
import org.quavivik.remote.repository.GoodTypeEditRepository
import org.quavivik.remote.repository.EditRepository
import org.quavivik.remote.repository.EditScalingRepository
import org.quavivik.remote.repository.ExportExcelRepository
import org.quavivik.remote.repository.ExportPdfRepository
import org.quavivik.remote.repository.ForgotPassRepository
import org.quavivik.remote.repository.GetAdsForPlacementRepository
import org.quavivik.remote.repository.GetBottleRepository
import org.quavivik.remote.repository.GetGoodsRepository
import org.quavivik.remote.repository.GetUserRepository
import org.quavivik.remote.repository.GetUserSettingsRepository
import org.quavivik.remote.repository.GoodTypeByIdRepository
import org.quavivik.remote.repository.GoodTypesRepository
import org.quavivik.remote.repository.HasUnseenAdsRepository
import org.quavivik.remote.repository.InventoryDetailsRepository
import org.quavivik.remote.repository.InventoryListRepository
import org.quavivik.remote.repository.LoginRepository
import org.quavivik.remote.repository.MakeAdsSeenRepository
import org.quavivik.remote.repository.ScalingRepository
import org.quavivik.remote.repository.SearchGoodsRepository
import org.quavivik.remote.repository.SearchInventoryRepository
import org.quavivik.remote.repository.SimilarScalingRepository
import org.quavivik.remote.repository.UpdateUserSettingRepository
import org.quavivik.remote.repository.UploadGoodPhotoRepository
import org.quavivik.remote.repository.UploadUserPhotoRepository
import org.quavivik.domain.repository.IAddScalingRepository
import org.quavivik.domain.repository.IBranchesRepository
import org.quavivik.domain.repository.IChangeLogRepository
import org.quavivik.domain.repository.IChangePassRepository
import org.quavivik.domain.repository.ICompleteInventoryRepository
import org.quavivik.domain.repository.ICreateGoodRepository
import org.quavivik.domain.repository.ICreateGoodTypeRepository
import org.quavivik.domain.repository.ICreateInventoryRepository
import org.quavivik.domain.repository.IDeleteItemRepository
import org.quavivik.domain.repository.IEditGoodRepository
import org.quavivik.domain.repository.IEditGoodTypeRepository
import org.quavivik.domain.repository.IEditRepository
import org.quavivik.domain.repository.IEditScalingRepository
import org.quavivik.domain.repository.IExportExcelRepository
import org.quavivik.domain.repository.IExportPdfRepository
import org.quavivik.domain.repository.IForgotPasswordRepository
import org.quavivik.domain.repository.IGetAdsForPlacementRepository
import org.quavivik.domain.repository.IGetBottleRepository
import org.quavivik.domain.repository.IGetGoodsRepository
import org.quavivik.domain.repository.IGetUserRepository
import org.quavivik.domain.repository.IGetUserSettingsRepository
import org.quavivik.domain.repository.IGoodTypeByIdRepository
import org.quavivik.domain.repository.IGoodTypesRepository
import org.quavivik.domain.repository.IHasUnseenAdsRepository
import org.quavivik.domain.repository.IInventoryDetailsRepository
import org.quavivik.domain.repository.IInventoryListRepository
import org.quavivik.domain.repository.ILoginRepository
import org.quavivik.domain.repository.IMakeAdsSeenRepository
import org.quavivik.domain.repository.IScalingRepository
import org.quavivik.domain.repository.ISearchGoodsRepository
import org.quavivik.domain.repository.ISearchInventoryRepository
import org.quavivik.domain.repository.ISimilarScalingRepository
import org.quavivik.domain.repository.IUpdateUserSettingRepository
import org.quavivik.domain.repository.IUploadGoodPhotoRepository
import org.quavivik.domain.repository.IUploadUserPhotoRepository

// Remote (network-backed) repository implementations, each registered as a singleton.
val remoteDataModule: Module = module {
    // The type argument makes ILoginRepository the key Koin stores this definition under, so a
    // request for the concrete LoginRepository finds no definition. Every line below follows the
    // same pattern.
    single<ILoginRepository> { LoginRepository(get()) }
    // The interface and class names differ here (IForgotPasswordRepository versus
    // ForgotPassRepository). This line is the only place that links them, so a search by matching
    // name will miss it.
    single<IForgotPasswordRepository> { ForgotPassRepository(get()) }
    // The inventory list and inventory details repositories are separate singletons. Anything they
    // have in common can only come through the dependency that get() injects into each one.
    single<IInventoryListRepository> { InventoryListRepository(get()) }
    single<IInventoryDetailsRepository> { InventoryDetailsRepository(get()) }
    single<IScalingRepository> { ScalingRepository(get()) }
    single<IGetGoodsRepository> { GetGoodsRepository(get()) }
    single<ICreateGoodRepository> { CreateGoodRepository(get()) }
    single<IGoodTypesRepository> { GoodTypesRepository(get()) }
    single<IBranchesRepository> { BranchesRepository(get()) }
    single<ICreateInventoryRepository> { CreateInventoryRepository(get()) }
    // The add, edit and similar scaling repositories further down are each bound to their own
    // interface. Replacing one of them does not affect the others or the plain IScalingRepository
    // binding.
    single<IAddScalingRepository> { AddScalingRepository(get()) }
    single<IGetBottleRepository> { GetBottleRepository(get()) }
    single<ICompleteInventoryRepository> { CompleteInventoryRepository(get()) }
    single<IDeleteItemRepository> { DeleteItemRepository(get()) }
    single<IEditScalingRepository> { EditScalingRepository(get()) }
    single<IChangePassRepository> { ChangePassRepository(get()) }
    single<IEditRepository> { EditRepository(get()) }
    single<IGetUserRepository> { GetUserRepository(get()) }
    // PDF and Excel export are registered as independent definitions. Removing one leaves the
    // other injectable.
    single<IExportPdfRepository> { ExportPdfRepository(get()) }
    single<IExportExcelRepository> { ExportExcelRepository(get()) }
    single<IChangeLogRepository> { ChangeLogRepository(get()) }
    single<ICreateGoodTypeRepository> { CreateGoodTypeRepository(get()) }
    // The names are swapped here: IEditGoodTypeRepository maps to GoodTypeEditRepository. Keep
    // this pairing if either class is renamed.
    single<IEditGoodTypeRepository> { GoodTypeEditRepository(get()) }
    single<IEditGoodRepository> { EditGoodRepository(get()) }
    // Goods photos and user photos use two different interfaces and implementations. A caller
    // injecting one of them cannot receive the other by mistake.
    single<IUploadGoodPhotoRepository> { UploadGoodPhotoRepository(get()) }
    single<IUploadUserPhotoRepository> { UploadUserPhotoRepository(get()) }
    single<ISearchInventoryRepository> { SearchInventoryRepository(get()) }
    single<ISearchGoodsRepository> { SearchGoodsRepository(get()) }
    single<IGoodTypeByIdRepository> { GoodTypeByIdRepository(get()) }
    // Reading and updating user settings are split across two singletons. Neither caches anything
    // here, so whether an update is visible to a later read depends only on the implementations
    // and their shared dependency.
    single<IGetUserSettingsRepository> { GetUserSettingsRepository(get()) }
    single<IUpdateUserSettingRepository> { UpdateUserSettingRepository(get()) }
    single<ISimilarScalingRepository> { SimilarScalingRepository(get()) }
    // The three ads repositories (placement, mark seen, unseen check) are separate instances.
    // Their coordination happens through the remote calls they make, not through this module.
    single<IGetAdsForPlacementRepository> { GetAdsForPlacementRepository(get()) }
    single<IMakeAdsSeenRepository> { MakeAdsSeenRepository(get()) }
    // A new remote repository needs both imports and one more single line with its interface as
    // the type argument. A second definition for an interface already bound here would clash with
    // the existing one.
    single<IHasUnseenAdsRepository> { HasUnseenAdsRepository(get()) }
}
