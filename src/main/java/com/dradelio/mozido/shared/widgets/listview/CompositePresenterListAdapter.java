/*
 * Joins several PresenterListAdapter sections, in the order they were added, into one adapter for
 * a ListView. Counts are summed, and a global position is mapped to a section by subtracting each
 * earlier section's count. It observes each added section and passes that section's change and
 * invalidation events on as its own.
 */
package com.dradelio.mozido.shared.widgets.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class CompositePresenterListAdapter extends BaseAdapter implements PresenterListAdapter.Observer {
	private final ArrayList<PresenterListAdapter> sections = new ArrayList<PresenterListAdapter>();
	
	@Override public int getCount() {
		int count = 0;
		
		for (PresenterListAdapter list : this.sections)
			count += list.getCount();
		
		return count;
	}
	
	@Override
	public Object getItem(int position) {
		Object result = null;
		
		// The loop subtracts counts until the remaining position fits. With sections of 3 and 2
		// rows, position 4 becomes row 1 of the second section, and a position past the end yields
		// null.
		for (PresenterListAdapter list : this.sections) {
			final int count = list.getCount();
			if (count > position) {
				result = list.getItem(position);
				break;
			} else {
				position -= count;
			}
		}
		
		return result;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		
		for (PresenterListAdapter list : this.sections) {
			final int count = list.getCount();
			if (count > position) {
				result = list.getView(position, convertView, parent);
				break;
			} else {
				position -= count;
			}
		}
		
		return result;
	}
	
	public void addSection(final PresenterListAdapter section) {
		this.sections.add(section);
		section.registerObserver(this);
		notifyDataSetChanged();
	}
	
	public void removeSection(final PresenterListAdapter section) {
		section.unregisterObserver(this);
		this.sections.remove(section);
		// Positions after the removed section shift; the remaining sections are still valid, so the
		// data set is reported as changed.
		notifyDataSetChanged();
	}
	
	@Override
	public void presenterListDataSetChanged() {
		notifyDataSetChanged();
	}
	
	@Override
	public void presenterListDataSetInvalidated() {
		notifyDataSetInvalidated();
	}
}
