/*
 * Plain data holder for one row of a report list: nine String fields, each read and written
 * through its own getter and setter, with no checks or conversions.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity;

/**
 * 报告列表数据实体
 */
public class ReportTableDataEntity {

    /**
     *       "fhl": "具备跨栏侧身跨栏能力",
     *       "zwtqq": "需提前预习课程内容",
     *       "wsm": "否",
     *       "ts": "3秒",
     *       "ywqz": "无",
     *       "scbg": "",
     *       "ck": "查看"
     */

    String name;
    /**
     * Fields are package-private and keep whatever the setters receive, so null or empty strings
     * pass through unchanged; the names match the keys in the sample above.
     */
    String fhl;
    String zwtqq;
    String wsm;
    String ts;
    String ywqz;
    String scbg;
    String ck;
    /**
     * Not among the sample keys above; it is set and read like the other fields.
     */
    String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFhl() {
        return fhl;
    }

    public void setFhl(String fhl) {
        this.fhl = fhl;
    }

    public String getZwtqq() {
        return zwtqq;
    }

    public void setZwtqq(String zwtqq) {
        this.zwtqq = zwtqq;
    }

    public String getWsm() {
        return wsm;
    }

    public void setWsm(String wsm) {
        this.wsm = wsm;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getYwqz() {
        return ywqz;
    }

    public void setYwqz(String ywqz) {
        this.ywqz = ywqz;
    }

    public String getScbg() {
        return scbg;
    }

    public void setScbg(String scbg) {
        this.scbg = scbg;
    }

    public String getCk() {
        return ck;
    }

    public void setCk(String ck) {
        this.ck = ck;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
