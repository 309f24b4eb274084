/*
 * Feature check whose isEnabled returns true on every call.
 */
package app.home;

public abstract class Flags {
   public static boolean isEnabled() {
      return true;
   }
}
