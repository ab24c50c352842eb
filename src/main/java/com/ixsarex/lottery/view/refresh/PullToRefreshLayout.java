/*
 * Pull-to-refresh container: it creates its own header and footer TextViews and moves them and the
 * first Pullable child with setTranslationY rather than relayout. dispatchTouchEvent turns finger
 * movement into pullDownY or pullUpY, halved by PULL_RATIO, and moves the state from INIT to a
 * RELEASE_TO state past pullDist, then to REFRESHING or LOADING on release while calling the
 * listener. The caller must then call refreshFinish, which shows the result for RESULT_SHOW_TIME
 * before hide returns to INIT. During a pull the child gets one CANCEL and no further events, and
 * gets a fresh DOWN if the pull returns to zero within the gesture.
 */
package com.ixsarex.lottery.view.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * 描述：下拉刷新、上拉加载更多的布局。XML中只放一个实现了Pullable的子View，
 * 头部和底部的提示由本类自己创建。
 */
public class PullToRefreshLayout extends RelativeLayout {

	/** refreshFinish的结果：成功 */
	public static final int SUCCEED = 0;
	/** refreshFinish的结果：失败 */
	public static final int FAIL = 1;

	// 状态
	private static final int INIT = 0;                  //初始
	private static final int RELEASE_TO_REFRESH = 1;    //释放刷新
	private static final int REFRESHING = 2;            //正在刷新
	private static final int RELEASE_TO_LOAD = 3;       //释放加载
	private static final int LOADING = 4;              //正在加载
	private static final int DONE = 5;                  //显示结果

	private static final float PULL_RATIO = 2f;         //手指移动距离与拉动距离之比
	private static final int PULL_DIST_DP = 60;         //触发刷新或加载的拉动距离
	private static final long RESULT_SHOW_TIME = 1000;  //结果显示时间(毫秒)

	private int state = INIT;
	private OnRefreshListener mListener;
	private float pullDownY;                            //下拉距离，>=0
	private float pullUpY;                              //上拉距离，<=0
	/**
	 * Y of the gesture's DOWN, used for the touchSlop test; lastY is the previous MOVE's Y, used
	 * for each move's delta.
	 */
	private float downY;
	private float lastY;
	private boolean slopPassed;                         //手指移动已超过touchSlop，可以开始拉动
	private boolean resetLastY;                         //手指变化后下一次移动只记录位置
	private boolean childCancelled;                     //本次手势已向子View发送CANCEL
	/**
	 * PULL_DIST_DP in pixels; it is also the header and footer height and the offset held while
	 * refreshing or loading.
	 */
	private float pullDist;
	private int touchSlop;
	private TextView headerView;
	private TextView footerView;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	/**
	 * 刷新和加载更多的监听
	 */
	public interface OnRefreshListener {
		/** 下拉后释放，开始刷新 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 上拉后释放，开始加载更多 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public PullToRefreshLayout(Context context) {
		super(context);
		initView(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// With density 2.0 this is 120 px.
		pullDist = PULL_DIST_DP * context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Header and footer come first in the child order, so the content child from the XML
		// is drawn over them and gets touches first.
		headerView = createTipView(context);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) pullDist));
		LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) pullDist);
		footerParams.addRule(ALIGN_PARENT_BOTTOM);
		footerView = createTipView(context);
		addView(footerView, footerParams);
		setState(INIT);
	}

	private static TextView createTipView(Context context) {
		TextView tip = new TextView(context);
		tip.setGravity(Gravity.CENTER);
		tip.setVisibility(View.INVISIBLE);
		return tip;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/**
	 * 结束刷新或加载更多(正在进行的那一个)，显示结果后收起
	 * @param result SUCCEED(0)或FAIL(1)
	 */
	public void refreshFinish(int result) {
		// A call in any other state, such as a second call or one before release, is ignored, so
		// it can't end a pull the user is still making.
		if (state == REFRESHING) {
			headerView.setText(result == SUCCEED ? "Refresh succeeded" : "Refresh failed");
		} else if (state == LOADING) {
			footerView.setText(result == SUCCEED ? "Load succeeded" : "Load failed");
		} else {
			return;
		}
		// DONE makes dispatchTouchEvent ignore movement until hide runs; a new DOWN during the
		// result display hides at once.
		state = DONE;
		// Removing first leaves only one hide pending, timed from this call.
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, RESULT_SHOW_TIME);
	}

	/**
	 * 收起头部和底部，回到初始状态
	 */
	private void hide() {
		// hide can also run directly, on a DOWN in DONE or a release in INIT, while the timed one
		// is pending; removing it keeps it from resetting a later pull.
		handler.removeCallbacks(hideRunnable);
		pullDownY = 0;
		pullUpY = 0;
		setState(INIT);
		updateOffsets();
	}

	/**
	 * Only the tip texts change here; visibility and position come from updateOffsets, and DONE
	 * keeps the result text that refreshFinish wrote.
	 */
	private void setState(int newState) {
		state = newState;
		switch (state) {
		case INIT:
			headerView.setText("Pull down to refresh");
			footerView.setText("Pull up to load more");
			break;
		case RELEASE_TO_REFRESH:
			headerView.setText("Release to refresh");
			break;
		case REFRESHING:
			headerView.setText("Refreshing...");
			break;
		case RELEASE_TO_LOAD:
			footerView.setText("Release to load more");
			break;
		case LOADING:
			footerView.setText("Loading...");
			break;
		default:
			break;
		}
	}

