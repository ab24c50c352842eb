/*
 * Tells an enclosing pull-to-refresh layout when the list may be pulled. It allows a pull down
 * only at the very top and a pull up only at the very bottom, and always allows both while the
 * list holds no items.
 */
package com.ixsarex.lottery.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 
 * 描述：可下拉刷新、上拉加载更多的ListView，放在PullToRefreshLayout中使用
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 没有数据，或第一项完全显示在顶部时可以下拉
	 */
	@Override
	public boolean canPullDown() {
		if (getCount() == 0) {
			return true;
		}
		View first = getChildAt(0);
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
	}

	/**
	 * 没有数据，或最后一项完全显示在底部时可以上拉
	 */
	@Override
	public boolean canPullUp() {
		int count = getCount();
		if (count == 0) {
			return true;
		}
		if (getLastVisiblePosition() != count - 1) {
			return false;
		}
		// getChildAt takes an index among the visible children, so the adapter position is shifted
		// by the first visible one: with positions 10 to 14 shown of 15, the last row is child 4.
		View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
		return last != null && last.getBottom() <= getHeight() - getPaddingBottom();
	}
}
