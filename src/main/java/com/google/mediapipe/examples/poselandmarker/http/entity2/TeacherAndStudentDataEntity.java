package com.google.mediapipe.examples.poselandmarker.http.entity2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @describe 教练分组及组内学生
 * One coach group of a lesson with its students. The server may also send a group named "未签到"
 * holding the students not yet signed in. Passed between screens as JSON in the "teacher" and
 * "teachers" extras.
 */
public class TeacherAndStudentDataEntity {

    /**
     * Numeric text; StudentAddActivity parses it with Integer.parseInt.
     */
    private String coachId;
    private String name;
    /**
     * Screen state only: the highlighted group.
     */
    private boolean select;
    /**
     * The group's students. The adapters read its size without a null check, so the server sends
     * an empty list rather than none.
     */
    private List<StudentData> reportList;

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<StudentData> getReportList() {
        return reportList;
    }

    public void setReportList(List<StudentData> reportList) {
        this.reportList = reportList;
    }

    /**
     * One student of a group, with the state of the current project's test. Parcelable because the
     * checked students travel in the "students" extra as a parcelable list; elsewhere it travels as
     * JSON in the "student" extra.
     */
    public static class StudentData implements Parcelable {

        /**
         * The id the project screens use for this student: sent as id / student_id with scores and
         * uploads, and part of the local video keys. Numeric text.
         */
        private String id;
        /**
         * The student's own id; numeric text.
         */
        private String studentId;
        private String realName;
        private String remark;
        private String courseId;
        /**
         * Project code as text, e.g. "3"; it picks how the score is formatted.
         */
        private String projectId;
        /**
         * Score as text; empty when not tested, "-99" when not recognised.
         */
        private String score;
        /**
         * Class hours left, e.g. 2.5.
         */
        private float residueClasshour;
        /**
         * 0 待测试, 1 识别中, 2 已识别, 3 未识别.
         */
        private int uploadStatus;
        /**
         * 1 once this test's recording has been uploaded and accepted.
         */
        private int localStatus;
        /**
         * 1 when the student has no face on record; set by the sign-in board from the unface list.
         */
        private int faceStatus;
        /**
         * Screen state only: upload progress 0..100.
         */
        private int uploadProgress;
        /**
         * Screen state only: ticked for a batch test.
         */
        private boolean check;

        public StudentData() {
        }

        protected StudentData(Parcel in) {
            id = in.readString();
            studentId = in.readString();
            realName = in.readString();
            remark = in.readString();
            courseId = in.readString();
            projectId = in.readString();
            score = in.readString();
            residueClasshour = in.readFloat();
            uploadStatus = in.readInt();
            localStatus = in.readInt();
            faceStatus = in.readInt();
            uploadProgress = in.readInt();
            check = in.readByte() != 0;
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(studentId);
            dest.writeString(realName);
            dest.writeString(remark);
            dest.writeString(courseId);
            dest.writeString(projectId);
            dest.writeString(score);
            dest.writeFloat(residueClasshour);
            dest.writeInt(uploadStatus);
            dest.writeInt(localStatus);
            dest.writeInt(faceStatus);
            dest.writeInt(uploadProgress);
            dest.writeByte((byte) (check ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StudentData> CREATOR = new Creator<StudentData>() {
            @Override
            public StudentData createFromParcel(Parcel in) {
                return new StudentData(in);
            }

            @Override
            public StudentData[] newArray(int size) {
                return new StudentData[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public float getResidueClasshour() {
            return residueClasshour;
        }

        public void setResidueClasshour(float residueClasshour) {
            this.residueClasshour = residueClasshour;
        }

        public int getUploadStatus() {
            return uploadStatus;
        }

        public void setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
        }

        public int getLocalStatus() {
            return localStatus;
        }

        public void setLocalStatus(int localStatus) {
            this.localStatus = localStatus;
        }

        public int getFaceStatus() {
            return faceStatus;
        }

        public void setFaceStatus(int faceStatus) {
            this.faceStatus = faceStatus;
        }

        public int getUploadProgress() {
            return uploadProgress;
        }

        public void setUploadProgress(int uploadProgress) {
            this.uploadProgress = uploadProgress;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
