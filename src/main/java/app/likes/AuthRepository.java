/*
 * Builds the account and OAuth requests and sends them through ApiService: sign-in with a password
 * or a Google token, client-credential and refresh-token grants, registration, password change or
 * reset, and logout. The application id is read once at construction. The synchronization and
 * refresh tokens are read from AuthPreferences on every call, so they always reflect its current
 * state. Most methods are suspend-style and return the API's result or the suspension marker. The
 * two token methods that return Response run a blocking Retrofit call on the calling thread.
 */
package app.likes;

import gartetra.trendy.network.request.GoogleSignInRequest;
import gartetra.trendy.network.request.OauthRequest;
import gartetra.trendy.network.request.PasswordChangeRequest;
import gartetra.trendy.network.request.PasswordResetRequest;
import gartetra.trendy.network.request.UserRegistrationRequest;

import java.io.IOException;

import api.ApiService;

import app.binding2.AppPreferences;

import app.session.AuthPreferences;

import kotlin.Unit;

import retrofit2.Response;

import gartetra.trendy.network.model.OAuthCredentials;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Authentication repository.
 */
public final class AuthRepository {

    private final ApiService api;
    /**
     * Value of getApplicationId(), captured once. Every OAuth, Google and registration request in
     * this class sends it.
     */
    private final String token;

    /**
     * Supplies the synchronization and refresh tokens. They are read at request time, not cached
     * here.
     */
    private final AuthPreferences client;

    public AuthRepository(AppPreferences appPreferences, ApiService api, AuthPreferences client) {
        this.api = api;
        this.client = client;
        this.token = appPreferences.getApplicationId();
    }

    public Object changePassword(String oldPassword, String newPassword, Continuation<? super Unit> continuation) {
        final PasswordChangeRequest request = new PasswordChangeRequest(oldPassword, newPassword);
        Object result = api.changePassword(request, continuation);
        // The server's reply is discarded. The result is the suspension marker or Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }


    public Object signInWithGoogle(String googleToken, Continuation<? super OAuthCredentials> continuation) {
        // Unlike the Unit methods, this returns the API's result directly, so the caller receives
        // the OAuthCredentials, or the marker if the call suspended.
        GoogleSignInRequest request = new GoogleSignInRequest(googleToken, token, client.getSynchronizationToken());
        return api.signInWithGoogle(request, continuation);
    }


    public Object requestClientToken(Continuation<? super OAuthCredentials> continuation) {
        // OauthRequest takes its arguments by position: grant type, application id,
        // synchronization token, refresh token, username, password. A client-credentials grant
        // fills only the first two.
        OauthRequest request = new OauthRequest("client_credentials",
                token, null, null, null, null);
        return api.requestClientToken(request, continuation);
    }


    public Response<OAuthCredentials> fetchClientToken() throws IOException {
        final OauthRequest request = new OauthRequest(
                "client_credentials",
                token,
                null,
                null,
                null,
                null);
        // execute() blocks until the reply arrives and throws IOException on a transport failure.
        // An HTTP error status comes back as a Response, not as an exception, so callers must
        // check it.
        return api.clientTokenCall(request).execute();
    }


    public Response<OAuthCredentials> refreshToken() throws IOException {
        final OauthRequest request = new OauthRequest(
                "refresh_token",
                token,
                null,
                client.getRefreshToken(),
                null,
                null);
        return api.refreshTokenCall(request).execute();
    }


    public Object logout(Continuation<? super Response<Unit>> continuation) {
        // The raw Response is returned so the caller can inspect the status code.
        return api.logout(continuation);
    }


    public Object resetPassword(String email, Continuation<? super Unit> continuation) {
        final PasswordResetRequest request = new PasswordResetRequest(email);
        Object result = api.resetPassword(request, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }


    public Object signIn(
            String username,
            String password,
            Continuation<? super OAuthCredentials> continuation) {
        final OauthRequest request = new OauthRequest(
                "password",
                token,
                client.getSynchronizationToken(),
                null,
                username,
                password);
        return api.signIn(request, continuation);
    }


    public Object register(
            String email,
            String password,
            String gender,
            Continuation<? super Response<Unit>> continuation) {
        // The gender string is passed as given. The application id and the current synchronization
        // token are added after it.
        final UserRegistrationRequest request = new UserRegistrationRequest(
                email,
                password,
                gender,
                token,
                client.getSynchronizationToken());
        return api.register(request, continuation);
    }

}
