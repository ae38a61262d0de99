/*
 * Copies a CDN link DTO's language and link into a LocalizedAsset; WatchModelMapper uses this for
 * instruction PDFs, guides and videos.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.PimCdnLink
import com.ixnovio.android.model.LocalizedAsset

object PimCdnMapper {
    fun transform(pimCdnLink: PimCdnLink): LocalizedAsset {
        return LocalizedAsset(
            language = pimCdnLink.language,
            uri = pimCdnLink.cdnLink,
        )
    }
}
