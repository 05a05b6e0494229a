/*
 * Plain holder of the user that the game receives after a login. The constructor sets every field
 * except qduid, which stays null until it is set separately.
 */
package com.xy.mid_common.bean;

/**
 * The user handed to the game after a login.
 */
public class XYUserInfo {
    public String id;
    public String userName;
    public String age;
    public String phone;
    public String token;
    public String loginTime;
    /** The channel's uid. */
    public String qduid;

    public XYUserInfo(String id, String userName, String age, String phone, String token, String loginTime) {
        this.id = id;
        this.userName = userName;
        this.age = age;
        this.phone = phone;
        this.token = token;
        this.loginTime = loginTime;
    }
}
