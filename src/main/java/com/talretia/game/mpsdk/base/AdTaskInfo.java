/*
 * Pairs a task id and numeric code with a list of apps, and toString serialises them as JSON.
 */
package com.talretia.game.mpsdk.base;

import app.ad.info.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdTaskInfo {
    public String id;
    public int code;
    public List<AppInfo> appList;

    public List<AppInfo> getAppList() {
        return appList;
    }

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public void setAppList(List<AppInfo> appList) {
        this.appList = appList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // code is stored as a string, so 200 becomes "200". Each app contributes only appName and
        // packageName. A null or empty appList puts null under "appList" rather than an empty
        // list.
        String result = "";
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("code", "" + code);
        List<Map<String, String>> list = null;
        if (appList != null && !appList.isEmpty()) {
            list = new ArrayList<>();
            for (AppInfo appInfo : appList) {
                Map<String, String> appMap = new HashMap<>();
                appMap.put("appName", appInfo.appName);
                appMap.put("packageName", appInfo.packageName);
                list.add(appMap);
            }
        }
        map.put("appList", list);
        try {
            result = new JSONObject(map).toString();
        } catch (Exception e) {
            // Any JSON failure prints the stack trace and returns the initial empty string.
            e.printStackTrace();
        }
        return result;
    }
}
