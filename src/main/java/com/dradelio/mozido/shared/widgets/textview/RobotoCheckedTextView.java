/*
 * A CheckedTextView whose typeface RobotoFontBuilder picks from the android:textStyle in its XML
 * attributes, set after the superclass constructor runs.
 */
package com.dradelio.mozido.shared.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class RobotoCheckedTextView extends CheckedTextView {
  /* Init */
  public RobotoCheckedTextView(Context context) {
    super(context);
    // With no attributes to read, this constructor skips the builder and passes null straight to
    // setTypeface.
    setCustomFont(null);
  }
  public RobotoCheckedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Null attrs are accepted here; the builder then returns Roboto Regular.
    chooseFont(attrs);
  }
  public RobotoCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    chooseFont(attrs);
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
