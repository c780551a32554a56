/*
 * Lays out every adapter item as a vertical stack of real child views, building a fresh view for
 * each item on every rebuild. Each row wraps the adapter's view in its own LinearLayout,
 * optionally followed by a one-pixel divider. In non-flat mode a row is clickable and forwards its
 * position and object to the item click listener. The adapter keeps a back-reference to this view
 * so ArrayAdapter.setData can trigger update, and an adapter with no items shows a placeholder
 * instead.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelio.mozido.shared.R;

/**
 * Custom replacement for list view
 */
public class CustomListView extends LinearLayout {
    private static final String EMPTY_TAG = "empty";

    private Adapter adapter;
    private boolean showDivider;
    private boolean flatMode;
    private View emptyView;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the attributes are absent from XML the divider defaults to shown and flat mode to
        // off. The one-argument constructor skips this, so both fields keep Java's false and it
        // draws no dividers.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomListView);
        showDivider = a.getBoolean(R.styleable.CustomListView_show_divider, true);
        flatMode = a.getBoolean(R.styleable.CustomListView_flat_mode, false);
        a.recycle();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Binding comes before update so the adapter can reach this view through
        // getCustomListView. With a null adapter, update just removes every child.
        if (adapter != null) adapter.setListView(this);
        update();
    }

    public abstract static class Adapter<T> {
        private CustomListView customListView;

        /**
         * Private, yet setAdapter can call it because a nested class shares access with its outer
         * class; subclasses can't rebind an adapter to another view.
         */
        private void setListView(CustomListView listView) {
            customListView = listView;
        }

        protected CustomListView getCustomListView() {
            return customListView;
        }

        public abstract int getItemsCount();
        public abstract T getObject(int position);
        public abstract View getViewAt(int position);
    }

    public static class ArrayAdapter<T> extends Adapter {
        private T data[];
        private Context context;
        private int rowLayoutId = -1;

        public ArrayAdapter(Context context, int rowLayoutId) {
            this.context = context;
            this.rowLayoutId = rowLayoutId;
        }

        public T getObject(int position) {
            return data[position];
        }

        public void setData(T data[]) {
            this.data = data;
            // Redraws the bound list view, if any; an unbound adapter is drawn when it is set.
            if (getCustomListView() != null) getCustomListView().update();
        }

        public int getItemsCount() {
            return data != null ? data.length : 0;
        }

        public View getViewAt(int position) {
            // Inflated with no parent on every call, so each update creates all row views anew.
            View view = LayoutInflater.from(context).inflate(rowLayoutId, null);
            populateView(view, data[position]);
            return view;
        }

        protected void populateView(View view, T object) {
            // The default rendering fills the row only when the row layout's root is a TextView;
            // any other root stays as inflated unless a subclass overrides this.
            if (view instanceof TextView) ((TextView)view).setText(object.toString());
        }
    }

    public void update() {
        clean();

        if (adapter != null) {
            for (int i=0; i < adapter.getItemsCount(); i++) {
                // Copied to a final local so each click listener keeps its own row index; for
                // example, the third row always reports position 2.
                final int position = i;
                LinearLayout layout = new LinearLayout(getContext());
                layout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(VERTICAL);
                layout.setBackgroundResource(android.R.drawable.list_selector_background);
                // In flat mode rows take neither focus nor clicks and get no listener below, but
                // they keep the selector background.
                layout.setFocusable(!flatMode);
                layout.setClickable(!flatMode);
                layout.addView(adapter.getViewAt(i));
                if (showDivider) {
                    LinearLayout divider = new LinearLayout(getContext());
                    divider.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    divider.setBackgroundResource(android.R.drawable.divider_horizontal_bright);
                    layout.addView(divider);
                }
                addView(layout);

                if (!flatMode) {
                    layout.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            // With no listener set, clicks are ignored. The object is fetched from
                            // the adapter at click time rather than captured when the row was
                            // built.
                            if (itemClickListener != null) itemClickListener.onItemClick(position, adapter.getObject(position));
                        }
                    });
                }
            }

            // The placeholder is added only for an adapter with zero items. clean has already
            // detached it with the rows, so it is never added twice.
            if (adapter.getItemsCount() == 0) addView(emptyView);
        }

        invalidate();
    }

    private void clean() {
        // The placeholder is resolved once. On the first clean, any child tagged "empty" is taken,
        // and this lookup must run before removeAllViews detaches it. Otherwise a centred " - "
        // TextView is built instead.
        if (emptyView == null) {
            emptyView = findViewWithTag(EMPTY_TAG);
            if (emptyView == null) {
                emptyView = new TextView(getContext(), null);
                emptyView.setTag(EMPTY_TAG);
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ((TextView) emptyView).setGravity(Gravity.CENTER_HORIZONTAL);
                ((TextView) emptyView).setText(" - ");
            }
            emptyView.setVisibility(VISIBLE);
        }

        removeAllViews();
    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener<T> {
        public void onItemClick(int position, T object);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
