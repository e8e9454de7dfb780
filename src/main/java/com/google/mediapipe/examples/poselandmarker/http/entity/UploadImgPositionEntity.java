package com.google.mediapipe.examples.poselandmarker.http.entity;

import java.util.List;

/**
 * @describe 肺活量/坐位体前屈 读数框
 * Body of the key-point upload for projects 4 and 5: the reading box on the 1080-based frame.
 */
public class UploadImgPositionEntity {

    /**
     * left, top, right, bottom.
     */
    private List<Integer> boxes;
    /**
     * 0 for the simple device, 1 for the other one (rb_simple / rb_uosim).
     */
    private int device_type;

    public List<Integer> getBoxes() {
        return boxes;
    }

    public void setBoxes(List<Integer> boxes) {
        this.boxes = boxes;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }
}
