/*
 * A list row wrapping a CheckedTextView, found by the tag "checkedTextView" in whatever layout id
 * the caller passes. Each method looks that view up again by tag instead of keeping a field, so
 * the layout must contain such a view.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.widget.CheckedTextView;

import com.dradelio.mozido.shared.core.presenter.Presenter;

public final class CheckBoxItemPresenter extends Presenter 
{
		/**
		 * Sets neither the title nor the checked state, so the layout's own defaults stay.
		 */
		public CheckBoxItemPresenter (Context context, int layoutId)
		{
			super(context, layoutId);
		}
		
		public  CheckBoxItemPresenter (Context context, int layoutId, int title, boolean checked)
		{
			super(context, layoutId);
			setTitle (title);
			
			CheckedTextView lstItem = (CheckedTextView)findViewWithTag("checkedTextView");
			lstItem.setChecked (checked);
		}
		
		public void setTitle (int title)
		{
			CheckedTextView lstItem = (CheckedTextView)findViewWithTag("checkedTextView");
			lstItem.setText(title);
		}
		
		/**
		 * Flips the same checked state that isChecked reports.
		 */
		public void toggle()
		{
			CheckedTextView lstItem = (CheckedTextView)findViewWithTag("checkedTextView");
			lstItem.toggle();
		}
		
		public boolean isChecked()
		{
			CheckedTextView lstItem = (CheckedTextView)findViewWithTag("checkedTextView");
			
			return lstItem.isChecked();
		}
}
