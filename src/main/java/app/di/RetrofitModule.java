package app.di;

import android.content.Context;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public abstract class RetrofitModule implements Factory {
	/**
	 * Static entry that delegates to NetworkModule and returns the result through Preconditions.checkNotNullFromProvides.
	 */
	public static Retrofit provideRetrofit(Context context, OkHttpClient client, Moshi moshi) {
		return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context, client, moshi));
	}
}
