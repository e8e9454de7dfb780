/*
 * Result of recognising the faces in one group photo, nested three deep: the top list has one
 * ListBeanX per face, each with a LocationBean box and a list of candidate ListBean students.
 * Everything mirrors the reply except ListBean.check, which is screen state.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.List;

/**
 * @describe 分组签到照片识别结果
 * One ListBeanX per face found in the photo: its box and the candidate students for it.
 */
public class SignGroupDataEntity {

    /**
     * Null when the reply has no list key, so guard it before iterating.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX {

        /**
         * Null if the reply omits it, and then the face has no box to draw.
         */
        private LocationBean location;
        /**
         * Candidates for this face, best first; may be empty.
         */
        private List<ListBean> list;

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Face box in pixels of the uploaded photo.
         */
        public static class LocationBean {

            /**
             * All four are in photo pixels, so drawing them over a view of another size means
             * scaling by viewWidth / photoWidth; for example, a photo 2000 px wide shown 1000 px
             * wide turns pointX 400 into 200.
             */
            private int pointX;
            private int pointY;
            private int width;
            private int height;

            public int getPointX() {
                return pointX;
            }

            public void setPointX(int pointX) {
                this.pointX = pointX;
            }

            public int getPointY() {
                return pointY;
            }

            public void setPointY(int pointY) {
                this.pointY = pointY;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }

        public static class ListBean {

            /**
             * An int here, whereas RoomPlayersBean and SocketStudentSendEntity hold studentId as a
             * string, so comparing across them needs a conversion.
             */
            private int studentId;
            private String studentName;
            /**
             * 1 when the student belongs to this lesson's class, 0 otherwise.
             */
            private int isThisClass;
            /**
             * A string here, unlike the int sex of FaceSignStudentEntity.ListBean, so compare it
             * as text rather than with == 1.
             */
            private String sex;
            /**
             * Screen state only: the candidate picked for this face.
             */
            private boolean check;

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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            /**
             * Defaults to false, so no candidate is picked after parsing. Nothing here limits it
             * to one per face, so a single-choice picker must clear the others itself.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
