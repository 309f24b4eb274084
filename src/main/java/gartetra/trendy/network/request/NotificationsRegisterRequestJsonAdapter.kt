/*
 * Converts NotificationsRegisterRequest to and from JSON for Moshi. fromJson matches known keys by
 * index, rejects explicit nulls and skips unknown keys. It then builds the object through the
 * primary constructor when every field was present, or otherwise through the defaults constructor,
 * which is looked up by reflection once and cached. toJson always writes all three fields.
 */
package gartetra.trendy.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationsRegisterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsRegisterRequest>() {

    /**
     * The index order here is what selectName returns, and the when branches in fromJson rely on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appId",
        "pushToken",
        "deviceType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appId")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationsRegisterRequest>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("NotificationsRegisterRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationsRegisterRequest {
        var appId: String? = null
        var pushToken: String? = null
        var deviceType: String? = null
        // Bit 2 is cleared once deviceType has been read; otherwise its default value is used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appId", "appId", reader)
                1 -> pushToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pushToken", "pushToken", reader)
                2 -> {
                    deviceType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    // 0xfffffffb is -1 with only bit 2 cleared, matching deviceType's position as
                    // the third constructor parameter.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // Equal only if deviceType was read; appId and pushToken have no defaults, so they are
        // checked separately below.
        if (mask0 == 0xfffffffb.toInt()) {
            return NotificationsRegisterRequest(
                appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
                pushToken = pushToken ?: throw Util.missingProperty("pushToken", "pushToken", reader),
                deviceType = deviceType as String
            )
        }

        // Fall back to the synthetic defaults constructor so missing optional values get their defaults.
        val localConstructor = this.constructorRef
            ?: NotificationsRegisterRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The still-set bit tells the defaults constructor to substitute "android". For example,
        // {"appId":"a","pushToken":"t"} leaves mask0 at -1 and yields deviceType "android", while
        // adding "deviceType":"ios" makes mask0 -5 and takes the direct path above.
        return localConstructor.newInstance(
            appId ?: throw Util.missingProperty("appId", "appId", reader),
            pushToken ?: throw Util.missingProperty("pushToken", "pushToken", reader),
            deviceType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationsRegisterRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, value.appId)
        writer.name("pushToken")
        stringAdapter.toJson(writer, value.pushToken)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }
}