	/**
	 * 内容子View：第一个实现了Pullable的子View
	 */
	private View getPullableView() {
		// Scans on every call, so a Pullable child added or replaced later is picked up.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof Pullable) {
				return child;
			}
		}
		return null;
	}

	/**
	 * 按拉动距离移动内容，头部跟在内容上方，底部跟在内容下方
	 */
	private void updateOffsets() {
		// At most one of the two is non-zero, since each pull in dispatchTouchEvent starts only
		// with the other at 0, so the sum is the active offset: 150 px of finger down gives
		// pullDownY 75 and moves the content down 75.
		float offset = pullDownY + pullUpY;
		View content = getPullableView();
		if (content != null) {
			content.setTranslationY(offset);
		}
		// The header ends where the moved content starts and the footer starts where it ends: with
		// offset 75 and height 120 the header sits at -45, so its lower 75 px show.
		headerView.setTranslationY(offset - headerView.getHeight());
		footerView.setTranslationY(offset + footerView.getHeight());
		headerView.setVisibility(pullDownY > 0 ? View.VISIBLE : View.INVISIBLE);
		footerView.setVisibility(pullUpY < 0 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// getHeight is 0 before the first layout, so the tip positions are set again once heights
		// are known.
		updateOffsets();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops a pending hide so it doesn't run on a detached view.
		handler.removeCallbacks(hideRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = getPullableView();
		if (content == null) {
			return super.dispatchTouchEvent(ev);
		}
		Pullable pullable = (Pullable) content;
		boolean pulling = false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch during the result display skips the rest of it and starts from INIT.
			if (state == DONE) {
				hide();
			}
			downY = ev.getY();
			lastY = downY;
			slopPassed = false;
			resetLastY = false;
			childCancelled = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// When a finger is added or lifted, getY can follow another pointer, so the next MOVE
			// only records a position instead of counting the jump as a pull; a child already
			// cancelled still gets nothing.
			resetLastY = true;
			pulling = childCancelled;
			break;
		case MotionEvent.ACTION_MOVE:
			if (resetLastY) {
				lastY = ev.getY();
				resetLastY = false;
			}
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			// A tap's small jitter must not start a pull, or the child loses its click.
			if (!slopPassed && Math.abs(ev.getY() - downY) > touchSlop) {
				slopPassed = true;
			}
			// REFRESHING, LOADING and DONE ignore movement, so the content stays at pullDist while
			// the listener works.
			if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
				// An existing pull goes on in either direction, even back toward 0, without asking
				// the child; a new one needs the slop passed, the opposite pull at 0, movement its
				// way and the child at its edge.
				if (pullDownY > 0 || (slopPassed && pullUpY == 0 && dy > 0 && pullable.canPullDown())) {
					// Finger movement is halved: 240 px down at density 2 gives 120, equal to
					// pullDist, which reaches RELEASE_TO_REFRESH; max(0) stops it crossing into a
					// pull up, and min caps it at the layout height.
					pullDownY = Math.max(0, pullDownY + dy / PULL_RATIO);
					if (getHeight() > 0) {
						pullDownY = Math.min(pullDownY, getHeight());
					}
					// Dropping back under pullDist in the same gesture returns to INIT, so a
					// release then refreshes nothing.
					setState(pullDownY >= pullDist ? RELEASE_TO_REFRESH : INIT);
					pulling = true;
				} else if (pullUpY < 0 || (slopPassed && pullDownY == 0 && dy < 0 && pullable.canPullUp())) {
					pullUpY = Math.min(0, pullUpY + dy / PULL_RATIO);
					if (getHeight() > 0) {
						pullUpY = Math.max(pullUpY, -getHeight());
					}
					setState(-pullUpY >= pullDist ? RELEASE_TO_LOAD : INIT);
					pulling = true;
				}
				if (pulling) {
					updateOffsets();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release after a pull is kept from the child, which already had its CANCEL.
			pulling = childCancelled;
			if (state == RELEASE_TO_REFRESH) {
				// Snaps to exactly pullDist, so the header shows in full while refreshing however
				// far the finger went.
				pullDownY = pullDist;
				pullUpY = 0;
				setState(REFRESHING);
				updateOffsets();
				// The listener may call refreshFinish at once, so it runs after the state is set.
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				pullDownY = 0;
				pullUpY = -pullDist;
				setState(LOADING);
				updateOffsets();
				if (mListener != null) {
					mListener.onLoadMore(this);
				}
			} else if (state == INIT) {
				// A pull short of pullDist springs back with no listener call.
				hide();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			pulling = childCancelled;
			// REFRESHING and LOADING survive a cancel; a pull in progress springs back.
			if (state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD || state == INIT) {
				hide();
			}
			break;
		default:
			break;
		}

		if (pulling) {
			// While the layout moves the content, the child gets one CANCEL (no scroll, no
			// click) and then nothing until the pull is back to 0.
			if (!childCancelled) {
				// obtain makes a copy, so the event passed in keeps its own action for the caller.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				childCancelled = true;
			}
			return true;
		}
		if (childCancelled) {
			// Every event except MOVE in a cancelled gesture stays with the layout.
			if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
				return true;
			}
			// The pull went back to 0 during the same gesture: start the child's touch again.
			MotionEvent down = MotionEvent.obtain(ev);
			// The child gets a DOWN at the current position and treats the rest of the gesture as
			// a new touch from here.
			down.setAction(MotionEvent.ACTION_DOWN);
			super.dispatchTouchEvent(down);
			down.recycle();
			childCancelled = false;
			return true;
		}
		super.dispatchTouchEvent(ev);
		// Keep the whole gesture here even when no child takes the DOWN.
		return true;
	}
}
