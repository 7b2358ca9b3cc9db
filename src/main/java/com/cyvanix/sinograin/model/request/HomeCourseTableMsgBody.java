/*
 * Paged home course-list request; searchType takes News (1) or RECOMMEND (2).
 */
package com.cyvanix.sinograin.model.request;

public class HomeCourseTableMsgBody extends PagerRequest{
    public static final int News=1;
    public static final int RECOMMEND=2;
    public  Number  searchType;
    /**
     * Fills the pageNum and pageSize inherited from PagerRequest alongside searchType.
     */
    public HomeCourseTableMsgBody(Number searchType, int pageNum, int pageSize) {
        super();
        this.searchType = searchType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
