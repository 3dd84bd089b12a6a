/*
 * One launch record; startTime is static, so all records share it.
 */
package com.tt.appbrandhost.host;

/**
 * 小程序各 launch 信息，方便宿主业务层统计
 */
public class AppLaunchInfo {
    public static long startTime;
    public String appId;
    public String appName;
    public String icon;
    public boolean isGame;

}
