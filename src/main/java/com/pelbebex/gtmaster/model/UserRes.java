package com.pelbebex.gtmaster.model;

/**
 * The logged-in user: id, nickname, avatar, mobile (read back from the stored JSON by UserSession),
 * and whether the child ages have been collected.
 */
public class UserRes {
    /**
     * A boxed Long, so it is null when missing. Unboxing a null id throws NullPointerException.
     */
    private Long id;
    private String nickname;
    private String avatar;
    private String mobile;
    private boolean isCollectChildAge;

    public Long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isCollectChildAge() {
        return isCollectChildAge;
    }
}
