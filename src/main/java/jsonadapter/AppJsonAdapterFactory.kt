/*
 * Moshi factory that serves the codegen adapters for classes marked @JsonClass(generateAdapter =
 * true) and declines every other request.
 */
package jsonadapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * The general factory of the app's Moshi: a model class marked @JsonClass(generateAdapter = true)
 * is read and written by its generated XJsonAdapter.
 */
class AppJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Returning null for qualified requests (any annotations) and for types without codegen
        // lets Moshi try its next factory.
        if (annotations.isNotEmpty() || rawType.getAnnotation(JsonClass::class.java)?.generateAdapter != true) return null
        // Util.generatedAdapter finds the generated adapter class for the raw type by name and
        // builds it for the full type, generics included.
        return Util.generatedAdapter(moshi, type, rawType)
    }
}
