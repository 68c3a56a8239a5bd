/*
 * Holds a login result: the UserRes for the signed-in user, a token string, its expiry as a Long,
 * and three flags for first login, finished registration and created detail. toString prints all
 * six fields.
 */
package com.pelbebex.gtmaster.model;

public class LoginRes {
    /**
     * user : {"id":0,"nickname":"string","avatar":"string"}
     * token : string
     * tokenExpireTime : 利用 epochtime 就不会与时区有关
     * isFirstLogin : bool
     * finishReg : bool  // true：表示注册信息的设定已完成，false：注册信息的设定尚未完成
     * detailCreated: bool //详细资料是否创建
     */

    private UserRes user;
    private String token;
    private Long tokenExpireTime;
    /**
     * The flags and the expiry are boxed types, so each stays null until set rather than false or
     * 0. Unboxing a null one, as in if (res.getFinishReg()), throws NullPointerException.
     */
    private Boolean isFirstLogin;
    private Boolean finishReg;
    private Boolean detailCreated;

    public UserRes getUser() {
        return user;
    }

    public void setUser(UserRes user) {
        this.user = user;
    }

    /**
     * getFirstLogin/setFirstLogin and getIsFirstLogin/setIsFirstLogin are two pairs over the same
     * isFirstLogin field, so a value set through either pair is read back through both.
     */
    public Boolean getFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(Boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getTokenExpireTime() {
        return tokenExpireTime;
    }

    public void setTokenExpireTime(Long tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }

    public Boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(Boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public Boolean getFinishReg() {
        return finishReg;
    }

    public void setFinishReg(Boolean finishReg) {
        this.finishReg = finishReg;
    }

    public Boolean getDetailCreated() {
        return detailCreated;
    }

    public void setDetailCreated(Boolean detailCreated) {
        this.detailCreated = detailCreated;
    }

    @Override
    public String toString() {
        return "LoginRes{" +
                "user=" + user +
                ", token='" + token + '\'' +
                ", tokenExpireTime=" + tokenExpireTime +
                ", isFirstLogin=" + isFirstLogin +
                ", finishReg=" + finishReg +
                ", detailCreated=" + detailCreated +
                '}';
    }
}
