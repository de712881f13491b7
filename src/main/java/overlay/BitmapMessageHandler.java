/*
 * Handler callback that ignores the message content, shows the owner MenuView's current bitmap in
 * it when one is set, and always reports the message as handled.
 */
package overlay;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public final class BitmapMessageHandler implements Handler.Callback {
   public final MenuView owner;

   public BitmapMessageHandler(MenuView owner) {
      this.owner = owner;
   }

   @Override
   public final boolean handleMessage(Message msg) {
      Bitmap bitmap = this.owner.bitmap;
      if (bitmap != null) {
         this.owner.setImageBitmap(bitmap);
      }

      return true;
   }
}
