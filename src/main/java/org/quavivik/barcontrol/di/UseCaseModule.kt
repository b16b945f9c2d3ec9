/*
 * Wires the domain use cases into Koin: each single in useCaseModule registers one use case as a
 * lazily created, app-wide instance under a string qualifier, and the top-level provide functions
 * build each use case from its repository interface. Data moves one way: Koin resolves a
 * repository, hands it to a use case constructor, and callers later obtain the finished use case
 * by its qualifier. Most use cases are typed as BaseUseCase with a params type in and usually a
 * Flow out, so the qualifier, not the type, tells the bindings apart. This module must be loaded
 * together with one that declares the repositories, or resolution fails on first use.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.GoodType
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.ScalingResult
import org.quavivik.domain.model.User
import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.model.params.ChangeLogParams
import org.quavivik.domain.model.params.ChangePassParams
import org.quavivik.domain.model.params.CheckSimilarScalingParams
import org.quavivik.domain.model.params.CreateInventoryParams
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.model.params.EditParams
import org.quavivik.domain.model.params.EditScalingParams
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.params.ForgotPassParams
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.params.GetBottleParams
import org.quavivik.domain.model.params.GetGoodsParams
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.params.GoodTypeByIdParams
import org.quavivik.domain.model.params.GoodTypesParams
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.domain.model.params.MakeAdsSeenBody
import org.quavivik.domain.model.params.ScalingParams
import org.quavivik.domain.model.params.SearchGoodsParams
import org.quavivik.domain.model.params.SearchInventoryDetailsParams
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.quavivik.domain.model.params.goodTypeParams.CreateGoodTypeParams
import org.quavivik.domain.model.params.goodTypeParams.EditGoodTypeParams
import org.quavivik.domain.model.result.Ad
import org.quavivik.domain.model.result.AddScalingResult
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.model.result.BranchesResult
import org.quavivik.domain.model.result.CreateGoodResult
import org.quavivik.domain.model.result.CreateInventoryResult
import org.quavivik.domain.model.result.EditGoodResult
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.model.result.GoodTypesResult
import org.quavivik.domain.model.result.InventoryListResult
import org.quavivik.domain.model.result.LoginResult
import org.quavivik.domain.model.result.UserSettingsResult
import org.quavivik.domain.model.result.changelog.ChangelogResultItem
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
import org.quavivik.domain.usecase.AddScalingsUC
import org.quavivik.domain.usecase.BaseUseCase
import org.quavivik.domain.usecase.BranchesUC
import org.quavivik.domain.usecase.ChangeLogUseCase
import org.quavivik.domain.usecase.ChangePassUC
import org.quavivik.domain.usecase.CheckSimilarScalingExistsUC
import org.quavivik.domain.usecase.CompleteInventoryUC
import org.quavivik.domain.usecase.CreateGoodTypeUseCase
import org.quavivik.domain.usecase.CreateGoodUC
import org.quavivik.domain.usecase.CreateInventoryUC
import org.quavivik.domain.usecase.DeleteItemUC
import org.quavivik.domain.usecase.EditGoodUseCase
import org.quavivik.domain.usecase.EditScalingsUC
import org.quavivik.domain.usecase.EditUC
import org.quavivik.domain.usecase.ExportExcelUseCase
import org.quavivik.domain.usecase.ExportPdfUseCase
import org.quavivik.domain.usecase.ForgotPasswordUseCase
import org.quavivik.domain.usecase.GetAdsByPlacementUC
import org.quavivik.domain.usecase.GetBottleUC
import org.quavivik.domain.usecase.GetGoodsUC
import org.quavivik.domain.usecase.GetUserSettingsUC
import org.quavivik.domain.usecase.GetUserUC
import org.quavivik.domain.usecase.GoodTypeByIdUC
import org.quavivik.domain.usecase.GoodTypeEditUseCase
import org.quavivik.domain.usecase.GoodTypesUC
import org.quavivik.domain.usecase.HasUnseenAdsUC
import org.quavivik.domain.usecase.InventoryDetailsUC
import org.quavivik.domain.usecase.InventoryListUC
import org.quavivik.domain.usecase.LoginUseCase
import org.quavivik.domain.usecase.MakeAdsSeenUC
import org.quavivik.domain.usecase.ScalingsUC
import org.quavivik.domain.usecase.SearchGoodsUC
import org.quavivik.domain.usecase.SearchInventoryDetailsUseCase
import org.quavivik.domain.usecase.UpdateUserSettingUC
import org.quavivik.domain.usecase.UploadGoodPhotoUseCase
import org.quavivik.domain.usecase.UploadUserPhotoUseCase

/**
 * Koin keys a binding on its class, and Kotlin erases generic arguments, so every single yielding
 * a BaseUseCase shares one key no matter its params or result types; the distinct named qualifiers
 * are what stop these registrations from clashing. Each qualifier string must therefore appear
 * only once in this block.
 */
