/*
 * Callback for the byte counts read so far from a response body.
 */
package com.ixnovio.android.data.assets

interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
