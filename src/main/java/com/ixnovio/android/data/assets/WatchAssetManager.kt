/*
 * Decides which instruction and recharging-guide PDFs of watch models must be fetched, builds
 * download requests for them, and deletes a watch's local assets including receipts. Files live
 * under assetsRoot/watchModels/<modelNumber>/. The system language is preferred, with a fallback.
 * The stored language preference records which language the local files were fetched in. While it
 * differs from the system language, getWatchModelsWithMissingAssets treats every model as missing.
 * downloadWatchAssets updates it only on completion.
 */
package com.ixnovio.android.data.assets

import com.ixnovio.android.model.LocalizedAsset
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.WatchModel
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Flowable
import java.io.File
import java.io.IOException
import java.util.Locale
import timber.log.Timber

class WatchAssetManager(
    private val receiptManager: ReceiptAssetManager,
    private val downloader: Downloader,
    rxPrefs: RxSharedPreferences,
    private val assetsRoot: File,
    private val fallbackLanguage: String
) {

    var alreadyAskedToReDownload = false

    /**
     * Defaults to the system language at construction, so with nothing stored, languageHasChanged
     * stays false until the locale changes.
     */
    private val assetLanguagePreference: Preference<String> =
        rxPrefs.getString("assetLanguage", getSystemLanguage())

    fun getSettingsInstructionsFile(watchModelNumber: String): File {
        return File(getWatchModelFolder(watchModelNumber), "SettingsInstructions-$watchModelNumber.pdf")
    }

    /**
     * Only the fallback language is matched here, unlike the PDFs. Returns null when no video has
     * that language.
     */
    fun getTutorialVideo(watchModel: WatchModel): String? {
        return watchModel.tutorialVideos
            .filter { it.language == fallbackLanguage }
            .getOrNull(0)
            ?.uri
    }

    fun getRechargingGuideFile(watchModelNumber: String): File {
        return File(getWatchModelFolder(watchModelNumber), "RechargingGuide-$watchModelNumber.pdf")
    }

    fun areAllAssetsAvailable(watchModel: WatchModel): Boolean {
        return getWatchModelsWithMissingAssets(listOf(watchModel)).isEmpty()
    }

    fun getWatchModelsWithMissingAssets(watchModels: List<WatchModel>): List<WatchModel> {
        // A language change marks all models as missing so they are fetched again in the new
        // language.
        if (languageHasChanged()) {
            return watchModels
        }

        return watchModels.filter { watchModel ->
            val settingsInstructions = getSettingsInstructionsFile(watchModel.modelNumber)
            val rechargingGuide = getRechargingGuideFile(watchModel.modelNumber)

            // A model counts as missing only when it offers an asset of that kind and the file is
            // absent. A model with both lists empty is never returned.
            return@filter (watchModel.settingsInstructions.isNotEmpty() && !settingsInstructions.exists()) ||
                (watchModel.rechargingGuides.isNotEmpty() && !rechargingGuide.exists())
        }
    }

    fun deleteWatchAssets(watch: Watch) {
        val watchModelNumber = watch.watchModel.modelNumber
        try {
            getSettingsInstructionsFile(watchModelNumber).delete()
            getRechargingGuideFile(watchModelNumber).delete()
            receiptManager.deleteLocalImages(watch).blockingAwait()
        } finally {
            try {
                // Runs after the files are removed because File.delete removes a directory only
                // when it is empty. Being in finally, it is tried even when receipt deletion
                // throws.
                getWatchModelFolder(watchModelNumber).delete()
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
    }

    fun downloadWatchAssets(
        watchModels: List<WatchModel>,
        overwrite: Boolean
    ): Flowable<MultiDownloadProgress> =
        Flowable.just(watchModels)
            .map { collectWatchAssetsRequests(it, overwrite) }
            .doOnNext { Timber.d(it.toString()) }
            .flatMap { downloader.download(it, overwrite) }
            .doOnComplete { assetLanguagePreference.set(getSystemLanguage()) }

    private fun collectWatchAssetsRequests(
        watchModels: List<WatchModel>,
        overwrite: Boolean
    ): List<DownloadRequest> {
        return watchModels.flatMap { watchModel ->
            listOf(
                selectLocalizedAsset(watchModel.settingsInstructions) to getSettingsInstructionsFile(watchModel.modelNumber),
                selectLocalizedAsset(watchModel.rechargingGuides) to getRechargingGuideFile(watchModel.modelNumber)
            )
        }
            .filter { (localizedAsset, _) -> localizedAsset != null }
            .filter { (_, file) -> overwrite || !file.exists() }
            .let { assets ->
                assets.mapIndexed { index, (localizedAsset, file) ->
                    DownloadRequest(localizedAsset!!.uri, file, localizedAsset.language, index, assets.size)
                }
            }
    }

    private fun getWatchModelFolder(watchModelNumber: String): File {
        return File(File(assetsRoot, "watchModels"), watchModelNumber)
    }

    private fun selectLocalizedAsset(assets: List<LocalizedAsset>): LocalizedAsset? {
        // Null when neither the system nor the fallback language is offered, and such assets are
        // dropped from the requests.
        return assets.firstOrNull { it.language == getSystemLanguage() }
            ?: assets.firstOrNull { it.language == fallbackLanguage }
    }

    private fun getSystemLanguage(): String {
        return Locale.getDefault().language
    }

    fun languageHasChanged(): Boolean {
        val systemLanguage = getSystemLanguage()
        return assetLanguagePreference.get() != systemLanguage
    }

    companion object {}
}
