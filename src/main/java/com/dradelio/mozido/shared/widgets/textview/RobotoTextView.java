/*
 * A TextView whose Roboto typeface RobotoFontBuilder chooses from android:textStyle, applied after
 * the superclass constructor unless the view is drawn in the IDE layout preview.
 */
package com.dradelio.mozido.shared.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoTextView extends TextView {
  @SuppressWarnings("unused")
  private static final String TAG = "RobotoTextView";

  /* Init */
  public RobotoTextView(Context context) {
    super(context);
    // isInEditMode is true in the layout editor preview; there no font is set and the superclass
    // typeface stays.
    if (!isInEditMode()) {
      // Null attrs make the builder return Roboto Regular.
      chooseFont(null);
    }
  }
  public RobotoTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      chooseFont(attrs);
    }
  }
  public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      chooseFont(attrs);
    }
  }

  /* Helpers */
  private void setCustomFont(Typeface typeface) {
    setTypeface(typeface);
  }

  /* Helpers */
  private void chooseFont(AttributeSet attrs) {
    Typeface typeface = RobotoFontBuilder.buildFontForAttrs(attrs);
    setCustomFont(typeface);
  }
}
