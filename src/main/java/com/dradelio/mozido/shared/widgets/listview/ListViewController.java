/*
 * Binds a ListView to a CompositePresenterListAdapter and routes taps on it to per-section click
 * handlers. Each section is recorded with its optional handler in a list kept in the same order as
 * the adapter's sections. That matching order is what lets a global row position be split into a
 * section and a row offset within it. Clicks and long clicks on rows of sections without a handler
 * are ignored.
 */
package com.dradelio.mozido.shared.widgets.listview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradelio.mozido.shared.core.presenter.Presenter;

import java.util.ArrayList;

public final class ListViewController {
	private final ListView lstView;
	private final ArrayList<SectionInfo> sections;
	private final CompositePresenterListAdapter adapter;
	
	public ListViewController(final View lstView) {
		this.sections = new ArrayList<SectionInfo>();
		this.adapter = new CompositePresenterListAdapter();
		
		this.lstView = (ListView) lstView;
		this.lstView.setAdapter(this.adapter);
		this.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView listView,
					final View v,
					final int position,
					final long id) {
				// Converts the global position to a section-local one. With sections of 3 and 4
				// rows, position 5 maps to the second section and the handler receives 5 - 3 = 2.
				// The id still carries the composite adapter's id, which equals the global
				// position.
				final SectionInfo info = getSectionInfo(position);
				
				if (info != null && info.handler != null)
					info.handler.onItemClick(listView, v, position-getSectionOffset(info), id);
			}
		});
		this.lstView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(final AdapterView<?> listView,
					final View v,
					final int position,
					final long id) {
				// The long click is reported as consumed only when a handler received it;
				// otherwise it stays unconsumed.
				boolean result = false;
				
				final SectionInfo info = getSectionInfo(position);
				
				if (info != null && info.handler != null) {
					info.handler.onItemLongClick(listView, v, position-getSectionOffset(info), id);
					result = true;
				}
				
				return result;
			}
		});
	}
	
	public ListView getLstView() {
		return this.lstView;
	}
	
	public <T extends Presenter> void addSection(final PresenterListAdapter<T> list) {
		addSection(list, null);
	}
	
	public <T extends Presenter> void addSection(final PresenterListAdapter<T> list,
			final PresenterListClickListener<T> handler) {
		final SectionInfo<T> info = new SectionInfo<T>();
		info.list = list;
		info.handler = handler;
		this.adapter.addSection(list);
		this.sections.add(info);
		// Footer dividers follow the most recently added section and are disabled when it has a
		// footer presenter.
		this.lstView.setFooterDividersEnabled(list.getFooter() == null);
	}
	
	public <T extends Presenter> void removeSection(final PresenterListAdapter<T> list) {
		SectionInfo info = null;
		for (SectionInfo s : this.sections)
			if (s.list == list) {
				info = s;
				break;
			}
		
		// Lists are matched by identity, so a list not added through this controller is not found
		// and nothing changes.
		if (info != null) {
			this.sections.remove(info);
			this.adapter.removeSection(list);
		}
	}
	
	/** Returns the section containing the given position, or null if that section has no click handler. */
	private SectionInfo getSectionInfo(int position) {
		SectionInfo result = null;
		
		for (SectionInfo info : this.sections) {
			final int count = info.list.getCount();
			
			if (count > position) {
				if (info.handler != null)
					result = info;
				break;
			} else {
				position -= count;
			}
		}
		
		return result;
	}
	
	private int getSectionOffset(final SectionInfo section) {
		int offset = 0;
		
		for (SectionInfo info : this.sections) {
			if (info == section)
				break;
			
			offset += info.list.getCount();
		}
		
		return offset;
	}
	
	private static final class SectionInfo<T extends Presenter> {
		public PresenterListAdapter<T> list;
		public PresenterListClickListener<T> handler;
	}
}
