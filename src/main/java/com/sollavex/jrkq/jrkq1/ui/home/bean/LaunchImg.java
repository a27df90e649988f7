package com.sollavex.jrkq.jrkq1.ui.home.bean;

import android.graphics.Bitmap;

/**
 * A launch-screen ad: shown while status is 1 and now lies between startDate and endDate. File
 * type 1 is an image downloaded to localPath, type 2 a page opened from its url.
 */
public class LaunchImg {
    private int status;
    private int fileType;
    private String startDate;
    private String endDate;
    private String url;
    private String jumpUrl;
    private String localPath;
    private transient Bitmap bitmap;

    public int getStatus() {
        return status;
    }

    public int getFileType() {
        return fileType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
