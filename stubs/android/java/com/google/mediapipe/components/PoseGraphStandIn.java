// Stand-in (stubs/) for the native MediaPipe pose tracking graph: no model runs here.
package com.google.mediapipe.components;

import com.google.mediapipe.formats.proto.LandmarkProto;

import java.util.Random;

/**
 * Stand-in for the native pose graph. For each frame it gives the 33 pose landmarks (nose, eyes,
 * ears, mouth, shoulders, elbows, wrists, hand points, hips, knees, ankles, heels, foot tips, in
 * the usual pose-landmark order) of one person standing upright and facing the camera in the
 * middle of the frame. The person sways, breathes and moves the arms slightly with time, and each
 * point has a little detection jitter, so no two frames are the same. x and y are 0..1 of the
 * frame's width and height (body proportions kept for the frame's aspect), z is the depth against
 * the hips on the scale of x. Visibility and presence are worked out per point from how far it is
 * inside the frame, whether it is turned away (ears, heels) and the jitter.
 */
final class PoseGraphStandIn {
    /** Body points: x to the person's left (image right), y up from the feet, z towards the back; height 1. */
    private static final float[][] BODY = {
            {0f, 0.935f, -0.06f},        // 0 nose
            {0.012f, 0.95f, -0.05f},     // 1 left eye inner
            {0.022f, 0.952f, -0.05f},    // 2 left eye
            {0.032f, 0.952f, -0.048f},   // 3 left eye outer
            {-0.012f, 0.95f, -0.05f},    // 4 right eye inner
            {-0.022f, 0.952f, -0.05f},   // 5 right eye
            {-0.032f, 0.952f, -0.048f},  // 6 right eye outer
            {0.05f, 0.94f, 0.01f},       // 7 left ear
            {-0.05f, 0.94f, 0.01f},      // 8 right ear
            {0.015f, 0.915f, -0.05f},    // 9 mouth left
            {-0.015f, 0.915f, -0.05f},   // 10 mouth right
            {0.115f, 0.815f, 0f},        // 11 left shoulder
            {-0.115f, 0.815f, 0f},       // 12 right shoulder
            {0.145f, 0.63f, 0.01f},      // 13 left elbow
            {-0.145f, 0.63f, 0.01f},     // 14 right elbow
            {0.155f, 0.465f, -0.01f},    // 15 left wrist
            {-0.155f, 0.465f, -0.01f},   // 16 right wrist
            {0.16f, 0.425f, -0.015f},    // 17 left pinky
            {-0.16f, 0.425f, -0.015f},   // 18 right pinky
            {0.152f, 0.42f, -0.025f},    // 19 left index
            {-0.152f, 0.42f, -0.025f},   // 20 right index
            {0.14f, 0.435f, -0.03f},     // 21 left thumb
            {-0.14f, 0.435f, -0.03f},    // 22 right thumb
            {0.075f, 0.52f, 0f},         // 23 left hip
            {-0.075f, 0.52f, 0f},        // 24 right hip
            {0.07f, 0.285f, -0.01f},     // 25 left knee
            {-0.07f, 0.285f, -0.01f},    // 26 right knee
            {0.065f, 0.045f, 0.02f},     // 27 left ankle
            {-0.065f, 0.045f, 0.02f},    // 28 right ankle
            {0.065f, 0.015f, 0.05f},     // 29 left heel
            {-0.065f, 0.015f, 0.05f},    // 30 right heel
            {0.075f, 0f, -0.06f},        // 31 left foot index
            {-0.075f, 0f, -0.06f},       // 32 right foot index
    };
    static final int LANDMARK_COUNT = BODY.length;

    /** Share of the frame height the person takes, and where the feet are. */
    private static final float FIGURE_HEIGHT = 0.72f;
    private static final float FEET_Y = 0.86f;
    private static final double JITTER = 0.0015;

    private final Random random = new Random();

    LandmarkProto.NormalizedLandmarkList estimate(long timestampMicros, int width, int height) {
        double t = timestampMicros / 1e6;
        float aspect = width > 0 && height > 0 ? (float) height / width : 1f;
        double sway = 0.006 * Math.sin(2 * Math.PI * t / 4.0);
        double breath = 0.002 * Math.sin(2 * Math.PI * t / 3.5);
        double armSwing = 0.004 * Math.sin(2 * Math.PI * t / 2.5);

        LandmarkProto.NormalizedLandmarkList.Builder list = LandmarkProto.NormalizedLandmarkList.newBuilder();
        for (int i = 0; i < BODY.length; i++) {
            float[] p = BODY[i];
            double bx = p[0];
            double by = p[1];
            if (i >= 13 && i <= 22) {
                // Arms swing a little, the two sides opposite.
                bx += (i % 2 == 1 ? 1 : -1) * armSwing;
            }
            if (i <= 12) {
                by += breath;
            }
            double x = 0.5 + sway + bx * FIGURE_HEIGHT * aspect + random.nextGaussian() * JITTER;
            double y = FEET_Y - by * FIGURE_HEIGHT + random.nextGaussian() * JITTER;
            double z = p[2] * FIGURE_HEIGHT * aspect + random.nextGaussian() * JITTER * 2;

            double margin = Math.min(Math.min(x, 1 - x), Math.min(y, 1 - y));
            double inFrame = 1 / (1 + Math.exp(-40 * margin));
            double facing = 1 - Math.max(0, p[2]) * 4;
            double visibility = clamp01(inFrame * facing - Math.abs(random.nextGaussian()) * 0.01);
            double presence = clamp01(1 / (1 + Math.exp(-60 * margin)) - Math.abs(random.nextGaussian()) * 0.005);

            list.addLandmark(LandmarkProto.NormalizedLandmark.newBuilder()
                    .setX((float) x)
                    .setY((float) y)
                    .setZ((float) z)
                    .setVisibility((float) visibility)
                    .setPresence((float) presence)
                    .build());
        }
        return list.build();
    }

    private static double clamp01(double v) {
        return Math.max(0, Math.min(1, v));
    }
}
