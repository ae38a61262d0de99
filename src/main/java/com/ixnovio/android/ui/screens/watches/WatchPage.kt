/*
 * Holds one watch card's display data: the watch, its family name, model number, three
 * button-enabled flags and a mutable flip flag, with hand-written equality and string form.
 */
package com.ixnovio.android.ui.screens.watches

import com.ixnovio.android.model.Watch

class WatchPage(
    val watch: Watch,
    val familyName: String,
    val modelNumber: String,
    private val settingsInstructionButtonEnabled: Boolean = false,
    private val videoTutorialButtonEnabled: Boolean = false,
    private val rechargingGuideButtonEnabled: Boolean = false,
    var cardFlipped: Boolean = false
) {
    /**
     * Hashes only the watch's serial number, so pages that differ in names, flags or flip state
     * can still share a hash.
     */
    override fun hashCode(): Int {
        return watch.serialNumber.hashCode()
    }

    /**
     * Pages are equal only when the watch, both names, all three button flags and the current flip
     * state all match, so flipping a card changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WatchPage) return false
        if (watch != other.watch) return false
        if (familyName != other.familyName) return false
        if (modelNumber != other.modelNumber) return false
        if (settingsInstructionButtonEnabled != other.settingsInstructionButtonEnabled) return false
        if (videoTutorialButtonEnabled != other.videoTutorialButtonEnabled) return false
        if (rechargingGuideButtonEnabled != other.rechargingGuideButtonEnabled) return false
        return cardFlipped == other.cardFlipped
    }

    override fun toString(): String {
        return "WatchPage(watch=$watch, " +
            "familyName=$familyName, " +
            "modelNumber=$modelNumber, " +
            "settingsInstructionButtonEnabled=$settingsInstructionButtonEnabled, " +
            "videoTutorialButtonEnabled=$videoTutorialButtonEnabled, " +
            "rechargingGuideButtonEnabled=$rechargingGuideButtonEnabled, " +
            "cardFlipped=$cardFlipped" +
        ")"
    }
}
