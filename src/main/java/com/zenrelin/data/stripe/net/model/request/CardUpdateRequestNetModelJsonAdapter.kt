/*
 * Moshi adapter for CardUpdateRequestNetModel that reads card_id as a required string and reads
 * card through the nested card adapter. Only card is tracked in the mask, because card_id has no
 * default. When card is absent, the cached synthetic constructor supplies its default.
 */
package com.zenrelin.data.stripe.net.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardUpdateRequestNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardUpdateRequestNetModel>() {
  /**
   * Index 0 is card_id and index 1 is card, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_id", "card")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethodId")

  private val nullableCardUpdateRequestCardNetModelAdapter:
      JsonAdapter<CardUpdateRequestCardNetModel?> =
      moshi.adapter(CardUpdateRequestCardNetModel::class.java, emptySet(), "card")

  @Volatile
  private var constructorRef: Constructor<CardUpdateRequestNetModel>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CardUpdateRequestNetModel").append(')') }

  override fun fromJson(reader: JsonReader): CardUpdateRequestNetModel {
    var paymentMethodId: String? = null
    var card: CardUpdateRequestCardNetModel? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for card_id fails here at once; a missing card_id key fails later, when
          // the model is built.
          paymentMethodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodId",
              "card_id", reader)
        }
        1 -> {
          card = nullableCardUpdateRequestCardNetModelAdapter.fromJson(reader)
          // Clears bit 1, which matches card's place as the second constructor parameter; bit 0
          // stays set because card_id has no default.
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means card was read. Without it, mask stays -1 and the reflective branch runs.
    if (mask == 0xfffffffd.toInt()) {
      return CardUpdateRequestNetModel(
          paymentMethodId = paymentMethodId ?: throw Util.missingProperty("paymentMethodId", "card_id", reader),
          card = card
      )
    } else {
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef = CardUpdateRequestNetModel::class.java.getDeclaredConstructor(String::class.java,
            CardUpdateRequestCardNetModel::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      }

      // card_id is checked on both paths, so a body without it throws missingProperty whether or
      // not card was present.
      return constructorRef.newInstance(paymentMethodId ?: throw Util.missingProperty("paymentMethodId",
          "card_id", reader), card, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CardUpdateRequestNetModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_id")
    stringAdapter.toJson(writer, value.paymentMethodId)
    writer.name("card")
    nullableCardUpdateRequestCardNetModelAdapter.toJson(writer, value.card)
    writer.endObject()
  }
}
