// Stand-in for Fotoapparat's size transformers (not served here).
package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

fun originalResolution(): (Resolution) -> Resolution = { it }
