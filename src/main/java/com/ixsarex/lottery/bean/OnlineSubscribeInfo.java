/*
 * Holds one online lottery subscription record as plain fields with getters and setters: draw date
 * and period, lucky numbers, bet count and payment, product and agented-subscriber details, and
 * submit state. Records compare equal and hash by their local sequence alone, so sets and maps of
 * these records key on that value, and the server sequence, product fields and all other values
 * play no part in it. toString writes out all fields.
 */
package com.ixsarex.lottery.bean;

public class OnlineSubscribeInfo {
	private String date;		//交易日期
	private String period;		//期次
	private String lucky_no1;	//幸运数1
	private String lucky_no2;	//幸运数2
	private String lucky_num;	//幸运号码
	/**
	 * Stored as a double, so a count such as 5 reads back as 5.0 and appears that way in toString.
	 */
	private double amount;		//总注数
	private double payment;		//总购彩金额，有小数位
	private String onnet;		//在网月数，选填
	private String productCode;		//产品ID
	private String agentedPhone;	//被代订人手机号
	private String agentedRemark;		//备注
	/**
	 * An int field defaults to 0, so a newly built record reads as not submitted until the setter
	 * is called.
	 */
	private int    is_Submit; 		//1已提交，0未提交
	/**
	 * The local sequence is the record's identity for equals and hashCode, so changing it while
	 * the record sits in a HashSet or as a HashMap key leaves it filed under the old hash.
	 */
	private String local_Suquence;  //本地追号ID
	private String server_Suquence;  //服务端追号ID
	/**
	 * A long kept alongside the String productCode; nothing in this class links the two.
	 */
	private long productID;         //产品id
	
    
	
	
	
	
	public long getProductID() {
		return productID;
	}
	public void setProductID(long productID) {
		this.productID = productID;
	}
	public String getLucky_num() {
		return lucky_num;
	}
	public void setLucky_num(String lucky_num) {
		this.lucky_num = lucky_num;
	}
	public int getIs_Submit() {
		return is_Submit;
	}
	public void setIs_Submit(int is_Submit) {
		this.is_Submit = is_Submit;
	}
	public String getLocal_Suquence() {
		return local_Suquence;
	}
	public void setLocal_Suquence(String local_Suquence) {
		this.local_Suquence = local_Suquence;
	}
	public String getServer_Suquence() {
		return server_Suquence;
	}
	public void setServer_Suquence(String server_Suquence) {
		this.server_Suquence = server_Suquence;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getLucky_no1() {
		return lucky_no1;
	}
	public void setLucky_no1(String lucky_no1) {
		this.lucky_no1 = lucky_no1;
	}
	public String getLucky_no2() {
		return lucky_no2;
	}
	public void setLucky_no2(String lucky_no2) {
		this.lucky_no2 = lucky_no2;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getPayment() {
		return payment;
	}
	public void setPayment(double payment) {
		this.payment = payment;
	}
	public String getOnnet() {
		return onnet;
	}
	public void setOnnet(String onnet) {
		this.onnet = onnet;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getAgentedPhone() {
		return agentedPhone;
	}
	public void setAgentedPhone(String agentedPhone) {
		this.agentedPhone = agentedPhone;
	}
	public String getAgentedRemark() {
		return agentedRemark;
	}
	public void setAgentedRemark(String agentedRemark) {
		this.agentedRemark = agentedRemark;
	}
	@Override
	public String toString() {
		// Doubles print in Java's default form, so a payment of 2 appears as "payment=2.0".
		return "OnlineSubscribeInfo [date=" + date + ", period=" + period
				+ ", lucky_no1=" + lucky_no1 + ", lucky_no2=" + lucky_no2
				+ ", lucky_num=" + lucky_num + ", amount=" + amount
				+ ", payment=" + payment + ", onnet=" + onnet + ", productCode="
				+ productCode + ", agentedPhone=" + agentedPhone
				+ ", agentedRemark=" + agentedRemark + ", is_Submit="
				+ is_Submit + ", local_Suquence=" + local_Suquence
				+ ", server_Suquence=" + server_Suquence + ", productID="
				+ productID + "]";
	}

	// 重写equals 方法，条件是相同的local_Suquence
	@Override
	public boolean equals(Object o) {
		// The result stays false for a null argument and for an argument whose local sequence is
		// null. Otherwise it is the String equality of that sequence against this record's, so two
		// records holding "A1" match whatever their other fields hold, while "A1" compared with a
		// record whose sequence is null does not match.
		boolean result = false;
		if (o != null) {
			OnlineSubscribeInfo info = (OnlineSubscribeInfo) o;
			if(info!=null&&info.getLocal_Suquence()!=null)
			result = info.getLocal_Suquence()
					.equals(getLocal_Suquence());
		}
		return result;
	}

	/**
	 * With a null local sequence it falls back to Object's identity hash, so each such instance
	 * gets its own hash.
	 */
	@Override
	public int hashCode() {
		// Equal records share their local sequence, so they share its hash too.
		return local_Suquence == null ? super.hashCode() : local_Suquence.hashCode();
	}
   
	
	
	
	
	
	
	
	
	
	
	
	
}
