/*
 * Holds one MultiCallback in a final field set once at construction.
 */
package app.ads;

import app.handlers.MultiCallback;

public final class AdCallbackHolder {
   public final MultiCallback callback;

   public AdCallbackHolder(MultiCallback callback) {
      this.callback = callback;
   }
}
