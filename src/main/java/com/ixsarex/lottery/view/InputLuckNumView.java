/*
 * Runs a numeric entry panel for two lottery number lines, a bet amount and an agent phone number,
 * driven by a SoftKeyBoardView whose callbacks arrive through MySoftKeyImpl. Ten TextView cells
 * hold the digits: cells 0-4 form the first line and cells 5-9 the second. The select type sets
 * how many digits each line takes: 5 for type 1, 3 for type 100 (cells 2-4 and 7-9), and 2 for
 * type 1000 (cells 0-1 and 5-6). currentSelect names the field that receives keys and currentFocus
 * the highlighted cell. A key flows through updateNumber, getNewNumber and
 * updateLuckNumFirst/Second, then the focus is recomputed, while updateSelectStatus moves the
 * highlight and resets the keyboard's key list.
 */
package com.ixsarex.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.LuckNumberInputTextModel;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.view.keyboard.MySoftKeys;
import com.ixsarex.lottery.view.keyboard.SoftKeyBoardView;

public class InputLuckNumView extends LinearLayout {

	private static final String TAG = "InputLuckNumView";
	/**
	 * Field codes stored in currentSelect to say which input receives keypad input; cleanInputText
	 * treats CURRENT_SELECT_ALL as "clear every field".
	 */
	public final static int CURRENT_SELECT_LUCKNUM_1 = 10001;
	public final static int CURRENT_SELECT_LUCKNUM_2 = 10002;
	public final static int CURRENT_SELECT_AMOUNT = 10003;
	public final static int CURRENT_SELECT_PHONE = 10004;
	public final static int CURRENT_SELECT_ALL = 10005;
	// 000
	public static int SELECT_TYPE_X_100 = 100;
	/**
	 * Two digits per line, shown in cells 0-1 and 5-6; this is the starting mode.
	 */
	public static int SELECT_TYPE_X_1000 = 1000;
	// 00000
	public static int SELECT_TYPE_X_1 = 1;

	/**
	 * Kept for showToast, which resolves string resources through it.
	 */
	private Context myContext;
	private LinearLayout luckNumFirstLinear, luckNumSecondLinear;
	private MySoftKeyImpl mySoftKeyImpl;
	private SoftKeyBoardView softKeyBoardView;
	/**
	 * Ten digit cells: indices 0-4 are the first line and 5-9 the second, so a second-line index
	 * is its first-line index plus 5.
	 */
	private TextView[] luckNum;
	private ImageView selectX100, selectX1000, selectX100_2, selectX1000_2;
	private TextView amountText, agentPhoneText;
	/**
	 * Any value other than 1 or 100 is handled like 1000 by getNumberMaxLength, the getters and
	 * both line updaters.
	 */
	public int selectType = SELECT_TYPE_X_1000;

