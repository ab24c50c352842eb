/*
 * Shows lottery draw results: a list of draw periods, and for the selected period either a result
 * grid or a single prize image, with printing of the shown results over Bluetooth. onCreate builds
 * the views, attaches listeners, creates the presenter with this activity as its view and asks it
 * for the period list. The presenter answers through the AnnouncementView methods below, which
 * switch between the result and image layouts and fill the grid. Two pieces of state link these
 * callbacks to printing: the period that updatePageByPeriods or showCurrentAwardInfo stores in
 * SessionCache becomes the print header, and the grid adapter's record list becomes the print
 * body. While the presenter reports an empty current award period, a timer asks for the period
 * list again every 20 seconds.
 */
package com.ixsarex.lottery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixsarex.crm.lottery.domain.LuckNumberRecord;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.adapter.ResultGridViewAdapter;
import com.ixsarex.lottery.adapter.ResultPeriodsAdapter;
import com.ixsarex.lottery.bean.AnnouncePeriodsInfo;
import com.ixsarex.lottery.bean.SearchAwardResult;
import com.ixsarex.lottery.constant.RequestUrlConstant;
import com.ixsarex.lottery.presenter.AnnouncementPresenter;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.ui.AnnouncementView;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.ContextUtils;
import com.ixsarex.lottery.util.DateUtil;
import com.ixsarex.lottery.util.NetWorkUtil;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//公布结果界面
public class AnnouncementActivity extends HeadActivity implements AnnouncementView {

    private static final String TAG = "Announcement:";

    private AnnouncementPresenter presenter;

    //摩托车图片地址
    private static String MOTO_PICTURE_URL = RequestUrlConstant.getInstance().getMotoPictureUrl();

    private ListView periodsListView;//期数列表

    private ResultPeriodsAdapter periodsAdapter;//期数适配器

    private MyGridView myResultGridView;//结果

    private ResultGridViewAdapter myResultGridViewAdapter;

    private TextView announcePeriod;//期数

    private ImageView printImageView;//打印
    private TextView printText;// the word on the print image, shown with it

    private TextView noResult;//无结果

    private TextView winningSeq;//中奖序号

    private RelativeLayout motoLinear;//摩托车布局

    private ScrollView resultPageScroll;//结果的ScrollView

    private ImageView motoImage;//摩托图图片

    private TextView countDownTime;//回调剩余时间

    /**
     * initLayout runs first because it calls requestWindowFeature, which Android accepts only
     * before content is set, and setListener needs the views initLayout finds; the presenter is
     * created afterwards, which is enough because the listeners only use it when clicked.
     */
    protected void onCreate(Bundle savedInstanceState) {
        initLayout();
        setListener();
        super.onCreate(savedInstanceState);
        getNavigation_title().setText(getResources().getString(R.string.announcement));
        // The presenter must exist before getPeriodsListFromServer, which calls
        // presenter.searchPeriods.
        presenter = new AnnouncementPresenter(this, this);
        //第一次获取期数列表
        getPeriodsListFromServer();
    }

    /**
     * Cancelling the timer here stops its tasks from calling getPeriodsListFromServer on a
     * destroyed activity.
     */
    protected void onDestroy() {
        presenter.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void initLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.coodraw_result);
        periodsListView = (ListView) findViewById(R.id.listView);
        periodsAdapter = new ResultPeriodsAdapter(this, 0);
        periodsListView.setAdapter(periodsAdapter);
        myResultGridView = (MyGridView) findViewById(R.id.result_product_gridView);
        myResultGridViewAdapter = new ResultGridViewAdapter(this);
        myResultGridView.setAdapter(myResultGridViewAdapter);
        announcePeriod = (TextView) findViewById(R.id.announcement_period);

