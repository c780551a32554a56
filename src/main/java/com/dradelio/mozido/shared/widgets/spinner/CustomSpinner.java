/*
 * Button-based picker that shows the current choice as its label and opens a CustomSpinnerDialog
 * list when clicked. The caller supplies data and labels through Adapter. The dialog reports a
 * pick back through Callback.onItemSelected, which stores the position, refreshes the label and
 * notifies the SelectionListener. Position -1 means nothing is chosen, and the label then falls
 * back to the select_text attribute. setAdapter must be called before any method that reads the
 * adapter, and each call clears the selection.
 */
package com.dradelio.mozido.shared.widgets.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.shared.R;

import java.util.List;

public class CustomSpinner<T> extends Button implements CustomSpinnerDialog.Callback<T> {

    public static interface Adapter<T> {
        List<T> getData();
        String getTextFor(T object);
    }

    public static interface SelectionListener<T> {
        void onSelect(T object, int position);
    }

    private Adapter<T> adapter;
    /**
     * Index into adapter.getData(), or -1 for no selection.
     */
    private int selectedItemPosition = -1;

    private int popupTitleId = R.string.custom_spinner_title_default;
    private SelectionListener<T> selectionListener;
    
    private String selectText;
    private List<Integer> blockedItems;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSpinner);
        // Null when the layout does not set select_text; recycle releases the TypedArray once the
        // value is read.
        selectText = a.getString(R.styleable.CustomSpinner_select_text);
        a.recycle();
    }

    public void setAdapter(final Adapter<T> adapter) {
        this.adapter = adapter;
        // The listener is only installed for non-empty data, and onClick repeats the check because
        // the list may have been emptied by the time of the click.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        // blockedItems and popupTitleId are read at click time, so calling
                        // setBlockedItems or setPopupTitleId after setAdapter still affects the
                        // next dialog.
                        CustomSpinnerDialog<T> dialog = getSpinnerDialog(blockedItems);
                        dialog.setTitleLbl(popupTitleId);
                        dialog.show();
                    }
                }
            });
        }
        // Resetting to -1 keeps an index from the previous data from being used against the new
        // list.
        this.selectedItemPosition = -1;
        updateText();
    }
    
    /**
     * Same as setAdapter(Adapter), except that the dialog title is the given fixed text instead of
     * the popupTitleId resource.
     */
    public void setAdapter(final Adapter<T> adapter, final String text) {
        this.adapter = adapter;
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        CustomSpinnerDialog<T> dialog = getSpinnerDialog(blockedItems);
                        dialog.setTitleLbl(text);
                        dialog.show();
                    }
                }
            });
        }
        this.selectedItemPosition = -1;
        updateText();
    }

    @Override
    public void onItemSelected(T item, int position) {
        this.selectedItemPosition = position;
        updateText();
        if (selectionListener != null) {
            selectionListener.onSelect(item, position);
        }
    }

    public void setPopupTitleId(int popupTitleId) {
        this.popupTitleId = popupTitleId;
    }

    public int getPopupTitleId() {
        return popupTitleId;
    }

    /**
     * This method is private, so subclasses cannot override it; they call their own version after
     * each base call that refreshes the label.
     */
    private void updateText() {
        if (selectedItemPosition != -1) {
            setText(adapter.getTextFor(adapter.getData().get(selectedItemPosition)));
        } else {
            setText(selectText);
        }
    }

    /**
     * No range check is done here: any value other than -1 that lies outside 0..size-1 makes
     * updateText throw from List.get.
     */
    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
        updateText();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }
    
    public List<Integer> getBlockedItems() {
        return blockedItems;
    }
    
    public void setBlockedItems(List<Integer> blockedItems) {
        this.blockedItems = blockedItems;
    }

    public T getSelectedItem() {
        return (selectedItemPosition >= 0) ? adapter.getData().get(selectedItemPosition) : null;
    }

    public void setSelectionListener(SelectionListener<T> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public SelectionListener<T> getSelectionListener() {
        return selectionListener;
    }

    protected CustomSpinnerDialog<T> getSpinnerDialog() {
        return new CustomSpinnerDialog<T>(getContext(), adapter, selectedItemPosition, this);
    }
    
    /**
     * A subclass can override this to supply a different dialog; the click listeners in setAdapter
     * call this overload.
     */
    protected CustomSpinnerDialog<T> getSpinnerDialog(List<Integer> blockedItems) {
        return new CustomSpinnerDialog<T>(getContext(), adapter, selectedItemPosition, blockedItems, this);
    }

    public Adapter<T> getAdapter() {
        return adapter;
    }
    
    public String getSelectText() {
        return selectText;
    }
}