	public int getSelectType() {
		return selectType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	private int currentSelect = CURRENT_SELECT_LUCKNUM_1;
	private View view;

	public int getCurrentSelect() {
		return currentSelect;
	}

	public void setCurrentSelect(int currentSelect) {
		this.currentSelect = currentSelect;
	}

	/**
	 * Index into luckNum of the highlighted cell; it keeps its last value while the amount or
	 * phone field is selected.
	 */
	private int currentFocus = 0;

	public int getCurrentFocus() {
		return currentFocus;
	}

	/**
	 * Also re-highlights through updateSelectStatus under the current field, which resets the
	 * keyboard list as well; if amount or phone is selected, the index is stored but no cell is
	 * highlighted.
	 */
	public void setCurrentFocus(int currentFocus) {
		this.currentFocus = currentFocus;
		updateSelectStatus(getCurrentSelect(), currentFocus);
	}

	/**
	 * Chooses the focus after an edit: a full line advances one cell from the current focus, a
	 * shorter line jumps to its first empty cell.
	 */
	private void setCurrentFocus(int currentLine, int selectType,
			String luckNumber) {
		int maxLength = getNumberMaxLength();
		if (luckNumber.length() >= maxLength) {
			// 当前line已经输入足够的数字
			setCurrentFocusNext(currentLine, selectType, luckNumber);
		} else {
			// 当前line没有输入足够的数字
			setCurrentFocusNumber(currentLine, selectType, luckNumber);
		}
	}

	private void setCurrentFocusNumber(int currentLine, int selectType,
			String luckNumber) {
		int intCurrentFocus = 0;
		int line2 = 0;
		if (currentLine == CURRENT_SELECT_LUCKNUM_2) {
			line2 = 5;
		}
		int selectTypeNum = 0;
		if (selectType == SELECT_TYPE_X_100) {
			selectTypeNum = 2;
		}
		if (luckNumber.length() == intCurrentFocus) {
			intCurrentFocus = intCurrentFocus + selectTypeNum + 0 + line2;
		} else if (luckNumber.length() > 0
				&& luckNumber.length() < getNumberMaxLength()) {
			intCurrentFocus = intCurrentFocus + selectTypeNum
					+ luckNumber.length() + line2;
		} else {
			intCurrentFocus = intCurrentFocus + selectTypeNum
					+ (getNumberMaxLength() - 1) + line2;
		}

		updateSelectStatus(getCurrentSelect(), intCurrentFocus);
		this.currentFocus = intCurrentFocus;
	}

	/**
	 * Steps from the stored focus, so the result depends on which cell was last highlighted.
	 * Example: type 1000, first line, focus 1 gives 2; since 2 - 0 - 0 = 2 reaches maxLength 2, it
	 * is clamped back to 1, so focus stays on the last cell.
	 */
	public void setCurrentFocusNext(int currentLine, int selectType,
			String luckNumber) {
		int maxLength = getNumberMaxLength();
		int intCurrentFocusNew = 0;
		int selectTypeNum = 0;
		int line2 = 0;
		int intCurrentFocusOld = getCurrentFocus();
		if (selectType == SELECT_TYPE_X_100) {
			selectTypeNum = 2;
		}
		if (currentLine == CURRENT_SELECT_LUCKNUM_2) {
			line2 = 5;
		}
		intCurrentFocusNew = intCurrentFocusOld + 1;
		if (maxLength <= (intCurrentFocusNew - selectTypeNum - line2)) {
			// 定位在最后一个数字
			intCurrentFocusNew = maxLength - 1 + line2 + selectTypeNum;
		}

		updateSelectStatus(getCurrentSelect(), intCurrentFocusNew);
		this.currentFocus = intCurrentFocusNew;
	}

	/**
	 * Inflation constructor; every other method dereferences the views found in initView, so
	 * initView must finish first.
	 */
	public InputLuckNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		myContext = context;
		initView(context);
	}

	/**
	 * 设置输入彩票或手机号选框
	 * 
	 * @param currentLine
	 * @param focus
	 */
	private void updateSelectStatus(int currentLine, int focus) {
		luckNumFirstLinear.setSelected(false);
		luckNumSecondLinear.setSelected(false);
		agentPhoneText.setSelected(false);
		amountText.setSelected(false);

		for (int i = 0; i < 10; i++) {
			luckNum[i].setSelected(false);
		}

		switch (currentLine) {
		case CURRENT_SELECT_AMOUNT:
			setCurrentSelect(CURRENT_SELECT_AMOUNT);
			amountText.setSelected(true);
			softKeyBoardView.resetListKeys(getAmountNumber());
			break;
		case CURRENT_SELECT_PHONE:
			setCurrentSelect(CURRENT_SELECT_PHONE);
			agentPhoneText.setSelected(true);
			softKeyBoardView.resetListKeys(getAgentPhoneNumber());
			break;
		case CURRENT_SELECT_LUCKNUM_1:
			setCurrentSelect(CURRENT_SELECT_LUCKNUM_1);
			luckNum[focus].setSelected(true);
			softKeyBoardView.resetListKeys(getLuckNumFirst());
			break;
		case CURRENT_SELECT_LUCKNUM_2:
			setCurrentSelect(CURRENT_SELECT_LUCKNUM_2);
			luckNum[focus].setSelected(true);
			softKeyBoardView.resetListKeys(getLuckNumSecond());
			break;
		}
	}

	/**
	 * Takes a snapshot of the given line's number, the focus and the select type at the moment of
	 * the key press; any code other than LUCKNUM_1 reads the second line.
	 */
	protected LuckNumberInputTextModel getData(int currentLine) {
		LuckNumberInputTextModel luckNumberInputTextModel = new LuckNumberInputTextModel();
		if (currentLine == CURRENT_SELECT_LUCKNUM_1) {
			luckNumberInputTextModel.setLuckNumber(getLuckNumFirst());
		} else {
			luckNumberInputTextModel.setLuckNumber(getLuckNumSecond());
		}
		luckNumberInputTextModel.setFocusIndex(getCurrentFocus());
		luckNumberInputTextModel.setFlag(getSelectType());
		return luckNumberInputTextModel;
	}

