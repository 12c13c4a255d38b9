/*
 * Pairs a context with a drawable resource id, both fixed once the constructor has run.
 */
package app.resources;

import android.content.Context;

/**
 * A drawable resource named by its id, with the context to load it from.
 */
public class TintedDrawableHolder {
 private final Context context;
 private final int resourceId;

 public TintedDrawableHolder(Context context, int resourceId)
 {
  this.context = context;
  this.resourceId = resourceId;
 }
}
