/*
 * Three strings that all start null: deviceId names the client, and studentId with studentName
 * names the student bound to it.
 */
package com.google.mediapipe.examples.poselandmarker.entity.socket;

/**
 * Payload binding a student to a device (CODE_CLIENT_STUDENT_SET), echoed back with
 * CODE_INFO_SET_SUCCESS.
 */
public class SocketStudentSendEntity {

    private String deviceId;
    /**
     * A string, like RoomPlayersBean.studentId and UserCollectInfoEntity.id, so these ids compare
     * as text.
     */
    private String studentId;
    private String studentName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
