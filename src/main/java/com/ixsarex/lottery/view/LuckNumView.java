/*
 * Lucky-number entry strip of five cells. Which cells are used depends on the selection type: type
 * 1 uses all five, type 100 the last three (indices 2 to 4) and type 1000 the first two. setData
 * takes one key at a time, writes it into the focused cell and then recomputes focus from the
 * joined number. deleteLuckNum trims the number and feeds an empty key back through setData. Focus
 * lives both in currentFocus and in the cells' selected state, which isLastFocus reads; the
 * setCurrentFocus overloads update both together.
 */
package com.ixsarex.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.LuckNumberInputTextModel;
import com.ixsarex.lottery.util.PublicUtil;

/**
 * @ClassName LuckNumView
 * @Description 幸运号码view
 */
public class LuckNumView extends LinearLayout {

	public static int SELECT_TYPE_X_1=1;               //选号方式--复式
	public static int SELECT_TYPE_X_100=100;           //选号方式--X100
	public static int SELECT_TYPE_X_1000=1000;         //选号方式--X1000
	/**
	 * Always five cells; which of them make up the number depends on selectType.
	 */
	private TextView luckNum[];                        //幸运号码
	private int selectType=SELECT_TYPE_X_1;            //选号方式
	/**
	 * An index into luckNum (0 to 4), not a position within the number, so in type 100 the first
	 * digit sits at index 2.
	 */
	private int currentFocus = 0;                      //当前焦点
	private ImageView selectX100,selectX1000;          //X100投注篮，X1000投注蓝
	private boolean enableInputXW=true;                //是否允许输入字母w，x
	private Context myContext;                         //上下文
	
