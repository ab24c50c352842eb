/*
 * Client for the draw back end: each request method joins a base URL constant with an action name,
 * sends the call through the shared ExcuteHttpRequestUtil instance, and turns the response body
 * into products, draw results, periods, order histories, red packets or award data. Bets are sent
 * in one of two ways: as Gson-serialised JSON form fields, or as a binary packet in which a header
 * precedes length-prefixed order records, each field is packed with HexCompress_Wrap, and
 * TransferPaymentUtil appends a CRC. After a successful submit, every submit method passes the raw
 * body to checkIsLogin, which can replace the OK result with the server's login flag and URL. No
 * state is kept between calls. Each request method catches every Exception and reports failure as
 * null, an empty string, -1 or a timeout code, depending on the method.
 */
package com.ixsarex.lottery.service.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.ixsarex.boss.framework.model.OperResult;
import com.ixsarex.boss.luckdraw.model.FreeResSubscribeReqLuckdraw;
import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.boss.luckdraw.model.LuckDrawSubscribeResp;
import com.ixsarex.crm.lottery.domain.LotteryRecord;
import com.ixsarex.crm.lottery.domain.LuckNumberRecord;
import com.ixsarex.lottery.bean.AgentOrderInfo;
import com.ixsarex.lottery.bean.BonusIdList;
import com.ixsarex.lottery.bean.CommonResult;
import com.ixsarex.lottery.bean.LuckDrawInfo;
import com.ixsarex.lottery.bean.SearchAwardResult;
import com.ixsarex.lottery.bean.SearchRedPacketResult;
import com.ixsarex.lottery.constant.KhmerLotteryErroCode;
import com.ixsarex.lottery.constant.RequestUrlConst;
import com.ixsarex.lottery.constant.RequestUrlConstant;
import com.ixsarex.lottery.service.CooDrawOptService;
import com.ixsarex.lottery.util.DateUtil;
import com.ixsarex.lottery.util.ExcuteHttpRequestUtil;
import com.ixsarex.lottery.util.HexCompress_Wrap;
import com.ixsarex.lottery.util.JsonUtils;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.util.crc.TransferPaymentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance fields, so a single instance can serve every caller. Only submitLuckDraw(List)
 * is synchronized, which serialises that one method per instance; the other methods can run in
 * parallel.
 */
public class CooDrawOptServiceImpl implements CooDrawOptService
{
    /**
     * Log tag shared by every Log.d and Log.e call in this class.
     */
    private static final String TAG = "CooDrawOptServiceImpl";

