package app.di;

import api.ApiService;

import L3.d_2;
import L3.e_2;

import t6.F_2;

public abstract class ApiModule implements e_2 {
	/**
	 * Static entry that delegates to NetworkModule and returns the result through d_2.d.
	 */
	public static ApiService provideApi(F_2 retrofit) {
		return d_2.d(NetworkModule.INSTANCE.provideApi(retrofit));
	}
}
