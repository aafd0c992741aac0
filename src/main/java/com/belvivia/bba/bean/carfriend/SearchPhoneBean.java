/*
 * Carries one user account record as plain fields, with pass-through getters and setters and a
 * toString that writes every field into brace-wrapped key and value text. Nothing is validated or
 * derived, and the class overrides neither equals nor hashCode and is not Serializable.
 */
package com.belvivia.bba.bean.carfriend;

public class SearchPhoneBean {

    /**
     * Object-typed fields accept any value and print through their own toString, so their output
     * form depends on the runtime type stored.
     */
    private Object address;
    /**
     * authExpireDate is a plain string, never parsed or compared with any clock here.
     */
    private String authExpireDate;
    private Object birthday;
    private Object carBrandStyleNameList;
    private Object circleCarOwnerGroupRelevanceList;
    private Object coverThumbsAmount;
    private Object coverThumbsOrNot;
    /**
     * disable and locked default to false and are independent; nothing here combines them into one
     * state.
     */
    private boolean disable;
    private Object email;
    private String gender;
    /**
     * id and imgResourceId default to 0 when never set; imgUrl is stored separately and is not
     * derived from imgResourceId.
     */
    private int id;
    private int imgResourceId;
    private String imgUrl;
    private Object introduction;
    private Object jsOpenId;
    /**
     * lastLoginIp is a String and lastLoginTime an Object; the two are set separately and may
     * disagree.
     */
    private String lastLoginIp;
    private Object lastLoginTime;
    private boolean locked;
    private String mgtCreate;
    /**
     * mobile is kept as text, so leading zeros and a plus sign survive; no format check happens
     * here.
     */
    private String mobile;
    private String name;
    /**
     * openId, unionId and jsOpenId are kept side by side with no link between them; jsOpenId is
     * Object-typed while the other two are String.
     */
    private String openId;
    private String password;
    private String role;
    /**
     * sign, introduction and address are Object-typed here, whereas the group bean in PostNewBean
     * types sign and introduction as String.
     */
    private Object sign;
    private String unionId;
    /**
     * version is held as given; nothing here increments or compares it.
     */
    private int version;

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public String getAuthExpireDate() {
        return authExpireDate;
    }

    public void setAuthExpireDate(String authExpireDate) {
        this.authExpireDate = authExpireDate;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getCarBrandStyleNameList() {
        return carBrandStyleNameList;
    }

    public void setCarBrandStyleNameList(Object carBrandStyleNameList) {
        this.carBrandStyleNameList = carBrandStyleNameList;
    }

    public Object getCircleCarOwnerGroupRelevanceList() {
        return circleCarOwnerGroupRelevanceList;
    }

    public void setCircleCarOwnerGroupRelevanceList(Object circleCarOwnerGroupRelevanceList) {
        this.circleCarOwnerGroupRelevanceList = circleCarOwnerGroupRelevanceList;
    }

    public Object getCoverThumbsAmount() {
        return coverThumbsAmount;
    }

    public void setCoverThumbsAmount(Object coverThumbsAmount) {
        this.coverThumbsAmount = coverThumbsAmount;
    }

    public Object getCoverThumbsOrNot() {
        return coverThumbsOrNot;
    }

    public void setCoverThumbsOrNot(Object coverThumbsOrNot) {
        this.coverThumbsOrNot = coverThumbsOrNot;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Object introduction) {
        this.introduction = introduction;
    }

    public Object getJsOpenId() {
        return jsOpenId;
    }

    public void setJsOpenId(Object jsOpenId) {
        this.jsOpenId = jsOpenId;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Overrides Object.toString, so String.valueOf and string concatenation with this bean produce
     * the text built below.
     */
    @Override
    public String toString() {
        // Fields appear in declaration order, 27 in all, with keys in double quotes. String fields
        // are wrapped in single quotes, while Object and primitive fields are appended bare. A
        // null String prints as 'null' in quotes, but a null Object prints as bare null: with name
        // "abc", id 3 and email null, the text holds "email":null, "id":3 and "name":'abc'. No
        // escaping is done, so a quote inside a value lands in the output unchanged.
        return "{" +
                "\"address\":" + address +
                ", \"authExpireDate\":'" + authExpireDate + '\'' +
                ", \"birthday\":" + birthday +
                ", \"carBrandStyleNameList\":" + carBrandStyleNameList +
                ", \"circleCarOwnerGroupRelevanceList\":" + circleCarOwnerGroupRelevanceList +
                ", \"coverThumbsAmount\":" + coverThumbsAmount +
                ", \"coverThumbsOrNot\":" + coverThumbsOrNot +
                ", \"disable\":" + disable +
                ", \"email\":" + email +
                ", \"gender\":'" + gender + '\'' +
                ", \"id\":" + id +
                ", \"imgResourceId\":" + imgResourceId +
                ", \"imgUrl\":'" + imgUrl + '\'' +
                ", \"introduction\":" + introduction +
                ", \"jsOpenId\":" + jsOpenId +
                ", \"lastLoginIp\":'" + lastLoginIp + '\'' +
                ", \"lastLoginTime\":" + lastLoginTime +
                ", \"locked\":" + locked +
                ", \"mgtCreate\":'" + mgtCreate + '\'' +
                ", \"mobile\":'" + mobile + '\'' +
                ", \"name\":'" + name + '\'' +
                ", \"openId\":'" + openId + '\'' +
                ", \"password\":'" + password + '\'' +
                ", \"role\":'" + role + '\'' +
                ", \"sign\":" + sign +
                ", \"unionId\":'" + unionId + '\'' +
                ", \"version\":" + version +
                '}';
    }
}
