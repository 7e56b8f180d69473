/*
 * Builds analytics event records from caller fields, converts them between the stored EventInfo
 * form (one JSON string per record) and EventRecord, and renders them as signed JSON request
 * bodies. Records come from createEventFromJson or createEventWithParams, which stamp createTime
 * through getTrustedTime. toRequestBody and toBatchRequestBody both go through toJsonObject, which
 * adds a phead block from the app context and then a sign computed over everything added before
 * it. All methods are static and the class keeps no state of its own.
 */
package com.ralrotix.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.socks.a.a_2;
import com.ralrotix.base.net.CustomBody;
import com.ralrotix.base.net.NetDataUtil;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.database.EventInfo;
import com.ralrotix.database.EventRecord;
import com.ralrotix.truetime.TrueTime;

import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EventConverter {

    /**
     * 转成EventInfo对象，方便存数据库
     */
    public static EventInfo toEventInfo(EventRecord eventRecord) {
        EventInfo info = new EventInfo();
        // The whole record, params and extras included, is kept as a single JSON string, and
        // toRecord reverses it with the same GsonUtil.
        info.setEventJson(GsonUtil.toJson(eventRecord));
        return info;
    }

    /**
     * 转成Record对象，方便上传获取信息
     */
    public static EventRecord toRecord(EventInfo eventInfo) {
        // A null info or an empty JSON string gives back null rather than a record, so callers
        // must handle a null result.
        if(eventInfo != null && !TextUtils.isEmpty(eventInfo.getEventJson())){
            return GsonUtil.fromJson(eventInfo.getEventJson(), EventRecord.class);
        }
        return null;
    }


    public static EventRecord.EventParams createParams(int type, String eventId, String logType,
                                                  String page, String ckModule, String position,
                                                  String functionId, String contentId) {
        // Only builds the params object and attaches it to no record; pass it to
        // createEventWithParams or to an EventLogger overload that takes EventParams.
        EventRecord.EventParams params = new EventRecord.EventParams();
        params.setType(type);
        params.setEventId(eventId);
        params.setLogType(logType);
        params.setPage(page);
        params.setCkModule(ckModule);
        params.setPosition(position);
        params.setFunctionId(functionId);
        params.setContentId(contentId);
        return params;
    }

    public static EventRecord createEventFromJson(String eventId, String page, String ckModule, String position,
                                                 String functionId,String contentId, String params, String... extras) {
        // The params argument is EventParams in JSON form; parsing it here lets both factory
        // methods hand createEventWithParams the same object type.
        EventRecord.EventParams eventParams= GsonUtil.fromJson(params, EventRecord.EventParams.class);
        return createEventWithParams(eventId, page, ckModule, position,functionId, contentId, eventParams, extras);
    }

    public static EventRecord createEventWithParams(String eventId, String page, String ckModule,String position,
                                                 String functionId,String contentId,EventRecord.EventParams params, String... extras) {
        EventRecord eventRecord = new EventRecord();
        eventRecord.setEventId(eventId);
        eventRecord.setPage(page);
        eventRecord.setCkModule(ckModule);
        eventRecord.setPosition(position);
        eventRecord.setFunctionId(functionId);
        eventRecord.setContentId(contentId);
        eventRecord.setParams(params);

        // extraList stays unset for an empty varargs array, and toJsonObject treats a null list
        // and an empty list alike; Arrays.asList gives a fixed-size list backed by the extras
        // array.
        if (extras != null && extras.length > 0) {
            eventRecord.setExtraList(Arrays.asList(extras));
        }
        // The time is taken at creation rather than at upload, so a record stored and sent on a
        // later start keeps its original time.
        eventRecord.setCreateTime(getTrustedTime());
        return eventRecord;
    }

    /**
     * 校准时间
     */
    public static long getTrustedTime() {
        // The device clock is read first and returned whenever TrueTime has not been initialized,
        // so the method always yields epoch milliseconds, even offline.
        long currentTime = System.currentTimeMillis();
        if (!TrueTime.isInitialized()) {
            a_2.b("EventLog", "初始化失败！  ", currentTime);
        } else {
            long trustedTime = TrueTime.now().getTime();
            a_2.b("EventLog", "获取网络的当前时间", trustedTime);
            return trustedTime;
        }
        return currentTime;
    }

    public static RequestBody toRequestBody(EventRecord e) {
        String json = toJsonObject(e).toString();
        a_2.b("EventLog", json);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }

    public static RequestBody toBatchRequestBody(List<EventRecord> eventList) {
        // Each element passes through toJsonObject, so every record in the batch carries its own
        // phead and sign; a batch of 100 builds the phead 100 times.
        JsonArray array = new JsonArray();
        for (int i = 0; i < eventList.size(); i++) {
            array.add(toJsonObject(eventList.get(i)));
        }
        final String json = array.toString();
        a_2.b("EventLog", json);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }


    public static JsonObject toJsonObject(EventRecord e) {
        JsonObject jObject = new JsonObject();
        jObject.addProperty("eventId", e.getEventId());
        jObject.addProperty("logType", e.getLogType());
        jObject.addProperty("ckModule", e.getCkModule());
        jObject.addProperty("page", e.getPage());
        jObject.addProperty("position",e.getPosition());
        jObject.addProperty("contentId",e.getContentId());
        jObject.addProperty("functionId",e.getFunctionId());
        jObject.addProperty("createTime",e.getCreateTime());
        List<String> extraList = e.getExtraList();

        //普通日志是没有params参数，所以没有数据就不需要添加了。
        if (e.getParams() != null || (extraList != null && extraList.size() > 0)) {
            JsonObject extraProperties = new JsonObject();
            if (e.getParams() != null) {
                extraProperties.add("params", new Gson().toJsonTree(e.getParams()));
            }
            // 加入额外数据
            int extSize = extraList != null ? extraList.size() : 0;
            if (extSize > 0) {
                for (int i = 0; i < extraList.size(); i++) {
                    String extraStr = extraList.get(i);
                    if (!TextUtils.isEmpty(extraStr)) {
                        //从param3开始添加
                        String extraKey = "param" + (i + 3);
                        extraProperties.addProperty(extraKey, extraStr);
                    }
                }
            }
            jObject.add("extraProperties", extraProperties);
        }

        //添加phead数据
        Context context = ContextUtil.get().getContext();
        jObject.add("phead", NetDataUtil.getPheadGson(context));
        //添加签名参数
        String jsonText = new Gson().toJson(jObject);
        JSONObject json = JSONObject.parseObject(jsonText);
        jObject.addProperty("sign", CustomBody.getSign(json));
        return jObject;
    }
}
