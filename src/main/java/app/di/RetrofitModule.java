package app.di;

import android.content.Context;

import com.squareup.moshi.Moshi;

import d6.z_2;

import L3.d_2;
import L3.e_2;

import t6.F_2;

public abstract class RetrofitModule implements e_2 {
	/**
	 * Static entry that delegates to NetworkModule and returns the result through d_2.d.
	 */
	public static F_2 provideRetrofit(Context context, z_2 client, Moshi moshi) {
		return d_2.d(NetworkModule.INSTANCE.provideRetrofit(context, client, moshi));
	}
}
