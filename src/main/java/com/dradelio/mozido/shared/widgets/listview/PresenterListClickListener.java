/*
 * Base click handler for one PresenterListAdapter section. It resolves a section-local position to
 * that adapter's presenter and tracks one selected presenter by toggling its view's selected
 * state. It then hands the item to onSelection, or on a long click to onLongSelection. Rows that
 * resolve to no item, such as a header or footer, are ignored.
 */
package com.dradelio.mozido.shared.widgets.listview;

import android.view.View;
import android.widget.AdapterView;

import com.dradelio.mozido.shared.core.presenter.Presenter;

public abstract class PresenterListClickListener<T extends Presenter> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private final PresenterListAdapter<T> list;
	private T selectedItem;
	
	public PresenterListClickListener(final PresenterListAdapter<T> list) {
		super();
		this.list = list;
	}
	
	public abstract void onSelection(T item);
	
	public void onLongSelection(final T item) {
		
	}
	
	@Override
	public void onItemClick(final AdapterView listView, final View v, final int position, final long id) {
		final T item = this.list.getItem(position, id);
		
		if (item != null) {
			// The new view is marked selected before the previously stored one is cleared, and
			// then the new item is stored.
			item.getView().setSelected(true);
			
			if (this.selectedItem != null)
				this.selectedItem.getView().setSelected(false);
			
			this.selectedItem = item;
			onSelection(item);
		}
	}
	
	@Override
	public boolean onItemLongClick(final AdapterView listView, final View v, final int position, final long id) {
		boolean result = false;
		final T item = this.list.getItem(position, id);
		
		if (item != null) {
			item.getView().setSelected(true);
			
			if (this.selectedItem != null)
				this.selectedItem.getView().setSelected(false);
			
			this.selectedItem = item;
			result = true;
			onLongSelection(item);
		}
		
		return result;
	}
}
