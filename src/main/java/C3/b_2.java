/*
 * Looks up a Hilt entry point of the given interface from the Application behind any Context. It
 * takes the application context first, so an Activity or other wrapper still resolves to the
 * application-level component.
 */
package C3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class b_2 {
   public static final b_2 a = new b_2();

   private b_2() {
   }

   public static final Object a(Context context, Class entryPoint) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(entryPoint, "entryPoint");

      Context appContext = context.getApplicationContext();
      return dagger.hilt.EntryPoints.get(dagger.hilt.android.internal.Contexts.getApplication(appContext), entryPoint);
   }
}
