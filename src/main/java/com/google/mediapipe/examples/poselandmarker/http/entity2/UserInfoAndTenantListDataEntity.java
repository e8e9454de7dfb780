package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.List;

/**
 * @describe 当前用户及所属租户（学校）
 * Parsed without a ResultVo wrapper: code and msg sit at the top level.
 */
public class UserInfoAndTenantListDataEntity {

    private int code;
    private String msg;
    /**
     * One entry logs in directly; several open the tenant picker.
     */
    private List<UserTenantListBean> userTenantList;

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

    public List<UserTenantListBean> getUserTenantList() {
        return userTenantList;
    }

    public void setUserTenantList(List<UserTenantListBean> userTenantList) {
        this.userTenantList = userTenantList;
    }

    public static class UserTenantListBean {

        private int tenantId;
        private String tenantName;

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }
    }
}
