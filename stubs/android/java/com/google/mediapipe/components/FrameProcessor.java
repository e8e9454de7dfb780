// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.components.FrameProcessor: it runs the
// pose graph stand-in (PoseGraphStandIn) instead of a native MediaPipe graph.
package com.google.mediapipe.components;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.mediapipe.framework.AndroidAssetUtil;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketCallback;
import com.google.mediapipe.framework.SurfaceOutput;
import com.google.mediapipe.framework.TextureFrame;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs each frame it gets (as a TextureFrameConsumer, e.g. from ExternalTextureConverter) through
 * the graph stand-in, on the thread that delivers the frame. The stand-in graph has two output
 * streams: the video output stream named in the constructor, whose SurfaceOutput
 * ({@link #getVideoSurfaceOutput()}) draws nothing, and "pose_landmarks", whose packets (a serialized
 * NormalizedLandmarkList of 33 landmarks, with the frame's timestamp) go to the callbacks added
 * with {@link #addPacketCallback}. A callback for a stream the graph does not have is never called.
 */
public class FrameProcessor implements TextureFrameConsumer {
    private static final String TAG = "FrameProcessor";
    public static final String POSE_LANDMARKS_STREAM = "pose_landmarks";

    @Nullable
    private final String videoOutputStream;
    private final SurfaceOutput videoSurfaceOutput = new SurfaceOutput();
    private final Map<String, List<PacketCallback>> callbacks = new ConcurrentHashMap<>();
    private final PoseGraphStandIn graph = new PoseGraphStandIn();

    public FrameProcessor(Context context, long parentNativeContext, String graphName,
            String inputStream, @Nullable String outputStream) {
        this.videoOutputStream = outputStream;
        if (!AndroidAssetUtil.hasAsset(graphName)) {
            Log.w(TAG, "Graph file " + graphName + " is not among the app's assets; the stand-in graph runs anyway.");
        }
    }

    @NonNull
    public SurfaceOutput getVideoSurfaceOutput() {
        return videoSurfaceOutput;
    }

    public void addPacketCallback(@NonNull String outputStream, @NonNull PacketCallback callback) {
        if (!POSE_LANDMARKS_STREAM.equals(outputStream) && !outputStream.equals(videoOutputStream)) {
            Log.w(TAG, "The graph stand-in has no output stream " + outputStream);
        }
        callbacks.computeIfAbsent(outputStream, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    @Override
    public void onNewFrame(TextureFrame frame) {
        try {
            long timestamp = frame.getTimestamp();
            List<PacketCallback> landmarkCallbacks = callbacks.get(POSE_LANDMARKS_STREAM);
            if (landmarkCallbacks == null || landmarkCallbacks.isEmpty()) {
                return;
            }
            LandmarkProto.NormalizedLandmarkList landmarks =
                    graph.estimate(timestamp, frame.getWidth(), frame.getHeight());
            Packet packet = Packet.ofProtoBytes(landmarks.toByteArray(), timestamp);
            for (PacketCallback callback : landmarkCallbacks) {
                try {
                    callback.process(packet);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Packet callback for " + POSE_LANDMARKS_STREAM + " failed", e);
                }
            }
            packet.release();
        } finally {
            frame.release();
        }
    }
}
