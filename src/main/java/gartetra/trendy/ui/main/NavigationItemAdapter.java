/*
 * Wraps the bound BottomNavigationActivity as a one-argument function, so an item value passed by
 * the bar becomes an int call on the activity's selection method.
 */
package gartetra.trendy.ui.main;

import app.callbacks.UnaryFunction;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/**
 * Forwards selected navigation items to {@link BottomNavigationActivity#onNavigationItemSelected(int)}.
 */
final class NavigationItemAdapter extends FunctionReferenceImpl implements UnaryFunction {
   @Override
   public Object invoke(Object value) {
      // The value must be a Number; for example, Integer 2 becomes onNavigationItemSelected(2),
      // while any other type throws ClassCastException and null throws NullPointerException.
      this.onItemSelected(((Number)value).intValue());
      return Unit.INSTANCE;
   }

   public final void onItemSelected(int item) {
      ((BottomNavigationActivity)this.receiver).onNavigationItemSelected(item);
   }

   NavigationItemAdapter(Object receiver) {
      // Describes a one-argument reference to a method that takes an int and returns void. The
      // receiver is cast to BottomNavigationActivity only when an item is selected, not here.
      super(1, receiver, BottomNavigationActivity.class, "onNavigationItemSelected", "onNavigationItemSelected(I)V", 0);
   }
}
