/*
 * Carries the result of a group sign-in submission: a success count and a total count for one
 * coach, plus three maps for entries rejected as repeat sign-ins, as having no class hours, or as
 * not belonging to this class. Every field is set and read through plain accessors with no checks.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.Map;

/**
 * @describe 团体签到提交结果数据实体
 */

public class SignGroupCommitDataEntity {

    /**完成签到的人数*/
    private int succCount;
    /**上课老师ID*/
    private int coachId;
    /**上课老师姓名*/
    private String coachName;
    /**这个老师的总人数*/
    private int totalCount;

    /**重复签到的数据*/
    private Map<String,String> repeatSignMap ;
    /**无课时的数据*/
    private Map<String,String> noHourSignMap ;
    /**未上本课的数据*/
    private Map<String,String> notThisClassMap ;

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public int getSuccCount() {
        return succCount;
    }

    public void setSuccCount(int succCount) {
        this.succCount = succCount;
    }

    public Map<String, String> getRepeatSignMap() {
        return repeatSignMap;
    }

    /**
     * Stores the given map reference itself, so later changes to that map are seen through the
     * getter; it stays null if never set.
     */
    public void setRepeatSignMap(Map<String, String> repeatSignMap) {
        this.repeatSignMap = repeatSignMap;
    }

    public Map<String, String> getNoHourSignMap() {
        return noHourSignMap;
    }

    public void setNoHourSignMap(Map<String, String> noHourSignMap) {
        this.noHourSignMap = noHourSignMap;
    }

    public Map<String, String> getNotThisClassMap() {
        return notThisClassMap;
    }

    public void setNotThisClassMap(Map<String, String> notThisClassMap) {
        this.notThisClassMap = notThisClassMap;
    }

    /**
     * Nothing here ties totalCount to succCount; any relation between them is left to the code
     * that fills this object.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
