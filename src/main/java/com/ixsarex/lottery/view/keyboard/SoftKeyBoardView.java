/*
 * Shows a phone-style numeric keypad with extra x, w, 00 and 000 keys, and keeps what is typed as
 * a list of string tokens. The constructor inflates the layout. initView then binds each key's
 * Button, and the LinearLayout around each digit, delete and enter key, to one onClick handler.
 * Each tap vibrates, appends or trims a token, then passes the key, the joined buffer text and a
 * letter group to the registered MySoftKeys listener. The token list and the listener are static,
 * so every instance of this view shares one buffer and one listener. register must run before the
 * first tap, since onClick and the long-press handler call the listener with no null check.
 */
package com.ixsarex.lottery.view.keyboard;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardView extends LinearLayout implements View.OnClickListener {
	/**
	 * Null until register is called; since it is static, the last listener registered receives
	 * events from every keyboard view.
	 */
	public static MySoftKeys softkeys;
	// 用来存储输入框里面的字符
	private static List<String> listKeys = new ArrayList<String>();
	/** 声明一个数字键、一个确定键、一个删除键 */
	private Button btn_one, btn_two, btn_three, btn_four, btn_five, btn_six,
			btn_seven, btn_eight, btn_nine, btn_zero, btn_confirm, btn_delete;
	/**
	 * Extra keys for x, w, 00 and 000; unlike the digits, they have no wrapping LinearLayout bound
	 * to onClick.
	 */
	private TextView selectX,selectW,select00,select000;
	/** 声明键盘布局 */
	private LinearLayout linear_btn_one, linear_btn_two, linear_btn_three,
			linear_btn_four, linear_btn_five, linear_btn_six,
			linear_btn_seven, linear_btn_eight, linear_btn_nine,
			linear_btn_zero, linear_btn_confirm, linear_btn_delete;
	/** 声明键盘的上下文 */
	private Context myContext;
	/** 声明View对象，用于加载键盘 */
	private View view;

	// 带有两个参数的构造函数
	public SoftKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 得到键盘上下文
		myContext = context;
		// 加载键盘到当前场景中
		view = LayoutInflater.from(context).inflate(
				R.layout.lottery_buy_keyboard_layout, null);
		// Inflating with a null parent ignores the layout root's own size params, so full-size
		// params are set here.
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// 设置文字键盘的宽度
		view.setLayoutParams(layoutParams);
		// 将view对象加载到系统中
		this.addView(view);
		// Must follow addView: findViewById searches this view's children, so before the inflated
		// layout is attached every lookup would return null.
		initView();
	}

	/**
	 * Every id looked up here must exist in the inflated layout, otherwise the following
	 * setOnClickListener calls throw NullPointerException. A key's Button and its wrapping
	 * LinearLayout both report to onClick, whose cases map both ids to the same action.
	 */
	private void initView() {
		/** 初始化控件 */
		btn_one = (Button) findViewById(R.id.lottery_key_1);
		btn_two = (Button) findViewById(R.id.lottery_key_2);
		btn_three = (Button) findViewById(R.id.lottery_key_3);
		btn_four = (Button) findViewById(R.id.lottery_key_4);
		btn_five = (Button) findViewById(R.id.lottery_key_5);
		btn_six = (Button) findViewById(R.id.lottery_key_6);
		btn_seven = (Button) findViewById(R.id.lottery_key_7);
		btn_eight = (Button) findViewById(R.id.lottery_key_8);
		btn_nine = (Button) findViewById(R.id.lottery_key_9);
		btn_zero = (Button) findViewById(R.id.lottery_key_0);
		btn_confirm = (Button) findViewById(R.id.lottery_key_enter);
		btn_delete = (Button) findViewById(R.id.lottery_key_del);
		selectX = (TextView) findViewById(R.id.lottery_buy_select_x);
		selectW = (TextView) findViewById(R.id.lottery_buy_select_w);
		select00 = (TextView) findViewById(R.id.lottery_buy_select_00);
		select000 = (TextView) findViewById(R.id.lottery_buy_select_000);
		btn_one.setOnClickListener(this);
		btn_two.setOnClickListener(this);
		btn_three.setOnClickListener(this);
		btn_four.setOnClickListener(this);
		btn_five.setOnClickListener(this);
		btn_six.setOnClickListener(this);
		btn_seven.setOnClickListener(this);
		btn_eight.setOnClickListener(this);
		btn_nine.setOnClickListener(this);
		btn_zero.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		selectX.setOnClickListener(this);
		selectW.setOnClickListener(this);
		select00.setOnClickListener(this);
		select000.setOnClickListener(this);

		/** 初始化手机键盘上的键，对线性布局的操作 */
		linear_btn_one = (LinearLayout) findViewById(R.id.linear_lottery_key_1);
		linear_btn_two = (LinearLayout) findViewById(R.id.linear_lottery_key_2);
		linear_btn_three = (LinearLayout) findViewById(R.id.linear_lottery_key_3);
		linear_btn_four = (LinearLayout) findViewById(R.id.linear_lottery_key_4);
		linear_btn_five = (LinearLayout) findViewById(R.id.linear_lottery_key_5);
		linear_btn_six = (LinearLayout) findViewById(R.id.linear_lottery_key_6);
		linear_btn_seven = (LinearLayout) findViewById(R.id.linear_lottery_key_7);
		linear_btn_eight = (LinearLayout) findViewById(R.id.linear_lottery_key_8);
		linear_btn_nine = (LinearLayout) findViewById(R.id.linear_lottery_key_9);
		linear_btn_zero = (LinearLayout) findViewById(R.id.linear_lottery_key_0);
		linear_btn_confirm = (LinearLayout) findViewById(R.id.linear_lottery_key_enter);
		linear_btn_delete = (LinearLayout) findViewById(R.id.linear_lottery_key_del);
		linear_btn_one.setOnClickListener(this);
		linear_btn_two.setOnClickListener(this);
		linear_btn_three.setOnClickListener(this);
		linear_btn_four.setOnClickListener(this);
		linear_btn_five.setOnClickListener(this);
		linear_btn_six.setOnClickListener(this);
		linear_btn_seven.setOnClickListener(this);
		linear_btn_eight.setOnClickListener(this);
		linear_btn_nine.setOnClickListener(this);
		linear_btn_zero.setOnClickListener(this);
		linear_btn_confirm.setOnClickListener(this);
		linear_btn_delete.setOnClickListener(this);
		// Long press is bound to the delete Button only, not to its wrapping LinearLayout.
		btn_delete.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Only notifies the listener; listKeys is not changed here, so the buffer stays as
				// it was unless the listener calls one of the remove methods.
				softkeys.setDeleteLongClick();
				// Consumed, so no click follows on release.
				return true;
			}
		});
	}

	// 不带有两个参数的构造函数
	public SoftKeyBoardView(Context context) {
		// Inflates nothing and skips initView, so a view built this way has no keys and its button
		// fields stay null.
		super(context);
	}

	// 提供一个方法让用户注册实现了自定义接口的类
	public void register(MySoftKeys softkeys) {
		// Writes the static field, replacing the listener for every existing keyboard view.
		SoftKeyBoardView.softkeys = softkeys;
	}

	/******************************************************************************
	 * 根据传递过来的输入框字符的不同对列表输入框字符集进行相应的操作
	 ***********************************************************************/

	// 往输入框字符集中添加字符
	public void addKey2List(int currentIndex, String newKey) {
		// This is an ArrayList insert: currentIndex must be from 0 to the list size inclusive,
		// otherwise it throws IndexOutOfBoundsException; later tokens shift right.
		listKeys.add(currentIndex, newKey);
	}

	private void addKey2List(String newKey) {
		listKeys.add(newKey);
	}

	// 从输入框字符集删除一组字符
	public void removeKeyFromList(int startIndex, int endIndex) {
		// Removes the half-open range from startIndex to endIndex-1, and only when endIndex is
		// below the list size. Example: [1,2,3,4] with (1,3) removes two tokens, leaving [1,4]. If
		// startIndex is not below endIndex, nothing is removed.
		if (startIndex >= 0 && endIndex < listKeys.size()) {
			// 每次删除后后面的字符前移，所以始终删除起始位置
			for (int i = startIndex; i < endIndex; i++) {
				listKeys.remove(startIndex);
			}
		}
	}

	// 从输入框字符集删除完当前位置中所有字符
	public void removeKeyFromList(int currentIndex) {
		if (currentIndex >= 0) {
			// Truncates the list to currentIndex tokens. Example: five tokens and currentIndex 2
			// leave the first two; an index at or past the size removes nothing.
			while (listKeys.size() > currentIndex) {
				listKeys.remove(currentIndex);
			}
		}
	}

	// 删除输入框字符集中所有字符
	public void removeAllKeyFromList() {
		listKeys.clear();
	}

	// 从输入框字符集中删除传递过来的当前索引
	public void removeOneKeyFromList(int currentIndex) {
		// Out-of-range indexes are ignored instead of throwing.
		if (currentIndex >= 0 && currentIndex < listKeys.size()) {
			listKeys.remove(currentIndex);
		}
	}

	/**
	 * Deletes the token just before position currentIndex, like a backspace at a cursor; position
	 * 0 removes nothing. A currentIndex above the list size would throw IndexOutOfBoundsException.
	 */
	private void delKey2List(int currentIndex) {
		// 如果输入框字符集中有字符并且当前位置不在最小输入
		if (listKeys != null && listKeys.size() > 0 && currentIndex > 0) {
			listKeys.remove(currentIndex - 1);
		}
	}

	/**
	 * Backspace at the end: one call removes a whole token such as 00 or 000. On an empty list it
	 * does nothing.
	 */
	private void delKey2List() {
		if (listKeys != null && listKeys.size() > 0) {
			listKeys.remove(listKeys.size() - 1);
		}
	}

	// 读取输入框字符
	private String getKeysFromList() {
		// Joins the tokens in order; an empty list yields an empty string. Example: after taps on
		// 1, 00 and x, the tokens [1, 00, x] give 100x.
		StringBuffer sb = new StringBuffer();
		for (String s : listKeys) {
			sb.append(s);
		}
		return sb.toString();
	}

	// 恢复输入框字符集
	public void resetListKeys(String keys) {
		// Cleared first, so null or empty input leaves an empty buffer.
		listKeys.clear();
		if (keys == null || "".equals(keys)) {
			return;
		}
		for (char c : keys.toCharArray()) {
			// Each character becomes its own token. A restored 00 is therefore two 0 tokens, and a
			// later delete removes only one of them, unlike a 00 typed with its key.
			listKeys.add(c + "");
		}
	}

	/*****************************************************************************************************************************************
	 * 对获取的数字进行响应，如果点击的是的功能键的算法
	 *********************************************************************************************************************************************/

	@Override
	public void onClick(View v) {
		// Every tap, including enter, vibrates for 50 ms; the app needs the VIBRATE permission for
		// this call.
		Vibrator vibrator = (Vibrator) myContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(50);
		// Each case updates the list before calling getKeyValues, so the second argument already
		// holds the key just pressed. The third argument is the letter group for that key, a
		// space, or empty.
		switch (v.getId()) {
		case R.id.lottery_key_1:
		case R.id.linear_lottery_key_1:
			addKey2List("1");
			softkeys.getKeyValues("1", getKeysFromList(), "abc");
			break;
		case R.id.lottery_key_2:
		case R.id.linear_lottery_key_2:
			addKey2List("2");
			softkeys.getKeyValues("2", getKeysFromList(), "def");
			break;
		case R.id.lottery_key_3:
		case R.id.linear_lottery_key_3:
			addKey2List("3");
			softkeys.getKeyValues("3", getKeysFromList(), "ghi");
			break;
		case R.id.lottery_key_4:
		case R.id.linear_lottery_key_4:
			addKey2List("4");
			softkeys.getKeyValues("4", getKeysFromList(), "jkl");
			break;
		case R.id.lottery_key_5:
		case R.id.linear_lottery_key_5:
			addKey2List("5");
			softkeys.getKeyValues("5", getKeysFromList(), "mno");
			break;
		case R.id.lottery_key_6:
		case R.id.linear_lottery_key_6:
			addKey2List("6");
			softkeys.getKeyValues("6", getKeysFromList(), "pqr");
			break;
		case R.id.lottery_key_7:
		case R.id.linear_lottery_key_7:
			addKey2List("7");
			softkeys.getKeyValues("7", getKeysFromList(), "stu");
			break;
		case R.id.lottery_key_8:
		case R.id.linear_lottery_key_8:
			addKey2List("8");
			softkeys.getKeyValues("8", getKeysFromList(), "vwx");
			break;
		case R.id.lottery_key_9:
		case R.id.linear_lottery_key_9:
			addKey2List("9");
			softkeys.getKeyValues("9", getKeysFromList(), "yz");
			break;
		case R.id.lottery_key_del:
		case R.id.linear_lottery_key_del:
			// Order: trim the last token, call setDeleteKey, then report delete with the shortened
			// text. On an empty list the listener is still notified, with unchanged text.
			delKey2List();
			softkeys.setDeleteKey();
			softkeys.getKeyValues("delete", getKeysFromList(), "");
			break;
		// The zero Button and its wrapper differ only in the letter group: a space here, empty for
		// the wrapper below.
		case R.id.lottery_key_0:
			addKey2List("0");
			softkeys.getKeyValues("0", getKeysFromList(), " ");
			break;
		case R.id.linear_lottery_key_0:
			addKey2List("0");
			softkeys.getKeyValues("0", getKeysFromList(), "");
			break;
		case R.id.lottery_key_enter:
		case R.id.linear_lottery_key_enter:
			// Enter leaves the buffer untouched and reports no text.
			softkeys.setEnterKey();
			break;
		case R.id.lottery_buy_select_x:
			// x reports an empty letter group, while w, 00 and 000 report a space.
			addKey2List("x");
			softkeys.getKeyValues("x", getKeysFromList(), "");
			break;
		case R.id.lottery_buy_select_w:
			addKey2List("w");
			softkeys.getKeyValues("w", getKeysFromList(), " ");
			break;
		case R.id.lottery_buy_select_00:
			addKey2List("00");
			softkeys.getKeyValues("00", getKeysFromList(), " ");
			break;
		case R.id.lottery_buy_select_000:
			addKey2List("000");
			softkeys.getKeyValues("000", getKeysFromList(), " ");
			break;
		}
	}
}
