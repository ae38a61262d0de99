/*
 * Converts a User to and from a JSON object with Moshi. fromJson reads names in any order, matches
 * each against options by index, stores the value in a local and clears that property's bit in
 * mask0. Afterwards it either calls the User constructor directly or, when some names were absent,
 * calls the defaults constructor through reflection so Kotlin fills in the missing values. toJson
 * writes all thirteen names in a fixed order. A name's position in options, its when branch, its
 * bit in mask0 and its constructor argument slot must stay in step.
 */
package com.ixnovio.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

   @Suppress("DEPRECATION")
   private val options: JsonReader.Options = JsonReader.Options.of("email",
         "firstName",
         "lastName",
         "gender",
         "age",
         "ethnicity",
         "country",
         "state",
         "city",
         "street",
         "zipCode",
         "notification",
         "usaState")

   /**
    * Each delegate adapter is looked up once, when this adapter is built, and then shared. This
    * one serves all eight String fields.
    */
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
         emptySet(), "email")
   /**
    * gender, age and ethnicity share this primitive adapter. Their when branches turn a null
    * result into an exception, so these three locals never hold null.
    */
   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
         emptySet(), "gender")
   private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
         emptySet(), "notification")
   private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
         emptySet(), "usaState")

   /**
    * Caches the reflective defaults constructor, which is filled on first use in fromJson.
    * Volatile makes a stored value visible to other threads, and a race can only repeat the
    * lookup.
    */
   @Volatile
   private var constructorRef: Constructor<User>? = null

   override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
   }

   @Suppress("DEPRECATION")
   override fun fromJson(reader: JsonReader): User {
      reader.beginObject()
      var email: String? = null
      var firstName: String? = null
      var lastName: String? = null
      // These starting zeros never reach User as data. If a name is absent, its bit stays set and
      // the defaults constructor uses the declared default instead.
      var gender: Int? = 0
      var age: Int? = 0
      var ethnicity: Int? = 0
      var country: String? = null
      var state: String? = null
      var city: String? = null
      var street: String? = null
      var zipCode: String? = null
      var notification: Boolean? = null
      var usaState: Int? = null
      // Each property read from JSON clears its bit; set bits mean the default value is used.
      var mask0 = -1
      // Bit n of mask0 belongs to option index n. Starting from -1 with all bits set, reading only
      // email clears bit 0 and leaves 0xfffffffe.
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               email = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
               firstName = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
               lastName = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
               // A null result raises an exception naming gender instead of keeping the starting
               // value of 0.
               gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
                     reader)

               mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
               age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)

               mask0 = mask0 and 0xffffffef.toInt()
            }
            5 -> {
               ethnicity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ethnicity",
                     "ethnicity", reader)

               mask0 = mask0 and 0xffffffdf.toInt()
            }
            6 -> {
               country = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xffffffbf.toInt()
            }
            7 -> {
               state = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xffffff7f.toInt()
            }
            8 -> {
               city = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffeff.toInt()
            }
            9 -> {
               street = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffdff.toInt()
            }
            10 -> {
               zipCode = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffffbff.toInt()
            }
            11 -> {
               // An explicit JSON null is stored and still clears the bit, so it overrides any
               // declared default for notification.
               notification = nullableBooleanAdapter.fromJson(reader)
               mask0 = mask0 and 0xfffff7ff.toInt()
            }
            12 -> {
               usaState = nullableIntAdapter.fromJson(reader)
               mask0 = mask0 and 0xffffefff.toInt()
            }
         }
      }
      reader.endObject()
      // 0xffffe000 has only the low 13 bits clear, one per option, so equality means every name
      // appeared at least once. A name that appears twice simply overwrites its earlier value.
      if (mask0 == 0xffffe000.toInt()) {
         // All properties were present, so the primary constructor can be used.
         return User(
               email = email,
               firstName = firstName,
               lastName = lastName,
               gender = gender!!,
               age = age!!,
               ethnicity = ethnicity!!,
               country = country,
               state = state,
               city = city,
               street = street,
               zipCode = zipCode,
               notification = notification,
               usaState = usaState
         )
      } else {
         // The defaults constructor takes the 13 property types, then an Int mask, then the marker
         // class. The lookup runs only while the cache is empty.
         val localConstructor: Constructor<User> = this.constructorRef ?: User::class.java.getDeclaredConstructor(String::class.java,
               String::class.java, String::class.java, Int::class.javaPrimitiveType,
               Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
               String::class.java, String::class.java, String::class.java, String::class.java,
               Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         // mask0 is passed as is, with its unused high bits still set, and the final null fills
         // the marker slot.
         return localConstructor.newInstance(
               email,
               firstName,
               lastName,
               gender,
               age,
               ethnicity,
               country,
               state,
               city,
               street,
               zipCode,
               notification,
               usaState,
               mask0,
               null
         )
      }
   }

   /**
    * A null User is rejected, and the message points callers to nullSafe() for nullable use. Every
    * name is written in the same order, including those with null values. Whether a null value's
    * name stays in the output depends on the writer's serializeNulls setting.
    */
   override fun toJson(writer: JsonWriter, value_: User?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("email")
      nullableStringAdapter.toJson(writer, value_.email)
      writer.name("firstName")
      nullableStringAdapter.toJson(writer, value_.firstName)
      writer.name("lastName")
      nullableStringAdapter.toJson(writer, value_.lastName)
      writer.name("gender")
      intAdapter.toJson(writer, value_.gender)
      writer.name("age")
      intAdapter.toJson(writer, value_.age)
      writer.name("ethnicity")
      intAdapter.toJson(writer, value_.ethnicity)
      writer.name("country")
      nullableStringAdapter.toJson(writer, value_.country)
      writer.name("state")
      nullableStringAdapter.toJson(writer, value_.state)
      writer.name("city")
      nullableStringAdapter.toJson(writer, value_.city)
      writer.name("street")
      nullableStringAdapter.toJson(writer, value_.street)
      writer.name("zipCode")
      nullableStringAdapter.toJson(writer, value_.zipCode)
      writer.name("notification")
      nullableBooleanAdapter.toJson(writer, value_.notification)
      writer.name("usaState")
      nullableIntAdapter.toJson(writer, value_.usaState)
      writer.endObject()
   }
}
