/*
 * Holds one student's row of the score-entry screen: the student, a project code, one text field
 * per test project, and minute and second for split run times. All results are strings, so blank
 * and decimal entries pass through unchanged. fastjson fills the object from the fetch reply
 * through the setters and writes it back through the getters, so each accessor name is a JSON key
 * in both directions.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 学生单项成绩
 * Fetched per project, edited by the score screen and sent back in StudentScoreCommitEntity, so
 * studentId must survive the round trip. Only the fields of the row's type are edited. Run times
 * (types 7 and 8) arrive as total seconds in originalFiftyEightMeter / originalEnduranceRun and go
 * back split into minute and second.
 */
public class StudentScoreEntity {

    /**
     * Text here but an int in StudentDetailsInfoEntity and FaceSignStudentEntity.ListBean, so
     * matching a row against those needs String.valueOf on their side.
     */
    private String studentId;
    private String name;
    /**
     * Project code 1..14, stamped by the screen before display.
     */
    private int type;
    /**
     * Raw result fields, one per project. With default fastjson settings, a field that is still
     * null is left out of the commit body.
     */
    private String originalJumpRope;
    private String originalSitUps;
    private String originalFiftyMeter;
    private String originalPulmonaryCapacity;
    private String originalSitReach;
    /**
     * Metres as text, e.g. "1.7"; the screen shows centimetres.
     */
    private String bmiHeight;
    private String bmiWeight;
    /**
     * Total seconds for type 7; e.g. 135 arrives here and the screen shows it as minute "2" and
     * second "15".
     */
    private String originalFiftyEightMeter;
    private String originalEnduranceRun;
    /**
     * Filled from the split run time. On commit, both are serialised under the keys minute and
     * second, beside the row's other fields.
     */
    private String minute;
    private String second;
    /**
     * The later projects' fields. Which of them a row uses follows from type; this class holds no
     * mapping itself.
     */
    private String originalStandLongJump;
    private String originalChinning;
    private String originalFifteenMeter;
    private String originalBalanceBeam;
    private String originalJumpBothfeet;
    private String originalGrip;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An int, while StudentData.projectId is text, so a code moved between them needs conversion,
     * e.g. "3" to 3.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOriginalJumpRope() {
        return originalJumpRope;
    }

    public void setOriginalJumpRope(String originalJumpRope) {
        this.originalJumpRope = originalJumpRope;
    }

    public String getOriginalSitUps() {
        return originalSitUps;
    }

    public void setOriginalSitUps(String originalSitUps) {
        this.originalSitUps = originalSitUps;
    }

    public String getOriginalFiftyMeter() {
        return originalFiftyMeter;
    }

    public void setOriginalFiftyMeter(String originalFiftyMeter) {
        this.originalFiftyMeter = originalFiftyMeter;
    }

    public String getOriginalPulmonaryCapacity() {
        return originalPulmonaryCapacity;
    }

    public void setOriginalPulmonaryCapacity(String originalPulmonaryCapacity) {
        this.originalPulmonaryCapacity = originalPulmonaryCapacity;
    }

    public String getOriginalSitReach() {
        return originalSitReach;
    }

    public void setOriginalSitReach(String originalSitReach) {
        this.originalSitReach = originalSitReach;
    }

    public String getBmiHeight() {
        return bmiHeight;
    }

    /**
     * Expects metres as text, so a height typed as 170 cm goes in as "1.7"; the screen divides by
     * 100 first.
     */
    public void setBmiHeight(String bmiHeight) {
        this.bmiHeight = bmiHeight;
    }

    public String getBmiWeight() {
        return bmiWeight;
    }

    public void setBmiWeight(String bmiWeight) {
        this.bmiWeight = bmiWeight;
    }

    public String getOriginalFiftyEightMeter() {
        return originalFiftyEightMeter;
    }

    public void setOriginalFiftyEightMeter(String originalFiftyEightMeter) {
        this.originalFiftyEightMeter = originalFiftyEightMeter;
    }

    public String getOriginalEnduranceRun() {
        return originalEnduranceRun;
    }

    public void setOriginalEnduranceRun(String originalEnduranceRun) {
        this.originalEnduranceRun = originalEnduranceRun;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getOriginalStandLongJump() {
        return originalStandLongJump;
    }

    public void setOriginalStandLongJump(String originalStandLongJump) {
        this.originalStandLongJump = originalStandLongJump;
    }

    public String getOriginalChinning() {
        return originalChinning;
    }

    public void setOriginalChinning(String originalChinning) {
        this.originalChinning = originalChinning;
    }

    public String getOriginalFifteenMeter() {
        return originalFifteenMeter;
    }

    public void setOriginalFifteenMeter(String originalFifteenMeter) {
        this.originalFifteenMeter = originalFifteenMeter;
    }

    public String getOriginalBalanceBeam() {
        return originalBalanceBeam;
    }

    public void setOriginalBalanceBeam(String originalBalanceBeam) {
        this.originalBalanceBeam = originalBalanceBeam;
    }

    public String getOriginalJumpBothfeet() {
        return originalJumpBothfeet;
    }

    public void setOriginalJumpBothfeet(String originalJumpBothfeet) {
        this.originalJumpBothfeet = originalJumpBothfeet;
    }

    /**
     * Last of the result accessors. A new project field needs a matching getter and setter pair,
     * or fastjson ignores it.
     */
    public String getOriginalGrip() {
        return originalGrip;
    }

    public void setOriginalGrip(String originalGrip) {
        this.originalGrip = originalGrip;
    }
}
