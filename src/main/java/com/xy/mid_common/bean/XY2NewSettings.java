/*
 * Publisher links filled by XYSdk.init; showUserAgrement opens agreementUrl.
 */
package com.xy.mid_common.bean;

public class XY2NewSettings {
    public String agreementUrl;
    public String privacyUrl;
}
