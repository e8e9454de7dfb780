/*
 * Runs a sign-up screen that loads a captcha image from the server, checks the form locally, then
 * sends a registration request and calls login on success. onCreate wires the buttons, builds the
 * agreement text and asks for a first captcha. getCaptcha fills captchaValue and captchaUuid,
 * which register later compares against and sends. Tapping the agreement row flips isReadCheck,
 * and register refuses to send until it is true.
 */
package com.google.mediapipe.examples.poselandmarker.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.aries.ui.view.radius.RadiusTextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.mediapipe.examples.poselandmarker.R
import com.google.mediapipe.examples.poselandmarker.databinding.ActivityRegisterBinding
import com.google.mediapipe.examples.poselandmarker.http.ApiConstant
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil
import com.google.mediapipe.examples.poselandmarker.http.ResultVo
import com.google.mediapipe.examples.poselandmarker.http.StringCallback
import com.google.mediapipe.examples.poselandmarker.http.entity2.CaptchaImageModel
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserLoginTokenEntity
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.io.ByteArrayInputStream
import java.io.InputStream

class RegisterActivity : MyBaseActivity() {
    private lateinit var binding: ActivityRegisterBinding
    /**
     * Starts false on every new screen and is flipped only by the agreement row's click listener
     * in termsFunction.
     */
    var isReadCheck = false
    /**
     * Holds the code from the latest captcha response; register compares the typed code against it
     * exactly, so case and spaces must match.
     */
    var  captchaValue = ""
    /**
     * Sent as "uuid" with the registration, so it must come from the same response as the shown
     * image and value.
     */
    var captchaUuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The listener ignores the view it gets and passes the bound register button instead.
        binding.register.setOnClickListener(View.OnClickListener {
            register(binding.register)
        })
        // Tapping the image asks for a new captcha, which replaces both captchaValue and
        // captchaUuid.
        binding.captchaImg.setOnClickListener(View.OnClickListener {
            getCaptcha()
        })
        termsFunction()
        // Runs after termsFunction, so the agreement views are set up before any network reply can
        // arrive.
        getCaptcha()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests tagged with this activity, including the captcha request, so its
        // callback does not reach a destroyed screen.
        OkGo.getInstance().cancelTag(this)
    }

    override fun initConfig() {

    }

    override fun initLayout(): Int {
        return R.layout.activity_register
    }

    override fun initView() {

    }

    private fun getCaptcha() {
        // The request is tagged with the activity so that onDestroy can cancel it.
        OkGo.get<String>(ApiConstant.aiCaptchaImage).tag(this@RegisterActivity)
            .execute(object : StringCallback() {
            override fun onResult(response: Response<String>?) {
                if(response != null){
                    val activity: RegisterActivity = this@RegisterActivity
                    // A null response, an unparseable body or a code other than 200 leaves the old
                    // image and the stored captcha fields unchanged.
                    val model = GsonUtils.fromJson(response.body(), CaptchaImageModel::class.java)
                    if (model != null) {
                        if (model.code == 200) {
                            activity.captchaValue = model.value
                            activity.captchaUuid = model.uuid
                            // The image comes as Base64 text, which is decoded into bytes and then
                            // into a Bitmap before Glide shows it in captchaImg.
                            val bytes: ByteArray =
                                Base64.decode(model.img, Base64.DEFAULT)
                            val inputStream: InputStream =
                                ByteArrayInputStream(bytes)
                            val bitmap = BitmapFactory.decodeStream(inputStream)
                            Glide.with(activity).load(bitmap)
                                .into(activity.binding.captchaImg)
                        }
                    }
                }

            }
        })
    }

    /**
     * Checks run in a fixed order (user name, nickname, phone, captcha present, captcha match,
     * password present, length, repeat). The first failure shows a toast and returns, so only one
     * message appears per tap.
     */
    private fun register(view: RadiusTextView) {
        val map = HashMap<String, Any>()

        if (binding.name.getText().toString().length == 0) {
            ToastUtils.showShort("请输入用户名")
            return
        }

        if (binding.nike.getText().toString().length == 0) {
            ToastUtils.showShort("请输入昵称")
            return
        }

        if (binding.phone.getText().toString().length == 0) {
            ToastUtils.showShort("请输入手机号")
            return
        }


        if (binding.captcha.getText().toString().length == 0) {
            ToastUtils.showShort("请输入校验码")
            return
        }

        if (binding.captcha.getText().toString() != captchaValue) {
            ToastUtils.showShort("校验码错误")
            return
        }

        if (binding.pwd.getText().toString().length == 0) {
            ToastUtils.showShort("请输入密码")
            return
        }

        // Example: "12345" has length 5 and is rejected, while "123456" passes.
        if (binding.pwd.getText().toString().length < 6) {
            ToastUtils.showShort("输入密码长度不能小于6位")
            return
        }

        // Compared only after the length check, so a short password never reaches the repeat
        // message.
        if (binding.pwd.getText().toString() != binding.pwd2.getText().toString()) {
            ToastUtils.showShort("两次输入密码不一致")
            return
        }

        // The map is filled before the agreement check, so if that check fails the map is thrown
        // away and nothing is sent.
        map.put("userName", binding.name.getText().toString())
        map.put("nickName", binding.nike.getText().toString())
        map.put("phonenumber", binding.phone.getText().toString())
        map.put("password", binding.pwd.getText().toString())
        map.put("code", binding.captcha.getText().toString())
        map.put("uuid", captchaUuid)
        // This check comes after all field checks, so a user with bad fields sees the field
        // message first.
        if (!this.isReadCheck) {
            ToastUtils.showShort("请先阅读并同意《用户协议》及《隐私政策》")
            return
        }


        // The dialog is hidden in the failure and error branches below.
        showLoadingDialog()
        NetApiUtil.register(
            this@RegisterActivity,
            map,
            object : EntityCallBack<ResultVo<UserLoginTokenEntity>>() {
                override fun onResult(response: ResultVo<UserLoginTokenEntity>?) {
                    // Only code 200 counts as success. The login call reuses the user name and
                    // password from the map that was just sent.
                    if (response != null && response.code == 200) {
                        ToastUtils.showShort("注册成功")
                        login(
                            this@RegisterActivity,
                            map["userName"].toString(),
                            map["password"].toString(),
                            true
                        )
                    } else {
                        // A null response yields a null msg, which is passed to the toast as it
                        // is.
                        ToastUtils.showShort(response?.msg)
                        hideLoadingDialog()
                    }
                }

                // Called for transport or parse failures, as opposed to a server reply with a code
                // other than 200.
                override fun onError(response: Response<ResultVo<UserLoginTokenEntity>>?) {
                    super.onError(response)
                    ToastUtils.showShort("注册失败")
                    hideLoadingDialog()
                }
            })
    }

    override fun click(view: View) {

    }

    /**
     * Wires the agreement row's check image and makes the two document titles in the agreement
     * text open WebViewActivity.
     */
    private fun termsFunction() {

        val hyperlinkTextView = findViewById<TextView>(R.id.tvUserAgreement)
        val isReadImg = findViewById<ImageView>(R.id.isReadImg)
        val agreementLayout = findViewById<LinearLayout>(R.id.agreementLayout)

        // The whole row is the hit area, and each tap swaps the icon to match the new isReadCheck
        // value.
        agreementLayout.setOnClickListener {
            isReadCheck = !isReadCheck
            if (isReadCheck) {
                isReadImg.setImageResource(R.drawable.terms_selected_new);
            } else {
                isReadImg.setImageResource(R.drawable.terms_select_new);
            }

        }

        // The string has 20 characters. The first title with its brackets covers indices 7–12 and
        // the second covers 14–19, which is why the spans below use 7..13 and 14..20.
        val text = "我已阅读并同意《用户协议》及《隐私政策》"

        // 创建 SpannableStringBuilder
        val spannableString = SpannableStringBuilder(text)

        // 为不同的关键字设置点击事件和样式
        val userAgreementClickableSpan = object : ClickableSpan() {
            // Opens WebViewActivity with a Bundle holding type, url, title and subTitle.
            override fun onClick(widget: View) {
                // 在这里处理用户协议的点击事件
                val mUrl = "https://docs.example/user.html"
                val bundle = Bundle()
                bundle.putInt("type", 1);
                bundle.putString("url", mUrl);
                bundle.putString("title", "用户协议");
                bundle.putString("subTitle", "");
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java);
            }

            // Colors the clickable text with the primary color, overriding the default link color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.mp_color_primary) // 设置关键字颜色
                ds.isUnderlineText = false // 去除下划线
            }
        }

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 在这里处理隐私政策的点击事件
                val mUrl = "https://docs.example/web2/privacy.html"
                val bundle = Bundle()
                bundle.putInt("type", 1);
                bundle.putString("url", mUrl);
                bundle.putString("title", "隐私政策");
                bundle.putString("subTitle", "");
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java);
            }


            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.mp_color_primary) // 设置关键字颜色
                ds.isUnderlineText = false // 去除下划线
            }
        }

        // 设置点击事件和样式
        spannableString.setSpan(userAgreementClickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This span uses inclusive flags while the first uses exclusive ones. The difference only
        // matters if text is later inserted at a span edge.
        spannableString.setSpan(privacyPolicyClickableSpan, 14, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // 设置 TextView 的文本和移动方法
        hyperlinkTextView.movementMethod = LinkMovementMethod.getInstance()
        // The text is stored as SPANNABLE so the spans stay live, and the LinkMovementMethod set
        // just above passes taps to them.
        hyperlinkTextView.setText(spannableString, TextView.BufferType.SPANNABLE)
        // A transparent highlight stops the tapped title from getting a colored background.
        hyperlinkTextView.highlightColor = Color.TRANSPARENT // 去除点击时的背景色


    }
}