val useCaseModule: Module = module {
    // Inline lambda form: get() infers ILoginRepository from provideLogin's parameter type, so
    // that repository must be declared in a loaded module. Because single is lazy by default, a
    // missing declaration surfaces as an exception only when this use case is first requested, not
    // at startup.
    single(named("login")) { provideLogin(get()) }
    // Here the factory is passed as a value through Koin's definition parameter instead of an
    // inline lambda; the qualifier works the same way, and the instance is still built once and
    // shared.
    single(named("forgot_password"), definition = ForgotPasswordUseCaseProvider)

    single(named("get_inventory_list"), definition = InventoryListUseCaseDefinition)

    single(named("get_inventory_details"), definition = InventoryDetailsUseCaseDefinition)

    single(named("scalings"), definition = ScalingsUseCaseDefinition)

    single(named("get_goods"), definition = GetGoodsUseCaseDefinition)

    single(named("create_good"), definition = CreateGoodUseCaseDefinition)

    single(named("good_types"), definition = GoodTypesUseCaseDefinition)

    single(named("branches"), definition = BranchesUseCaseDefinition)

    // Same inline pattern as login: the repository type comes from provideCreateInventory's
    // parameter, and the single instance is reused by every lookup of "create_inventory".
    single(named("create_inventory")) { provideCreateInventory(get()) }

    single(named("add_scaling")) { provideAddScaling(get()) }

    single(named("get_bottle")) { provideGetBottle(get()) }

    single(named("complete_inventory"), definition = CompleteInventoryUseCaseProvider)

    single(named("delete_item"), definition = DeleteItemUseCaseProvider)

    single(named("edit_scaling"), definition = EditScalingUseCaseProvider)

    single(named("change_password"), definition = ChangePasswordUseCaseProvider)

    single(named("edit_profile"), definition = EditUseCaseProvider)

    single(named("upload_user_photo"), definition = UploadUserPhotoUseCaseProvider)

    single(named("get_user"), definition = GetUserUseCaseProvider)

    single(named("export_pdf"), definition = ExportPdfUseCaseProvider)

    single(named("export_excel"), definition = ExportExcelUseCaseProvider)

    single(named("change_log"), definition = ChangeLogUseCaseProvider)

    single(named("create_good_type"), definition = CreateGoodTypeUseCaseProvider)

    single(named("edit_good_type"), definition = EditGoodTypeUseCaseProvider)

    single(named("edit_good"), definition = EditGoodUseCaseProvider)

    single(named("upload_good_photo"), definition = UploadGoodPhotoUseCaseProvider)

    // The qualifier is "search_inventory_details" even though its provide function is named
    // provideSearchInventoryUseCase; lookups must use the qualifier string, not the function name.
    single(named("search_inventory_details"), definition = SearchInventoryUseCaseDefinition)

    single(named("search_goods"), definition = SearchGoodsUseCaseDefinition)

    // Qualifier strings are not checked at compile time, so a caller asking for a slightly
    // different name, say "good_by_ids", compiles fine and fails only when Koin tries to resolve
    // it.
    single(named("good_by_id"), definition = GoodByIdUseCaseDefinition)

    single(named("get_user_settings"), definition = GetUserSettingsUseCaseDefinition)

    single(named("update_user_setting"), definition = UpdateUserSettingUseCaseDefinition)

    single(named("check_similar_scaling_exists"), definition = CheckSimilarScalingUseCaseDefinition)

    single(named("get_ads_by_placement"), definition = GetAdsByPlacementUseCaseDefinition)

    single(named("has_unseen_ads"), definition = HasUnseenAdsUseCaseDefinition)

    single(named("make_ads_seen"), definition = MakeAdsSeenUseCaseDefinition)
}

