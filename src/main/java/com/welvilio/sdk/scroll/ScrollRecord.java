/*
 * Holds one scrolled view's last seen scroll position and its movement since then, with weak
 * references to its root view and window so a record keeps neither alive. Also offers wraparound
 * arithmetic on unsigned 32-bit values.
 */
package com.welvilio.sdk.scroll;

import android.graphics.Point;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

public class ScrollRecord {
  public WeakReference<View> viewRef;
  public WeakReference<Window> windowRef;
  private static final long UINT32_MAX = 4294967295L;
  /**
   * Mutated in place by ScrollTracker, which overwrites x and y after each detected move.
   */
  private Point origin;
  private int deltaX;
  private int deltaY;

  public ScrollRecord(int x, int y, WeakReference<View> viewRef, WeakReference<Window> windowRef) {
    origin = new Point(x, y);
    this.viewRef = viewRef;
    this.windowRef = windowRef;
  }

  public final Point getOrigin() {
    return origin;
  }

  public final int getDeltaX() {
    return deltaX;
  }

  public final void setDeltaX(int value) {
    deltaX = value;
  }

  public final int getDeltaY() {
    return deltaY;
  }

  public final void setDeltaY(int value) {
    deltaY = value;
  }

  private ScrollRecord() {}

  // Difference of two unsigned 32-bit values, wrapped around the 32-bit range.
  public static int unsignedDiff(long x, long y) {
    if (x < 0L || x > 4294967295L) {
      throw new IllegalArgumentException(x + " out of range");
    } else if (y < 0L || y > 4294967295L) {
      throw new IllegalArgumentException(y + " out of range");
    } else {
      // Example: x 0 and y 4294967295 give z -4294967295, which neither branch changes, and the
      // int cast wraps it to 1; x 4294967295 and y 0 give 4294967295, which becomes -1.
      long z = x - y;
      if (z >= 4294967295L) {
        z -= 4294967296L;
      } else if (z < -4294967295L) {
        z += 4294967296L;
      }

      return (int) z;
    }
  }

  private static long nextUint32(long value) {
    if (value < 0L || value > 4294967295L) {
      throw new IllegalArgumentException(value + " out of range");
    } else {
      // The largest value, 4294967295, wraps to 0.
      return value == 4294967295L ? 0L : value + 1L;
    }
  }
}
