/*
 * Lists states for picking from AppResources.stateNameToCode, using the built-in checked row
 * layout. Each row shows the state name and returns the state code as its value. Because matching
 * compares display names, an initial selection must carry the state name to be checked.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dradelio.mozido.shared.core.application.AppResources;

import java.util.Map;

/**
 * Selector popup for picking a state
 *
 */
public class StateSelector extends SimpleSelector<String> {

	public StateSelector(Context context) {
		super(context);
		setTitle(AppResources.stateSelectorTitle);
	}

	public StateSelector(Context context, SelectionItem initialSelection) {
		super(context, initialSelection);
		setTitle(AppResources.stateSelectorTitle);
	}

	@Override
	public ArrayAdapter<SelectionItem<String>> getAdapter(Context context) {
		final Map<String, String> stateMapping = AppResources.stateNameToCode;
		
		// use built-in checked list item layout
        final ArrayAdapter<SelectionItem<String>> adapter = new ArrayAdapter<SelectionItem<String>>(context,
                android.R.layout.simple_list_item_checked);
        
        // Rows appear in the map's own iteration order; nothing here sorts them.
        for (Map.Entry<String, String> entry: stateMapping.entrySet()) {
			final SelectionItem<String> item = new SelectionItem<String>();
			
			item.displayName = entry.getKey();
			item.value = entry.getValue();
			
        	adapter.add(item);
        }
        
        return adapter;
	}
}