/**
 * Each provide function takes only its repository and returns the use case typed as the
 * BaseUseCase interface, hiding the concrete class from callers; being top-level functions, they
 * can also be called directly without Koin.
 */
fun provideLogin(repository: ILoginRepository): BaseUseCase<LoginParams, Flow<LoginResult>> = LoginUseCase(repository)

fun provideForgotPassword(repository: IForgotPasswordRepository): BaseUseCase<ForgotPassParams, Flow<BaseResult>> = ForgotPasswordUseCase(repository)

/**
 * Input is a bare String rather than a params object; the use case emits an InventoryListResult
 * through the Flow.
 */
fun provideInventoryList(repository: IInventoryListRepository): BaseUseCase<String, Flow<InventoryListResult>> = InventoryListUC(repository)

/**
 * Shares its output type, a Flow of List<InventoryDetails>, with provideSearchInventoryUseCase;
 * only the input type differs.
 */
fun provideInventoryDetails(repository: IInventoryDetailsRepository): BaseUseCase<DetailsParams, Flow<List<InventoryDetails>>> = InventoryDetailsUC(repository)

fun provideScalings(repository: IScalingRepository): BaseUseCase<ScalingParams, Flow<ScalingResult>> = ScalingsUC(repository)

/**
 * One of three providers whose output is a Flow of List<Good>; the others take GetBottleParams and
 * SearchGoodsParams.
 */
fun provideGetGoods(repository: IGetGoodsRepository): BaseUseCase<GetGoodsParams, Flow<List<Good>>> = GetGoodsUC(repository)

fun provideCreateGood(repository: ICreateGoodRepository): BaseUseCase<GoodParams, Flow<CreateGoodResult>> = CreateGoodUC(repository)

fun provideGetGoodTypes(repository: IGoodTypesRepository): BaseUseCase<GoodTypesParams, Flow<GoodTypesResult>> = GoodTypesUC(repository)

/**
 * Like the inventory list provider, this takes a bare String as input.
 */
fun provideBranches(repository: IBranchesRepository): BaseUseCase<String, Flow<BranchesResult>> = BranchesUC(repository)

/**
 * Used by the inline "create_inventory" registration above, where Koin supplies the
 * ICreateInventoryRepository.
 */
fun provideCreateInventory(repository: ICreateInventoryRepository): BaseUseCase<CreateInventoryParams, Flow<CreateInventoryResult>> = CreateInventoryUC(repository)

/**
 * Note the concrete class is AddScalingsUC while the function and qualifier use the singular form.
 */
fun provideAddScaling(repository: IAddScalingRepository): BaseUseCase<AddScalingParams, Flow<AddScalingResult>> = AddScalingsUC(repository)

fun provideGetBottle(repository: IGetBottleRepository): BaseUseCase<GetBottleParams, Flow<List<Good>>> = GetBottleUC(repository)

/**
 * Has exactly the same parameterized type as provideDeleteItem, BaseUseCase<DetailsParams,
 * Flow<BaseResult>>, so even full generic types could not separate the two; only their qualifiers
 * can.
 */
fun provideCompleteInventory(repository: ICompleteInventoryRepository): BaseUseCase<DetailsParams, Flow<BaseResult>> = CompleteInventoryUC(repository)

fun provideDeleteItem(repository: IDeleteItemRepository): BaseUseCase<DetailsParams, Flow<BaseResult>> = DeleteItemUC(repository)

/**
 * Edits report back only a BaseResult, not the edited scaling.
 */
fun provideEditScaling(repository: IEditScalingRepository): BaseUseCase<EditScalingParams, Flow<BaseResult>> = EditScalingsUC(repository)

fun provideChangePassword(repository: IChangePassRepository): BaseUseCase<ChangePassParams, Flow<BaseResult>> = ChangePassUC(repository)

fun provideEdit(repository: IEditRepository): BaseUseCase<EditParams, Flow<BaseResult>> = EditUC(repository)

/**
 * Declared return type is the concrete UploadUserPhotoUseCase rather than BaseUseCase, so a
 * binding built from this function is keyed on that class instead of sharing the BaseUseCase key.
 */
fun provideUploadUserPhotoUseCase(repository: IUploadUserPhotoRepository): UploadUserPhotoUseCase = UploadUserPhotoUseCase(repository)

/**
 * Takes a bare String and emits the User model directly rather than a result wrapper.
 */
fun provideGetUser(repository: IGetUserRepository): BaseUseCase<String, Flow<User>> = GetUserUC(repository)

