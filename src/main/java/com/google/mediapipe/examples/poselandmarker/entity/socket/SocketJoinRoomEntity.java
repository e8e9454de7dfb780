/*
 * Holds the two values of a join-room request, the room id and a room type typed as
 * SocketSportKey, set and read through plain accessors.
 */
package com.google.mediapipe.examples.poselandmarker.entity.socket;

public class SocketJoinRoomEntity {

    private String roomId;

    private SocketSportKey roomType;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public SocketSportKey getRoomType() {
        return roomType;
    }

    public void setRoomType(SocketSportKey roomType) {
        this.roomType = roomType;
    }
}
