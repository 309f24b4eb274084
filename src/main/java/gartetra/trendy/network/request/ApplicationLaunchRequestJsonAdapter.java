/*
 * Converts between a JSON object with os, osVersion, model, appId and deeplink and an
 * ApplicationLaunchRequest. Two String adapters are resolved once: one for the four required keys
 * and one for the optional deeplink. fromJson throws on a null required value during the scan and
 * on an absent required key after endObject. toJson writes all five keys for a non-null request.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ApplicationLaunchRequestJsonAdapter extends JsonAdapter<ApplicationLaunchRequest> {
    private final JsonReader.Options options;
    /**
     * Reader for the four required keys; every value it returns is null-checked before being kept.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Same String type as stringAdapter, but its results are stored without a null check, so
     * deeplink may end up null.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public ApplicationLaunchRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices 0 to 4 follow this order, and the switch cases in fromJson depend on it.
        JsonReader.Options of = JsonReader.Options.of("os", "osVersion", "model", "appId", "deeplink");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "os");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter<String> deeplinkAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deeplink");
        Intrinsics.checkNotNullExpressionValue(deeplinkAdapter, "adapter(...)");
        this.nullableStringAdapter = deeplinkAdapter;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ApplicationLaunchRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public ApplicationLaunchRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String os = null;
        String osVersion = null;
        String model = null;
        String appId = null;
        String deeplink = null;
        while (jsonReader.hasNext()) {
            // The switch dispatches on the key's index; -1 skips unknown name and value pairs.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // A null os throws unexpectedNull here; otherwise break leaves the switch. The
                    // next three cases follow the same pattern.
                    os = this.stringAdapter.fromJson(jsonReader);
                    if (os != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("os", "os", jsonReader);
                    }
                case 1:
                    osVersion = this.stringAdapter.fromJson(jsonReader);
                    if (osVersion != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("osVersion", "osVersion", jsonReader);
                    }
                case 2:
                    model = this.stringAdapter.fromJson(jsonReader);
                    if (model != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("model", "model", jsonReader);
                    }
                case 3:
                    appId = this.stringAdapter.fromJson(jsonReader);
                    if (appId != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("appId", "appId", jsonReader);
                    }
                case 4:
                    // No null check: an absent key or {"deeplink": null} both leave deeplink null.
                    // A repeated key overwrites the earlier value.
                    deeplink = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        // Required keys are checked in table order, and the first absent one is reported. For
        // example, an object with only os and appId fails on osVersion, not model.
        if (os == null) {
            throw Util.missingProperty("os", "os", jsonReader);
        } else if (osVersion == null) {
            throw Util.missingProperty("osVersion", "osVersion", jsonReader);
        } else if (model == null) {
            throw Util.missingProperty("model", "model", jsonReader);
        } else if (appId != null) {
            return new ApplicationLaunchRequest(os, osVersion, model, appId, deeplink);
        } else {
            throw Util.missingProperty("appId", "appId", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ApplicationLaunchRequest applicationLaunchRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (applicationLaunchRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("os");
            this.stringAdapter.toJson(jsonWriter, applicationLaunchRequest.getOs());
            jsonWriter.name("osVersion");
            this.stringAdapter.toJson(jsonWriter, applicationLaunchRequest.getOsVersion());
            jsonWriter.name("model");
            this.stringAdapter.toJson(jsonWriter, applicationLaunchRequest.getModel());
            jsonWriter.name("appId");
            this.stringAdapter.toJson(jsonWriter, applicationLaunchRequest.getAppId());
            jsonWriter.name("deeplink");
            // deeplink is named and passed on even when it is null.
            this.nullableStringAdapter.toJson(jsonWriter, applicationLaunchRequest.getDeeplink());
            jsonWriter.endObject();
            return;
        }
        // A null request is refused; nullSafe() is needed to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
