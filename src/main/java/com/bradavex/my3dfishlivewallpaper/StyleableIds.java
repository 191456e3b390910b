package com.bradavex.my3dfishlivewallpaper;

/**
 * Each array holds exactly one attribute id, for places that expect an int array of ids.
 */
public final class StyleableIds {
   public static final int[] attrIdsOne = new int[]{2130771969};
   public static final int[] attrIdsTwo = new int[]{2130771968};
}
