/*
 * Converts between JSON objects and UserDto through Moshi, with ten optional keys. fromJson starts
 * every local at null and fills the ones whose key appears, using one shared adapter each for
 * strings, boxed Int and boxed Boolean. It skips unknown keys and never throws for null or missing
 * values. toJson writes all ten keys in fixed order. Because there are no required-field checks, a
 * JSON null and an absent key give the same result.
 */
package com.ixnovio.android.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDto>() {
    /**
     * Indices 0 to 9 follow this order, and the when branches in fromJson must keep the same
     * numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "email", "firstName",
            "lastName", "country", "state", "city", "street", "zipCode", "notification")

    /**
     * One nullable String adapter serves all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    /**
     * javaObjectType asks for the boxed Integer type, so the adapter can carry null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "zipCode")

    /**
     * The boxed Boolean type lets a JSON null be returned as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notification")

    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("UserDto").append(')') }

    /**
     * Each local stays null unless its key is read, and a repeated key overwrites the earlier
     * value.
     */
    public override fun fromJson(reader: JsonReader): UserDto {
        var uuid: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var country: String? = null
        var state: String? = null
        var city: String? = null
        var street: String? = null
        var zipCode: Int? = null
        var notification: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> country = nullableStringAdapter.fromJson(reader)
                5 -> state = nullableStringAdapter.fromJson(reader)
                6 -> city = nullableStringAdapter.fromJson(reader)
                7 -> street = nullableStringAdapter.fromJson(reader)
                // The zip code is held as an Int, so leading zeros do not survive: 01234 would
                // come back as 1234.
                8 -> zipCode = nullableIntAdapter.fromJson(reader)
                9 -> notification = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No check follows, so a partial or empty object gives a UserDto with the missing fields
        // null.
        return UserDto(
            uuid = uuid,
            email = email,
            firstName = firstName,
            lastName = lastName,
            country = country,
            state = state,
            city = city,
            street = street,
            zipCode = zipCode,
            notification = notification
        )
    }

    /**
     * A null argument throws, so a nullable UserDto must go through nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: UserDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields go to the writer as nulls, and the writer's serializeNulls setting decides
        // whether they show as JSON null or are dropped.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("zipCode")
        nullableIntAdapter.toJson(writer, value_.zipCode)
        writer.name("notification")
        nullableBooleanAdapter.toJson(writer, value_.notification)
        writer.endObject()
    }
}
