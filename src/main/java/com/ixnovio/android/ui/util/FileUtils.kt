package com.ixnovio.android.ui.util

import android.content.Context

import java.io.File
import java.util.UUID

object FileUtils {
    /**
     * Only the cache directory is created here, not the file itself. Without external storage the
     * internal cache is used.
     */
    fun getTempFile(context: Context): File {
        val file = File(context.externalCacheDir ?: context.cacheDir, UUID.randomUUID().toString())
        file.parentFile.mkdirs()
        return file
    }
}
