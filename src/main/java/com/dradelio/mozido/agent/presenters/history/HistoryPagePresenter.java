/*
 * Shows transaction history as a paged list, filtered by a company chosen in a spinner. The
 * constructor fills the spinner from an asynchronous node lookup and loads the first page. refresh
 * and the Show more menu item page through the results, using the list's item count as the offset.
 * One cached criteria list is shared by the history requests, and a spinner selection swaps its
 * company-code entry in place, so later pages keep the chosen company. Tapping a row hands its
 * transaction and the spinner's current name to the Delegate.
 */
package com.dradelio.mozido.agent.presenters.history;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.CriterionType;
import com.dradelio.mozido.shared.model.Entity;
import com.dradelio.mozido.shared.model.FormattedTransaction;
import com.dradelio.mozido.shared.model.NodeInfo;
import com.dradelio.mozido.shared.model.response.GetAccountsByCriteriaResponse;
import com.dradelio.mozido.shared.model.response.GetFormattedTransactionHistoryResponse;
import com.dradelio.mozido.shared.model.response.GetNodesByCriteriaResponse;
import com.dradelio.mozido.shared.serverfacade.CompanyFacade;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HistoryPagePresenter extends ListPresenter {

    /**
     * Receives the tapped row's transaction along with the company name currently selected in the
     * spinner.
     */
    public interface Delegate {
        void showTransactionDetails(FormattedTransaction trx, String companyName);
    }

    public interface DetailsDelegate {
        void setTrxName(String name);
    }

    /**
     * Holds the loaded rows; its item count doubles as the offset for the next history request.
     */
    private final PresenterListAdapter<HistoryItemPresenter> list = new PresenterListAdapter<HistoryItemPresenter>();
    private Delegate delegate;
    private List<Criterion> transactionCriterions;
    private CustomSpinner<String> transactionSpinner;

    /**
     * Parallel lists filled together from the node lookup. Position i in the spinner's names must
     * match position i in nodes, because a selection reads nodes.get(position).
     */
    private final List<NodeInfo> nodes = new ArrayList<NodeInfo>();
    private final List<String> nodeNames = new ArrayList<String>();

    private Map<String, List<Entity>> payTrxDetails = new HashMap<String, List<Entity>>();

    private Button btnContinue;

    public HistoryPagePresenter(Context context, Delegate delegate) {
        super(context, R.layout.page_history_list);
        this.delegate = delegate;
        btnContinue = (Button) findViewWithTag("btnContinue");
        btnContinue.setVisibility(View.GONE);

        String header = getResources().getString(R.string.activityHistory_transactions);

        RobotoTextView robotoTv = (RobotoTextView) findViewById(R.id.listHeader);
        robotoTv.setText(header.toUpperCase());
        robotoTv.setTextColor(Color.parseColor("#848484"));

        list.setHeader(new Presenter<>(getContext(), R.layout.list_history_header));

        list.setFooter(new Presenter<>(getContext(), R.layout.list_history_footer));
        // The footer starts INVISIBLE, which keeps its space, until a response decides whether to
        // show it.
        list.getFooter().getView().setVisibility(View.INVISIBLE);

        addSection(list, new PresenterListClickListener<HistoryItemPresenter>(list) {
            @Override
            public void onSelection(HistoryItemPresenter presenter) {
                delegate.showTransactionDetails(presenter.getTransaction(), transactionSpinner.getSelectedItem());
            }
        });

        // The spinner must be assigned before refresh, because the response callbacks and row taps
        // read transactionSpinner.getSelectedItem().
        prepareSpinner();
        refresh();
    }

    /**
     * Starts over: clearing the list makes getItemCount return 0, so the request asks for the
     * first 10 rows.
     */
    public void refresh() {
        list.clear();
        list.getFooter().getView().setVisibility(View.INVISIBLE);
        fetchNextTransactions(10);
    }

    /**
     * Appends the next 5 rows after those already loaded; for example, after a refresh returned
     * 10, the request uses offset 10 and size 5.
     */
    public void showMore() {
        fetchNextTransactions(5);
    }

    /**
     * Requests pageSize transactions starting at the current row count with the shared criteria,
     * and appends the results when the callback arrives.
     */
    private void fetchNextTransactions(int pageSize) {

        payTrxDetails.clear();

        FinancialFacade.getHistory(list.getItemCount(), pageSize, getTransactionCriterions(),
                new OperationCallback<GetFormattedTransactionHistoryResponse>(HistoryPagePresenter.this) {

                    @Override
                    protected void onInternetConnectionLost() {
                        // A lost connection shows a dialog that cannot be cancelled; its only
                        // button leaves the page through the parent activity's back handling.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setCancelable(false);
                        builder.setMessage(R.string.timeOutError);
                        builder.setNeutralButton(AppResources.dlgAlertBtnOK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                HistoryPagePresenter.this.getParentActivity().onBackPressed();
                            }

                        });
                        builder.show();
                    }

                    @Override
                    protected void onResponse(GetFormattedTransactionHistoryResponse operationResponse) {
                        // A null response changes nothing, and a null transaction list counts as
                        // an empty page.
                        if (null != operationResponse) {
                            ArrayList<HistoryItemPresenter> response = new ArrayList<>();
                            if (null != operationResponse.getTransactions()) {
                                for (FormattedTransaction transaction : operationResponse.getTransactions()) {
                                    HistoryItemPresenter historyItemPresenter = new HistoryItemPresenter(
                                            getContext(), transaction, transactionSpinner.getSelectedItem(), null);

                                    response.add(historyItemPresenter);
                                }

                            }

                            // An empty page removes the footer entirely (GONE), while any rows
                            // make it visible.
                            if (response.size() == 0) {
                                list.getFooter().getView().setVisibility(View.GONE);
                            } else {
                                list.getFooter().getView().setVisibility(View.VISIBLE);
                            }

                            list.add(response);

                            // The footer stays enabled only while the last page brought rows.
                            list.getFooter().getView().setEnabled(!response.isEmpty());
                        }
                    }
                }
        );
    }

    @Override
    public void addMenuOptions(Menu menu) {
        MenuItem showMore = menu.add(R.string.activityHistory_showMore);
        showMore.setIcon(android.R.drawable.ic_menu_view);
        showMore.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showMore();
                // Returning true marks the click as handled.
                return true;
            }
        });
        super.addMenuOptions(menu);
    }

    /**
     * Builds the criteria once and returns the same list object on later calls, so changes made by
     * a spinner selection persist for refresh and Show more.
     */
    private List<Criterion> getTransactionCriterions() {
        if (null == transactionCriterions) {
            transactionCriterions = new ArrayList<Criterion>();

            Criterion statusCriterion = new Criterion();
            statusCriterion.setKey("STATUS");
            statusCriterion.setValue("InProgress,Successful,Cancelled,ReverseFailed");

            Criterion zeroTransfersCriterion = new Criterion();
            zeroTransfersCriterion.setKey("RETURN_ZERO_TRANSFERS");
            zeroTransfersCriterion.setValue("true");

            Criterion companyCriterion = new Criterion();
            companyCriterion.setKey("COMPANY_CODE");
            // The initial company code comes from the session's company.
            companyCriterion.setValue(SessionCache.INSTANCE.getCompany().getCompanyId().getCompanyCode());

            Criterion transactionTypes = new Criterion();
            transactionTypes.setKey("TYPE_ID");
            transactionTypes.setValue("CompanyWithdrawToBank,WithdrawGroup,AddFloatToBranch," +
                    "RemoveFloatFromBranch,Distribute SVA,CashIn,mVault,DistributeFromDepositSVA," +
                    "Commission Payment,AgentCompanyDeposit,PurchaseAirtime,DepositGroup," +
                    "Pay Bill PagoExpress");

            transactionCriterions.add(zeroTransfersCriterion);
            transactionCriterions.add(statusCriterion);
            transactionCriterions.add(transactionTypes);
            // The company criterion is added last, and a spinner selection checks and replaces
            // only the final entry.
            transactionCriterions.add(companyCriterion);
        }

        return transactionCriterions;
    }

    //Company spinner
    private void prepareSpinner() {
        // Fills the spinner asynchronously from a node lookup on the logged-in account's
        // CompanyCode trait with recursion depth ALL, then registers a listener that reloads
        // history for the chosen node.
        transactionSpinner = (CustomSpinner<String>) findViewById(R.id.carrier_spinner);

        List<Criterion> nodesCriterions = new ArrayList<>();
        final String companyCode = SessionCache.INSTANCE.getAccount().getTraitValue("CompanyCode");
        Criterion criterion = new Criterion(CriterionType.CompanyCode, companyCode);
        Criterion depthCriterion = new Criterion(CriterionType.RecursionDepth, "ALL");
        nodesCriterions.add(criterion);
        nodesCriterions.add(depthCriterion);

        CompanyFacade.getNodesByCriteria(nodesCriterions,
                SessionCache.INSTANCE.getAccount(), new OperationCallback<GetNodesByCriteriaResponse>(this) {
                    @Override
                    protected void onResponse(GetNodesByCriteriaResponse operationResponse) {

                        // A null or empty result returns early, leaving the spinner without an
                        // adapter.
                        if (operationResponse == null || operationResponse.getResult() == null
                                || operationResponse.getResult().getNodesInfo().size() == 0) {
                            return;
                        }

                        for (NodeInfo node : operationResponse.getResult().getNodesInfo()) {
                            nodes.add(node);
                            nodeNames.add(node.getName());
                        }

                        // With several nodes, the account's own company is moved to the front so
                        // it is selected at position 0; with a single node there is nothing to
                        // choose, so the spinner is disabled.
                        if (nodes.size() > 1) {
                            sortCompanyNames(companyCode);
                        } else {
                            transactionSpinner.setEnabled(false);
                        }

                        transactionSpinner.setAdapter(new CustomSpinner.Adapter<String>() {

                            @Override
                            public String getTextFor(String item) {
                                return item;
                            }

                            @Override
                            public List<String> getData() {
                                return nodeNames;
                            }
                        });

                        transactionSpinner.setSelectedItemPosition(0);
                    }
                });

        transactionSpinner.setSelectionListener(new CustomSpinner.SelectionListener<String>() {
            @Override
            public void onSelect(final String item, int position) {

                // Clearing first makes the offset below 0, so the chosen company's history starts
                // from its first page.
                list.clear();

                List<Criterion> criterions = getTransactionCriterions();
                Criterion companyCriterion = new Criterion();
                companyCriterion.setKey("COMPANY_CODE");
                companyCriterion.setValue(nodes.get(position).getCode());

                // Only a trailing COMPANY_CODE entry is replaced; for example, the cached list
                // [zero transfers, status, types, company A] becomes [zero transfers, status,
                // types, company B], and later refresh or Show more calls reuse company B.
                if ("COMPANY_CODE".equalsIgnoreCase(criterions.get(criterions.size() - 1).getKey())) {
                    criterions.remove(criterions.get(criterions.size() - 1));
                }

                criterions.add(companyCriterion);

                getAccountCriterions(nodes.get(position).getCode());

                // Handles the page the same way as fetchNextTransactions, with size 10, but has no
                // lost-connection dialog.
                FinancialFacade.getHistory(list.getItemCount(), 10, transactionCriterions,
                        new OperationCallback<GetFormattedTransactionHistoryResponse>(HistoryPagePresenter.this) {
                            @Override
                            protected void onResponse(GetFormattedTransactionHistoryResponse operationResponse) {
                                if (null != operationResponse) {
                                    ArrayList<HistoryItemPresenter> response = new ArrayList<>();
                                    if (null != operationResponse.getTransactions()) {
                                        for (FormattedTransaction transaction : operationResponse.getTransactions()) {
                                            HistoryItemPresenter historyItemPresenter = new HistoryItemPresenter(
                                                    getContext(), transaction,
                                                    transactionSpinner.getSelectedItem(), null);

                                            response.add(historyItemPresenter);
                                        }

                                    }

                                    if (response.size() == 0) {
                                        list.getFooter().getView().setVisibility(View.GONE);
                                    } else {
                                        list.getFooter().getView().setVisibility(View.VISIBLE);
                                    }

                                    list.add(response);

                                    list.getFooter().getView().setEnabled(!response.isEmpty());
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * Moves the node whose code equals companyCode to index 0, then moves the name equal to that
     * front node's name to index 0 of nodeNames, keeping the two lists aligned. If no code
     * matches, the first node stays in place and the name search finds its own name at index 0.
     */
    private void sortCompanyNames(String companyCode) {

        for (NodeInfo node : nodes) {
            if (node.getCode().equals(companyCode)) {
                int index = nodes.indexOf(node);

                // Breaking right after the remove and add keeps the for-each loop from advancing
                // its iterator over the modified list, which would throw
                // ConcurrentModificationException.
                nodes.remove(index);
                nodes.add(0, node);

                break;
            }
        }

        for (String nodeName : nodeNames) {
            if (nodeName.equals(nodes.get(0).getName())) {
                int index = nodeNames.indexOf(nodeName);

                nodeNames.remove(index);
                nodeNames.add(0, nodeName);

                break;
            }
        }
    }

    /**
     * Returns a list holding two criteria: active status and administrator role.
     */
    private List<Criterion> getAccountCriterions(String code) {
        List<Criterion> criterions = new ArrayList<>();

        Criterion companyCode = new Criterion();
        companyCode.setKey("CompanyCode");
        companyCode.setValue(code);

        Criterion activeStatus = new Criterion();
        activeStatus.setKey("Status");
        activeStatus.setValue("Active");

        Criterion adminRole = new Criterion();
        adminRole.setKey("Role");
        adminRole.setValue("ADMINISTRATOR");

        criterions.add(activeStatus);
        criterions.add(adminRole);

        return criterions;
    }

    /**
     * Loads one page of 10 rows after the current count for the first account id of the response's
     * account, using the cached criteria; these rows are built without a company name.
     */
    private void formSpinnerContent(GetAccountsByCriteriaResponse criteriaResponse, List<Criterion> criterions) {
        Account account = criteriaResponse.getAccount();
        final AccountId adminId = account.getAccountIds().get(0);

        FinancialFacade.getHistory(list.getItemCount(), 10, transactionCriterions, adminId,
                new OperationCallback<GetFormattedTransactionHistoryResponse>(HistoryPagePresenter.this) {
                    @Override
                    protected void onResponse(GetFormattedTransactionHistoryResponse operationResponse) {
                        if (null != operationResponse) {
                            ArrayList<HistoryItemPresenter> response = new ArrayList<>();
                            if (null != operationResponse.getTransactions()) {
                                for (FormattedTransaction transaction : operationResponse.getTransactions()) {
                                    HistoryItemPresenter historyItemPresenter = new HistoryItemPresenter(
                                            getContext(), transaction);

                                    response.add(historyItemPresenter);
                                }

                            }

                            if (response.size() == 0) {
                                list.getFooter().getView().setVisibility(View.GONE);
                            } else {
                                list.getFooter().getView().setVisibility(View.VISIBLE);
                            }

                            list.add(response);

                            list.getFooter().getView().setEnabled(!response.isEmpty());
                        }
                    }
                }
        );
    }
}
