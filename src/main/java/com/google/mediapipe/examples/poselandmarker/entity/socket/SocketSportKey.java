/*
 * Lists three sport names as string constants whose values equal their names.
 */
package com.google.mediapipe.examples.poselandmarker.entity.socket;

public class SocketSportKey {

    public static final String FIFTY_MITER_RUN = "FIFTY_MITER_RUN";
    public static final String VITAL_CAPACITY = "VITAL_CAPACITY";
    public static final String SIT_AND_REACH = "SIT_AND_REACH";

}
