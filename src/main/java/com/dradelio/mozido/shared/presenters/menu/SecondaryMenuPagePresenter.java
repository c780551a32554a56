/*
 * Builds a second-level menu page with a title, a back button and a list of items, each of which
 * may name an activity class. Tapping an item asks the Delegate to start that class, but only when
 * it is an Activity subclass. The back-button handler casts the presenter's context to Activity,
 * so the page must be created with an Activity context.
 */
package com.dradelio.mozido.shared.presenters.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.presenters.items.SecondaryMenuItemPresenter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;


public class SecondaryMenuPagePresenter extends ListPresenter
{
	public interface Delegate
	{
		void startActivity(Class<?> classActivity);
	}

	private final PresenterListAdapter<SecondaryMenuItemPresenter> menu = new PresenterListAdapter<SecondaryMenuItemPresenter>();

	private final Delegate delegate;
	/**
	 * String resource id of the title, passed straight to setText.
	 */
	private int pageName;

	public SecondaryMenuPagePresenter(Context context, final Delegate delegate, int pageName)
	{
		super(context, R.layout.secondary_menu_page);

		this.delegate = delegate;
		this.pageName = pageName;

		// The title and back button are wired before the list section is added; both need views
		// from the layout that the super constructor inflates.
		setTitle(pageName);
		prepareBackButton();

		addSection(menu, new PresenterListClickListener<SecondaryMenuItemPresenter>(menu)
			{
				@Override
				public void onSelection(SecondaryMenuItemPresenter selectedItem)
				{
					Class activityToStart = selectedItem.getActivityToStart();
					// Items with no class, or with a class that is not an Activity, are ignored,
					// so tapping them does nothing.
					if(activityToStart != null && Activity.class.isAssignableFrom(activityToStart))
					{
						delegate.startActivity(selectedItem.getActivityToStart());
					}
				}
			});
	}

	public void addMenuItem(SecondaryMenuItemPresenter menuItem)
	{
		menu.add(menuItem);
	}

    private void setTitle(int pageName) {
        RobotoTextView title = (RobotoTextView) findViewById(R.id.txtMenuBarContext);
        title.setText(pageName);
    }

    private void prepareBackButton() {
        Button backButton = (Button) findViewById(R.id.menuBackButton);
        // Delegates to the hosting activity's back handling, so the button behaves like the system
        // back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).onBackPressed();
            }
        });
    }


    private void prepareSettingsButton() {
        View settingsButton = findViewById(R.id.settingsButton);
        ((Activity)getContext()).registerForContextMenu(settingsButton);
    }

}
