/*
 * Sorts SortedRenderable items descending by groupKey, then renderableHash, then depthKey, by
 * subtracting left from right.
 */
package com.bradavex.my3dfishlivewallpaper.scene;

import java.util.Comparator;

final class RenderableComparator implements Comparator {
   @Override
   public final int compare(Object left, Object right) {
      SortedRenderable first = (SortedRenderable)left;
      SortedRenderable second = (SortedRenderable)right;
      int result;
      if(first.groupKey != second.groupKey) {
         // Comparing groupKey 3 with 5 gives 2, so the item with 5 sorts first.
         result = second.groupKey - first.groupKey;
      } else if(first.renderableHash != second.renderableHash) {
         result = second.renderableHash - first.renderableHash;
      } else {
         result = second.depthKey - first.depthKey;
      }

      return result;
   }
}
