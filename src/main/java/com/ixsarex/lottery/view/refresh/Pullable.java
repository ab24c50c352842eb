package com.ixsarex.lottery.view.refresh;

/**
 * 
 * 描述：View实现这个接口，以告知是否可以下拉或上拉加载更多
 */
public interface Pullable {
	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接return false
	 * 
	 * @return true如果可以下拉否则返回false
	 */
	boolean canPullDown();

	/**
	 * 判断是否可以加载更多，如果不需要加载功能可以直接return false
	 * 
	 * @return true如果可以加载否则返回false
	 */
	boolean canPullUp();
}
