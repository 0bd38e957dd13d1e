/*
 * Maps TextResponse payloads by the PolymorphicFields.TYPE field to Bullets or Plain. The labels
 * registered are the lowercased constants bullets and plain, and no withDefault value is set.
 */
package app.json.moshi

import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.android.data.network.response.common.TextResponse
import polymorphic.PolymorphicResultBuilder

object TextResponseRegistry {

    fun create(): PolymorphicResultBuilder<TextResponse> {
        return PolymorphicResultBuilder.create(
            PolymorphicFields.TYPE.value,
            TextResponse::class.java,
        )
            .addSubtype("BULLETS".lowercase(), TextResponse.Bullets::class.java)
            .addSubtype("PLAIN".lowercase(), TextResponse.Plain::class.java)
    }
}
