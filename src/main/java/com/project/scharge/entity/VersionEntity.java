/*
 * Latest-version reply in which every field is a string. versionNo must be parsed before comparing
 * it with an int version code, since string order puts "10" before "9".
 */
package com.project.scharge.entity;

/**
 * 最新版本信息。forceUpdate 为 1 表示强制更新。
 */
public class VersionEntity {
    private String versionNo;
    private String versionName;
    private String downloadUrl;
    private String updateContent;
    /**
     * Compare with "1" as a string.
     */
    private String forceUpdate;

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }
}
