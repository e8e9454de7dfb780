/*
 * Request body listing 50 m runway entries to send to the server: a single list of RunwayInfoBean,
 * each naming a runway, a student and a course and carrying a list of integer boxes. Field names
 * use snake_case, matching the keys in the sample comment.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.List;

/**
 * @describe 上传50m照片 给后台 请求 多少个框的bodyEntity
 */

public class Upload50mImgBoxesEntity {

    /**
     * Null until setRunway_info is called; the list passed in is kept as is, not copied.
     */
    private List<RunwayInfoBean> runway_info;

    public List<RunwayInfoBean> getRunway_info() {
        return runway_info;
    }

    public void setRunway_info(List<RunwayInfoBean> runway_info) {
        this.runway_info = runway_info;
    }

    public static class RunwayInfoBean {
        /**
         * runway_id : 10605458613
         * student_id : 707033
         * course_id : 88768701
         * boxes : [0,0,0,0]
         */

        private String runway_id;
        /**
         * Identifiers are Strings even though the sample shows them as bare numbers.
         */
        private String student_id;
        private String course_id;
        private String student_name;
        /**
         * sport_type and student_name do not appear in the sample; sport_type reads 0 when never
         * set.
         */
        private int sport_type;
        /**
         * The sample shows four zero entries; no length is enforced here.
         */
        private List<Integer> boxes;

        public int getSport_type() {
            return sport_type;
        }

        public void setSport_type(int sport_type) {
            this.sport_type = sport_type;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getRunway_id() {
            return runway_id;
        }

        public void setRunway_id(String runway_id) {
            this.runway_id = runway_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public List<Integer> getBoxes() {
            return boxes;
        }

        public void setBoxes(List<Integer> boxes) {
            this.boxes = boxes;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }
    }
}
