/*
 * Callbacks an announcement screen implements so other code can push draw periods, the selected
 * period, countdown text, the awarding state and normal or special award results into it.
 */
package com.ixsarex.lottery.ui;

import com.ixsarex.crm.lottery.domain.LuckNumberRecord;
import com.ixsarex.lottery.bean.AnnouncePeriodsInfo;
import com.ixsarex.lottery.bean.SearchAwardResult;

import java.util.List;

public interface AnnouncementView {

	void updatePeriods(List<AnnouncePeriodsInfo> listAnnouncePeriodsInfo);

	void updatePageByPeriods(AnnouncePeriodsInfo announcePeriodsInfo);

	void updateCountDownText(String text);

	void showAwardingPage(String currentPeriods);

	void showCurrentAwardInfo(SearchAwardResult.ResponseInfoBean responseInfoBean);

	void showNormalAwardResult(List<LuckNumberRecord> result);

	void showSpecialAwardResult(String result);

	/**
	 * Receives whether the current award period has no data.
	 */
	void currentAwardPeriodIsEmpty(boolean isEmpty);
}
