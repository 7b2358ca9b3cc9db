/*
 * Mutable data holder for one courseware file to download, linking it to its course and item ids
 * and user, and tracking where it comes from and where it lands: source URL, download URL, vid,
 * local path and file name. It also carries download progress: status, rate, total and partial
 * sizes, download id, type and finish flag. Every field has a plain getter and setter with no
 * validation, and fields stay at Java defaults (0 or null) until set.
 */
package com.cyvanix.sinograin.course.download;

public class CourseWareDown {

  private long id;
  private int cid;
  private int kjId;
  private String username;
  private String localPath;
  private String vid;
  private String fileName;
  private String url;
  /**
   * Status is a bare int; no codes or transitions are defined or enforced here.
   */
  private int downloadStatus;
  private long lastStateTime;
  /**
   * Any int is accepted; no range is enforced.
   */
  private int rate;
  /**
   * Both sizes are longs, so files past the int limit of 2,147,483,647 bytes still fit; the class
   * never compares them, so tmpFileSize can exceed totalFileSize if set that way.
   */
  private long totalFileSize;
  private long tmpFileSize;
  private int downloadId;
  private int type;
  /**
   * An int rather than a boolean; toString prints it under the label isFinish.
   */
  private int finish;
  private String extraInfo;
  /**
   * Stored apart from url; setting one never changes the other.
   */
  private String downloadUrl;

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setExtraInfo(String extraInfo) {
    this.extraInfo = extraInfo;
  }

  public int getDownloadId() {
    return downloadId;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public String getExtraInfo() {
    return extraInfo;
  }

  public void setKjId(int kjId) {
    this.kjId = kjId;
  }

  public long getId() {
    return id;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getKjId() {
    return kjId;
  }

  public long getLastStateTime() {
    return lastStateTime;
  }

  public String getLocalPath() {
    return localPath;
  }

  public int getRate() {
    return rate;
  }

  public long getTmpFileSize() {
    return tmpFileSize;
  }

  public long getTotalFileSize() {
    return totalFileSize;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public String getUsername() {
    return username;
  }

  public String getVid() {
    return vid;
  }

  /**
   * Omits extraInfo and downloadUrl, so two records that differ only in those print the same.
   */
  @Override public String toString() {
    return "CourseWareDown{" +
        "id=" + id +
        ", cid=" + cid +
        ", kjId=" + kjId +
        ", username='" + username + '\'' +
        ", localPath='" + localPath + '\'' +
        ", vid='" + vid + '\'' +
        ", fileName='" + fileName + '\'' +
        ", url='" + url + '\'' +
        ", downloadStatus=" + downloadStatus +
        ", lastStateTime=" + lastStateTime +
        ", rate=" + rate +
        ", totalFileSize=" + totalFileSize +
        ", tmpFileSize=" + tmpFileSize +
        ", downloadId=" + downloadId +
        ", type=" + type +
        ", isFinish=" + finish +
        '}';
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setDownloadId(int downloadId) {
    this.downloadId = downloadId;
  }

  public void setTmpFileSize(long tmpFileSize) {
    this.tmpFileSize = tmpFileSize;
  }

  public void setFinish(int finish) {
    this.finish = finish;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setVid(String vid) {
    this.vid = vid;
  }

  public int getFinish() {
    return finish;
  }

  public int getCid() {
    return cid;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public int getDownloadStatus() {
    return downloadStatus;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getFileName() {
    return fileName;
  }

  public void setRate(int rate) {
    this.rate = rate;
  }

  public void setCid(int cid) {
    this.cid = cid;
  }

  public void setLastStateTime(long lastStateTime) {
    this.lastStateTime = lastStateTime;
  }

  public void setDownloadStatus(int downloadStatus) {
    this.downloadStatus = downloadStatus;
  }

  public void setTotalFileSize(long totalFileSize) {
    this.totalFileSize = totalFileSize;
  }
}
