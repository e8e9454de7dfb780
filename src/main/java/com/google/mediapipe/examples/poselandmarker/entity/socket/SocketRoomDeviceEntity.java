/*
 * Room roster as a plain bean: roomPlayers holds one RoomPlayersBean per client, each naming its
 * device, nickname, role and bound student. Nothing here checks or copies values, so the getters
 * hand back exactly what was parsed or set.
 */
package com.google.mediapipe.examples.poselandmarker.entity.socket;

import java.util.List;

/**
 * Payload of CODE_ROOM_JOIN_SUCCESS: every client in the room.
 */
public class SocketRoomDeviceEntity {

    /**
     * Stays null when the payload has no roomPlayers key, so iterate only after a null check.
     */
    private List<RoomPlayersBean> roomPlayers;

    public List<RoomPlayersBean> getRoomPlayers() {
        return roomPlayers;
    }

    public void setRoomPlayers(List<RoomPlayersBean> roomPlayers) {
        this.roomPlayers = roomPlayers;
    }

    /**
     * deviceId is also carried by the other socket payloads (SocketDeviceEntity,
     * SocketStudentSendEntity), so it is the field to match rows on.
     */
    public static class RoomPlayersBean {

        private String deviceId;
        private String nickname;
        /**
         * SocketMsgKey.CODE_ROLE_COLLECTOR or CODE_ROLE_CONTROLLER.
         */
        private String role;
        /**
         * The student bound to this device; empty when none.
         */
        private String studentId;
        private String studentName;
        /**
         * Screen state only: the highlighted row.
         */
        private boolean select;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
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

        /**
         * Defaults to false, so every freshly parsed row starts unhighlighted unless the payload
         * carries a select key.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
