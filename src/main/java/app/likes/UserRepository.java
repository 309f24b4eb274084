/*
 * Changes and reads the signed-in user's data through ApiService: gender, name, account deletion,
 * profile, settings, another user by id, and avatar upload. The change calls return the updated
 * UserDetail. Deletion maps the reply to Unit. The avatar upload builds a multipart part from a
 * local file before sending it.
 */
package app.likes;

import api.ApiService;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import gartetra.trendy.network.request.ChangeGenderRequest;
import gartetra.trendy.network.request.ChangeNameRequest;

import java.io.File;
import java.util.List;

import gartetra.trendy.network.model.HiddenItemsStats;
import gartetra.trendy.network.model.HiddenProduct;
import gartetra.trendy.network.model.UploadAvatarResponse;
import gartetra.trendy.network.model.UserDetail;
import gartetra.trendy.network.model.UserNewItems;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * User accessed state actions.
 */
public final class UserRepository {

    private final ApiService api;

    public UserRepository(ApiService apiEndpoint) {
        this.api = apiEndpoint;
    }


    /**
     * The new gender is wrapped in a request object. The server's UserDetail is returned, or the
     * suspension marker.
     */
    public Object changeGender(String gender, Continuation<? super UserDetail> continuation) {
        return api.changeGender(new ChangeGenderRequest(gender), continuation);
    }


    public Object changeName(String name, Continuation<? super UserDetail> continuation) {
        return api.changeName(new ChangeNameRequest(name), continuation);
    }


    public Object deleteAccount(Continuation<? super Unit> continuation) {
        // Any body from the delete call is dropped. The caller gets Unit, or the marker if the
        // call suspended.
        Object result = api.deleteAccount(continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }


    public Object loadUserProfile(Continuation<? super HiddenItemsStats> continuation) {
        return api.getUserProfile(continuation);
    }


    public Object loadUserSettings(Continuation<? super List<HiddenProduct>> continuation) {
        return api.getUserSettings(continuation);
    }


    /**
     * The user id is a long, unlike the int ids used elsewhere. It is passed through as given.
     */
    public Object loadUser(long userId, Continuation<? super UserNewItems> continuation) {
        return api.getUser(userId, continuation);
    }


    public Object uploadAvatar(File file, Continuation<? super UploadAvatarResponse> continuation) {
        MediaType mediaType = MediaType.Companion.get("image/*");
        // The body streams the file's bytes when the request is written, and declares them as the
        // wildcard image type.
        RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
        // The form field is named "avatar" and uses the file's own name as the upload filename, so
        // the server sees the local name unchanged.
        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("avatar", file.getName(), requestBody);
        return api.uploadAvatar(part, continuation);
    }

}