	/**
	 * Cells are rewritten with the current getSelectType(), but the focus is computed with the
	 * type recorded in the snapshot. Any exception is printed and otherwise ignored, so cell
	 * changes made before it stay in place.
	 */
	protected void setData(int currentSelect,
			LuckNumberInputTextModel luckNumberInputTextModel,
			String clickKey, String key) {
		int lastSelectType = luckNumberInputTextModel.getFlag();
		try {
			if (currentSelect == CURRENT_SELECT_LUCKNUM_1) {
				updateLuckNumFirst(getSelectType(), clickKey,
						getNewNumber(clickKey, key));
				setCurrentFocus(CURRENT_SELECT_LUCKNUM_1, lastSelectType,
						getLuckNumFirst());
			} else {
				updateLuckNumSecond(getSelectType(), clickKey,
						getNewNumber(clickKey, key));

				setCurrentFocus(CURRENT_SELECT_LUCKNUM_2, lastSelectType,
						getLuckNumSecond());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Checks the highlight, not the text, of the line's last cell: index 1 (or 6) for type 1000,
	 * and 4 (or 9) for the other two types.
	 */
	protected boolean isLastFocus(int currentLine, int selectType) {
		boolean isLastFocus = false;

		int last = 0;
		int line2 = 0;
		if (currentLine == CURRENT_SELECT_LUCKNUM_2) {
			line2 = 5;
		}
		if (selectType == SELECT_TYPE_X_1000) {
			last = 1;
		} else {
			last = 4;
		}
		isLastFocus = luckNum[last + line2].isSelected();
		return isLastFocus;
	}

	/**
	 * True only for a non-null, non-empty string that contains a lowercase x or w.
	 */
	protected boolean isContainXW(String str) {
		boolean isContain = false;
		if (str != null && !str.equals("")) {
			if (str.contains("x") || str.contains("w")) {
				isContain = true;
			}
		}
		return isContain;
	}

	/**
	 * Routes the key to the selected field; an unknown currentSelect drops the key.
	 */
	public void updateNumber(String clickKey, String key) {

		if (getCurrentSelect() == CURRENT_SELECT_LUCKNUM_1) {
			setData(CURRENT_SELECT_LUCKNUM_1,
					getData(CURRENT_SELECT_LUCKNUM_1), clickKey, key);
		} else if (getCurrentSelect() == CURRENT_SELECT_LUCKNUM_2) {
			setData(CURRENT_SELECT_LUCKNUM_2,
					getData(CURRENT_SELECT_LUCKNUM_2), clickKey, key);
		} else if (getCurrentSelect() == CURRENT_SELECT_AMOUNT) {
			updateAmount(clickKey, key);
		} else if (getCurrentSelect() == CURRENT_SELECT_PHONE) {
			updateAgentPhone(clickKey, key);
		}

	}

	/**
	 * While the first line is not yet full, pressing x shows a toast and removes the x from key,
	 * or the w when there is no x.
	 */
	private void updateLuckNumFirst(int updateSelectType, String clickKey,
			String key) {
		int length = 0;
		int maxLength = getNumberMaxLength();
		if (getLuckNumFirst().length() < maxLength) {
			if (clickKey.equals("x")) {
				showToast(R.string.lottery_input_erro_number_canot_x);
				if (key.contains("x")) {
					key = key.replace("x", "");
				} else if (key.contains("w")) {
					key = key.replace("w", "");
				}
			}
		}
		// Any x or w left in the first line empties the second line; the click guard and the Enter
		// handling also keep the second line unused in that case.
		if (key.contains("x") || key.contains("w")) {
			clearAllNumberByPosition(CURRENT_SELECT_LUCKNUM_2);
		}
		char[] chars = key.toCharArray();
		length = chars.length;
		// Cells are emptied before refilling so that a shorter key leaves no old trailing digits;
		// only visible cells are emptied.
		clearAllNumberByPosition(CURRENT_SELECT_LUCKNUM_1);
		int xwlength;
		// Character limit: maxLength + 1 when key holds an x (a digit plus x in the last cell),
		// otherwise maxLength. Longer input is cut to that length, and removeKeyFromList is called
		// with the same count.
		if (updateSelectType == SELECT_TYPE_X_1) {
			if (key.contains("w")) {
				xwlength = 6 - 1;
			} else if (key.contains("x")) {
				xwlength = 6;
			} else {
				xwlength = 6 - 1;
			}
			if (chars.length > xwlength) {
				key = key.substring(0, xwlength);
				chars = key.toCharArray();
				softKeyBoardView.removeKeyFromList(xwlength);
			}
			if (chars.length > 5) {
				length = 5;
			} else {
				length = chars.length;
			}
			// Example: type 1 with key "12345x" allows 6 characters; cells 0-3 get "1" to "4" and
			// cell 4 gets "5x".
			for (int i = 0; i < length; i++) {
				luckNum[i].setText(String.valueOf(chars[i]));
				if (i == 4 && chars.length == 6) {
					luckNum[i].setText(String.valueOf(chars[i]) + String.valueOf(chars[i + 1]));
				}
			}
		} else if (updateSelectType == SELECT_TYPE_X_100) {
			if (key.contains("w")) {
				xwlength = 4 - 1;
			} else if (key.contains("x")) {
				xwlength = 4;
			} else {
				xwlength = 4 - 1;
			}
			if (chars.length > xwlength) {
				key = key.substring(0, xwlength);
				chars = key.toCharArray();
				softKeyBoardView.removeKeyFromList(xwlength);
			}
			if (chars.length > 3) {
				length = 3;
			} else {
				length = chars.length;
			}
			for (int i = 0; i < length; i++) {
				// Type 100 writes from cell 2, so character i goes to cell i + 2, and the third
				// cell can hold two characters.
				luckNum[i + 2].setText(String.valueOf(chars[i]));
				if (i == 2 && chars.length == 4) {
					luckNum[i + 2].setText(String.valueOf(chars[i]) + String.valueOf(chars[i + 1]));
				}
			}
		} else {
			if (key.contains("w")) {
				xwlength = 3 - 1;
			} else if (key.contains("x")) {
				xwlength = 3;
			} else {
				xwlength = 3 - 1;
			}
			if (chars.length > xwlength) {
				key = key.substring(0, xwlength);
				chars = key.toCharArray();
				softKeyBoardView.removeKeyFromList(xwlength);
			}
			if (chars.length > 2) {
				length = 2;
			} else {
				length = chars.length;
			}
			// Example: type 1000 with key "12x": cell 0 shows "1" and cell 1 shows "2x".
			for (int i = 0; i < length; i++) {
				luckNum[i].setText(String.valueOf(chars[i]));
				if (i == 1 && chars.length == 3) {
					luckNum[i].setText(String.valueOf(chars[i]) + String.valueOf(chars[i + 1]));
				}
			}
		}
		softKeyBoardView.resetListKeys(getLuckNumSecond());
	}

	/**
	 * The second line never accepts x or w; pressing either shows a toast and strips both letters
	 * from key before the cells are filled.
	 */
	private void updateLuckNumSecond(int updateSelectType, String clickKey,
			String key) {
		clearAllNumberByPosition(CURRENT_SELECT_LUCKNUM_2);
		char[] chars = key.toCharArray();
		if (clickKey.equals("x") || clickKey.equals("w")) {
			showToast(R.string.lottery_input_erro_number_canot_x_w);
			if (key.contains("x")) {
				key = key.replace("x", "");
			}
			if (key.contains("w")) {
				key = key.replace("w", "");
			}
			chars = key.toCharArray();
		}
		int selectIndex = 0;
		int limit = 0;
		// Digits allowed and starting cell: 5 digits from cell 5 for type 1, 3 from cell 7 for
		// type 100, 2 from cell 5 otherwise.
		if (updateSelectType == SELECT_TYPE_X_1) {
			limit = 5;
			selectIndex = 5;
		} else if (updateSelectType == SELECT_TYPE_X_100) {
			limit = 3;
			selectIndex = 7;
		} else {
			limit = 2;
			selectIndex = 5;
		}
		if (chars.length > limit) {
			key = key.substring(0, limit);
			chars = key.toCharArray();
			softKeyBoardView.removeKeyFromList(limit);
		}
		// After the clear, visible cells are empty and receive the characters in order; a cell
		// that still holds text gets clickKey instead.
		for (int i = 0; i < chars.length; i++) {
			if (luckNum[i + selectIndex].getText().toString().equals("")) {
				luckNum[i + selectIndex].setText(String.valueOf(chars[i]));
			} else {
				luckNum[i + selectIndex].setText(clickKey);
			}

		}
		softKeyBoardView.resetListKeys(getLuckNumSecond());
	}

	/**
	 * Delete and x return key unchanged; x shows a toast when key is shorter than maxLength + 1,
	 * or exactly that long and holding a w. For any other key, position is the focus relative to
	 * the line's first visible cell, and the clicked character overwrites key at that position.
	 */
	private String getNewNumber(String clickKey, String key) {
		String newNumber = "";
		int position = 0;
		int maxLength = getNumberMaxLength();
		char[] chars = key.toCharArray();
		if (!clickKey.equals("delete")) {
			if (clickKey.equals("x")) {
				if (key.length() < (maxLength + 1)) {
					showToast(R.string.lottery_input_erro_number_canot_x);
				}
				if (key.length() == (maxLength + 1) && key.contains("w")) {
					showToast(R.string.lottery_input_erro_number_canot_x);
				}
			} else {
				if (getCurrentSelect() == CURRENT_SELECT_LUCKNUM_1) {
					position = getCurrentFocus();
				} else if (getCurrentSelect() == CURRENT_SELECT_LUCKNUM_2) {
					position = getCurrentFocus() - 5;
				}
				if (selectType == SELECT_TYPE_X_100) {
					position = position - 2;
				}
				// Example: type 1000, first line, key "125", focus 0 gives "525";
				// updateLuckNumFirst then cuts it to "52".
				if (key.length() > maxLength) {
					chars[position] = clickKey.charAt(0);
					int length = chars.length;
					for (int i = 0; i < length; i++) {
						newNumber += chars[i];
					}
				} else if (position < chars.length-1) {
					chars[position] = clickKey.charAt(0);
					int length = chars.length;
					for (int i = 0; i < length; i++) {
						newNumber += chars[i];
					}
					if (!newNumber.equals("")) {
						newNumber = newNumber.substring(0, newNumber.length() - 1);
					}
				}else{
					newNumber = key;
				}
				key = newNumber;
			}
		}
		return key;
	}

	/**
	 * x and w only show a toast and leave the amount unchanged; otherwise the whole key, with any
	 * x or w removed, becomes the amount text.
	 */
	private void updateAmount(String clickKey, String key) {
		if (clickKey.equals("w") || clickKey.equals("x")) {
			showToast(R.string.lottery_input_erro_number_canot_x_w);
		} else {
			if (key.contains("x")) {
				key = key.replace("x", "");
			}
			if (key.contains("w")) {
				key = key.replace("w", "");
			}
			amountText.setText(key);
		}
	}

	/**
	 * Same rules as updateAmount, applied to the agent phone field.
	 */
	private void updateAgentPhone(String clickKey, String key) {

		if (clickKey.equals("w") || clickKey.equals("x")) {
			showToast(R.string.lottery_input_erro_number_canot_x_w);
		} else {
			if (key.contains("x")) {
				key = key.replace("x", "");
			}
			if (key.contains("w")) {
				key = key.replace("w", "");
			}
			agentPhoneText.setText(key);
		}
	}

	/**
	 * 设置投注选择组件
	 * 
	 * @param selectType
	 */
	public void setViewVisiable(int selectType) {
		// Clearing runs while the old cells are still visible, because clearAllNumberByPosition
		// skips hidden cells. The switch uses literal values equal to the SELECT_TYPE_* fields;
		// any other value clears the lines but leaves the type and visibility unchanged.
		softKeyBoardView.removeAllKeyFromList();
		clearAllNumberByPosition(CURRENT_SELECT_LUCKNUM_1);
		clearAllNumberByPosition(CURRENT_SELECT_LUCKNUM_2);
		setCurrentSelect(CURRENT_SELECT_LUCKNUM_1);
		switch (selectType) {
		case 100:
			setSelectType(SELECT_TYPE_X_100);
			// Cells being hidden are also emptied, since the getters for type 1 read all five
			// cells of a line whether visible or not.
			luckNum[0].setText("");
			luckNum[0].setVisibility(View.GONE);
			luckNum[1].setText("");
			luckNum[1].setVisibility(View.GONE);
			luckNum[5].setText("");
			luckNum[5].setVisibility(View.GONE);
			luckNum[6].setText("");
			luckNum[6].setVisibility(View.GONE);
			for (int i = 2; i < 5; i++) {
				luckNum[i].setVisibility(View.VISIBLE);
			}
			for (int j = 7; j < 10; j++) {
				luckNum[j].setVisibility(View.VISIBLE);
			}
			selectX100.setVisibility(View.VISIBLE);
			selectX1000.setVisibility(View.GONE);
			selectX100_2.setVisibility(View.VISIBLE);
			selectX1000_2.setVisibility(View.GONE);
			// Focus starts on cell 2, the first visible cell in this mode.
			setCurrentFocus(2);
			break;
		case 1000:
			setSelectType(SELECT_TYPE_X_1000);
			luckNum[0].setVisibility(View.VISIBLE);
			luckNum[1].setVisibility(View.VISIBLE);
			luckNum[5].setVisibility(View.VISIBLE);
			luckNum[6].setVisibility(View.VISIBLE);
			for (int i = 2; i < 5; i++) {
				luckNum[i].setText("");
				luckNum[i].setVisibility(View.GONE);
			}
			for (int j = 7; j < 10; j++) {
				luckNum[j].setVisibility(View.GONE);
			}
			selectX100.setVisibility(View.GONE);
			selectX1000.setVisibility(View.VISIBLE);
			selectX100_2.setVisibility(View.GONE);
			selectX1000_2.setVisibility(View.VISIBLE);
			setCurrentFocus(0);
			break;
		case 1:
			setSelectType(SELECT_TYPE_X_1);
			for (int i = 0; i < 10; i++) {
				if (luckNum[i] != null) {
					luckNum[i].setVisibility(View.VISIBLE);
				}
			}
			selectX100.setVisibility(View.GONE);
			selectX1000.setVisibility(View.GONE);
			selectX100_2.setVisibility(View.GONE);
			selectX1000_2.setVisibility(View.GONE);
			setCurrentFocus(0);
			break;
		}
	}

	/**
	 * Digits per line for the current mode: 5, 3 or 2.
	 */
	private int getNumberMaxLength() {
		int length = 0;
		if (getSelectType() == SELECT_TYPE_X_1) {
			length = 5;
		} else if (getSelectType() == SELECT_TYPE_X_100) {
			length = 3;
		} else {
			length = 2;
		}
		return length;
	}

	/**
	 * 清除对应位置的输入框
	 */
	private void clearAllNumberByPosition(int currentPosition) {
		// Only visible cells are emptied; an unknown code does nothing.
		switch (currentPosition) {
		case CURRENT_SELECT_LUCKNUM_1:
			for (int i = 0; i < 5; i++) {
				if (luckNum[i].getVisibility() == View.VISIBLE) {
					luckNum[i].setText("");
				}
			}
			break;
		case CURRENT_SELECT_LUCKNUM_2:
			for (int i = 5; i < 10; i++) {
				if (luckNum[i].getVisibility() == View.VISIBLE) {
					luckNum[i].setText("");
				}
			}
			break;
		case CURRENT_SELECT_AMOUNT:
			amountText.setText("");
			break;
		case CURRENT_SELECT_PHONE:
			agentPhoneText.setText("");
			break;
		}
	}

	/**
	 * 获取输入的幸运号码
	 * 
	 * @return
	 */
	public String getLuckNumFirst() {
		// The line's number is the text of the mode's cells joined in order. Its length can exceed
		// the digit count, because the last cell may hold a digit plus x: cells "1" and "2x" give
		// "12x".
		String luckNumFirst = "";
		if (getSelectType() == SELECT_TYPE_X_1) {
			for (int i = 0; i < 5; i++) {
				luckNumFirst += luckNum[i].getText().toString();
			}
		} else if (getSelectType() == SELECT_TYPE_X_100) {
			luckNumFirst = luckNum[2].getText().toString()
					+ luckNum[3].getText().toString()
					+ luckNum[4].getText().toString();
		} else {
			luckNumFirst = luckNum[0].getText().toString()
					+ luckNum[1].getText().toString();
		}

		return luckNumFirst;
	}

	/**
	 * 获取输入的幸运号码
	 * 
	 * @return
	 */
	public String getLuckNumSecond() {
		// Same joining as getLuckNumFirst for cells 5-9, 7-9 or 5-6.
		String luckNumSecond = "";
		if (getSelectType() == SELECT_TYPE_X_1) {
			for (int i = 5; i < 10; i++) {
				luckNumSecond += luckNum[i].getText().toString();
			}
		} else if (getSelectType() == SELECT_TYPE_X_100) {
			luckNumSecond = luckNum[7].getText().toString()
					+ luckNum[8].getText().toString()
					+ luckNum[9].getText().toString();
		} else {
			luckNumSecond = luckNum[5].getText().toString()
					+ luckNum[6].getText().toString();
		}
		return luckNumSecond;
	}

	/**
	 * 获取输入的投注金额
	 * 
	 * @return
	 */
	public String getAmountNumber() {
		return amountText.getText().toString();
	}

	/**
	 * 返回手机号码
	 * 
	 * @return
	 */
	public String getAgentPhoneNumber() {
		return agentPhoneText.getText().toString();
	}

	public void cleanInputText(int select) {
		// After clearing, the first line is highlighted on cell 2 for type 100 and on cell 0
		// otherwise, but the currentFocus field itself is not reassigned here.
		softKeyBoardView.removeAllKeyFromList();
		if (select == CURRENT_SELECT_ALL) {
			clearAllNumberByPosition(CURRENT_SELECT_LUCKNUM_1);
			clearAllNumberByPosition(CURRENT_SELECT_LUCKNUM_2);
			clearAllNumberByPosition(CURRENT_SELECT_AMOUNT);
			clearAllNumberByPosition(CURRENT_SELECT_PHONE);
		} else {
			clearAllNumberByPosition(select);
		}
		if (getSelectType() == SELECT_TYPE_X_100) {
			updateSelectStatus(CURRENT_SELECT_LUCKNUM_1, 2);
		} else {
			updateSelectStatus(CURRENT_SELECT_LUCKNUM_1, 0);
		}
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		// The layout is added to this view before the findViewById calls, so those lookups search
		// the inflated children; a missing id gives null and fails at setOnClickListener.
		softKeyBoardView = new SoftKeyBoardView(context);
		mySoftKeyImpl = new MySoftKeyImpl();
		softKeyBoardView.register(mySoftKeyImpl);
		view = LayoutInflater.from(getContext()).inflate(
				R.layout.buy_input_part, null);
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		addView(view);
		if (luckNum == null) {
			luckNum = new TextView[10];
			luckNum[0] = (TextView) findViewById(R.id.luckNum_1);
			luckNum[1] = (TextView) findViewById(R.id.luckNum_2);
			luckNum[2] = (TextView) findViewById(R.id.luckNum_3);
			luckNum[3] = (TextView) findViewById(R.id.luckNum_4);
			luckNum[4] = (TextView) findViewById(R.id.luckNum_5);
			luckNum[5] = (TextView) findViewById(R.id.luckNum_1_2);
			luckNum[6] = (TextView) findViewById(R.id.luckNum_2_2);
			luckNum[7] = (TextView) findViewById(R.id.luckNum_3_2);
			luckNum[8] = (TextView) findViewById(R.id.luckNum_4_2);
			luckNum[9] = (TextView) findViewById(R.id.luckNum_5_2);
		}
		for (int i = 0; i < 10; i++) {
			luckNum[i].setOnClickListener(new MyClickListener());
		}
		selectX100 = (ImageView) findViewById(R.id.input_image_select_x100);
		selectX1000 = (ImageView) findViewById(R.id.input_image_select_x1000);
		selectX100_2 = (ImageView) findViewById(R.id.input_image_select_x100_2);
		selectX1000_2 = (ImageView) findViewById(R.id.input_image_select_x1000_2);
		luckNumFirstLinear = (LinearLayout) findViewById(R.id.lottery_input_lucknum_first_linear);
		luckNumSecondLinear = (LinearLayout) findViewById(R.id.lottery_input_lucknum_second_linear);
		agentPhoneText = (TextView) findViewById(R.id.lottery_buy_input_agent_phone);
		amountText = (TextView) findViewById(R.id.lottery_buy_input_amount);

		agentPhoneText.setOnClickListener(new MyClickListener());
		amountText.setOnClickListener(new MyClickListener());
	}

	/**
	 * Each cell click first sets the focus, which highlights under the previously selected field,
	 * and then calls updateSelectStatus with the cell's own line, which switches the field and the
	 * keyboard list. Second-line clicks are ignored while the first line contains x or w.
	 */
	private class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.luckNum_1:
				setCurrentFocus(0);
				updateSelectStatus(CURRENT_SELECT_LUCKNUM_1, getCurrentFocus());
				break;
			case R.id.luckNum_2:
				setCurrentFocus(1);
				updateSelectStatus(CURRENT_SELECT_LUCKNUM_1, getCurrentFocus());
				break;
			case R.id.luckNum_3:
				setCurrentFocus(2);
				updateSelectStatus(CURRENT_SELECT_LUCKNUM_1, getCurrentFocus());
				break;
			case R.id.luckNum_4:
				setCurrentFocus(3);
				updateSelectStatus(CURRENT_SELECT_LUCKNUM_1, getCurrentFocus());
				break;
			case R.id.luckNum_5:
				setCurrentFocus(4);
				updateSelectStatus(CURRENT_SELECT_LUCKNUM_1, getCurrentFocus());
				break;
			case R.id.luckNum_1_2:
				if (!isContainXW(getLuckNumFirst())) {
					setCurrentFocus(5);
					updateSelectStatus(CURRENT_SELECT_LUCKNUM_2, getCurrentFocus());
				}
				break;
			case R.id.luckNum_2_2:
				if (!isContainXW(getLuckNumFirst())) {
					setCurrentFocus(6);
					updateSelectStatus(CURRENT_SELECT_LUCKNUM_2, getCurrentFocus());
				}
				break;
			case R.id.luckNum_3_2:
				if (!isContainXW(getLuckNumFirst())) {
					setCurrentFocus(7);
					updateSelectStatus(CURRENT_SELECT_LUCKNUM_2, getCurrentFocus());
				}
				break;
			case R.id.luckNum_4_2:
				if (!isContainXW(getLuckNumFirst())) {
					setCurrentFocus(8);
					updateSelectStatus(CURRENT_SELECT_LUCKNUM_2, getCurrentFocus());
				}
				break;
			case R.id.luckNum_5_2:
				if (!isContainXW(getLuckNumFirst())) {
					setCurrentFocus(9);
					updateSelectStatus(CURRENT_SELECT_LUCKNUM_2, getCurrentFocus());
				}
				break;
			// Selecting amount or phone keeps currentFocus, so returning to a line remembers the
			// cell.
			case R.id.lottery_buy_input_amount:
				updateSelectStatus(CURRENT_SELECT_AMOUNT, getCurrentFocus());
				break;
			case R.id.lottery_buy_input_agent_phone:
				updateSelectStatus(CURRENT_SELECT_PHONE, getCurrentFocus());
				break;
			}
		}
	}

