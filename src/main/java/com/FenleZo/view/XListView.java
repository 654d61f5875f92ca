/*
 * mPullLoading is set in startLoadMore and cleared only by stopLoadMore. The caller must call
 * stopLoadMore after each page, or no further load is requested. The footer exists only after
 * setPullLoadEnable(true). Loads start from a footer tap or from the scroll coming to rest on the
 * last row. Both routes go through startLoadMore and its guards. onRefresh is declared in the
 * listener interface, but this class never calls it.
 */
package com.FenleZo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.FenleZo.R;

/**
 * A ListView with a "load more" footer: a tap on the footer, or a scroll that ends on the last
 * row, asks the listener for the next page once, until stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	IXListViewListener mListener;
	View mFooterView;
	TextView mHintView;
	boolean mEnablePullLoad;
	boolean mPullLoading;
	String mRefreshTime = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a parent because it is attached later through addFooterView.
		mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterView.findViewById(R.id.xlistview_footer_content).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The list listens to its own scroll state; a later setOnScrollListener call from outside
		// would replace this.
		super.setOnScrollListener(this);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// The count check keeps the same footer from being added twice on repeated enables.
		if (enable && getFooterViewsCount() == 0) {
			// Added as not selectable, so it fires no item click; taps reach it through the
			// content's click listener instead.
			addFooterView(mFooterView, null, false);
		} else if (!enable) {
			removeFooterView(mFooterView);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	void startLoadMore() {
		// All three checks must pass: loading enabled, no load in flight, and a listener to ask.
		if (mEnablePullLoad && !mPullLoading && mListener != null) {
			mPullLoading = true;
			mHintView.setText("Loading...");
			mListener.onLoadMore();
		}
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mHintView.setText("Load more" + mRefreshTime);
	}

	/** The list has no pull-to-refresh, so there is no refresh to end. */
	public void stopRefresh() {
	}

	public void setRefreshTime(String time) {
		// Kept and appended to every later "Load more" label.
		mRefreshTime = " (updated " + time + ")";
		mHintView.setText("Load more" + mRefreshTime);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer: with 20 rows plus the footer the count is 21, and a load
		// fires when the scroll stops with position 20, the footer, visible.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
