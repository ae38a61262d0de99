/*
 * Turns a Watch into a WatchPage, naming it by the model's display name for the default locale's
 * language, with every flag left at its default.
 */
package com.ixnovio.android.ui.screens.watches

import com.ixnovio.android.model.Watch

import java.util.Locale

class WatchPageMapper {

    fun transform(watch: Watch): WatchPage {
        val watchModel = watch.watchModel
        val languageCode = Locale.getDefault().language
        return WatchPage(
            watch,
            watchModel.displayName(languageCode),
            watch.watchModel.modelNumber
        )
    }
}
