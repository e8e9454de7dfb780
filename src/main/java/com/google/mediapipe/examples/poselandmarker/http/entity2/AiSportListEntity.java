package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.List;

/**
 * @describe 小程序分享的AI运动列表
 * Paged list reply without a ResultVo wrapper: code, msg and rows at the top level.
 */
public class AiSportListEntity {

    private int code;
    private String msg;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Sent as sportActionId in the mini-program path.
         */
        private int id;
        private String actionName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }
    }
}
