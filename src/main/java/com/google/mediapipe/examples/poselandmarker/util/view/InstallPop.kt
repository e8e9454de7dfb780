/*
 * Shows a centered first-run consent popup over the given activity that the user cannot dismiss
 * without choosing. It fills one text view with the full terms and another with a sentence whose
 * two bracketed titles open a web page. Tapping disagree closes the popup and finishes the host
 * activity. Tapping agree initialises the SDK through the application instance, stores false under
 * the isFirstInstall key in the default MMKV store, and then closes the popup. The popup never
 * reads that key itself, so deciding when to show it is up to the caller.
 */
package com.google.mediapipe.examples.poselandmarker.util.view

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.google.mediapipe.examples.poselandmarker.MyApplication
import com.google.mediapipe.examples.poselandmarker.R
import com.google.mediapipe.examples.poselandmarker.activity.WebViewActivity
import com.tencent.mmkv.MMKV

import razerdp.basepopup.BasePopupWindow

class InstallPop(
    private val activity: AppCompatActivity
):BasePopupWindow(activity) {
    /**
     * Shown as plain text, so the bracketed titles here are not clickable; only the ones built in
     * termsFunction are.
     */
    val installText = "尊敬的用户，欢迎您使用智慧体测助手产品。在使用本服务之前，请您仔细阅读以下用户协议和隐私政策，以确保您充分理解《用户协议》和《隐私政策》各条款，以及您的个人信息如何被处理。\n" +
            "1.适用范围：本协议适用于所有智慧体测助手客户端的用户。如不同意任何条款，应停止使用产品或服务并申请注销账号。\n" +
            "2.产品和服务：智慧体测助手通过客户端向用户提供签到打卡、排课信息等产品及服务。\n" +
            "3.相机：用于调用摄像头以实现人脸打卡与合照打卡\n" +
            "4.存储权限：用于调取系统内存获取照片以实现合照打卡\n" +
            "5.网络：允许app知道手机当前是否联网，展示数据存储。\n" +
            "6.账号注册和使用规则：用户必须以真实身份注册，且不得冒用他人信息注册。智慧体测助手有权审核用户的注册信息。\n" +
            "7.账号安全：用户应当妥善保管账号密码及相关登录信息，对于账号的安全负全部责任。\n" +
            "8.用户信息和隐私政策：智慧体测助手将依法保护用户修改、删除相关个人信息的权利，同时也会收集必要的用户信息以提供服务。\n" +
            "9.用户义务：用户需遵守国家法律法规及智慧体测助手的服务协议等相关文件。\n" +
            "10.法律适用和争议解决：本协议适用中华人民共和国法律，争议解决地点为北京市海淀区有管辖权的人民法院。\n" +
            "11.我们如何收集和使用您的个人信息：我们仅在提供阅读服务时收集必要个人信息，例如设备识别码等。\n" +
            "12.Cookie的使用：我们会在移动设备上存储名为Cookie的小数据文件，记录您的登录信息及操作信息。\n" +
            "13.委托处理、共享、转让、公开披露：某些模块可能由外部供应商提供，我们会与其签署保密协定。我们不会与星河数码以外的任何公司、组织和个人分享您的个人信息，但有特定除外情况。\n" +
            "14.保护您的个人信息：我们会采取符合业界标准的安全防护措施来保护您提供的个人信息。\n" +
            "15.您的权利：您可以查看、关闭摄像头，删除个人信息等。\n" +
            "16.未成年人保护：我们非常重视对未成年人个人信息的保护，并在法律法规允许的情况下使用相关信息。\n" +
            "17.本政策的适用：本软件的所有服务均适用本政策。当您首次登录时，我们会提示您进行阅读本政策，并征得同意。\n\n" +
            "1.2.3.4.5.6.7.8.9.希望这份说明能够帮助您更好地理解我们的服务条款和隐私保护措施。如果您有任何疑问或需要进一步的帮助，请随时与我们联系。\n"

    init {
        // The layout must be set before any findViewById call, because each lookup searches this
        // content view.
        setContentView(R.layout.install_pop_layout)
        // With outside taps and the back press both disabled, the agree and disagree buttons are
        // the only way to close the popup.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        popupGravity = Gravity.CENTER
        findViewById<TextView>(R.id.UserText).text = installText
        findViewById<TextView>(R.id.disagree).setOnClickListener {
            dismiss()
            // Finishing after dismiss ends the host screen, so declining gives no way past this
            // popup in that activity.
            activity.finish()
        }
        findViewById<TextView>(R.id.agree).setOnClickListener{
            // SDK initialisation runs only after consent, and the flag is written after it, so an
            // exception from initSDK leaves the flag unwritten.
            MyApplication.getInstance().initSDK()
            MMKV.defaultMMKV().encode("isFirstInstall",false)
            dismiss()
        }
        termsFunction()
    }
    // Makes 《用户协议》 and 《隐私政策》 in the description clickable links
    private fun termsFunction(){
        val desc = findViewById<TextView>(R.id.desc)
        var ss = SpannableStringBuilder("您可以阅读完整版《用户协议》和《隐私政策》")
        val clickUserAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle= Bundle()
                // Both spans pass the same extras to WebViewActivity and differ only in url and
                // title.
                bundle.putInt("type", 1)
                bundle.putString("url", "https://app.example/user.html")
                bundle.putString("title", "用户协议")
                bundle.putString("subTitle", "")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Sets the link colour from the primary colour resource and removes the underline,
                // replacing what super applied.
                ds.color = activity.resources.getColor(R.color.mp_color_primary)
                ds.isUnderlineText = false
            }
        }
        val clickPrivacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle= Bundle()
                bundle.putInt("type", 1)
                bundle.putString("url", "https://app.example/web2/privacy.html")
                bundle.putString("title", "隐私政策")
                bundle.putString("subTitle", "")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = activity.resources.getColor(R.color.mp_color_primary)
                ds.isUnderlineText = false
            }
        }
        // The sentence has 21 characters, with 《 of the first title at index 8 and its 》 at 13, so
        // the end-exclusive range 8 to 14 covers exactly 《用户协议》, and 15 to 21 covers 《隐私政策》 up to
        // the last character.
        ss.setSpan(clickUserAgreement,8,14,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(clickPrivacyPolicy,15,21,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        desc.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the spans attached when the text is set.
        desc.setText(ss, TextView.BufferType.SPANNABLE);
        // A transparent highlight stops the pressed link from flashing the default highlight
        // colour.
        desc.highlightColor = Color.TRANSPARENT
    }

}
