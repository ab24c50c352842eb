/*
 * Shows the sale details of one transaction, whose sequence number comes in the "seqno" intent
 * extra. onCreate binds the views, reads that number and starts a background query for page 1 of
 * its bet records. The records are cached in SessionCache and shown in the list, with the draw
 * period of the first row as a header. The reprint button checks the Bluetooth printer, asks for
 * confirmation, then fills the header and body print templates from the cached records and sends
 * them to the printer. The claim button runs exchangePrize in the background and turns its result
 * code into a toast.
 */
package com.ixsarex.lottery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.crm.lottery.domain.LotteryRecord;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.adapter.AgentOrderDetailAdapter;
import com.ixsarex.lottery.bean.CommonResult;
import com.ixsarex.lottery.bean.ExchangeSubscrebeInfo;
import com.ixsarex.lottery.constant.LuckDrawConst;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.CaculatePrizeUtil;
import com.ixsarex.lottery.util.DateUtil;
import com.ixsarex.lottery.util.NetWorkUtil;
import com.ixsarex.lottery.util.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 销售明细界面
 * 
 */
public class AgentOrderDetailActivity extends HeadActivity {

	/**
	 * Log tag used by the claim result and print logging.
	 */
	private final String TAG = "AgentOrderDetail";

	/**
	 * 结果listView
	 */
	private ListView listView;

	/**
	 * 期数
	 */
	private String periodsStr = "";

	/**
	 * 期数text
	 */
	private TextView exchangePeriodTime;

	/**
	 * 交易号text
	 */
	private TextView exchangeSeqNo;

	/**
	 * 兑奖按钮
	 */
	private Button orderClaim;

	/**
	 * 再次打印
	 */
	private Button exchange_btn_print;

	/**
	 * 返回按钮
	 */
	private Button returnOrder;

	/**
	 * 销售明细数据适配器
	 */
	private AgentOrderDetailAdapter adapter;

	/**
	 * 交易号
	 */
	private String sequenceNo = "";

	/**
	 * 打印部分
	 */
	private String printhead = "";

	/**
	 * Body print template, filled from print_content_without_title each time a reprint runs.
	 */
	private String printContent = "";

	/**
	 * Reset to "0.0" at the start of each print and used as a running sum of raw bet money in text
	 * form.
	 */
	private String totalPayment = "0.0"; // 总金额

	/**
	 * Reset to 0 at the start of each print, then summed from bet money divided by discount; its
	 * whole part fills [totalAmount].
	 */
	private double totalMoney = 0; // 折扣后总金额

	private boolean isUpdate = true;

