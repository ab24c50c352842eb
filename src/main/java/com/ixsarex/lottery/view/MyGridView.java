/*
 * GridView that measures to its full content height so an enclosing ScrollView does the scrolling;
 * only onMeasure differs from GridView.
 */
package com.ixsarex.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @ClassName MyGridView
 * @Description 不滚动的GridView，放在ScrollView中时显示全部行
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 高度按全部内容测量，滚动交给外层的ScrollView
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE shifted right by two fits beside the two mode bits of a MeasureSpec,
		// and AT_MOST with that size lets GridView take the height of every row instead of the
		// height it was offered.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
