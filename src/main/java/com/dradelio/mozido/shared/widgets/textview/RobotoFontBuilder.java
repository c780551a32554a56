/*
 * Maps a view's android:textStyle attribute to one of the Roboto typefaces held in AppResources
 * for the Roboto text views; the private constructor allows only static use.
 */
package com.dradelio.mozido.shared.widgets.textview;

import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dradelio.mozido.shared.core.application.AppResources;

public final class RobotoFontBuilder {
  /**
   * The standard Android namespace, so lookups match android:textStyle in layout XML.
   */
  private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";
  private static final String TEXT_STYLE_ATTR = "textStyle";
  private static final int TEXT_STYLE_ERROR_VALUE = -1;

  /* Init - private */
  private RobotoFontBuilder() {}

  public static Typeface buildFontForAttrs(AttributeSet attrs) {
    Typeface typeface = AppResources.robotoRegularFont;
    // Null attrs, as from views built in code, keep Roboto Regular.
    if (attrs != null) {
      // Returns the resolved flag value, or -1 when the attribute is absent; e.g.
      // textStyle="bold|italic" gives 1|2 = 3, which matches BOLD_ITALIC.
      int textStyle = attrs.getAttributeIntValue(NAMESPACE, TEXT_STYLE_ATTR, TEXT_STYLE_ERROR_VALUE);
      switch (textStyle) {
      case Typeface.BOLD: {
        typeface = AppResources.robotoBoldFont;
        break;
      }
      case Typeface.BOLD_ITALIC: {
        typeface = AppResources.robotoBoldItalicFont;
        break;
      }
      case Typeface.ITALIC: {
        typeface = AppResources.robotoItalicFont;
        break;
      }
      case Typeface.NORMAL: {
        typeface = AppResources.robotoRegularFont;
        break;
      }
      // Any value not matched above, including the -1 for a missing attribute, selects Roboto
      // Regular.
      default: {
        typeface = AppResources.robotoRegularFont;
        break;
      }
      }
    }
    return typeface;
  }
}
