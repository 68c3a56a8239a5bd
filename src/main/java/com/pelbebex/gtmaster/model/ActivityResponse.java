/*
 * Holds one activity's display, enrollment, pricing, judging and stock data as a mutable bean.
 * Every field is private and has a getter and setter that read or assign it directly, with no
 * validation, conversion or defaulting. Extending BizResponse lets it be an element of
 * ListResponse. It nests a UserRes for the owner and a list of ActivityTitleListItemRes for
 * recommendations. Several values are stored twice, once as a Long or BigDecimal and once as a
 * String. The class never derives one form from the other, so whoever fills it must set both forms
 * to keep them in step.
 */
package com.pelbebex.gtmaster.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * The boxed fields (Integer, Long, Boolean, BigDecimal, String, enums and lists) start as null and
 * stay null until their setter runs, so readers must treat null as not supplied. The three
 * primitive int fields status, optionType and type start at 0 instead, and they cannot express
 * absence.
 */
public class ActivityResponse extends BizResponse {
    /**
     * 活动id
     */
    private Integer id;

    /**
     * 分站点ID
     */
    private Integer siteId;

    /**
     * 分类ID
     */
    private Integer subjectId;

    /**
     * Set separately from subjectId; nothing here looks the title up from that id or checks the
     * two against each other.
     */
    private String subjectTitle;

    /**
     * 类别
     */
    private Integer parentId;

    /**
     * 主标题
     */
    private String mainTitle;

    /**
     * 副标题
     */
    private String subtitle;

    /**
     * 文章封面
     */
    private String coverUrl;

    /**
     * 自定义时间(如寒假/暑假等)
     */
    private String customTimeStr;

    /**
     * 活动天数
     */
    private Integer dayCount;

    /**
     * 举办活动状态
     */
    private int status;

    /**
     * 出発都市
     */
    private String departCitiesStr;

    /**
     * 开始报名时间
     */
    private Long subscribeStartTime;

    /**
     * 报名结束时间
     */
    private Long subscribeEndTime;

    /**
     * 开始报名时间
     */
    private String subscribeStartTimeStr;

    /**
     * 报名结束时间
     */
    private String subscribeEndTimeStr;

    /**
     * 离报名截止剩余小时数
     */
    private Integer subscribeHoursRemain;

    /**
     * 排序
     */
    private Integer sequence;

    /**
     * Primitive int, so a response that never had setOptionType called reads 0, and a caller
     * cannot tell that apart from an explicit 0.
     */
    private int optionType;

    /**
     * 活动主办方名称列表（多个之间用|分隔）
     */
    private String sponsor;

    /**
     * 团队
     */
    private String mainSponsors;

    /**
     * 团队
     */
    private String associatedSponsors;

    /**
     * 主办者
     */
    private String organizers;
    /**
     * 协办者
     */
    private String allies;

    /**
     * 目标年龄,学年介绍
     */
    private String targetAudience;
    /**
     * 目标年龄（最小值），前端排序使用
     */
    private Integer targetAudienceMin;

    /**
     * 目标年龄（最大值），前端排序使用
     */
    private Integer targetAudienceMax;

    /**
     * 状态为draft时，记录总联系人
     */
    private Integer contactId;

    /**
     * 文章ID
     */
    private Integer articleId;

    /**
     * A boxed Boolean has three states: true, false and null when never set. Unboxing a null value
     * into a boolean throws NullPointerException.
     */
    private Boolean featured;

    /**
     * Stored apart from featured; no rule in this class ties a priority value to featured being
     * true.
     */
    private Integer featuredPriority;

    /**
     * country
     */
    private String country;

    /**
     * 出国游学th专属：目的地国家id
     */
    private String destCountry;

    /**
     * 出国游学th 专属：目的地国家name
     */
    private String destCountryName;

    /**
     * 语言
     */
    private String language;

    /**
     * 类型
     */
    private int type;

    /**
     * 季节年份
     */
    private Integer seasonYear;

    /**
     * 是否参加此活动
     */
    private Boolean isEntry;

    /**
     * 是否参加过本活动
     */
    private Boolean hasEntry;

    /**
     * 是否可以参加此活动
     */
    private Boolean canEnroll;

    /**
     * 报名用户类型限制
     */
    private ActivityEnrollUserLimitationType enrollUserLimitation;

    /**
     * 需要订单信息标志
     */
    private Integer orderInfoFlag;

    /**
     * 活动所在时区
     */
    private String timeZone;

