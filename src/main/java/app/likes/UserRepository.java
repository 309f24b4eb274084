package app.likes;

import api.ApiService;

import http.ContentType;
import http.HttpBody;
import http.MultipartForm;

import gartetra.trendy.network.request.ChangeGenderRequest;
import gartetra.trendy.network.request.ChangeNameRequest;

import java.io.File;

import runtime.Unit;

import coroutines.Continuation;

import intrinsics.IntrinsicsKt;

/**
 * User accessed state actions.
 */
public final class UserRepository {

    private final ApiService api;

    public UserRepository(ApiService apiEndpoint) {
        this.api = apiEndpoint;
    }


    public Object changeGender(String gender, Continuation continuation) {
        // Returns the api result unchanged, unlike deleteAccount, which reduces it to Unit.
        return api.changeGender(new ChangeGenderRequest(gender), continuation);
    }


    public Object changeName(String name, Continuation continuation) {
        return api.changeName(new ChangeNameRequest(name), continuation);
    }


    public Object deleteAccount(Continuation continuation) {
        Object result = api.deleteAccount(continuation);
        // Suspended calls pass the marker up; otherwise Unit is returned and the api response is
        // dropped.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }


    public Object loadUserProfile(Continuation continuation) {
        return api.getUserProfile(continuation);
    }


    public Object loadUserSettings(Continuation continuation) {
        return api.getUserSettings(continuation);
    }


    public Object loadUser(long userId, Continuation continuation) {
        return api.getUser(userId, continuation);
    }


    public Object uploadAvatar(File file, Continuation continuation) {
        // The wildcard image type does not depend on the file's extension.
        ContentType mediaType = ContentType.Companion.of("image/*");
        HttpBody requestBody = HttpBody.Companion.fromFile(file, mediaType);
        // The form field is always "avatar", and the part's filename is the file's own name,
        // without its directory.
        MultipartForm.Part part = MultipartForm.Part.Companion.formData("avatar", file.getName(), requestBody);
        return api.uploadAvatar(part, continuation);
    }

}