	/**
	 * Connects keyboard events to this view; the letterKey argument is not used.
	 */
	private class MySoftKeyImpl implements MySoftKeys {

		@Override
		public void getKeyValues(String clickKey, String key,
				String letterKey) {
			updateNumber(clickKey, key);
		}

		@Override
		public void setEnterKey() {
			// Enter is refused with a toast until the first line is full. A full line without x or
			// w moves to the second line's first cell (7 for type 100, otherwise 5); a line
			// containing x or w skips straight to the amount field.
			if (getCurrentSelect() == CURRENT_SELECT_LUCKNUM_1) {
				if (getLuckNumFirst().length() < getNumberMaxLength()) {
					showToast(R.string.lottery_input_erro_number_not_full);
				} else {
					if (!getLuckNumFirst().contains("x")
							&& !getLuckNumFirst().contains("w")) {
						if (getSelectType() == SELECT_TYPE_X_100) {
							updateSelectStatus(CURRENT_SELECT_LUCKNUM_2, 7);
							setCurrentFocus(7);
						} else {
							updateSelectStatus(CURRENT_SELECT_LUCKNUM_2, 5);
							setCurrentFocus(5);
						}
					} else {
						updateSelectStatus(CURRENT_SELECT_AMOUNT, getCurrentFocus());
					}
				}
			} else if (getCurrentSelect() == CURRENT_SELECT_LUCKNUM_2) {
				// An empty second line is allowed and moves on to the amount field; only a partly
				// filled line is refused.
				if (getLuckNumSecond().length() < getNumberMaxLength()
						&& getLuckNumSecond().length() != 0) {
					showToast(R.string.lottery_input_erro_number_not_full);
				} else {
					updateSelectStatus(CURRENT_SELECT_AMOUNT, getCurrentFocus());
				}
			} else if (getCurrentSelect() == CURRENT_SELECT_AMOUNT) {
				updateSelectStatus(CURRENT_SELECT_PHONE, getCurrentFocus());
			} else {
				// From the phone field, code 0 matches no case, so every highlight is cleared and
				// currentSelect stays on the phone field.
				updateSelectStatus(0, getCurrentFocus());
			}
		}

		@Override
		public void setDeleteLongClick() {
			// A long press on delete clears the keyboard list and the text of the selected field
			// only.
			softKeyBoardView.removeAllKeyFromList();
			clearAllNumberByPosition(getCurrentSelect());
		}

		@Override
		public void setDeleteKey() {

		}

		@Override
		public String getText() {
			return null;
		}
	}

	public void showToast(int stringID) {
		// Resolves the string resource and shows it as a short custom toast through PublicUtil.
		PublicUtil.getInstance().showCustomToast(myContext,
				myContext.getResources().getString(stringID), Toast.LENGTH_SHORT);
	}
}
