/*
 * Holds one subscription record's period strings, money amounts, dividend session link, status
 * code and order count as a plain serializable bean. Every field is read and written only through
 * its getter and setter, with no validation or derived values, so keeping status consistent with
 * the amounts is up to callers. A new instance starts with status set to the INIT constant, and
 * toString renders every field for logging.
 */
package com.ixsarex.lottery.bean;

import java.io.Serializable;

/**
 * 赠送分红数据
 * 
 */
public class DividendPresentInfo implements Serializable {

    /**
     * The four status codes are plain ints 0 to 3; setStatus stores any int, so values outside
     * this range pass through unchecked.
     */
    public final static int DIVIDEND_STATUS_FINISHED = 0; // 已经赠送
    public final static int DIVIDEND_STATUS_INIT = 1; // 初始
    public final static int DIVIDEND_STATUS_CURRENT = 2; // 当期参与预赠
    public final static int DIVIDEND_STATUS_STAT = 3; // 当期参与统计
    /**
     * Fixed so that adding or removing fields keeps serialized instances readable; changing this
     * value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 6530646487621332560L;
    private long subsId;// 认购表ID
    private String periods;// 认购期次
    private String buyPeriods;// 认购时期次
    /**
     * All amounts are doubles, so sums of them can carry binary rounding error; the bean does no
     * rounding itself.
     */
    private double betMoney;// 投注金额
    private double buyMoney;// 认购金额
    private double winMoney;// 中奖金额
    private double prizeMoney;// 奖励金额
    private double presentMoney;// 赠送分红
    private String presentSessionId;// 赠送分红所关联的session
    /**
     * This default applies only when the object is constructed; Java deserialization takes status
     * from the stream, and if the stream lacks the field it leaves 0, which equals
     * DIVIDEND_STATUS_FINISHED.
     */
    private int status = DIVIDEND_STATUS_INIT;// 状态(1,本期认购 2，上期认购 0，已赠送)
    private String remark;// 备注

    private int orderCount; // 订单数目

    public long getSubsId() {
        return subsId;
    }

    public void setSubsId(long subsId) {
        this.subsId = subsId;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getBuyPeriods() {
        return buyPeriods;
    }

    public void setBuyPeriods(String buyPeriods) {
        this.buyPeriods = buyPeriods;
    }

    public double getBetMoney() {
        return betMoney;
    }

    public void setBetMoney(double betMoney) {
        this.betMoney = betMoney;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public double getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(double winMoney) {
        this.winMoney = winMoney;
    }

    public double getPrizeMoney() {
        return prizeMoney;
    }

    public void setPrizeMoney(double prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public double getPresentMoney() {
        return presentMoney;
    }

    public void setPresentMoney(double presentMoney) {
        this.presentMoney = presentMoney;
    }

    public String getPresentSessionId() {
        return presentSessionId;
    }

    public void setPresentSessionId(String presentSessionId) {
        this.presentSessionId = presentSessionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取订单数目
     * 
     * @return the orderCount
     */
    public int getOrderCount() {
        return orderCount;
    }

    /**
     * 设置订单数目
     * 
     * @param orderCount the orderCount to set
     */
    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    @Override
    public String toString() {
        // Doubles print in Java's default form, e.g. 12.5, or 1.0E7 once an amount reaches ten
        // million; unset strings print as null.
        return "DividendPresentInfo [subsId=" + subsId + ", periods=" + periods
                + ", buyPeriods=" + buyPeriods + ", betMoney=" + betMoney
                + ", buyMoney=" + buyMoney + ", winMoney=" + winMoney
                + ", prizeMoney=" + prizeMoney + ", presentMoney="
                + presentMoney + ", presentSessionId=" + presentSessionId
                + ", status=" + status + ", remark=" + remark + ", orderCount="
                + orderCount + "]";
    }

}
