package com.google.mediapipe.examples.poselandmarker.http.entity;

/**
 * @describe 按姓名搜索的用户
 * Nothing in the app reads one: NetApiUtil.getUserListByName parses its reply as UserCollectInfoEntity
 * items, the person picker's rows.
 */
public class UserListDataEntity {
}
