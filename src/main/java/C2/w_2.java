/*
 * List helpers for equality against another object, finding the first or last index of an element,
 * and building an ArrayList from an iterator. Each search checks for RandomAccess and uses an
 * indexed loop in that case, or a ListIterator walk otherwise, so sequential lists are never read
 * by position in a loop. On the iterator walks and in the indexed equality loop, elements are
 * compared through B2.f_2.a. The indexed index searches compare null by identity and everything
 * else with equals.
 */
package C2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class w_2 {
   /**
    * Returns true when other is the same object as B2.h_2.i(list), and false for any non-List or a
    * list of a different size. Otherwise the elements are compared pair by pair in order.
    */
   static boolean a(List list, Object other) {
      boolean equal = true;
      if(other == B2.h_2.i(list)) {
         return true;
      } else if(!(other instanceof List)) {
         return false;
      } else {
         List otherList = (List)other;
         int size = list.size();
         if(size != otherList.size()) {
            return false;
         } else {
            // The indexed loop is used only when both lists support RandomAccess. If either one
            // does not, both are walked by iterator.
            if(list instanceof RandomAccess && otherList instanceof RandomAccess) {
               int index = 0;

               boolean result;
               while(true) {
                  if(index >= size) {
                     result = equal;
                     break;
                  }

                  // The first unequal pair stops the loop with false. If all size pairs match, the
                  // loop ends with true, and two empty lists give true without any comparison.
                  if(!B2.f_2.a(list.get(index), otherList.get(index))) {
                     result = false;
                     break;
                  }

                  ++index;
               }

               return result;
            } else {
               // Lists without random access are compared through their iterators
               return v_2.b(list.iterator(), otherList.iterator());
            }
         }
      }
   }

   /**
    * Returns the first index of element, or -1 when absent. On the iterator path, previousIndex
    * after a matching next gives that element's index: for [x, y] and element y, next returns x
    * with no match, then y matches, so previousIndex is 1.
    */
   static int b(List list, Object element) {
      int index;
      if(list instanceof RandomAccess) {
         index = c(list, element);
      } else {
         ListIterator iterator = list.listIterator();

         while(true) {
            if(iterator.hasNext()) {
               if(!B2.f_2.a(element, iterator.next())) {
                  continue;
               }

               index = iterator.previousIndex();
               break;
            }

            index = -1;
            break;
         }
      }

      return index;
   }

   /**
    * Splits on null so that equals is never called on a null element. A null element matches only
    * null entries.
    */
   private static int c(List list, Object element) {
      int size = list.size();
      int index = 0;
      int result;
      if(element == null) {
         while(true) {
            if(index >= size) {
               result = -1;
               break;
            }

            if(list.get(index) == null) {
               result = index;
               break;
            }

            ++index;
         }
      } else {
         while(true) {
            if(index >= size) {
               result = -1;
               break;
            }

            if(element.equals(list.get(index))) {
               result = index;
               break;
            }

            ++index;
         }
      }

      return result;
   }

   /**
    * Returns the last index of element, or -1. The iterator starts after the last element and
    * moves backwards, so nextIndex after a matching previous is the match: for [a, b] and element
    * b, previous returns b at once and nextIndex is 1.
    */
   static int d(List list, Object element) {
      int index;
      if(list instanceof RandomAccess) {
         index = e(list, element);
      } else {
         ListIterator iterator = list.listIterator(list.size());

         while(true) {
            if(iterator.hasPrevious()) {
               if(!B2.f_2.a(element, iterator.previous())) {
                  continue;
               }

               index = iterator.nextIndex();
               break;
            }

            index = -1;
            break;
         }
      }

      return index;
   }

   /**
    * Scans from size - 1 down to 0, so the first hit is the last occurrence. An empty list skips
    * the loop and returns -1.
    */
   private static int e(List list, Object element) {
      if(element == null) {
         for(int index = list.size() - 1; index >= 0; --index) {
            if(list.get(index) == null) {
               return index;
            }
         }
      } else {
         for(int index = list.size() - 1; index >= 0; --index) {
            if(element.equals(list.get(index))) {
               return index;
            }
         }
      }

      return -1;
   }

   public static ArrayList f() {
      return new ArrayList();
   }

   /**
    * Starts from an empty list from f, hands it with the iterator to v_2.a, and returns that same
    * list.
    */
   public static ArrayList g(Iterator iterator) {
      ArrayList list = f();
      v_2.a(list, iterator);
      return list;
   }
}
