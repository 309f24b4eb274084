/*
 * Map helpers for equality, a brace-delimited string form, and two B2.c_2 functions, from b and d,
 * that take a Map.Entry and return its key or its value. The functions are the two constants of a
 * private enum, so every caller shares one instance per projection.
 */
package C2;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class y_2 {
   static boolean a(Map map, Object other) {
      boolean equal;
      if(map == other) {
         equal = true;
      } else {
         if(other instanceof Map) {
            Map otherMap = (Map)other;
            Set entries = map.entrySet();
            // Equality depends only on entry-set equality. Two maps of different classes with the
            // same mappings are therefore equal.
            if(entries.equals(otherMap.entrySet())) {
               equal = true;
               return equal;
            }
         }

         equal = false;
      }

      return equal;
   }

   static B2.c_2 b() {
      return a_2.KEY;
   }

   /**
    * Builds entries in entry-set iteration order: a map holding a=1 then b=2 gives "{a=1, b=2}",
    * and an empty map gives "{}".
    */
   static String c(Map map) {
      StringBuilder builder = g_2.a(map.size());
      builder.append('{');
      boolean first = true;
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         // The separator goes before every entry except the first, so there is no trailing comma.
         if(!first) {
            builder.append(", ");
         }

         builder.append(entry.getKey());
         builder.append('=');
         builder.append(entry.getValue());
         first = false;
      }

      builder.append('}');
      return builder.toString();
   }

   static B2.c_2 d() {
      return a_2.VALUE;
   }

   /**
    * Each constant casts its argument to Map.Entry, so passing anything else throws
    * ClassCastException.
    */
   private static enum a_2 implements B2.c_2 {
      KEY {
         public Object apply(Object o) {
            Map.Entry entry = (Map.Entry)o;
            return this.i(entry);
         }

         public Object i(Map.Entry entry) {
            return entry.getKey();
         }
      },
      VALUE {
         public Object apply(Object o) {
            Map.Entry entry = (Map.Entry)o;
            return this.i(entry);
         }

         public Object i(Map.Entry entry) {
            return entry.getValue();
         }
      };

   }
}
