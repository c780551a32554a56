package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.Money;

/**
 * A titled section whose label/text rows are appended in call order. Every addRow returns this, so
 * calls can be chained.
 */
public class SectionPresenter extends Presenter {
	private LayoutInflater inflater;
	private LinearLayout sectionItemsView;
	
	public SectionPresenter(Context context, int textResid) {
		super(context, R.layout.section);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		TextView tv = (TextView)findViewWithTag("txtHeader");
		tv.setText(textResid);
		sectionItemsView = (LinearLayout)findViewWithTag("sectionItems");
	}

	public SectionPresenter addRow(int labelResid, int textResid) {
		return addRow(labelResid, getContext().getString(textResid));
	}
	
	public SectionPresenter addRow(int labelResid, String text) {
		return addRow(true, labelResid, text);
	}
	
	/**
	 * add a row to the section with the color of this row equal to color integer
	 * 
	 * @param labelResid
	 * @param text
	 * @param color
	 * @return 
	 */
	public SectionPresenter addRow(int labelResid, String text, int color) {
		return addRow(true, labelResid, text, color);
	}
	
	public SectionPresenter addRow(int labelResid, Money money) {
		return addRow(true, labelResid, money.toString());
	}
	
	/**
	 * When add is false, nothing is inflated and the section comes back unchanged. This lets a
	 * chain skip optional rows.
	 */
	public SectionPresenter addRow(boolean add, int labelResid, String text) {
		if (add) {
			// No parent is given, so the root layout attributes of section_item are not applied to
			// the row.
			View sectionItemView = inflater.inflate(R.layout.section_item, null);
			TextView label = (TextView)sectionItemView.findViewWithTag("label");
			label.setText(labelResid);
			
			TextView textView = (TextView)sectionItemView.findViewWithTag("text");
			textView.setText(text);

			sectionItemsView.addView(sectionItemView);
		}
		return this;
	}
	
	/**
	 * add a row to the section with the color of this row equal to color integer
	 * 
	 * @param add
	 * @param labelResid
	 * @param text
	 * @param color
	 * @return 
	 */
	public SectionPresenter addRow(boolean add, int labelResid, String text, int color) {
		if (add) {
			View sectionItemView = inflater.inflate(R.layout.section_item, null);
			TextView label = (TextView)sectionItemView.findViewWithTag("label");
			label.setText(labelResid);
			
			TextView textView = (TextView)sectionItemView.findViewWithTag("text");
			// The color applies only to the value text, not the label.
			textView.setTextColor(color);
			textView.setText(text);

			sectionItemsView.addView(sectionItemView);
		}
		return this;
	}
	
	@Override
	public View getView() {
		// build runs on every getView call. Rows added in an overriding build are added again on
		// each call unless clear is called first.
		build();
		return super.getView();
	}
	
	protected void build() {
		// build would normally be overridden
	}
	
	public void clear() {
		sectionItemsView.removeAllViews();
	}
}
