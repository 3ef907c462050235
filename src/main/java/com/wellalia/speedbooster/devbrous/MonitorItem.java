/*
 * Plain data holder for one app row: label, package name, type text, icon, two flags and a size,
 * each read and written through its own getter and setter with no checks, so nulls and any long
 * value are kept exactly as given.
 */
package com.wellalia.speedbooster.devbrous;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the lists show it.
 */
public class MonitorItem {
    private String lablerunningapp;
    private String pkg;
    /**
     * The tests compare this against the user_app and system_app string resources, so it holds
     * display text rather than a code.
     */
    private String appType;
    private Drawable icn;
    private boolean firstView;
    private boolean checked;
    /**
     * ItemSizeCompare orders items by this value, largest first, as its test shows.
     */
    private long size;

    public String getLablerunningapp() {
        return lablerunningapp;
    }

    public void setLablerunningapp(String lablerunningapp) {
        this.lablerunningapp = lablerunningapp;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public Drawable getIcn() {
        return icn;
    }

    public void setIcn(Drawable icn) {
        this.icn = icn;
    }

    public boolean isFirstView() {
        return firstView;
    }

    public void setFirstView(boolean firstView) {
        this.firstView = firstView;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