    /**
     * Fetches the whole product list with no parameters and keeps only products whose id is below
     * 80000. The returned object is never null. The result stays -1 unless at least one product
     * survives the filter, and the period is set only on the branch where the server list is
     * non-empty. A non-OK HTTP code leaves -1 with no message. An exception also sets msgInfo to
     * the exception's message.
     */
    @Override
    public LuckDrawInfo queryAllProduct()
    {
        // Created before the request so that every exit, including a non-OK code that skips all
        // parsing, returns a non-null object.
        LuckDrawInfo luckdrawInfoDto = new LuckDrawInfo();
        List<LuckDrawProduct> luckDrawProducts = new ArrayList<LuckDrawProduct>();
        List<LuckDrawProduct> tempProducts = new ArrayList<LuckDrawProduct>();
        // Preset to failure, so an empty body or a non-OK code needs no further branch to report
        // -1.
        luckdrawInfoDto.setResult(-1);
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryAllProduct.action";

            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, null);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                // An empty body returns the preset failure with no product list and no period.
                if (result == null || "".equals(result))
                {
                    return luckdrawInfoDto;
                }
                // getString on the JSONObject throws a JSONException when a key is missing. The
                // catch below turns that into result -1, with msgInfo set to the exception's
                // message.
                JSONObject json = new JSONObject(result);
                // The list arrives as a JSON string value under luckDrawProductList and is parsed
                // on its own by jsonStr2List. A null return reaches the else branch below.
                tempProducts = JsonUtils.jsonStr2List(json.getString("luckDrawProductList"), LuckDrawProduct.class);
                // result is -1 when the server list is empty or null, or when the filter below
                // leaves nothing.
                if (tempProducts != null && tempProducts.size() > 0)
                {
                    // 只保留ID小于80000的产品
                    for (int i = 0; i < tempProducts.size(); i++)
                    {
                        // A strict less-than, so 80000 itself is dropped. Example: ids 10001,
                        // 80000 and 90002 leave only 10001 in the returned list.
                        if (tempProducts.get(i).getProductId() < 80000)
                        {
                            luckDrawProducts.add(tempProducts.get(i));
                        }
                    }
                    // When every product is filtered out, the result is -1, yet the empty list and
                    // the period are still set on the object.
                    luckdrawInfoDto.setResult(luckDrawProducts.size() > 0 ? 0 : -1);
                    // The filtered list is stored, not tempProducts, so callers never see ids of
                    // 80000 or more.
                    luckdrawInfoDto.setLuckDrawProducts(luckDrawProducts);
                    // Read after the result and list are set. If period is missing, the catch
                    // resets result to -1 but leaves the filtered list on the object.
                    luckdrawInfoDto.setPeriod(json.getString("period"));
                }
                else
                {
                    Log.d(TAG, "查询产品时失败了，查询到列表为空或size小于0");
                    luckdrawInfoDto.setResult(-1);
                }

            }
        }
        catch (Exception e)
        {
            // The stack trace goes to standard error, and the message goes to logcat and onto the
            // returned object.
            e.printStackTrace();
            Log.d(TAG, "查询所有产品失败" + e.getMessage());
            luckdrawInfoDto.setResult(-1);
            luckdrawInfoDto.setMsgInfo(e.getMessage());
        }
        return luckdrawInfoDto;
    }

    /**
     * Looks up one product by id. Returns null on a non-OK code, an empty body or any exception.
     * Otherwise returns whatever jsonObjStr2Object builds from the body.
     */
    @Override
    public LuckDrawProduct queryProductById(String productId)
    {
        LuckDrawProduct luckDrawProduct = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryProductById.action";
            Map<String, String> params = new HashMap<String, String>();
            // The id is sent as given, with no check, so a null id is placed in the map as a null
            // value.
            params.put("productId", productId);
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || result.equals(""))
                {
                    return luckDrawProduct;
                }
                // The whole body is the product object, not a wrapper, unlike queryAllProduct.
                luckDrawProduct = JsonUtils.jsonObjStr2Object(result, LuckDrawProduct.class);
            }
        }
        catch (Exception e)
        {
            // Resetting to null means a partly built value never escapes after a failure.
            luckDrawProduct = null;
            Log.d(TAG, "根据ID查询产品失败" + e.getMessage());
            e.printStackTrace();
        }
        return luckDrawProduct;
    }

    /**
     * Sends the whole order list as one JSON array in the form field subscribeInfoJsonString.
     * synchronized makes concurrent submits from different threads on the same instance run one
     * after another. Returns null for an empty body or any exception. Otherwise the result holds
     * OK, a socket or connect timeout code, FAIL, or the login flag set by checkIsLogin.
     */
    @Override
    public synchronized LuckDrawInfo submitLuckDraw(List<FreeResSubscribeReqLuckdraw> freeResSubscribeReqLuckdraws)
    {
        LuckDrawInfo luckdrawInfoDto = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/subscribeLuckDraw.action";
            Gson gson = new Gson();
            // Gson writes the list as a JSON array. A null list becomes the text "null" rather
            // than an exception.
            String subscribeInfoJsonString = gson.toJson(freeResSubscribeReqLuckdraws);

            Map<String, String> params = new HashMap<String, String>();
            params.put("subscribeInfoJsonString", subscribeInfoJsonString);
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    // An empty body gives null, not a failure object, so callers must handle both
                    // null and the result codes set below.
                    return null;
                }
                // A fresh object is created only after the body is known to be non-empty.
                luckdrawInfoDto = new LuckDrawInfo();
                // Set before checkIsLogin on purpose: that call may overwrite result and msgInfo
                // with loginFlag and url. If the two steps were swapped, the OK would hide the
                // login flag.
                luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_OK);
                // 判断是否需要从新登陆
                checkIsLogin(luckdrawInfoDto, result);
                // The body is parsed as the subscribe response whether or not a login flag was
                // found, so both can be set on the same object.
                LuckDrawSubscribeResp luckDrawSubscribeResp = JsonUtils.jsonObjStr2Object(result,
                        LuckDrawSubscribeResp.class);
                luckdrawInfoDto.setLuckDrawSubscribeResp(luckDrawSubscribeResp);
            }
            else
            {
                // Each non-OK code gets its own result code and fixed message: socket timeout,
                // then connect timeout, then a generic FAIL for everything else.
                if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT)
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT);
                    luckdrawInfoDto.setMsgInfo("SocketTimeOut");
                }
                else if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT)
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT);
                    luckdrawInfoDto.setMsgInfo("ConnectTimeOut");
                }
                else
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_FAIL);
                    luckdrawInfoDto.setMsgInfo("ExcuteHttpRequestFailed");
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including a JSON parse error after a successful request, discards the
            // object built so far and returns null.
            luckdrawInfoDto = null;
            Log.d(TAG, "提交订单失败" + e.getMessage());
            e.printStackTrace();
        }
        return luckdrawInfoDto;
    }

    /* (non-Javadoc)
     * 提交选号+红包
     * @see com.ixsarex.lottery.service.CooDrawOptService#
     * submitLuckDrawWithRP(java.lang.String, java.util.List, java.util.List)
     */
    @Override
    public LuckDrawInfo submitLuckDrawWithRP(String uid, List<FreeResSubscribeReqLuckdraw> subsLuckdraw, List<BonusIdList> redPacketsId)
    {
        // Builds the binary packet with red packets. The order of concatenation is: package count,
        // current package, total length, uid, sequence code, agent number, order source, deduction
        // type, red packet count, red packet ids, order count, and then all order records. The CRC
        // is appended last and the packet is posted to the red-packet base URL. Response handling
        // matches submitLuckDraw(List), including null for an empty body or an exception.
        LuckDrawInfo luckdrawInfoDto = null;
        try
        {
            // Uses the red-packet base URL, not the user URL used by the plain binary submit.
            String path = RequestUrlConst.HTTP_REQUEST_RED_PACKET_URL + "coodraw/subsWithBonusConsumeBin.action";

            //====请求参数组建功能====
            List<byte[]> tempList = new ArrayList<byte[]>();
            // Both values start empty and are filled only from the first order, so a later order's
            // sequence code or agent number never reaches the packet. An empty order list leaves
            // both empty and sends a header with zero records.
            String sequenceCode = "";
            String agentedNumber = "";
            // 获取长度
            for (int i = 0; i < subsLuckdraw.size(); i++)
            {
                // 单独的订单记录
                FreeResSubscribeReqLuckdraw luckdraw = subsLuckdraw.get(i);
                // 取出两个要公用的参数
                if (i == 0)
                {
                    // Taken from index 0 only; the header carries one sequence code for the whole
                    // batch.
                    sequenceCode = luckdraw.getSequenceCode();
                    agentedNumber = luckdraw.getAgentedNumber();
                }
                // 产品id、投注号码类型、投注号码，投注注数
                byte[] productID = HexCompress_Wrap.packHexCompress(String.valueOf(luckdraw.getProductId()), 4);
                // 投注号码类型 1单选号码 2区域号码 3十字
                byte[] betNumType;
                // 标示当前投的是否为区域号码
                boolean isRegion = false;
                // The type is chosen from the raw number, before lowercasing. "-" is tested first,
                // so a number containing both "-" and "x" is sent as type 2. An upper-case "X"
                // does not match, so such a number falls through to type 1.
                if (luckdraw.getLuckNum().contains("-"))
                {
                    // isRegion later selects the larger size argument for the packed number.
                    isRegion = true;
                    betNumType = HexCompress_Wrap.packHexCompress("2", 1);
                }
                else if (luckdraw.getLuckNum().contains("x"))
                {
                    // Only a lower-case "x" reaches this branch.
                    betNumType = HexCompress_Wrap.packHexCompress("3", 1);
                }
                else
                {
                    // Any number without "-" or "x" is sent as type 1.
                    betNumType = HexCompress_Wrap.packHexCompress("1", 1);
                }
                // 投注号码
                String luckNum = luckdraw.getLuckNum().toLowerCase();
                // The lowercased number has every "w" replaced with "b" before packing. Example:
                // "12W" becomes "12w" and then "12b".
                if (luckNum.contains("w"))
                {
                    luckNum = luckNum.replace("w", "b");
                }
                // Region numbers are packed with size argument 6, all others with 3. Example:
                // "1-5" contains "-", so it is packed with 6.
                byte[] betNum = HexCompress_Wrap.packHexCompress(luckNum, isRegion ? 6 : 3);
                // 投注注数
                byte[] betAmount = HexCompress_Wrap.packHexCompress(String.valueOf((int) (luckdraw.getMoney())), 4);

                // 求出每条记录的长度（不包括长度所占字节）
                int curLength = productID.length + betNumType.length + betNum.length + betAmount.length;

                // 每条记录的最终长度
                byte[] curLd = HexCompress_Wrap.packHexCompress(String.valueOf(curLength), 1);
                // The record starts with its own length, which does not count the length field
                // itself. If each field comes back at the size asked for, a single or type-3
                // number gives 4+1+3+4 = 12, so the length is packed as "12" and the record is 13
                // bytes. A region number gives 4+1+6+4 = 15, so the record is 16 bytes.
                byte[] singleOrder = PublicUtil.getInstance().concatAll(curLd, productID, betNumType, betNum, betAmount);
                // Records are kept in the same order as subsLuckdraw.
                tempList.add(singleOrder);
            }
            // 得到实际提交选号内容的长度
            int contLength = 0;
            // Sums the full records, length prefixes included. Example: two 13-byte records give
            // contLength 26.
            for (int i = 0; i < tempList.size(); i++)
            {
                byte[] content = tempList.get(i);
                // The real array lengths are used, so the sum matches the bytes actually
                // concatenated below.
                contLength = contLength + content.length;
            }
            // 提交的内容（所有提交的订单的内容，不包含头部）
            byte[] contentByte = new byte[0];
            // Joins all records in list order into one body. With no orders it stays an empty
            // array.
            for (int i = 0; i < tempList.size(); i++)
            {
                byte[] content = tempList.get(i);
                // concatAll is called again on each pass, growing the array one record at a time.
                contentByte = PublicUtil.getInstance().concatAll(contentByte, content);
            }
            // 组装头部
            // 包数
            byte[] packageCount = HexCompress_Wrap.packHexCompress("1", 1);
            // 当前包
            byte[] currentPack = HexCompress_Wrap.packHexCompress("1", 1);
            // uid
            byte[] uidByte = HexCompress_Wrap.packHexCompress(uid, 5);
            // 流水号
            byte[] seqCode = HexCompress_Wrap.packHexCompress(sequenceCode, 9);
            // 代购号码
            byte[] agentNum = HexCompress_Wrap.packHexCompress(agentedNumber, 7);
            // 订单来源
            byte[] orderSource = HexCompress_Wrap.packHexCompress("4", 1);
            // 扣款方式
            byte[] deduType = HexCompress_Wrap.packHexCompress("0", 1);
            // 红包数量
            byte[] redPctNum = HexCompress_Wrap.packHexCompress(redPacketsId.size() + "", 2);
            // 红包id
            byte[] redPacket = new byte[0];
            // Each bonus id is packed with size argument 15 and appended in list order. With no
            // red packets the block stays empty and the count is packed as "0". headLength,
            // computed next, adds this block and the 2-sized count field to the fixed header
            // fields, plus 2.
            for (int i = 0; i < redPacketsId.size(); i++)
            {
                // The id is turned into text by string concatenation, so a null bonus id is sent
                // as "null".
                byte[] redItem = HexCompress_Wrap.packHexCompress(redPacketsId.get(i).getBonusId() + "", 15);
                // Ids are joined in the same order as redPacketsId.
                redPacket = PublicUtil.getInstance().concatAll(redPacket, redItem);
            }
            // 头长度（去掉头长度+校验位）
            int headLength = packageCount.length + currentPack.length + uidByte.length + seqCode.length + agentNum.length + orderSource.length
                    + deduType.length + redPctNum.length + redPacket.length + 2;
            // 长度参数（包含校验位，不包含自身）
            byte[] totalLength = HexCompress_Wrap.packHexCompress(String.valueOf(headLength + contLength + 1), 4);
            // 实际请求选号的数目
            byte[] contentSize = HexCompress_Wrap.packHexCompress(String.valueOf(subsLuckdraw.size()), 2);
            // 提交的请求内容组合
            byte[] submitContent = PublicUtil.getInstance().concatAll(packageCount, currentPack, totalLength, uidByte, seqCode, agentNum, orderSource,
                    deduType, redPctNum, redPacket, contentSize, contentByte);
            // 请求参数添加校验码
            submitContent = TransferPaymentUtil.setParamCRC(submitContent);

            // 请求结果
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().execute(path, submitContent);
            // The response is handled the same way as in the JSON submit, so callers can treat
            // both paths alike.
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                // An empty body returns null even though the HTTP call succeeded.
                if (result == null || "".equals(result))
                {
                    return null;
                }
                luckdrawInfoDto = new LuckDrawInfo();
                // OK is set first so that checkIsLogin can still override it with the login flag.
                luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_OK);
                // 判断是否需要从新登陆
                checkIsLogin(luckdrawInfoDto, result);
                // The full body is mapped to the subscribe response, unlike
                // subsLuckDrawWithRedPacket, which unwraps a nested key.
                LuckDrawSubscribeResp luckDrawSubscribeResp = JsonUtils.jsonObjStr2Object(result,
                        LuckDrawSubscribeResp.class);
                luckdrawInfoDto.setLuckDrawSubscribeResp(luckDrawSubscribeResp);
            }
            else
            {
                // Timeout codes are kept apart from FAIL so callers can tell the cases apart.
                if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT)
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT);
                    luckdrawInfoDto.setMsgInfo("SocketTimeOut");
                }
                else if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT)
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT);
                    luckdrawInfoDto.setMsgInfo("ConnectTimeOut");
                }
                else
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_FAIL);
                    luckdrawInfoDto.setMsgInfo("ExcuteHttpRequestFailed");
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including a failure while packing the packet, returns null.
            luckdrawInfoDto = null;
            Log.d(TAG, "提交订单失败" + e.getMessage());
            e.printStackTrace();
        }
        return luckdrawInfoDto;
    }

    /* (non-Javadoc)
     * 发送选号请求
     * @see com.ixsarex.lottery.service.CooDrawOptService#
     * submitLuckDraw(java.lang.String, java.util.List)
     */
    @Override
    public LuckDrawInfo submitLuckDraw(String uid, List<FreeResSubscribeReqLuckdraw> subsLuckdraw)
    {
        // The same binary packet as submitLuckDrawWithRP, minus the red packet count and ids,
        // posted to the user base URL. Worked size, assuming each field comes back at the size
        // asked for: header fields 1+1+5+9+7+1+1 = 25, plus 2 gives headLength 27. One
        // single-number order adds a 13-byte record, so the total length field carries 27 + 13 + 1
        // = "41". Response handling matches the other submits.
        LuckDrawInfo luckdrawInfoDto = null;
        try
        {
            // Uses the user base URL, unlike the red-packet variant.
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/subscribeLuckDrawBin.action";

            //====请求参数组建功能====
            List<byte[]> tempList = new ArrayList<byte[]>();
            // As in the red-packet variant, only the first order supplies the shared sequence code
            // and agent number.
            String sequenceCode = "";
            String agentedNumber = "";
            // 获取长度
            for (int i = 0; i < subsLuckdraw.size(); i++)
            {
                // 单独的订单记录
                FreeResSubscribeReqLuckdraw luckdraw = subsLuckdraw.get(i);
                // 取出两个要公用的参数
                if (i == 0)
                {
                    // Orders after the first do not affect these two header fields.
                    sequenceCode = luckdraw.getSequenceCode();
                    agentedNumber = luckdraw.getAgentedNumber();
                }
                // 产品id、投注号码类型、投注号码，投注注数
                byte[] productID = HexCompress_Wrap.packHexCompress(String.valueOf(luckdraw.getProductId()), 4);
                // 投注号码类型 1单选号码 2区域号码 3十字
                byte[] betNumType;
                // 标示当前投的是否为区域号码
                boolean isRegion = false;
                // Type selection is the same as in submitLuckDrawWithRP: "-" wins over "x", and
                // only a lower-case "x" gives type 3.
                if (luckdraw.getLuckNum().contains("-"))
                {
                    isRegion = true;
                    betNumType = HexCompress_Wrap.packHexCompress("2", 1);
                }
                else if (luckdraw.getLuckNum().contains("x"))
                {
                    betNumType = HexCompress_Wrap.packHexCompress("3", 1);
                }
                else
                {
                    betNumType = HexCompress_Wrap.packHexCompress("1", 1);
                }
                // 投注号码
                String luckNum = luckdraw.getLuckNum().toLowerCase();
                // The "w" to "b" replacement runs after lowercasing, so both "W" and "w" are
                // replaced.
                if (luckNum.contains("w"))
                {
                    luckNum = luckNum.replace("w", "b");
                }
                // Size argument 6 for region numbers, 3 otherwise.
                byte[] betNum = HexCompress_Wrap.packHexCompress(luckNum, isRegion ? 6 : 3);
                // 投注注数
                byte[] betAmount = HexCompress_Wrap.packHexCompress(String.valueOf((int) (luckdraw.getMoney())), 4);

                // 求出每条记录的长度（不包括长度所占字节）
                int curLength = productID.length + betNumType.length + betNum.length + betAmount.length;

                // 每条记录的最终长度
                byte[] curLd = HexCompress_Wrap.packHexCompress(String.valueOf(curLength), 1);
                // Each record is a length byte followed by product id, type, number and amount.
                // The length counts only the four fields after it.
                byte[] singleOrder = PublicUtil.getInstance().concatAll(curLd, productID, betNumType, betNum, betAmount);
                tempList.add(singleOrder);
            }
            // 得到实际提交选号内容的长度
            int contLength = 0;
            // contLength includes each record's length prefix and feeds the total length field.
            for (int i = 0; i < tempList.size(); i++)
            {
                byte[] content = tempList.get(i);
                contLength = contLength + content.length;
            }
            // 提交的内容（所有提交的订单的内容，不包含头部）
            byte[] contentByte = new byte[0];
            // Records are joined in list order; the header later states how many there are.
            for (int i = 0; i < tempList.size(); i++)
            {
                byte[] content = tempList.get(i);
                contentByte = PublicUtil.getInstance().concatAll(contentByte, content);
            }
            // 组装头部
            // 包数
            byte[] packageCount = HexCompress_Wrap.packHexCompress("1", 1);
            // 当前包
            byte[] currentPack = HexCompress_Wrap.packHexCompress("1", 1);
            // uid
            byte[] uidByte = HexCompress_Wrap.packHexCompress(uid, 5);
            // 流水号
            byte[] seqCode = HexCompress_Wrap.packHexCompress(sequenceCode, 9);
            // 代购号码
            byte[] agentNum = HexCompress_Wrap.packHexCompress(agentedNumber, 7);
            // 订单来源
            byte[] orderSource = HexCompress_Wrap.packHexCompress("4", 1);
            // 扣款方式
            byte[] deduType = HexCompress_Wrap.packHexCompress("0", 1);
            // 头长度（去掉头长度+校验位）
            int headLength = packageCount.length + currentPack.length + uidByte.length + seqCode.length + agentNum.length + orderSource.length
                    + deduType.length + 2;
            // 长度参数（包含校验位，不包含自身）
            byte[] totalLength = HexCompress_Wrap.packHexCompress(String.valueOf(headLength + contLength + 1), 4);
            // 实际请求选号的数目
            byte[] contentSize = HexCompress_Wrap.packHexCompress(String.valueOf(subsLuckdraw.size()), 2);
            // 提交的请求内容组合
            byte[] submitContent = PublicUtil.getInstance().concatAll(packageCount, currentPack, totalLength, uidByte, seqCode, agentNum, orderSource,
                    deduType, contentSize, contentByte);
            // 请求参数添加校验码
            submitContent = TransferPaymentUtil.setParamCRC(submitContent);

            // 请求结果
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().execute(path, submitContent);
            // The response is handled the same way as in the other submits.
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                // An empty body returns null rather than a failure object.
                if (result == null || "".equals(result))
                {
                    return null;
                }
                luckdrawInfoDto = new LuckDrawInfo();
                // Must come before checkIsLogin so that a login flag in the body can override it.
                luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_OK);
                // 判断是否需要从新登陆
                checkIsLogin(luckdrawInfoDto, result);
                LuckDrawSubscribeResp luckDrawSubscribeResp = JsonUtils.jsonObjStr2Object(result,
                        LuckDrawSubscribeResp.class);
                luckdrawInfoDto.setLuckDrawSubscribeResp(luckDrawSubscribeResp);
            }
            else
            {
                if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT)
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT);
                    luckdrawInfoDto.setMsgInfo("SocketTimeOut");
                }
                else if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT)
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT);
                    luckdrawInfoDto.setMsgInfo("ConnectTimeOut");
                }
                else
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_FAIL);
                    luckdrawInfoDto.setMsgInfo("ExcuteHttpRequestFailed");
                }
            }
        }
        catch (Exception e)
        {
            // Exceptions from packing, CRC, the request or JSON mapping all end here and return
            // null.
            luckdrawInfoDto = null;
            Log.d(TAG, "提交订单失败" + e.getMessage());
            e.printStackTrace();
        }
        return luckdrawInfoDto;
    }

    /**
     * JSON variant with red packets: the form carries uid, the orders as a JSON array, and
     * bonuspacketInfoJsonString. The subscribe response is read from the nested key
     * freeResSubscribeResp. Returns null for an empty body or any exception, and otherwise result
     * codes as in the other submits.
     */
    @Override
    public LuckDrawInfo subsLuckDrawWithRedPacket(String uid, List<FreeResSubscribeReqLuckdraw> subscribeReqLuckdraws,
            List<BonusIdList> redPacketsId)
    {
        LuckDrawInfo luckdrawInfoDto = null;
        try
        {
            // Posted to the red-packet base URL.
            String path = RequestUrlConst.HTTP_REQUEST_RED_PACKET_URL + "coodraw/subscribeLuckDrawWithBonusConsume.action";
            Gson gson = new Gson();
            // One Gson instance serialises both lists.
            String subscribeInfoJsonString = gson.toJson(subscribeReqLuckdraws);

            String redPacketInfo = gson.toJson(redPacketsId);

            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", uid);
            params.put("subscribeInfoJsonString", subscribeInfoJsonString);
            // The bonus list is wrapped by string concatenation using "=" rather than a JSON
            // colon. Example: a Gson array "[...]" is sent as "{bonusIdList=[...]}".
            params.put("bonuspacketInfoJsonString", "{bonusIdList=" + redPacketInfo + "}");
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    return null;
                }
                luckdrawInfoDto = new LuckDrawInfo();
                // OK first, so checkIsLogin below can still override it.
                luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_OK);
                // 判断是否需要从新登陆
                checkIsLogin(luckdrawInfoDto, result);

                // The body must be a JSON object here. A body that is not an object throws, and
                // the method returns null.
                JSONObject json = new JSONObject(result);
                // When the key is absent or holds JSON null, no subscribe response is set, yet the
                // result stays OK or the login flag.
                if (!json.isNull("freeResSubscribeResp"))
                {
                    // The nested object is turned back into text before mapping, because
                    // jsonObjStr2Object takes a string.
                    LuckDrawSubscribeResp luckDrawSubscribeResp = JsonUtils.jsonObjStr2Object(
                            json.get("freeResSubscribeResp").toString(), LuckDrawSubscribeResp.class);
                    luckdrawInfoDto.setLuckDrawSubscribeResp(luckDrawSubscribeResp);
                }
            }
            else
            {
                if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT)
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT);
                    luckdrawInfoDto.setMsgInfo("SocketTimeOut");
                }
                else if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT)
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT);
                    luckdrawInfoDto.setMsgInfo("ConnectTimeOut");
                }
                else
                {
                    luckdrawInfoDto = new LuckDrawInfo();
                    luckdrawInfoDto.setResult(ExcuteHttpRequestUtil.RESULT_CODE_FAIL);
                    luckdrawInfoDto.setMsgInfo("ExcuteHttpRequestFailed");
                }
            }
        }
        catch (Exception e)
        {
            luckdrawInfoDto = null;
            Log.d(TAG, "提交订单失败" + e.getMessage());
            e.printStackTrace();
        }
        return luckdrawInfoDto;
    }

    /**
     * Fetches the latest lucky-number records for one product. Both numbers are sent as decimal
     * strings. The whole body is parsed as a list. Returns null on a non-OK code, an empty body or
     * any exception.
     */
    @Override
    public List<LuckNumberRecord> queryLastLuckNumberRecord(long productId, int periodsNum)
    {
        List<LuckNumberRecord> luckNumberRecords = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryLastLuckNumberRecord.action";
            Map<String, String> params = new HashMap<String, String>();
            // Example: productId 10001 and periodsNum 5 are sent as "10001" and "5".
            params.put("productId", String.valueOf(productId));
            params.put("periodsNum", String.valueOf(periodsNum));

            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || result.equals(""))
                {
                    return luckNumberRecords;
                }
                // No id filtering here, unlike queryLuckNumberRecordByPeriods.
                luckNumberRecords = JsonUtils.jsonStr2List(result, LuckNumberRecord.class);
            }
        }
        catch (Exception e)
        {
            luckNumberRecords = null;
            Log.d(TAG, "CooDrawOptService" + e.getMessage());
            e.printStackTrace();
        }
        return luckNumberRecords;
    }

    /**
     * Fetches the draw results for the given periods and keeps only records whose productId is
     * below 80000. Each kept record carries only productName and luckNumber. Returns null on a
     * non-OK code, an empty body or any exception, and an empty list for an empty JSON array.
     */
    @Override
    public List<LuckNumberRecord> queryLuckNumberRecordByPeriods(String periods)
    {
        List<LuckNumberRecord> luckNumberRecords = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryLuckNumberRecordByPeriods.action";
            Map<String, String> params = new HashMap<String, String>();
            params.put("periods", periods);

            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    return luckNumberRecords;
                }
                // Created only after a non-empty body, so "[]" yields an empty list while an empty
                // body yields null.
                luckNumberRecords = new ArrayList<LuckNumberRecord>();
                // A body that is not a JSON array throws, and the method returns null.
                JSONArray array = new JSONArray(result);
                // 只保留产品ID小于80000的记录
                for (int i = 0; i < array.length(); i++)
                {
                    // Built before the filter; a record that fails the check is dropped without
                    // being added.
                    LuckNumberRecord luckNumberRecord = new LuckNumberRecord();
                    // Each field is read by turning the element back into text and querying it by
                    // name. Example: productId 80000 fails the strict check and the record is
                    // skipped.
                    if ((Integer) JsonUtils.getPropetyValueByName(array.getJSONObject(i).toString(), "productId") < 80000)
                    {
                        // Only these two fields are copied; all other fields of the record are
                        // left unset.
                        luckNumberRecord.setProductName((String) JsonUtils.getPropetyValueByName(array.getJSONObject(i).toString(), "productName"));
                        luckNumberRecord.setLuckNumber((String) JsonUtils.getPropetyValueByName(array.getJSONObject(i).toString(), "luckNumber"));
                        luckNumberRecords.add(luckNumberRecord);
                    }
                }
            }
        }
        catch (Exception e)
        {
            luckNumberRecords = null;
            Log.d(TAG, "根据其实和产品类型查询开奖公告失败" + e.getMessage());
            e.printStackTrace();
        }
        return luckNumberRecords;
    }

    /**
     * Fetches every period. Each array element is converted with toString, so numeric periods
     * arrive in their plain text form. Returns null on a non-OK code, an empty body or any
     * exception, and nothing is logged on failure.
     */
    @Override
    public List<String> queryLuckdrawPeriods()
    {
        List<String> periodList = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryLuckdrawAllPeriods.action";
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, null);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || result.equals(""))
                {
                    return periodList;
                }
                periodList = new ArrayList<String>();
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++)
                {
                    // Kept in the order the server returns them.
                    periodList.add(array.get(i).toString());
                }
            }
        }
        catch (Exception e)
        {
            periodList = null;
            e.printStackTrace();
        }
        return periodList;
    }

    /**
     * Same as queryLuckdrawPeriods but against the special base URL, which comes from a getter
     * rather than a constant.
     */
    @Override
    public List<String> queryLuckdrawSpecialPeriods()
    {
        List<String> periodList = null;
        try
        {
            // The base URL is read on every call, so a change to it takes effect on the next
            // request.
            String path = RequestUrlConst.getHttpRequestUserUrlSpecial() + "special!querySpecialPeriods.action";
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, null);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || result.equals(""))
                {
                    return periodList;
                }
                periodList = new ArrayList<String>();
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++)
                {
                    String productPeriods = array.get(i).toString();
                    periodList.add(productPeriods);
                }
            }
        }
        catch (Exception e)
        {
            periodList = null;
            e.printStackTrace();
        }
        return periodList;
    }

    /**
     * Fetches a user's bet orders for a set of periods and maps every element to a LotteryRecord.
     * Every key read with get is required: a missing key makes org.json throw, and one bad element
     * turns the whole result into null.
     */
    @Override
    public List<LotteryRecord> queryAgentedOrders(String subsId, String periods)
    {
        List<LotteryRecord> lotteryRecords = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryBetOrderBySubidBetTime.action";
            Map<String, String> params = new HashMap<String, String>();
            // String.valueOf on a String argument turns null into the text "null" instead of
            // failing.
            params.put("subsId", String.valueOf(subsId));
            params.put("periods", String.valueOf(periods));

            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    return lotteryRecords;
                }
                lotteryRecords = new ArrayList<LotteryRecord>();
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++)
                {
                    LotteryRecord lotteryRecord = new LotteryRecord();
                    // Each element is turned back into text and re-parsed into a fresh JSONObject
                    // before its fields are read.
                    JSONObject jsonObject = array.getJSONObject(i);
                    String objString = jsonObject.toString();
                    JSONObject json = new JSONObject(objString);

                    // A JSON null here is JSONObject.NULL, which cannot be cast to String. The
                    // cast throws, and the catch returns null for the whole list.
                    lotteryRecord.setPeriods((String) json.get("periods"));
                    // betTime is required and parsed by DateUtil. A parse failure ends the whole
                    // call with null.
                    lotteryRecord.setBetTime(DateUtil.parseStringToDateYY_MM_DD_HH_MM_SS((String) json.get("betTime")));
                    // Numbers are read through toString and re-parsed, so both JSON numbers and
                    // numeric strings are accepted.
                    lotteryRecord.setBetMoney(Double.parseDouble(json.get("betMoney").toString()));
                    lotteryRecord.setWinMoney(Double.parseDouble(json.get("winMoney").toString()));
                    lotteryRecord.setProductName((String) json.get("productName"));
                    lotteryRecord.setAgentedNumber((String) json.get("agentedNumber"));
                    lotteryRecord.setAgentedRemark((String) json.get("agentedRemark"));
                    // Integer.parseInt rejects a decimal such as "1.0", so such a value ends the
                    // call with null.
                    lotteryRecord.setExchangeState(Integer.parseInt(json.get("exchangeState").toString()));
                    // toString is used here, so a JSON null becomes the text "null" instead of
                    // throwing.
                    lotteryRecord.setBetNumber(json.get("betNumber").toString());
                    lotteryRecord.setGrantStatus(Integer.parseInt(json.get("grantStatus").toString()));
                    lotteryRecord.setDeductBetCount(Integer.parseInt(json.get("deductBetCount").toString()));
                    lotteryRecord.setDiscount(Double.parseDouble(json.get("discount").toString()));
                    lotteryRecord.setLotteryResult(Integer.parseInt(json.get("lotteryResult").toString()));
                    lotteryRecord.setSeqenceCode((String) json.get("sequenceCode"));
                    // A JSON null turns into the text "null", which is why that literal is checked
                    // alongside the empty string. In both cases claimTime stays unset.
                    String claimTImeStr = json.get("claimTime").toString();
                    if (claimTImeStr != null && !"".equals(claimTImeStr) && !"null".equals(claimTImeStr))
                    {
                        lotteryRecord.setClaimTime(DateUtil.parseStringToDateYY_MM_DD_HH_MM_SS(claimTImeStr));
                    }
                    lotteryRecords.add(lotteryRecord);
                }
            }
        }
        catch (Exception e)
        {
            lotteryRecords = null;
            Log.d(TAG, "查询用户产品订单失败" + e.getMessage());
            e.printStackTrace();
        }
        return lotteryRecords;
    }

    /**
     * The same record mapping as queryAgentedOrders, keyed by subscriber and product instead of
     * periods. Both ids are sent as decimal strings. Any missing or mistyped field in any element
     * returns null for the whole list.
     */
    @Override
    public List<LotteryRecord> queryProdOrders(long subsId, long productId)
    {
        List<LotteryRecord> lotteryRecords = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryProdOrders.action";
            Map<String, String> params = new HashMap<String, String>();
            params.put("subsId", String.valueOf(subsId));
            // Example: subsId 12 and productId 10001 are sent as "12" and "10001".
            params.put("productId", String.valueOf(productId));

            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    return lotteryRecords;
                }
                lotteryRecords = new ArrayList<LotteryRecord>();
                // An empty JSON array gives an empty list; an empty body gives null.
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++)
                {
                    LotteryRecord lotteryRecord = new LotteryRecord();
                    JSONObject jsonObject = array.getJSONObject(i);
                    String objString = jsonObject.toString();
                    JSONObject json = new JSONObject(objString);

                    lotteryRecord.setPeriods((String) json.get("periods"));
                    lotteryRecord.setBetTime(DateUtil.parseStringToDateYY_MM_DD_HH_MM_SS((String) json.get("betTime")));
                    lotteryRecord.setBetMoney(Double.parseDouble(json.get("betMoney").toString()));
                    lotteryRecord.setWinMoney(Double.parseDouble(json.get("winMoney").toString()));
                    lotteryRecord.setProductName((String) json.get("productName"));
                    lotteryRecord.setAgentedNumber((String) json.get("agentedNumber"));
                    lotteryRecord.setAgentedRemark((String) json.get("agentedRemark"));
                    lotteryRecord.setExchangeState(Integer.parseInt(json.get("exchangeState").toString()));
                    lotteryRecord.setBetNumber(json.get("betNumber").toString());
                    lotteryRecord.setGrantStatus(Integer.parseInt(json.get("grantStatus").toString()));
                    lotteryRecord.setDeductBetCount(Integer.parseInt(json.get("deductBetCount").toString()));
                    lotteryRecord.setDiscount(Double.parseDouble(json.get("discount").toString()));
                    lotteryRecord.setLotteryResult(Integer.parseInt(json.get("lotteryResult").toString()));
                    lotteryRecord.setSeqenceCode((String) json.get("sequenceCode"));
                    // As above, the text "null" marks an absent claim time.
                    String claimTImeStr = json.get("claimTime").toString();
                    if (claimTImeStr != null && !"".equals(claimTImeStr) && !"null".equals(claimTImeStr))
                    {
                        lotteryRecord.setClaimTime(DateUtil.parseStringToDateYY_MM_DD_HH_MM_SS(claimTImeStr));
                    }
                    lotteryRecords.add(lotteryRecord);
                }
            }
        }
        catch (Exception e)
        {
            lotteryRecords = null;
            Log.d(TAG, "查询用户产品订单失败" + e.getMessage());
            e.printStackTrace();
        }
        return lotteryRecords;
    }

    /**
     * Fetches the bet records for one sequence code, with the same mapping as queryAgentedOrders
     * plus an optional prizeNumLevel. Returns null on a non-OK code, an empty body or any failure
     * while mapping an element.
     */
    @Override
    public List<LotteryRecord> queryBetRecordBySenqenceCode(String sequenceCode)
    {
        List<LotteryRecord> lotteryRecords = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryBetRecordBySenqenceCode.action";
            Map<String, String> params = new HashMap<String, String>();
            params.put("sequenceCode", sequenceCode);
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    return lotteryRecords;
                }
                lotteryRecords = new ArrayList<LotteryRecord>();
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++)
                {
                    LotteryRecord lotteryRecord = new LotteryRecord();
                    JSONObject jsonObject = array.getJSONObject(i);
                    String objString = jsonObject.toString();
                    JSONObject json = new JSONObject(objString);

                    lotteryRecord.setPeriods((String) json.get("periods"));
                    lotteryRecord.setBetTime(DateUtil.parseStringToDateYY_MM_DD_HH_MM_SS((String) json.get("betTime")));
                    lotteryRecord.setBetMoney(Double.parseDouble(json.get("betMoney").toString()));
                    lotteryRecord.setWinMoney(Double.parseDouble(json.get("winMoney").toString()));
                    lotteryRecord.setProductName((String) json.get("productName"));
                    lotteryRecord.setAgentedNumber((String) json.get("agentedNumber"));
                    lotteryRecord.setAgentedRemark((String) json.get("agentedRemark"));
                    lotteryRecord.setExchangeState(Integer.parseInt(json.get("exchangeState").toString()));
                    lotteryRecord.setBetNumber(json.get("betNumber").toString());
                    // has is true even when the key holds JSON null. That value becomes the text
                    // "null", parseInt throws, and the whole call returns null.
                    if (json.has("prizeNumLevel"))
                    {
                        lotteryRecord.setPrizeNumLevel(Integer.parseInt(json.get("prizeNumLevel").toString()));
                    }
                    lotteryRecord.setGrantStatus(Integer.parseInt(json.get("grantStatus").toString()));
                    lotteryRecord.setDeductBetCount(Integer.parseInt(json.get("deductBetCount").toString()));
                    lotteryRecord.setDiscount(Double.parseDouble(json.get("discount").toString()));
                    lotteryRecord.setLotteryResult(Integer.parseInt(json.get("lotteryResult").toString()));
                    lotteryRecord.setSeqenceCode((String) json.get("sequenceCode"));
                    // claimTime itself is required; only its value may be empty or null.
                    String claimTImeStr = json.get("claimTime").toString();
                    if (claimTImeStr != null && !"".equals(claimTImeStr) && !"null".equals(claimTImeStr))
                    {
                        lotteryRecord.setClaimTime(DateUtil.parseStringToDateYY_MM_DD_HH_MM_SS(claimTImeStr));
                    }
                    lotteryRecords.add(lotteryRecord);
                }
            }
        }
        catch (Exception e)
        {
            lotteryRecords = null;
            Log.d(TAG, "根据串码查询用户中奖信息失败" + e.getMessage());
            e.printStackTrace();
        }
        return lotteryRecords;
    }

    /**
     * Asks the server to exchange the prize for one sequence code and returns the server's result
     * value. Returns -1 for a non-OK code, an empty body or any exception, so -1 cannot be told
     * apart from a server result of -1.
     */
    @Override
    public int exchangePrize(String sequenceCode)
    {
        int result = -1;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!exchangePrize.action";
            Map<String, String> params = new HashMap<String, String>();
            params.put("sequenceCode", sequenceCode);
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String resultStr = executeRequest.getResultMsg();
                if (resultStr == null || "".equals(resultStr))
                {
                    return result;
                }
                // The body maps to an OperResult, and only its result field is returned; any
                // message in the body is dropped.
                OperResult operResult = JsonUtils.jsonObjStr2Object(resultStr, OperResult.class);
                result = operResult.getResult();
            }
        }
        catch (Exception e)
        {
            result = -1;
            // Logged at error level with no exception message; the stack trace goes to standard
            // error.
            Log.e(TAG, "兑奖失败：");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从原始json字符串中判断是否需要重新登录
     */
    @Override
    public void checkIsLogin(OperResult luckdrawInfoDto, String result)
    {
        // A plain substring test: the login fields are read whenever the text "loginFlag" appears
        // anywhere in the body. result is overwritten with the loginFlag value and msgInfo with
        // the text of url. The submit methods pass a LuckDrawInfo here, which takes this
        // OperResult parameter.
        if (luckdrawInfoDto != null && result != null && result.contains("loginFlag"))
        {
            // The cast assumes loginFlag comes back as an Integer. Any other type throws, and in
            // the submit methods that exception leads to a null return.
            luckdrawInfoDto.setResult((Integer) JsonUtils.getPropetyValueByName(result, "loginFlag"));
            // toString is called on the value found for url, so the outcome depends on what
            // getPropetyValueByName returns for it.
            luckdrawInfoDto.setMsgInfo((JsonUtils.getPropetyValueByName(result, "url")).toString());
        }
    }

    @Override
    public String getSubscribeSequenceId()
    {
        // 流水号
        String sequenceId = "";
        // 将发送至后台地址
        String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!getSubscribeSequenceId.action";
        // Returns the sequence id sent by the server. An empty body, a non-OK code or any
        // exception gives an empty string rather than null.
        try
        {
            // 将结果获取
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, null);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String resultStr = executeRequest.getResultMsg();
                if (resultStr == null || resultStr.equals(""))
                {
                    return sequenceId;
                }
                // The id is read by name from the body and cast to String.
                sequenceId = (String) JsonUtils.getPropetyValueByName(resultStr, "sequenceId");
            }
        }
        catch (Exception e)
        {
            sequenceId = "";
            e.printStackTrace();
        }
        return sequenceId;
    }

    /**
     * Fetches one page of a user's orders as AgentOrderInfo. Unlike the LotteryRecord parsers,
     * each field is optional: an absent or JSON-null value becomes "" for text and -1 for status,
     * so a sparse record still gets added. Returns null on a non-OK code, an empty body or any
     * exception.
     */
    @Override
    public List<AgentOrderInfo> queryAgentedOrdersByPage(String subsId, String periods, Integer status, int pageNum, int pageSize)
    {
        List<AgentOrderInfo> agentOrderInfoList = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryNewBetOrderBySubidBetTime.action";
            Map<String, String> params = new HashMap<String, String>();
            params.put("subsId", subsId);
            params.put("periods", periods);
            // A null status is placed in the map as a null value rather than being omitted.
            params.put("status", status != null ? String.valueOf(status) : null);
            // The page number and page size are sent as decimal strings, as given.
            params.put("page", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(pageSize));
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                final String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    return agentOrderInfoList;
                }
                agentOrderInfoList = new ArrayList<AgentOrderInfo>();
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++)
                {
                    AgentOrderInfo agentOrderInfo = new AgentOrderInfo();
                    JSONObject jsonObject = array.getJSONObject(i);
                    String objString = jsonObject.toString();
                    final JSONObject json = new JSONObject(objString);
                    // isNull is true both for a missing key and for JSON null, so one check covers
                    // both cases.
                    if (!json.isNull("betTime"))
                        agentOrderInfo.setOrderTime((String) json.get("betTime"));
                    else
                        agentOrderInfo.setOrderTime("");

                    if (!json.isNull("agentedNumber"))
                        agentOrderInfo.setPhoneNo((String) json.get("agentedNumber"));
                    else
                        agentOrderInfo.setPhoneNo("");

                    // amount and reward are kept as text via toString, so numbers are passed
                    // through without parsing.
                    if (!json.isNull("amount"))
                        agentOrderInfo.setTotalAmount(json.get("amount").toString());
                    else
                        agentOrderInfo.setTotalAmount("");

                    if (!json.isNull("reward"))
                        agentOrderInfo.setTotalReward(json.get("reward").toString());
                    else
                        agentOrderInfo.setTotalReward("");

                    if (!json.isNull("specialChances"))
                        agentOrderInfo.setSpecialChances(json.getString("specialChances"));
                    else
                        agentOrderInfo.setSpecialChances("");
                    // A missing status becomes -1; a present status that is not an integer still
                    // throws and ends the call with null.
                    if (!json.isNull("status"))
                        agentOrderInfo.setStatues(Integer.parseInt(json.get("status").toString()));
                    else
                        agentOrderInfo.setStatues(-1);

                    if (!json.isNull("claimTime"))
                        agentOrderInfo.setClaimTime(json.get("claimTime").toString());
                    else
                        agentOrderInfo.setClaimTime("");
                    if (!json.isNull("sequenceCode"))
                        agentOrderInfo.setSequenceNo((String) json.get("sequenceCode"));
                    else
                        agentOrderInfo.setSequenceNo("");
                    // Every element is added, in server order, regardless of which fields were
                    // missing.
                    agentOrderInfoList.add(agentOrderInfo);
                }
            }
        }
        catch (Exception e)
        {
            agentOrderInfoList = null;
            Log.d(TAG, "查询用户产品订单失败" + e.getMessage());
            e.printStackTrace();
        }
        return agentOrderInfoList;
    }

    /**
     * Same mapping as queryAgentedOrdersByPage against the special base URL, with productId added
     * to the request. agentedNumber is never read, so phoneNo stays unset on every returned item.
     */
    @Override
    public List<AgentOrderInfo> querySpecialOrdersByUser(String subsId, String periods, Integer status, int pageNum, int pageSize, long productID)
    {
        List<AgentOrderInfo> agentOrderInfoList = null;
        try
        {
            String path = RequestUrlConst.getHttpRequestUserUrlSpecial() + "special!queryNewBetOrderBySubidBetTime.action";
            Map<String, String> params = new HashMap<String, String>();
            // The product id is sent as a decimal string ahead of the paging fields.
            params.put("productId", String.valueOf(productID));
            params.put("subsId", subsId);
            params.put("periods", periods);
            params.put("status", status != null ? String.valueOf(status) : null);
            params.put("page", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(pageSize));
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                final String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    return agentOrderInfoList;
                }
                agentOrderInfoList = new ArrayList<AgentOrderInfo>();
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++)
                {
                    AgentOrderInfo agentOrderInfo = new AgentOrderInfo();
                    JSONObject jsonObject = array.getJSONObject(i);
                    String objString = jsonObject.toString();
                    final JSONObject json = new JSONObject(objString);
                    if (!json.isNull("betTime"))
                        agentOrderInfo.setOrderTime((String) json.get("betTime"));
                    else
                        agentOrderInfo.setOrderTime("");

                    if (!json.isNull("amount"))
                        agentOrderInfo.setTotalAmount(json.get("amount").toString());
                    else
                        agentOrderInfo.setTotalAmount("");

                    if (!json.isNull("reward"))
                        agentOrderInfo.setTotalReward(json.get("reward").toString());
                    else
                        agentOrderInfo.setTotalReward("");

                    if (!json.isNull("specialChances"))
                        agentOrderInfo.setSpecialChances(json.getString("specialChances"));
                    else
                        agentOrderInfo.setSpecialChances("");
                    if (!json.isNull("status"))
                        agentOrderInfo.setStatues(Integer.parseInt(json.get("status").toString()));
                    else
                        agentOrderInfo.setStatues(-1);

                    if (!json.isNull("claimTime"))
                        agentOrderInfo.setClaimTime(json.get("claimTime").toString());
                    else
                        agentOrderInfo.setClaimTime("");
                    if (!json.isNull("sequenceCode"))
                        agentOrderInfo.setSequenceNo((String) json.get("sequenceCode"));
                    else
                        agentOrderInfo.setSequenceNo("");
                    // Items keep server order; missing fields have already been defaulted above.
                    agentOrderInfoList.add(agentOrderInfo);
                }
            }
        }
        catch (Exception e)
        {
            agentOrderInfoList = null;
            Log.d(TAG, "查询用户产品订单失败" + e.getMessage());
            e.printStackTrace();
        }
        return agentOrderInfoList;
    }

    /**
     * Fetches the bet records for a sequence code, with the same field rules as
     * queryBetRecordBySenqenceCode. The page number is sent as given, but the page size sent is
     * always Integer.MAX_VALUE, whatever pageSize is passed.
     */
    @Override
    public List<LotteryRecord> queryBetRecordBySenqenceCodeByPage(String sequenceCode, int pageNum, int pageSize)
    {
        List<LotteryRecord> lotteryRecords = null;
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_USER_URL + "coodraw/coodraw!queryNewBetRecordBySenqenceCode.action";
            Map<String, String> params = new HashMap<String, String>();
            params.put("sequenceCode", sequenceCode);
            params.put("page", String.valueOf(pageNum));
            // Sent as "2147483647"; the pageSize parameter never reaches the request.
            params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                final String result = executeRequest.getResultMsg();
                if (result == null || "".equals(result))
                {
                    return lotteryRecords;
                }
                lotteryRecords = new ArrayList<LotteryRecord>();
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++)
                {
                    LotteryRecord lotteryRecord = new LotteryRecord();
                    JSONObject jsonObject = array.getJSONObject(i);
                    String objString = jsonObject.toString();
                    final JSONObject json = new JSONObject(objString);

                    lotteryRecord.setPeriods((String) json.get("periods"));
                    lotteryRecord.setBetTime(DateUtil.parseStringToDateYY_MM_DD_HH_MM_SS((String) json.get("betTime")));
                    lotteryRecord.setBetMoney(Double.parseDouble(json.get("betMoney").toString()));
                    lotteryRecord.setWinMoney(Double.parseDouble(json.get("winMoney").toString()));
                    lotteryRecord.setProductName((String) json.get("productName"));
                    lotteryRecord.setAgentedNumber((String) json.get("agentedNumber"));
                    lotteryRecord.setAgentedRemark((String) json.get("agentedRemark"));
                    lotteryRecord.setExchangeState(Integer.parseInt(json.get("exchangeState").toString()));
                    lotteryRecord.setBetNumber(json.get("betNumber").toString());
                    // A JSON null under prizeNumLevel passes has and then fails parseInt, so the
                    // whole call returns null.
                    if (json.has("prizeNumLevel"))
                    {
                        lotteryRecord.setPrizeNumLevel(Integer.parseInt(json.get("prizeNumLevel").toString()));
                    }
                    lotteryRecord.setGrantStatus(Integer.parseInt(json.get("grantStatus").toString()));
                    lotteryRecord.setDeductBetCount(Integer.parseInt(json.get("deductBetCount").toString()));
                    lotteryRecord.setDiscount(Double.parseDouble(json.get("discount").toString()));
                    lotteryRecord.setLotteryResult(Integer.parseInt(json.get("lotteryResult").toString()));
                    lotteryRecord.setSeqenceCode((String) json.get("sequenceCode"));
                    final String claimTImeStr = json.get("claimTime").toString();
                    if (claimTImeStr != null && !"".equals(claimTImeStr) && !"null".equals(claimTImeStr))
                    {
                        lotteryRecord.setClaimTime(DateUtil.parseStringToDateYY_MM_DD_HH_MM_SS(claimTImeStr));
                    }
                    lotteryRecords.add(lotteryRecord);
                }
            }
        }
        catch (Exception e)
        {
            lotteryRecords = null;
            Log.d(TAG, "根据串码查询用户中奖信息失败" + e.getMessage());
            e.printStackTrace();
        }
        return lotteryRecords;
    }

    /**
     * Fetches a user's red packets. The result code is preset to -1. A successful body is mapped
     * straight to the result object. Both timeout kinds map to CONNECT_OR_READ_TIME_OUT, and any
     * other non-OK code keeps -1. The object built before the request is returned whenever the
     * body is not used.
     */
    @Override
    public SearchRedPacketResult queryUserRedPacket(String userID, String queryType)
    {
        SearchRedPacketResult redPacketResult = new SearchRedPacketResult();
        redPacketResult.setResultCode(-1);
        try
        {
            String path = RequestUrlConst.HTTP_REQUEST_RED_PACKET_URL + "coodraw/bonusInfoList.action";
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", userID);
            params.put("queryType", queryType);
            // Sent to the red-packet base URL with uid and queryType as given.
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequest(path, params);

            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String message = executeRequest.getResultMsg();
                // Replaces the preset object entirely, so the -1 preset does not survive a
                // successful response. The result code then comes from the body.
                redPacketResult = JsonUtils.jsonObjStr2Object(message, SearchRedPacketResult.class);
            }
            else if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT
                    || executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT)
            {
                // Socket and connect timeouts share one code here, unlike the submit methods,
                // which keep them apart.
                redPacketResult.setResultCode(KhmerLotteryErroCode.CONNECT_OR_READ_TIME_OUT);
            }
        }
        catch (Exception e)
        {
            // A fresh object after an exception drops any partly mapped data from the body.
            redPacketResult = new SearchRedPacketResult();
            redPacketResult.setResultCode(-1);
            e.printStackTrace();
        }
        return redPacketResult;
    }

    /* (non-Javadoc)
     * 根据期号查询开奖信息
     * @see com.ixsarex.lottery.service.CooDrawOptService#
     * queryAward(java.lang.String)
     */
    @Override
    public SearchAwardResult queryAward(String periods)
    {
        // Fetches award data for one period via GET. The period is appended to the path as text,
        // and the empty parameter map adds nothing. Result codes follow queryUserRedPacket: -1 by
        // default, the timeout code for either timeout, and the body's own code on success.
        SearchAwardResult result = new SearchAwardResult();
        result.setRetCode(-1);
        try
        {
            // The period is concatenated as is; any characters that need escaping in a URL path
            // are not handled here.
            String path = RequestUrlConstant.getInstance().getCurrentArawdUrl() + "lottery_open/viewAward/" + periods;
            Map<String, String> params = new HashMap<String, String>();
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequestGet(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String message = executeRequest.getResultMsg();
                // The body replaces the preset object, so retCode then comes from the server.
                result = JsonUtils.jsonObjStr2Object(message, SearchAwardResult.class);
            }
            else if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT
                    || executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT)
            {
                // Either kind of timeout gives the same code.
                result.setRetCode(KhmerLotteryErroCode.CONNECT_OR_READ_TIME_OUT);
            }
        }
        catch (Exception e)
        {
            result = new SearchAwardResult();
            result.setRetCode(-1);
            e.printStackTrace();
        }
        return result;
    }

    /* (non-Javadoc)
     * 查询当前期号
     * @see com.ixsarex.lottery.service.CooDrawOptService#
     * queryCurrentAwardPeriods()
     */
    @Override
    public SearchAwardResult queryCurrentAwardPeriods()
    {
        // Fetches the current award period via GET, with the same result-code rules as queryAward.
        // The base URL is read from the RequestUrlConstant instance on every call.
        SearchAwardResult result = new SearchAwardResult();
        result.setRetCode(-1);
        try
        {
            String path = RequestUrlConstant.getInstance().getCurrentArawdUrl() + "lottery_open/viewCurrentPeriods";
            Map<String, String> params = new HashMap<String, String>();
            CommonResult executeRequest = ExcuteHttpRequestUtil.getInstance().executeRequestGet(path, params);
            if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_OK)
            {
                String message = executeRequest.getResultMsg();
                // On success the whole body becomes the returned object, with retCode taken from
                // the server.
                result = JsonUtils.jsonObjStr2Object(message, SearchAwardResult.class);
            }
            else if (executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT
                    || executeRequest.getResultCode() == ExcuteHttpRequestUtil.RESULT_CODE_CONNECT_TIME_OUT)
            {
                result.setRetCode(KhmerLotteryErroCode.CONNECT_OR_READ_TIME_OUT);
            }
        }
        catch (Exception e)
        {
            // An exception returns a fresh object holding only retCode -1.
            result = new SearchAwardResult();
            result.setRetCode(-1);
            e.printStackTrace();
        }
        return result;
    }
}
