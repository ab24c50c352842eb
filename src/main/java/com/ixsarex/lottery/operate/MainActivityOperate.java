/*
 * Converts lottery bet records between offline and online forms, builds the request list for a
 * subscription along with a printable receipt summary, and checks bet numbers and amounts entered
 * on the main screen. getLuckNum turns a start number, an optional end number and a multiplier
 * choice into number strings tagged with "AA" or "AAA", and checkIsBigThanMaxMoney prices that
 * result. changeSubscrebe2FreeRes reads the same tags back from each record's number to work out
 * counts and unit amounts, and as a side effect stores its receipt totals in SessionCache.
 * getInstance keeps one instance per MainActivity, and checkInputLuckNum shows its length errors
 * as toasts on that activity.
 */
package com.ixsarex.lottery.operate;

import android.util.Log;

import com.ixsarex.boss.luckdraw.model.FreeResSubscribeReqLuckdraw;
import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.bean.LuckNumInfo;
import com.ixsarex.lottery.bean.OffLineSubscribeInfo;
import com.ixsarex.lottery.bean.OfferLineOrderInfo;
import com.ixsarex.lottery.bean.OnlineSubscribeInfo;
import com.ixsarex.lottery.bean.PrintContentInfo;
import com.ixsarex.lottery.constant.LuckDrawConst;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.CaculatePrizeUtil;
import com.ixsarex.lottery.util.DateUtil;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.view.LuckNumView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivityOperate {
    private static final String TAG = "MainActivityOperate";
    /**
     * Activity used by checkInputLuckNum to load string resources and show toasts; it is also the
     * key getInstance compares to decide whether to rebuild.
     */
    private MainActivity myContext;

    /**
     * Result codes from checkInputLuckNum, where 0 means the input passed; one of its length
     * failures returns 8007 instead of ERROR_NUM_WRONG_LENGTH.
     */
    public static final int ERROR_NUM_CANT_NULL = -1001;
    public static final int ERROR_NUM_WRONG_LENGTH = -1002;
    public static final int ERROR_NUM_INCORR = -1003;
    public static final int ERROR_NUM_SIZE_TOO_LONG = -1004;
    /**
     * Written into every request built by changeSubscrebe2FreeRes, as the product sub type and the
     * betting source.
     */
    private static final int SUBSCRIBE_TYPE_COODRAW = 0;
    private static final int BETTING_SOURCE_PAD = 4;

    private static MainActivityOperate instance = null;
    /**
     * A new MainActivity gets a new instance, so toasts and resources come from the live screen.
     */
    public static MainActivityOperate getInstance(MainActivity context) {
        if (instance == null || instance.myContext != context) {
            instance = new MainActivityOperate(context);
        }
        return instance;
    }

    public MainActivityOperate(MainActivity context) {
        myContext = context;
    }


    /**
     * Copies each offline record field by field into a new online record, keeping list order; the
     * offline product name goes into productCode and getNumber into lucky_num. A null or empty
     * input gives an empty list, never null.
     */
    public List<OnlineSubscribeInfo> changeOffLine2OnLine(List<OffLineSubscribeInfo> offLineList) {
        List<OnlineSubscribeInfo> onlineList = new ArrayList<>();
        if (offLineList != null && offLineList.size() > 0) {

            for (int i = 0; i < offLineList.size(); i ++ ) {
                OffLineSubscribeInfo offLineSubscribeInfo = offLineList.get(i);

                OnlineSubscribeInfo onlineSubscribeInfo = new OnlineSubscribeInfo();
                onlineSubscribeInfo.setProductCode(offLineSubscribeInfo.getProduct_Name());
                onlineSubscribeInfo.setProductID(offLineSubscribeInfo.getProduct_ID());
                onlineSubscribeInfo.setLucky_no1(offLineSubscribeInfo.getLucky_no1());
                onlineSubscribeInfo.setLucky_no2(offLineSubscribeInfo.getLucky_no2());
                onlineSubscribeInfo.setLucky_num(offLineSubscribeInfo.getNumber());
                onlineSubscribeInfo.setAmount(offLineSubscribeInfo.getAmount());
                onlineSubscribeInfo.setAgentedPhone(offLineSubscribeInfo.getAgented_Phone());
                onlineSubscribeInfo.setAgentedRemark(offLineSubscribeInfo.getAgented_Remark());
                onlineSubscribeInfo.setServer_Suquence(offLineSubscribeInfo.getServer_Suquence());
                onlineList.add(onlineSubscribeInfo);
            }
        }

        return onlineList;
    }

    /**
     * Only an empty second number gives the single-number form; any other second number, including
     * null, gives the range form joined by "-". For 100x, "12" and "34" give first "AA12", second
     * "AA34" and luckNum "AA12-AA34". For any other select type (1000x), the tag goes after the
     * number instead: "1" and "3" give "1AAA-3AAA".
     */
    public LuckNumInfo getLuckNum(int selectType, String luckNum1, String luckNum2) {
        LuckNumInfo luckNumInfo = new LuckNumInfo();
        if (selectType == LuckNumView.SELECT_TYPE_X_1) {
            if (luckNum2 == null || luckNum2.equals("")) {
                luckNumInfo.setLuckNumFirst(luckNum1);
                luckNumInfo.setLuckNumSecond("");
                luckNumInfo.setLuckNum(luckNum1);
            } else {
                luckNumInfo.setLuckNumFirst(luckNum1);
                luckNumInfo.setLuckNumSecond(luckNum2);
                luckNumInfo.setLuckNum(luckNum1 + "-" + luckNum2);
            }
        } else if (selectType == LuckNumView.SELECT_TYPE_X_100) {
            if (luckNum2 == null || !luckNum2.equals("")) {
                luckNumInfo.setLuckNumFirst("AA" + luckNum1);
                luckNumInfo.setLuckNumSecond("AA" + luckNum2);
                luckNumInfo.setLuckNum("AA" + luckNum1 + "-AA" + luckNum2);
            } else {
                luckNumInfo.setLuckNumFirst("AA" + luckNum1);
                luckNumInfo.setLuckNumSecond("");
                luckNumInfo.setLuckNum("AA" + luckNum1);
            }
        } else {
            // 1000x
            if (luckNum2 != null && luckNum2.equals("")) {
                // A lowercase "x" is moved behind the tag, so "5x" with an empty second number
                // becomes "5AAAx"; without an "x", "5" becomes "5AAA".
                if (luckNum1.toLowerCase().contains("x")) {
                    luckNum1 = luckNum1.replace("x", "");
                    luckNumInfo.setLuckNumFirst(luckNum1 + "AAA" + "x");
                    luckNumInfo.setLuckNumSecond("");
                    luckNumInfo.setLuckNum(luckNum1 + "AAA" + "x");
                } else {
                    luckNumInfo.setLuckNumFirst(luckNum1 + "AAA");
                    luckNumInfo.setLuckNumSecond("");
                    luckNumInfo.setLuckNum(luckNum1 + "AAA");
                }
            } else {
                luckNumInfo.setLuckNumFirst(luckNum1 + "AAA");
                luckNumInfo.setLuckNumSecond(luckNum2 + "AAA");
                luckNumInfo.setLuckNum(luckNum1 + "AAA-" + luckNum2 + "AAA");
            }
        }

        return luckNumInfo;
    }

    /**
     * Prices one bet with the discounted payment for the built numbers, multiplies it by the
     * number of selected products, and adds the amount already bet online. The result is true when
     * that total reaches the limit, so a total exactly equal to SINGLE_PURCHASE_AMOUNT_LIMIT
     * already counts as too much. selectList must not be null.
     */
    public boolean checkIsBigThanMaxMoney(List<LuckDrawProduct> selectList, int selectType, String luckNum1, String luckNum2, String betMoney, double disCount, int onLineAmount) {

        LuckNumInfo luckNumInfo = getLuckNum(selectType, luckNum1, luckNum2);

        double paymentPerProduct = PublicUtil.getInstance().caculateTotalPaymemtDiscount(luckNumInfo.getLuckNumFirst(), luckNumInfo.getLuckNumSecond(), betMoney, disCount);

        double allPayment = paymentPerProduct * selectList.size();

        if (onLineAmount + allPayment >= LuckDrawConst.SINGLE_PURCHASE_AMOUNT_LIMIT) {
            return true;
        }

        return false;
    }

    /**
     * Returns "yes,<value>" or the default "no,0". For example, "special:1,times:3" splits on ","
     * into "special:1" and "times:3"; the first part ends with "1", so the result is "yes,3". Null
     * or empty input, text not starting with "special:", or a first part not ending in "1" all
     * keep "no,0".
     */
    public String getPrintSpecialInfo(String special) {
        String print = "no,0";
        String[] tempSpecials2;
        String[] times;
        if (special == null || special.equals("")) {
        } else {
            try {
                String[] tempSpecials1 = special.split(":");
                if (tempSpecials1 != null && tempSpecials1.length > 0) {
                    if (tempSpecials1[0].toLowerCase().equals("special")) {
                        tempSpecials2 = special.split(",");
                        if (tempSpecials2 != null && tempSpecials2.length > 0) {
                            if (tempSpecials2[0].endsWith("1")) {
                                // With no second comma part or no colon in it, the indexing
                                // throws; the catch below then leaves print at "no,0", because
                                // print is only assigned after times[1] has been read.
                                times = tempSpecials2[1].split(":");
                                print = "yes," + times[1];
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return print;
    }

    /**
     * Builds one request per record, each with the given uid and the pad source, and at the same
     * time formats one receipt line per record. The lines are grouped by product code and joined
     * in the iteration order of productList, so products missing from productList are left off the
     * printed text. Payment totals and bet counts are accumulated as strings through PublicUtil. A
     * null or empty input returns an empty list and leaves SessionCache untouched.
     */
    public List<FreeResSubscribeReqLuckdraw> changeSubscrebe2FreeRes( List<OnlineSubscribeInfo> subscrebeInfos,String uid,Set<String> productList,double productDiscount) {
        List<FreeResSubscribeReqLuckdraw> luckdraws = new ArrayList<>();
        String totalPayment = "0";
        String totalDiscountPayment = "0";
        String totalNumber = "0";
        StringBuffer stringBuffer = new StringBuffer();
        PrintContentInfo printContentInfo = new PrintContentInfo();
        String coodrawPurchaseContent = "";
        Map<String,List<String>> productNumMap = new HashMap<>();
        CaculatePrizeUtil caculatePrizeUtil = new CaculatePrizeUtil();
        if (subscrebeInfos != null && subscrebeInfos.size() > 0) {
            // Phone and remark for the whole receipt come only from the first record.
            String phoneNum = subscrebeInfos.get(0).getAgentedPhone();
            String agentRemark = subscrebeInfos.get(0).getAgentedRemark();
            Log.e(TAG,("转换函数： 完成：" + phoneNum + "    " + agentRemark));
            for (OnlineSubscribeInfo coodrawSubscrebeInfo : subscrebeInfos) {
                FreeResSubscribeReqLuckdraw luckDraw = new FreeResSubscribeReqLuckdraw();
                luckDraw.setProductCodes(coodrawSubscrebeInfo.getProductCode());
                luckDraw.setProductId(coodrawSubscrebeInfo.getProductID());
                luckDraw.setUserId(uid);
                luckDraw.setLuckNum(coodrawSubscrebeInfo.getLucky_num());
                luckDraw.setMoney(coodrawSubscrebeInfo.getAmount());
                luckDraw.setAgentedNumber(coodrawSubscrebeInfo.getAgentedPhone());
                luckDraw.setAgentedRemark(coodrawSubscrebeInfo.getAgentedRemark());
                luckDraw.setSequenceCode(coodrawSubscrebeInfo.getServer_Suquence());
                luckDraw.setSubscribeSrc(BETTING_SOURCE_PAD);
                luckDraw.setProductSubType(SUBSCRIBE_TYPE_COODRAW);
                luckdraws.add(luckDraw);

                StringBuffer buffer = new StringBuffer();
                String productCode = coodrawSubscrebeInfo.getProductCode().toLowerCase();
                productCode = PublicUtil.getInstance().getStringNumFromString(productCode);
                buffer.append("");
                buffer.append(productCode);
                buffer.append(" ");
                // 号码
                String cooDrawNum = coodrawSubscrebeInfo.getLucky_num();
                if (cooDrawNum != null) {
                    // Tagged numbers are reshown with the range the tag covers: "5AAA" becomes
                    // "5(000-999)", "1AAA-3AAA" becomes "1-3(000-999)", and "AA12" becomes
                    // "(00-99)12 ". Untagged numbers are padded with three spaces on each side.
                    if (cooDrawNum.contains("AAA")) {
                        cooDrawNum = cooDrawNum.replace("AAA","");
                        cooDrawNum = cooDrawNum + "(" + "000-999" + ")";
                    } else if (cooDrawNum.contains("AA")) {
                        cooDrawNum = cooDrawNum.replace("AA","");
                        cooDrawNum = "(" + "00-99"  + ")" + cooDrawNum + " ";
                    } else {
                        cooDrawNum = "   " + cooDrawNum + "   ";
                    }
                }

                if (cooDrawNum != null && !cooDrawNum.equals("")) {
                    cooDrawNum = PublicUtil.getInstance().addSpaceForNum(cooDrawNum, 1);
                    buffer.append(cooDrawNum);
                }
                buffer.append("");
                // 注数
                int multiple = 1;
                // The bet count is scaled by the range size of the tag. For example, if
                // caculateBetNumSize gives 1 for "AA12", numSize is 100; any fractional part in
                // the product's text is cut off before it is summed into totalNumber.
                if (coodrawSubscrebeInfo.getLucky_num().contains("AAA")) {
                    multiple = 1000;
                } else if (coodrawSubscrebeInfo.getLucky_num().contains("AA")) {
                    multiple = 100;
                }
                String numSize = String.valueOf(PublicUtil.getInstance().multiply(multiple, caculatePrizeUtil.caculateBetNumSize(coodrawSubscrebeInfo.getLucky_num())));
                if (numSize.contains(".")) {
                    numSize = numSize.substring(0, numSize.indexOf("."));
                }

                totalNumber = PublicUtil.getInstance().sum(totalNumber, numSize);

                numSize = PublicUtil.getInstance().addSpaceForNum(numSize, 3);
                buffer.append(numSize);
                buffer.append(" ");
                // 投注金额
                String singleAmount = String.valueOf(coodrawSubscrebeInfo.getAmount());
                String lucky_num = coodrawSubscrebeInfo.getLucky_num().toLowerCase();
                int tempNumSize ;
                // The printed total comes from the amount times the count of the number with every
                // "a" removed after lowercasing. The tag's scaling is left out here because it is
                // already part of the record amount, which the unit amount below divides back out.
                if (!lucky_num.contains("a")) {
                    tempNumSize = caculatePrizeUtil.caculateBetNumSize(lucky_num);
                } else {
                    lucky_num = lucky_num.replace("a","");
                    tempNumSize = caculatePrizeUtil.caculateBetNumSize(lucky_num);
                }
                singleAmount = PublicUtil.getInstance().multiply(singleAmount, String.valueOf(tempNumSize));
                if (singleAmount.contains(".")) {
                    singleAmount = singleAmount.substring(0,singleAmount.indexOf(".")) + "R";
                } else {
                    singleAmount = singleAmount + "R";
                }
                singleAmount = PublicUtil.getInstance().addSpaceForNum(singleAmount, 2);
                // 单注金额
                double tempAmount = coodrawSubscrebeInfo.getAmount();
                // Unit amount per single number: the record amount divided by 1000 or 100 for
                // tagged numbers, to one decimal place. For example, an amount of 100 on "AA12"
                // gives 1.0.
                if (coodrawSubscrebeInfo.getLucky_num().contains("AAA")) {
                    tempAmount = PublicUtil.getInstance().divide(String.valueOf(coodrawSubscrebeInfo.getAmount()), "1000", 1);
                } else if (coodrawSubscrebeInfo.getLucky_num().contains("AA")) {
                    tempAmount = PublicUtil.getInstance().divide(String.valueOf(coodrawSubscrebeInfo.getAmount()), "100", 1);
                } else {
                    tempAmount = coodrawSubscrebeInfo.getAmount();
                }

                String singleNumAmount =String.valueOf(tempAmount);

                if (singleNumAmount.contains(".")) {
                    // Whole values lose their decimals, so 1.0 prints as "1R", while 0.5 keeps
                    // them and prints as "0.5R".
                    if (PublicUtil.getInstance().multiply(tempAmount, 10.0) % 10 == 0) {
                        singleNumAmount = singleNumAmount.substring(0, singleNumAmount.indexOf(".")) + "R";
                    } else {
                        singleNumAmount = singleNumAmount + "R";
                    }
                }
                singleNumAmount = PublicUtil.getInstance().addSpaceForNum(singleNumAmount, 5);
                buffer.append(singleNumAmount);
                buffer.append(singleAmount);
                buffer.append(" ");
                buffer.append("\n");

                // Lines are grouped under the unmodified product code, which is what productList
                // is matched against below; the lowercased digit form is used only for display.
                List<String> list = productNumMap.get(coodrawSubscrebeInfo.getProductCode());
                if (list == null) {
                    List<String> numMoneyList = new ArrayList<>();
                    numMoneyList.add(buffer.toString());
                    productNumMap.put(coodrawSubscrebeInfo.getProductCode(),numMoneyList);
                } else {
                    list.add(buffer.toString());
                }

                // 总金额
                double singlePayment = PublicUtil.getInstance().caculateTotalPaymemt(coodrawSubscrebeInfo.getLucky_num(), coodrawSubscrebeInfo.getLucky_no2(), String.valueOf(coodrawSubscrebeInfo.getAmount()));
                double singleDiscountPayment = PublicUtil.getInstance().caculateTotalPaymemtDiscount(coodrawSubscrebeInfo.getLucky_num(), coodrawSubscrebeInfo.getLucky_no2(), String.valueOf(coodrawSubscrebeInfo.getAmount()), productDiscount);
                totalPayment = PublicUtil.getInstance().sum(String.valueOf(singlePayment),totalPayment);
                totalDiscountPayment = PublicUtil.getInstance().sum(String.valueOf(singleDiscountPayment), totalDiscountPayment);
            }

            if (productList != null && productList.size() > 0) {
                for (String prodCode : productList) {
                    String tempString = "";
                    List<String> productNumMoneyList = productNumMap.get(prodCode);
                    if (productNumMoneyList != null && productNumMoneyList.size() > 0) {
                        for (int j = 0; j < productNumMoneyList.size(); j ++) {
                            tempString = tempString + productNumMoneyList.get(j);
                        }
                        coodrawPurchaseContent = coodrawPurchaseContent + tempString;
                    }
                }

            }

            // The cast applies to the parsed total before the multiplication, so fractions are
            // dropped first. For example, 2000 gives 2000*100*12/4000 = 600, shown as "10'0\"".
            long totalOnNetLong = ((long)Double.parseDouble(totalDiscountPayment) * 100) * 12 /4000;
            String totalOnNet = totalOnNetLong / 60 + "'" + totalOnNetLong % 60 + "\"";

            printContentInfo.setCoodrawPurchase(coodrawPurchaseContent);
            // The integer part. From ten million on, the sum may hold no point ("10000000") or an
            // exponent ("3.0E+7").
            printContentInfo.setTotalPayment(new BigDecimal(totalPayment).toBigInteger().toString());
            // Unlike the total payment, the discounted total and the bet count are stored as
            // summed, without cutting off decimals.
            printContentInfo.setTotalDiscountPayment(totalDiscountPayment);
            printContentInfo.setTotalOnNet(totalOnNet);
            printContentInfo.setTotalNumber(totalNumber);
            printContentInfo.setPhoneNum(phoneNum);
            printContentInfo.setAgentRemark(agentRemark);
            // The receipt reaches the printing code only through this session entry; each call
            // with records replaces the previous one.
            SessionCache.getInstance().setPrintContentInfo(printContentInfo);
        }

        return luckdraws;
    }

    /**
     * Merges offline order rows into one order summary: amounts and payments are summed over all
     * rows, while the time, phone, remark, sequences and status come from the first row. A null or
     * empty list returns null.
     */
    public OfferLineOrderInfo convertToAgentOrders(List<OffLineSubscribeInfo> orderForms) {
        OfferLineOrderInfo agentedOrderInfo = null;
        if (orderForms != null && orderForms.size() > 0) {
            double totalAmount = 0;
            double totalPay = 0;
            agentedOrderInfo = new OfferLineOrderInfo();
            for (OffLineSubscribeInfo orderForm : orderForms) {
                totalAmount = PublicUtil.getInstance().sum(totalAmount, orderForm.getAmount());
                totalPay = PublicUtil.getInstance().sum(totalPay, orderForm.getPayment());
            }
            agentedOrderInfo.setOrderTime(DateUtil.parseStringToDateYYMMDDHHMMSSSSS(orderForms.get(0).getCreat_time()));
            agentedOrderInfo.setPhoneNo(orderForms.get(0).getAgented_Phone());
            agentedOrderInfo.setRemark(orderForms.get(0).getAgented_Remark());
            agentedOrderInfo.setLocalSequence(orderForms.get(0).getLocal_Suquence());
            agentedOrderInfo.setSequenceNo(orderForms.get(0).getServer_Suquence());
            agentedOrderInfo.setStatues(orderForms.get(0).getIs_Submit());
            agentedOrderInfo.setTotalAmount(totalAmount);
            agentedOrderInfo.setTotalPay(totalPay);
            // Uses the same formula as the receipt in changeSubscrebe2FreeRes: a total pay of 2000
            // gives 600, shown as "10'0\"". Any fraction of totalPay is cut off before the
            // multiplication.
            long totalMinite = ((long)agentedOrderInfo.getTotalPay() * 100) * 12 /4000;
            String totalMiniteString = totalMinite / 60 + "'" + totalMinite % 60 + "\"";
            agentedOrderInfo.setTotalMinite(totalMiniteString);
        }

        return agentedOrderInfo;
    }

    /**
     * Returns -1 when no product is selected and 0 otherwise.
     */
    public int checkProductList(List<LuckDrawProduct> selectList) {
        if (selectList == null || selectList.size() <= 0) {
            return -1;
        }

        return 0;
    }

    /**
     * inputLength is reduced by the digits the multiplier stands for: 2 for 100x and 3 for 1000x.
     * A lowercase "x" in the first number adds one back, so a 4-digit field with "12" on 100x
     * expects length 2. A range needs the first number at exactly that length and the second at
     * least that long, and the end must not be smaller than the start; equal ends pass.
     * Non-numeric range ends make Integer.parseInt throw NumberFormatException out of this method.
     */
    public int checkInputLuckNum(String lucknum1, String lucknum2, int inputLength, int currentSelect) {
        if (currentSelect == LuckNumView.SELECT_TYPE_X_1) {

        } else if (currentSelect == LuckNumView.SELECT_TYPE_X_100) {
            inputLength = inputLength - 2;
        } else if (currentSelect == LuckNumView.SELECT_TYPE_X_1000){
            inputLength = inputLength - 3;
        }

        if (lucknum1 != null && lucknum1.contains("x")) {
            inputLength ++;
        }

        if (lucknum2 == null || lucknum2.equals("")) {
            if (lucknum1 == null || lucknum1.equals("")) {
                return ERROR_NUM_CANT_NULL;
            }

            // A length mismatch on a single number shows the toast and returns 8007, not
            // ERROR_NUM_WRONG_LENGTH.
            if (lucknum1.length() != inputLength) {
                myContext.showToast(myContext.getResources().getString(R.string.wrong_betnumber_length).replace("[numbersize]",inputLength + ""));
                return 8007;
            }
        } else {
            if (lucknum1 == null || lucknum1.equals("")) {
                return ERROR_NUM_CANT_NULL;
            }

            if (lucknum1.length() != inputLength) {
                myContext.showToast(myContext.getResources().getString(R.string.wrong_betnumber_length).replace("[numbersize]",inputLength + ""));
                return ERROR_NUM_WRONG_LENGTH;
            }

            if (lucknum2.length() > 0 && lucknum2.length() < inputLength) {
                myContext.showToast(myContext.getResources().getString(R.string.wrong_betnumber_length).replace("[numbersize]",inputLength + ""));
                return ERROR_NUM_WRONG_LENGTH;
            }

            if (Integer.parseInt(lucknum2) - Integer.parseInt(lucknum1) < 0) {
                return ERROR_NUM_INCORR;
            }
        }

        CaculatePrizeUtil caculatePrizeUtil = new CaculatePrizeUtil();
        String num;
        if (lucknum2 == null || lucknum2.equals("")) {
            num = lucknum1;
        } else {
            num = lucknum1 + "-" + lucknum2;
        }

        // The count is taken on the number as "start-end", the same form getLuckNum produces for
        // 1x ranges; reaching MAX_SUBMIT_NUM is already rejected.
        int tempNumSize = caculatePrizeUtil.caculateBetNumSize(num);

        if (tempNumSize >= LuckDrawConst.MAX_SUBMIT_NUM) {
            return ERROR_NUM_SIZE_TOO_LONG;
        }

        return 0;
    }
}
