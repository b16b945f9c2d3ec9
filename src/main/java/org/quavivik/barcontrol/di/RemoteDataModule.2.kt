package org.quavivik.barcontrol.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.quavivik.domain.repository.IAddScalingRepository
import org.quavivik.domain.repository.IChangeLogRepository
import org.quavivik.domain.repository.IChangePassRepository
import org.quavivik.domain.repository.ICompleteInventoryRepository
import org.quavivik.domain.repository.ICreateGoodTypeRepository
import org.quavivik.domain.repository.ICreateInventoryRepository
import org.quavivik.domain.repository.IDeleteItemRepository
import org.quavivik.domain.repository.IEditGoodTypeRepository
import org.quavivik.domain.repository.IEditRepository
import org.quavivik.domain.repository.IEditScalingRepository
import org.quavivik.domain.repository.IExportExcelRepository
import org.quavivik.domain.repository.IExportPdfRepository
import org.quavivik.domain.repository.IForgotPasswordRepository
import org.quavivik.domain.repository.IGetBottleRepository
import org.quavivik.domain.repository.IGetUserRepository
import org.quavivik.domain.repository.ILoginRepository
import org.quavivik.remote.repository.AddScalingRepository
import org.quavivik.remote.repository.ChangeLogRepository
import org.quavivik.remote.repository.ChangePassRepository
import org.quavivik.remote.repository.CompleteInventoryRepository
import org.quavivik.remote.repository.CreateGoodTypeRepository
import org.quavivik.remote.repository.CreateInventoryRepository
import org.quavivik.remote.repository.DeleteItemRepository
import org.quavivik.remote.repository.EditRepository
import org.quavivik.remote.repository.EditScalingRepository
import org.quavivik.remote.repository.ExportExcelRepository
import org.quavivik.remote.repository.ExportPdfRepository
import org.quavivik.remote.repository.ForgotPassRepository
import org.quavivik.remote.repository.GetBottleRepository
import org.quavivik.remote.repository.GetUserRepository
import org.quavivik.remote.repository.GoodTypeEditRepository
import org.quavivik.remote.repository.LoginRepository

/**
 * Koin module binding the repository interfaces to their implementations backed by the remote API service.
 */
val remoteDataModule: Module = module {
    // Each binding is a lazily created singleton registered only under its interface type, so
    // consumers must inject the interface; asking for the concrete class finds no definition.
    // get() resolves the constructor argument by type, so the module providing it must be loaded
    // alongside this one or the first lookup fails at runtime.
    single<ILoginRepository> { LoginRepository(get()) }
    single<IForgotPasswordRepository> { ForgotPassRepository(get()) }
    single<ICreateInventoryRepository> { CreateInventoryRepository(get()) }
    single<IAddScalingRepository> { AddScalingRepository(get()) }
    single<IGetBottleRepository> { GetBottleRepository(get()) }
    single<ICompleteInventoryRepository> { CompleteInventoryRepository(get()) }
    single<IDeleteItemRepository> { DeleteItemRepository(get()) }
    single<IEditScalingRepository> { EditScalingRepository(get()) }
    single<IChangePassRepository> { ChangePassRepository(get()) }
    single<IEditRepository> { EditRepository(get()) }
    single<IGetUserRepository> { GetUserRepository(get()) }
    single<IExportPdfRepository> { ExportPdfRepository(get()) }
    single<IExportExcelRepository> { ExportExcelRepository(get()) }
    single<IChangeLogRepository> { ChangeLogRepository(get()) }
    single<ICreateGoodTypeRepository> { CreateGoodTypeRepository(get()) }
    // This class is registered under IEditGoodTypeRepository, which is a separate key from the
    // IEditRepository binding above, so injecting one never yields the other.
    single<IEditGoodTypeRepository> { GoodTypeEditRepository(get()) }
}
