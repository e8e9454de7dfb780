package com.google.mediapipe.examples.poselandmarker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20240734;
  public static final String VERSION_NAME = "2.0.28";
  public static final String APPLICATION_ID = "com.viz_cloud.mediapipe.detect";
}
