package app.di;

import S5.I_2;

import L3.d_2;
import L3.e_2;

public abstract class CoroutineScopeModule implements e_2 {
	/**
	 * Static entry that delegates to CoreModule and returns the result through d_2.d.
	 */
	public static I_2 provideCoroutineScope() {
		return d_2.d(CoreModule.INSTANCE.provideCoroutineScope());
	}
}
