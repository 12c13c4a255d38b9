package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;

/**
 * Static helpers that read styled attributes, preferring a resource lookup through AppCompatResources
 * before the TypedArray's own value.
 */
public class AppearanceResolver {
 private AppearanceResolver()
 {}

 /**
  * A referenced resource is loaded through AppCompatResources first; if the attribute is absent, has
  * no resource id, or that lookup yields null, the TypedArray's own value is returned, which may
  * itself be null.
  */
 public static ColorStateList resolveColorStateList(Context context, TypedArray attributes, int index) {
  if (attributes.hasValue(index)) {
   int resourceId = attributes.getResourceId(index, 0);
   if (resourceId != 0) {
    ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
    if (colorStateList != null) {
     return colorStateList;
    }
   }
  }
  return attributes.getColorStateList(index);
 }

 /**
  * Same order as resolveColorStateList, for a TintTypedArray.
  */
 public static ColorStateList resolveColorStateListCompat(Context context, TintTypedArray attributes, int index) {
  if (attributes.hasValue(index)) {
   int resourceId = attributes.getResourceId(index, 0);
   if (resourceId != 0) {
    ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
    if (colorStateList != null) {
     return colorStateList;
    }
   }
  }
  return attributes.getColorStateList(index);
 }

 private static int getComplexUnit(TypedValue value) {
  return value.getComplexUnit();
 }

 /**
  * If the attribute holds a theme attribute reference, the dimension is read from the current
  * theme instead, with defaultValue used when the theme lacks it.
  */
 public static int resolveDimensionPixelSize(Context context, TypedArray attributes, int index, int defaultValue) {
  TypedValue value = new TypedValue();
  // an attribute reference is resolved against the theme
  if ((attributes.getValue(index, value)) && (value.type == TypedValue.TYPE_ATTRIBUTE))
  {
   TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[] { value.data });

   int dimension = themeAttributes.getDimensionPixelSize(0, defaultValue);
   // The temporary array is recycled before returning.
   themeAttributes.recycle();
   return dimension;
  }
  return attributes.getDimensionPixelSize(index, defaultValue);
 }

 /**
  * Resource id lookup through AppCompatResources first, then the TypedArray's own drawable, which may
  * be null.
  */
 public static Drawable resolveDrawable(Context context, TypedArray attributes, int index)
 {
  if (attributes.hasValue(index)) {
   int resourceId = attributes.getResourceId(index, 0);
   if (resourceId != 0) {
    Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
    if (drawable != null) {
     return drawable;
    }
   }
  }
  return attributes.getDrawable(index);
 }

 public static float getFontScale(Context context)
 {
  return context.getResources().getConfiguration().fontScale;
 }

 /**
  * Returns index when that attribute is set, otherwise fallbackIndex, so callers read whichever
  * one is present.
  */
 static int getIndexOrDefault(TypedArray attributes, int index, int fallbackIndex)
 {
  if (attributes.hasValue(index)) {
   return index;
  }
  return fallbackIndex;
 }

 /**
  * Returns null when the attribute is missing or has no resource id; the holder is built from the
  * resource id alone.
  */
 public static TintedDrawableHolder resolveTintedDrawable(Context context, TypedArray attributes, int index)
 {
  if (attributes.hasValue(index)) {
   int resourceId = attributes.getResourceId(index, 0);
   if (resourceId != 0) {
    return new TintedDrawableHolder(context, resourceId);
   }
  }
  return null;
 }

 /**
  * A zero appearanceResId, or an appearance with no textSize, returns defaultValue unchanged.
  */
 public static int getTextSizeFromAppearance(Context context, int appearanceResId, int defaultValue)
 {
  if (appearanceResId == 0) {
   return defaultValue;
  }

  TypedArray appearance = context.obtainStyledAttributes(appearanceResId, R.styleable.TextAppearance);
  TypedValue value = new TypedValue();
  boolean hasTextSize = appearance.getValue(R.styleable.TextAppearance_android_textSize, value);
  // Recycled right after reading; only the copied TypedValue is used below.
  appearance.recycle();

  if (!hasTextSize) {
   return defaultValue;
  }

  // sp values are scaled by density only, ignoring the font scale
  if (getComplexUnit(value) == TypedValue.COMPLEX_UNIT_SP)
   return Math.round(TypedValue.complexToFloat(value.data) * context.getResources().getDisplayMetrics().density);

  // Other units use the standard conversion, so they follow the display metrics.
  return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
 }

 public static boolean isLargeFontScale(Context context)
 {
  // A font scale of exactly 1.3 counts as large.
  return getFontScale(context) >= 1.3F;
 }

 public static boolean isExtraLargeFontScale(Context context)
 {
  // A font scale of exactly 2.0 counts as extra large.
  return getFontScale(context) >= 2.0F;
 }
}
