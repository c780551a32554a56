/*
 * Shows an agent's mini statement for a date range and a chosen company view, split into an
 * incoming list in green and an outgoing list in red, with each list's total and a net result.
 * setViewLocations fills the view spinner, and each selection calls refresh, which rewrites the
 * range label and asks the Delegate to load the statement for the stored dates and the selected
 * position. The caller then hands the result to setData, which sorts the records with filterData,
 * totals them in updateTotal and gives both adapters their arrays. refresh and updateRangeLabel
 * read viewSpinner, so setViewLocations must run before either. Outgoing records have their
 * amounts negated in place, so the caller's result object ends up holding negative values.
 */
package com.dradelio.mozido.agent.presenters.history;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.model.GetMiniStatementResult;
import com.dradelio.mozido.shared.model.MiniStatementRecord;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.CustomListView;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MiniStatementPagePresenter extends PagePresenter {

	/**
	 * filterData matches these two as substrings of the record key, and "Receive" is tested first,
	 * so a key containing both words goes to the incoming list.
	 */
	private static final String RECIPIENT_KEY = "Receive";
	private static final String SENDER_KEY = "Send";
	/**
	 * These three names are compared with the whole key, ignoring case, and only after both
	 * substring tests have failed.
	 */
	private static final String MVAULT_MINISTATEMENT_NAME = "mVault";
	private static final String SELL_AIRTIME_MINISTATEMENT_NAME = "Sell Airtime";
	private static final String PAY_BILL_MINISTATEMENT_NAME = "Pay Bills";

	public interface Delegate {
		void loadMiniStatement(Calendar fromDate, Calendar toDate, int viewPos);
	}

	/**
	 * Both lists are cleared and refilled on each setData, then read by updateTotal and turned
	 * into arrays for the adapters.
	 */
	List<MiniStatementRecord> positiveMinistatements = new ArrayList<MiniStatementRecord>();
	List<MiniStatementRecord> negativeMinistatements = new ArrayList<MiniStatementRecord>();

	private Delegate delegate;

	/**
	 * Both dates hold the current time until setDateRange replaces them with the caller's own
	 * Calendar objects, which are stored without copying, so later changes the caller makes to
	 * them show up in the next refresh.
	 */
	private Calendar startingDate = GregorianCalendar.getInstance();
	private Calendar endingDate = GregorianCalendar.getInstance();

	// Widgets
	private CustomSpinner<Company> viewSpinner;
	private TextView totalPositiveAmount;
	private TextView totalNegativeAmount;
	private TextView totalResult;

	private MiniStatementsAdapter miniStatementsPositiveAdapter;
	private MiniStatementsAdapter miniStatementsNegativeAdapter;


	public MiniStatementPagePresenter(Context context, Delegate delegate) {
		super(context, R.layout.page_mini_statement);

		// The shared execute button, found by its tag, is relabelled Done and closes the hosting
		// activity instead of running an action.
		Button btnDone = (Button) findViewWithTag("btnExecute");
		btnDone.setText(R.string.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishParentActivity();
			}
		});

		this.delegate = delegate;

		// Both lists use the same row layout; the adapters differ only in the colour they give the
		// amount text.
		CustomListView ministatementsPositiveListView = (CustomListView) findViewById(R.id.ministatementsPositiveView);
		CustomListView ministatementsNegativeListView = (CustomListView) findViewById(R.id.ministatementsNegativeView);

		//initiate mini statements positive adapter
		this.miniStatementsPositiveAdapter = new MiniStatementsAdapter(context, R.layout.ministatement_list_item, getResources().getColor(R.color.money_green));

		//initiate mini statements negative adapter
		this.miniStatementsNegativeAdapter = new MiniStatementsAdapter(context, R.layout.ministatement_list_item, getResources().getColor(R.color.money_red));

		ministatementsPositiveListView.setAdapter(miniStatementsPositiveAdapter);
		ministatementsNegativeListView.setAdapter(miniStatementsNegativeAdapter);

		// The colours of the two list totals are fixed here, while the net result's colour is
		// picked again on every updateTotal.
		totalPositiveAmount = (TextView) findViewWithTag("totalAmountPositive");
		totalPositiveAmount.setTextColor(getResources().getColor(R.color.money_green));
		totalNegativeAmount = (TextView) findViewWithTag("totalAmountNegative");
		totalNegativeAmount.setTextColor(getResources().getColor(R.color.money_red));
		totalResult = (TextView) findViewWithTag("totalResult");
	}

	public void setDateRange(Calendar fromDate, Calendar toDate) {
		this.startingDate = fromDate;
		this.endingDate = toDate;
	}

	/**
	 * Creates the spinner wiring, so refresh and updateRangeLabel can only be used after this has
	 * run.
	 */
	public void setViewLocations(final List<Company> viewsList, int selectedIndex) {

		viewSpinner = (CustomSpinner) findViewById(R.id.view_spinner);
		viewSpinner.setPopupTitleId(R.string.pageMiniStatement_choose_view);

		viewSpinner.setAdapter(new CustomSpinner.Adapter<Company>() {
			@Override
			public String getTextFor(Company item) {
				return item.getName();
			}
			@Override
			public List<Company> getData() {
				return viewsList;
			}
		});

		// Each selection reloads with the same stored dates, passing the new position to the
		// delegate.
		viewSpinner.setSelectionListener(new CustomSpinner.SelectionListener<Company>() {
			@Override
			public void onSelect(Company item, int position) {
				refresh();
			}
		});

		viewSpinner.setSelectedItemPosition(selectedIndex);
	}

	/**
	 * The label is updated before the load request, so it shows the new range and view while the
	 * data is still loading.
	 */
	public void refresh() {
		updateRangeLabel();
		delegate.loadMiniStatement(startingDate, endingDate, viewSpinner.getSelectedItemPosition());
	}

	/**
	 * filterData must come first, because updateTotal and both adapters read the lists it
	 * rebuilds.
	 */
	public void setData(GetMiniStatementResult miniStatementsResult) {
		List<MiniStatementRecord> miniStatementRecords = miniStatementsResult.getRecords();
		filterData(miniStatementRecords);
		updateTotal();
		miniStatementsPositiveAdapter.setData(positiveMinistatements.toArray(new MiniStatementRecord[positiveMinistatements.size()]));
		miniStatementsNegativeAdapter.setData(negativeMinistatements.toArray(new MiniStatementRecord[negativeMinistatements.size()]));
	}

	private void updateRangeLabel() {
		TextView label = (TextView) findViewWithTag("dateRange");

		// The format string receives three values in this order: the start date, the end date and
		// the selected company's name.
		label.setText(String.format(getString(R.string.pageMiniStatement_result_date_range),
				formatDate(startingDate),
				formatDate(endingDate),
				viewSpinner.getSelectedItem().getName()
		));
	}

	/**
	 * Sums each list into a new Money, shows both sums, then adds them to get the net. For
	 * example, incoming 500 and outgoing -200 give a net of 300, shown in green.
	 */
	private void updateTotal() {

		Money positiveTotal = new Money();
		for (MiniStatementRecord record : positiveMinistatements)
		{
			positiveTotal.sum(record.getTotalAmount());
		}

		totalPositiveAmount.setText(positiveTotal.toString());

		Money negativeTotal = new Money();
		for (MiniStatementRecord record : negativeMinistatements)
		{
			negativeTotal.sum(record.getTotalAmount());
		}

		totalNegativeAmount.setText(negativeTotal.toString());

		// Outgoing amounts are already negative, so the net is their sum.
		positiveTotal.sum(negativeTotal);

		// A net of exactly zero counts as non-negative and is shown in green.
		if(positiveTotal.getAmount() >= 0)
		{
			totalResult.setTextColor(getResources().getColor(R.color.money_green));
		}
		else
		{
			totalResult.setTextColor(getResources().getColor(R.color.money_red));
		}

		totalResult.setText(positiveTotal.toString());
	}

	private String formatDate(Calendar calendar) {
		// Produces a two-digit day and month and a four-digit year, separated by slashes; a new
		// formatter is built on each call.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		return format.format(calendar.getTime());
	}

	/**
	 * Replaces both lists with this statement's records. A record whose key matches none of the
	 * rules below is left out of both lists.
	 */
	private void filterData(List<MiniStatementRecord> miniStatementRecords){
		// Clearing first keeps records from a previous setData from piling up in the lists.
		positiveMinistatements.clear();
		negativeMinistatements.clear();

		for(MiniStatementRecord ministatementRecord : miniStatementRecords)
		{

			// Substring match, so any key containing "Receive" counts as incoming, whatever else
			// it contains.
			if(ministatementRecord.getRecordKey().contains(RECIPIENT_KEY))
			{
				positiveMinistatements.add(ministatementRecord);
			}
			else if(ministatementRecord.getRecordKey().contains(SENDER_KEY))
			{
				// Flips the sign of the record's own Money, e.g. 150 becomes -150, so outgoing
				// rows and their total show as negative values.
				Long ministatementAmount = -ministatementRecord.getTotalAmount().getAmount();
				ministatementRecord.getTotalAmount().setAmount(ministatementAmount);
				negativeMinistatements.add(ministatementRecord);
			}
			else if(ministatementRecord.getRecordKey().equalsIgnoreCase(MVAULT_MINISTATEMENT_NAME))
			{
				// The direction of an mVault record depends on the session company's type: "CPG"
				// counts it as incoming, and any other type counts it as outgoing and negates it.
				if(SessionCache.INSTANCE.getCompany().getType().equals("CPG"))
				{
					positiveMinistatements.add(ministatementRecord);
				}
				else
				{
					Long ministatementAmount = -ministatementRecord.getTotalAmount().getAmount();
					ministatementRecord.getTotalAmount().setAmount(ministatementAmount);
					negativeMinistatements.add(ministatementRecord);
				}
			}
			else if(ministatementRecord.getRecordKey().equalsIgnoreCase(PAY_BILL_MINISTATEMENT_NAME)
					|| ministatementRecord.getRecordKey().equalsIgnoreCase(SELL_AIRTIME_MINISTATEMENT_NAME))
			{
				Long ministatementAmount = -ministatementRecord.getTotalAmount().getAmount();
				ministatementRecord.getTotalAmount().setAmount(ministatementAmount);
				negativeMinistatements.add(ministatementRecord);
			}
		}

	}

	/**
	 * Fills one statement row per record and paints the amount in the colour given at
	 * construction.
	 */
	private class MiniStatementsAdapter extends CustomListView.ArrayAdapter<MiniStatementRecord> {

		private int amountColor;
		public MiniStatementsAdapter(Context context, int rowResId, int amountColor) {
			super(context, rowResId);
			this.amountColor = amountColor;
		}

		@Override
		protected void populateView(View view, MiniStatementRecord record) {
			TextView tvType = (TextView) view.findViewWithTag("type");
			tvType.setText(record.getDescription());

			// The count and amount views are only written when the record has a value; otherwise
			// they keep whatever text they already held.
			if (record.getNumberOfTransactions() != null) {
				TextView tvNumber = (TextView) view.findViewWithTag("number");
				tvNumber.setText(record.getNumberOfTransactions().toString());
			}

			if (record.getTotalAmount() != null) {
				TextView tvAmount = (TextView) view.findViewWithTag("amount");
				tvAmount.setText(record.getTotalAmount().toString());
				tvAmount.setTextColor(amountColor);
			}
		}
	}

}
