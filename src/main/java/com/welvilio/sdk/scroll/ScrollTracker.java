/*
 * Watches the scroll positions of views whose class matches the configured RecyclerView class
 * names. track stores each new view's starting offset in one of two weak-keyed maps and hooks one
 * shared listener onto the view's ViewTreeObserver. On each scroll callback, syncRecords compares
 * the stored positions with the current ones, updates the records, reports moved views through
 * ScrollReporter and resets the deltas. clearAll removes the hooks and empties both maps, and
 * getInstance hands out one process-wide instance.
 */
package com.welvilio.sdk.scroll;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.welvilio.sdk.report.ScrollReporter;
import com.welvilio.sdk.tracking.ViewTracker;
import com.welvilio.sdk.util.ClassUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** 滚动事件监听 */
public final class ScrollTracker implements ViewTracker<View> {
  private static final List<String> recyclerViewClasses =
      Arrays.asList("androidx.recyclerview.widget.RecyclerView");
  private static final List<String> scrollableViewClasses =
      Arrays.asList(
          "androidx.recyclerview.widget.RecyclerView");

  /**
   * Weak keys let a tracked view be garbage collected; its record then drops out of the map.
   */
  private final WeakHashMap<View, ScrollRecord> recyclerRecords = new WeakHashMap<>();
  private final WeakHashMap<View, ScrollRecord> otherRecords = new WeakHashMap<>();
  /**
   * One listener object is shared by all views, so the remove-then-add in registerScrollListener
   * finds it by identity.
   */
  private final ScrollListener scrollListener;

  public ScrollTracker() {
    scrollListener = new ScrollListener();
  }

  @Override
  public final void track(View view, View rootView, Window window) {
    if (view == null) {
      return;
    }

    // The containsKey checks keep an already tracked view from having its start position reset or
    // its listener hooked again; a new record starts at the view's current offset with zero
    // deltas.
    if (isRecyclerView(view) && !recyclerRecords.containsKey(view)) {
      ScrollRecord record =
          new ScrollRecord(
              view.getScrollX(),
              view.getScrollY(),
              new WeakReference<>(rootView),
              new WeakReference<>(window));
      RecyclerTracker.attach(view, recyclerRecords);
      recyclerRecords.put(view, record);
      registerScrollListener(view);
    } else if (!isRecyclerView(view) && isScrollableView(view) && !otherRecords.containsKey(view)) {
      ScrollRecord record =
          new ScrollRecord(
              view.getScrollX(),
              view.getScrollY(),
              new WeakReference<>(rootView),
              new WeakReference<>(window));
      ScrollableTracker.InstanceHolder.INSTANCE.attach(view, otherRecords);
      otherRecords.put(view, record);
      registerScrollListener(view);
    }
  }

  // Removing first keeps the listener from being registered twice on the same observer.
  private void registerScrollListener(View view) {
    view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
  }

  @Override
  public final void clearAll() {
    // Helpers are detached and the listener is removed from each view before the map is cleared,
    // since the removal loop needs the map's keys.
    if (!recyclerRecords.isEmpty()) {
      RecyclerTracker.detachAll();
      for (View view : recyclerRecords.keySet()) {
        view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
      }
      recyclerRecords.clear();
    }
    if (!otherRecords.isEmpty()) {
      ScrollableTracker.InstanceHolder.INSTANCE.detachAll();
      for (View view : otherRecords.keySet()) {
        view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
      }
      otherRecords.clear();
    }
  }

  public static boolean isTrackable(View view) {
    return isRecyclerView(view) || isScrollableView(view);
  }

  private static boolean isRecyclerView(View view) {
    return ClassUtils.matchesAny(view.getClass(), recyclerViewClasses);
  }

  private static boolean isScrollableView(View view) {
    return ClassUtils.matchesAny(view.getClass(), scrollableViewClasses);
  }

  /**
   * The holder class is initialised, and the instance built, on the first call.
   */
  public static ScrollTracker getInstance() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final ScrollTracker INSTANCE = new ScrollTracker();

    private InstanceHolder() {}
  }

  public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    private ScrollTracker outer = ScrollTracker.this;

    @Override
    public final void onScrollChanged() {
      // The callback does not say which view scrolled, so a whole map is scanned; otherRecords is
      // scanned only while recyclerRecords is empty.
      if (!outer.recyclerRecords.isEmpty()) {
        syncRecords(outer.recyclerRecords);
      } else if (!outer.otherRecords.isEmpty()) {
        syncRecords(outer.otherRecords);
      }
    }
  }

  // Reports every tracked view whose scroll position moved since the last check.
  private static void syncRecords(WeakHashMap<View, ScrollRecord> records) {
    for (Map.Entry<View, ScrollRecord> entry : records.entrySet()) {
      View view = entry.getKey();
      ScrollRecord record = entry.getValue();

      int targetX = view.getScrollX();
      int targetY = view.getScrollY();

      if (record != null) {
        int currentX = record.getOrigin().x;
        int currentY = record.getOrigin().y;

        // Example: origin (0, 100) and a current offset of (0, 160) give deltaY 0 + 160 - 100 =
        // 60; the origin becomes (0, 160), the view is reported, and both deltas go back to 0, so
        // they hold only this step's movement during the report.
        if (targetX != currentX || targetY != currentY) {
          record.setDeltaX(record.getDeltaX() + targetX - currentX);
          record.setDeltaY(record.getDeltaY() + targetY - currentY);

          record.getOrigin().x = targetX;
          record.getOrigin().y = targetY;

          // The window reference may already be cleared, in which case null is passed.
          ScrollReporter.getInstance().reportScroll(view, record.windowRef.get());

          record.setDeltaX(0);
          record.setDeltaY(0);
        }
      }
    }
  }
}
