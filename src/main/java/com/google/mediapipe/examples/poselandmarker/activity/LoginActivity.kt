/*
 * Shows the sign-in screen. On creation it may show a first-install popup, fills the account,
 * password and tenant fields from SPUtils storage, and wires up the role radio group, the register
 * button and the terms row. The agreement state is held in isReadCheck. It is loaded from storage
 * before termsFunction draws its icon and written back on every toggle. Pressing login trims the
 * inputs, stops until the terms are accepted, stores the chosen role and passes the credentials to
 * the shared login function. Each time the screen resumes, the application's token and school id
 * are cleared.
 */
package com.google.mediapipe.examples.poselandmarker.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.aries.ui.view.radius.RadiusRadioButton
import com.aries.ui.view.radius.RadiusTextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.mediapipe.examples.poselandmarker.MyApplication
import com.google.mediapipe.examples.poselandmarker.R
import com.google.mediapipe.examples.poselandmarker.util.view.InstallPop
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

class LoginActivity: MyBaseActivity() {

    private var etAccount: EditText? = null
    private var etPwd: EditText? = null
    private var rgRole: RadioGroup? = null
    private var rbCollect: RadiusRadioButton? = null
    private var rbControl: RadiusRadioButton? = null
    private var tvLogin: RadiusTextView? = null
    private var tvRegister: RadiusTextView? = null
    private var etTenant: EditText? = null
    /**
     * 0 when the collect button is checked and 1 for any other checked id; it is saved under
     * "role" just before logging in.
     */
    private var roleType = 0
    private var account: String? = null
    private var pwd: String? = null
    private var tenantId: String? = null
    /**
     * Whether the user has agreed to the terms; login is blocked while this is false. It is
     * persisted under "loginCheck" so the choice survives restarts.
     */
    var isReadCheck = false

    companion object {
        private const val TAG = "LoginActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //判断是否是第一次安装 显示说明信息 通过本地保存的数据来判断
        if (MMKV.defaultMMKV().decodeBool("isFirstInstall", true)) {
            InstallPop(this@LoginActivity).showPopupWindow()
        }

        etAccount = findViewById(R.id.et_account)
        etPwd = findViewById(R.id.et_pwd)
        rgRole = findViewById(R.id.rg_role)
        rbCollect = findViewById(R.id.rb_collect)
        rbControl = findViewById(R.id.rb_control)
        tvLogin = findViewById(R.id.tv_login)
        tvRegister = findViewById(R.id.tv_register)

        //租户名称
        etTenant = findViewById(R.id.et_tenant)

        //判断角色为采集还是控制
        rgRole?.setOnCheckedChangeListener { group, checkedId -> roleType = if (checkedId == R.id.rb_collect) 0 else 1 }

        //获取账号密码
        account = SPUtils.getInstance().getString("account")
        pwd = SPUtils.getInstance().getString("pwd")
        tenantId = SPUtils.getInstance().getString("tenantId")

        // Restored values prefill the form; a key that was never saved, or was removed, comes back
        // empty.
        etAccount?.setText(account)
        etPwd?.setText(pwd)
        etTenant?.setText(tenantId)

        tvLogin?.setOnClickListener(this)
        tvRegister?.setOnClickListener {
            startActivity(Intent(context, RegisterActivity::class.java))
        }

        // Must be read before termsFunction runs, because that method picks the checkbox icon from
        // this value.
        isReadCheck =
            SPUtils.getInstance().getBoolean("loginCheck")

        termsFunction()

    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen clears the session: the token is emptied and schoolId is reset
        // to 0, so the next login has to set them again.
        MyApplication.getInstance().userToken = ""
        MyApplication.getInstance().schoolId = 0
    }

    override fun initLayout(): Int {
        return R.layout.activity_login
    }

    override fun initView() {

    }

    override fun initConfig() {
    }

    override fun click(view: View) {
        if (view.id == R.id.tv_login) {
            // Account and tenant are trimmed of spaces and control characters (every char up to '
            // '). The password is taken as typed, so leading or trailing spaces stay part of it.
            account = etAccount?.text.toString().trim { it <= ' ' }
            pwd = etPwd?.text.toString()
            tenantId = etTenant?.text.toString().trim { it <= ' ' }
            // The fields are read before this check, so the stored values are refreshed even when
            // login is refused.
            if (!isReadCheck) {
                ToastUtils.showShort("请先阅读并同意《用户协议》及《隐私政策》")
                return
            }
            // The role is stored before the request is sent, so it stays saved even if the login
            // then fails.
            SPUtils.getInstance().put("role", roleType)
            login(this, account ?: "", pwd ?: "")
        }
    }
    private fun termsFunction() {

        val tvUserAgreement = findViewById<TextView>(R.id.tvUserAgreement)
        val isReadImg = findViewById<ImageView>(R.id.isReadImg)
        // The icon is set once from the stored state, then flipped together with isReadCheck on
        // every tap anywhere in the agreement row.
        isReadImg.setImageResource(if (isReadCheck) R.drawable.terms_selected_new else R.drawable.terms_select_new)
        findViewById<LinearLayout>(R.id.agreementLayout).setOnClickListener {
            isReadCheck = !isReadCheck
            isReadImg.setImageResource(if (isReadCheck) R.drawable.terms_selected_new else R.drawable.terms_select_new)
            SPUtils.getInstance().put("loginCheck", isReadCheck)
        }


        val ssb = SpannableStringBuilder("我已阅读并同意《用户协议》及《隐私政策》")
        // Opens the user agreement in WebViewActivity, passing type 1, the page url, a title and
        // an empty subTitle in the bundle.
        val clickUserAgreement: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("url", "https://docs.example/user.html")
                bundle.putString("title", "用户协议")
                bundle.putString("subTitle", "")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            // Paints the link in the primary color instead of the default link color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.mp_color_primary)
                //取消下划线
                ds.isUnderlineText = false
            }
        }
        // Works like the agreement span but opens the privacy policy page with its own title.
        val clickPrivacyPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("url", "https://docs.example/web2/privacy.html")
                bundle.putString("title", "隐私政策")
                bundle.putString("subTitle", "")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.mp_color_primary)
                //取消下划线
                ds.isUnderlineText = false
            }
        }

        // Offsets count characters of the 20-character sentence: 7 to 13 covers 《用户协议》 (indexes
        // 7–12) and 14 to 20 covers 《隐私政策》 (indexes 14–19). Changing the sentence means
        // recalculating both ranges.
        ssb.setSpan(clickUserAgreement, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(clickPrivacyPolicy, 14, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance())
        tvUserAgreement.setText(ssb, TextView.BufferType.SPANNABLE)
        tvUserAgreement.highlightColor = 0 //背景颜色 0为透明色
    }

    private fun regToWx() {
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
        wxapi.registerApp("WX_APP_ID_PLACEHOLDER")
    }
}
