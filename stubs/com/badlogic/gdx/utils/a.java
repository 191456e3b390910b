/* Stand-in for the engine's Array (obfuscated libGDX build): growable list, size b. */
package com.badlogic.gdx.utils;

import java.util.Comparator;
import java.util.Iterator;

public class a<T> implements Iterable<T> {
   public int b;
   private Object[] items;

   public a() { this(16); }

   public a(int capacity) { items = new Object[Math.max(capacity, 1)]; }

   /**
    * The ordered flag is ignored here; in libGDX it lets removals fill a gap with the last item
    * instead of shifting the rest.
    */
   public a(boolean ordered, int capacity) { this(capacity); }

   public void a(T value) {
      if (b == items.length) items = java.util.Arrays.copyOf(items, b * 2);
      items[b++] = value;
   }

   @SuppressWarnings("unchecked")
   public T a(int index) {
      if (index >= b) throw new IndexOutOfBoundsException(index + " >= " + b);
      return (T)items[index];
   }

   /* pop */
   @SuppressWarnings("unchecked")
   public T a() {
      T v = (T)items[--b];
      items[b] = null;
      return v;
   }

   public void b() {
      java.util.Arrays.fill(items, 0, b, null);
      b = 0;
   }

   /* stable insertion sort: never throws on an inconsistent comparator (the project's subtract hash codes) */
   @SuppressWarnings("unchecked")
   public void a(Comparator<? super T> c) {
      for (int k = 1; k < b; k++) {
         Object v = items[k];
         int w = k;
         for (; w > 0 && c.compare((T)items[w - 1], (T)v) > 0; w--) items[w] = items[w - 1];
         items[w] = v;
      }
   }

   /* natural order */
   @SuppressWarnings("unchecked")
   public void d() { a((x, y) -> ((Comparable<Object>)x).compareTo(y)); }

   /**
    * Each call returns a fresh iterator without remove support; libGDX reuses cached iterators,
    * throws on nested use and supports removal.
    */
   public Iterator<T> iterator() {
      return new Iterator<T>() {
         int k;

         public boolean hasNext() { return k < b; }

         public T next() { return a(k++); }
      };
   }
}
