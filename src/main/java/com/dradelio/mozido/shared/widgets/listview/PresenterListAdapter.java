package com.dradelio.mozido.shared.widgets.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradelio.mozido.shared.core.presenter.Presenter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A ListView adapter holding presenters, with an optional header and footer presenter.
 * Registered observers are notified whenever the data set changes or is invalidated.
 *
 * @param <T> The type of items held by this adapter.
 */
public final class PresenterListAdapter<T extends Presenter> extends BaseAdapter {
	/**
	 * Row layout is the optional header at 0, then the items, then the optional footer.
	 */
	private ArrayList<Observer> observers = new ArrayList<Observer>();
	private ArrayList<T> items = new ArrayList<T>();
	private Presenter header = null;
	private Presenter footer = null;
	
	public interface Observer {
		public void presenterListDataSetChanged();
		public void presenterListDataSetInvalidated();
	}

	@Override
	public int getCount() {
		// Header and footer each add one row. A header, 3 items and a footer give 5.
		int count = this.items.size();
		
		if (this.header != null)
			++count;
		if (this.footer != null)
			++count;
		
		return count;
	}

	/**
	 * Header and footer positions return null, so only items are ever returned.
	 */
	@Override
	public Object getItem(int position) {
		Object item = null;
		
		if (this.header != null) {
			if (position == 0)
				return item;
			--position;
		}
		if (this.items.size() > position)
			item = this.items.get(position);
		
		return item;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(int index, final View convertView, final ViewGroup parent) {
		if (this.header != null) {
			if (index == 0)
				return this.header.getView();
			--index;
		}

		View view = null;
		if (this.items.size() > index)
			view = this.items.get(index).getView();
		else {
			index -= this.items.size();
			
			if (this.footer != null) {
				if (index == 0)
					return this.footer.getView();
				--index;
			}
		}

    	return view;
	}
	
	/**
	 * A null item is ignored and no notification is sent.
	 */
	public void add(final T item) {
		if (item != null) {
			this.items.add(item);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * setId runs before the null check in add, so a null item throws NullPointerException here.
	 */
	public void add(final T item, final int id) {
		item.setId(id);
		add(item);
	}

	/**
	 * Adds all objects of the given Collection, resulting only in
	 * {@link com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter.Observer#presenterListDataSetChanged()}
	 * being called once if any items were added. Null or empty collections are ignored.
	 *
	 * @param v The Collection of objects to add.
	 */
	public void add(final Collection<T> v) {
		if (v != null && !v.isEmpty()) {
			this.items.addAll(v);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Changed rather than invalidated, since a header, footer or other composite sections may remain.
	 */
	public void clear() {
		this.items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Same mapping as getItem(int) but typed. The id is not used.
	 */
	public T getItem(int position, final long id) {
		T item = null;
		
		if (this.header != null) {
			if (position == 0)
				return item;
			--position;
		}
		if (this.items.size() > position)
			item = this.items.get(position);
		
		return item;
	}

	/**
	 * Returns the number of items contained. Take care in using this value in conjunction with methods such as
	 * {@link com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter#getCount()} or even {@link com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter#getItem(int)} as the
	 * result of this method differ depending on whether or not a header and/or footer is used.
	 * @return Number of items contained.
	 */
	public int getItemCount() {
		return this.items.size();
	}

    public boolean hasItems() {
        return !this.items.isEmpty();
    }
	
	public Presenter getFooter() {
		return this.footer;
	}
	
	/**
	 * Passing null removes the footer row.
	 */
	public void setFooter(final Presenter view) {
		this.footer = view;
		notifyDataSetChanged();
	}
	
	public Presenter getHeader() {
		return header;
	}

	/**
	 * Passing null removes the header row.
	 */
	public void setHeader(final Presenter view) {
		this.header = view;
		notifyDataSetChanged();
	}
	
	/**
	 * Duplicates are kept, so registering twice delivers each notification twice.
	 */
	public void registerObserver(final Observer o) {
		this.observers.add(o);
	}
	
	public void unregisterObserver(final Observer o) {
		this.observers.remove(o);
	}

	/**
	 * The BaseAdapter observers are notified first, then the PresenterListAdapter observers such
	 * as a CompositePresenterListAdapter.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		for (Observer o : this.observers)
			o.presenterListDataSetChanged();
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
		for (Observer o : this.observers)
			o.presenterListDataSetInvalidated();
	}
	
	/**
	 * This is the backing list itself. Changes made through it send no notification.
	 */
	public ArrayList<T> getItems() {
		return this.items;
	}
}
