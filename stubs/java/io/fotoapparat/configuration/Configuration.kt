// Stand-in for Fotoapparat's camera settings (not served here): selectors pick a value from what the camera offers.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.selector.off

data class CameraConfiguration(
    val flashMode: Iterable<Flash>.() -> Flash? = off(),
    val pictureResolution: (Iterable<Resolution>.() -> Resolution?)? = null,
    val previewResolution: (Iterable<Resolution>.() -> Resolution?)? = null
)

data class UpdateConfiguration(val flashMode: (Iterable<Flash>.() -> Flash?)? = null)