/**
 * PDF and Excel export share ExportParams and ExportFileResult, so swapping the repository is the
 * only difference between the two providers.
 */
fun provideExportPdfUseCase(repository: IExportPdfRepository): BaseUseCase<ExportParams, Flow<ExportFileResult>> = ExportPdfUseCase(repository)

fun provideExportExcelUseCase(repository: IExportExcelRepository): BaseUseCase<ExportParams, Flow<ExportFileResult>> = ExportExcelUseCase(repository)

fun provideChangeLogUseCase(repository: IChangeLogRepository): BaseUseCase<ChangeLogParams, Flow<List<ChangelogResultItem>>> = ChangeLogUseCase(repository)

/**
 * A Flow of Unit carries no payload, so consumers can learn only of completion or failure, not of
 * the created good type.
 */
fun provideCreateGoodTypeUseCase(repository: ICreateGoodTypeRepository): BaseUseCase<CreateGoodTypeParams, Flow<Unit>> = CreateGoodTypeUseCase(repository)

/**
 * Same Unit-only output as creation; note the concrete class is GoodTypeEditUseCase.
 */
fun provideEditGoodTypeUseCase(repository: IEditGoodTypeRepository): BaseUseCase<EditGoodTypeParams, Flow<Unit>> = GoodTypeEditUseCase(repository)

/**
 * Takes the same GoodParams as creation, but emits EditGoodResult instead of CreateGoodResult.
 */
fun provideEditGoodUseCase(repository: IEditGoodRepository): BaseUseCase<GoodParams, Flow<EditGoodResult>> = EditGoodUseCase(repository)

/**
 * Like the user photo provider, this returns the concrete class rather than the BaseUseCase
 * interface.
 */
fun provideUploadGoodPhotoUseCase(repository: IUploadGoodPhotoRepository): UploadGoodPhotoUseCase = UploadGoodPhotoUseCase(repository)

fun provideSearchInventoryUseCase(repository: ISearchInventoryRepository): BaseUseCase<SearchInventoryDetailsParams, Flow<List<InventoryDetails>>> = SearchInventoryDetailsUseCase(repository)

fun provideSearchGoodUseCase(repository: ISearchGoodsRepository): BaseUseCase<SearchGoodsParams, Flow<List<Good>>> = SearchGoodsUC(repository)

/**
 * The output is a plain GoodType, not a Flow, so a caller receives one value instead of a stream
 * to collect.
 */
fun provideGoodByIdUseCase(repository: IGoodTypeByIdRepository): BaseUseCase<GoodTypeByIdParams, GoodType> = GoodTypeByIdUC(repository)

fun provideGetUserSettingsUseCase(repository: IGetUserSettingsRepository): BaseUseCase<String, Flow<UserSettingsResult>> = GetUserSettingsUC(repository)

/**
 * Two inputs travel as one Pair because BaseUseCase takes a single params type; callers build it
 * as Pair(someString, params).
 */
fun provideUpdateUserSettingUseCase(repository: IUpdateUserSettingRepository): BaseUseCase<Pair<String, UpdateUserSettingParams>, Flow<BaseResult>> = UpdateUserSettingUC(repository)

/**
 * Emits a Boolean, so the caller gets a yes or no answer rather than the matching scaling.
 */
fun provideCheckSimilarScalingUseCase(repository: ISimilarScalingRepository): BaseUseCase<CheckSimilarScalingParams, Flow<Boolean>> = CheckSimilarScalingExistsUC(repository)

fun provideGetAdsByPlacementUseCase(repository: IGetAdsForPlacementRepository): BaseUseCase<GetAdsBody, Flow<List<Ad>>> = GetAdsByPlacementUC(repository)

/**
 * Takes a bare String and emits a Boolean, like the similar scaling check.
 */
fun provideHasUnseenAdsUseCase(repository: IHasUnseenAdsRepository): BaseUseCase<String, Flow<Boolean>> = HasUnseenAdsUC(repository)

/**
 * Marking ads seen returns only a BaseResult, so a caller wanting a fresh unseen flag has to query
 * "has_unseen_ads" again.
 */
fun provideMakeAdsSeenUseCase(repository: IMakeAdsSeenRepository): BaseUseCase<MakeAdsSeenBody, Flow<BaseResult>> = MakeAdsSeenUC(repository)
