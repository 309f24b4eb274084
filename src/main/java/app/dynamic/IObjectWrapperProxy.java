/*
 * Client-side proxy that Stub.asInterface builds for non-local binders, using the same descriptor.
 */
package app.dynamic;

import android.os.IBinder;

public final class IObjectWrapperProxy extends a2.a_2 implements IObjectWrapper {
    IObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
