/*
 * Plain stand-in for the maker's ad SDK (com.snmi.sdk): a splash ad's picture and action.
 */
package com.snmi.sdk;

public class SplashADInfo {
    public String picLocalPath;
    public String action;
}
