/*
 * Reads and writes a Notification as a JSON object with six keys, all of them required. The
 * constructor looks up one Moshi adapter per value type, and fromJson and toJson hand each field
 * to those adapters: the int adapter serves both id and type, and the String adapter serves both
 * created and deeplink. Reading collects fields into local variables in whatever order the keys
 * arrive, then checks every one before calling the Notification constructor. Writing emits the six
 * keys in a fixed order. An instance holds no state beyond the adapters fixed at construction, so
 * it can be reused across calls.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

/**
 * Generated Moshi adapter that converts {@link Notification} to and from JSON.
 */
public final class NotificationJsonAdapter extends JsonAdapter<Notification> {

    /**
     * Key table matched by selectName; a key's position here is its case number in fromJson's
     * switch, so reordering the keys means renumbering the cases.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<NotificationDetail> notificationDetailAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    public NotificationJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("id", "type", "created", "deeplink", "detail", "isRead");
        this.options = options;
        // Integer.TYPE asks Moshi for the primitive int adapter; the last argument is the property
        // name Moshi reports if no adapter can be found.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "created");
        this.stringAdapter = stringAdapter;
        JsonAdapter<NotificationDetail> notificationDetailAdapter = moshi.adapter(NotificationDetail.class, SetsKt.emptySet(), "detail");
        this.notificationDetailAdapter = notificationDetailAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isRead");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public String toString() {
        // Capacity 34 is the exact length: 21 characters of the prefix, 12 for Notification and 1
        // for the closing parenthesis.
        String str = new StringBuilder(34).append("GeneratedJsonAdapter(").append("Notification").append(')').toString();
        return str;
    }

    @Override
    public Notification fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer id = null;
        Integer type = null;
        Boolean isRead = null;
        String created = null;
        String deeplink = null;
        NotificationDetail notificationDetail = null;
        // Keys are handled in any order; a repeated key overwrites the earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned; unknown keys are
                    // ignored, not rejected.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.intAdapter.fromJson(reader);
                    // An explicit JSON null for a required field fails at once with a
                    // JsonDataException from Util naming the property, the JSON key and the
                    // reader's path.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    type = this.intAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                    break;
                case 2:
                    created = this.stringAdapter.fromJson(reader);
                    if (created == null) {
                        throw Util.unexpectedNull("created", "created", reader);
                    }
                    break;
                case 3:
                    deeplink = this.stringAdapter.fromJson(reader);
                    if (deeplink == null) {
                        throw Util.unexpectedNull("deeplink", "deeplink", reader);
                    }
                    break;
                case 4:
                    notificationDetail = this.notificationDetailAdapter.fromJson(reader);
                    if (notificationDetail == null) {
                        throw Util.unexpectedNull("detail", "detail", reader);
                    }
                    break;
                case 5:
                    isRead = this.booleanAdapter.fromJson(reader);
                    if (isRead == null) {
                        throw Util.unexpectedNull("isRead", "isRead", reader);
                    }
                    break;
            }
        }
        // Presence is checked only after the whole object has been consumed, in a fixed order, so
        // if both id and detail are missing the error reports id.
        reader.endObject();
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        int idValue = id.intValue();
        if (type == null) {
            throw Util.missingProperty("type", "type", reader);
        }
        int typeValue = type.intValue();
        if (created == null) {
            throw Util.missingProperty("created", "created", reader);
        }
        if (deeplink == null) {
            throw Util.missingProperty("deeplink", "deeplink", reader);
        }
        if (notificationDetail == null) {
            throw Util.missingProperty("detail", "detail", reader);
        }
        // isRead is tested with the opposite condition so the constructor call sits inside the
        // branch; the missing-property failure below is reached only when the key never appeared.
        if (isRead != null) {
            return new Notification(idValue, typeValue, created, deeplink, notificationDetail, isRead.booleanValue());
        }
        throw Util.missingProperty("isRead", "isRead", reader);
    }

    @Override
    public void toJson(JsonWriter writer, Notification notification) throws IOException {
        // A null root value is rejected; callers who need to write null must wrap this adapter
        // with nullSafe().
        if (notification == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        // Primitive getter results are boxed here because the delegate adapters are typed on
        // Integer and Boolean.
        this.intAdapter.toJson(writer, Integer.valueOf(notification.getId()));
        writer.name("type");
        this.intAdapter.toJson(writer, Integer.valueOf(notification.getType()));
        writer.name("created");
        this.stringAdapter.toJson(writer, notification.getCreated());
        writer.name("deeplink");
        this.stringAdapter.toJson(writer, notification.getDeeplink());
        writer.name("detail");
        this.notificationDetailAdapter.toJson(writer, notification.getDetail());
        writer.name("isRead");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(notification.isRead()));
        writer.endObject();
    }
}
