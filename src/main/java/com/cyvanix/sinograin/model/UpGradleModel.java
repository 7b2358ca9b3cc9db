/*
 * Holds an upgrade notice made of download links, a force flag, a release date, a description and
 * version text. Only forceUpGrade interprets a value; the other methods are plain accessors.
 */
package com.cyvanix.sinograin.model;

import java.util.Date;

public class UpGradleModel {

    private String appLink;
    private String htmlLink;
    private int isForce;
    private Date releaseDate;
    private String upgradeDesc;
    /**
     * Version is kept as text; nothing here compares it with another version.
     */
    private String version;

    /**
     * True only when isForce equals exactly 2; an unset flag reads 0 and gives false, as do 1 and
     * every other value.
     */
    public boolean forceUpGrade() {
        return isForce == 2;
    }

    public String getAppLink ( ) {
        return this.appLink;
    }

    public String getHtmlLink ( ) {
        return this.htmlLink;
    }

    public int getIsForce ( ) {
        return this.isForce;
    }

    public Date getReleaseDate ( ) {
        return this.releaseDate;
    }

    public String getUpgradeDesc ( ) {
        return this.upgradeDesc;
    }

    public String getVersion ( ) {
        return this.version;
    }

    public void setAppLink (String appLink ) {
        this.appLink= appLink;
    }

    public void setHtmlLink (String htmlLink ) {
        this.htmlLink= htmlLink;
    }

    public void setIsForce (int isForce ) {
        this.isForce= isForce;
    }

    public void setReleaseDate (Date releaseDate ) {
        this.releaseDate= releaseDate;
    }

    public void setUpgradeDesc (String upgradeDesc ) {
        this.upgradeDesc= upgradeDesc;
    }

    public void setVersion (String version ) {
        this.version= version;
    }
}
