/*
 * Provides the app's storage objects as singletons. It supplies two asset managers, both rooted at
 * the same "assets" directory under the app's files directory, plus the OCR watch mapper and the
 * DAO interfaces bound to their implementations. The watch asset manager receives the single
 * receipt asset manager instance as a dependency.
 */
package com.ixnovio.android.di.modules

import android.content.Context
import com.ixnovio.android.data.assets.Downloader
import com.ixnovio.android.data.assets.ReceiptAssetManager
import com.ixnovio.android.data.assets.WatchAssetManager
import com.ixnovio.android.data.dao.UserDao
import com.ixnovio.android.data.dao.UserDaoImpl
import com.ixnovio.android.data.dao.WatchDao
import com.ixnovio.android.data.dao.WatchDaoImpl
import com.ixnovio.android.data.mapper.OcrWatchModelMapper
import com.ixnovio.android.model.Constants
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton

@Module
class PersistenceModule {

    /**
     * The receipt manager is the singleton built below, and the fallback language comes from
     * Constants ("en").
     */
    @Provides
    @Singleton
    internal fun provideWatchAssetManager(
        context: Context,
        receiptAssetManager: ReceiptAssetManager,
        downloader: Downloader,
        rxPrefs: RxSharedPreferences
    ): WatchAssetManager =
        WatchAssetManager(
            receiptManager = receiptAssetManager,
            downloader = downloader,
            rxPrefs = rxPrefs,
            assetsRoot = File(context.filesDir, "assets"),
            fallbackLanguage = Constants.FALLBACK_ASSET_LANGUAGE
        )

    @Provides
    @Singleton
    internal fun provideReceiptAssetManager(context: Context): ReceiptAssetManager =
        ReceiptAssetManager(File(context.filesDir, "assets"))

    /**
     * Returns the OcrWatchModelMapper object itself instead of constructing a new instance.
     */
    @Provides
    @Singleton
    internal fun provideOcrWatchModelMapper() =
        OcrWatchModelMapper

    /**
     * Binds each implementation to its interface type; Dagger must be able to supply UserDaoImpl
     * here and WatchDaoImpl below.
     */
    @Provides
    @Singleton
    internal fun provideUserDao(impl: UserDaoImpl): UserDao = impl

    @Provides
    @Singleton
    internal fun provideWatchDao(impl: WatchDaoImpl): WatchDao = impl

    companion object
}
