package com.google.mediapipe.examples.poselandmarker.entity;

/**
 * Sport type codes run 1 to 14 with no gaps but are not declared in numeric order. A new type must
 * take an unused number, because codes are compared by value.
 */
public class SportTypeEntity {

    /**
     * 运动类型 2== 仰卧起坐
     */
    public static final int SPORT_TYPE_SIT_UPS = 2;
    /**
     * 运动类型 1== 跳绳
     */
    public static final int SPORT_TYPE_JUMP_ROPE = 1;
    /**
     * 运动类型 3== 50米
     */
    public static final int SPORT_TYPE_50_METERS = 3;
    /**
     * 运动类型 4== 肺活量
     */
    public static final int SPORT_TYPE_VITAL_CAPACITY = 4;
    /**
     * 运动类型 5== 坐位体前屈
     */
    public static final int SPORT_TYPE_SEATED_FORWARD_BEND = 5;
    /**
     * 运动类型 6== 身体质量指数
     */
    public static final int SPORT_TYPE_BMI= 6;
    /**
     * 运动类型 7== 50米*8往返跑
     */
    public static final int SPORT_TYPE_50_METERS_X8 = 7;
    /**
     * 运动类型 8== 1000米或800米
     */
    public static final int SPORT_TYPE_1000M_OR_800M = 8;
    /**
     * 运动类型 9== 立定跳远
     */
    public static final int SPORT_TYPE_LONG_JUMP =  9;
    /**
     * 运动类型 10== 引体向上
     */
    public static final int SPORT_TYPE_UP_BODY =  10;
    /**
     * 运动类型 11== 15米
     */
    public static final int SPORT_TYPE_FIFTEEN_METERS =  11;
    /**
     * 运动类型 12== 平衡木
     */
    public static final int SPORT_TYPE_BALANCE_BEAM =  12;
    /**
     * 运动类型 13== 双脚连续跳
     */
    public static final int SPORT_TYPE_TWO_FOOT_JUMP =  13;
    /**
     * 运动类型 14== 握力
     */
    public static final int SPORT_TYPE_GRIP =  14;



}
