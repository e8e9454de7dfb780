package com.google.mediapipe.examples.poselandmarker.http.entity;

/**
 * @describe 最新体测成绩
 * One row of the report table. The table binds columns to these field names (score1 跳绳, score2
 * 仰卧起坐, score3 50m, score4 肺活量, score5 坐位体前屈), so renaming a field empties its column. scbg and
 * ck are action labels the screen fills in itself.
 */
public class NewReportListDataEntity {

    private String realName;
    private String score1;
    private String score2;
    private String score3;
    private String score4;
    private String score5;
    private String scbg;
    private String ck;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getScore3() {
        return score3;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    public String getScore4() {
        return score4;
    }

    public void setScore4(String score4) {
        this.score4 = score4;
    }

    public String getScore5() {
        return score5;
    }

    public void setScore5(String score5) {
        this.score5 = score5;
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
}
