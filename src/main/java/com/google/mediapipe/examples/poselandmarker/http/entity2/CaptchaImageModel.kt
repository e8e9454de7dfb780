/*
 * Data for one captcha response: status code, image, message, value and uuid.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2

data class CaptchaImageModel(
    val code: Int,
    val img: String,
    val msg: String,
    val value: String,
    val uuid: String
)
