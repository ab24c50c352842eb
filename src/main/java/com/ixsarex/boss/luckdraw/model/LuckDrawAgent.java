/*
 * Holds one agent record, with its subscriber id, phone number, agent level, present proportion
 * and remark, each behind a plain getter and setter.
 */
package com.ixsarex.boss.luckdraw.model;

import java.io.Serializable;

public class LuckDrawAgent implements Serializable {



		/**
		 * subId is a boxed Long, so unlike the int fields it reads null until set, and unboxing it
		 * then throws NullPointerException.
		 */
		private Long subId; //代理商subsId
		
		private String telNo; //代理商TelNo
		
		private int agentLevel; //代理商级别
		
		private int presentProportion;//赠送比例
		
		private String remark;//备注
		
		public Long getSubId() {
			return subId;
		}

		public void setSubId(Long subId) {
			this.subId = subId;
		}

		public String getTelNo() {
			return telNo;
		}

		public void setTelNo(String telNo) {
			this.telNo = telNo;
		}

		public int getAgentLevel() {
			return agentLevel;
		}

		public void setAgentLevel(int agentLevel) {
			this.agentLevel = agentLevel;
		}

		public int getPresentProportion() {
			return presentProportion;
		}

		/**
		 * The proportion is an int, so only whole values can be stored.
		 */
		public void setPresentProportion(int presentProportion) {
			this.presentProportion = presentProportion;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		@Override
		public String toString() {
			return "LuckDrawAgent [subId=" + subId + ", telNo=" + telNo
					+ ", agentLevel=" + agentLevel + ", presentProportion="
					+ presentProportion + ", remark=" + remark + "]";
		}

}