	/**
	 * Page passed to the first detail query; it starts at 1.
	 */
	private int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.coodraw_agent_order_detial);
		super.onCreate(savedInstanceState);
		// initView must run before showTitleMessage, which writes to exchangeSeqNo and hides
		// orderClaim, both bound here.
		initView();
		setListener();
		showTitleMessage();
		// sequenceNo is read from the intent inside showTitleMessage, so this query must come
		// after it, or it would see the initial empty string.
		getOrderDetial(sequenceNo, pageNum);
	}

	/**
	 * 显示标题
	 */
	private void showTitleMessage() {
		Intent intent = getIntent();
		// If the extra is missing, this is null; getOrderDetial then shows the failure toast
		// instead of querying.
		sequenceNo = intent.getStringExtra("seqno");
		getNavigation_title().setText(
				getResources().getString(R.string.exchange_order_detail));
		String sequence = getResources().getString(
				R.string.exchange_sequence_no);
		// Fills the [seq] placeholder of the localized label. For example, a label "Seq: [seq]"
		// with number 123 gives "Seq: 123". If the label lacks the placeholder, only the bare
		// number is shown.
		if (sequence != null && !sequence.equals("") && sequence.contains("[seq]")) {
			sequence = sequence.replace("[seq]", sequenceNo);
			exchangeSeqNo.setText(sequence);
		} else {
			exchangeSeqNo.setText(sequenceNo);
		}
		// The claim button starts hidden on this screen; its listener below only runs if something
		// makes it visible.
		orderClaim.setVisibility(View.GONE);
	}

	/**
	 * 功能：初始化控件
	 */
	private void initView() {
		orderClaim = (Button) findViewById(R.id.exchange_order_claim);
		returnOrder = (Button) findViewById(R.id.exchange_return);
		exchange_btn_print = (Button) findViewById(R.id.exchange_re_print);
		exchangePeriodTime = (TextView) findViewById(R.id.exchange_period_time);
		// 交易号
		exchangeSeqNo = (TextView) findViewById(R.id.exchange_sequence_code);
		listView = (ListView) findViewById(R.id.exchange_listview);
		// Rows are shown through this adapter; showExchangeInfo later replaces its data and reads
		// the first row back for the period header.
		adapter = new AgentOrderDetailAdapter(AgentOrderDetailActivity.this);
		listView.setAdapter(adapter);
	}

	/**
	 * 功能：配置监听器
	 */
	private void setListener() {
		// 再次打印
		exchange_btn_print.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 确定打印
				if (confirmBlueToothConnect()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							AgentOrderDetailActivity.this);
					builder.setTitle(getResources().getString(
							R.string.IMFORMATION));
					builder.setMessage(getResources().getString(
							R.string.exchange_dialog_confirm_print));
					builder.setPositiveButton(
							AgentOrderDetailActivity.this.getString(R.string.yes),
							new AlertDialog.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Reprint uses the records cached by the last successful
									// detail query, not the adapter rows. If nothing has been
									// fetched, nothing is printed.
									List<LotteryRecord> lotteryRecordList = SessionCache.getInstance().getLotteryRecords();
									if (lotteryRecordList.size() > 0 && !lotteryRecordList.isEmpty()) {
										printLotteryRecord(lotteryRecordList);
									}
								}
							});
					builder.setNegativeButton(
							getResources().getString(R.string.no),
							new AlertDialog.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
		});

		// 返回
		returnOrder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 结算
		orderClaim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 调用兑奖接口
				if (sequenceNo != null && !sequenceNo.equals("")) {
					// AsyncTask takes String parameters, so the sequence number is passed as a
					// one-element array and read back as params[0].
					exchangePrizeAsyncTask asyncTask = new exchangePrizeAsyncTask();
					asyncTask.execute(new String[] { sequenceNo });
				}
			}
		});

	}

	/**
	 * 获取投注记录详细信息
	 * 
	 * @param sequence
	 */
	private void getOrderDetial(String sequence, int pageNum) {
		// A null sequence skips the network check and goes straight to the failure toast.
		if (sequence != null) {
			boolean hasNetWork = NetWorkUtil.isNetworkConnected(AgentOrderDetailActivity.this);
			if (hasNetWork) {
				searchExchangeInfoAsyncTask asyncTask = new searchExchangeInfoAsyncTask();
				// The page number travels as a string, because the task's parameter type is
				// String, and is parsed back with Integer.valueOf in doInBackground.
				asyncTask.execute(new String[] { sequence, pageNum + "" });
			} else {
				showToast(getResources().getString(R.string.checkNetWork));
			}
		} else {
			showToast(getResources().getString(R.string.show_agent_order_fail));
		}
	}

	/**
	 * 
	 * Description: 把交易详细数据显示在listView
	 */
	private void showExchangeInfo(
			List<LotteryRecord> lotteryRecords) {
		// Conversion never returns null, so an empty or null record list simply leaves the adapter
		// data as it was.
		List<ExchangeSubscrebeInfo> exInfos = changeLottery2Exchange(lotteryRecords);
		if (exInfos != null && exInfos.size() > 0) {
			if (isUpdate) {
				adapter.updateListData(exInfos);
			} else {
				adapter.updateListData(exInfos);
			}
		} else {
			if (!isUpdate)
				;
		}

		List<ExchangeSubscrebeInfo> list = adapter.getList();
		if (list != null && list.size() > 0) {
			// The period header comes from the first adapter row, since all rows of one
			// transaction are read as sharing it. It goes through the same [period] placeholder
			// substitution as the sequence label.
			periodsStr = list.get(0).getPeriodsTime();
			String period = getResources().getString(R.string.exchange_period);
			if (period != null && !period.equals("") && period.contains("[period]")) {
				period = period.replace("[period]",
						DateUtil.parseStringToStrddMMyyyyhhmm(periodsStr));
				exchangePeriodTime.setText(period);
			} else {
				exchangePeriodTime.setText(DateUtil
						.parseStringToStrddMMyyyyhhmm(periodsStr));
			}
		} else {
			exchangePeriodTime.setText("");
		}
	}

	/**
	 * 功能：将LotteryRecord 转换成ExchangeSubscrebeInfo
	 * 
	 * @param lotteryRecordList
	 * @return
	 */
	static List<ExchangeSubscrebeInfo> changeLottery2Exchange(
			List<LotteryRecord> lotteryRecordList) {
		// Always returns a new list: empty when the input is null, otherwise one
		// ExchangeSubscrebeInfo per record in the same order.
		List<ExchangeSubscrebeInfo> exchangeSubscrebeInfoList = new ArrayList<ExchangeSubscrebeInfo>();
		if (lotteryRecordList != null) {
			for (LotteryRecord lotteryRecord : lotteryRecordList) {
				ExchangeSubscrebeInfo exchangeSubscrebeInfo = new ExchangeSubscrebeInfo();
				exchangeSubscrebeInfo
						.setPeriodsTime(lotteryRecord.getPeriods());// 期数
				exchangeSubscrebeInfo.setProductCode(lotteryRecord
						.getProductName()); // 游戏名称
				exchangeSubscrebeInfo.setAgentedNumber(lotteryRecord
						.getAgentedNumber()); // 投注号码
				exchangeSubscrebeInfo.setAgentedRemark(lotteryRecord
						.getAgentedRemark()); // 备注
				exchangeSubscrebeInfo.setSingleNoteAmount(lotteryRecord
						.getBetMoney());
				exchangeSubscrebeInfo.setWinningAmount(lotteryRecord
						.getWinMoney());// 中奖金额
				exchangeSubscrebeInfo.setBetNumber(lotteryRecord.getBetNumber());
				exchangeSubscrebeInfo.setLuckNum(lotteryRecord.getLuckNum());
				exchangeSubscrebeInfo.setLotteryResult(lotteryRecord
						.getLotteryResult());
				exchangeSubscrebeInfo.setPrizeNumLevel(lotteryRecord
						.getPrizeNumLevel());
				exchangeSubscrebeInfoList.add(exchangeSubscrebeInfo);
			}
		}
		return exchangeSubscrebeInfoList;
	}

	/**
	 * 
	 * Description: 查询交易详细
	 * 
	 */
	private class searchExchangeInfoAsyncTask extends
			AsyncTask<String, Void, List<LotteryRecord>> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected List<LotteryRecord> doInBackground(String... params) {
			List<LotteryRecord> lotteryRecords;
			try {
				// Any exception in the remote call is caught and turned into null, which
				// onPostExecute reports as a load failure.
				lotteryRecords = CooDrawServiceFactory
						.getCooDrawOptService().queryBetRecordBySenqenceCodeByPage(
								params[0], Integer.valueOf(params[1]),
								LuckDrawConst.REQUEST_PAGE_SIZE);
			} catch (Exception e) {
				e.printStackTrace();
				lotteryRecords = null;
			}
			return lotteryRecords;
		}

		@Override
		protected void onPostExecute(List<LotteryRecord> lotteryRecords) {
			dismisProgressDialog();
			if (lotteryRecords != null) {
				// Cached so that the reprint dialog can rebuild the ticket without another query.
				SessionCache.getInstance().setLotteryRecords(lotteryRecords); // 供再次打印使用
				showExchangeInfo(lotteryRecords);
			} else {
				showToast(getResources().getString(
						R.string.show_agent_order_fail));
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * 
	 * Description: 兑奖
	 * 
	 */
	private class exchangePrizeAsyncTask extends
			AsyncTask<String, Void, CommonResult> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected CommonResult doInBackground(String... params) {
			CommonResult result;
			try {
				// The service's integer result code is wrapped in CommonResult. A thrown exception
				// becomes code -1 with the exception text as message, and falls into the generic
				// failure toast.
				int resultCode = CooDrawServiceFactory
						.getCooDrawOptService().exchangePrize(params[0]);
				result = new CommonResult();
				result.setResultCode(resultCode);
				result.setResultMsg("");
			} catch (Exception e) {
				e.printStackTrace();
				result = new CommonResult();
				result.setResultCode(-1); // system error
				result.setResultMsg(e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(CommonResult result) {
			dismisProgressDialog();
			Log.i(TAG, "执行成功：" + result.toString());
			// Each known code selects a message resource: 0 exchange_suc, 100001
			// exchange_no_subinfo, 100002 exchange_no_open_prize, 100003
			// exchange_have_exchange_prize. Any other code, -1 included, shows exchange_fail.
			if (result.getResultCode() == 0) {
				showToast(getResources().getString(R.string.exchange_suc));
			} else if (result.getResultCode() == 100001) {
				showToast(getResources().getString(
						R.string.exchange_no_subinfo));
			} else if (result.getResultCode() == 100002) {
				showToast(getResources().getString(
						R.string.exchange_no_open_prize));
			} else if (result.getResultCode() == 100003) {
				showToast(getResources().getString(
						R.string.exchange_have_exchange_prize));
			} else {
				showToast(getResources().getString(R.string.exchange_fail));
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}

	/**
	 * 功能：确定蓝牙连接
	 * 
	 * @return
	 */
	private boolean confirmBlueToothConnect() {
		// Returns true only when a Bluetooth helper is cached and its service reports state 3;
		// otherwise a toast asks the user to check the connection.
		boolean hasConnect = false;
		BlueToothUtil blueToothUtil = SessionCache.getInstance().getBluetooth();
		// 如果蓝牙已连接执行打印操作（状态3为已连接）
		if (blueToothUtil != null
				&& blueToothUtil.mBTService.getState() == 3) {
			hasConnect = true;
		} else {
			showToast(getResources().getString(R.string.check_bluetooth_connect));
		}
		return hasConnect;
	}

	private void printLotteryRecord(
			List<LotteryRecord> lotteryRecordList) {
		Log.d(TAG, "SessionCache.getInstance().getLotteryRecords();"
				+ lotteryRecordList);
		// Header fields (sequence, bet time, period) come from the first record; the caller only
		// passes a non-empty list.
		String phoneNum = lotteryRecordList.get(0).getAgentedNumber();
		String agentNum = lotteryRecordList.get(0).getAgentedNumber();
		phoneNum = phoneNum == null ? "" : phoneNum;
		
		// 打印头部分
		printhead = getResources().getString(R.string.print_head_rep);
		printhead = printhead
				// 经销商号码
				.replace("[dealerTel]",
						PublicUtil.getInstance().getSimplePhoneNum(getCootelPhone()))
				.replace(
						// 投注时间
						"[currentTime]", DateUtil
								.parseDateToStringMM_dd_YY_HH_MM(lotteryRecordList.get(0)
										.getBetTime()))
				// 交易号
				.replace("[sequenceNo]", lotteryRecordList.get(0).getSequenceCode())
				.replace("[tel]", phoneNum)
				.replace(
						"[announcedate]",
						DateUtil
								.parseStringToStrdd_MM_yyyy_hh_mm(lotteryRecordList.get(0).getPeriods()));
		Log.d(TAG, "printhead" + printhead);
		// 设置打印的内容
		printContent = getResources().getString(
				R.string.print_content_without_title);
		// 打印内容部分
		StringBuffer coodrawPurchase = new StringBuffer();// 纸皮
		StringBuffer luckdrawLTNNumber = new StringBuffer();// LTN 投注
		totalMoney = 0;
		totalPayment = "0.0";
		String coodrawPurchaseContent = "";
		String totalNumber = "0";
		CaculatePrizeUtil caculatePrizeUtil = new CaculatePrizeUtil();
		Map<String, List<String>> productNumMap = new HashMap<String, List<String>>();
		for (LotteryRecord lotteryRecord : lotteryRecordList) {
			// Records not named LTN become formatted ticket lines grouped by product name. LTN
			// records only add their bet numbers to a comma list.
			if (!lotteryRecord.getProductName().equals("LTN")) {// 非LTN
																	// 类型的
				StringBuffer buffer = new StringBuffer();
				String productCode = lotteryRecord.getProductName()
						.toLowerCase();
				// 获取 名字 中的数字如A 000，转化为000
				productCode = PublicUtil.getInstance().getStringNumFromString(
						productCode);
				buffer.append("");
				buffer.append(productCode);
				buffer.append(" ");
				String cooDrawNum = lotteryRecord.getBetNumber();// 投注号码
				if (cooDrawNum != null) {
					// "AAA" is tested before "AA" because any number containing "AAA" also
					// contains "AA". For example, "12AAA" becomes "12(000-999)" and "AA34" becomes
					// "(00-99)34 "; other numbers are padded with three spaces on each side.
					if (cooDrawNum.contains("AAA")) {
						cooDrawNum = cooDrawNum.replace("AAA", "");
						cooDrawNum = cooDrawNum + "(000-999)";
					} else if (cooDrawNum.contains("AA")) {
						cooDrawNum = cooDrawNum.replace("AA", "");
						cooDrawNum = "(00-99)" + cooDrawNum + " ";
					} else {
						cooDrawNum = "   " + cooDrawNum + "   ";
					}
				}
				if (cooDrawNum != null && !cooDrawNum.equals("")) {
					cooDrawNum = PublicUtil.getInstance().addSpaceForNum(cooDrawNum, 1);
					buffer.append(cooDrawNum);// 投注号码
				}
				buffer.append("");
				// 根据 投注号码 判断 数量
				int multiple = 1;// 默认倍数为1
				// The count multiplier follows the same marker order: 1000 for "AAA", 100 for
				// "AA", otherwise 1.
				if (lotteryRecord.getBetNumber().contains("AAA")) {
					multiple = 1000;
				} else if (lotteryRecord.getBetNumber().contains("AA")) {
					multiple = 100;
				}
				// 基础数量乘以倍数
				String numSize = String.valueOf(PublicUtil.getInstance().multiply(
						multiple,
						caculatePrizeUtil.caculateBetNumSize(lotteryRecord
								.getBetNumber())));
				// Drops any fractional text, so a product printed as "1000.0" becomes "1000".
				if (numSize.contains(".")) {
					// 去掉小数点及后面的可能一位可能两位
					numSize = numSize.substring(0, numSize.indexOf("."));
				}
				// The count is added to the total before padding, so the spaces added on the next
				// line never reach the sum.
				totalNumber = PublicUtil.getInstance().sum(totalNumber, numSize);
				numSize = PublicUtil.getInstance().addSpaceForNum(numSize, 3);
				buffer.append(numSize);// 注数
				buffer.append(" ");
				// 每单注金额
				String singleAmount = String.valueOf(lotteryRecord.getBetMoney());
				// 去掉小数部分并加上R
				if (singleAmount.contains(".")) {
					// 去掉小数点及后面的可能一位可能两位
					singleAmount = singleAmount.substring(0,
							singleAmount.indexOf(".")) + "R";
				} else {
					// Whole amounts with no decimal text get the "R" suffix directly; otherwise
					// the fraction is cut first, so "5000.0" becomes "5000R".
					singleAmount = singleAmount + "R";
				}
				// 设定好位置
				singleAmount = PublicUtil.getInstance().addSpaceForNum(
						singleAmount, 2);

				// Per-number amount: the bet money is divided by 1000 for "AAA" and by 100 for
				// "AA" (one decimal place), so 5000 on an "AAA" number gives 5.0. Plain numbers
				// keep the full bet money.
				double amountPerNum = 0;
				if (lotteryRecord.getBetNumber().contains("AAA")) {
					amountPerNum = PublicUtil.getInstance().divide(String.valueOf(lotteryRecord.getBetMoney()), "1000",
									1);
				} else if (lotteryRecord.getBetNumber().contains("AA")) {
					amountPerNum = PublicUtil.getInstance().divide(String.valueOf(lotteryRecord.getBetMoney()), "100", 1);
				} else {
					amountPerNum = lotteryRecord.getBetMoney();
				}
				String singleAmountNoDot = String.valueOf(amountPerNum);
				// 有小数点加上R ,没有就不加R
				if (singleAmountNoDot.contains(".")) {
					// 末尾是0特殊处理
					if (PublicUtil.getInstance().multiply((amountPerNum), 10) % 10 == 0) {
						// When the tenths digit is zero, the fraction is dropped, so "5.0" prints
						// as "5R"; "2.5" keeps it as "2.5R".
						singleAmountNoDot = singleAmountNoDot.substring(0,
								singleAmountNoDot.indexOf("."))
								+ "R";
					} else {
						singleAmountNoDot = singleAmountNoDot + "R";
					}
				}
				// 设定好位置
				singleAmountNoDot = PublicUtil.getInstance().addSpaceForNum(singleAmountNoDot, 5);
				buffer.append(singleAmountNoDot);// 每位金额
				buffer.append(singleAmount);// 每单注金额
				buffer.append(" ");
				buffer.append("\n");
				// Lines are grouped per product name, in record order, so the body can later be
				// printed product by product.
				List<String> list = productNumMap.get(lotteryRecord.getProductName());
				if (list == null) {
					List<String> numMoenyList = new ArrayList<String>();
					numMoenyList.add(buffer.toString());
					productNumMap.put(lotteryRecord.getProductName(), numMoenyList);
				} else {
					list.add(buffer.toString());
				}
				// 总折扣金额
				if (lotteryRecord.getBetMoney().doubleValue() != 0) {
					// Records with zero bet money are skipped, so their discount is never read.
					// Others add betMoney/discount to totalMoney.
					totalMoney = PublicUtil.getInstance().sum(
							PublicUtil.getInstance().divide(
									lotteryRecord.getBetMoney().doubleValue(),
									lotteryRecord.getDiscount().doubleValue(), 1), totalMoney);
				}
				totalPayment = PublicUtil.getInstance().sum(String.valueOf(lotteryRecord.getBetMoney()), totalPayment);
			} else {
				// LTN类型
				luckdrawLTNNumber.append(lotteryRecord.getBetNumber() + ",");// 风争投注
			}
		}
		// Product sections are printed in the iteration order of MainActivity.productList. A
		// product name missing from that set contributes no lines, and nothing is printed when the
		// set is null or empty.
		Set<String> productList = MainActivity.productList;
		if (productList != null && productList.size() > 0) {
			Iterator<String> iterator = productList.iterator();
			while (iterator.hasNext()) {
				String tempString = "";
				String productName = iterator.next();
				List<String> productNumMoneyList = productNumMap
						.get(productName);
				if (productNumMoneyList != null && productNumMoneyList.size() > 0) {
					for (int i = 0; i < productNumMoneyList.size(); i++) {
						tempString = tempString + productNumMoneyList.get(i);
					}
					coodrawPurchaseContent = coodrawPurchaseContent
							+ tempString;
				}
			}
		}
		// Drops the trailing comma left by the LTN loop, so "12,34," prints as "12,34".
		if (!luckdrawLTNNumber.toString().equals("")) {
			// 去最后一个","如果存在
			luckdrawLTNNumber.delete(luckdrawLTNNumber.length() - 1,
					luckdrawLTNNumber.length());
		}
		String s = String
				.valueOf((long) Double.parseDouble(totalPayment) * 100 * 12 / 4000 / 60)
				+ "'"
				+ (long) Double.parseDouble(totalPayment)
				* 100
				* 12
				/ 4000 % 60 + "\"";
		// 打印纸皮模板设置
		printContent = printContent
				.replace("[coodrawPurchase]", coodrawPurchaseContent)// 通宝纸皮
				.replace("[lucknumber]", luckdrawLTNNumber.toString())// 风争彩号码
				.replace("[totalbet]", totalNumber)// 总条数
				.replace("[totalAmount]",
						String.valueOf(Double.valueOf(totalMoney).longValue()));// 总金额
		Log.d(TAG, "printContent" + printContent);
		// The connection state is read again because the user may answer the dialog after the
		// earlier check. If it is lost, only a toast is shown.
		BlueToothUtil blueToothUtil = SessionCache.getInstance().getBluetooth();
		// 如果蓝牙已连接执行打印操作（状态3为已连接）
		if (blueToothUtil != null
				&& blueToothUtil.mBTService.getState() == 3) {
			// Header, then body, then three blank lines, sent as separate print calls.
			blueToothUtil.printString(printhead);
			blueToothUtil.printString(printContent);
			// 每次打印完要空3行
			blueToothUtil.printString("\n\n\n");
			// 清一下 字符串
			luckdrawLTNNumber.setLength(0);
		} else {
			showToast(getResources().getString(R.string.check_bluetooth_connect));
		}
	}
}
