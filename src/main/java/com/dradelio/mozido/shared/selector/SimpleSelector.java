/*
 * Base class for single-choice popup lists. A subclass supplies the items through getAdapter, and
 * each call to show builds a new Dialog around them. The title, initial selection and callback are
 * stored beforehand. Clicking a row passes that row's item to the callback and dismisses the
 * dialog. The initial selection is located through SelectionItem.equals, so it is matched by
 * display name only.
 */
package com.dradelio.mozido.shared.selector;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dradelio.mozido.shared.core.application.AppResources;

public abstract class SimpleSelector<T> {
	
	/**
	 * Pairs the text shown in the list with the value handed back; ArrayAdapter renders each row
	 * from toString, so the row text is displayName.
	 */
	public static final class SelectionItem<T> {
		
		public String displayName;
		public T value;
		
		@Override
		public String toString() {
			return displayName;
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			final SelectionItem that = (SelectionItem) o;

			// Equality ignores value: two items with the same display name and different values
			// are equal, which is what lets an initial selection built elsewhere be found in the
			// adapter.
			if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null) return false;

			return true;
		}

		@Override
		public int hashCode() {
			return displayName != null ? displayName.hashCode() : 0;
		}
	}
	
	public interface Callback<T> {
		void onItemSelected(SelectionItem<T> selection);
	}

	private final Context context;
	private SelectionItem<T> initialSelection;
	private int titleResId;
	private String titleStr;
	private Callback<T> callback;
	
	public SimpleSelector(Context context) {
		this.context = context;
		initialSelection = null;
	}
	
	public SimpleSelector(Context context, SelectionItem<T> initialSelection) {
		this.context = context;
		this.initialSelection = initialSelection;
	}
	
	public void setCallback(Callback<T> callback) {
		this.callback = callback;
	}

	public SelectionItem<T> getInitialSelection() {
		return initialSelection;
	}

	public void setInitialSelection(SelectionItem<T> initialSelection) {
		this.initialSelection = initialSelection;
	}

	public void setTitle(int resId) {
		this.titleResId = resId;
	}
	
	public void setTitle(String st) {
		this.titleStr = st;
	}
	
	public void show() {
		final Dialog dialog = new Dialog(context);
		final ArrayAdapter<SelectionItem<T>> adapter = getAdapter(context);
		
        // A string title takes precedence. With neither set (resource id 0), the title bar is
        // removed, and Android requires that request before setContentView.
        if (titleStr == null) {
        	if (titleResId == 0) {
        		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	}
        	else {
                dialog.setTitle(titleResId);
        	}
        }
        else {
        	dialog.setTitle(titleStr);
        }
        dialog.setContentView(AppResources.simpleSelectorLayoutId);

        final ListView list = (ListView)dialog.findViewById(AppResources.simpleSelectorListViewId);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (callback != null) {
					// The callback field is read when the row is clicked, so a callback set after
					// show still receives the selection.
					callback.onItemSelected((SelectionItem<T>)adapter.getItem(position));
				}
				dialog.dismiss();
			}
		});
        
        // check and scroll to the current selection
        if (initialSelection != null) {
        	final int pos = adapter.getPosition(initialSelection);
        	list.setItemChecked(pos, true);
        	list.setSelection(pos);
        }
        
        // display
        dialog.show();
	}

	public abstract ArrayAdapter<SelectionItem<T>> getAdapter(Context context);
}
