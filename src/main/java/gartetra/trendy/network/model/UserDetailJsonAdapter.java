/*
 * Converts UserDetail to and from a JSON object with the keys userId, created, name, initials,
 * avatar, cover and gender. userId and created are required and non-null, while the other five may
 * be null or missing. fromJson records which optional keys appeared in a bit mask. When all five
 * appeared it calls the plain seven-argument constructor; otherwise it calls the Kotlin
 * default-argument constructor by reflection so that absent fields take their declared defaults.
 * That reflected constructor is looked up once and cached in constructorRef.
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

public final class UserDetailJsonAdapter extends JsonAdapter<UserDetail> {
    /**
     * Cached synthetic constructor, volatile so that a lookup stored by one thread is seen by
     * others; a race between threads only repeats an equivalent lookup.
     */
    private volatile Constructor<UserDetail> constructorRef;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public UserDetailJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("userId", "created", "name", "initials", "avatar", "cover", "gender");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        this.options = selectOptions;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "userId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        JsonAdapter<String> stringTypeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "created");
        Intrinsics.checkNotNullExpressionValue(stringTypeAdapter, "adapter(...)");
        this.stringAdapter = stringTypeAdapter;
        // Same String request as stringAdapter; only fromJson decides that the result of this one
        // may be null.
        JsonAdapter<String> nullableStringTypeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(nullableStringTypeAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringTypeAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UserDetail value_) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (value_ != null) {
            jsonWriter.beginObject();
            jsonWriter.name("userId");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getUserId()));
            jsonWriter.name("created");
            this.stringAdapter.toJson(jsonWriter, value_.getCreated());
            jsonWriter.name("name");
            this.nullableStringAdapter.toJson(jsonWriter, value_.getName());
            jsonWriter.name("initials");
            this.nullableStringAdapter.toJson(jsonWriter, value_.getInitials());
            jsonWriter.name("avatar");
            this.nullableStringAdapter.toJson(jsonWriter, value_.getAvatar());
            jsonWriter.name("cover");
            this.nullableStringAdapter.toJson(jsonWriter, value_.getCover());
            jsonWriter.name("gender");
            this.nullableStringAdapter.toJson(jsonWriter, value_.getGender());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("UserDetail");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public UserDetail fromJson(JsonReader jsonReader) throws IOException {
        // Everything runs inside try so that reflection exceptions, including an
        // InvocationTargetException wrapping a constructor failure, can leave through sneakyThrow
        // unchanged despite the IOException-only signature.
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            Integer num = null;
            String str = null;
            // Bit mask that starts with every bit set; bits 2 to 6 stand for name, initials,
            // avatar, cover and gender, and each is cleared when its key is read, even if the
            // value is null.
            int i = -1;
            String name = null;
            String initials = null;
            String avatar = null;
            String cover = null;
            String gender = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                    case 0:
                        num = this.intAdapter.fromJson(jsonReader);
                        if (num == null) {
                            throw Util.unexpectedNull("userId", "userId", jsonReader);
                        }
                        continue;
                    case 1:
                        str = this.stringAdapter.fromJson(jsonReader);
                        if (str == null) {
                            throw Util.unexpectedNull("created", "created", jsonReader);
                        }
                        continue;
                    case 2:
                        name = this.nullableStringAdapter.fromJson(jsonReader);
                        // -5 is ~4, which clears bit 2; likewise -9, -17, -33 and -65 clear bits
                        // 3, 4, 5 and 6.
                        i &= -5;
                        continue;
                    case 3:
                        initials = this.nullableStringAdapter.fromJson(jsonReader);
                        i &= -9;
                        continue;
                    case 4:
                        avatar = this.nullableStringAdapter.fromJson(jsonReader);
                        i &= -17;
                        continue;
                    case 5:
                        cover = this.nullableStringAdapter.fromJson(jsonReader);
                        i &= -33;
                        continue;
                    case 6:
                        gender = this.nullableStringAdapter.fromJson(jsonReader);
                        i &= -65;
                        continue;
                    default:
                        continue;
                }
            }
            jsonReader.endObject();
            // -125 is ~124, the mask left after all five optional bits (4+8+16+32+64) are cleared,
            // so every parameter has a value read from JSON and no defaults are needed.
            if (i == -125) {
                if (num != null) {
                    int intValue = num.intValue();
                    if (str == null) {
                        throw Util.missingProperty("created", "created", jsonReader);
                    }
                    return new UserDetail(intValue, str, name, initials, avatar, cover, gender);
                }
                throw Util.missingProperty("userId", "userId", jsonReader);
            }
            // The reflective path is taken when any optional key was absent; e.g. JSON with only
            // userId, created, name and avatar leaves i = -1 & -5 & -17 = -21.
            Constructor<UserDetail> constructor = this.constructorRef;
            if (constructor == null) {
                // Kotlin's synthetic default-argument constructor takes the seven values, then the
                // int mask, then a marker argument that receives null; mask bits that are still
                // set mark parameters to be replaced by their defaults.
                Constructor<UserDetail> declaredConstructor = UserDetail.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // Bits 0 and 1 are never cleared, so userId and created get these explicit checks
            // instead; the constructor lookup above runs before them even when a required key is
            // missing.
            if (num == null) {
                throw Util.missingProperty("userId", "userId", jsonReader);
            } else if (str != null) {
                UserDetail newInstance = constructor.newInstance(num, str, name, initials, avatar, cover, gender, Integer.valueOf(i), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            } else {
                throw Util.missingProperty("created", "created", jsonReader);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O and reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens; callers infer T as
        // RuntimeException, which lets them write throw sneakyThrow(e) while the original
        // exception propagates as it is.
        throw (T) thrown;
    }
}
