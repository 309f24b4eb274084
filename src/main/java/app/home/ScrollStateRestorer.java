/*
 * Keeps scroll positions for RecyclerViews, keyed by a string stored as a view tag, so a view
 * given the same key later can return to where that key's list was. trackScrollState marks a key
 * whenever its view actually moves, and saves the layout manager state when scrolling goes idle.
 * restoreState then applies the saved state, or scrolls to the top for a key never saved. Views
 * without a key are ignored by every method. restoredKeys holds the keys scrolled since their last
 * save or restore.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ScrollStateRestorer {
   /**
    * Last saved layout-manager state per key. Entries are replaced on each save and are never
    * removed.
    */
   private final HashMap<String, Parcelable> savedStates = new HashMap<>();
   /**
    * Keys whose list moved since their last save or restore. Only these are saved again.
    */
   private final Set<String> restoredKeys = (Set<String>)(new LinkedHashSet());

   /**
    * Static accessor that the anonymous scroll listener uses to reach the set.
    */
   public static final Set getRestoredKeys(ScrollStateRestorer restorer) {
      return restorer.restoredKeys;
   }

   public final String getKey(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // Returns null when no key tag was set, and throws ClassCastException if the tag holds a
      // non-String.
      return (String)recyclerView.getTag(ViewIds.SCROLL_STATE_KEY);
   }

   public final void restoreState(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      String key = this.getKey(recyclerView);
      if (key != null) {
         RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
         if (layoutManager != null) {
            Parcelable savedState = this.savedStates.get(key);
            // A key with no saved state starts at position 0 instead of keeping whatever offset
            // the view already has.
            if (savedState != null) {
               layoutManager.onRestoreInstanceState(savedState);
            } else {
               layoutManager.scrollToPosition(0);
            }

            // Clearing the mark stops a later idle event from saving again before the list moves
            // again.
            this.restoredKeys.remove(key);
         }
      }
   }

   public final void saveState(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      String key = this.getKey(recyclerView);
      if (key != null) {
         // Only lists that were scrolled since the last save are stored again
         if (this.restoredKeys.contains(key)) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Without a layout manager the key stays marked, so a later idle event can still save
            // it.
            if (layoutManager != null) {
               HashMap<String, Parcelable> states = this.savedStates;
               Parcelable state = layoutManager.onSaveInstanceState();
               states.put(key, state);
               this.restoredKeys.remove(key);
            }
         }
      }
   }

   public final void setKey(RecyclerView recyclerView, String key) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      recyclerView.setTag(ViewIds.SCROLL_STATE_KEY, key);
   }

   public final void trackScrollState(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so state is saved once a drag or fling has come
            // to rest.
            if (newState == 0) {
               ScrollStateRestorer.this.saveState(recyclerView);
            }

         }

         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            String key = ScrollStateRestorer.this.getKey(recyclerView);
            // Calls where both deltas are zero do not mark the key, so only real movement leads to
            // a save.
            if (key != null && (dx != 0 || dy != 0)) {
               ScrollStateRestorer.getRestoredKeys(ScrollStateRestorer.this).add(key);
            }

         }
      }
      );
   }
}
