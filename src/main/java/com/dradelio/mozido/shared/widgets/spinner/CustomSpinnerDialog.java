/*
 * Modal list of the spinner's items, with the current choice checked and any listed blocked
 * positions shown on grey. The constructor builds the whole view and renders each row through the
 * overridable getItemView hook. A click on an unblocked row hands the item and its position to
 * Callback and closes the dialog. The title is set separately through setTitleLbl after
 * construction.
 */
package com.dradelio.mozido.shared.widgets.spinner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradelio.mozido.shared.R;

import java.util.List;

public class CustomSpinnerDialog<T> extends Dialog {

    public interface Callback<T> {
        void onItemSelected(T item, int position);
    }

    private TextView title;
    private List<Integer> blockedItems;
    private ArrayAdapter<T> listAdapter;

    public CustomSpinnerDialog(Context context, final CustomSpinner.Adapter<T> adapter,
            final int selectedItemPosition, final Callback<T> callback) {
        // Passes null blocked items, so no row is blocked.
        this(context, adapter, selectedItemPosition, null, callback);
    }

    public CustomSpinnerDialog(Context context, final CustomSpinner.Adapter<T> adapter,
            final int selectedItemPosition, final List<Integer> blockedItems, final Callback<T> callback) {
        super(context, R.style.CustomDialogTheme);
        this.blockedItems = blockedItems;
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_spinner);
        title = (TextView) findViewById(R.id.custom_spinner_title);

        Button btnCancel = (Button) findViewById(R.id.custom_spinner_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView list = (ListView) findViewById(R.id.custom_spinner_list);
        // The base ArrayAdapter inflates custom_spinner_item and fills it with toString();
        // getItemView then replaces that text with the Adapter's label. The cast requires the
        // layout root to be a CheckedTextView.
        listAdapter = new ArrayAdapter<T>(context, R.layout.custom_spinner_item, adapter.getData()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                return getItemView(view, adapter, selectedItemPosition, position);
            }
        };
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs before dismiss, so the spinner label is updated while the
                // dialog is still showing.
                callback.onItemSelected(listAdapter.getItem(position), position);
                dismiss();
            }
        }); 
        if (selectedItemPosition != -1) {
            // Scrolls the list so the preselected row is in view when the dialog opens.
            list.setSelection(selectedItemPosition);
        }
    }

    public void setTitleLbl(String string) {
        title.setText(string);
    }
    
    public void setTitleLbl(int resId) {
        title.setText(resId);
    }

    protected View getItemView(CheckedTextView baseView, final CustomSpinner.Adapter<T> adapter,
            int selectedItemPosition, int position) {
        baseView.setText(adapter.getTextFor(adapter.getData().get(position)));        
        baseView.setChecked(selectedItemPosition == position);
        if (blockedItems != null && blockedItems.contains(position)) {
            // Blocked items consume the click themselves so no selection happens
            baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	((CheckedTextView) v).toggle();
                }
            });
            // Grey marks a blocked row; the else branch resets recycled views to transparent.
            baseView.setBackgroundColor(Color.GRAY);
        } else {
            // Rows are recycled, so a view that was blocked before must lose its listener. Calling
            // setOnClickListener also made it clickable, and setClickable(false) lets the
            // ListView's item click handler receive the tap again.
            baseView.setOnClickListener(null);
            baseView.setClickable(false);
            baseView.setBackgroundColor(Color.TRANSPARENT);
        }
        return baseView;
    }
}