	private View view;
	public LuckNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 initView();
		 myContext=context;
	}
	
	private void initView() {
		 view = LayoutInflater.from(getContext()).inflate(R.layout.lottery_luck_num_view,null);
		 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		 view.setLayoutParams(layoutParams);
	     addView(view);
	     if (luckNum == null) {
			luckNum = new TextView[5];
			luckNum[0] = (TextView) findViewById(R.id.luckNum_1);
			luckNum[1] = (TextView) findViewById(R.id.luckNum_2);
			luckNum[2] = (TextView) findViewById(R.id.luckNum_3);
			luckNum[3] = (TextView) findViewById(R.id.luckNum_4);
			luckNum[4] = (TextView) findViewById(R.id.luckNum_5);
		 }
	     
		 for (int i = 0; i < 5; i++) {
			luckNum[i].setOnClickListener(new MyClickListener());
		 }
		
		 //select image篮子显示
		 selectX100 = (ImageView) findViewById(R.id.input_image_select_x100);
		 selectX1000 = (ImageView) findViewById(R.id.input_image_select_x1000);
	}
	
	/**
	 * 获取整体数据
	 */
	protected LuckNumberInputTextModel getData(){
		LuckNumberInputTextModel data = new LuckNumberInputTextModel();
		data.setLuckNumber(getLuckNumber());
		data.setFlag(selectType);
		data.setFocusIndex(getCurrentFocus());
		return data;
	}
	
	
	/**
	 *  设置view显示数据
	 * @param model
	 * @param number 
	 */
	protected void setData(LuckNumberInputTextModel model, String number) {
        // With letters disabled, an x or w is refused; digits and delete go on.
        if(enableInputXW==false && (number.equals("x") || number.equals("w"))){
        	PublicUtil.getInstance().showCustomToast(myContext, myContext.getResources().getString(R.string.lottery_input_erro_number_canot_x), Toast.LENGTH_LONG);
        	return;
        }
		int currentFocus = model.getFocusIndex();
		String lastLuckNum = model.getLuckNumber();
		int flag = model.getFlag();

		// Once the number is full and the type's last cell is selected, the only key accepted is
		// x, and only while no w is present. It is appended to that cell, so 5 becomes 5x; digits,
		// w and the empty delete key are ignored.
		if (lastLuckNum.length() == getMaxLength() && isLastFocus()) {
			if (number.equals("x") && !lastLuckNum.contains("w")) {
				String angainLuckNum = luckNum[currentFocus].getText()
						.toString();
				angainLuckNum = angainLuckNum + number;
				luckNum[currentFocus].setText(angainLuckNum);
			}
		} else {
			// Before the number is full, x is refused with a toast. Any other key, including the
			// empty one from deleteLuckNum, replaces the focused cell's text, and focus then moves
			// according to the new length.
			if (number.equals("x")) {
				PublicUtil.getInstance().showCustomToast(
						myContext,
						myContext.getResources().getString(
								R.string.lottery_input_erro_number_canot_x),
						Toast.LENGTH_LONG);
			} else {
				luckNum[currentFocus].setText(number);
			}
			setCurrentFocus(flag, this.getLuckNumber());
		}

	}
	
	
	/**
	 * 是否包含X,W
	 * @return
	 */
	protected boolean isContainXW() {
		boolean contains = false;
		String lastLuckNum = getLuckNumber();
		if (lastLuckNum.contains("x") || lastLuckNum.contains("w")) {
			contains = true;
		}
		return contains;
	}
	
	/**
	 * 是否是最后焦点
	 * @return  
	 */
	protected boolean isLastFocus() {
		boolean isLastFocus = false;
		// The last cell is index 1 for type 1000 and index 4 otherwise, since types 1 and 100 both
		// end at the fifth cell.
		if (selectType == LuckNumView.SELECT_TYPE_X_1000) {
			// 看第二个有没有焦点
			isLastFocus = luckNum[1].isSelected();
		} else {
			// 看最后一个有没有焦点
			isLastFocus = luckNum[4].isSelected();
		}
		return isLastFocus;
	}

	
	/**
	 * 删除最后一位号码
	 */
	public void deleteLuckNum() {
		// Works on a snapshot from getData; the empty-string check keeps substring from getting a
		// negative end index.
		LuckNumberInputTextModel model = getData();
		String lastLuckNum = model.getLuckNumber();
		try {
			if (!lastLuckNum.equals("")) {
				lastLuckNum = lastLuckNum.substring(0,
						lastLuckNum.length() - 1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Focus moves onto the cell that holds the last character.
		setCurrentFocus(selectType, lastLuckNum);
		// Example in type 1 with 12345: the trimmed 1234 has length 4, so focus goes to index 4.
		// setData with an empty key then clears that cell, and focus stays at index 4.
		LuckNumberInputTextModel endLuckNumberInputTextModel = new LuckNumberInputTextModel();
		endLuckNumberInputTextModel.setFlag(selectType);
		endLuckNumberInputTextModel.setLuckNumber(lastLuckNum);
		endLuckNumberInputTextModel.setFocusIndex(getCurrentFocus());
		setData(endLuckNumberInputTextModel, "");
	}
	
	
	/**
	 * 获取幸运号码
	 * @return
	 */
	protected String getLuckNumber() {
		String luckNumber = "";
		// Only the cells of the current type are joined, so text left in hidden cells never
		// reaches the number.
		if (selectType == SELECT_TYPE_X_1) {//复式
			for (int i = 0; i < 5; i++) {
				luckNumber += luckNum[i].getText().toString();
			}
		} else if (selectType == SELECT_TYPE_X_100) {//X100
			luckNumber = luckNum[2].getText().toString()
					+ luckNum[3].getText().toString()
					+ luckNum[4].getText().toString();
		} else {//X1000
			luckNumber = luckNum[0].getText().toString()
					+ luckNum[1].getText().toString();
		}
		return luckNumber;
	}
	
	/**
	 * 清空所有号码
	 */
	private void clearAllLuckNum(){
        for(int i=0;i<luckNum.length;i++){
        	// Only visible cells are cleared. updateViewVisible calls this before changing
        	// visibility, so it empties the cells of the type being left.
        	if(luckNum[i].getVisibility()==View.VISIBLE){
        		luckNum[i].setText("");
        	}
        }
	}
	
	/**
	 * 获取最大的号码个数
	 * @return
	 */
	private int getMaxLength() {
		int len = 0;
		switch (selectType) {
		// Any selectType other than 1, 100 or 1000 gives 0.
		case 1:
			len = 5;
			break;
		case 100:
			len = 3;
			break;
		case 1000:
			len = 2;
			break;
		}
		return len;
	}
	
	
 	/**
	 * 获取当前选号类型 
	 * 1--复式
	 * 100-- X100
	 * 1000-- X1000
	 */
	public int getSelectType(){
		return selectType;
	}

	/**
	 * 设置当前选号类型
	 * @param selectType
	 */
	public void setSelectType(int selectType) {
		this.selectType = selectType;
		// Visibility is switched first, clearing the old type's cells, and then focus is
		// recomputed from the new type's number.
		updateViewVisible(selectType);                // 更新view可见状态
		setCurrentFocus(selectType, getLuckNumber());
		
	}

	/**
	 * 设置焦点坐标
	 * @param selectType   --选号类型--复式还是X100还是X1000
	 * @param lastLuckNum  -最后一组号码
	 */
	private void setCurrentFocus(int selectType, String lastLuckNum) {
		int startIndex = 0;
		if ((selectType == LuckNumView.SELECT_TYPE_X_1)
				|| (selectType == LuckNumView.SELECT_TYPE_X_1000)) {
			startIndex = 0;
		} else {
			startIndex = 2;
		}
		// Focus goes to the cell after the last entered character, or stays on the type's last
		// cell once the number is full. Example in type 100: 47 gives 2 + 2 = index 4, and 473
		// gives 3 - 1 + 2 = index 4.
		int focusIndex = startIndex;
		//设置焦点位置
		if (lastLuckNum.length() == 0) {
			focusIndex = 0 + startIndex;
		} else if (lastLuckNum.length() > 0
				&& lastLuckNum.length() < getMaxLength()) {
			focusIndex = lastLuckNum.length() + startIndex;
		} else {
			focusIndex = getMaxLength() - 1 + startIndex;
		}
		updateSelectStatus(focusIndex);           //更新focus
		this.currentFocus = focusIndex;        
		
	}

	/**
	 * 获取当前焦点
	 * @return
	 */
	public int getCurrentFocus() {
		return currentFocus;
	}

	/**
	 * 设置当前焦点
	 * @param currentFocus
	 */
	public void setCurrentFocus(int currentFocus) {
		// Accepts any index without checking it against the current type; cell taps use this.
		updateSelectStatus(currentFocus);
		this.currentFocus = currentFocus;

	}

	
	/**
	 * 设置是否允许输入字母x,w;FALSE--不允许输入
	 * @param enableInputXW
	 */
	public void setEnableInputXW(boolean enableInputXW) {
		this.enableInputXW = enableInputXW;
	}

	/**
	 * 更新焦点
	 */
	public void updateCurrentFocus(){
		setCurrentFocus(selectType, getLuckNumber());
	}
	
	/**
	 * 更新view 显示--选号类型(selectType)
	 */
	private void updateViewVisible(int selectType){
		//清空所有号码
		clearAllLuckNum();
		switch (selectType) {
		case 1:
			for(int i=0;i<luckNum.length;i++){
				luckNum[i].setVisibility(View.VISIBLE);
			}
			selectX100.setVisibility(View.GONE);
			selectX1000.setVisibility(View.GONE);
			break;
		case 100:
			luckNum[0].setVisibility(View.GONE);
			luckNum[1].setVisibility(View.GONE);
			for(int i=2;i<luckNum.length;i++){
				luckNum[i].setVisibility(View.VISIBLE);
			}
			selectX100.setVisibility(View.VISIBLE);
			selectX1000.setVisibility(View.GONE);
			break;
		case 1000:
			luckNum[0].setVisibility(View.VISIBLE);
			luckNum[1].setVisibility(View.VISIBLE);
			for(int i=2;i<luckNum.length;i++){
				luckNum[i].setVisibility(View.GONE);
			}
			selectX100.setVisibility(View.GONE);
			selectX1000.setVisibility(View.VISIBLE);  
			break;
		}
	}
	

	
	/**
	 * 更新号码selected状态
	 * @param fousIndex
	 */
	 public void updateSelectStatus(int fousIndex){
	    	// -1 leaves no cell selected; any other value must be 0 to 4 or the array access
	    	// throws ArrayIndexOutOfBoundsException.
	    	for(int i=0;i<luckNum.length;i++){
	    		luckNum[i].setSelected(false);       //先全部设置未焦点
	    	}
    	    //将fousIndex 设置为焦点状态  -1清除当前焦点状态
	    	if(fousIndex!=-1){
	    		luckNum[fousIndex].setSelected(true); 
	    	}
	 }
	 
	/**
	 * 号码点击事件
	 */
	private class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// A tap moves focus straight to the tapped cell, bypassing the length rule of
			// setCurrentFocus(int, String), so a key passed with getData's focus index lands in
			// that cell.
			switch (v.getId()) {
			case R.id.luckNum_1:
				setCurrentFocus(0);
				break;
			case R.id.luckNum_2:
				setCurrentFocus(1);
				break;
			case R.id.luckNum_3:
				setCurrentFocus(2);
				break;
			case R.id.luckNum_4:
				setCurrentFocus(3);
				break;
			case R.id.luckNum_5:
				setCurrentFocus(4);
				break;			
			}
		}
	}
	
	
}
