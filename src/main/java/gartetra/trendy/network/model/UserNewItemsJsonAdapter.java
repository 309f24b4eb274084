/*
 * Converts UserNewItems to and from a JSON object that holds one int, notifications. The key is
 * optional when reading. If it is present, the value goes to the plain one-argument constructor.
 * If it is absent, the Kotlin default-argument constructor is found by reflection, cached in
 * constructorRef and told through a mask to use the class's default, while an explicit JSON null
 * is an error rather than a request for the default.
 */
package gartetra.trendy.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class UserNewItemsJsonAdapter extends JsonAdapter<UserNewItems> {
    /**
     * Lazily cached reflective constructor, volatile so that one thread's lookup is visible to
     * others.
     */
    private volatile Constructor<UserNewItems> constructorRef;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;

    public UserNewItemsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("notifications");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        this.options = selectOptions;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "notifications");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UserNewItems value_) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (value_ != null) {
            jsonWriter.beginObject();
            jsonWriter.name("notifications");
            // The int is boxed only to pass through the generic adapter.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getNotifications()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("UserNewItems");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public UserNewItems fromJson(JsonReader jsonReader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // 0 is a placeholder for the primitive slot; when the key is absent, the mask tells
            // the constructor to ignore it.
            Integer num = 0;
            // Mask with every bit set; bit 0 stands for notifications and is cleared, giving -2,
            // once a non-null value is read.
            int i = -1;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        Integer notifications = this.intAdapter.fromJson(jsonReader);
                        num = notifications;
                        if (notifications == null) {
                            // A null is rejected here instead of falling back to the default.
                            throw Util.unexpectedNull("notifications", "notifications", jsonReader);
                        }
                        i = -2;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // E.g. {"notifications":5} gives i = -2 and new UserNewItems(5), while {} keeps i = -1
            // and uses the reflective path.
            if (i == -2) {
                return new UserNewItems(num.intValue());
            }
            Constructor<UserNewItems> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are the value, the int mask and a marker slot, which receives
                // null at the call.
                Constructor<UserNewItems> declaredConstructor = UserNewItems.class.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            UserNewItems newInstance = constructor.newInstance(num, Integer.valueOf(i), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Checked reflection exceptions, including an InvocationTargetException from the
            // constructor, are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O and reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
