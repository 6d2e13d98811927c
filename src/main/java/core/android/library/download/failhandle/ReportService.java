/*
 * Records download failures and later uploads them, all on an IntentService worker thread.
 * reportFailure packs the failure message and the HTTP request's URL, method, protocol and headers
 * into intent extras, marked with type 101. The service then turns those extras into a JSON record
 * and saves it in FailedRecordStore. An intent with type 102 instead cleans up the store and posts
 * the saved records in pages of ten, each page sent as one JSON "data" parameter with a
 * ReportCallback attached.
 */
package core.android.library.download.failhandle;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import core.android.business.application.VSApplication;
import core.android.business.generic.recycler.task.TaskRunner;
import core.android.library.http.ReportRequestParams;
import core.android.library.http.HttpClientManager;
import core.android.library.util.NetworkUtil;
import core.android.library.stat.StatConfig;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 提交下载失败日志到服务器
 */
public class ReportService extends IntentService {
    public static final String TAG = ReportService.class.getSimpleName();
    private final boolean ready;

    public ReportService() {
        super("ReportService");
        ready = false;
    }

    /**
     * 组装日志json
     */
    private String buildReportJson(Bundle extras) {
        // If a put throws JSONException, the fields added before the failure are still returned.
        // The create_time value is set when the service handles the intent, not when reportFailure
        // was called.
        JSONObject report = new JSONObject();
        try {
            report.put("nettype", NetworkUtil.getNetType(getApplicationContext()));
            report.put("obj_id", extras.getString("obj_id"));
            report.put("msg", extras.getString("msg"));
            report.put("app_vc", extras.getInt("app_vc"));
            report.put("create_time", System.currentTimeMillis());
            report.put("http_request_msg", requestToJson(extras));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return report.toString();
    }

    private static String headersToJson(Header[] headers) {
        // With null headers the result is null. When two headers share a name, the later value
        // replaces the earlier one in the JSON object.
        if (null == headers) return null;

        JSONObject jo = new JSONObject();
        for (Header header : headers) {
            try {
                jo.put(header.getName(), header.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jo.toString();
    }

    /**
     * Hands a ReportTask that carries the result string to TaskRunner for execution.
     */
    static void postResult(ReportService service, String result) {
        TaskRunner.getInstance();
        TaskRunner.post(new ReportTask(service, result));
    }

    /**
     * 保存日志start
     */
    public static void reportFailure(String apkID, int versionCode, String msg, HttpRequestBase request) {
        Context context = VSApplication.getContext();
        Intent intent = new Intent(context, ReportService.class);
        intent.putExtra("intent_type", 101);
        Bundle extras = new Bundle();
        extras.putString("msg", msg);
        extras.putString("url", request.getURI().toString());
        extras.putString("method", request.getMethod());
        extras.putString("protocol", request.getProtocolVersion().toString());
        // The headers are stored as a JSON string because the extras bundle carries them as text.
        // requestToJson parses them back into an object.
        extras.putString("headers", headersToJson(request.getAllHeaders()));
        extras.putString("obj_id", apkID);
        extras.putInt("app_vc", versionCode);
        intent.putExtras(extras);
        context.startService(intent);
    }

    private static JSONObject requestToJson(Bundle extras) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("url", extras.getString("url"));
            jo.put("method", extras.getString("method"));
            jo.put("protocol", extras.getString("protocol"));
            jo.put("headers", new JSONObject(extras.getString("headers")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo;
    }

    /**
     * These values must match the "intent_type" extra; reportFailure sets 101.
     */
    private final static int REPORT = 101;
    private final static int UPLOAD = 102;

    @Override
    protected void onHandleIntent(Intent intent) {
        TaskRunner.getInstance();
        TaskRunner.prepare();

        Bundle extras = intent.getExtras();

        // Intents without extras are ignored. Missing extras would also make getInt return 0,
        // which matches neither type.
        if (null == extras) return;
        int type = extras.getInt("intent_type");
        if (type == REPORT) {
            String report = buildReportJson(extras);
            FailedRecordStore.getInstance().save(report.getBytes());
        } else if (type == UPLOAD) {
            FailedRecordStore.getInstance().cleanUp();
            long count = FailedRecordStore.getInstance().count();
            // stored records are uploaded in pages of 10
            long times = count / 10 + 1;
            for (int i = 0; i < times; i++) {
                final List<FailedRecord> records = FailedRecordStore.getInstance().getPage(i * 10);
                // An empty page ends all handling, so later offsets are never requested.
                if (null == records || records.isEmpty()) return;

                JSONObject object = new JSONObject();
                try {
                    object.put("deviceid", NetworkUtil.getDeviceId(getApplicationContext()));
                    object.put("version", NetworkUtil.getVersionName(getApplicationContext()));
                    object.put("project", StatConfig.PROJECT);
                    object.put("channel", StatConfig.CHANNEL);
                    JSONArray array = new JSONArray();
                    for (FailedRecord record : records) {
                        // Each record's stored bytes are the JSON text saved in the report branch,
                        // so they parse back into objects.
                        array.put(new JSONObject(new String(record.data)));
                    }
                    object.put("errorlist", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> paramMap = new HashMap<String,String>();
                String param = object.toString();
                paramMap.put("data", param);
                HttpClientManager.getInstance().postRequest()
                        .url("http://stats.example/data/downloadfail")
                        .config(ReportRequestParams.DEFAULT)
                        .params(paramMap)
                        .callback(new ReportCallback(this, records)).execute();
            }
        }
    }
}
