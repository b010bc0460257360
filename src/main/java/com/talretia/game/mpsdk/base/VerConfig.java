/*
 * Data holder for a version config result. Its string fields default to empty, so readers get ""
 * rather than null until a setter runs, and only the server time setter parses its input. IpArea
 * holds the country, province and city tied to the client IP.
 */
package com.talretia.game.mpsdk.base;

/**
 * 版本配置信息对象
 */

public class VerConfig {

    //服务等级
    public int level;
    public String status = "";

    public String timeLimit = "";
    //IP地区信息
    public IpArea ipArea;
    //IP地址
    public String ipAddr = "";
    //服务器时间
    public long serverTime;
    /**
     * Raw config JSON text, stored as given and not parsed here.
     */
    public String verConfigJsonData = "";

    public String codeVer = "";

    public int getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * Returns null until setIpArea is called, because ipArea has no default, unlike the string
     * fields.
     */
    public IpArea getIpArea() {
        return ipArea;
    }

    public void setIpArea(IpArea ipArea) {
        this.ipArea = ipArea;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Takes text even though the getter returns long. Null or non-numeric input is ignored and
     * keeps the previous value, 0 by default; "1700" sets 1700.
     */
    public void setServerTime(String serverTime) {
        try {
            this.serverTime = Long.valueOf(serverTime);
        } catch (Exception e) {
        }

    }

    public String getVerConfigJsonData() {
        return verConfigJsonData;
    }

    public void setVerConfigJsonData(String verConfigJsonData) {
        this.verConfigJsonData = verConfigJsonData;
    }

    public String getCodeVer() {
        return codeVer;
    }

    public void setCodeVer(String codeVer) {
        this.codeVer = codeVer;
    }

    /**
     * ipArea is printed through IpArea.toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "VerConfig{" + "level=" + level + ", codeVer='" + codeVer + '\'' + ", status='" + status + '\''
                + ", timeLimit='" + timeLimit + '\'' + ", ipArea=" + ipArea + ", ipAddr='" + ipAddr + '\''
                + ", serverTime=" + serverTime + ", verConfigJsonData='" + verConfigJsonData + '\'' + '}';
    }

    /**
     * A non-static inner class, so each instance needs an enclosing VerConfig, as in config.new
     * IpArea().
     */
    public class IpArea {

        public String country = "";
        public String province = "";
        public String city = "";

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        @Override
        public String toString() {
            return "IpArea{" + "country='" + country + '\'' + ", province='" + province + '\'' + ", city='" + city
                    + '\'' + '}';
        }
    }
}
