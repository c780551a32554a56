/*
 * Lets the user pick a source and a destination company from two tree spinners that share one list
 * of nodes. setNodes copies the given nodes, finds a root, and walks the parent-code links
 * depth-first to build data in tree order with depth levels. It then installs the adapters, so it
 * must run before the spinners can show anything. Each spinner's selection listener records the
 * chosen balance result and position, and blocks that position in the other spinner. The continue
 * button is enabled once both sides have a result, and it hands the two selections to the
 * delegate.
 */
package com.dradelio.mozido.agent.presenters.dsv;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.items.NodeItem;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;
import com.dradelio.mozido.shared.widgets.spinner.TreeSpinner;

import java.util.ArrayList;
import java.util.List;

public class DSVLocationsPagePresenter extends PagePresenter {
	
	
	private TreeSpinner<NodeItem> fromSpinner;
	private TreeSpinner<NodeItem> toSpinner;
	
	private GetCompanyBalanceResult from;
	
	private GetCompanyBalanceResult to;
	
	/**
	 * -1 means nothing has been selected yet on this side.
	 */
	private int fromPosition = -1;
	
	private int toPosition = -1;
	
	private Button viewButton;
	
	/**
	 * Holds its own copy of the list given to setNodes; it is cleared and refilled on each call.
	 */
	private final List<NodeItem> nodes = new ArrayList<NodeItem>();
	
	private final Delegate delegate;
	
	/**
	 * Holds the nodes in tree order, built by recursiveSetDepthLevels. It stays null until
	 * setNodes runs.
	 */
	private List<NodeItem> data;


	@SuppressWarnings("unchecked")
	public DSVLocationsPagePresenter(Context context, Delegate delegate) {
		super(context, R.layout.activity_dsv_locations);
		
		this.delegate = delegate;
		
		// The casts are unchecked, so the layout must hold TreeSpinner views at these ids.
		fromSpinner  = (TreeSpinner<NodeItem>) findViewById(R.id.from_spinner);
		toSpinner = (TreeSpinner<NodeItem>) findViewById(R.id.to_spinner);
		
		fromSpinner.setPopupTitleId(R.string.activityDsv_select_node);
		toSpinner.setPopupTitleId(R.string.activityDsv_select_node);
		
		createValidationListeners();
		
		prepareContinueButton();
	}
	
	private void createValidationListeners() {
		
		CustomSpinner.SelectionListener<NodeItem> fromValidationListener = new CustomSpinner.SelectionListener<NodeItem>() {
			@Override
			public void onSelect(NodeItem selectedItem, int newPosition) {
				// If the selection is null, from keeps its previous value.
				if (fromSpinner.getSelectedItem() != null){
					from = fromSpinner.getSelectedItem().getBalanceResult();
				}
				
				fromPosition = fromSpinner.getSelectedItemPosition();
				
				// Each selection passes a new one-entry list to the other spinner, so only the
				// current source position is blocked there.
				List<Integer> blockedPositions = new ArrayList<Integer>();
				blockedPositions.add(fromPosition);
				toSpinner.setBlockedItems(blockedPositions);
				
				validateButtonState();
			}
		};
		
		CustomSpinner.SelectionListener<NodeItem> toValidationListener = new CustomSpinner.SelectionListener<NodeItem>() {
			@Override
			public void onSelect(NodeItem selectedItem, int newPosition) {
				
				if (toSpinner.getSelectedItem() != null){
					to = toSpinner.getSelectedItem().getBalanceResult();
				}
				
				toPosition = toSpinner.getSelectedItemPosition();
				
				List<Integer> blockedPositions = new ArrayList<Integer>();
				blockedPositions.add(toPosition);
				fromSpinner.setBlockedItems(blockedPositions);
				
				validateButtonState();				
			}
		};
		
		
		fromSpinner.setSelectionListener(fromValidationListener);
		toSpinner.setSelectionListener(toValidationListener);
	}
	
