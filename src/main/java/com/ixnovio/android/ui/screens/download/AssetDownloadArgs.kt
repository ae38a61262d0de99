/*
 * Carries the watch list to the download dialog inside a fragment argument Bundle, written by
 * toBundle and read back by fromBundle.
 */
package com.ixnovio.android.ui.screens.download

import android.os.Bundle
import com.ixnovio.android.model.Watch

data class AssetDownloadArgs(
        val watches: List<Watch>
) {
    companion object {
        fun fromBundle(args: Bundle): AssetDownloadArgs {
            // Throws if the key is missing.
            return AssetDownloadArgs(args.getParcelableArrayList("watchList")!!)
        }
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelableArrayList("watchList", ArrayList(watches))
        }
    }


}
