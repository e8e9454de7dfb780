/*
 * Collects the string codes exchanged over the socket: request codes paired with the reply code
 * expected back, two client role names, and codes grouped by whether the client or the server
 * sends them.
 */
package com.google.mediapipe.examples.poselandmarker.entity.socket;

public class SocketMsgKey {
    /**
     * 发送信息
     */
    public static final String SEND_USER_INFO_KEY = "CODE_CLIENT_NICKNAME_SET";
    /**
     * 告诉服务端是教师还是学生
     */
    public static final String SET_CLIENT_STUDENT_KEY = "CODE_CLIENT_STUDENT_SET";
    /**
     * 收到发送信息的回复
     */
    public static final String SEND_INFO_RECEIVE = "CODE_INFO_SET_SUCCESS";
    /**
     * 准备信号
     */
    public static final String SEND_READY_KEY = "CODE_TEST_READY";
    /**
     * 收到准备信号的回复
     */
    public static final String SEND_READY_RECEIVE = "CODE_CLIENT_READY";

    /**
     * 加入房间
     */
    public static final String JOIN_ROOM_KEY = "CODE_ROOM_JOIN";
    /**
     * 收到加入房间的回复
     */
    public static final String JOIN_ROOM_RECEIVE = "CODE_ROOM_JOIN_SUCCESS";

    /**
     * 客户端的身份
     */
    public static final String CODE_ROLE_CONTROLLER = "CONTROLLER";
    /**
     * Role values rather than message codes; CONTROLLER and COLLECTOR are the two client
     * identities defined here.
     */
    public static final String CODE_ROLE_COLLECTOR = "COLLECTOR";

    //客户端发出
    public static final String CODE_CLIENT_COLLECT_START = "CODE_CLIENT_COLLECT_START";
    /**
     * From here on each constant's string value equals its own name, unlike the keys above.
     */
    public static final String CODE_CLIENT_COLLECT_COMPLETE = "CODE_CLIENT_COLLECT_COMPLETE";
    public static final String CODE_CLIENT_HEAD_BEAT = "CODE_CLIENT_HEAD_BEAT";
    public static final String CODE_CLIENT_EXIT = "CODE_CLIENT_EXIT";


    //服务端发出
    public static final String CODE_TEST_COLLECT_START = "CODE_TEST_COLLECT_START";
    /**
     * The server-sent codes share the CODE_TEST prefix with the value of SEND_READY_KEY above.
     */
    public static final String CODE_TEST_COLLECT_COMPLETE = "CODE_TEST_COLLECT_COMPLETE";
    public static final String CODE_TEST_START = "CODE_TEST_START";
    public static final String CODE_TEST_END = "CODE_TEST_END";
}
