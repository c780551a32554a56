package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dradelio.mozido.shared.core.application.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple dialog that lets the user choose their user profile
 *
 */
public class ProfileSelector extends SimpleSelector<String> {
	
	/**
	 * Filled only by the constructor that takes a profile list, else empty; getAdapter iterates it
	 * on every show.
	 */
	private List<String> profiles = new ArrayList<String>();

	protected ProfileSelector(Context context) {
		super(context);
		setTitle(AppResources.profileSelectorTitle);
	}
	
	public ProfileSelector(Context context, String selectedProfile, List<String> profiles) {
		this(context);
		
		final SelectionItem<String> item = new SelectionItem<String>();
		
		this.profiles = profiles;
		
		// Label and value are both the profile name, the same as the items getAdapter builds.
		// Equality compares displayName only, so this item finds its row.
		item.displayName = selectedProfile;
		item.value = selectedProfile;
		
		setInitialSelection(item);
	}
	
	public ProfileSelector(Context context, SelectionItem<String> initialSelection) {
		this(context);
		setInitialSelection(initialSelection);
	}

	@Override
	public ArrayAdapter<SelectionItem<String>> getAdapter(Context context) {
		// use built-in checked list item layout
        final ArrayAdapter<SelectionItem<String>> adapter = new ArrayAdapter<SelectionItem<String>>(context,
                android.R.layout.simple_list_item_checked);
        
        // Each profile string is both the shown label and the selected value.
        for (String profile: profiles) {
			final SelectionItem<String> item = new SelectionItem<String>();
			
			item.displayName = profile;
			item.value = profile;
			
        	adapter.add(item);
        }
        
        return adapter;
	}
}
