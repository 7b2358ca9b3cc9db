/*
 * Plain data holder for one downloaded course record: its ids, owner username, course name, cover
 * image, lesson count and creation time. Each field is written through a setter and read back
 * through a getter, with no checks, so values stay at Java defaults (0 or null) until set.
 */
package com.cyvanix.sinograin.course.download;

public class CourseDown {

  /**
   * id is a long kept apart from the int cid; nothing here ties the two together.
   */
  private long id;
  private int cid;
  private String username;
  private String cname;
  private String image;
  private int lessonCount;
  private long createTime;

  public int getCid() {
    return cid;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public long getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public int getLessonCount() {
    return lessonCount;
  }

  public String getUsername() {
    return username;
  }

  /**
   * Quotes the string fields and labels lessonCount as lessoncnt, so a null name prints as 'null'.
   */
  @Override public String toString() {
    return "CourseDown{" +
        "id=" + id +
        ", cid=" + cid +
        ", username='" + username + '\'' +
        ", cname='" + cname + '\'' +
        ", image='" + image + '\'' +
        ", lessoncnt=" + lessonCount +
        ", createTime=" + createTime +
        '}';
  }

  public void setCid(int cid) {
    this.cid = cid;
  }

  public String getCname() {
    return cname;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCname(String cname) {
    this.cname = cname;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setLessonCount(int lessonCount) {
    this.lessonCount = lessonCount;
  }
}
