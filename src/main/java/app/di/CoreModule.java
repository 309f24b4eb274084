/*
 * Supplies shared app-wide objects through a single INSTANCE that static wrappers call: a photo
 * file source backed by PhotoFileCopier, a coroutine scope and a default Moshi instance.
 */
package app.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import app.integration.PhotoFileCopier;
import app.integration.PhotoFileSource;

import com.squareup.moshi.Moshi;

public final class CoreModule {
	public static final CoreModule INSTANCE = new CoreModule();

	private CoreModule() {
	}
    public final PhotoFileSource provideStorage(Context context) {
        return new PhotoFileCopier(context);
    }

	/**
	 * Builds a new value from SupervisorKt.SupervisorJob with no parent on every call.
	 */
	public final CoroutineScope provideCoroutineScope() {
		// SupervisorJob lets one failing child coroutine fail without cancelling its siblings in
		// this scope.
		return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
	}

	public final Moshi provideMoshi() {
		Moshi build = new Moshi.Builder().build();
		return build;
	}
}
