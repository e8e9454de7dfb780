/*
 * Holds one student's class-hour exchange record: a course date, student and coach identifiers,
 * one incoming CourseHourBean and a list of outgoing ones. The nested bean carries the per-course
 * figures, and its two class-hour setters are the only code here that changes a value before
 * storing it.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

import android.text.TextUtils;

import java.util.List;

/**
 * @describe 学员兑换课时数量统计实体
 */

public class ExchangeHourDataEntity {

    /**课程日期*/
    private String courseDate;
    /**学员编号*/
    private int studentId;
    /**教练编号*/
    private String coachId;


    /**转入的课时*/
    private CourseHourBean inCourseHour;

    /**
     * studentId is an int while coachId is a String, so callers must supply each identifier in its
     * matching type.
     */
    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public CourseHourBean getInCourseHour() {
        return inCourseHour;
    }

    public void setInCourseHour(CourseHourBean inCourseHour) {
        this.inCourseHour = inCourseHour;
    }

    /**
     * The list is returned as stored, not copied, and is null until set.
     */
    public List<CourseHourBean> getOutCourseHour() {
        return outCourseHour;
    }

    public void setOutCourseHour(List<CourseHourBean> outCourseHour) {
        this.outCourseHour = outCourseHour;
    }

    /**
     * Declared after the accessors but it is an ordinary field like those above; its position has
     * no effect.
     */
    private List<CourseHourBean> outCourseHour;




    public static class CourseHourBean {
        private int baseCourseId;
        private String baseCourseName;
        private String residueClasshour;
        private String convertClasshour;
        private int courseHourPrice;
        private int courseId;

        public int getBaseCourseId() {
            return baseCourseId;
        }

        public void setBaseCourseId(int baseCourseId) {
            this.baseCourseId = baseCourseId;
        }

        public String getBaseCourseName() {
            return baseCourseName;
        }

        public void setBaseCourseName(String baseCourseName) {
            this.baseCourseName = baseCourseName;
        }

        public String getResidueClasshour() {
            return residueClasshour;
        }

        public void setResidueClasshour(String residueClasshour) {
            // TextUtils.isEmpty is true for both null and an empty string, so either becomes "0":
            // null or "" stores "0", while "3" stores "3". A bean whose setter is never called
            // still reads null.
            this.residueClasshour = TextUtils.isEmpty(residueClasshour) ?"0":residueClasshour;
        }

        public String getConvertClasshour() {
            return convertClasshour;
        }

        public void setConvertClasshour(String convertClasshour) {
            // Same rule as the residue value: null or "" is kept as "0", and anything else is
            // stored unchanged.
            this.convertClasshour = TextUtils.isEmpty(convertClasshour) ?"0":convertClasshour;
        }

        public int getCourseHourPrice() {
            return courseHourPrice;
        }

        public void setCourseHourPrice(int courseHourPrice) {
            this.courseHourPrice = courseHourPrice;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }
    }
}
