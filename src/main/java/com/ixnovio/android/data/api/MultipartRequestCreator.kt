/*
 * Builds OkHttp multipart pieces: a form-data file part labelled as JPEG and named after the file,
 * and plain-text bodies for text fields.
 */
package com.ixnovio.android.data.api

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object MultipartRequestCreator {

    fun imageBodyPart(name: String, imageFile: File): MultipartBody.Part {
        // The file is read when the request is written, not here, so it must still exist when the
        // call runs.
        val requestFile =
            RequestBody.create(
                MediaType.parse("image/jpeg"),
                imageFile
            )

        return MultipartBody.Part.createFormData(name, imageFile.name, requestFile)
    }

    fun textRequestBody(content: String): RequestBody {
        return RequestBody.create(
            MediaType.parse("text/plain"),
            content
        )
    }
}
