/*
 * Converts OauthRequest to and from a JSON object with the keys grant_type, visitorId,
 * synchronization_token, refresh_token, username and password. grant_type and visitorId are
 * required and non-null, while the other four may be null or absent. fromJson records in an int
 * mask which of the four optional keys appeared. When all four appeared it calls the six-argument
 * constructor directly; otherwise it finds, caches and calls through reflection a constructor that
 * also takes the mask. toJson writes the six properties in a fixed order.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class OauthRequestJsonAdapter extends JsonAdapter {
    /**
     * The order of names sets the switch cases in fromJson, from grant_type at 0 to password at 5,
     * so reordering the names without the cases mixes up fields. Both adapters are for String.
     * Only stringAdapter results are checked for null.
     */
    public OauthRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("grant_type", "visitorId", "synchronization_token", "refresh_token", "username", "password");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "grantType");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "syncToken");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (OauthRequest) obj);
    }

    @Override
    public String toString() {
        // 34 is the exact length: 21 for GeneratedJsonAdapter( plus 12 for OauthRequest plus 1.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("OauthRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public OauthRequest fromJson(JsonReader jsonReader) throws IOException {
        try {
            Constructor<OauthRequest> constructor;
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Bit mask of optional properties that were absent from the JSON.
            int i = -1;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            while (jsonReader.hasNext()) {
                // Unknown keys are skipped with their values, and a repeated key keeps its last
                // value. JSON null for grant_type or visitorId throws unexpectedNull, while an
                // absent key throws missingProperty after endObject.
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        str = (String) this.stringAdapter.fromJson(jsonReader);
                        if (str == null) {
                            throw Util.unexpectedNull("grantType", "grant_type", jsonReader);
                        }
                        break;
                    case 1:
                        str2 = (String) this.stringAdapter.fromJson(jsonReader);
                        if (str2 == null) {
                            throw Util.unexpectedNull("visitorId", "visitorId", jsonReader);
                        }
                        break;
                    case 2:
                        str3 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        // -5 is ~4, so this clears bit 2. The bit is cleared even when the value
                        // read is JSON null, so an explicit null is passed on as null, while an
                        // absent key leaves the bit set. Cases 3 to 5 clear 8, 16 and 32 in the
                        // same way.
                        i &= -5;
                        break;
                    case 3:
                        str4 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        i &= -9;
                        break;
                    case 4:
                        str5 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        i &= -17;
                        break;
                    case 5:
                        str6 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        i &= -33;
                        break;
                }
            }
            jsonReader.endObject();
            // All optional properties were present, so the primary constructor can be used.
            if (i == -61) {
                // Worked number: -1 with 4, 8, 16 and 32 cleared is -1 - 60 = -61. Bits 0 and 1
                // and all bits above 5 stay set because no case clears them.
                if (str == null) {
                    throw Util.missingProperty("grantType", "grant_type", jsonReader);
                }
                if (str2 != null) {
                    return new OauthRequest(str, str2, str3, str4, str5, str6);
                }
                throw Util.missingProperty("visitorId", "visitorId", jsonReader);
            }
            // Example: with only refresh_token present, i ends as -1 & ~8 = -9, not -61, so this
            // path runs. The lookup result is kept in the volatile constructorRef so later calls
            // skip reflection. Two threads on a first call may each do the lookup.
            Constructor<OauthRequest> constructor2 = this.constructorRef;
            if (constructor2 == null) {
                // The signature is six strings, then the int mask, then the marker type from
                // Util. The trailing null passed below fills the marker parameter.
                Constructor<OauthRequest> declaredConstructor = OauthRequest.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            } else {
                constructor = constructor2;
            }
            if (str == null) {
                throw Util.missingProperty("grantType", "grant_type", jsonReader);
            }
            if (str2 != null) {
                // The mask is boxed to fill the int parameter. An exception thrown inside the
                // constructor arrives wrapped in InvocationTargetException and goes to the catch
                // below.
                OauthRequest newInstance = constructor.newInstance(str, str2, str3, str4, str5, str6, Integer.valueOf(i), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
            throw Util.missingProperty("visitorId", "visitorId", jsonReader);
        } catch (Throwable thrown) {
            // fromJson declares only IOException, yet reflection throws checked exceptions such as
            // NoSuchMethodException. sneakyThrow lets these, along with JsonDataException and
            // IOException, leave unchanged. Its RuntimeException return type only lets this line
            // be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    public void toJson(JsonWriter jsonWriter, OauthRequest oauthRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null request throws NullPointerException instead of producing JSON null. Whether a
        // null optional property appears as null or is left out depends on the writer's
        // serializeNulls setting.
        if (oauthRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("grant_type");
        this.stringAdapter.toJson(jsonWriter, oauthRequest.getGrantType());
        jsonWriter.name("visitorId");
        this.stringAdapter.toJson(jsonWriter, oauthRequest.getVisitorId());
        jsonWriter.name("synchronization_token");
        this.nullableStringAdapter.toJson(jsonWriter, oauthRequest.getSyncToken());
        jsonWriter.name("refresh_token");
        this.nullableStringAdapter.toJson(jsonWriter, oauthRequest.getRefreshToken());
        jsonWriter.name("username");
        this.nullableStringAdapter.toJson(jsonWriter, oauthRequest.getUsername());
        jsonWriter.name("password");
        this.nullableStringAdapter.toJson(jsonWriter, oauthRequest.getPassword());
        jsonWriter.endObject();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    /**
     * Stays null until the first fromJson call in which an optional key was absent.
     */
    private volatile Constructor<OauthRequest> constructorRef;
    private final JsonAdapter stringAdapter;
}
