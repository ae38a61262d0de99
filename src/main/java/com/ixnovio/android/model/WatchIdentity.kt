/*
 * Resolves a watch into one of three identities from its serial, model, case and caliber numbers.
 * identifyWatch returns a model-number identity or a case-and-caliber identity once the serial
 * number passes validation, and the Unidentified singleton otherwise.
 */
package com.ixnovio.android.model

typealias ModelNumber = String
typealias CaseNumber = String
typealias CaliberNumber = String

sealed class WatchIdentity(val serialNumber: SerialNumber) {
    class ByModelNumber(
        serialNumber: SerialNumber,
        val modelNumber: ModelNumber
    ) : WatchIdentity(serialNumber)

    class ByCaseAndCaliberNumbers(
        serialNumber: SerialNumber,
        val caseNumber: CaseNumber,
        val caliberNumber: CaliberNumber
    ) : WatchIdentity(serialNumber)

    object Unidentified : WatchIdentity("")

    companion object {
        fun identifyWatch(
            serialNumber: SerialNumber,
            modelNumber: ModelNumber,
            caseNumber: CaseNumber,
            caliberNumber: CaliberNumber
        ): WatchIdentity =
            when {
                // Checked first, so a model number wins when both kinds of numbers are present.
                serialNumber.isValidSerialNumber() && modelNumber.isNotEmpty() ->
                    ByModelNumber(serialNumber, modelNumber)
                serialNumber.isValidSerialNumber() && caseNumber.isNotEmpty() && caliberNumber.isNotEmpty() ->
                    ByCaseAndCaliberNumbers(serialNumber, caseNumber, caliberNumber)
                else -> Unidentified
            }
    }
}
