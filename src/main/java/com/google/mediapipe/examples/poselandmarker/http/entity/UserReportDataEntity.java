package com.google.mediapipe.examples.poselandmarker.http.entity;

/**
 * @describe 用户历史检测（分页）
 * Reply type of NetApiUtil.getUserReport, and ReportItemEntity the item type of
 * PersonReportAdapter. Neither has fields because nothing in the app reads one; unknown keys of the
 * reply are skipped when parsing.
 */
public class UserReportDataEntity {

    public static class ReportItemEntity {
    }
}
