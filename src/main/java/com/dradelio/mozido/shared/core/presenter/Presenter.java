/*
 * Wraps an Android View together with its Context and an integer id. It either takes an existing
 * view or inflates a layout resource. Lookups by id or tag go to the view, and string and resource
 * access go to the context.
 */
package com.dradelio.mozido.shared.core.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

public class Presenter<T extends View> {

	private final T view;
	private final Context context;
	/**
	 * Defaults to 0 until setId is called.
	 */
	private int id;


	public Presenter(T view) {
		this.view = view;
		this.context = view.getContext();
	}

	@SuppressWarnings("unchecked")
	public Presenter(Context context, int layoutId) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates without a parent view. The cast to T is unchecked, so a mismatch with the root
		// view's type only shows up where T is used.
		this.view = (T) layoutInflater.inflate(layoutId, null);
		this.context = context;
	}

	public View getView() {
		return this.view;
	}

	public Context getContext() {
		return this.context;
	}

	public String getString(int stringId) {
		return this.context.getString(stringId);
	}

	public Resources getResources() {
		return this.context.getResources();
	}

	public int getId() {
		return this.id;
	}

	public void setId(int value) {
		this.id = value;
	}

	public View findViewById(int id) {
		return this.view.findViewById(id);
	}

	public View findViewWithTag(Object tag) {
		return this.view.findViewWithTag(tag);
	}

}
