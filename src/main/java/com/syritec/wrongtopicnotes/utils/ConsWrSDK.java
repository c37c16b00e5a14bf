package com.syritec.wrongtopicnotes.utils;

/**
 * 常量类
 */
public class ConsWrSDK {
    /**
     * 是否返回，默认为否
     */
    public static boolean isback = false;
}
