/*
 * The footers list is shared between the grid and its FooterAdapter. setAdapter wraps the caller's
 * adapter, and that wrapper's count includes the footers. Footers added after setAdapter trigger a
 * notify, so the grid asks for the count again. Changes in the wrapped adapter reach the grid
 * through a registered observer.
 */
package com.FenleZo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView that shows its footer views after the last item. The footers come after the
 * adapter's items, so item positions stay the adapter's own.
 */
public class GridViewWithHeaderAndFooter extends GridView {
	ArrayList<View> footers = new ArrayList<View>();
	FooterAdapter footerAdapter;

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addFooterView(View view) {
		footers.add(view);
		if (footerAdapter != null) {
			footerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Each call builds a new wrapper; a footer added before any adapter is still shown, since
		// the list outlives the wrapper.
		footerAdapter = new FooterAdapter(adapter);
		super.setAdapter(footerAdapter);
	}

	class FooterAdapter extends BaseAdapter {
		final ListAdapter wrapped;

		FooterAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
			// Only onChanged is forwarded; an onInvalidated from the wrapped adapter is not passed
			// on.
			wrapped.registerDataSetObserver(new android.database.DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getCount() {
			// With 10 items and 1 footer the count is 11: positions 0–9 go to the wrapped adapter
			// and position 10 is footer 0.
			return wrapped.getCount() + footers.size();
		}

		@Override
		public Object getItem(int position) {
			return position < wrapped.getCount() ? wrapped.getItem(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
		}

		@Override
		public boolean isEnabled(int position) {
			// Footer positions are disabled, so tapping them fires no item click.
			return position < wrapped.getCount() && wrapped.isEnabled(position);
		}

		@Override
		public int getViewTypeCount() {
			return wrapped.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// IGNORE_ITEM_VIEW_TYPE keeps footer views out of the recycler, so they are never
			// passed to the wrapped adapter as convertView.
			return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < wrapped.getCount()) {
				return wrapped.getView(position, convertView, parent);
			}
			// The same footer view instance is returned each time.
			return footers.get(position - wrapped.getCount());
		}
	}
}
