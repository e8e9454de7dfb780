package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.List;

/**
 * @describe 人脸签到识别结果
 * ListBean is also the item type of the student search (searchStudentByNameOrNum).
 */
public class FaceSignStudentEntity {

    /**
     * Students matched to the face.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int studentId;
        private String studentName;
        /**
         * 1 when the student belongs to this lesson's class, 0 otherwise.
         */
        private int isThisClass;
        /**
         * 1 male, anything else female.
         */
        private int sex;
        /**
         * 1..6 primary school years, 7..9 junior middle school, 21 and 22 graduated.
         */
        private int grade;

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public int getIsThisClass() {
            return isThisClass;
        }

        public void setIsThisClass(int isThisClass) {
            this.isThisClass = isThisClass;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}
