/*
 * Parses a CRC-checked submit packet into a LotterySubmitInfo, including its optional red-packet
 * names and a variable number of length-prefixed orders. getSubmitInfo reads the fixed header and
 * the red-packet names, then cuts each order slice and hands it to getOrderInfo. Every field is
 * decoded by getNumberStr. Any check that fails makes the whole result null, and no partial object
 * is returned.
 */
package com.ixsarex.lottery.operate;

import com.ixsarex.lottery.bean.LotterySubmitInfo;
import com.ixsarex.lottery.bean.OrderInfo;
import com.ixsarex.lottery.util.HexCompress_Wrap;
import com.ixsarex.lottery.util.crc.TransferPaymentUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class GetSubmitInfo {
	/**
	 * @param srcByte
	 * @param isContainRP 是否含有红包
	 */
	public static LotterySubmitInfo getSubmitInfo(byte[] srcByte, boolean isContainRP)
	{
		//返回提交信息
		LotterySubmitInfo submitInfo = new LotterySubmitInfo();		
		
		//校验失败
		if(srcByte == null || srcByte.length < 31 || !TransferPaymentUtil.isPassCRC(srcByte, 2))
		{
			// Fewer than 31 bytes cannot hold the fixed header, which ends with the two count
			// bytes at 29 and 30, so such input yields null.
			submitInfo = null;
		}
		else
		{
			//总包数
			byte[] allPackageNum = new byte[1];
			// Fixed header layout: byte 0 is the total package count, byte 1 the current package,
			// bytes 2-5 the total length, 6-10 the user ID, 11-19 the local sequence, 20-26 the
			// agent number, 27 the order source and 28 the deduction type.
			allPackageNum[0] = srcByte[0];
			
			String allPackage = getNumberStr(allPackageNum,1);
			// Integer.valueOf throws NumberFormatException if the decoded text is not an integer,
			// so a malformed numeric field raises an exception instead of returning null.
			submitInfo.setAllPackage(Integer.valueOf(allPackage));
			
			//当前包序号
			byte[] curPackageNum = new byte[1];
			curPackageNum[0] = srcByte[1];
			
			String curPackage = getNumberStr(curPackageNum,1);
			submitInfo.setCurrentPackage(Integer.valueOf(curPackage));
			
			//总长度
			byte[] allLengthByte = new byte[4];
			for(int i=0; i<4; i++)
			{
				allLengthByte[i] = srcByte[i+2];
			}
			String allLength = getNumberStr(allLengthByte,4);
			submitInfo.setAllLength(Integer.valueOf(allLength));
			
			//用户ID
			byte[] userIdByte = new byte[5];
			for(int i=0; i<5; i++)
			{
				userIdByte[i] = srcByte[i+6];
			}
			String userID = getNumberStr(userIdByte,5);
			submitInfo.setUserID(userID);
			
			//本地流水号
			byte[] seqIDByte = new byte[9];
			for(int i=0; i<9; i++)
			{
				seqIDByte[i] = srcByte[i+11];
			}
			String seqID = getNumberStr(seqIDByte,9);
			submitInfo.setSeqCode(seqID);
			
			//代理商编号
			byte[] agentNumByte = new byte[7];
			for(int i=0; i<7; i++)
			{
				agentNumByte[i] = srcByte[i+20];
			}
			String agentNum = getNumberStr(agentNumByte,7);
			submitInfo.setAgentNumber(agentNum);
			
			//27,订单来源
			byte[] orderSourceByte = new byte[1];
			orderSourceByte[0] = srcByte[27];
			String orderSource = getNumberStr(orderSourceByte,1);
			submitInfo.setOrderSource(Integer.valueOf(orderSource));
			
			//28,扣款类型
			byte[] deduTypeByte = new byte[1];
			deduTypeByte[0] = srcByte[28];
			String deduType = getNumberStr(deduTypeByte,1);
			submitInfo.setDeduType(Integer.valueOf(deduType));
			
			//29.30,订单数量
			int index;
			byte[] orderSizeByte = new byte[2];
			//如果包含红包
			if(isContainRP)
			{
				// When red packets are present, bytes 29-30 hold the name count instead of the
				// order count.
				byte[] redPacketNameSizeNum = new byte[2];
				redPacketNameSizeNum[0] = srcByte[29];
				redPacketNameSizeNum[1] = srcByte[30];
				int redPacketNameSizeNo = Integer.valueOf(getNumberStr(redPacketNameSizeNum, 2));
				
				// The check uses long arithmetic so a large count cannot overflow. For example, 2
				// names occupy bytes 31-60 and the order count sits at 61-62, so at least 63 bytes
				// are needed.
				if(redPacketNameSizeNo < 0 || 31L + 15L * redPacketNameSizeNo + 2L > srcByte.length)
				{
					return null;
				}
				
				List<String> redPacketList = new ArrayList<String>();
				int nameIndex = 31;
				for(int i=0; i<redPacketNameSizeNo; i++)
				{
					byte[] redPacketNameByte = new byte[15];
					
					for(int j=0; j<15; j++)
					{
						redPacketNameByte[j] = srcByte[j+nameIndex];
					}
					
					nameIndex += 15;
					
					String redPacketName = getNumberStr(redPacketNameByte, 15);
					redPacketList.add(redPacketName);
				}
				
				submitInfo.setRedPctList(redPacketList);
				
				// The order count follows directly after the last 15-byte name.
				orderSizeByte[0] = srcByte[nameIndex];
				orderSizeByte[1] = srcByte[nameIndex+1];
				index = nameIndex + 2;
				
			}
			else
			{
				// Without red packets, the order count sits in bytes 29-30 and the orders start at
				// byte 31.
				orderSizeByte[0] = srcByte[29];
				orderSizeByte[1] = srcByte[30];
				index = 31;
			}
			
			int orderSize = Integer.valueOf(getNumberStr(orderSizeByte,2));
			
			//订单信息,订单数量为orderSize的list
			List<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();
			for(int i=0; i<orderSize; i++)
			{
				//每个订单的长度
				if(index < 0 || index >= srcByte.length)
				{
					return null;
				}
				// Each order is prefixed by one length byte. For example, at index 31 with a
				// length of 12, the order occupies bytes 32-43 and the next order starts at 44.
				byte[] curOrderLengByte = new byte[1];
				curOrderLengByte[0] = srcByte[index];
				
				int curOrderLengNO = Integer.valueOf(getNumberStr(curOrderLengByte,1));
				if(curOrderLengNO < 0 || (long) index + curOrderLengNO + 1 > srcByte.length)
				{
					return null;
				}
				
				//获得订单的byte数组
				byte[] orderByte = new byte[curOrderLengNO];
				for(int j=0; j<curOrderLengNO; j++)
				{	
					orderByte[j] = srcByte[index+j+1];
				}
				
				//更新index的长度
				index += (curOrderLengNO + 1);
				
				// A single undecodable order discards the whole packet.
				OrderInfo orderInfo = getOrderInfo(orderByte);
				if(orderInfo == null)
				{
					return null;
				}
				orderInfoList.add(orderInfo);
			}
			
			submitInfo.setOrderInfo(orderInfoList);
		}
		
		
		return submitInfo;
	}
	
	/**
	 * The slice starts with a 4-byte product ID, followed by a bet-type byte at offset 4, the bet
	 * digits and a 4-byte amount. A null return tells the caller that the slice is too short.
	 */
	private static OrderInfo getOrderInfo(byte[] srcByte)
	{
		OrderInfo orderInfo = new OrderInfo();
		
		if(srcByte.length < 5)
		{
			return null;
		}
		
		//产品id
		byte[] productByte = new byte[4];
		for(int i=0; i<4; i++)
		{
			productByte[i] = srcByte[i];
		}
		
		orderInfo.setProductID(Long.valueOf(getNumberStr(srcByte, 4)));
		
		//投注方式
		byte[] betTypeNameByte = new byte[1];
		betTypeNameByte[0] = srcByte[4];
		
		int betTypeNameNo = Integer.valueOf(getNumberStr(betTypeNameByte, 1));
		
		// Types 1 and 3 carry 3 bet bytes (5-7) and the amount at 8-11. Every other type carries 6
		// bet bytes (5-10) and the amount at 11-14.
		int requiredLength = (betTypeNameNo == 1 || betTypeNameNo == 3) ? 12 : 15;
		if(srcByte.length < requiredLength)
		{
			return null;
		}
		
		switch (betTypeNameNo)
		{
		case 1://单式
		{
			byte[] betNumberByte = new byte[3];
			for(int i=0; i<3; i++)
			{
				betNumberByte[i] = srcByte[i+5];
			}
			
			String betNumber = getNumberStr(betNumberByte, 3);
			//将b标识转化为w
			if(betNumber.contains("b"))
			{
				betNumber = betNumber.replace("b", "w");
			}
			orderInfo.setBetNumber(betNumber);
			break;
		}
		case 2://复式
		{
			byte[] betNumberByte = new byte[6];
			for(int i=0; i<6; i++)
			{
				betNumberByte[i] = srcByte[i+5];
			}
			
			// The character at index 5 is overwritten with a hyphen, so the decoded text must be
			// at least 6 characters long or substring throws.
			String betNumber = getNumberStr(betNumberByte, 6);
			
			//红球蓝球之间用横线分隔
			betNumber = betNumber.substring(0, 5) + "-" + betNumber.substring(6, betNumber.length());
			
			orderInfo.setBetNumber(betNumber);
			break;
		}
		case 3://特殊
		{
			byte[] betNumberByte = new byte[3];
			for(int i=0; i<3; i++)
			{
				betNumberByte[i] = srcByte[i+5];
			}
			
			// The last decoded character is dropped before the x marker is added.
			String betNumber = getNumberStr(betNumberByte, 3);
			
			//播放语音的时候用的是x，而不是*
			betNumber = betNumber.substring(0, betNumber.length()-1);
			
			// With "aaa", the x marker goes after the first two characters. Otherwise it is
			// appended at the end.
			if(betNumber.contains("aaa"))
			{
				String afterAAA = betNumber.substring(2, betNumber.length());
				betNumber = betNumber.substring(0, 2);
				betNumber += ("x" + afterAAA);
				
			}
			else if(betNumber.contains("aa"))
			{
				betNumber +="x";
			}
			else
			{
				betNumber +="x";
			}
			
			orderInfo.setBetNumber(betNumber);
			break;
		}
		// Unknown types leave the bet number unset, but the amount is still read from offsets
		// 11-14.
		default:
		{
			break;
		}
		}
		
		//下注金额
		byte[] betSumMoneyByte = new byte[4];
		
		if(betTypeNameNo == 1 || betTypeNameNo == 3)
		{
			for(int i=0; i<4; i++)
			{
				betSumMoneyByte[i] = srcByte[i+8];
			}
		}
		else
		{
			for(int i=0; i<4; i++)
			{
				betSumMoneyByte[i] = srcByte[i+11];
			}
		}
		
		orderInfo.setBetAmount(Double.valueOf(getNumberStr(betSumMoneyByte, 4)));
		
		return orderInfo;
	}
	
	/**
	 * Unpacks the given number of bytes through HexCompress_Wrap and then maps the result with
	 * getNumABFromString. This is why decoded text can contain letters such as b or a, which the
	 * bet-type cases rewrite.
	 */
	private static String getNumberStr(byte[] srcByte, int length)
	{
		String srcStr = HexCompress_Wrap.unpackHexCompress(ByteBuffer.wrap(srcByte), length);
		
		return HexCompress_Wrap.getNumABFromString(srcStr);
	}
}
