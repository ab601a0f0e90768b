/*
 * Converts CardListResponseNetModel to and from JSON for Moshi. fromJson decodes the "cards" key
 * through a list adapter built once in the constructor, skips all other keys, and records in a bit
 * mask whether cards was seen. If it was, the primary constructor is called directly; otherwise a
 * synthetic defaults constructor is looked up once, cached, and given the mask so the Kotlin
 * default applies. toJson always writes cards and rejects a null value.
 */
package com.zenrelin.data.stripe.net.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardListResponseNetModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CardListResponseNetModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    private val listOfCardNetModelAdapter: JsonAdapter<List<CardNetModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardNetModel::class.java),
                    emptySet(), "cards")

    @Volatile
    private var constructorRef: Constructor<CardListResponseNetModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CardListResponseNetModel)"

    override fun fromJson(reader: JsonReader): CardListResponseNetModel {
        var mask0 = -1
        var cards: List<CardNetModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for cards throws instead of falling back to the
                    // empty-list default.
                    cards = listOfCardNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards",
                            "cards", reader)
                    // Clearing bit 0 marks cards as present: the mask goes from -1 to 0xfffffffe,
                    // which the check after endObject treats as complete.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly
        if (mask0 == 0xfffffffe.toInt()) {
            return CardListResponseNetModel(
                    cards = cards as List<CardNetModel>
            )
        }
        // The volatile field is read once into a local, so concurrent first calls may each look up
        // the constructor but always store the same one.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            val objectConstructor = CardListResponseNetModel::class.java
                    .getDeclaredConstructor(List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = objectConstructor
            localConstructorRef = objectConstructor
        }
        // A set bit 0 in the mask tells the synthetic constructor to use the default empty list,
        // and the trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
                cards,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: CardListResponseNetModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfCardNetModelAdapter.toJson(writer, value.cards)
        writer.endObject()
    }
}
