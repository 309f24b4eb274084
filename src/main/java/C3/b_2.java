package C3;

import H5.l_2;

import android.content.Context;

public final class b_2 {
   public static final b_2 a = new b_2();

   private b_2() {
   }

   /**
    * The lookup always goes through the application context, never the context passed in.
    */
   public static final Object a(Context context, Class entryPoint) {
      l_2.f(context, "context");
      l_2.f(entryPoint, "entryPoint");

      Context appContext = context.getApplicationContext();
      return B3.a_2.a(F3.a_2.a(appContext), entryPoint);
   }
}
