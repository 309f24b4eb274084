package app.di;

import com.squareup.moshi.Moshi;

import L3.d_2;
import L3.e_2;

public abstract class MoshiModule implements e_2 {
	/**
	 * Static entry that delegates to CoreModule and returns the result through d_2.d.
	 */
	public static Moshi provideMoshi() {
		return d_2.d(CoreModule.INSTANCE.provideMoshi());
	}
}
