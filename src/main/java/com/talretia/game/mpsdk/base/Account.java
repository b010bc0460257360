/*
 * Holds one user's account record, reached through public fields or accessors, and renders it as
 * JSON or debug text. The three string timestamp setters fall back to 0 when the text is not a
 * valid long, and a zero createTime later makes getSid return "0". getSid computes the short id
 * and also stores it in the sid field, so toJsonString and toString print the stored value, which
 * stays "0" until getSid has run with both inputs set.
 */
package com.talretia.game.mpsdk.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Account implements Serializable {
    public String openId;
    public String unionId;
    public long lastLoginTime;
    public long createTime;
    public long shareTime;
    /**
     * 用户唯一id
     * 注册时间去掉前两位和末四位 + openId末四位
     */
    public String sid = "0";
    /**
     * 来源类型
     */
    public String sourceType;
    /**
     * 来源id
     */
    public String sourceId;
    /**
     * 来源用户的openId
     */
    public String sourceOpenId;
    /**
     * 用户ip
     */
    public String ip;
    /**
     * adTag参数
     */
    public String adTag;
    /**
     * 用户属性
     */
    public String userAttr;

    public String getAdTag() {
        return adTag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIp() {
        return ip;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getOpenId() {
        return openId;
    }

    public long getShareTime() {
        return shareTime;
    }

    /**
     * On the early returns the sid field is left untouched and keeps whatever it held before.
     * Otherwise the id is recomputed, stored and returned.
     */
    public String getSid() {
        if (openId == null || openId.isEmpty()) {
            return "0";
        }
        if (createTime <= 0) {
            return "0";
        }
        String temp = String.valueOf(createTime);
        // Example: createTime 1712345678901 gives temp "1712345678901", and substring(2, 9) is
        // "1234567". An openId of "oAbcWXYZ" adds "WXYZ", so sid becomes "1234567WXYZ". createTime
        // needs at least six digits and openId at least four characters, or substring throws
        // StringIndexOutOfBoundsException.
        sid = temp.substring(2, temp.length() - 4) + openId.substring(openId.length() - 4);
        return sid;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceOpenId() {
        return sourceOpenId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserAttr() {
        return userAttr;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTime(String createTime) {
        try {
            // parseLong only checks the text. Any failure, including null, non-digits or a value
            // beyond the long range, lands in the catch and stores 0; for example "abc" gives 0.
            Long.parseLong(createTime);
            this.createTime = Long.valueOf(createTime);
        } catch (Exception e) {
            this.createTime = 0L;
        }
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Uses the same parse-or-zero rule as setCreateTime(String). This field has no long overload,
     * so a numeric value must be passed as text or written to the public field.
     */
    public void setLastLoginTime(String lastLoginTime) {
        try {
            Long.parseLong(lastLoginTime);
            this.lastLoginTime = Long.valueOf(lastLoginTime);
        } catch (Exception e) {
            this.lastLoginTime = 0L;
        }
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setShareTime(String shareTime) {
        try {
            Long.parseLong(shareTime);
            this.shareTime = Long.valueOf(shareTime);
        } catch (Exception e) {
            this.shareTime = 0L;
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceOpenId(String sourceOpenId) {
        this.sourceOpenId = sourceOpenId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserAttr(String userAttr) {
        this.userAttr = userAttr;
    }

    public String toJsonString() {
        String result = "";
        try {
            // HashMap gives the JSON keys no fixed order. sid is read from the field rather than
            // through getSid, so call getSid first if the computed id must appear.
            Map<String, Object> map = new HashMap<>();
            map.put("openId", openId);
            map.put("unionId", unionId);
            map.put("lastLoginTime", lastLoginTime);
            map.put("createTime", createTime);
            map.put("shareTime", shareTime);
            map.put("sid", sid);
            map.put("sourceType", sourceType);
            map.put("sourceId", sourceId);
            map.put("sourceOpenId", sourceOpenId);
            map.put("ip", ip);
            map.put("adTag", adTag);
            map.put("userAttr", userAttr);
            result = new JSONObject(map).toString();
        } catch (Exception e) {
            // On any failure the stack trace is printed and the initial empty string is returned.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return "Account{" +
                "openId='" + openId + '\'' +
                ", unionId='" + unionId + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                ", createTime=" + createTime +
                ", shareTime=" + shareTime +
                ", sid='" + sid + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceOpenId='" + sourceOpenId + '\'' +
                ", ip='" + ip + '\'' +
                ", adTag='" + adTag + '\'' +
                ", userAttr='" + userAttr + '\'' +
                '}';
    }
}
