// Stand-in for Fotoapparat's lens positions (not served here).
package io.fotoapparat.characteristic

enum class LensPosition { Back }