    /**
     * 材料集荷时间
     */
    private String contestMaterialPickupTime;
    /**
     * 材料集荷地点
     */
    private String contestMaterialPickupAddress;

    /**
     * 报名是否需要付费
     */
    private Boolean needPay;

    /**
     * 货币单位
     */
    private String currencyCode;
    /**
     * 货币单位 符号
     */
    private String currencySymbol;

    /**
     * 销售价格
     */
    private String salePriceStr;
    /**
     * 销售价格
     */
    private BigDecimal salePrice;

    /**
     * 参加方式
     */
    private ActivityParticipationType participationType;

    /**
     * 线上参加 说明备注
     */
    private String partNote;
    /**
     * 线下参加 国家
     */
    private Integer partLocalityLevel0;
    /**
     * 线下参加 地方
     */
    private Integer partLocalityLevel1;

    /**
     * 线下参加 詳細地点level2
     */
    private Integer partLocalityLevel2;

    /**
     * 线下参加 詳細地点level3
     */
    private Integer partLocalityLevel3;

    /**
     * 线下参加 地点Id
     */
    private Integer partLocalityId;

    /**
     * 线下参加 地点名称
     */
    private String partLocalityName;
    /**
     * 线下参加 詳細 住所remarks
     */
    private String partAddressDetail;

    /**
     * 参加 开始时间
     */
    private Long partStartTime;
    /**
     * 参加 终止时间
     */
    private Long partEndTime;

    /**
     * 参加 开始时间
     */
    private String partStartTimeStr;
    /**
     * 参加 终止时间
     */
    private String partEndTimeStr;


    /**
     * 线上  video/pic 上传设置
     */
    private String partUploadRequirement;
    /**
     * 线上  video/pic 上传设置
     */
    private ActivityOnlineUploadType partUploadType;

    /**
     * 大会评分方法
     */
    private ActivityJudgementType judgementType;
    /**
     * judgeMethodId 创建比赛评判表时自动创建评分方法时，记录该信息
     */
    private Integer judgeMethodId;

    /**
     * 评审分配方式
     */
    private ActivityJudgerAssignType judgerAssignType;

    /**
     * 评審分配方式資料提出数
     */
    private Integer judgerAssignThreshold;


    /**
     * 评判注意事项
     */
    private String judgeGuide;

    /**
     * Like featured, this can be null. Nothing here derives it from totalStock, usedStock or any
     * other field.
     */
    private Boolean hasItem;

    /**
     * totalStock
     * 在活动(or拍品时)里表示总库存;在活动列表时，表示该活动里所有拍品的总库存
     */
    private Integer totalStock;

    /**
     * 已用库存
     */
    private Integer usedStock;

    /**
     * 分享标题
     */
    private String shareTitle;

    /**
     * 分享文案
     */
    private String shareDesc;

    /**
     * 活动的用户id
     */
    private Long ownerId;

    /**
     * 活动的用户类型
     */
    private UserAccountType ownerType;

    /**
     * 用户的昵称，头像
     */
    private UserRes ownerInfo;

    /**
     * 目标人群类型（学生|家长|家庭）
     */
    private ActivityAudienceType audienceType;

    /**
     * 推荐课程 对应的子活动
     */
    private List<ActivityTitleListItemRes> recommendationList;

    /**
     * 子活动详情页地址
     * 大会或者课程页面的跳转
     */
    private String detailUrl;

    /**
     * 分享卡片使用
     */
    private String shareUrl;
    /**
     * Each departure time has a Long form and a String form in separate fields. Setting one form
     * does not touch the other, and the class does not compare start with end.
     */
    private Long departStartTime;
    private Long departEndTime;
    private String departStartTimeStr;
    private String departEndTimeStr;

    /**
     * Returns the stored UserRes reference itself, so changes made through the returned object
     * show up in this response.
     */
    public UserRes getOwnerInfo() {
        return ownerInfo;
    }