	private void initNodes(){
		
		fromSpinner.setAdapter(new CustomSpinner.Adapter<NodeItem>() {
			@Override
			public String getTextFor(NodeItem data) {
				return getNodeText(data);
			}

			@Override
			public List<NodeItem> getData() {
				// Each call returns a fresh copy of data, so the spinner cannot change the
				// presenter's list.
				return new ArrayList<NodeItem>(DSVLocationsPagePresenter.this.data);
			}
		});
		
		toSpinner.setAdapter(new CustomSpinner.Adapter<NodeItem>() {
			@Override
			public String getTextFor(NodeItem data) {
				return getNodeText(data);
			}

			@Override
			public List<NodeItem> getData() {
				return new ArrayList<NodeItem>(DSVLocationsPagePresenter.this.data);
			}
		});
	}
	
	/**
	 * Builds the spinner label as name, separator, then balance. For example, a company named
	 * North with a balance that prints as 100.00 gives "North -- 100.00".
	 */
	private String getNodeText(NodeItem data){
		StringBuilder sb = new StringBuilder();
		
		sb.append(data.getBalanceResult().getCompanyName());
		
		sb.append(" -- ");

		sb.append(data.getBalanceResult().getAvailableBalance().toString());
		
		return sb.toString();
	}
	
	public void setNodes(List<NodeItem> nodes){
		
		this.nodes.clear();
		
		this.nodes.addAll(nodes);
		
		// data is reset before the walk because recursiveSetDepthLevels only appends to it.
		data = new ArrayList<NodeItem>();
		
		recursiveSetDepthLevels(getRootItem());
		
		initNodes();
		
	}
	
	public interface Delegate {
		/**
		 * Receives the chosen source and destination when continue is pressed.
		 */
		void locationsChoosed(GetCompanyBalanceResult from, GetCompanyBalanceResult to);
	}
	
	
	private void validateButtonState() {
		// Only checks that both sides are set; the position blocking done in the listeners is what
		// keeps the two sides apart.
		viewButton.setEnabled(
				from != null && to != null
		);
	}
	
	private void prepareContinueButton() {
		viewButton = (Button) findViewWithTag("continue");
		viewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the spinners' current selections here rather than the stored from and to
				// fields.
				delegate.locationsChoosed(
						DSVLocationsPagePresenter.this.fromSpinner.getSelectedItem().getBalanceResult(), 
						DSVLocationsPagePresenter.this.toSpinner.getSelectedItem().getBalanceResult());
			}
		});
	}
	
	// Collects the nodes below rootNode in tree order and assigns their depth levels
	private void recursiveSetDepthLevels(NodeItem rootNode){
		
		data.add(rootNode);
		
		// Scans the whole list once for each node it adds, so the cost grows with the square of
		// the node count. A node whose parent code matches no collected node is never added to
		// data.
		for (int i = 0; i < nodes.size(); i++) {
			
			NodeItem it = nodes.get(i);
			
			// Example: root A with a null parent, B and D with parent A, and C with parent B. The
			// walk adds A at depth 0, then B at 1, then C at 2, then returns and adds D at 1,
			// giving [A, B, C, D].
			if (it.getParentCode() !=null && it.getParentCode().equals(rootNode.getCompanyCode())) {
				it.setDepthLevel(rootNode.getDepthLevel() + 1);
				recursiveSetDepthLevels(it);
			}
		}
	}
	
	
	/**
	 * Returns the first node with a null parent code and sets its depth to 0. If there is none, it
	 * returns the first node and leaves its depth as it was. An empty list throws
	 * IndexOutOfBoundsException.
	 */
	private NodeItem getRootItem(){
		
		for (NodeItem it : nodes) {
			if (it.getParentCode() == null) {
				it.setDepthLevel(0);
				
				return it;
			}
		}
		
		return nodes.get(0);
	}

}
