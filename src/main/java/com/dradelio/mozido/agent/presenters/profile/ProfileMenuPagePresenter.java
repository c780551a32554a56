/*
 * Shows a profile submenu titled from the given string resource, with two entries that open the
 * change-password and change-PIN pages. Both page presenters are built once, here. Picking an
 * entry resets that page with setPageInitialState and passes it to the Delegate, so the same page
 * object is reused but starts empty each visit. The back and settings buttons cast the context to
 * Activity, so the presenter must be created with an Activity context.
 */
package com.dradelio.mozido.agent.presenters.profile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.presenters.items.SimpleMenuItemPresenter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class ProfileMenuPagePresenter extends ListPresenter
{
	/**
	 * Implemented by the owner that actually displays the chosen page.
	 */
	public interface Delegate
	{
		void openMenuItem(PagePresenter page);
	}

	private Delegate delegate;
	private int pageName;

	private final PresenterListAdapter<SimpleMenuItemPresenter> items = new PresenterListAdapter<SimpleMenuItemPresenter>();

	public ProfileMenuPagePresenter(Context context, Delegate delegate, int pageName)
	{
		super(context, R.layout.profile_menu_page);
		this.delegate = delegate;
		this.pageName = pageName;

		setTitle(pageName);

		prepareBackButton();
		prepareSettingsButton();

		prepareItems(items);

		addSection(items, new PresenterListClickListener<SimpleMenuItemPresenter>(items)
		{
			@Override
			public void onSelection(SimpleMenuItemPresenter selectedItem)
			{
				// Entries without a page presenter are ignored.
				PagePresenter itemPresenter = selectedItem.getItemPresenter();
				if (itemPresenter != null)
				{
					// The page is reset before the delegate opens it, so text left from the
					// previous visit is cleared.
					itemPresenter.setPageInitialState();
					delegate.openMenuItem(itemPresenter);
				}
			}
		});
	}

	private void setTitle(int pageName)
	{
		RobotoTextView title = (RobotoTextView) findViewById(R.id.txtMenuBarContext);
		title.setText(pageName);
	}

	private void prepareBackButton()
	{
		Button backButton = (Button) findViewById(R.id.menuBackButton);
		// Back is handed to the activity's own back handling.
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((Activity) getContext()).onBackPressed();
			}
		});
	}

	private void prepareSettingsButton()
	{
		// registerForContextMenu makes this button open the activity's context menu, whose entries
		// come from the activity's onCreateContextMenu.
		View settingsButton = findViewById(R.id.settingsButton);

		((Activity) getContext()).registerForContextMenu(settingsButton);
	}

	private void prepareItems(PresenterListAdapter<SimpleMenuItemPresenter> items)
	{
		// Entries appear in the order they are added here.
		items.add(new SimpleMenuItemPresenter(getContext(), R.string.activityProfile_changePassword,
				        new ProfileChangePasswordPresenter(getContext())));
		items.add(new SimpleMenuItemPresenter(getContext(), R.string.activityProfile_changePIN,
				        new ProfileChangePINPresenter(getContext())));
	}
}
