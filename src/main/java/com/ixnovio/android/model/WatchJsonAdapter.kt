/*
 * Converts Watch objects to and from JSON with Moshi, handing each property to a per-type adapter
 * built once in the constructor. fromJson accepts keys in any order and records in a bitmask which
 * defaulted properties appeared. It then calls the primary constructor if all of them appeared, or
 * else a cached, reflectively found defaults constructor so absent properties take their declared
 * defaults. toJson writes all seven properties in a fixed order.
 */
package com.ixnovio.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate
import java.lang.reflect.Constructor

class WatchJsonAdapter(moshi: Moshi) : JsonAdapter<Watch>() {
    /**
     * selectName returns the index of a name in this list, and the branches in fromJson match on
     * that index, so reordering these strings means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "serialNumber", "watchModel", "registrationDate", "purchaseDate",
        "purchaseReceipts", "synced", "country")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "serialNumber")

    private val watchModelAdapter: JsonAdapter<WatchModel> =
        moshi.adapter(WatchModel::class.java, emptySet(), "watchModel")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter(LocalDate::class.java, emptySet(), "registrationDate")

    private val listOfReceiptAdapter: JsonAdapter<List<Receipt>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Receipt::class.java), emptySet(),
        "purchaseReceipts")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "synced")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "country")

    /**
     * Holds the defaults constructor after the first lookup; volatile makes one thread's write
     * visible to others, though concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Watch>? = null

    /**
     * Capacity 27 is the length of the built text, GeneratedJsonAdapter(Watch).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Watch").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Watch {
        var serialNumber: String? = null
        var watchModel: WatchModel? = null
        var registrationDate: LocalDate? = null
        var purchaseDate: LocalDate? = null
        var purchaseReceipts: List<Receipt>? = null
        // False only fills the primitive constructor slot; if synced is absent its mask bit stays
        // set and the declared default is used instead.
        var synced: Boolean? = false
        // All bits start set, and each defaulted property clears its own bit when read: bit 2
        // registrationDate, bit 3 purchaseDate, bit 4 purchaseReceipts, bit 5 synced, bit 6
        // country; bits 0 and 1 are never cleared.
        var maskBits = -1
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value alike, so parsing continues with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serialNumber = stringAdapter.fromJson(reader)
                    if (serialNumber == null) {
                        throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
                    }
                }
                1 -> {
                    watchModel = watchModelAdapter.fromJson(reader)
                    if (watchModel == null) {
                        throw Util.unexpectedNull("watchModel", "watchModel", reader)
                    }
                }
                2 -> {
                    // An explicit JSON null is accepted and still clears the bit, so a null in the
                    // input overrides the default.
                    registrationDate = nullableLocalDateAdapter.fromJson(reader)
                    maskBits = maskBits and 0xfffffffb.toInt()
                }
                3 -> {
                    purchaseDate = nullableLocalDateAdapter.fromJson(reader)
                    maskBits = maskBits and 0xfffffff7.toInt()
                }
                4 -> {
                    purchaseReceipts = listOfReceiptAdapter.fromJson(reader)
                    if (purchaseReceipts == null) {
                        throw Util.unexpectedNull("purchaseReceipts",
                            "purchaseReceipts", reader)
                    }
                    maskBits = maskBits and 0xffffffef.toInt()
                }
                5 -> {
                    synced = booleanAdapter.fromJson(reader)
                    if (synced == null) {
                        throw Util.unexpectedNull("synced", "synced", reader)
                    }
                    maskBits = maskBits and 0xffffffdf.toInt()
                }
                6 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    maskBits = maskBits and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 2 through 6 turns -1 into 0xffffff83. For example, input without country
        // leaves bit 6 set, giving 0xffffffc3, which fails this test and takes the reflective
        // path.
        if (maskBits == 0xffffff83.toInt()) {
            // All parameters with defaults are set, let's just use a the constructor directly
            return Watch(
                serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber",
                    "serialNumber", reader),
                watchModel = watchModel ?: throw Util.missingProperty("watchModel", "watchModel",
                    reader),
                registrationDate = registrationDate,
                purchaseDate = purchaseDate,
                purchaseReceipts = purchaseReceipts as List<Receipt>,
                synced = synced as Boolean,
                country = country)
        }

        // Reflectively invoke the synthetic defaults constructor
        var localConstructor: Constructor<Watch>? = constructorRef
        if (localConstructor == null) {
            // The parameters are the seven properties in declaration order, then the int mask and
            // the marker that the defaults constructor takes.
            localConstructor = Watch::class.java.getDeclaredConstructor(String::class.java,
                WatchModel::class.java, LocalDate::class.java, LocalDate::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Required properties are checked only after the whole object is read, so a missing
        // serialNumber or watchModel fails here; the mask tells the constructor which arguments to
        // replace with defaults.
        return localConstructor!!.newInstance(
            serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber", reader),
            watchModel ?: throw Util.missingProperty("watchModel", "watchModel", reader),
            registrationDate, // registrationDate
            purchaseDate, // purchaseDate
            purchaseReceipts, // purchaseReceipts
            synced, // synced
            country, // country
            maskBits, 
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Watch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as the options list, and nullable values go to their
        // adapters unchanged.
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value_.serialNumber)
        writer.name("watchModel")
        watchModelAdapter.toJson(writer, value_.watchModel)
        writer.name("registrationDate")
        nullableLocalDateAdapter.toJson(writer, value_.registrationDate)
        writer.name("purchaseDate")
        nullableLocalDateAdapter.toJson(writer, value_.purchaseDate)
        writer.name("purchaseReceipts")
        listOfReceiptAdapter.toJson(writer, value_.purchaseReceipts)
        writer.name("synced")
        booleanAdapter.toJson(writer, value_.synced)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
