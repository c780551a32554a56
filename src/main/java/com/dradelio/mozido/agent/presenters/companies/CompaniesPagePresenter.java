/*
 * Lists the session company and the nodes below it, each with its balance, and opens a details
 * page when an entry is tapped. refresh() clears the section and the node list, then requests
 * every node for the session company's code. It reorders the nodes and sends one balance request
 * per node, and each balance reply adds one row. The replies arrive independently, so row order
 * follows reply order rather than the order of the requests. If the connection is lost, a
 * non-cancellable dialog appears whose OK button goes back.
 */
package com.dradelio.mozido.agent.presenters.companies;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.CriterionType;
import com.dradelio.mozido.shared.model.NodeInfo;
import com.dradelio.mozido.shared.model.response.GetCompanyBalanceResponse;
import com.dradelio.mozido.shared.model.response.GetNodesByCriteriaResponse;
import com.dradelio.mozido.shared.serverfacade.CompanyFacade;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CompaniesPagePresenter extends ListPresenter
{

    /**
     * Filled only by the balance callbacks in refresh(), so every row is built from a balance
     * result.
     */
    private final PresenterListAdapter<CompanyItemPresenter> sectionCompanies;
    /**
     * Holds the nodes from the latest response; it decides the order in which balance requests are
     * sent.
     */
    private final List<NodeInfo> nodes;

    public CompaniesPagePresenter(Context context)
    {
        super(context, R.layout.page_list_custom);

        sectionCompanies = new PresenterListAdapter<CompanyItemPresenter>();
        nodes = new ArrayList<NodeInfo>();

        String header = getResources().getString(R.string.activityCompanies_sectionCompanies);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.listHeaderLayout);
        RobotoTextView robotoTv = (RobotoTextView) headerLayout.findViewById(R.id.listHeader);
        robotoTv.setText(header.toUpperCase());
        
        Button btn = (Button) findViewWithTag("btnContinue");
        // The continue button is hidden, so tapping a list entry is the only way forward.
        btn.setVisibility(View.GONE);   

        // Add clicking functionality
        addSection(sectionCompanies, new PresenterListClickListener<CompanyItemPresenter>(sectionCompanies)
        {
            @Override
            public void onSelection(CompanyItemPresenter selectedItem)
            {
                // Rows added by refresh() use the balance constructor, so getCompany() returns
                // null and the balance-based details page opens.
                if (selectedItem.getCompany() == null)
                    pushPage(new CompanyDetailsPagePresenter(getContext(), selectedItem.getCompanyBalance()));
                else
                    pushPage(new CompanyDetailsPagePresenter(getContext(), selectedItem.getCompany()));
            }
        });

        // Loading starts as soon as the page is built.
        refresh();
    }

    public void refresh()
    {
        // Clearing both lists keeps a repeated refresh from duplicating rows or nodes.
        sectionCompanies.clear();
        nodes.clear();

        List<Criterion> criterionList = new ArrayList<Criterion>();
        Criterion companyCodeCriterion = new Criterion(CriterionType.CompanyCode, SessionCache.INSTANCE.getCompany().getCompanyId()
                .getCompanyCode());
        // "ALL" asks for nodes at every depth below the company.
        Criterion recursionDeptCriterion = new Criterion(CriterionType.RecursionDepth, "ALL");

        criterionList.add(companyCodeCriterion);
        criterionList.add(recursionDeptCriterion);

        CompanyFacade.getNodesByCriteria(criterionList, SessionCache.INSTANCE.getAccount(), new OperationCallback<GetNodesByCriteriaResponse>(this)
        {
            @Override
            protected void onResponse(GetNodesByCriteriaResponse response)
            {
                // A null response, a null result or an empty node list leaves the section empty,
                // with no message.
                if (response != null && response.getResult() != null && response.getResult().getNodesInfo().size() != 0)
                {
                    for (NodeInfo node : response.getResult().getNodesInfo())
                    {
                        nodes.add(node);
                    }

                    // Moves the session company to the front, and the reverse then puts it last.
                    // For example, [A, B, S, C] becomes [S, A, B, C], then [C, B, A, S], so S's
                    // balance request is sent last.
                    sortCompanies(SessionCache.INSTANCE.getCompany().getCompanyId().getCompanyCode());
                    Collections.reverse(nodes);

                    for (NodeInfo node : nodes)
                    {
                        // One request per node, sent without waiting for the previous reply.
                        FinancialFacade.getCompanyBalance(node.getCode(), new OperationCallback<GetCompanyBalanceResponse>(getContext())
                        {

                            @Override
                            protected void onResponse(GetCompanyBalanceResponse response)
                            {
                                // Each reply adds one row, titled with the company name from its
                                // result.
                                sectionCompanies.add(new CompanyItemPresenter(getContext(), response.getResult()));
                            }
                        });
                    }

                }
            }

            @Override
            protected void onInternetConnectionLost()
            {
                // The dialog cannot be dismissed by tapping outside it, so leaving it requires OK,
                // which triggers back navigation in the parent activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setCancelable(false);
                builder.setMessage(R.string.timeOutError);
                builder.setNeutralButton(AppResources.dlgAlertBtnOK, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        getParentActivity().onBackPressed();
                    }
                });
                builder.show();
            }
        });
    }

    // Moves the node with the given company code to the front of the list.
    private void sortCompanies(String companyCode)
    {
        // The break directly after the remove and add keeps the for-each iterator from advancing
        // over the changed list, which would throw ConcurrentModificationException. Only the first
        // match is moved; with no match the list is unchanged.
        for (NodeInfo curNode : nodes)
        {
            if (curNode.getCode().equals(companyCode))
            {
                int pos = nodes.indexOf(curNode);
                nodes.remove(pos);
                nodes.add(0, curNode);
                break;
            }
        }
    }
}
