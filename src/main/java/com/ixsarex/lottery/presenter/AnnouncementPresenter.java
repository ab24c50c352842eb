/*
 * Drives a lottery announcement screen. It loads the combined list of normal and special draw
 * periods, shows results for a chosen period, and keeps re-querying the period currently being
 * drawn. Network calls run in AsyncTask subclasses, which pass their results to AnnouncementView
 * and mostly show and dismiss HeadActivity's progress dialog around the request. The shared field
 * currentAwardPeriods links the flow: searchPeriods clears it, the period search fills it, and
 * each Timer-driven RequestTimerTask reads it. Replies from the current-award query reach the
 * Handler, which builds a CountDownTimer or opens the awarding page.
 */
package com.ixsarex.lottery.presenter;

import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixsarex.crm.lottery.domain.LuckNumberRecord;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.HeadActivity;
import com.ixsarex.lottery.bean.AnnouncePeriodsInfo;
import com.ixsarex.lottery.bean.QuerySpecialParseInfo;
import com.ixsarex.lottery.bean.SearchAwardResult;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.ui.AnnouncementView;
import com.ixsarex.lottery.util.DateUtil;
import com.ixsarex.lottery.util.LogCatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AnnouncementPresenter {

    private static final String TAG = AnnouncementPresenter.class.getSimpleName();
    /**
     * Handler message codes. Their values only need to differ from each other.
     */
    private static final int HANDLER_COUNTDOWN = 10010;
    private static final int HANDLER_CURRENT_AWARD = 10011;
    private AnnouncementView announcementView;
    /**
     * The one live countdown. It is replaced on every HANDLER_COUNTDOWN message.
     */
    private CountDownTimer countDownTimer;
    private HeadActivity context;
    /**
     * Runs the delayed RequestTimerTask re-queries. It is cancelled and set to null in onDestroy.
     */
    private Timer timer;
    /**
     * The period being drawn, where an empty string means none is known. It is written on the
     * background thread of SearchPeriodsAsyncTask and read in onPostExecute and by
     * RequestTimerTask.
     */
    private String currentAwardPeriods;

    /**
     * Receives the messages sent from SearchCurrentAwardPrize, so that the countdown and the page
     * switch are created on this Handler's thread rather than on the Timer thread that may have
     * started the task.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {

            case HANDLER_COUNTDOWN:
                // arg1 carries the delay in milliseconds. For example, 90000 gives a countdown of
                // 90 one-second ticks.
                int nextMilliSeconds = msg.arg1;
                // The previous countdown is cancelled first, so that two timers never write the
                // same text.
                stopCountDownTime();
                countDownTimer = new CountDownTimer(nextMilliSeconds,
                        1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        announcementView.updateCountDownText(DateUtil.convertMillToSecond(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {

                        // The text is cleared at the end. The next reply to the re-query starts a
                        // new countdown.
                        announcementView.updateCountDownText("");
                    }
                };
                countDownTimer.start();
                break;

            case HANDLER_CURRENT_AWARD:
                // This message is sent every time a current-award query starts, so the awarding
                // page opens for the stored period before the reply arrives.
                announcementView.showAwardingPage(currentAwardPeriods);
                break;

            }
        }
    };

    public AnnouncementPresenter(HeadActivity context, AnnouncementView announcementView) {

        this.context = context;
        this.announcementView = announcementView;
        initTimer();
    }

    private void initTimer() {

        timer = new Timer();
    }

    public void onDestroy() {

        // cancel stops future runs and purge drops the cancelled tasks. Any exception is only
        // printed.
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询期数
     */
    public void searchPeriods() {

        // The field is cleared before searching, so that onPostExecute can tell whether this
        // search found a period being drawn.
        currentAwardPeriods = "";
        new SearchPeriodsAsyncTask().execute();
    }

    public void searchCurrentAwardPeriods(String periods) {

        // Starts a current-award query for the given period. The follow-up queries scheduled from
        // its reply use currentAwardPeriods, not this argument.
        new SearchCurrentAwardPrize().execute(periods);
    }

    /**
     * 根据开奖期数，到boss查询开奖结果
     */
    public void searchResultByPeriods(AnnouncePeriodsInfo periods) {

        // Product code "88888" routes to the special-draw result service. Any other code goes to
        // the normal luck-number query.
        if (periods.getProductCode().equals("88888")) {
            new SearchSpecialOpenResultAsyncTask().execute(periods.getPeriods());
        } else {
            new SearchOpenResultAsyncTask().execute(periods.getPeriods());
        }
    }

    public void stopCountDownTime() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 查询一般开奖期数的开奖结果
     */
    private class SearchOpenResultAsyncTask extends
            AsyncTask<String, Void, List<LuckNumberRecord>> {

        @Override
        protected void onPreExecute() {

            context.showProgressDialog();
        }

        @Override
        protected List<LuckNumberRecord> doInBackground(String... params) {

            List<LuckNumberRecord> resultList = null;
            try {
                // Any exception becomes a null result, which is passed straight to
                // showNormalAwardResult.
                resultList = CooDrawServiceFactory.getCooDrawOptService().queryLuckNumberRecordByPeriods(params[0]);
            } catch (Exception e) {
                resultList = null;
                e.printStackTrace();
            }
            return resultList;
        }

        @Override
        protected void
                onPostExecute(List<LuckNumberRecord> resultList) {

            context.dismisProgressDialog();
            announcementView.showNormalAwardResult(resultList);
        }

    }

    /**
     * 查询特殊开奖期数的开奖结果
     */
    private class SearchSpecialOpenResultAsyncTask extends AsyncTask<String, Void, List<QuerySpecialParseInfo>> {

        @Override
        protected void onPreExecute() {

            context.showProgressDialog();
        }

        @Override
        protected List<QuerySpecialParseInfo> doInBackground(String... params) {

            List<QuerySpecialParseInfo> result = null;
            try {
                result = CooDrawServiceFactory.getQuerySpecialService().queryLotteryResultByPeriods(params[0]);// 查询开奖信息
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<QuerySpecialParseInfo> result) {

            context.dismisProgressDialog();
            // Only the luck number of the first entry is shown. A null or empty result just closes
            // the dialog and leaves the view as it was.
            if (result != null && result.size() > 0) {
                announcementView.showSpecialAwardResult(result.get(0).getLuckNumber());
            }
        }

    }

    /**
     * 定时查询正在开奖的期数
     */
    private class RequestTimerTask extends TimerTask {

        /**
         * Runs on the Timer's thread. It reads currentAwardPeriods when it runs, not when it was
         * scheduled.
         */
        @Override
        public void run() {

            new SearchCurrentAwardPrize().execute(currentAwardPeriods);
        }
    }

    /**
     * 请求：查询正在开奖的期数
     * 
     */
    private class SearchCurrentAwardPrize extends
            AsyncTask<String, Integer, SearchAwardResult> {

        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
            // onPreExecute runs on the thread that called execute, which may be the Timer thread.
            // Sending a message moves the page switch onto the Handler.
            Message message = new Message();
            message.what = HANDLER_CURRENT_AWARD;
            handler.sendMessage(message);
        }

        @Override
        protected SearchAwardResult doInBackground(
                String... params) {

            // A null return is handled in onPostExecute by retrying after 3000 ms.
            return CooDrawServiceFactory.getCooDrawOptService().queryAward(params[0]);
        }

        @Override
        protected void onPostExecute(
                SearchAwardResult searchAwardResult) {

            super.onPostExecute(searchAwardResult);
            try {
                
                // This task shows no dialog of its own. This call closes the one that
                // SearchPeriodsAsyncTask leaves open when a period is being drawn.
                context.dismisProgressDialog();
                if (searchAwardResult != null) {
                    if (searchAwardResult.getRetCode() == 0) {//查询开奖结果成功
                        announcementView.currentAwardPeriodIsEmpty(false);
                        SearchAwardResult.ResponseInfoBean responseInfo = searchAwardResult.getResponseInfo();
                        if (responseInfo != null) {
                            announcementView.showCurrentAwardInfo(searchAwardResult.getResponseInfo());
                            int nextMilliSeconds = responseInfo.getNextMilliSeconds();
                            // A delay of 0 ends the cycle: no countdown starts and no new query is
                            // scheduled. For example, 45000 gives a 45-second countdown and a new
                            // query after 45 s.
                            if(nextMilliSeconds != 0){
                            	Message message = new Message();
                                message.what = HANDLER_COUNTDOWN;
                                message.arg1 = responseInfo.getNextMilliSeconds();
                                handler.sendMessage(message);
                                // Each successful reply schedules exactly one follow-up, so the
                                // polling forms a chain rather than a fixed-rate repeat.
                                timer.schedule(new RequestTimerTask(), nextMilliSeconds);
                            }
                        }
                    } else {//查询开奖结果失败，空期数
                        // On a non-zero retCode the result view is cleared with null and no query
                        // is rescheduled, so the chain stops.
                        announcementView.showNormalAwardResult(null);
                        announcementView.currentAwardPeriodIsEmpty(true);
                    }
                } else {//没有返回结果，3秒后重新查询
                    // The chain continues only on this path and on the success path with a
                    // non-zero delay.
                    timer.schedule(new RequestTimerTask(), 3000);
                }

            } catch (Exception e) {
                // An exception from the view or from scheduling is printed, and no further query
                // is scheduled from this reply.
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求：查询所有期数
     * 
     */
    private class SearchPeriodsAsyncTask extends
            AsyncTask<String, Void, List<AnnouncePeriodsInfo>> {

        @Override
        protected void onPreExecute() {

            context.showProgressDialog();
        }

        protected List<AnnouncePeriodsInfo> doInBackground(String... params) {

            List<AnnouncePeriodsInfo> periodsInfoList = null;
            try {
                // The special periods are appended to the normal list in place. If either list is
                // null, no merge happens.
                List<String> resultList = CooDrawServiceFactory.getCooDrawOptService().queryLuckdrawPeriods();//查询普通彩期数
                List<String> specialPeriodsList = CooDrawServiceFactory.getQuerySpecialService().querySpecialPeriods();//查询特殊彩期数

                if (resultList != null && specialPeriodsList != null) {
                    resultList.addAll(specialPeriodsList);//合并数据
                }

                if (resultList != null && resultList.size() > 0) {
                    periodsInfoList = new ArrayList<>();
                    for (String periods : resultList) {
                        AnnouncePeriodsInfo info = new AnnouncePeriodsInfo();
                        // Empty strings are skipped. Every other entry is added, even one whose
                        // fields stay unset.
                        if (!TextUtils.isEmpty(periods)) {
                            // For example, "88888*1203" gives product code 88888 and period 1203.
                            // "88888*" splits into one part, so its entry is added with no code or
                            // period set.
                            if (periods.contains("*")) {//如果数据含有*，则表明是特殊开奖的期数
                                String[] periodArray = periods.split("\\*");
                                if (periodArray != null && periodArray.length > 1) {
                                    info.setProductCode(periodArray[0]);//设置特殊开奖的productCode
                                    info.setPeriods(periodArray[1]);//设置期数
                                }
                            } else {
                                info.setPeriods(periods);
                            }
                            periodsInfoList.add(info);
                        }

                    }
                }

                // This runs after the list is built. On success it sets currentAwardPeriods, which
                // onPostExecute then checks.
                SearchAwardResult result = CooDrawServiceFactory.getCooDrawOptService().queryCurrentAwardPeriods();//查询正在开奖的期数
                if (result.getRetCode() == 0) {//如果查询成功
                    SearchAwardResult.ResponseInfoBean responseInfo = result.getResponseInfo();
                    if (responseInfo != null) {
                        currentAwardPeriods = result.getResponseInfo().getPeriods();
                        AnnouncePeriodsInfo announcePeriodsInfo = new AnnouncePeriodsInfo();
                        announcePeriodsInfo.setPeriods(currentAwardPeriods);
                        if (periodsInfoList != null) {
                            // The membership test relies on AnnouncePeriodsInfo.equals. An entry
                            // added here carries only a period, with no product code.
                            if (!periodsInfoList.contains(announcePeriodsInfo)) {//如果列表中没有正在开奖的期数，则手动添加一下
                                periodsInfoList.add(announcePeriodsInfo);
                            }

                            // Every entry whose period matches is flagged, so matching normal and
                            // special entries are both marked.
                            for (int i = 0; i < periodsInfoList.size(); i++) {//遍历整个列表，找到正在开奖的期数为其赋值
                                AnnouncePeriodsInfo info = periodsInfoList.get(i);
                                if (info.getPeriods().equals(currentAwardPeriods)) {
                                    info.setShowAwardPage(true);
                                }
                            }
                        }
                        // This starts the re-query chain. Unlike the check in
                        // SearchCurrentAwardPrize, a delay of 0 here still schedules the task,
                        // which then runs immediately.
                        timer.schedule(new RequestTimerTask(), responseInfo.getNextMilliSeconds());
                    }
                } else {
                    LogCatUtil.d(TAG, "查询正在开奖的期数失败，准备重新进行查询");
                }

                //倒序，将最新的期数排在前面
                Collections.sort(periodsInfoList, new Comparator<AnnouncePeriodsInfo>() {
                    @Override
                    public int compare(AnnouncePeriodsInfo periodsInfo1, AnnouncePeriodsInfo periodsInfo2) {
                        // This is a descending String comparison, character by character. "1203"
                        // sorts before "1202", but "999" also sorts before "1000".
                        return periodsInfo2.getPeriods().compareTo(periodsInfo1.getPeriods());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception discards the whole list, and onPostExecute then shows the failure
                // toast.
                periodsInfoList = null;
            }

            return periodsInfoList;
        }

        @Override
        protected void onPostExecute(List<AnnouncePeriodsInfo> result) {

            if (result != null && result.size() > 0) {
                announcementView.updatePeriods(result);
                // When a period is being drawn, the dialog stays open and no result is loaded
                // here; the current-award query takes over. Otherwise it loads the period cached
                // in SessionCache, or the first entry, which is the highest after the descending
                // sort.
                if (TextUtils.isEmpty(currentAwardPeriods)) {
                    context.dismisProgressDialog();
                    AnnouncePeriodsInfo previousPeriod = SessionCache.getInstance().getPreviousPeriod();

                    if (previousPeriod == null) {
                        previousPeriod = result.get(0);
                    }

                    announcementView.updatePageByPeriods(previousPeriod);
                    searchResultByPeriods(previousPeriod);
                }

            } else {
                context.dismisProgressDialog();
                context.showToast(context.getResources().getString(R.string.agent_order_search_periods_fail));
            }
        }
    }
}
