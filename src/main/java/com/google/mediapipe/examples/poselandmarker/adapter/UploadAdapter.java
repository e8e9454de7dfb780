/*
 * Declares a class with no fields or methods.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

public class UploadAdapter {}
