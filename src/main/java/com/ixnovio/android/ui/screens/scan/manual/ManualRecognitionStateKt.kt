/*
 * Derives a WatchIdentity by passing a state's four entered fields to WatchIdentity.identifyWatch.
 */
@file:JvmName("ManualRecognitionStateKt")

package com.ixnovio.android.ui.screens.scan.manual

import com.ixnovio.android.model.WatchIdentity

fun toWatchIdentity(state: ManualRecognitionState): WatchIdentity =
    WatchIdentity.identifyWatch(state.serialNumber, state.modelNumber, state.caseNumber, state.caliberNumber)
