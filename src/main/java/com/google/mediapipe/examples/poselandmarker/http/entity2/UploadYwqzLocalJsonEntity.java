package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 本地模式仰卧起坐附加信息
 */
public class UploadYwqzLocalJsonEntity {

    /**
     * The subject's facing direction, "left" or "right".
     */
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
