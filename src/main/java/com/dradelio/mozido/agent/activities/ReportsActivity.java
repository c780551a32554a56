/*
 * Shows a list of reports filtered by a node chosen in a spinner and a quick or full format chosen
 * by radio buttons. Any change of either control calls update, which builds a fresh list and hands
 * it to ReportsAdapter; the empty label and the list view are toggled so only one is visible. Each
 * row shows a date and amount, and its download control logs that report's download URL. Nodes and
 * reports are built locally by the nested Node and Report classes, so the selected node and format
 * are only logged, not used to choose data.
 */
package com.dradelio.mozido.agent.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.activity.AbstractBaseActivity;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ReportsActivity extends AbstractBaseActivity {

	public static final String TAG = "ReportsActivity";

	private PagePresenter presenter;
	private Spinner nodeSpinner;
	private RadioButton quickRadioButton;
	private TextView emptyLabel;
	private ListView listView;
	private ReportsAdapter reportsAdapter;

	private ArrayAdapter<Node> nodeAdapter;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The layout is inflated by PagePresenter, so the screen's views are looked up through the
		// presenter rather than the activity.
		presenter = new PagePresenter(this, R.layout.activity_reports);
		setContentView(presenter.getView());

		nodeSpinner = (Spinner) presenter.findViewById(R.id.node_spinner);
		nodeAdapter = new ArrayAdapter<Node>(this, R.layout.spinner_body, getNodesList());
		nodeSpinner.setAdapter(nodeAdapter);
		nodeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// Selection callbacks also fire when the spinner sets its first item, so the list may be
		// rebuilt shortly after onCreate.
		nodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				update();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				// not used
			}
		});

		RadioGroup formatRadioGroup = (RadioGroup) presenter.findViewById(R.id.choose_format);
		formatRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				update();
			}
		});
		quickRadioButton = (RadioButton) presenter.findViewById(R.id.format_quick);

		emptyLabel = (TextView) presenter.findViewById(R.id.emptyLabel);
		reportsAdapter = new ReportsAdapter();

		listView = (ListView) presenter.findViewById(R.id.reportsListView);
		listView.setAdapter(reportsAdapter);

		View actionBar = findViewById(R.id.action_bar);
		// The action bar title view is looked up inside the action bar, which is found through the
		// activity after setContentView.
		RobotoTextView txtMenuBarContext = (RobotoTextView) actionBar.findViewById(R.id.txtMenuBarContext);
		txtMenuBarContext.setText(R.string.activityReports);

		// Fills the list once at startup so the screen is not empty before any control changes.
		update();
	}

	private Node[] getNodesList() {
		// Three nodes, each named with its own random number, so the spinner labels differ on
		// every launch.
		return new Node[] { new Node(), new Node(), new Node(), };
	}

	private void update() {
		boolean isQuick = quickRadioButton.isChecked();
		Node node = (Node) nodeSpinner.getSelectedItem();
		Log.d(TAG, "Update list, node:" + node + " quick:" + isQuick);
		onDataLoaded(generateRandomReports());
	}

	private void onDownloadItemClick(Report report) {
		Log.d(TAG, "Download report url : " + report.getDownloadUrl());
	}

	private void onDataLoaded(List<Report> list) {
		// With zero reports the label shows and the list hides; with one or more it is the other
		// way round.
		emptyLabel.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
		listView.setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
		reportsAdapter.setData(list);
	}

	private List<Report> generateRandomReports() {
		List<Report> list = new ArrayList<Report>();
		// nextInt(15) yields 0 to 14 reports, so an empty list and the empty label can appear on
		// any update.
		int reportsNumber = new Random(System.currentTimeMillis()).nextInt(15);

		for (int i = 0; i < reportsNumber; i++) {
			list.add(new Report());
		}
		return list;
	}

	private class ReportsAdapter extends ArrayAdapter<Report> {

		/**
		 * The adapter keeps its own list and overrides getItem and getCount, so ArrayAdapter's
		 * built-in storage is never used.
		 */
		List<Report> data = new ArrayList<Report>();
		private LayoutInflater inflater;

		public ReportsAdapter() {
			super(ReportsActivity.this, R.layout.report_list_item);
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void setData(List<ReportsActivity.Report> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public ReportsActivity.Report getItem(int position) {
			return data.get(position);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is not reused; child views are
			// found by their tags.
			convertView = inflater.inflate(R.layout.report_list_item, null);

			final TextView dateTextView = (TextView) convertView.findViewWithTag("date");
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			dateTextView.setText(dateFormat.format(getItem(position).getDate()));

			TextView amountTextView = (TextView) convertView.findViewWithTag("amount");
			amountTextView.setText(getItem(position).getAmount());

			View downloadView = convertView.findViewWithTag("download");
			downloadView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// position is captured per row so each download control reports its own row's
					// report.
					onDownloadItemClick(getItem(position));
				}
			});
			// Alternates row colours: even positions such as 0 and 2 are light gray, odd positions
			// such as 1 are white.
			convertView.setBackgroundResource(position % 2 == 1 ? R.color.white : R.color.light_gray);
			return convertView;
		}
	}

	private static class Node {

		private String name;

		public Node() {
			// toString returns this name, and ArrayAdapter uses toString for the spinner labels.
			name = "Node #" + Math.random();
		}

		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}

	}

	private static class Report {
		private Date date;
		private String amount;
		private String downloadUrl;

		/**
		 * Every report gets the creation time and the same amount and download string.
		 */
		public Report() {
			date = new Date();
			amount = "$510.00";
			downloadUrl = "doc1";
		}

		public Date getDate() {
			return date;
		}

		public String getAmount() {
			return amount;
		}

		public String getDownloadUrl() {
			return downloadUrl;
		}

	}
}
