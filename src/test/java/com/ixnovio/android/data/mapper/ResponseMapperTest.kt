/*
 * Parses server JSON with the app's Moshi and maps it to models. UserDataMapper turns a user pull
 * into watches with dates, receipts and model assets, and fails the whole pull when a watch has no
 * serial. OcrResponseMapper turns a recognition result into a serial and a list of distinct
 * models. The first test pins the default time zone, and restoreZone puts it back after each test.
 */
package com.ixnovio.android.data.mapper

import com.ixnovio.android.data.dto.OcrResponseDto
import com.ixnovio.android.data.dto.UserDataDto
import com.ixnovio.android.di.modules.SerializationModule
import com.ixnovio.android.model.LocalizedAsset
import com.ixnovio.android.model.Receipt
import com.ixnovio.android.model.RecognizedWatchModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import java.util.TimeZone

class ResponseMapperTest {
  private val moshi = SerializationModule().provideMoshi()
  private val defaultZone = TimeZone.getDefault()

  @After
  fun restoreZone() = TimeZone.setDefault(defaultZone)

  @Test
  fun userDataBecomesWatches() {
    // Pinning UTC fixes the calendar day of the epoch-millisecond dates. 1700000000000 is
    // 2023-11-14T22:13:20Z, and 1700100000000 is 2023-11-16T02:00:00Z, which a zone five hours
    // behind UTC would put on the 15th.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    // The same model fields go into both watches, so the only differences between them are the
    // serial and the warranty.
    val model = """"modelNumber": "AB1234-56E", "caliber": "E168", "caseNumber": "S123", "frontImageUrl": "https://host/img",
        "familyNames": [{"language": "en", "value": "Family"}], "instructionPdfs": [{"language": "en", "cdnLink": "https://host/s.pdf"}]"""
    val json = """{"watches": [
        {"watch": {$model, "serial": "123456789"}, "warranty": {"serial": "123456789", "retailer": "Shop",
          "purchaseDate": "1700000000000", "registrationDate": "1700100000000",
          "receiptImageLinks": ["https://host/r1.jpg", "https://host/r2.jpg"], "country": "US"}},
        {"watch": {$model, "serial": "GEN1"}, "warranty": null}]}"""
    val mapper = UserDataMapper(UserSyncMapper(WatchModelMapper()))

    // transform yields the watches in JSON order, and destructuring takes the first two: the one
    // with a warranty, then the one whose warranty is null.
    val (registered, plain) = mapper.transform(moshi.adapter(UserDataDto::class.java).fromJson(json)!!)

    assertEquals("123456789", registered.serialNumber)
    assertEquals(LocalDate.of(2023, 11, 14), registered.purchaseDate)
    assertEquals(LocalDate.of(2023, 11, 16), registered.registrationDate)
    // Receipts are numbered from 1 in the order of receiptImageLinks, and have no local file.
    assertEquals(listOf(Receipt(1, null, "https://host/r1.jpg"), Receipt(2, null, "https://host/r2.jpg")), registered.purchaseReceipts)
    assertTrue(registered.synced)
    assertEquals("https://host/img", registered.watchModel.frontImageUri)
    assertEquals(mapOf("en" to "Family"), registered.watchModel.familyNames)
    // The instructionPdfs list of the JSON ends up in settingsInstructions.
    assertEquals(listOf(LocalizedAsset("en", "https://host/s.pdf")), registered.watchModel.settingsInstructions)
    // With a null warranty the watch has no registration date and no receipts.
    assertNull(plain.registrationDate)
    assertEquals(emptyList<Receipt>(), plain.purchaseReceipts)
    // A watch without a serial drops the whole pull.
    val noSerial = moshi.adapter(UserDataDto::class.java).fromJson("""{"watches": [{"watch": {$model}}]}""")!!
    // runCatching captures what transform throws, so only the exception's message is compared.
    assertEquals("Serial number not returned", runCatching { mapper.transform(noSerial) }.exceptionOrNull()?.message)
  }

  @Test
  fun ocrResponses_missingSerialIsNone_emptyStaysEmpty_duplicateModelsCollapse() {
    val adapter = moshi.adapter(OcrResponseDto::class.java)
    // The first two entries share model number, caliber and case number; only the first has a
    // familyName and a frontImageUrl.
    val models = """[{"modelNumber": "AB1", "caliber": "E168", "caseNumber": "S1", "similarity": "0.9", "familyName": "Family", "frontImageUrl": "https://host/img"},
        {"modelNumber": "AB1", "caliber": "E168", "caseNumber": "S1", "similarity": "0.8"},
        {"modelNumber": "AB2", "caliber": "E168", "caseNumber": "S2", "similarity": "0.7"}]"""
    val mapper = OcrResponseMapper(OcrWatchModelMapper)

    // There is no serialNumber field, so the mapper reports "None".
    val none = mapper.transform(adapter.fromJson("""{"watchModels": $models}""")!!)
    assertEquals("None", none.serialNumber)
    // The duplicate AB1 collapses to the first occurrence, which keeps its family name and image.
    // AB2, which has no familyName, gets "-".
    assertEquals(listOf(RecognizedWatchModel("AB1", "E168", "S1", "Family", null, "https://host/img"),
        RecognizedWatchModel("AB2", "E168", "S2", "-")), none.watchModels)
    // An explicit empty serial stays empty and is not replaced by "None".
    assertEquals("", mapper.transform(adapter.fromJson("""{"serialNumber": "", "watchModels": []}""")!!).serialNumber)
    // The second argument takes the place of the missing serial.
    assertEquals("GEN123", mapper.transform(adapter.fromJson("""{"watchModels": $models}""")!!, "GEN123").serialNumber)
  }
}
