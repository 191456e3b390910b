/* Stand-in for the engine's Pixmap: decodes PNG/JPEG bytes with Android's BitmapFactory. */
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class k {
   public Bitmap bitmap;

   public k(byte[] encoded, int length) {
      bitmap = BitmapFactory.decodeByteArray(encoded, 0, length);
      if (bitmap == null)
         throw new IllegalArgumentException("not an image");
   }

   public void b() {
      bitmap.recycle();
   }
}
