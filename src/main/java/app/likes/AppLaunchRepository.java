/*
 * Sends three one-shot application events to the server through ApiService: an init call that
 * carries a gender, a launch report with device details and a referrer, and a rating. Each request
 * also carries the value from AppPreferences.getApplicationId(), read once when the repository is
 * built. Each method is the Java form of a Kotlin suspend function. It passes its continuation to
 * the API and returns either the suspension marker or Unit.
 */
package app.likes;

import android.os.Build;

import gartetra.trendy.network.request.ApplicationInitRequest;
import gartetra.trendy.network.request.ApplicationLaunchRequest;
import gartetra.trendy.network.request.RatingRequest;

import api.ApiService;

import app.binding2.AppPreferences;

import app.session.Gender;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Application launch repository.
 */
public final class AppLaunchRepository {

    private final ApiService api;
    private final String appVersion;

    public AppLaunchRepository(AppPreferences appPreferences, ApiService api) {
        this.api = api;
        this.appVersion = appPreferences.getApplicationId();
    }

    public Object initApplication(Gender shopGender, Continuation<? super Unit> continuation) {
        ApplicationInitRequest request = new ApplicationInitRequest(appVersion, shopGender.toString());
        Object asyncInit = api.initApplication(request, continuation);
        // The API's own result is dropped. The caller gets COROUTINE_SUSPENDED when the call
        // suspended, and Unit otherwise, so a call that finishes at once still reads as an empty
        // success.
        return asyncInit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? asyncInit : Unit.INSTANCE;
    }


    public Object reportLaunch(String referrer, Continuation<? super Unit> continuation) {
        String release = Build.VERSION.RELEASE;
        // Manufacturer and model are joined by a single space: maker "Acme" and model "X1" give
        // "Acme X1".
        String device = Build.MANUFACTURER + ' ' + Build.MODEL;
        ApiService apiService = api;
        // Argument order is platform name, OS release, device label, the stored application id,
        // then the caller's referrer, which is passed through unchanged.
        ApplicationLaunchRequest applicationLaunchRequest = new ApplicationLaunchRequest("Android", release, device, appVersion, referrer);
        Object googleOrganic = apiService.reportLaunch(applicationLaunchRequest, continuation);
        return googleOrganic == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? googleOrganic : Unit.INSTANCE;
    }


    public Object submitRating(int ratingValue, String comment, Continuation<? super Unit> continuation) {
        RatingRequest ratingRequest = new RatingRequest(appVersion, ratingValue, comment);
        Object rating = api.submitRating(ratingRequest, continuation);
        return rating == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? rating : Unit.INSTANCE;
    }

}
