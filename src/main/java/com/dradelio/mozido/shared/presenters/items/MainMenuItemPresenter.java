/*
 * Main menu row with a title, an optional icon and an optional secondary menu that it carries for
 * whoever handles taps. Every public constructor goes through the private one, which inflates the
 * row layout. They then set the title and, where given, the icon and the secondary menu.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.view.View;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.presenters.menu.SecondaryMenuPagePresenter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class MainMenuItemPresenter extends Presenter 
{

	/**
	 * Stays null when the row is built with the title-only constructor, and getSecondaryMenu then
	 * returns null.
	 */
	private SecondaryMenuPagePresenter secondaryMenu;
	
	private MainMenuItemPresenter(Context context)
	{
		super (context,  R.layout.main_menu_list_item);
	}
	
	public MainMenuItemPresenter(Context context, int title) 
	{
		this(context);
		
		setTitleText (title);
	}
	
	public MainMenuItemPresenter(Context context, int title, SecondaryMenuPagePresenter subMenu) 
	{
		this(context);
		
		setTitleText (title);
		setSecondaryMenu(subMenu);
	}
	
	
	public MainMenuItemPresenter(Context context, int title, int iconResourceId, SecondaryMenuPagePresenter subMenu) 
	{
		this(context);
		
		setTitleText (title);
		setIconIDRes (iconResourceId);
		setSecondaryMenu(subMenu);
	}
	
	
	public final void setTitleText (int titleResourceId)
	{
		((RobotoTextView)getView().findViewWithTag("txtTitle")).setText(titleResourceId);
	}
	
	/**
	 * res is a drawable resource id, set as the background of the view tagged "icon".
	 */
	public final void setIconIDRes (int res)
	{
		View icon = getView().findViewWithTag("icon");

		icon.setBackgroundResource(res);
	}
	
	public SecondaryMenuPagePresenter getSecondaryMenu() 
	{
		return secondaryMenu;
	}
	
	public void setSecondaryMenu(SecondaryMenuPagePresenter secondaryMenu) 
	{
		this.secondaryMenu = secondaryMenu;
	}
	
}
