/*
 * Builds the signed JSON request body for the network layer. getData adds the common phead header
 * from NetDataUtil, converts the Gson tree to a fastjson object, and computes an upper-case MD5
 * sign over the key-sorted parameters. Payloads that carry task_type also get a per-request
 * signature and timestamp. The result is serialized with null values written as empty strings or
 * lists and wrapped as a UTF-8 JSON RequestBody.
 */
package com.ralrotix.base.net;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.socks.a.a_2;
import com.ralrotix.base.utils.AscSortJsonUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.MD5Util;
import com.ralrotix.base.utils.Machine;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 构建请求实体
 */

public class CustomBody {
    public static RequestBody getData(JsonObject jsonObject) {
       // phead is added to the caller's own JsonObject before conversion, so the caller's object
       // is modified and phead is covered by the sign.
       jsonObject.add("phead", NetDataUtil.getPheadGson(ContextUtil.get().getContext()));
        JSONObject jsonParam = JSONObject.parseObject(new Gson().toJson(jsonObject));
       // The sign is taken before signature, timestamp and the string form of extra_parameter are
       // put, so those values are not covered by it.
       String sign = getSign(jsonParam);
        if (jsonObject.has("task_type")) {
            // One currentTimeMillis value feeds both the signature and the timestamp field, so the
            // two always match.
            long timestmp = System.currentTimeMillis();
            jsonParam.put("signature", getSignature(Machine.getAndroidId(ContextUtil.get().getContext()), jsonObject.get("task_type").getAsString(), timestmp));
            jsonParam.put("timestamp", timestmp);
        }
        if (jsonObject.has("extra_parameter")) {
            jsonParam.put("extra_parameter", jsonObject.get("extra_parameter").getAsString());
        }

       jsonParam.put("sign", sign);
        String json = JSONObject.toJSONString(jsonParam, SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteNullListAsEmpty);

        a_2.c(jsonObject.toString());
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

    }

    /**
     * Returns the MD5 of the pipe-joined phone id, fixed 17412 (also sent as prdid in phead), task
     * type and timestamp, framed by the same fixed text on both sides.
     */
    private static String getSignature(String phoneId, String taskType, long timestmp) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SIGN_SECRET_PLACEHOLDER");
        buffer.append("|").append(phoneId).append("|")
                .append(String.valueOf(17412)).append("|")
                .append(taskType).append("|")
                .append(String.valueOf(timestmp)).append("|")
                .append("SIGN_SECRET_PLACEHOLDER");
        return MD5Util.EncoderByMd5(buffer.toString());
    }


    public static String getSign(JSONObject jsonParam) {
        // Sorting by key makes the sign independent of the order in which fields were added.
        String sortedParams = AscSortJsonUtils.sortJson(jsonParam);
        StringBuffer param = new StringBuffer();
        param.append("SIGN_SECRET_PLACEHOLDER")
                .append(sortedParams)
                .append("SIGN_SECRET_PLACEHOLDER");
        // 只记录排序后的参数，不记录签名密钥
        a_2.c("--加签前参数--[{}]", sortedParams);
        String sign = MD5Util.EncoderByMd5(param.toString()).toUpperCase();
        a_2.c("--加签后参数--[{}]",sign);
        return sign;
    }

}
