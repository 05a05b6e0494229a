/*
 * Filled by ChannelLoginUtil.loginVerify from the same-named keys of the login answer; a key the
 * answer lacks stays null.
 */
package com.xy.mid_common.bean;

/**
 * The publisher's answer to a login check.
 */
public class LoginUserInfo {
    public String fauid;
    public String fausername;
    public String plat_id;
    public String plat_gid;
    public String pf_uid;
    public String token;
    public String overtime;
}
