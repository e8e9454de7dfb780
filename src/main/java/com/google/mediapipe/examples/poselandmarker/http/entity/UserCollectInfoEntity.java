package com.google.mediapipe.examples.poselandmarker.http.entity;

/**
 * @describe 可采集的学员
 * One person of the collect list. select is screen state only: the lists mark the picked row with it.
 */
public class UserCollectInfoEntity {

    /**
     * Compared with the device's bound studentId, so it is kept as a string.
     */
    private String id;
    private String realName;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
