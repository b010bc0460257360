/*
 * Holds one ad record as a flat set of string fields, reachable either directly as public fields
 * or through plain accessors. Nothing here parses, validates or links values, so numbers, flags
 * and times stay as raw text, and callers must convert them and handle null. No field has an
 * initializer, so each one reads null until something assigns it. toString is the only rendering,
 * and it lists every field once in a fixed order.
 */
package com.talretia.game.mpsdk.base;

public class Ad {
    public String id;
    public String adid;
    public String productId;
    public String aid;
    public String appId;
    public String image;
    public String icon;
    public String banner;
    public String title;
    public String description;
    public String buttonText;
    /**
     * Kept as text like every other field. A value such as "10" must be parsed by the caller, and
     * null or non-numeric text is passed on unchanged.
     */
    public String coins;
    public String page;
    public String status;
    /**
     * Unlike Account, the create time here is never converted to a number and has no fallback to
     * 0, so any text, including an empty string, is kept as given.
     */
    public String createTime;
    public String userName;
    /**
     * sort and count look numeric but are strings. Ordering by them as text would put "10" before
     * "9", so parse them before comparing.
     */
    public String sort;
    public String count;
    public String category;
    public String planNumber;
    public String table;
    /**
     * startTime and endTime are stored independently; nothing checks that the start comes before
     * the end, or that either one parses as a time.
     */
    public String startTime;
    public String endTime;
    public String upTime;
    public String platform;
    public String sex;
    public String userValue;
    /**
     * Flag-like values such as clicked and isBold are strings, not booleans, so any text is
     * accepted. Each caller decides which values count as set.
     */
    public String clicked;
    public String audi;
    public String classify;
    public String atlasPhoto;
    public String atlasConfig;
    /**
     * cityShow and cityHide can both be set at once, and this class does not reconcile them.
     */
    public String cityShow;
    public String titleBg;
    /**
     * Read and written as text like clicked; no conversion to a boolean happens here.
     */
    public String isBold;
    public String cityHide;
    public String adImage;
    /**
     * 仅前七天展示
     */
    public String onlySevenDayShow;
    //下载地址
    public String downloadUrl;
    //跳转链接
    public String jumpUrl;
    //打开次数
    public String openTimes;
    //可展示位置
    public String showPosition;

    /**
     * Every getter returns its field as stored, null included, with no defaulting or copying.
     */
    public String getAdImage() {
        return adImage;
    }

    public String getAdid() {
        return adid;
    }

    public String getAid() {
        return aid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAtlasConfig() {
        return atlasConfig;
    }

    public String getAtlasPhoto() {
        return atlasPhoto;
    }

    public String getAudi() {
        return audi;
    }

    public String getBanner() {
        return banner;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCategory() {
        return category;
    }

    public String getCityHide() {
        return cityHide;
    }

    public String getCityShow() {
        return cityShow;
    }

    public String getClassify() {
        return classify;
    }

    public String getClicked() {
        return clicked;
    }

    public String getCoins() {
        return coins;
    }

    public String getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsBold() {
        return isBold;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getOnlySevenDayShow() {
        return onlySevenDayShow;
    }

    public String getOpenTimes() {
        return openTimes;
    }

    public String getPage() {
        return page;
    }

    public String getPlanNumber() {
        return planNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductId() {
        return productId;
    }

    public String getSex() {
        return sex;
    }

    public String getShowPosition() {
        return showPosition;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBg() {
        return titleBg;
    }

    public String getUpTime() {
        return upTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserValue() {
        return userValue;
    }

    /**
     * Every setter stores its argument as given: no trimming, no validation, and null is accepted.
     * Because the fields are public, direct writes also bypass these methods.
     */
    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAtlasConfig(String atlasConfig) {
        this.atlasConfig = atlasConfig;
    }

    public void setAtlasPhoto(String atlasPhoto) {
        this.atlasPhoto = atlasPhoto;
    }

    public void setAudi(String audi) {
        this.audi = audi;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCityHide(String cityHide) {
        this.cityHide = cityHide;
    }

    public void setCityShow(String cityShow) {
        this.cityShow = cityShow;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Only assigns the text. This differs from Account.setCreateTime(String), which parses the
     * value and stores 0 on failure.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsBold(String isBold) {
        this.isBold = isBold;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOnlySevenDayShow(String onlySevenDayShow) {
        this.onlySevenDayShow = onlySevenDayShow;
    }

    public void setOpenTimes(String openTimes) {
        this.openTimes = openTimes;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPlanNumber(String planNumber) {
        this.planNumber = planNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowPosition(String showPosition) {
        this.showPosition = showPosition;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBg(String titleBg) {
        this.titleBg = titleBg;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserValue(String userValue) {
        this.userValue = userValue;
    }

    /**
     * Covers all 42 fields, each exactly once, but not in declaration order: adImage is printed
     * right after icon instead of near the end.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as 'null' inside the quotes, so title=null and
        // title="null" print the same. Values are not escaped, so a quote inside a value makes the
        // output ambiguous.
        return "Ad{" +
                "id='" + id + '\'' +
                ", adid='" + adid + '\'' +
                ", productId='" + productId + '\'' +
                ", aid='" + aid + '\'' +
                ", appId='" + appId + '\'' +
                ", image='" + image + '\'' +
                ", icon='" + icon + '\'' +
                ", adImage='" + adImage + '\'' +
                ", banner='" + banner + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", coins='" + coins + '\'' +
                ", page='" + page + '\'' +
                ", status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", userName='" + userName + '\'' +
                ", sort='" + sort + '\'' +
                ", count='" + count + '\'' +
                ", category='" + category + '\'' +
                ", planNumber='" + planNumber + '\'' +
                ", table='" + table + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", upTime='" + upTime + '\'' +
                ", platform='" + platform + '\'' +
                ", sex='" + sex + '\'' +
                ", userValue='" + userValue + '\'' +
                ", clicked='" + clicked + '\'' +
                ", audi='" + audi + '\'' +
                ", classify='" + classify + '\'' +
                ", atlasPhoto='" + atlasPhoto + '\'' +
                ", atlasConfig='" + atlasConfig + '\'' +
                ", cityShow='" + cityShow + '\'' +
                ", titleBg='" + titleBg + '\'' +
                ", isBold='" + isBold + '\'' +
                ", cityHide='" + cityHide + '\'' +
                ", onlySevenDayShow='" + onlySevenDayShow + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", openTimes='" + openTimes + '\'' +
                ", showPosition='" + showPosition + '\'' +
                '}';
    }
}
