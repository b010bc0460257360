/*
 * Reads advertised-app details (package name, description, app name, icon URL, download string,
 * platform tag) out of ad objects from several ad SDKs by walking their non-public fields through
 * ReflectHelper. parseAdInfo picks a route from the object's exact runtime class name. Wrapper
 * objects are unwrapped by a numeric network id into an inner ad object, which then goes to one of
 * the per-network parsers (parseCsjAd, parseGdtAd, parseKsAd, parseMintegralAd). Each per-network
 * parser is a cascade: it tries one field layout after another, each inside its own try block that
 * prints and swallows the listed reflection, cast, JSON and runtime exceptions, and it returns the
 * first non-null result. Successful paths end in buildAdInfo, which caps and packs the strings
 * into a JSONObject; a null return at any level means no layout matched. The class keeps no state
 * besides the log tag, so calls into it do not depend on one another or on call order.
 */
package app.ad.info;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告信息获取工具类
 */
public class AdInfoParser {

    /**
     * Log tag used by every log call in the class; it is the only static field, so nothing is
     * remembered from one parse to the next.
     */
    private static final String TAG = "QMOSDK::ADInfoGetUtils";

    /**
     * 解析入口
     * @param obj 待解析对象
     * @return 解析结果
     */
    public static JSONObject parseAdInfo(Object obj){
        // A null input is rejected up front with an error log; every other rejection below also
        // returns null, so callers only need to test the result for null.
        if(obj == null){
            Log.e(TAG, "解析对象不能为null");
            return null;
        }

        // Dispatch compares the exact name from getName, so a subclass or proxy of one of the
        // listed classes falls to the final else and yields null, even if it carries the same
        // fields.
        String className = obj.getClass().getName();
        if("com.bytedance.msdk.api.reward.TTRewardAd".equals(className)){

            // result stays null until one of three unwrapping attempts yields a parsed object;
            // each later attempt runs only while it is still null.
            JSONObject result = null;

            //尝试mobrain2600解析
            try {
                // The reflective return value is cast to int by unboxing, so a null return throws
                // NullPointerException, which is caught below and lets the next attempt run.
                int platform = (int) ReflectHelper.callMethod(obj,"getAdNetworkPlatformId",null);
                // Ids 1, 3 and 7 route to parseCsjAd, parseGdtAd and parseKsAd; any other id
                // matches no case, leaves result null and falls through to the next attempt.
                switch(platform){
                    case 1: {
                        // The wrapper keeps its inner ad object in field "a"; the holder field is
                        // looked up on the grandparent class of that inner object, so both
                        // getSuperclass steps must succeed or this case produces nothing.
                        Object adObj = ReflectHelper.getField(obj, "a");
                        if(adObj != null){
                            Class superClass = adObj.getClass().getSuperclass();
                            if(superClass != null){
                                Class baseClass = superClass.getSuperclass();
                                if(baseClass != null){
                                    // Passing baseClass makes the lookup target the field "C" of
                                    // the grandparent class rather than of adObj's runtime class.
                                    Object adHolder = ReflectHelper.getField(adObj, baseClass, "C");
                                    if(adHolder != null){
                                        // The ad object handed on comes from holder field "a"; a
                                        // null there still reaches parseCsjAd, whose whole cascade
                                        // returns null for null input after logging each step.
                                        result = parseCsjAd(ReflectHelper.getField(adHolder, "a"));
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 3: {
                        Object adObj = ReflectHelper.getField(obj, "a");
                        if(adObj != null){
                            Class superClass = adObj.getClass().getSuperclass();
                            if(superClass != null){
                                Class baseClass = superClass.getSuperclass();
                                if(baseClass != null){
                                    Object adHolder = ReflectHelper.getField(adObj, baseClass, "C");
                                    if(adHolder != null){
                                        // Same unwrapping chain as case 1; only the parser at the
                                        // end differs.
                                        result = parseGdtAd(ReflectHelper.getField(adHolder, "a"));
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 7: {
                        Object adObj = ReflectHelper.getField(obj, "a");
                        if(adObj != null){
                            Class superClass = adObj.getClass().getSuperclass();
                            if(superClass != null){
                                Class baseClass = superClass.getSuperclass();
                                if(baseClass != null){
                                    Object adHolder = ReflectHelper.getField(adObj, baseClass, "C");
                                    if(adHolder != null){
                                        result = parseKsAd(ReflectHelper.getField(adHolder, "a"));
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e){
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            //尝试mobrain2500解析
            if(result == null){
                // Reached when the first attempt threw or found nothing; the second attempt
                // repeats the id lookup and the same "a" then "C" chain.
                Log.d(TAG, "Mobrain2600版本解析失败");

                try {
                    // The id method is invoked again rather than reused, so each attempt stands
                    // alone; it may run up to three times in one parseAdInfo call.
                    int platform = (int) ReflectHelper.callMethod(obj,"getAdNetworkPlatformId",null);
                    switch(platform){
                        case 1: {
                            Object adObj = ReflectHelper.getField(obj, "a");
                            if(adObj != null){
                                Class superClass = adObj.getClass().getSuperclass();
                                if(superClass != null){
                                    Class baseClass = superClass.getSuperclass();
                                    if(baseClass != null){
                                        Object adHolder = ReflectHelper.getField(adObj, baseClass, "C");
                                        if(adHolder != null){
                                            result = parseCsjAd(ReflectHelper.getField(adHolder, "a"));
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case 3: {
                            Object adObj = ReflectHelper.getField(obj, "a");
                            if(adObj != null){
                                Class superClass = adObj.getClass().getSuperclass();
                                if(superClass != null){
                                    Class baseClass = superClass.getSuperclass();
                                    if(baseClass != null){
                                        Object adHolder = ReflectHelper.getField(adObj, baseClass, "C");
                                        if(adHolder != null){
                                            // For ids 3 and 7 this attempt reads the ad object
                                            // from holder field "b" instead of "a"; for id 1 it
                                            // reads "a" as the first attempt did.
                                            result = parseGdtAd(ReflectHelper.getField(adHolder, "b"));
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case 7: {
                            Object adObj = ReflectHelper.getField(obj, "a");
                            if(adObj != null){
                                Class superClass = adObj.getClass().getSuperclass();
                                if(superClass != null){
                                    Class baseClass = superClass.getSuperclass();
                                    if(baseClass != null){
                                        Object adHolder = ReflectHelper.getField(adObj, baseClass, "C");
                                        if(adHolder != null){
                                            result = parseKsAd(ReflectHelper.getField(adHolder, "b"));
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (ClassCastException e){
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                //尝试mobrain2411解析
                if(result == null){
                    // Third and last attempt delegates to parseByPlatformId, which walks a holder
                    // in field "B" instead of "C".
                    Log.d(TAG, "Mobrain2500版本解析失败");

                    result = parseByPlatformId(obj);

                    // Only this final failure is logged at error level; the earlier ones log at
                    // debug level.
                    if(result == null){
                        Log.e(TAG, "Mobrain2411广告解析失败");
                    }
                }
            }

            // Returns the first non-null result of the three attempts, or null when the id was
            // unknown or every chain broke.
            return result;
        }else if("com.anythink.core.api.ATAdInfo".equals(className)){//topon

            // This class name goes whole to parseToponAd, which reads its network id from a
            // different method and walks different adapter fields.
            return parseToponAd(obj);

        }else if("com.bytedance.sdk.openadsdk.TTRewardVideoAd".equals(className)){
            // The remaining class names are bare network ad objects, so they skip unwrapping and
            // go straight to the matching cascade.
            return parseCsjAd(obj);
        }else if("com.qq.e.ads.rewardvideo.RewardVideoAD".equals(className)){
            return parseGdtAd(obj);
        }
        else if("com.kwad.sdk.api.KsRewardVideoAd".equals(className)){
            return parseKsAd(obj);
        }else{
            // Unrecognized classes are logged with their full name and yield null.
            Log.e(TAG, "解析对象没有适配:" + className);
            return null;
        }
    }

    /**
     * 穿山甲广告信息解析
     * @param obj 广告对象
     * @return 广告信息
     */
    @Deprecated
    public static JSONObject parseCsjAd(Object obj){

        Log.d(TAG, "穿山甲3806版本开始解析");
        // result is filled only by the two inline layouts below; the later layouts are separate
        // methods whose returns are checked one by one.
        JSONObject result = null;

        //尝试穿山甲3806解析
        try {
            // A null obj skips both inline attempts; every delegated parser returns null for null
            // too, so the whole cascade ends in null.
            if(obj != null){

                // Field "b" holds the info object every csj layout starts from; the layouts differ
                // in which fields of it carry the app JSON, the description and the icon holder.
                Object tPAdInfo = ReflectHelper.getField(obj,"b");

                if(tPAdInfo != null){

                    String desc = "";//描述

                    //TPAdExtra对象
                    Object tPExtra = ReflectHelper.getField(tPAdInfo,"d");
                    //目标app包名
                    String packageName = "";
                    //就是desc
                    desc = (String) ReflectHelper.getField(tPAdInfo,"n");
                    //下载信息
                    String downloadInfo = (String) ReflectHelper.getField(tPAdInfo,"e");

                    //应用名
                    String appName = "";

                    //公司信息json
                    String appJson = (String) ReflectHelper.getField(tPAdInfo,"ap");

                    //公司名
                    String companyName = "";

                    // The names come from a JSON string; when it is null, package, app and company
                    // names stay empty strings, while desc and downloadInfo keep whatever the
                    // fields held, null included.
                    if(appJson != null){
                        // Malformed JSON throws JSONException, caught below, which abandons this
                        // whole layout even though desc was already read.
                        JSONObject jsonObject = new JSONObject(appJson);
                        // Each key is optional and a missing key keeps its default, so a JSON such
                        // as {"app_name":"X"} gives appName X with empty package and company
                        // names.
                        if(jsonObject.has("developer_name")){
                            companyName = jsonObject.getString("developer_name");
                        }

                        if(jsonObject.has("package_name")){
                            packageName = jsonObject.getString("package_name");
                        }

                        if(jsonObject.has("app_name")){
                            appName = jsonObject.getString("app_name");
                        }
                    }

                    //广告图标
                    String appIcon = "";
                    //广告图标对象
                    Object iconObj = null;
                    // The icon URL sits in field "a" of the extra object; with no extra object the
                    // icon stays an empty string.
                    if(tPExtra != null){
                        iconObj = ReflectHelper.getField(tPExtra,"a");
                    }

                    if(iconObj != null){
                        // The cast throws ClassCastException if field "a" holds anything but a
                        // String, which ends this layout and moves on to the next.
                        appIcon = (String) iconObj;
                    }

                    if(appIcon == null || "".equals(appIcon)){
                        appIcon = "";
                    }

                    // Diagnostic log of the parsed values; it has no effect on the result.
                    Log.d(TAG, "adinfo:\ntype = " + "csj" + " \ndesc = "+ desc +" \npackagename:" + packageName +" \nappname:"+appName+" \ncompanyname:"+companyName+ " \ndownloadurl:" + downloadInfo);

                    // Only this first layout passes a download string, through the six-argument
                    // buildAdInfo. result becomes non-null whenever every lookup succeeded, even
                    // if the strings are null or empty, and that alone stops the cascade.
                    result = buildAdInfo("csj",packageName,desc,appName,appIcon,downloadInfo);
                }
            }
        } catch (NoSuchFieldException e) {
            // A failure anywhere in this layout is printed and swallowed; result stays null and
            // the second layout runs.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // Early return: later layouts run only when this one failed.
        if(result != null){
            return result;
        }

        Log.d(TAG, "穿山甲3806版本解析失败");

        Log.d(TAG, "穿山甲3702版本开始解析");

        //尝试穿山甲3702解析
        if(obj != null){
            try {
                // Second layout reads the same info object, extra object and desc field; only the
                // app JSON field differs, and no download string is read.
                Object mTPAdInfo = ReflectHelper.getField(obj,"b");
                if(mTPAdInfo != null){
                    Object tPExtra = ReflectHelper.getField(mTPAdInfo,"d");
                    //desc，mTPAdInfo.n
                    String desc = "";
                    desc = (String) ReflectHelper.getField(mTPAdInfo,"n");
                    //目标app包名
                    String packageName = "";

                    //字符串形式的公司信息json
                    String appJson = (String) ReflectHelper.getField(mTPAdInfo,"al");

                    //应用名
                    String appName = "";

                    //公司名
                    String companyName = "";

                    // Same optional-key extraction as the first layout, with the same empty-string
                    // defaults.
                    if(appJson != null){
                        JSONObject jsonObject = new JSONObject(appJson);
                        if(jsonObject.has("developer_name")){
                            companyName = jsonObject.getString("developer_name");
                        }

                        if(jsonObject.has("package_name")){
                            packageName = jsonObject.getString("package_name");
                        }

                        if(jsonObject.has("app_name")){
                            appName = jsonObject.getString("app_name");
                        }
                    }

                    //广告图标
                    String appIcon = "";
                    //广告图标对象
                    Object iconObj = null;
                    if(tPExtra != null){
                        iconObj = ReflectHelper.getField(tPExtra,"a");
                    }

                    if(iconObj != null){
                        appIcon = (String) iconObj;
                    }

                    if(appIcon == null || "".equals(appIcon)){
                        appIcon = "";
                    }

                    Log.d(TAG, "type = " + "csj"+ " desc = " + desc + " packagename:" + packageName +" appname:" + appName + " companyname:"+companyName);

                    // Five-argument buildAdInfo, so downloadurl is written as an empty string.
                    result = buildAdInfo("csj",packageName,desc,appName,appIcon);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e){
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        if(result != null){
            return result;
        }

        Log.d(TAG, "穿山甲3702版本解析失败");

        //尝试穿山甲3611解析
        JSONObject csj3611 = parseCsj3611(obj);

        // Each remaining layout is a separate method tried in a fixed order and the first non-null
        // return wins, so reordering them changes which layout's output is used when more than one
        // matches.
        if(csj3611 != null){
            return csj3611;
        }

        Log.d(TAG, "穿山甲3611版本解析失败");

        //尝试穿山甲3508解析
        JSONObject csj3508 = parseCsj3508(obj);

        if(csj3508 != null){
            return csj3508;
        }

        Log.d(TAG, "穿山甲3508版本解析失败");

        //尝试穿山甲3300解析
        JSONObject csj3300 = parseCsj3300(obj);

        if(csj3300 != null){
            return csj3300;
        }

        Log.d(TAG, "穿山甲3300版本解析失败");


        //尝试穿山甲3251解析
        JSONObject csjOld = parseCsjOld(obj);

        if(csjOld != null){
            return csjOld;
        }

        Log.d(TAG, "穿山甲3251版本解析失败");

        // Reaching here means parseCsjOld also returned null, so null is returned.
        return csjOld;

    }

    /**
     * 穿山甲广告解析3251
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseCsjOld(Object obj){

        Log.d(TAG, "穿山甲3251版本开始解析");

        // Null input returns null at once, which the caller treats as this layout not matching.
        if(obj == null){
            return null;
        }

        try{
            // This layout also starts from field "b" but reads desc and the names from other
            // fields, with a nested info object in "V".
            Object pAdKey = ReflectHelper.getField(obj,"b");

            if(pAdKey == null){
                return null;
            }

            // A null info object means this layout does not apply; returning null lets the caller
            // log the final failure.
            Object info = ReflectHelper.getField(pAdKey,"V");

            if(info == null){
                return null;
            }

            // Unlike the other csj layouts, every value here must be a non-null String: instanceof
            // is false for null, so one missing value rejects the whole layout instead of leaving
            // an empty field.
            Object value = ReflectHelper.getField(pAdKey,"k");

            if(!(value instanceof String)){
                return null;
            }

            String desc = (String) value;

            value = ReflectHelper.getField(info,"b");

            if(!(value instanceof String)){
                return null;
            }

            String companyName = (String) value;

            value = ReflectHelper.getField(info,"e");

            if(!(value instanceof String)){
                return null;
            }

            String packageName = (String) value;

            value = ReflectHelper.getField(info,"f");

            if(!(value instanceof String)){
                return null;
            }

            String appName = (String) value;

            // An empty app name falls back to pAdKey field "l", then to field "r"; e.g. an empty
            // "f" and "l" = "Game" gives appName Game, and "r" is never read.
            if(appName == null || appName.equals("")){
                value = ReflectHelper.getField(pAdKey,"l");

                // A fallback value that is not a String returns null for the whole layout rather
                // than moving on to the next fallback.
                if(!(value instanceof String)){
                    return null;
                }

                appName = (String) value;
            }

            if(appName == null || appName.equals("")){
                value = ReflectHelper.getField(pAdKey,"r");

                if(!(value instanceof String)){
                    return null;
                }

                appName = (String) value;
            }

            // Logs the parsed values only; the result below carries no icon on this layout.
            Log.d(TAG, "type = " + "csj"+ " desc = " + desc + " packagename:" + packageName +" appname:" + appName + " companyname:"+companyName);

            //图标为空
            return buildAdInfo("csj",packageName,desc,appName,"");
        } catch (NoSuchFieldException e) {
            // Caught failures fall through to the null return at the end, so parseCsjAd logs the
            // last failure.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 穿山甲广告解析3300
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseCsj3300(Object obj){

        Log.d(TAG, "穿山甲3300版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            // In this layout the info object from "b" keeps the extra object in "c", desc in "l"
            // and the app JSON in "ah".
            Object pAdKey = ReflectHelper.getField(obj,"b");

            if(pAdKey == null){
                return null;
            }

            //TPAdExtra、广告图标
            Object tPExtra = ReflectHelper.getField(pAdKey,"c");

            //desc，pAdKey.l
            String desc = (String) ReflectHelper.getField(pAdKey,"l");

            //包名
            String packageName = "";
            //应用名
            String appName = "";
            //公司信息json
            String appJson = (String) ReflectHelper.getField(pAdKey,"ah");
            //公司名
            String companyName = "";
            JSONObject jsonObject = null;

            // With no JSON string the names stay empty strings; a null desc is passed through
            // unchanged to buildAdInfo.
            if(appJson != null){
                jsonObject = new JSONObject(appJson);
                if(jsonObject.has("developer_name")){
                    companyName = jsonObject.getString("developer_name");
                }

                if(jsonObject.has("package_name")){
                    packageName = jsonObject.getString("package_name");
                }

                if(jsonObject.has("app_name")){
                    appName = jsonObject.getString("app_name");
                }
            }

            //广告图标
            String appIcon = "";
            Object iconObj = null;
            // Same icon rule as the other csj layouts: field "a" of the extra object, empty when
            // the extra object is null.
            if(tPExtra != null){
                iconObj = ReflectHelper.getField(tPExtra,"a");
            }

            if(iconObj != null){
                appIcon = (String) iconObj;
            }

            if(appIcon == null || "".equals(appIcon)){
                appIcon = "";
            }

            Log.d(TAG, "type = " + "csj"+ " desc = " + desc + " packagename:" + packageName +" appname:" + appName + " companyname:"+companyName);

            // Returns as soon as every lookup succeeded, even when all strings are empty, so this
            // layout accepts any object whose fields exist.
            return buildAdInfo("csj",packageName,desc,appName,appIcon);

        } catch (NoSuchFieldException e) {
            // Any listed exception means the field path did not match; it is printed and null is
            // returned so the next layout is tried.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 穿山甲广告解析3508
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseCsj3508(Object obj){

        Log.d(TAG, "穿山甲3508版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            // Same shape as the first csj layout in parseCsjAd apart from the field holding the
            // app JSON, "af" here.
            Object tPAdInfo = ReflectHelper.getField(obj,"b");
            if(tPAdInfo == null){
                return null;
            }

            Object tPExtra = ReflectHelper.getField(tPAdInfo,"d");
            //desc，tPAdInfo.n
            String desc = "";
            desc = (String) ReflectHelper.getField(tPAdInfo,"n");
            //目标app包名
            String packageName = "";

            //字符串形式的公司信息json
            String appJson = (String) ReflectHelper.getField(tPAdInfo,"af");

            //应用名
            String appName = "";

            //公司名
            String companyName = "";

            // A missing JSON string leaves package, app and company names empty; malformed JSON
            // throws and ends this layout.
            if(appJson != null){
                JSONObject jsonObject = new JSONObject(appJson);
                if(jsonObject.has("developer_name")){
                    companyName = jsonObject.getString("developer_name");
                }

                if(jsonObject.has("package_name")){
                    packageName = jsonObject.getString("package_name");
                }

                if(jsonObject.has("app_name")){
                    appName = jsonObject.getString("app_name");
                }
            }

            //广告图标
            String appIcon = "";
            //广告图标对象
            Object iconObj = null;
            if(tPExtra != null){
                iconObj = ReflectHelper.getField(tPExtra,"a");
            }

            if(iconObj != null){
                appIcon = (String) iconObj;
            }

            if(appIcon == null || "".equals(appIcon)){
                appIcon = "";
            }

            Log.d(TAG, "type = " + "csj"+ " desc = " + desc + " packagename:" + packageName +" appname:" + appName + " companyname:"+companyName);

            // Built with no download string; non-null whenever the lookups and casts above
            // succeeded.
            return buildAdInfo("csj",packageName,desc,appName,appIcon);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 穿山甲广告解析3611
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseCsj3611(Object obj){

        Log.d(TAG, "穿山甲3611版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            // Same shape again with the app JSON in "ak"; this layout differs from parseCsj3508
            // only in that field name.
            Object tPAdInfo = ReflectHelper.getField(obj,"b");
            if(tPAdInfo == null){
                return null;
            }

            Object tPExtra = ReflectHelper.getField(tPAdInfo,"d");

            //desc，tPAdInfo.n
            String desc = "";
            desc = (String) ReflectHelper.getField(tPAdInfo,"n");

            //目标app包名
            String packageName = "";

            //应用名
            String appName = "";

            //字符串形式的公司信息json
            String appJson = (String) ReflectHelper.getField(tPAdInfo,"ak");

            //公司名
            String companyName = "";

            // Optional keys as before; a JSON without package_name leaves packageName empty rather
            // than null.
            if(appJson != null){

                JSONObject jsonObject = new JSONObject(appJson);
                if(jsonObject.has("developer_name")){
                    companyName = jsonObject.getString("developer_name");
                }

                if(jsonObject.has("package_name")){
                    packageName = jsonObject.getString("package_name");
                }

                if(jsonObject.has("app_name")){
                    appName = jsonObject.getString("app_name");
                }
            }

            //广告图标
            String appIcon = "";
            //广告图标对象
            Object iconObj = null;
            if(tPExtra != null){
                iconObj = ReflectHelper.getField(tPExtra,"a");
            }

            if(iconObj != null){

                appIcon = (String) iconObj;
            }

            if(appIcon == null || "".equals(appIcon)){
                appIcon = "";
            }

            Log.d(TAG, "type = " + "csj"+ " desc = " + desc + " packagename:" + packageName +" appname:" + appName + " companyname:"+companyName);

            // Tried before parseCsj3508 in parseCsjAd, so when both field names exist this
            // layout's values are the ones returned.
            return buildAdInfo("csj",packageName,desc,appName,appIcon);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 广点通广告信息解析
     * @param obj 广告对象
     * @return 广告信息
     */
    @Deprecated
    public static JSONObject parseGdtAd(Object obj){
        Log.d(TAG, "广点通43801250版本开始解析");
        // result is set only by the inline layout below; the helper layouts after it return their
        // own values.
        JSONObject result = null;
        if(obj != null) {
            try {
                // The first object lives two class levels up: field "a" looked up on the
                // grandparent of obj's runtime class.
                Class superClass = obj.getClass().getSuperclass();

                // If obj's class has no superclass the chain is skipped; if the superclass has no
                // parent, null is passed as the class and any listed exception that causes is
                // caught below.
                Object gDTRewardAd = superClass == null ? null : ReflectHelper.getField(obj,superClass.getSuperclass(),"a");

                if(gDTRewardAd != null){

                    // Here field "a" is looked up on the runtime class of the reward object
                    // itself.
                    Object gDTNativeUnifyAdData = ReflectHelper.getField(gDTRewardAd,gDTRewardAd.getClass(),"a");

                    if(gDTNativeUnifyAdData != null){

                        // Field "k" holds an object whose parent class declares "H", the ad's JSON
                        // payload.
                        Object jSONObjectP = ReflectHelper.getField(gDTNativeUnifyAdData,"k");

                        if(jSONObjectP != null && jSONObjectP.getClass().getSuperclass() != null){

                            // The cast throws ClassCastException if "H" holds something other than
                            // a JSONObject, ending this layout.
                            JSONObject jSONObject = (JSONObject) ReflectHelper.getField(jSONObjectP,jSONObjectP.getClass().getSuperclass(),"H");

                            if(jSONObject != null){

                                String desc = "";//描述

                                // Top-level keys give the defaults: desc, txt as app name,
                                // corporation_name, endcard as download string and corporate_logo
                                // as icon; a missing key keeps the default, which for the icon is
                                // null.
                                if(jSONObject.has("desc")){

                                    desc = jSONObject.getString("desc");
                                }

                                String appName = "";

                                if(jSONObject.has("txt")){
                                    appName = jSONObject.getString("txt");
                                }

                                String companyName = "";//公司名称

                                if(jSONObject.has("corporation_name")){
                                    companyName = jSONObject.getString("corporation_name");
                                }

                                //商品推广页地址
                                String downloadInfo = "";

                                if(jSONObject.has("endcard")){
                                    downloadInfo = jSONObject.getString("endcard");
                                }

                                //广告图标

                                String appIcon = null;
                                if(jSONObject.has("corporate_logo")){
                                    appIcon = jSONObject.getString("corporate_logo");
                                }

                                JSONObject endcard_info = null;

                                if(jSONObject.has("endcard_info")){
                                    // getJSONObject throws JSONException if endcard_info exists
                                    // but is not an object, which abandons the whole layout rather
                                    // than only this block.
                                    endcard_info = jSONObject.getJSONObject("endcard_info");
                                }

                                // Non-empty endcard_info values override the top-level ones; empty
                                // strings are skipped so they never blank out a default.
                                if(endcard_info != null){

                                   String infoAppName = null;
                                   String infoDesc = null;
                                   String infoImg2 = null;//广告图标

                                    if(endcard_info.has("appname")){
                                        infoAppName = endcard_info.getString("appname");
                                    }

                                    if(endcard_info.has("desc")){
                                        infoDesc = endcard_info.getString("desc");
                                    }

                                    if(endcard_info.has("img2")){
                                        infoImg2 = endcard_info.getString("img2");
                                    }

                                    if(infoAppName != null && !"".equals(infoAppName)){
                                        appName = infoAppName;
                                    }

                                    if(infoDesc != null && !"".equals(infoDesc)){
                                        desc = infoDesc;
                                    }

                                    if(infoImg2 != null && !"".equals(infoImg2)){
                                        appIcon = infoImg2;
                                    }
                                }

                                String packageName = "";

                                JSONObject ext = null;

                                if(jSONObject.has("ext")){
                                    ext = jSONObject.getJSONObject("ext");
                                }

                                // ext is applied last, so its appname beats both earlier sources:
                                // txt "A", endcard_info.appname "B", ext.appname "C" gives C,
                                // while an empty ext.appname leaves B.
                                if(ext != null){

                                    String extAppName = null;
                                    String extPackageName = null;

                                    if(ext.has("appname")){
                                        extAppName = ext.getString("appname");
                                    }

                                    if(ext.has("packagename")){
                                        extPackageName = ext.getString("packagename");
                                    }

                                    if(ext.has("pkg_name")){
                                        ext.getString("pkg_name");
                                    }

                                    if(extAppName != null && !"".equals(extAppName)){
                                        appName = extAppName;
                                    }

                                    // The package name comes only from ext.packagename; without it
                                    // the result carries an empty package name.
                                    if(extPackageName != null && !"".equals(extPackageName)){
                                        packageName = extPackageName;
                                    }
                                }

                                Log.d(TAG, "type = "+"gdt"+" desc = " + desc +" packagename:" + packageName +" appname:"+appName+" companyname:"+companyName);

                                // Six-argument builder, so the endcard string becomes downloadurl;
                                // a null icon reaches buildAdInfo as null.
                                result = buildAdInfo("gdt",packageName,desc,appName,appIcon,downloadInfo);
                            }
                        }
                    }
                }
            }catch (NoSuchFieldException e) {
                // Any listed failure leaves result null so the helper layouts below are tried.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e){
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        // Fallback cascade: each helper walks a different field path to an equivalent JSON payload
        // or app-info object, in the order written, and the first non-null one is returned.
        if(result != null){
            return result;
        }

        Log.d(TAG, "广点通43801250版本解析失败");

        JSONObject gdt4351 = parseGdt4351(obj);

        if(gdt4351 != null){
            return gdt4351;
        }

        Log.d(TAG, "广点通43511221版本解析失败");

        JSONObject gdt4332 = parseGdt4332(obj);

        if(gdt4332 != null){
            return gdt4332;
        }

        Log.d(TAG, "广点通43321202版本解析失败");

        JSONObject gdt4332a = parseGdt4332a(obj);

        if(gdt4332a != null){
            return gdt4332a;
        }

        Log.d(TAG, "广点通43321202_a版本解析失败");

        JSONObject gdt4294 = parseGdt4294(obj);

        if(gdt4294 != null){
            return gdt4294;
        }

        Log.d(TAG, "广点通42941164版本解析失败");

        JSONObject gdt4251 = parseGdt4251(obj);

        if(gdt4251 != null){
            return gdt4251;
        }

        Log.d(TAG, "广点通42511121版本解析失败");

        JSONObject gdt4270 = parseGdt4270(obj);

        if(gdt4270 != null){
            return gdt4270;
        }

        Log.d(TAG, "广点通42701140版本解析失败");

        // Reaching here means parseGdt4270 also returned null, so null is returned.
        return gdt4270;
    }

    /**
     * 广点通广告4251解析
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseGdt4251(Object obj){
        Log.d(TAG, "广点通42511121版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            // Path: obj field "c", then "a", then "u"; each missing step returns null so the
            // cascade moves on.
            Object tad = ReflectHelper.getField(obj,"c");

            if(tad == null){
                return null;
            }

            Object tgc = ReflectHelper.getField(tad,"a");

            if(tgc == null){
                return null;
            }

            Object adData = ReflectHelper.getField(tgc,"u");

            if(adData == null){
                return null;
            }

            // desc and the app-info object are declared on the parent class of adData, so both
            // lookups pass that class.
            Class superClass = adData.getClass().getSuperclass();

            if(superClass == null){
                return null;
            }

            // Field "r" holds the app-info object whose fields "a" and "h" give the package and
            // app names.
            Object appInfo = ReflectHelper.getField(adData,superClass,"r");

            if(appInfo == null){
                return null;
            }

            // desc is field "b" here; parseGdt4270 reads "c" and takes the app info from "q", and
            // is otherwise the same as this method.
            String desc = (String) ReflectHelper.getField(adData,superClass,"b");

            //包名
            String packageName = (String) ReflectHelper.getField(appInfo,"a");

            //应用名
            String appName = (String) ReflectHelper.getField(appInfo,"h");

            Log.d(TAG, "type = "+"gdt"+" desc = " + desc +" packagename:" + packageName +" appname:"+appName);

            // No icon is read on this path, so an empty icon is passed.
            return buildAdInfo("gdt",packageName,desc,appName,"");

        } catch (NoSuchFieldException e) {
            // Caught failures fall through to the final null return.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 广点通广告42701140解析
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseGdt4270(Object obj){
        Log.d(TAG, "广点通42701140版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            Object tad = ReflectHelper.getField(obj,"c");

            if(tad == null){
                return null;
            }

            Object tgc = ReflectHelper.getField(tad,"a");

            if(tgc == null){
                return null;
            }

            Object adData = ReflectHelper.getField(tgc,"u");

            if(adData == null){
                return null;
            }

            Class superClass = adData.getClass().getSuperclass();

            if(superClass == null){
                return null;
            }

            // The app-info field is "q" here rather than "r", and desc below is "c" rather than
            // "b".
            Object appInfo = ReflectHelper.getField(adData,superClass,"q");

            if(appInfo == null){
                return null;
            }

            String desc = (String) ReflectHelper.getField(adData,superClass,"c");

            //包名
            String packageName = (String) ReflectHelper.getField(appInfo,"a");

            //应用名
            String appName = (String) ReflectHelper.getField(appInfo,"h");

            Log.d(TAG, "type = "+"gdt"+" desc = " + desc +" packagename:" + packageName +" appname:"+appName);

            // Last layout tried by parseGdtAd; a null here ends the whole cascade.
            return buildAdInfo("gdt",packageName,desc,appName,"");

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 广点通广告4294解析
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseGdt4294(Object obj){

        Log.d(TAG, "广点通42941164版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            Object tad = ReflectHelper.getField(obj,"c");

            if(tad == null){
                return null;
            }

            Object tgc = ReflectHelper.getField(tad,"a");

            if(tgc == null){
                return null;
            }

            // Here the payload is an array in field "h" of the inner object, and only its first
            // element is used.
            Object extraArray = ReflectHelper.getField(tgc,"h");

            if(extraArray == null){
                return null;
            }

            Class arraysObj = extraArray.getClass();

            // A non-array value means a different layout; returning null hands over to the next
            // parser.
            if(!arraysObj.isArray()){
                return null;
            }

            // Array.getLength works on any array type, including primitive ones; zero elements
            // return null.
            int length = Array.getLength(extraArray);

            if(length < 1){
                return null;
            }

            Object arrayObj = Array.get(extraArray,0);

            // A null element or one equal to the empty string returns null; a non-String element
            // passes this check but then fails the String cast with ClassCastException, caught
            // below.
            if(arrayObj == null || arrayObj.equals("")){
                return null;
            }

            // The element is parsed as JSON text; malformed text throws JSONException, caught
            // below.
            JSONObject jSONObject = new JSONObject((String) arrayObj);

            // Defaults here are null rather than empty, so a payload without desc or txt gives
            // buildAdInfo null values for them.
            String desc = null;
            String appName = null;
            String appIcon = null;

            if(jSONObject.has("desc")){
                desc = jSONObject.getString("desc");
            }

            if(jSONObject.has("txt")){
                appName = jSONObject.getString("txt");
            }

            if(jSONObject.has("corporate_logo")){
                appIcon = jSONObject.getString("corporate_logo");
            }

            JSONObject endcard_info = null;

            if(jSONObject.has("endcard_info")){
                endcard_info = jSONObject.getJSONObject("endcard_info");
            }

            // Same override rule as parseGdtAd: non-empty endcard_info values replace the
            // defaults, and ext is applied after them.
            if(endcard_info != null){

                String infoAppName = null;
                String infoDesc = null;
                String infoImg2 = null;

                if(endcard_info.has("appname")){
                    infoAppName = endcard_info.getString("appname");
                }

                if(endcard_info.has("desc")){
                    infoDesc = endcard_info.getString("desc");
                }

                if(endcard_info.has("img2")){
                    infoImg2 = endcard_info.getString("img2");
                }

                if(infoAppName != null && !"".equals(infoAppName)){
                    appName = infoAppName;
                }

                if(infoDesc != null && !"".equals(infoDesc)){
                    desc = infoDesc;
                }

                if(infoImg2 != null && !"".equals(infoImg2)){
                    appIcon = infoImg2;
                }
            }

            JSONObject ext = null;

            //packagename
            String packageName = "";

            if(jSONObject.has("ext")){
                ext = jSONObject.getJSONObject("ext");
            }

            // ext again supplies the only package name, and its non-empty appname replaces any
            // earlier app name.
            if(ext != null){

                String infoAppName = null;
                String extPackageName = null;

                if(ext.has("appname")){
                    infoAppName = ext.getString("appname");
                }

                if(ext.has("packagename")){
                    extPackageName = ext.getString("packagename");
                }

                if(ext.has("pkg_name")){
                    ext.getString("pkg_name");
                }

                if(infoAppName != null && !"".equals(infoAppName)){
                    appName = infoAppName;
                }
                if(extPackageName != null && !"".equals(extPackageName)){
                    packageName = extPackageName;
                }
            }

            Log.d(TAG,
                    "type = "+"gdt"+
                    " desc = " + desc +
                    " packagename:" + packageName +
                    " appname:"+appName
            );

            // No company name and no download string on this path; the five-argument builder
            // writes an empty downloadurl.
            return buildAdInfo("gdt",packageName,desc,appName,appIcon);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 广点通广告4332解析
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseGdt4332(Object obj){
        Log.d(TAG, "广点通43321202版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            Object tad = ReflectHelper.getField(obj,"c");

            if(tad == null){
                return null;
            }

            Object tgc = ReflectHelper.getField(tad,"a");

            if(tgc == null){
                return null;
            }

            // This layout takes field "g" of the inner object, and the JSON payload "E" is
            // declared on the parent class of adData.
            Object adData = ReflectHelper.getField(tgc,"g");

            if(adData == null){
                return null;
            }

            Class superClass = adData.getClass().getSuperclass();

            if(superClass == null){
                return null;
            }

            Object jSONObjectUtf = ReflectHelper.getField(adData,superClass,"E");

            if(jSONObjectUtf == null){
                return null;
            }

            // The payload is already a JSONObject, so no text is parsed; a value of another type
            // fails this cast and ends the layout.
            JSONObject jSONObject = (JSONObject) jSONObjectUtf;

            String desc = "";
            String appName = "";
            // corporation_name goes into appVenderInfo, which appears in the log below.
            String appVenderInfo = "";
            String appIcon = null;

            if(jSONObject.has("desc")){
                desc = jSONObject.getString("desc");
            }

            if(jSONObject.has("txt")){
                appName = jSONObject.getString("txt");
            }

            if(jSONObject.has("corporation_name")){
                appVenderInfo = jSONObject.getString("corporation_name");
            }

            if(jSONObject.has("corporate_logo")){
                appIcon = jSONObject.getString("corporate_logo");
            }

            JSONObject endcard_info = null;

            if(jSONObject.has("endcard_info")){
                endcard_info = jSONObject.getJSONObject("endcard_info");
            }

            // Same override order: non-empty endcard_info values first, then ext.
            if(endcard_info != null){

                String infoAppName = null;
                String infoDesc = null;
                String infoImg2 = null;

                if(endcard_info.has("appname")){
                    infoAppName = endcard_info.getString("appname");
                }

                if(endcard_info.has("desc")){
                    infoDesc = endcard_info.getString("desc");
                }

                if(endcard_info.has("img2")){
                    infoImg2 = endcard_info.getString("img2");
                }

                if(infoAppName != null && !"".equals(infoAppName)){
                    appName = infoAppName;
                }

                if(infoDesc != null && !"".equals(infoDesc)){
                    desc = infoDesc;
                }

                if(infoImg2 != null && !"".equals(infoImg2)){
                    appIcon = infoImg2;
                }
            }

            JSONObject ext = null;

            //packagename

            String packageName = "";

            if(jSONObject.has("ext")){
                ext = jSONObject.getJSONObject("ext");
            }

            if(ext != null){

                String infoAppName = null;
                String extPackageName = null;

                if(ext.has("appname")){
                    infoAppName = ext.getString("appname");
                }

                if(ext.has("packagename")){
                    extPackageName = ext.getString("packagename");
                }

                if(ext.has("pkg_name")){
                    ext.getString("pkg_name");
                }

                if(infoAppName != null && !"".equals(infoAppName)){
                    appName = infoAppName;
                }

                if(extPackageName != null && !"".equals(extPackageName)){
                    packageName = extPackageName;
                }
            }

            Log.d(TAG,
                    "type = "+"gdt"+
                    " desc = " + desc +
                    " packagename:" + packageName +
                    " appname:" + appName +
                    " companyname:"+appVenderInfo
            );

            // Built without a download string; a null icon is passed through when neither
            // corporate_logo nor a non-empty img2 exists.
            return buildAdInfo("gdt",packageName,desc,appName,appIcon);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 广点通广告4332a解析
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseGdt4332a(Object obj){
        Log.d(TAG, "广点通43321202_a版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            // This layout starts from field "a" rather than "c" and walks "a", "m", "i" and "d"
            // before reaching the ad data.
            Object tad = ReflectHelper.getField(obj,"a");

            if(tad == null){
                return null;
            }

            Object tgc = ReflectHelper.getField(tad,"m");

            if(tgc == null){
                return null;
            }

            Object tgcB = ReflectHelper.getField(tgc,"i");

            if(tgcB == null){
                return null;
            }

            Object adData = ReflectHelper.getField(tgcB,"d");

            if(adData == null){
                return null;
            }

            Class superClass = adData.getClass().getSuperclass();

            if(superClass == null){
                return null;
            }

            // Here "E" is declared two levels up, on the grandparent of adData's class, so both
            // superclasses must exist or null is returned.
            Class baseClass = superClass.getSuperclass();

            if(baseClass == null){
                return null;
            }

            Object jSONObjectUtf = ReflectHelper.getField(adData,baseClass,"E");

            if(jSONObjectUtf == null){
                return null;
            }

            // Same ClassCastException rule as parseGdt4332 if "E" holds something other than a
            // JSONObject.
            JSONObject jSONObject = (JSONObject) jSONObjectUtf;

            String desc = "";
            String appName = "";
            String appVenderInfo = "";
            String appIcon = null;

            if(jSONObject.has("desc")){
                desc = jSONObject.getString("desc");
            }

            if(jSONObject.has("txt")){
                appName = jSONObject.getString("txt");
            }

            if(jSONObject.has("corporation_name")){
                appVenderInfo = jSONObject.getString("corporation_name");
            }

            //广告图标

            if(jSONObject.has("corporate_logo")){
                appIcon = jSONObject.getString("corporate_logo");
            }

            JSONObject endcard_info = null;

            if(jSONObject.has("endcard_info")){
                endcard_info = jSONObject.getJSONObject("endcard_info");
            }

            // Override rules match the other JSON-based gdt layouts: endcard_info, then ext, each
            // only when non-empty.
            if(endcard_info != null){

                String infoAppName = null;
                String infoDesc = null;
                String infoImg2 = null;

                if(endcard_info.has("appname")){
                    infoAppName = endcard_info.getString("appname");
                }

                if(endcard_info.has("desc")){
                    infoDesc = endcard_info.getString("desc");
                }

                if(endcard_info.has("img2")){
                    infoImg2 = endcard_info.getString("img2");
                }

                if(infoAppName != null && !"".equals(infoAppName)){
                    appName = infoAppName;
                }

                if(infoDesc != null && !"".equals(infoDesc)){
                    desc = infoDesc;
                }

                if(infoImg2 != null && !"".equals(infoImg2)){
                    appIcon = infoImg2;
                }
            }

            JSONObject ext = null;

            String packageName = "";

            if(jSONObject.has("ext")){
                ext = jSONObject.getJSONObject("ext");
            }

            if(ext != null){

                String infoAppName = null;
                String extPackageName = null;

                if(ext.has("appname")){
                    infoAppName = ext.getString("appname");
                }

                if(ext.has("packagename")){
                    extPackageName = ext.getString("packagename");
                }

                if(ext.has("pkg_name")){
                    ext.getString("pkg_name");
                }

                if(infoAppName != null && !"".equals(infoAppName)){
                    appName = infoAppName;
                }

                if(extPackageName != null && !"".equals(extPackageName)){
                    packageName = extPackageName;
                }
            }

            Log.d(TAG,
                    "type = "+"gdt"+
                    " desc = " + desc +
                    " packagename:" + packageName +
                    " appname:" + appName +
                    " companyname:"+appVenderInfo
            );
            // Tried after parseGdt4332 in parseGdtAd, so it only runs when that path failed.
            return buildAdInfo("gdt",packageName,desc,appName,appIcon);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 广点通广告4351解析
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseGdt4351(Object obj){
        Log.d(TAG, "广点通43511221版本开始解析");

        if(obj == null){
            return null;
        }

        try{
            // Path: field "a", then "m" looked up on the parent of that object's class, then "g",
            // then "E" on the grandparent of that object's class.
            Object tad = ReflectHelper.getField(obj,"a");

            if(tad == null){
                return null;
            }

            Class adClass = tad.getClass();

            if(adClass == null){
                return null;
            }

            // adClassS is null for a class without a parent; it is passed on as is, and any listed
            // exception that causes is caught below.
            Class adClassS = adClass.getSuperclass();

            Object tgc = ReflectHelper.getField(tad,adClassS,"m");

            if(tgc == null){
                return null;
            }

            Object tgcB = ReflectHelper.getField(tgc,"g");

            if(tgcB == null){
                return null;
            }

            Class tgcBClass = tgcB.getClass();

            if(tgcBClass == null){
                return null;
            }

            // Both superclass steps must succeed because "E" is looked up on the grandparent class
            // of tgcB.
            Class tgcBClassS = tgcBClass.getSuperclass();

            if(tgcBClassS == null){
                return null;
            }

            Class tgcBClassSS = tgcBClassS.getSuperclass();

            if(tgcBClassSS == null){
                return null;
            }

            Object jsonField = ReflectHelper.getField(tgcB,tgcBClassSS,"E");

            if(jsonField == null){
                return null;
            }

            // A non-JSONObject value fails this cast and ends the layout with null.
            JSONObject jSONObject = (JSONObject) jsonField;

            String desc = "";
            String appName = "";
            String appVenderInfo = "";
            String appIcon = null;

            if(jSONObject.has("desc")){
                desc = jSONObject.getString("desc");
            }

            if(jSONObject.has("txt")){
                appName = jSONObject.getString("txt");
            }

            if(jSONObject.has("corporation_name")){
                appVenderInfo = jSONObject.getString("corporation_name");
            }

            //广告图标

            if(jSONObject.has("corporate_logo")){
                appIcon = jSONObject.getString("corporate_logo");
            }

            JSONObject endcard_info = null;

            if(jSONObject.has("endcard_info")){
                endcard_info = jSONObject.getJSONObject("endcard_info");
            }

            // Same endcard_info and ext override rules as the other JSON-based gdt layouts.
            if(endcard_info != null){

                String infoAppName = null;
                String infoDesc = null;
                String infoImg2 = null;

                if(endcard_info.has("appname")){
                    infoAppName = endcard_info.getString("appname");
                }

                if(endcard_info.has("desc")){
                    infoDesc = endcard_info.getString("desc");
                }

                if(endcard_info.has("img2")){
                    infoImg2 = endcard_info.getString("img2");
                }

                if(infoAppName != null && !"".equals(infoAppName)){
                    appName = infoAppName;
                }

                if(infoDesc != null && !"".equals(infoDesc)){
                    desc = infoDesc;
                }

                if(infoImg2 != null && !"".equals(infoImg2)){
                    appIcon = infoImg2;
                }
            }

            JSONObject ext = null;

            String packageName = "";

            if(jSONObject.has("ext")){
                ext = jSONObject.getJSONObject("ext");
            }

            if(ext != null){

                String infoAppName = null;
                String extPackageName = null;

                if(ext.has("appname")){
                    infoAppName = ext.getString("appname");
                }

                if(ext.has("packagename")){
                    extPackageName = ext.getString("packagename");
                }

                if(ext.has("pkg_name")){
                    ext.getString("pkg_name");
                }

                if(infoAppName != null && !"".equals(infoAppName)){
                    appName = infoAppName;
                }

                if(extPackageName != null && !"".equals(extPackageName)){
                    packageName = extPackageName;
                }
            }

            Log.d(TAG,
                    "type = "+"gdt"+
                    " desc = " + desc +
                    " packagename:" + packageName +
                    " appname:" + appName +
                    " companyname:"+appVenderInfo
            );
            // First helper tried in parseGdtAd, so its values win over the later field paths when
            // more than one matches.
            return buildAdInfo("gdt",packageName,desc,appName,appIcon);

        } catch (NoSuchFieldException e) {
            // Caught failures fall through to the null return, and parseGdtAd moves on to
            // parseGdt4332.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 快手广告信息获取
     * @param obj 快手对象
     * @return 广告信息
     */
    @Deprecated
    public static JSONObject parseKsAd(Object obj){

        Log.d(TAG, "快手336版本开始解析");
        // result is set by whichever of the three layouts below succeeds first.
        JSONObject result = null;

        if(obj != null){

            //尝试336快手解析
            try {
                // First layout keeps the ad info in field "c"; the next two use "b" and then
                // "mAdInfo", and the rest of the walk is the same in all three.
                Object mAdInfo = ReflectHelper.getField(obj,"c");

                if(mAdInfo != null){

                    // Inner fields are read by readable names, so only the outer field name
                    // changes between the layouts.
                    Object adBaseInfo = ReflectHelper.getField(mAdInfo,"adBaseInfo");

                    if(adBaseInfo != null){

                        //desc
                        String adDescription = (String) ReflectHelper.getField(adBaseInfo,"adDescription");
                        //package
                        String appPackageName = (String) ReflectHelper.getField(adBaseInfo,"appPackageName");
                        //appname
                        String appName = (String) ReflectHelper.getField(adBaseInfo,"appName");
                        //appico
                        String appIconUrl = (String) ReflectHelper.getField(adBaseInfo,"appIconUrl");

                        // A null or empty appName falls back to productName; e.g. appName "" and
                        // productName "Shop" gives Shop. The fallback value is not checked, so it
                        // may still be null or empty.
                        if(appName == null || appName.equals("")){
                            appName = (String) ReflectHelper.getField(adBaseInfo,"productName");
                        }

                        Log.d(TAG, "type = "+"ks"+ " desc = " + adDescription +" packagename:" + appPackageName +" appname:"+appName);

                        // Icon comes straight from appIconUrl; no download string is read, so
                        // downloadurl is empty.
                        result = buildAdInfo("ks",appPackageName,adDescription,appName,appIconUrl);
                    }
                }
            } catch (NoSuchFieldException e) {
                // A failure is printed and swallowed; result stays null and the "b" layout runs
                // next.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e){
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        // Early return when the "c" layout produced a result.
        if(result != null){
            return result;
        }

        Log.d(TAG, "快手339版本解析失败");
        Log.d(TAG, "快手330版本开始解析");

        //尝试330快手解析
        if(obj != null){
            try {
                // Second layout: the same walk starting from field "b".
                Object mAdInfo = ReflectHelper.getField(obj,"b");

                if(mAdInfo != null){

                    Object adBaseInfo = ReflectHelper.getField(mAdInfo,"adBaseInfo");

                    if(adBaseInfo != null){

                        //desc
                        String adDescription = (String) ReflectHelper.getField(adBaseInfo,"adDescription");
                        //package
                        String appPackageName = (String) ReflectHelper.getField(adBaseInfo,"appPackageName");
                        //appname
                        String appName = (String) ReflectHelper.getField(adBaseInfo,"appName");
                        //appico
                        String appIconUrl = (String) ReflectHelper.getField(adBaseInfo,"appIconUrl");

                        if(appName == null || appName.equals("")){
                            appName = (String) ReflectHelper.getField(adBaseInfo,"productName");
                        }

                        Log.d(TAG, "type = "+"ks"+ " desc = " + adDescription +" packagename:" + appPackageName +" appname:"+appName);

                        result = buildAdInfo("ks",appPackageName,adDescription,appName,appIconUrl);
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e){
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        // Early return when the "b" layout produced a result.
        if(result != null){
            return result;
        }

        Log.d(TAG, "快手330版本解析失败");
        Log.d(TAG, "快手336版本开始解析");

        //尝试mAdInfo字段解析
        if(obj != null){
            try {
                // Third layout: the same walk starting from field "mAdInfo".
                Object mAdInfo = ReflectHelper.getField(obj,"mAdInfo");

                if(mAdInfo != null){

                    Object adBaseInfo = ReflectHelper.getField(mAdInfo,"adBaseInfo");

                    if(adBaseInfo != null){

                        //desc
                        String adDescription = (String) ReflectHelper.getField(adBaseInfo,"adDescription");
                        //package
                        String appPackageName = (String) ReflectHelper.getField(adBaseInfo,"appPackageName");
                        //appname
                        String appName = (String) ReflectHelper.getField(adBaseInfo,"appName");
                        //appico
                        String appIconUrl = (String) ReflectHelper.getField(adBaseInfo,"appIconUrl");

                        if(appName == null || appName.equals("")){
                            appName = (String) ReflectHelper.getField(adBaseInfo,"productName");
                        }

                        Log.d(TAG, "type = "+"ks"+ " desc = " + adDescription +" packagename:" + appPackageName +" appname:"+appName);

                        result = buildAdInfo("ks",appPackageName,adDescription,appName,appIconUrl);
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e){
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        if(result != null){
            return result;
        }

        Log.d(TAG, "快手336版本解析失败");
        // result is null here because all three layouts failed.
        return result;
    }

    /**
     * 通过平台id获取广告信息
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseByPlatformId(Object obj){
        // Null input returns null, which parseAdInfo then logs as the final failure.
        if(obj == null){
            return null;
        }

        try{
            // Same unboxing cast as in parseAdInfo; a null return throws NullPointerException,
            // which is caught and ends in null.
            int firmId = (int) ReflectHelper.callMethod(obj,"getAdNetworkPlatformId",null);

            switch(firmId){
                // Each case unwraps field "a", then holder field "B" on that object's grandparent
                // class, then the ad object in holder field "b"; a missing link returns null at
                // once instead of trying another path.
                case 1:{//穿山甲
                    Object adObj = ReflectHelper.getField(obj,"a");
                    if(adObj == null){
                        return null;
                    }

                    Class superClass = adObj.getClass().getSuperclass();
                    if(superClass == null){
                        return null;
                    }

                    Class baseClass = superClass.getSuperclass();
                    if(baseClass == null){
                        return null;
                    }

                    Object adHolder = ReflectHelper.getField(adObj,baseClass,"B");
                    if(adHolder == null){
                        return null;
                    }

                    // The network cascade's result is returned as is, null included.
                    return parseCsjAd(ReflectHelper.getField(adHolder,"b"));
                }
                case 3:{//广点通
                    Object adObj = ReflectHelper.getField(obj,"a");
                    if(adObj == null){
                        return null;
                    }

                    Class superClass = adObj.getClass().getSuperclass();
                    if(superClass == null){
                        return null;
                    }

                    Class baseClass = superClass.getSuperclass();
                    if(baseClass == null){
                        return null;
                    }

                    Object adHolder = ReflectHelper.getField(adObj,baseClass,"B");
                    if(adHolder == null){
                        return null;
                    }

                    // Same unwrapping chain, ending in the gdt cascade.
                    return parseGdtAd(ReflectHelper.getField(adHolder,"b"));
                }
                case 7:{//快手
                    Object adObj = ReflectHelper.getField(obj,"a");
                    if(adObj == null){
                        return null;
                    }

                    Class superClass = adObj.getClass().getSuperclass();
                    if(superClass == null){
                        return null;
                    }

                    Class baseClass = superClass.getSuperclass();
                    if(baseClass == null){
                        return null;
                    }

                    Object adHolder = ReflectHelper.getField(adObj,baseClass,"B");
                    if(adHolder == null){
                        return null;
                    }

                    // Same unwrapping chain, ending in the ks cascade.
                    return parseKsAd(ReflectHelper.getField(adHolder,"b"));
                }
            }
        }  catch (NoSuchFieldException e) {
            // Caught failures fall through to the final null return.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // Also reached for any id other than 1, 3 or 7, since the switch has no default case.
        return null;
    }

    /**
     * Topon广告获取
     * @param obj 广告对象
     * @return 广告信息
     */
    @Deprecated
    public static JSONObject parseToponAd(Object obj){

        // result is filled by the first of three inline attempts that succeeds; two helper layouts
        // follow.
        JSONObject result = null;

        try {

            // The network id comes from getNetworkFirmId here, not getAdNetworkPlatformId; ids 6,
            // 8, 15, 28 and 29 are handled and any other id leaves result null.
            int firmId = (int) ReflectHelper.callMethod(obj,"getNetworkFirmId",null);

            switch(firmId){
                case 6:{//mintegral
                    // Every handled id except 29 reads the adapter from mBaseAdapter; what changes
                    // between attempts is the adapter field holding the network's ad object.
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");

                    if(bAdapter != null){

                        Object mwRewardAdAdapter = ReflectHelper.getField(bAdapter,"a");

                        if(mwRewardAdAdapter != null){
                            // Id 6 goes to parseMintegralAd with the object from adapter field "a"
                            // in all three inline attempts.
                            result = parseMintegralAd(mwRewardAdAdapter);
                        }
                    }
                    break;
                }
                case 8:{//gdt
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        // This first attempt reads the id-8 object from adapter field "a"; the
                        // second and third read "b".
                        Object gdtRewardAdAdapter = ReflectHelper.getField(bAdapter,"a");
                        if(gdtRewardAdAdapter != null){
                            result = parseGdtAd(gdtRewardAdAdapter);
                        }
                    }
                    break;
                }
                case 15:{//csj
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        // Id 15 reads adapter field "g" here and in the second attempt, and "f" in
                        // the third.
                        Object rewardedVideoAdAdapter = ReflectHelper.getField(bAdapter,"g");
                        if(rewardedVideoAdAdapter != null){
                            result = parseCsjAd(rewardedVideoAdAdapter);
                        }
                    }
                    break;
                }
                case 28:{//快手
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object ksRewardVideoAdAdapter = ReflectHelper.getField(bAdapter,"b");
                        if(ksRewardVideoAdAdapter != null){
                            // Id 28 reads adapter field "b" in every attempt and helper, so only
                            // the ks cascade itself varies for it.
                            result = parseKsAd(ksRewardVideoAdAdapter);
                        }
                    }
                    break;
                }
                case 29:{//sigmob
                    // Id 29 needs no reflection: it always yields a result with only the platform
                    // tag set, so this id never reaches the later attempts.
                    result = buildAdInfo("sigmob","","","","");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // JSONException is caught here because buildAdInfo declares it and is called directly
            // in the id-29 case.
            e.printStackTrace();
        }

        // Early return when the first attempt produced a result.
        if(result != null){
            return result;
        }

        Log.d(TAG, "Topon5764版本解析失败");

        // Second attempt differs from the first only for id 8, which now reads adapter field "b".
        try{

            int firmId = (int) ReflectHelper.callMethod(obj,"getNetworkFirmId",null);

            switch(firmId){
                case 6:{//mintegral
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object mwRewardAdAdapter = ReflectHelper.getField(bAdapter,"a");
                        if(mwRewardAdAdapter != null){
                            result = parseMintegralAd(mwRewardAdAdapter);
                        }
                    }
                    break;
                }
                case 8:{//gdt
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object gdtRewardAdAdapter = ReflectHelper.getField(bAdapter,"b");
                        if(gdtRewardAdAdapter != null){
                            result = parseGdtAd(gdtRewardAdAdapter);
                        }
                    }
                    break;
                }
                case 15:{//csj
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object rewardedVideoAdAdapter = ReflectHelper.getField(bAdapter,"g");
                        if(rewardedVideoAdAdapter != null){
                            result = parseCsjAd(rewardedVideoAdAdapter);
                        }
                    }
                    break;
                }
                case 28:{//快手
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object ksRewardVideoAdAdapter = ReflectHelper.getField(bAdapter,"b");
                        if(ksRewardVideoAdAdapter != null){
                            result = parseKsAd(ksRewardVideoAdAdapter);
                        }
                    }
                    break;
                }
                case 29:{//sigmob
                    result = buildAdInfo("sigmob","","","","");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(result != null){
            return result;
        }

        Log.d(TAG, "Topon5757版本解析失败");

        // Third attempt also moves id 15 to adapter field "f".
        try{

            int firmId = (int) ReflectHelper.callMethod(obj,"getNetworkFirmId",null);

            switch(firmId){
                case 6:{//mintegral
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object mwRewardAdAdapter = ReflectHelper.getField(bAdapter,"a");
                        if(mwRewardAdAdapter != null){
                            result = parseMintegralAd(mwRewardAdAdapter);
                        }
                    }
                    break;
                }
                case 8:{//gdt
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object gdtRewardAdAdapter = ReflectHelper.getField(bAdapter,"b");
                        if(gdtRewardAdAdapter != null){
                            result = parseGdtAd(gdtRewardAdAdapter);
                        }
                    }
                    break;
                }
                case 15:{//csj
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object rewardedVideoAdAdapter = ReflectHelper.getField(bAdapter,"f");
                        if(rewardedVideoAdAdapter != null){
                            result = parseCsjAd(rewardedVideoAdAdapter);
                        }
                    }
                    break;
                }
                case 28:{//快手
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter != null){
                        Object ksRewardVideoAdAdapter = ReflectHelper.getField(bAdapter,"b");
                        if(ksRewardVideoAdAdapter != null){
                            result = parseKsAd(ksRewardVideoAdAdapter);
                        }
                    }
                    break;
                }
                case 29:{//sigmob
                    result = buildAdInfo("sigmob","","","","");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(result != null){
            return result;
        }

        Log.d(TAG, "Topon5727版本解析失败");

        // The last two fallbacks return directly from each case instead of setting result.
        JSONObject topon5727 = parseTopon5727(obj);
        if(topon5727 != null){
            return topon5727;
        }

        Log.d(TAG, "Topon5711版本解析失败");

        JSONObject topon5711 = parseTopon5711(obj);
        if(topon5711 != null){
            return topon5711;
        }

        Log.d(TAG, "Topon571版本解析失败");

        // Both fallbacks returned null, so null is returned.
        return topon5711;
    }

    /**
     * topon571解析
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseTopon5711(Object obj){

        // Null input returns null without calling the id method.
        if(obj == null){
            return null;
        }

        try{

            int firmId = (int) ReflectHelper.callMethod(obj,"getNetworkFirmId",null);

            switch(firmId){
                case 6:{//mintegral
                    // In this layout id 6 is not parsed at all; a placeholder tagged "mintegral"
                    // with empty strings is returned, so id 6 always succeeds here once the id is
                    // read.
                    return buildAdInfo("mintegral","","","","");
                }
                case 8:{//gdt
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter == null){
                        return null;
                    }

                    // Id 8 reads adapter field "a", as parseTopon5727 does.
                    Object gdtRewardAdAdapter = ReflectHelper.getField(bAdapter,"a");
                    if(gdtRewardAdAdapter == null){
                        return null;
                    }

                    return parseGdtAd(gdtRewardAdAdapter);

                }
                case 15:{//csj
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");

                    if(bAdapter == null){
                        return null;
                    }

                    // Id 15 reads adapter field "e", which no other attempt uses; parseTopon5727
                    // reads "f".
                    Object rewardedVideoAdAdapter = ReflectHelper.getField(bAdapter,"e");
                    if(rewardedVideoAdAdapter == null){
                        return null;
                    }

                    return parseCsjAd(rewardedVideoAdAdapter);
                }
                case 28:{//快手
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");

                    if(bAdapter == null){
                        return null;
                    }

                    Object ksRewardVideoAdAdapter = ReflectHelper.getField(bAdapter,"b");
                    if(ksRewardVideoAdAdapter == null){
                        return null;
                    }

                    // Id 28 reads adapter field "b" as in every other attempt.
                    return parseKsAd(ksRewardVideoAdAdapter);
                }
                case 29:{//sigmob
                    return buildAdInfo("sigmob","","","","");
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached on a caught exception or an id with no case.
        return null;
    }

    /**
     * topon5711解析
     * @param obj 广告对象
     * @return 广告信息
     */
    public static JSONObject parseTopon5727(Object obj){

        // Null input returns null without calling the id method.
        if(obj == null){
            return null;
        }

        try{

            int firmId = (int) ReflectHelper.callMethod(obj,"getNetworkFirmId",null);

            switch(firmId){
                case 6:{//mintegral
                    // Same placeholder for id 6 as in parseTopon5711, so this helper returns
                    // non-null for id 6 and parseTopon5711 is then never reached for it.
                    return buildAdInfo("mintegral","","","","");
                }
                case 8:{//gdt
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter == null){
                        return null;
                    }

                    // Id 8 reads adapter field "a"; a null adapter or ad object returns null so
                    // parseTopon5711 is tried.
                    Object gdtRewardAdAdapter = ReflectHelper.getField(bAdapter,"a");
                    if(gdtRewardAdAdapter == null){
                        return null;
                    }

                    return parseGdtAd(gdtRewardAdAdapter);
                }
                case 15:{//csj
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter == null){
                        return null;
                    }

                    // Id 15 reads adapter field "f", the same field as the third inline attempt in
                    // parseToponAd.
                    Object rewardedVideoAdAdapter = ReflectHelper.getField(bAdapter,"f");
                    if(rewardedVideoAdAdapter == null){
                        return null;
                    }

                    return parseCsjAd(rewardedVideoAdAdapter);
                }
                case 28:{//快手
                    Object bAdapter = ReflectHelper.getField(obj,"mBaseAdapter");
                    if(bAdapter == null){
                        return null;
                    }

                    Object ksRewardVideoAdAdapter = ReflectHelper.getField(bAdapter,"b");
                    if(ksRewardVideoAdAdapter == null){
                        return null;
                    }

                    return parseKsAd(ksRewardVideoAdAdapter);
                }
                case 29:{//sigmob
                    return buildAdInfo("sigmob","","","","");
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached on a caught exception or an id with no case.
        return null;
    }

    /**
     * mintegral解析
     * @param obj 广告对象
     * @return 广告信息
     */
    @Deprecated
    public static JSONObject parseMintegralAd(Object obj){

        Log.d(TAG, "Mintagral 10.9.0版本开始解析");
        // result is set only when every field along the path below resolves to the expected type.
        JSONObject result = null;

        try {
            // Path: adapter field "controller", then its field "j", then a list of ads.
            Object mController = ReflectHelper.getField(obj,"controller");

            if(mController != null){

                Object mModel = ReflectHelper.getField(mController,"j");

                if(mModel != null){

                    // The list field name varies: "L", "F", "K" and "ads" are tried in that order
                    // and the first non-null value is used; a value that is not an ArrayList fails
                    // its cast and ends the method with null.
                    ArrayList ads = (ArrayList) ReflectHelper.getField(mModel,"L");

                    if(ads == null){
                        ads = (ArrayList) ReflectHelper.getField(mModel,"F");
                        if(ads == null){
                            ads = (ArrayList) ReflectHelper.getField(mModel,"K");
                            if(ads == null){
                                ads = (ArrayList) ReflectHelper.getField(mModel,"ads");
                            }
                        }
                    }

                    // Only the first ad in the list is read; an empty list leaves result null.
                    if(ads != null && ads.size() >= 1){
                        Object v = ads.get(0);
                        if(v != null){
                            Class vClass = v.getClass();

                            if(vClass != null){

                                // All four values are declared on the parent class of the ad's
                                // runtime class, so each lookup passes that class.
                                Class superClass = vClass.getSuperclass();

                                if(superClass != null){
                                    Object objDesc = ReflectHelper.getField(v, superClass,"appDesc");

                                    // Each value must be a String; one missing or mistyped value
                                    // leaves result null without any further fallback.
                                    if(objDesc instanceof String){
                                        String desc = (String) objDesc;

                                        Object objPackageName = ReflectHelper.getField(v, superClass,"packageName");
                                        if(objPackageName instanceof String){
                                            String packageName = (String) objPackageName;

                                            Object objAppName = ReflectHelper.getField(v, superClass,"appName");
                                            if(objAppName instanceof String){
                                                String appName = (String) objAppName;
                                                Object objAppIcon = ReflectHelper.getField(v, superClass,"iconUrl");
                                                if(objAppIcon instanceof String){
                                                    String appIcon = (String) objAppIcon;
                                                    Log.d(TAG, "type = "+"mintegral"+" desc = " + desc +" packagename:" + packageName +" appname:"+appName+" companyname:");
                                                    result = buildAdInfo("csj",packageName,desc,appName,appIcon);
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (NoSuchFieldException e) {
            // A failure is printed and swallowed, leaving result null.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if(result != null){
            return result;
        }

        // Logged only when the path above produced nothing.
        Log.d(TAG, "Mintagral 1090版本解析失败");

        return result;
    }

    /**
     * Caps the app name, package, desc and icon at 200 chars each, then packs them with the
     * platform tag and download string; e.g. a 250-char desc keeps chars 0 to 199. downLoadUrl is
     * stored without a cap.
     */
    public static JSONObject buildAdInfo(String type,String appPkg,String desc,String appName,String icon,String downLoadUrl) throws JSONException {

        if(appName != null){
            // substring counts UTF-16 chars, so the cap is a char count, not a byte or code-point
            // count.
            if(appName.length() > 200){
                appName = appName.substring(0,200);
            }
        }

        if(appPkg != null){
            if(appPkg.length() > 200){
                appPkg = appPkg.substring(0,200);
            }
        }

        if(desc != null){
            if(desc.length() > 200){
                desc = desc.substring(0,200);
            }
        }

        if(icon != null){
            if(icon.length() > 200){
                icon = icon.substring(0,200);
            }
        }

        // Android's org.json removes a key when put receives null, so any null argument leaves
        // that key out of the result rather than storing JSON null; readers need has or opt for
        // every key.
        JSONObject result = new JSONObject();
        result.put("packagename",appPkg);
        result.put("desc",desc);
        result.put("appname",appName);
        // The platform tag is the type argument, a short literal such as "csj" or "gdt" passed by
        // the parsers above.
        result.put("platform",type);
        result.put("appicon",icon);
        result.put("downloadurl",downLoadUrl);

        return result;
    }

    /**
     * Same as the six-argument builder but always stores an empty downloadurl; the caps are
     * written out in both builders, so a change to the limit has to be made in each.
     */
    public static JSONObject buildAdInfo(String type,String appPkg,String desc,String appName,String icon) throws JSONException {
        if(appName != null){
            if(appName.length() > 200){
                appName = appName.substring(0,200);
            }
        }

        if(appPkg != null){
            if(appPkg.length() > 200){
                appPkg = appPkg.substring(0,200);
            }
        }

        if(desc != null){
            if(desc.length() > 200){
                desc = desc.substring(0,200);
            }
        }

        if(icon != null){
            if(icon.length() > 200){
                icon = icon.substring(0,200);
            }
        }

        JSONObject result = new JSONObject();
        result.put("packagename",appPkg);
        result.put("desc",desc);
        result.put("appname",appName);
        result.put("platform",type);
        result.put("appicon",icon);
        // An empty string, not null, so downloadurl is always present in results from this
        // builder.
        result.put("downloadurl","");

        return result;
    }
}
