/*
 * Holds the server's latest-version reply; the fields keep the reply's key names, and is_force is
 * read as a boolean.
 */
package com.valvalia.base.base;

/**
 * The latest version of the app the server offers (package/detectionInfo).
 */
public class VersionBean {

    private int version_code;
    private String version_name;
    private String download_url;
    private String update_info;
    private int is_force;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getUpdate_info() {
        return update_info;
    }

    /**
     * Only the value 1 means forced; 0, 2, or a missing value left at 0 all count as optional.
     */
    public boolean isForce() {
        return is_force == 1;
    }
}
