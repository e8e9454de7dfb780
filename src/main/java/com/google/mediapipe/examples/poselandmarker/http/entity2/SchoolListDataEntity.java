/*
 * Reply bean for a page of schools: code and msg give the outcome and rows holds the schools, each
 * RowsBean pairing an id with a name and a tenantId. code stays 0 when the reply lacks it.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.List;

/**
 * @describe 学校列表
 * Paged list reply without a ResultVo wrapper: code, msg and rows at the top level.
 */
public class SchoolListDataEntity {

    private int code;
    private String msg;
    /**
     * Null when the reply has no rows key, so check it before iterating.
     */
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

    /**
     * One school; id and tenantId default to 0 when their keys are missing, and name defaults to
     * null.
     */
    public static class RowsBean {

        /**
         * Sent as the schoolid header once picked.
         */
        private int id;
        private String name;
        private int tenantId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }
    }
}