    /**
     * Keeps the caller's object rather than a copy; passing null clears the owner info.
     */
    public void setOwnerInfo(UserRes ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCustomTimeStr() {
        return customTimeStr;
    }

    public void setCustomTimeStr(String customTimeStr) {
        this.customTimeStr = customTimeStr;
    }

    public Integer getDayCount() {
        return dayCount;
    }

    public void setDayCount(Integer dayCount) {
        this.dayCount = dayCount;
    }

    /**
     * Returns 0 when setStatus was never called, because the field is a primitive int rather than
     * an Integer.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDepartCitiesStr() {
        return departCitiesStr;
    }

    public void setDepartCitiesStr(String departCitiesStr) {
        this.departCitiesStr = departCitiesStr;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getMainSponsors() {
        return mainSponsors;
    }

    public void setMainSponsors(String mainSponsors) {
        this.mainSponsors = mainSponsors;
    }

    public String getAssociatedSponsors() {
        return associatedSponsors;
    }

    public void setAssociatedSponsors(String associatedSponsors) {
        this.associatedSponsors = associatedSponsors;
    }

    public String getOrganizers() {
        return organizers;
    }

    public void setOrganizers(String organizers) {
        this.organizers = organizers;
    }

    public String getAllies() {
        return allies;
    }

    public void setAllies(String allies) {
        this.allies = allies;
    }

    public String getTargetAudience() {
        return targetAudience;
    }

    public void setTargetAudience(String targetAudience) {
        this.targetAudience = targetAudience;
    }

    public Integer getTargetAudienceMin() {
        return targetAudienceMin;
    }

    public void setTargetAudienceMin(Integer targetAudienceMin) {
        this.targetAudienceMin = targetAudienceMin;
    }

    public Integer getTargetAudienceMax() {
        return targetAudienceMax;
    }

    public void setTargetAudienceMax(Integer targetAudienceMax) {
        this.targetAudienceMax = targetAudienceMax;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public Integer getArticleId() {
        return articleId;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public Integer getFeaturedPriority() {
        return featuredPriority;
    }

    public void setFeaturedPriority(Integer featuredPriority) {
        this.featuredPriority = featuredPriority;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDestCountry() {
        return destCountry;
    }

    public void setDestCountry(String destCountry) {
        this.destCountry = destCountry;
    }

    public String getDestCountryName() {
        return destCountryName;
    }

    public void setDestCountryName(String destCountryName) {
        this.destCountryName = destCountryName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Like getStatus, this yields 0 for a response whose type was never set, with no null case.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getSeasonYear() {
        return seasonYear;
    }

    public void setSeasonYear(Integer seasonYear) {
        this.seasonYear = seasonYear;
    }

    /**
     * Reads the isEntry field. Because the accessor pair is getEntry and setEntry, JavaBeans
     * introspection names this property entry, not isEntry.
     */
    public Boolean getEntry() {
        return isEntry;
    }

    /**
     * No this prefix is needed here because the parameter name entry differs from the field name
     * isEntry, so nothing is shadowed.
     */
    public void setEntry(Boolean entry) {
        isEntry = entry;
    }

    public Boolean getHasEntry() {
        return hasEntry;
    }

    public void setHasEntry(Boolean hasEntry) {
        this.hasEntry = hasEntry;
    }

    public Boolean getCanEnroll() {
        return canEnroll;
    }

    public void setCanEnroll(Boolean canEnroll) {
        this.canEnroll = canEnroll;
    }

    /**
     * Returns null when unset, which callers must handle apart from
     * ActivityEnrollUserLimitationType.NONE; a switch on a null enum throws NullPointerException.
     */
    public ActivityEnrollUserLimitationType getEnrollUserLimitation() {
        return enrollUserLimitation;
    }

    public void setEnrollUserLimitation(ActivityEnrollUserLimitationType enrollUserLimitation) {
        this.enrollUserLimitation = enrollUserLimitation;
    }

    public Integer getOrderInfoFlag() {
        return orderInfoFlag;
    }

    public void setOrderInfoFlag(Integer orderInfoFlag) {
        this.orderInfoFlag = orderInfoFlag;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Returns only the Long form. subscribeStartTimeStr is a separate field that is not refreshed
     * when this value changes.
     */
    public Long getSubscribeStartTime() {
        return subscribeStartTime;
    }

    public void setSubscribeStartTime(Long subscribeStartTime) {
        this.subscribeStartTime = subscribeStartTime;
    }

    public Long getSubscribeEndTime() {
        return subscribeEndTime;
    }

    public void setSubscribeEndTime(Long subscribeEndTime) {
        this.subscribeEndTime = subscribeEndTime;
    }

    public String getSubscribeStartTimeStr() {
        return subscribeStartTimeStr;
    }

    public void setSubscribeStartTimeStr(String subscribeStartTimeStr) {
        this.subscribeStartTimeStr = subscribeStartTimeStr;
    }

    public String getSubscribeEndTimeStr() {
        return subscribeEndTimeStr;
    }

    public void setSubscribeEndTimeStr(String subscribeEndTimeStr) {
        this.subscribeEndTimeStr = subscribeEndTimeStr;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public String getContestMaterialPickupTime() {
        return contestMaterialPickupTime;
    }

    public void setContestMaterialPickupTime(String contestMaterialPickupTime) {
        this.contestMaterialPickupTime = contestMaterialPickupTime;
    }

    public String getContestMaterialPickupAddress() {
        return contestMaterialPickupAddress;
    }

    public void setContestMaterialPickupAddress(String contestMaterialPickupAddress) {
        this.contestMaterialPickupAddress = contestMaterialPickupAddress;
    }

    /**
     * May return null. A caller that writes if (getNeedPay()) unboxes the value and throws
     * NullPointerException when needPay was never set.
     */
    public Boolean getNeedPay() {
        return needPay;
    }

    public void setNeedPay(Boolean needPay) {
        this.needPay = needPay;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Returns the stored text as it is; it is not formatted from salePrice when called.
     */
    public String getSalePriceStr() {
        return salePriceStr;
    }

    /**
     * 价格 金额单位设置
     *
     * @param salePriceStr 设置金额字段的String 版本
     */
    public void setSalePriceStr(String salePriceStr) {
        // Only the string form changes; salePrice keeps its earlier value, so the two can differ
        // until both setters have run.
        this.salePriceStr = salePriceStr;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    /**
     * 设置金额字段的BigDecimal 版本
     *
     * @param salePrice 销售价格
     */
    public void setSalePrice(BigDecimal salePrice) {
        // BigDecimal is immutable, so keeping the caller's reference cannot let the caller alter
        // this price later.
        this.salePrice = salePrice;
    }

    /**
     * Like the other enum getters here, this returns null when nothing was set. That is a
     * different state from ActivityParticipationType.NONE.
     */
    public ActivityParticipationType getParticipationType() {
        return participationType;
    }

    public void setParticipationType(ActivityParticipationType participationType) {
        this.participationType = participationType;
    }

    public String getPartNote() {
        return partNote;
    }

    public void setPartNote(String partNote) {
        this.partNote = partNote;
    }

    /**
     * The four level fields and partLocalityId are independent Integers. Setting one level neither
     * clears nor fills the others, so a mix of set and null levels is possible.
     */
    public Integer getPartLocalityLevel0() {
        return partLocalityLevel0;
    }

    public void setPartLocalityLevel0(Integer partLocalityLevel0) {
        this.partLocalityLevel0 = partLocalityLevel0;
    }


    public Integer getPartLocalityLevel1() {
        return partLocalityLevel1;
    }

    public void setPartLocalityLevel1(Integer partLocalityLevel1) {
        this.partLocalityLevel1 = partLocalityLevel1;
    }

    public Integer getPartLocalityLevel2() {
        return partLocalityLevel2;
    }

    public void setPartLocalityLevel2(Integer partLocalityLevel2) {
        this.partLocalityLevel2 = partLocalityLevel2;
    }

    public Integer getPartLocalityLevel3() {
        return partLocalityLevel3;
    }

    public void setPartLocalityLevel3(Integer partLocalityLevel3) {
        this.partLocalityLevel3 = partLocalityLevel3;
    }

    public Integer getPartLocalityId() {
        return partLocalityId;
    }

    public void setPartLocalityId(Integer partLocalityId) {
        this.partLocalityId = partLocalityId;
    }

    public String getPartLocalityName() {
        return partLocalityName;
    }

    public void setPartLocalityName(String partLocalityName) {
        this.partLocalityName = partLocalityName;
    }

    public String getPartAddressDetail() {
        return partAddressDetail;
    }

    public void setPartAddressDetail(String partAddressDetail) {
        this.partAddressDetail = partAddressDetail;
    }

    /**
     * Returns the raw Long with no conversion. The timeZone string is a separate field that this
     * class does not apply to any time value.
     */
    public Long getPartStartTime() {
        return partStartTime;
    }

    public void setPartStartTime(Long partStartTime) {
        this.partStartTime = partStartTime;
    }

    public Long getPartEndTime() {
        return partEndTime;
    }

    public void setPartEndTime(Long partEndTime) {
        this.partEndTime = partEndTime;
    }

    public String getPartStartTimeStr() {
        return partStartTimeStr;
    }

    public void setPartStartTimeStr(String partStartTimeStr) {
        this.partStartTimeStr = partStartTimeStr;
    }

    public String getPartEndTimeStr() {
        return partEndTimeStr;
    }

    public void setPartEndTimeStr(String partEndTimeStr) {
        this.partEndTimeStr = partEndTimeStr;
    }

    public String getPartUploadRequirement() {
        return partUploadRequirement;
    }

    /**
     * Stores the requirement text apart from partUploadType; neither setter checks the other
     * field, so text can exist while the type is null or NONE.
     */
    public void setPartUploadRequirement(String partUploadRequirement) {
        this.partUploadRequirement = partUploadRequirement;
    }

    public ActivityOnlineUploadType getPartUploadType() {
        return partUploadType;
    }

    public void setPartUploadType(ActivityOnlineUploadType partUploadType) {
        this.partUploadType = partUploadType;
    }

    public ActivityJudgementType getJudgementType() {
        return judgementType;
    }

    public void setJudgementType(ActivityJudgementType judgementType) {
        this.judgementType = judgementType;
    }

    public Integer getJudgeMethodId() {
        return judgeMethodId;
    }

    public void setJudgeMethodId(Integer judgeMethodId) {
        this.judgeMethodId = judgeMethodId;
    }

    public ActivityJudgerAssignType getJudgerAssignType() {
        return judgerAssignType;
    }

    public void setJudgerAssignType(ActivityJudgerAssignType judgerAssignType) {
        this.judgerAssignType = judgerAssignType;
    }

    public Integer getJudgerAssignThreshold() {
        return judgerAssignThreshold;
    }

    /**
     * Accepts any Integer, including null, zero or negative values; no range check is made here.
     */
    public void setJudgerAssignThreshold(Integer judgerAssignThreshold) {
        this.judgerAssignThreshold = judgerAssignThreshold;
    }

    public String getJudgeGuide() {
        return judgeGuide;
    }

    public void setJudgeGuide(String judgeGuide) {
        this.judgeGuide = judgeGuide;
    }

    public Boolean getHasItem() {
        return hasItem;
    }

    public void setHasItem(Boolean hasItem) {
        this.hasItem = hasItem;
    }

    /**
     * The total and used stock counts are kept as separate Integers, either of which may be null.
     * The class neither computes a remaining amount nor relates the two.
     */
    public Integer getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(Integer totalStock) {
        this.totalStock = totalStock;
    }

    public Integer getUsedStock() {
        return usedStock;
    }

    public void setUsedStock(Integer usedStock) {
        this.usedStock = usedStock;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * The owner id is a Long while the activity id is an Integer, so the two cannot be compared or
     * passed to each other without conversion.
     */
    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public UserAccountType getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(UserAccountType ownerType) {
        this.ownerType = ownerType;
    }

    public ActivityAudienceType getAudienceType() {
        return audienceType;
    }

    public void setAudienceType(ActivityAudienceType audienceType) {
        this.audienceType = audienceType;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Returns the same list object held by the field, so changing the returned list changes this
     * response's recommendations.
     */
    public List<ActivityTitleListItemRes> getRecommendationList() {
        return recommendationList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later additions to that list appear here.
     * Null is accepted and simply clears the field.
     */
    public void setRecommendationList(List<ActivityTitleListItemRes> recommendationList) {
        this.recommendationList = recommendationList;
    }

    /**
     * Returns the count as it was last set; it is not recomputed from subscribeEndTime when
     * called, so it reflects the moment the setter ran.
     */
    public Integer getSubscribeHoursRemain() {
        return subscribeHoursRemain;
    }

    public void setSubscribeHoursRemain(Integer subscribeHoursRemain) {
        this.subscribeHoursRemain = subscribeHoursRemain;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Long getDepartStartTime() {
        return departStartTime;
    }

    /**
     * Updates only the Long value; departStartTimeStr keeps its old text until its own setter is
     * called.
     */
    public void setDepartStartTime(Long departStartTime) {
        this.departStartTime = departStartTime;
    }

    public Long getDepartEndTime() {
        return departEndTime;
    }

    public void setDepartEndTime(Long departEndTime) {
        this.departEndTime = departEndTime;
    }

    public String getDepartStartTimeStr() {
        return departStartTimeStr;
    }

    public void setDepartStartTimeStr(String departStartTimeStr) {
        this.departStartTimeStr = departStartTimeStr;
    }

    public String getDepartEndTimeStr() {
        return departEndTimeStr;
    }

    /**
     * Last of the departure setters. Like the rest, it assigns the string without parsing it or
     * checking it against departEndTime.
     */
    public void setDepartEndTimeStr(String departEndTimeStr) {
        this.departEndTimeStr = departEndTimeStr;
    }
}
