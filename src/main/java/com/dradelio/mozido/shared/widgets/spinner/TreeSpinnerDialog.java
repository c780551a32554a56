/*
 * CustomSpinnerDialog that indents each row by its item's depth level, so the list reads as a
 * tree.
 */
package com.dradelio.mozido.shared.widgets.spinner;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import java.util.List;

public class TreeSpinnerDialog<T extends TreeSpinnerItem> extends CustomSpinnerDialog<T> {
	
	private static final int LEVEL_LEFT_PADDING = 25;
	
	public TreeSpinnerDialog(Context context, CustomSpinner.Adapter<T> adapter,
			int selectedItemPosition, List<Integer> blockedItemPositions, Callback<T> callback) {
		super(context, adapter, selectedItemPosition, blockedItemPositions, callback);
	}

	@Override
	protected View getItemView(CheckedTextView baseView,
			CustomSpinner.Adapter<T> adapter, int selectedItemPosition, int position) {
		// The base call sets the text, the check state and the blocked styling first. setPadding
		// then replaces all four paddings, using 25 pixels per level on the left, so level 2 gives
		// 50 and level 0 gives none.
		baseView = (CheckedTextView) super.getItemView(baseView, adapter, selectedItemPosition, position);
		int level = adapter.getData().get(position).getDepthLevel();
		int left = (LEVEL_LEFT_PADDING) * level;
		baseView.setPadding(left, 0, 0, 0);
		return baseView;
	}
}
