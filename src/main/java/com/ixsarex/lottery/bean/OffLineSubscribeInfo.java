/*
 * Records one subscription entry, namely product, number, minutes, payment, contact and agent
 * details, together with a submitted flag and two sequence numbers, one generated locally and one
 * returned by the server. The full constructor fills every field except the two lucky numbers,
 * which only their setters set; the no-arg constructor leaves every field at its Java default.
 * Beyond storage the class only formats itself in toString.
 */
package com.ixsarex.lottery.bean;

/**
 * 投注的信息
 * 
 * 
 */
public class OffLineSubscribeInfo {

    /**
     * is_Submit is a plain int, so these two values are the only ones with a defined meaning;
     * neither the constructor nor setIs_Submit checks against them.
     */
    public static int SUBMIT_TO_SERVER_YES = 1;
    public static int SUBMIT_TO_SERVER_NO = 0;
    public OffLineSubscribeInfo() {}
    
    /**
     * Argument order is easy to get wrong: four Strings, int product_ID, String number, ints
     * amount and payment, three Strings, int is_submit, two Strings; swapping same-typed
     * neighbours still compiles. The int arguments widen on assignment, so product_ID 7 is stored
     * as 7L and amount 30 as 30.0.
     */
    public  OffLineSubscribeInfo(String creat_time, String order_ID,String product_Name, int product_ID, 
    		String number, int amount, int payment, String on_Net_Call,String agented_phone, 
    		String agented_remark,int is_submit,String local_Suquence,String server_Suquence) {
    	this.creat_time = creat_time;
    	this.order_ID = order_ID;
    	this.product_Name = product_Name;
    	this.product_ID = product_ID;
    	this.Number = number;
    	this.amount = amount;
    	this.payment = payment;
    	this.on_Net_Call = on_Net_Call;
    	this.agented_Phone = agented_phone;
    	this.agented_Remark = agented_remark;
    	this.is_Submit = is_submit;
    	this.local_Suquence = local_Suquence;
    	this.server_Suquence = server_Suquence;
    }
    
    /**
     * 幸运号码1
     */
    private String lucky_no1;
    
    /**
     * 幸运号码2
     */
    private String lucky_no2;
    
	/**
	 * 操作时间
	 */
	private String creat_time;
	
	/**
	 * 订单号
	 */
	private String order_ID;
	
	/**
	 * 产品名称
	 */
	private String product_Name;
	
	/**
	 * 产品ID
	 */
	private long product_ID;
	
	/**
	 * 号码
	 */
	private String Number;
	
	/**
	 * 分钟
	 */
	private double amount;
	
	/**
	 * 金额
	 */
	private double payment;
	
	/**
	 * 电话
	 */
	private String on_Net_Call;
	
	/**
	 * 代购号码
	 */
	private String agented_Phone;
	
	/**
	 * 代购备注
	 */
	private String agented_Remark;
	
	/**
	 * 是否提交过服务器 ;(1表示提交过，0表示没有提交)
	 */
	private int is_Submit;
	
	/**
	 * 手机产生流水号
	 */
	private String local_Suquence; 
	
	/**
	 * 服务器返回流水号
	 */
	private String server_Suquence; 

    /**
     * The lucky numbers are set only through these setters; the constructors leave them null, and
     * toString does not print them.
     */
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

	public String getCreat_time() {
		return creat_time;
	}

	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}

	public String getOrder_ID() {
		return order_ID;
	}

	public void setOrder_ID(String order_ID) {
		this.order_ID = order_ID;
	}

	public String getProduct_Name() {
		return product_Name;
	}

	public void setProduct_Name(String product_Name) {
		this.product_Name = product_Name;
	}

	public long getProduct_ID() {
		return product_ID;
	}

	/**
	 * The setter accepts the full long range, while the full constructor can only pass an int
	 * value.
	 */
	public void setProduct_ID(long product_ID) {
		this.product_ID = product_ID;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		// The parameter is lower-case number and the field is capitalised Number, so the bare
		// assignment targets the field without needing this.
		Number = number;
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

	public String getOn_Net_Call() {
		return on_Net_Call;
	}

	public void setOn_Net_Call(String on_Net_Call) {
		this.on_Net_Call = on_Net_Call;
	}

	public String getAgented_Phone() {
		return agented_Phone;
	}

	public void setAgented_Phone(String agented_Phone) {
		this.agented_Phone = agented_Phone;
	}

	public String getAgented_Remark() {
		return agented_Remark;
	}

	public void setAgented_Remark(String agented_Remark) {
		this.agented_Remark = agented_Remark;
	}

	/**
	 * Returns the raw flag; compare it with SUBMIT_TO_SERVER_YES or SUBMIT_TO_SERVER_NO, not with
	 * literals.
	 */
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

	/**
	 * Null on an instance built with the no-arg constructor until this setter is called.
	 */
	public String getServer_Suquence() {
		return server_Suquence;
	}

	public void setServer_Suquence(String server_Suquence) {
		this.server_Suquence = server_Suquence;
	}

	@Override
	public String toString() {
		// Omits both lucky numbers. The two sequence fields are joined with a comma and no space
		// and with a space after the equals sign, e.g. ",local_Suquence= 42", unlike the other
		// fields.
		return "OffLineSubscribeInfo [creat_time=" + creat_time
				+ ", order_ID=" + order_ID + ", product_Name=" + product_Name
				+ ", product_ID=" + product_ID + ", Number=" + Number
				+ ", amount=" + amount + ", payment=" + payment
				+ ", on_Net_Call=" + on_Net_Call + ", agented_Phone="
				+ agented_Phone+ ", agented_Remark="
				+ agented_Remark + ", is_Submit=" + is_Submit + 
				",local_Suquence= " + local_Suquence + 
				",server_Suquence= " + server_Suquence + "]";
	}
	
	
}
