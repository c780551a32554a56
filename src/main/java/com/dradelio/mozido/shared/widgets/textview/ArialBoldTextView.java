/*
 * Gives a TextView the Arial Bold typeface held in AppResources, applied in each constructor after
 * the superclass runs.
 */
package com.dradelio.mozido.shared.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;

public class ArialBoldTextView extends TextView {
  private static final String TAG = "ArialBoldTextView";

  /* Init */
  public ArialBoldTextView(Context context) {
    super(context);
    // Runs after super so this face replaces any the superclass applied; attrs are not read, so a
    // layout textStyle cannot change it.
    setCustomFont(AppResources.arialBoldFont);
  }
  public ArialBoldTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setCustomFont(AppResources.arialBoldFont);
  }
  public ArialBoldTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setCustomFont(AppResources.arialBoldFont);
  }

  /* Helpers */
  private void setCustomFont(Typeface typeface) {
    setTypeface(typeface);
  }
}
