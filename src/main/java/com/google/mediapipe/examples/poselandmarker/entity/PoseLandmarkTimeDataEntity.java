/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.google.mediapipe.examples.poselandmarker.entity;

public class PoseLandmarkTimeDataEntity {
}
