/*
 * Describes one progress event in a multi-file download: how far the file at index current out of
 * total has got, and whether it is finished.
 */
package com.ixnovio.android.data.assets

import java.io.File

data class MultiDownloadProgress(
    val fileProgress: Float,
    val file: File,
    val displayName: String,
    val current: Int,
    val total: Int,
    val currentCompleted: Boolean
) {
    companion object {
        fun inProgress(dataProgress: Float, file: File, displayName: String, current: Int, total: Int) : MultiDownloadProgress {
            return MultiDownloadProgress(
                fileProgress = dataProgress,
                file = file,
                displayName = displayName,
                current = current,
                total = total,
                currentCompleted = false
            )
        }

        /**
         * Completed events always carry a progress of 1.
         */
        fun fileCompleted(file: File, displayName: String, current: Int, total: Int) : MultiDownloadProgress {
            return MultiDownloadProgress(
                fileProgress = 1f,
                file = file,
                displayName = displayName,
                current = current,
                total = total,
                currentCompleted = true
            )
        }
    }

    /**
     * current is a zero-based index, so with total 3 only the completed event for current 2
     * returns true.
     */
    fun allCompleted() : Boolean {
        return this.currentCompleted && this.current == this.total - 1
    }
}
