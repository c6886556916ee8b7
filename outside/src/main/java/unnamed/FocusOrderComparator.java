/*
 * Orders accessibility node wrappers by their on-screen bounds: top edge, then left, then bottom,
 * then right. When reversed is set, only the left and right comparisons flip. Both rectangles are
 * scratch fields reused on every call, so one instance must not compare on two threads at once.
 */
package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Comparator;

public final class FocusOrderComparator implements Comparator {
   /**
    * Reused by every compare to avoid allocating. Each call overwrites both rectangles before
    * reading them.
    */
   public final Rect firstBounds = new Rect();
   public final Rect secondBounds = new Rect();
   public final boolean reversed;
   public final BoundsProvider provider;

   public FocusOrderComparator(boolean reversed, BoundsProvider provider) {
      this.reversed = reversed;
      this.provider = provider;
   }

   @Override
   public final int compare(Object first, Object second) {
      SerializerHolder nodeAdapter = (SerializerHolder) this.provider;
      nodeAdapter.getClass();
      AccessibilityNodeInfo node1 = ((NodeInfoWrapper) first).node;
      Rect rect1 = this.firstBounds;
      node1.getBoundsInScreen(rect1);
      nodeAdapter.getClass();
      AccessibilityNodeInfo node2 = ((NodeInfoWrapper) second).node;
      Rect rect2 = this.secondBounds;
      node2.getBoundsInScreen(rect2);

      // Top edge first, then left edge (mirrored when reversed), then bottom, then right
      if (rect1.top < rect2.top) {
         return -1;
      } else if (rect1.top > rect2.top) {
         return 1;
      } else if (rect1.left < rect2.left) {
         // With equal tops and lefts of 10 and 20, the result is -1 normally and 1 when reversed,
         // so the node further right comes first.
         return this.reversed ? 1 : -1;
      } else if (rect1.left > rect2.left) {
         return this.reversed ? -1 : 1;
      } else if (rect1.bottom < rect2.bottom) {
         return -1;
      } else if (rect1.bottom > rect2.bottom) {
         return 1;
      } else if (rect1.right < rect2.right) {
         return this.reversed ? 1 : -1;
      } else if (rect1.right > rect2.right) {
         return this.reversed ? -1 : 1;
      } else {
         // 0 only when all four edges match, meaning both nodes occupy the same rectangle.
         return 0;
      }
   }
}
