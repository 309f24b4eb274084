/*
 * Maps OAuthCredentials to and from a JSON object with snake_case keys such as access_token and
 * user_id. Only access_token is required: it must be present and not null. The other seven keys
 * are optional, and any of them that is absent or null reaches the OAuthCredentials constructor as
 * null. Writing emits all eight keys in a fixed order and passes null values straight to the
 * delegate adapters.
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
 * Generated Moshi adapter that converts {@link OAuthCredentials} to and from JSON.
 */
public final class OAuthCredentialsJsonAdapter extends JsonAdapter<OAuthCredentials> {

    private final JsonReader.Options options;

    /**
     * stringAdapter and nullableStringAdapter come from the same String lookup; the only
     * difference is that fromJson null-checks values read through this one.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Integer.class rather than Integer.TYPE, so a user id can be absent or null instead of being
     * required like a primitive int.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    public OAuthCredentialsJsonAdapter(Moshi moshi) {
        // Positions 0 to 7 are the switch cases in fromJson; the camelCase property names appear
        // only in error messages and in the constructor call.
        JsonReader.Options options = JsonReader.Options.of("access_token", "user_id", "refresh_token", "avatar", "gender", "nickname", "synchronization_token", "initials");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "accessToken");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "userId");
        this.nullableIntAdapter = nullableIntAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "refreshToken");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public String toString() {
        // 38 = 21 prefix characters + 16 for OAuthCredentials + 1 closing parenthesis.
        String str = new StringBuilder(38).append("GeneratedJsonAdapter(").append("OAuthCredentials").append(')').toString();
        return str;
    }

    @Override
    public OAuthCredentials fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String accessToken = null;
        Integer userId = null;
        String refreshToken = null;
        String avatar = null;
        String gender = null;
        String nickname = null;
        String synchronizationToken = null;
        String initials = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // An unknown name must be skipped together with its value so the next hasNext
                    // sees the following key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    accessToken = this.stringAdapter.fromJson(reader);
                    // A JSON null for access_token is an immediate error, reported as property
                    // accessToken with JSON name access_token.
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader);
                    }
                    break;
                case 1:
                    // No check here: a JSON null and a missing key both leave userId null.
                    userId = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    refreshToken = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    avatar = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    gender = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    nickname = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    synchronizationToken = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    initials = this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // The only check after reading; for example an object holding just user_id 5 fails here
        // because access_token never arrived.
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "access_token", reader);
        }
        // Argument order must match the OAuthCredentials constructor; optional values that never
        // appeared are still null.
        return new OAuthCredentials(accessToken, userId, refreshToken, avatar, gender, nickname, synchronizationToken, initials);
    }

    @Override
    public void toJson(JsonWriter writer, OAuthCredentials oAuthCredentials) throws IOException {
        if (oAuthCredentials == null) {
            // Writing a null root value is refused; wrap the adapter with nullSafe() to allow it.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("access_token");
        this.stringAdapter.toJson(writer, oAuthCredentials.getAccessToken());
        writer.name("user_id");
        // A null user id goes to the nullable adapter as is instead of being unboxed.
        this.nullableIntAdapter.toJson(writer, oAuthCredentials.getUserId());
        writer.name("refresh_token");
        this.nullableStringAdapter.toJson(writer, oAuthCredentials.getRefreshToken());
        writer.name("avatar");
        this.nullableStringAdapter.toJson(writer, oAuthCredentials.getAvatar());
        writer.name("gender");
        this.nullableStringAdapter.toJson(writer, oAuthCredentials.getGender());
        writer.name("nickname");
        this.nullableStringAdapter.toJson(writer, oAuthCredentials.getNickname());
        writer.name("synchronization_token");
        this.nullableStringAdapter.toJson(writer, oAuthCredentials.getSynchronizationToken());
        writer.name("initials");
        this.nullableStringAdapter.toJson(writer, oAuthCredentials.getInitials());
        writer.endObject();
    }
}
