// Stand-in (stubs/) for MediaPipe's generated com.google.mediapipe.formats.proto.LandmarkProto:
// hand-written message classes (no protoc), serialized in the protocol buffer wire format with
// protobuf-java's CodedInputStream/CodedOutputStream.
package com.google.mediapipe.formats.proto;

import androidx.annotation.NonNull;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Landmark messages. NormalizedLandmark: x, y (0..1 of the image width and height), z (depth, in
 * about the scale of x), visibility and presence (0..1), as float fields 1..5.
 * NormalizedLandmarkList: repeated NormalizedLandmark landmark = 1.
 */
public final class LandmarkProto {
    /**
     * Builds, serializes and parses pose landmark messages. A Builder collects the five floats of
     * a landmark or the landmarks of a list. toByteArray first adds up the exact byte count, then
     * writes each landmark as a length-prefixed field 1. parseFrom reads landmarks back inside a
     * pushed limit and skips fields it does not know.
     */
    private LandmarkProto() {
    }

    /**
     * It has no equals or hashCode, so two landmarks with the same values are still unequal here,
     * unlike a generated message, which compares field values.
     */
    public static final class NormalizedLandmark {
        private final float x;
        private final float y;
        private final float z;
        private final float visibility;
        private final float presence;

        NormalizedLandmark(float x, float y, float z, float visibility, float presence) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.visibility = visibility;
            this.presence = presence;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getZ() {
            return z;
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        int getSerializedSize() {
            int size = 0;
            if (x != 0f) size += CodedOutputStream.computeFloatSize(1, x);
            if (y != 0f) size += CodedOutputStream.computeFloatSize(2, y);
            if (z != 0f) size += CodedOutputStream.computeFloatSize(3, z);
            if (visibility != 0f) size += CodedOutputStream.computeFloatSize(4, visibility);
            if (presence != 0f) size += CodedOutputStream.computeFloatSize(5, presence);
            return size;
        }

        void writeTo(CodedOutputStream out) throws IOException {
            if (x != 0f) out.writeFloat(1, x);
            if (y != 0f) out.writeFloat(2, y);
            if (z != 0f) out.writeFloat(3, z);
            if (visibility != 0f) out.writeFloat(4, visibility);
            if (presence != 0f) out.writeFloat(5, presence);
        }

        static NormalizedLandmark parse(CodedInputStream in) throws IOException {
            Builder b = new Builder();
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    break;
                }
                int field = WireFormat.getTagFieldNumber(tag);
                boolean isFloat = WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_FIXED32;
                if (isFloat && field == 1) {
                    b.setX(in.readFloat());
                } else if (isFloat && field == 2) {
                    b.setY(in.readFloat());
                } else if (isFloat && field == 3) {
                    b.setZ(in.readFloat());
                } else if (isFloat && field == 4) {
                    b.setVisibility(in.readFloat());
                } else if (isFloat && field == 5) {
                    b.setPresence(in.readFloat());
                } else if (!in.skipField(tag)) {
                    break;
                }
            }
            return b.build();
        }

        @Override
        public String toString() {
            // Prints all five fields on one line, zeros included, unlike a generated message's
            // toString, which prints text format with one field per line and leaves out fields
            // that were never set.
            return "x: " + x + " y: " + y + " z: " + z + " visibility: " + visibility + " presence: " + presence;
        }

        public static final class Builder {
            private float x;
            private float y;
            private float z;
            private float visibility;
            private float presence;

            Builder() {
            }

            @NonNull
            public Builder setX(float value) {
                x = value;
                return this;
            }

            @NonNull
            public Builder setY(float value) {
                y = value;
                return this;
            }

            @NonNull
            public Builder setZ(float value) {
                z = value;
                return this;
            }

            @NonNull
            public Builder setVisibility(float value) {
                visibility = value;
                return this;
            }

            @NonNull
            public Builder setPresence(float value) {
                presence = value;
                return this;
            }

            @NonNull
            public NormalizedLandmark build() {
                return new NormalizedLandmark(x, y, z, visibility, presence);
            }
        }
    }

    public static final class NormalizedLandmarkList {
        private final List<NormalizedLandmark> landmark;

        NormalizedLandmarkList(List<NormalizedLandmark> landmark) {
            this.landmark = Collections.unmodifiableList(new ArrayList<>(landmark));
        }

        @NonNull
        public List<NormalizedLandmark> getLandmarkList() {
            return landmark;
        }

        public int getLandmarkCount() {
            return landmark.size();
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        @NonNull
        public byte[] toByteArray() {
            try {
                int size = 0;
                for (NormalizedLandmark l : landmark) {
                    int s = l.getSerializedSize();
                    size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeUInt32SizeNoTag(s) + s;
                }
                byte[] out = new byte[size];
                CodedOutputStream stream = CodedOutputStream.newInstance(out);
                for (NormalizedLandmark l : landmark) {
                    stream.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED);
                    stream.writeUInt32NoTag(l.getSerializedSize());
                    l.writeTo(stream);
                }
                stream.checkNoSpaceLeft();
                return out;
            } catch (IOException e) {
                throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
            }
        }

        /** Parses the wire format; malformed data throws InvalidProtocolBufferException. */
        @NonNull
        public static NormalizedLandmarkList parseFrom(@NonNull byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder b = new Builder();
                while (true) {
                    int tag = in.readTag();
                    if (tag == 0) {
                        break;
                    }
                    if (WireFormat.getTagFieldNumber(tag) == 1
                            && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                        int length = in.readRawVarint32();
                        int oldLimit = in.pushLimit(length);
                        b.addLandmark(NormalizedLandmark.parse(in));
                        in.checkLastTagWas(0);
                        in.popLimit(oldLimit);
                    } else if (!in.skipField(tag)) {
                        break;
                    }
                }
                return b.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }

        public static final class Builder {
            private final List<NormalizedLandmark> landmark = new ArrayList<>();

            Builder() {
            }

            @NonNull
            public Builder addLandmark(@NonNull NormalizedLandmark value) {
                landmark.add(value);
                return this;
            }

            @NonNull
            public NormalizedLandmarkList build() {
                return new NormalizedLandmarkList(landmark);
            }
        }
    }
}
