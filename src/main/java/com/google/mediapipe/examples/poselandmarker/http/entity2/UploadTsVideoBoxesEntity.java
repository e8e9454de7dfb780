/*
 * Request body for rope-skip uploads, shaped like the 50 m runway body: one list of entries, each
 * with student, rope-skip and course identifiers, a sport type, a student name and integer boxes.
 * The field names follow the keys in the sample JSON above.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.List;

/**
 * @describe 上传跳绳照片 给后台 请求 多少个框的数据实体
 */

public class UploadTsVideoBoxesEntity {


    /**
     * rope_skip_info : [{"student_id":"70129303","rope_skip_id":"10605458613","course_id":"95157500","sport_type":1,"boxes":[0,0,0,0,0,0,0,0,0]}]
     */

    private List<RunwayInfoBean> rope_skip_info;

    public List<RunwayInfoBean> getRope_skip_info() {
        return rope_skip_info;
    }

    public void setRope_skip_info(List<RunwayInfoBean> rope_skip_info) {
        this.rope_skip_info = rope_skip_info;
    }

    /**
     * Shares its simple name with the nested class in Upload50mImgBoxesEntity but is a separate
     * type, so the two cannot be swapped; it holds rope_skip_id in place of runway_id.
     */
    public static class RunwayInfoBean {
        private String student_id;
        private String rope_skip_id;
        private String student_name;
        private String course_id;
        private int sport_type;
        /**
         * The sample carries nine zero entries, against four in the runway body; the list length
         * is not checked.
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

        public String getRope_skip_id() {
            return rope_skip_id;
        }

        public void setRope_skip_id(String rope_skip_id) {
            this.rope_skip_id = rope_skip_id;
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
