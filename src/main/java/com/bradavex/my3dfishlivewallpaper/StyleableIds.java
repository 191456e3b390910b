/*
 * One-element attribute arrays, one for R.attr.icon and one for R.attr.label.
 */
package com.bradavex.my3dfishlivewallpaper;

public final class StyleableIds {
   public static final int[] iconAttrs = new int[]{R.attr.icon};
   public static final int[] labelAttrs = new int[]{R.attr.label};
}
