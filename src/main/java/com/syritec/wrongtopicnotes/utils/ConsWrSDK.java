package com.syritec.wrongtopicnotes.utils;

/**
 * 常量类
 */
public class ConsWrSDK {
    /**
     * 是否返回，默认为否
     */
    public static boolean isback = false;
    /**
     * 反馈服务地址
     */
    public static String SERVICE_HOST = "http://service.example";
    /**
     * 隐私政策地址服务
     */
    public static String PRIVACY_HOST = "http://203.0.113.10:95";
}
