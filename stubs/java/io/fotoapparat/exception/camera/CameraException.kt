// Stand-in for Fotoapparat's camera error (not served here).
package io.fotoapparat.exception.camera

open class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