        printImageView = (ImageView) findViewById(R.id.announcement_print);
        printText = (TextView) findViewById(R.id.announcement_print_text);
        noResult = (TextView) findViewById(R.id.result_no_result);
        winningSeq = (TextView) findViewById(R.id.activity_announce_special_number);
        resultPageScroll = (ScrollView) findViewById(R.id.activity_announce_scroll);
        motoLinear = (RelativeLayout) findViewById(R.id.activity_announce_linear);
        motoImage = (ImageView) findViewById(R.id.activity_result_image_moto);
        countDownTime = (TextView) findViewById(R.id.activity_announcement_count_down_time);
    }

    private void setListener() {
        // The dialog opens only when SessionCache holds a Bluetooth helper whose service state is
        // 3; printLotteryRecord checks this again, because the state can change while the dialog
        // is open.
        printImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlueToothUtil bluetooth = SessionCache.getInstance().getBluetooth();
                if (bluetooth != null && bluetooth.mBTService.getState() == 3) {
                    bluetoothConfirmDialog();
                } else {
                    showText(getResources().getString(R.string.check_bluetooth_connect));
                }
                
            }
        });
        periodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {//点击期数项事件
                // A click hides the countdown, shows the print controls, stops the presenter's
                // countdown and marks the row selected. An award-page period then waits behind a
                // progress dialog for the presenter's current award, which arrives through
                // showCurrentAwardInfo; any other period switches the layout at once and asks for
                // its results.
                AnnouncePeriodsInfo periods = periodsAdapter.getPeriods(position);
                if (periods != null && !periods.equals("")) {
                    countDownTime.setVisibility(View.INVISIBLE);
                    printImageView.setVisibility(View.VISIBLE);
                    printText.setVisibility(View.VISIBLE);
                    presenter.stopCountDownTime();
                    periodsAdapter.addToSelectList(periods);
                    myResultGridViewAdapter.setAnim(periods.isShowAwardPage());
                    //颁奖页
                    if (periods.isShowAwardPage()) {
                        showProgressDialog();
                        presenter.searchCurrentAwardPeriods(periods.getPeriods());
                    } else {
                        updatePageByPeriods(periods);
                        //结果页
                        presenter.searchResultByPeriods(periods);
                    }

                }
            }
        });
    }

    private void showText(String data) {
        Toast.makeText(this, data, Toast.LENGTH_LONG).show();
    }

    //从服务器获取期数列表
    private void getPeriodsListFromServer() {
        // When offline, only a toast is shown, so while the refresh timer runs, the toast repeats
        // on every tick.
        if (NetWorkUtil.isNetworkConnected(this)) {
            presenter.searchPeriods();
        } else {
            showToast(getResources().getString(R.string.checkNetWork));
        }
    }

    //加载摩托图图片
    private void loadMotoImage(String pictureURl) {
        // Glide shows the placeholder while loading and the fallback drawable if loading fails. It
        // scales to a third of the screen width by half its height, so a 1080x1920 screen gives
        // 360x960.
        Glide.with(this).load(pictureURl)
                .placeholder(R.drawable.placeholder_image).error(R.drawable.prize_honda_2017).override(ContextUtils.getInstance().getScreenWidth() / 3, ContextUtils.getInstance().getScreenHeight() / 2).into(motoImage);

    }

    /**
     * Every optional part is hidden first, so exactly one layout ends up visible: the image layout
     * for product code "88888", otherwise the scrollable results with the print controls. An empty
     * or null code takes the results branch. Unlike updatePageByPeriods, this does not select a
     * list row, load the image or store the period.
     */
    private void updateResultPageByPeriods(AnnouncePeriodsInfo periods) {
        //页面切换
        motoLinear.setVisibility(View.GONE);
        resultPageScroll.setVisibility(View.GONE);
        printImageView.setVisibility(View.INVISIBLE);
        printText.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(periods.getProductCode()) && periods.getProductCode().equals("88888")) {
            motoLinear.setVisibility(View.VISIBLE);
        } else {
            printImageView.setVisibility(View.VISIBLE);
            printText.setVisibility(View.VISIBLE);
            resultPageScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Choosing yes prints whatever the grid adapter currently holds, so the printout always
     * matches the last list passed to it.
     */
    private void bluetoothConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.IMFORMATION));//提示
        builder.setMessage(getResources().getString(R.string.exchange_dialog_confirm_print));//确定打印吗？
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                List<LuckNumberRecord> luckNumberRecords = myResultGridViewAdapter.getLuckNumberRecordList();
                if (luckNumberRecords == null) {
                    showText(getResources().getString(R.string.announcement_no_lottery_results));//中奖结果为空
                } else {
                    printLotteryRecord(luckNumberRecords);
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }


    /**
     * The header is the result_print_head text with "[periods]" replaced by the period stored in
     * SessionCache, or by the no_data text when none is stored. Each record adds a body line with
     * the converted product name, ten spaces, the lucky number and a blank line, so records A/12
     * and B/34 give "A          12\n\nB          34\n\n". An empty or null list shows a toast and
     * returns before Bluetooth is touched. Header, body and three blank lines are sent as three
     * separate printString calls.
     */
    private void printLotteryRecord(List<LuckNumberRecord> luckNumberRecords) {
        String printHead = getResources().getString(R.string.result_print_head);
        String printBody = "";
        if (SessionCache.getInstance().getPreviousPeriod() != null) {
            printHead = printHead.replace("[periods]", SessionCache.getInstance().getPreviousPeriod().getPeriods());
        } else {
            printHead = printHead.replace("[periods]", getResources().getString(R.string.no_data));
        }
        if (luckNumberRecords != null && luckNumberRecords.size() != 0) {
            for (LuckNumberRecord luckNumberRecord : luckNumberRecords) {
                String productName = PublicUtil.getInstance().changeDrawToPrize(luckNumberRecord.getProductName());
                printBody = printBody + productName + "          " + luckNumberRecord.getLuckNumber() + "\n" + "\n";
            }
        } else {
            showText(getResources().getString(R.string.announcement_no_lottery_results));
            return;
        }
        Log.d(TAG, "printHead" + printHead);
        Log.d(TAG, "printBody" + printBody);
        BlueToothUtil bluetooth = SessionCache.getInstance().getBluetooth();
        if (bluetooth != null && bluetooth.mBTService.getState() == 3) {
            bluetooth.printString(printHead);
            bluetooth.printString(printBody);
            bluetooth.printString("\n\n\n");
        } else {
            showText(getResources().getString(R.string.check_bluetooth_connect));
        }

    }

    @Override
    public void updatePeriods(List<AnnouncePeriodsInfo> periodsList) {
        //更新期数列表
        periodsAdapter.updatePeriodsList(periodsList);//更新期数列表
    }

    @Override
    public void updatePageByPeriods(AnnouncePeriodsInfo periods) {
        if (periods != null) {
            periodsAdapter.addToSelectList(periods);
            //页面切换
            motoLinear.setVisibility(View.GONE);
            resultPageScroll.setVisibility(View.GONE);
            printImageView.setVisibility(View.INVISIBLE);
            printText.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(periods.getProductCode()) && periods.getProductCode().equals("88888")) {
                motoLinear.setVisibility(View.VISIBLE);
            } else {
                printImageView.setVisibility(View.VISIBLE);
                printText.setVisibility(View.VISIBLE);
                resultPageScroll.setVisibility(View.VISIBLE);
            }
        }
        if (periods == null) {
            return;
        }
        if ("88888".equals(periods.getProductCode())) {
            loadMotoImage(MOTO_PICTURE_URL + periods.getPeriods() + ".png");
        } else {
            announcePeriod.setText(DateUtil.parseStringToStrddMMyyyyhhmm(periods.getPeriods()));
            //将查询的结果保存在session中
            SessionCache.getInstance().setPreviousPeriod(periods);
        }
    }

    @Override
    public void showAwardingPage(String currentPeriods) {
        //颁奖页
        AnnouncePeriodsInfo announcePeriodsInfo = new AnnouncePeriodsInfo();
        announcePeriodsInfo.setPeriods(currentPeriods);
        myResultGridViewAdapter.setAnim(true);
        periodsAdapter.addToSelectList(announcePeriodsInfo);//回写Period
        announcePeriod.setText(DateUtil.parseStringToStrddMMyyyyhhmm(currentPeriods));//回写Period
    }

    @Override
    public void showCurrentAwardInfo(SearchAwardResult.ResponseInfoBean responseInfo) {
        AnnouncePeriodsInfo periodsInfo = new AnnouncePeriodsInfo();
        periodsInfo.setPeriods(responseInfo.getPeriods());
        periodsAdapter.addToSelectList(periodsInfo);//回写Period
        // Switches the layout without loading the moto image (unlike updatePageByPeriods) and
        // stores the period in SessionCache, which printLotteryRecord takes its header from.
        updateResultPageByPeriods(periodsInfo);
        SessionCache.getInstance().setPreviousPeriod(periodsInfo);
        List<LuckNumberRecord> recordList = new ArrayList<LuckNumberRecord>();
        List<SearchAwardResult.ResponseInfoBean.OpenNumberInfoListBean> openNumberList = responseInfo.getOpenNumberInfoList();
        if (openNumberList != null) {
            for (int i = 0; i < openNumberList.size(); i++) {//开奖结果
                LuckNumberRecord record = new LuckNumberRecord();
                record.setLuckNumber(openNumberList.get(i).getLuckNumber());//开奖号码
                record.setProductName(openNumberList.get(i).getProductName());//奖品名称
                recordList.add(record);
            }
            // Short lists are padded with blank-number records up to four entries: one result gets
            // three blanks, and an empty list gets four because the break fires on the fourth.
            // Lists of four or more are left as they are.
            if (recordList.size() < 4) {
                for (int i = 0; i < 4; i++) {
                    LuckNumberRecord record = new LuckNumberRecord();
                    record.setLuckNumber("");
                    recordList.add(record);
                    if (recordList.size() == 4) {
                        break;
                    }
                }
            }
            noResult.setVisibility(View.GONE);
            myResultGridView.setVisibility(View.VISIBLE);
            myResultGridViewAdapter.updateResultView(recordList);//更新数据
        } else {
            noResult.setVisibility(View.VISIBLE);
            myResultGridView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSpecialAwardResult(String result) {
        //特等奖得奖版面
        winningSeq.setText(getResources().getString(R.string.announce_result_number).replace(" [seqNumber]", result));
    }

    @Override
    public void showNormalAwardResult(List<LuckNumberRecord> resultList) {
        if (resultList != null && resultList.size()>0) {
            noResult.setVisibility(View.GONE);
            myResultGridView.setVisibility(View.VISIBLE);
            myResultGridViewAdapter.updateResultView(resultList);//更新数据
        } else {
            noResult.setVisibility(View.VISIBLE);
            myResultGridView.setVisibility(View.GONE);
            myResultGridViewAdapter.getLuckNumberRecordList().clear();
        }
    }

    @Override
    public void updateCountDownText(String currentTime) {
        if (!TextUtils.isEmpty(currentTime)) {
            countDownTime.setVisibility(View.VISIBLE);
            printImageView.setVisibility(View.INVISIBLE);
            printText.setVisibility(View.INVISIBLE);
            countDownTime.setText(currentTime);
        } else {
            countDownTime.setVisibility(View.INVISIBLE);
            printImageView.setVisibility(View.VISIBLE);
            printText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At most one timer exists. It runs on its own thread and is cancelled in onDestroy and at the
     * start of every currentAwardPeriodIsEmpty call.
     */
    private Timer mTimer;

    @Override
    public void currentAwardPeriodIsEmpty(boolean isEmpty) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (isEmpty) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    AnnouncementActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "timer is running get periods!");
                            getPeriodsListFromServer();
                        }
                    });

                }
            }, 1000 * 20, 1000 * 20);//20秒立即更新一次期数
        }
    }
}
