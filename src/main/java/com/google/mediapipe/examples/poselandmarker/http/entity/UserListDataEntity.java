package com.google.mediapipe.examples.poselandmarker.http.entity;

/**
 * @describe 按姓名搜索的用户
 * Reply item type of NetApiUtil.getUserListByName. It has no fields because nothing in the app
 * reads one; unknown keys of the reply are skipped when parsing.
 */
public class UserListDataEntity {
}
