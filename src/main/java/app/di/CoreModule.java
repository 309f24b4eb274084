package app.di;

import android.content.Context;

import S5.I_2;
import S5.J_2;
import S5.N0_2;

import app.integration.PhotoFileCopier;
import app.integration.PhotoFileSource;

import com.squareup.moshi.Moshi;

public final class CoreModule {
	public static final CoreModule INSTANCE = new CoreModule();

	private CoreModule() {
	}
    /**
     * Returns a new PhotoFileCopier on every call; nothing is cached here.
     */
    public final PhotoFileSource provideStorage(Context context) {
        return new PhotoFileCopier(context);
    }

	/**
	 * Builds a new value from N0_2.b with default arguments on every call.
	 */
	public final I_2 provideCoroutineScope() {
		return J_2.a(N0_2.b(null, 1, null));
	}

	/**
	 * A plain Moshi with no custom adapters added.
	 */
	public final Moshi provideMoshi() {
		Moshi build = new Moshi.Builder().build();
		return build;
	}
}
