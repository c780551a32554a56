/*
 * A simple text list row that shows a biller's name, passed to the superclass as its text, and
 * keeps the BillerInfo so a selection handler can get the object back.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;

import com.dradelio.mozido.shared.model.BillerInfo;

public final class BillerInfoItemPresenter extends SimpleTextListItemPresenter
{
	private final BillerInfo billerInfo;
	
	
	
	public BillerInfoItemPresenter (Context context, BillerInfo billerInfo)
	{
		super(context, billerInfo.getName());
		
		this.billerInfo = billerInfo;
	}

	
	public BillerInfo getBillerInfo ()
	{
		return billerInfo;
	}

}
