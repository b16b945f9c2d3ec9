package org.quavivik.barcontrol.di

import org.koin.dsl.module
import org.quavivik.data.repository.AddScalingRepository
import org.quavivik.data.repository.BranchesRepository
import org.quavivik.data.repository.ChangeLogRepository
import org.quavivik.data.repository.ChangePassRepository
import org.quavivik.data.repository.CompleteInventoryRepository
import org.quavivik.data.repository.CreateGoodRepository
import org.quavivik.data.repository.CreateGoodTypeRepository
import org.quavivik.data.repository.CreateInventoryRepository
import org.quavivik.data.repository.DeleteItemRepository
import org.quavivik.data.repository.EditGoodRepository
import org.quavivik.data.repository.EditGoodTypeRepository
import org.quavivik.data.repository.EditRepository
import org.quavivik.data.repository.EditScalingRepository
import org.quavivik.data.repository.ExportExcelRepository
import org.quavivik.data.repository.ExportPdfRepository
import org.quavivik.data.repository.ForgotPasswordRepository
import org.quavivik.data.repository.GetAdsForPlacementRepository
import org.quavivik.data.repository.GetBottleRepository
import org.quavivik.data.repository.GetGoodsRepository
import org.quavivik.data.repository.GetUserRepository
import org.quavivik.data.repository.GetUserSettingsRepository
import org.quavivik.data.repository.GoodTypeByIdRepository
import org.quavivik.data.repository.GoodTypesRepository
import org.quavivik.data.repository.HasUnseenAdsRepository
import org.quavivik.data.repository.InventoryDetailsRepository
import org.quavivik.data.repository.InventoryListRepository
import org.quavivik.data.repository.LoginRepository
import org.quavivik.data.repository.MakeAdsSeenRepository
import org.quavivik.data.repository.ScalingRepository
import org.quavivik.data.repository.SearchGoodsRepository
import org.quavivik.data.repository.SearchInventoryRepository
import org.quavivik.data.repository.SimilarScalingRepository
import org.quavivik.data.repository.UpdateUserSettingRepository
import org.quavivik.data.repository.UploadGoodPhotoRepository
import org.quavivik.data.repository.UploadUserPhotoRepository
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
val remoteDataModule = module {
    // Each binding is registered under its interface type only, so callers must ask for the
    // interface (for example `get<ILoginRepository>()`). Asking for the concrete class will not
    // resolve, because no definition is registered under that type. Every `get()` fills the one
    // constructor argument by its declared parameter type. That dependency must be defined in some
    // other module loaded into the same Koin application, or resolution fails with an exception
    // when the repository is first requested. Koin checks nothing at startup here. `single`
    // without `createdAtStart` builds each instance lazily on first injection and reuses it
    // afterwards. Any mutable state a repository holds is therefore shared by every screen and use
    // case that injects it.
    single<ILoginRepository> { LoginRepository(get()) }
    single<IForgotPasswordRepository> { ForgotPasswordRepository(get()) }
    single<IInventoryListRepository> { InventoryListRepository(get()) }
    single<IInventoryDetailsRepository> { InventoryDetailsRepository(get()) }
    single<IScalingRepository> { ScalingRepository(get()) }
    single<IGetGoodsRepository> { GetGoodsRepository(get()) }
    single<ICreateGoodRepository> { CreateGoodRepository(get()) }
    single<IGoodTypesRepository> { GoodTypesRepository(get()) }
    single<IBranchesRepository> { BranchesRepository(get()) }
    single<ICreateInventoryRepository> { CreateInventoryRepository(get()) }
    single<IAddScalingRepository> { AddScalingRepository(get()) }
    single<IGetBottleRepository> { GetBottleRepository(get()) }
    single<ICompleteInventoryRepository> { CompleteInventoryRepository(get()) }
    single<IDeleteItemRepository> { DeleteItemRepository(get()) }
    single<IEditScalingRepository> { EditScalingRepository(get()) }
    single<IChangePassRepository> { ChangePassRepository(get()) }
    // This binds the generically named `IEditRepository`. The more specific edit contracts
    // (scaling, good, good type) are separate interfaces with their own instances, so injecting
    // one never yields another.
    single<IEditRepository> { EditRepository(get()) }
    single<IGetUserRepository> { GetUserRepository(get()) }
    single<IExportPdfRepository> { ExportPdfRepository(get()) }
    single<IExportExcelRepository> { ExportExcelRepository(get()) }
    single<IChangeLogRepository> { ChangeLogRepository(get()) }
    single<ICreateGoodTypeRepository> { CreateGoodTypeRepository(get()) }
    single<IEditGoodTypeRepository> { EditGoodTypeRepository(get()) }
    single<IEditGoodRepository> { EditGoodRepository(get()) }
    single<IUploadGoodPhotoRepository> { UploadGoodPhotoRepository(get()) }
    single<IUploadUserPhotoRepository> { UploadUserPhotoRepository(get()) }
    single<ISearchInventoryRepository> { SearchInventoryRepository(get()) }
    single<ISearchGoodsRepository> { SearchGoodsRepository(get()) }
    single<IGoodTypeByIdRepository> { GoodTypeByIdRepository(get()) }
    single<IGetUserSettingsRepository> { GetUserSettingsRepository(get()) }
    single<IUpdateUserSettingRepository> { UpdateUserSettingRepository(get()) }
    single<ISimilarScalingRepository> { SimilarScalingRepository(get()) }
    // These three bindings are independent singletons. Any state one of them keeps is not shared
    // with the others through this module.
    single<IGetAdsForPlacementRepository> { GetAdsForPlacementRepository(get()) }
    single<IMakeAdsSeenRepository> { MakeAdsSeenRepository(get()) }
    single<IHasUnseenAdsRepository> { HasUnseenAdsRepository(get()) }
}
