/*
 * Holds a watch model's identifiers, localized attribute maps and asset lists, and moves it across
 * Android Parcels. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must always change together. String maps go
 * through the private helpers below, which write a count and then key/value pairs. Asset lists are
 * written as a count followed by each LocalizedAsset's own parcel form.
 */
package com.ixnovio.android.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class WatchModel(
    val modelNumber: String,
    val caliber: String,
    val caseNumber: String,
    val productType: String?,
    val frontImageUri: String?,
    val familyNames: Map<String, String>,
    val crystalMaterials: Map<String, String>,
    val gemTypes: Map<String, String>,
    val caseMaterials: Map<String, String>,
    val waterResistances: Map<String, String>,
    val marketingCollections: Map<String, String>,
    val settingsInstructions: List<LocalizedAsset>,
    val tutorialVideos: List<LocalizedAsset>,
    val rechargingGuides: List<LocalizedAsset>
) : Parcelable {
    /**
     * Passes the familyNames and marketingCollections maps, plus the requested language, to
     * selectText and returns its result unchanged.
     */
    fun displayName(language: String): String = selectText(familyNames, marketingCollections, language)

    override fun describeContents(): Int = 0

    /**
     * A Parcel carries no field tags, so adding, removing or reordering a write here without the
     * matching read in createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelNumber)
        parcel.writeString(caliber)
        parcel.writeString(caseNumber)
        parcel.writeString(productType)
        parcel.writeString(frontImageUri)
        writeStringMap(parcel, familyNames)
        writeStringMap(parcel, crystalMaterials)
        writeStringMap(parcel, gemTypes)
        writeStringMap(parcel, caseMaterials)
        writeStringMap(parcel, waterResistances)
        writeStringMap(parcel, marketingCollections)
        // The size prefix tells the reader how many LocalizedAsset records to consume, for example
        // 2 followed by two asset records.
        parcel.writeInt(settingsInstructions.size)
        settingsInstructions.forEach { asset -> asset.writeToParcel(parcel, flags) }
        parcel.writeInt(tutorialVideos.size)
        tutorialVideos.forEach { asset -> asset.writeToParcel(parcel, flags) }
        parcel.writeInt(rechargingGuides.size)
        rechargingGuides.forEach { asset -> asset.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<WatchModel> {
        /**
         * The first three strings are asserted non-null with !!, so a parcel holding null in any
         * of them throws a NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): WatchModel =
            WatchModel(
                modelNumber = parcel.readString()!!,
                caliber = parcel.readString()!!,
                caseNumber = parcel.readString()!!,
                productType = parcel.readString(),
                frontImageUri = parcel.readString(),
                familyNames = readStringMap(parcel),
                crystalMaterials = readStringMap(parcel),
                gemTypes = readStringMap(parcel),
                caseMaterials = readStringMap(parcel),
                waterResistances = readStringMap(parcel),
                marketingCollections = readStringMap(parcel),
                settingsInstructions = List(parcel.readInt()) { LocalizedAsset.CREATOR.createFromParcel(parcel) },
                tutorialVideos = List(parcel.readInt()) { LocalizedAsset.CREATOR.createFromParcel(parcel) },
                rechargingGuides = List(parcel.readInt()) { LocalizedAsset.CREATOR.createFromParcel(parcel) }
            )

        override fun newArray(size: Int): Array<WatchModel?> = arrayOfNulls(size)
    }
}

/**
 * The map is written as its size, then key and value alternating, so {"en"="A", "fr"="B"} becomes
 * 2, "en", "A", "fr", "B".
 */
private fun writeStringMap(parcel: Parcel, map: Map<String, String>) {
    parcel.writeInt(map.size)
    for ((key, value) in map) {
        parcel.writeString(key)
        parcel.writeString(value)
    }
}

private fun readStringMap(parcel: Parcel): Map<String, String> {
    val size = parcel.readInt()
    // The map's capacity is set from the count. LinkedHashMap keeps entries in read order, which
    // mirrors the writer's iteration order, and a repeated key keeps the last value read.
    val map = LinkedHashMap<String?, String?>(size)
    repeat(size) {
        map[parcel.readString()] = parcel.readString()
    }
    // Entries are taken as read, without null checks.
    @Suppress("UNCHECKED_CAST")
    return map as Map<String, String>
}
