/*
 * Exception handler that, on API levels 26 and 27, passes an exception to the thread's platform
 * pre-handler, found through reflection. The reflected Method is looked up once and cached in a
 * volatile field. That field starts out holding the instance itself as a not-yet-looked-up marker,
 * so later calls reuse the cached Method or cached null. On other API levels R does nothing.
 */
package app.exceptions;

import S5.G_2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import x5.g_2;

public final class PreHandlerExceptionHandler extends x5.a_2 implements G_2 {
    // Holds this instance until the lookup has run, then the found method or null
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(G_2.a);
        this._preHandler = this;
    }

    // The platform pre-handler is only consulted on API levels 26 and 27
    @Override
    public void R(g_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int i2 = Build.VERSION.SDK_INT;
        // Example: SDK 28 fails i2 < 28 and skips the whole block.
        if (26 <= i2 && i2 < 28) {
            Method preHandler = getPreHandler();
            Thread.UncaughtExceptionHandler handler = null;
            Object result;
            if (preHandler != null) {
                // Invoked statically with no arguments, since the lookup only keeps a public
                // static method; a result that is not an UncaughtExceptionHandler, null included,
                // is ignored.
                result = preHandler.invoke(null, new Object[0]);
            } else {
                result = null;
            }
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    private final Method getPreHandler() {
        Method method;
        Object obj;
        Object obj2 = this._preHandler;
        PreHandlerExceptionHandler preHandlerExceptionHandler = this;
        // Only while the marker is still present does the reflective lookup run; concurrent first
        // calls at worst repeat it and write the same result.
        if (obj2 == preHandlerExceptionHandler) {
            try {
                Method uncaughtExceptionPreHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                // A method that is not both public and static is cached as null, so the lookup is
                // never retried.
                if (Modifier.isPublic(uncaughtExceptionPreHandler.getModifiers())) {
                    if (Modifier.isStatic(uncaughtExceptionPreHandler.getModifiers())) {
                        method = uncaughtExceptionPreHandler;
                        obj = method;
                        _preHandler = obj;
                        return (Method) this._preHandler;
                    }
                }
                method = null;
                obj = method;
            } catch (Throwable unused) {
                obj = null;
            }
            preHandlerExceptionHandler._preHandler = obj;
            return (Method) this._preHandler;
        }
        return (Method) obj2;
    }
}
