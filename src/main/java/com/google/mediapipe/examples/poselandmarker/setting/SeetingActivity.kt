/*
 * Settings screen that opens the user agreement and privacy policy pages in WebViewActivity, signs
 * the user out locally, or asks the server to cancel the account. Both the local sign-out and a
 * successful cancellation start LoginActivity in a cleared task and finish this screen. All button
 * wiring happens in onCreate, while the base-class hooks are left empty.
 */
package com.google.mediapipe.examples.poselandmarker.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.mediapipe.examples.poselandmarker.R
import com.google.mediapipe.examples.poselandmarker.activity.LoginActivity
import com.google.mediapipe.examples.poselandmarker.activity.MyBaseActivity
import com.google.mediapipe.examples.poselandmarker.activity.WebViewActivity
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySeetingBinding
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil
import com.google.mediapipe.examples.poselandmarker.http.ResultVo
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserLoginTokenEntity
import com.lzy.okgo.model.Response

class SeetingActivity : MyBaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 绑定布局文件
        val binding = ActivitySeetingBinding.inflate(layoutInflater)

        // 设置布局内容
        setContentView(binding.root)
        // Opens the user agreement page, passing type, url, title and an empty subTitle as extras
        // for WebViewActivity to read.
        binding.openXY.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("url", "https://app.example/user.html")
            bundle.putString("title", "用户协议")
            bundle.putString("subTitle", "")
            ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
        }
        // Uses the same extras as the agreement button, pointing at the privacy policy page.
        binding.openYS.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("url", "https://app.example/web2/privacy.html")
            bundle.putString("title", "隐私政策")
            bundle.putString("subTitle", "")
            ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
        }
        // Signs out locally without a network call. NEW_TASK together with CLEAR_TASK removes
        // every activity in the task, so LoginActivity becomes its only one and Back cannot return
        // here.
        binding.outLogin.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@SeetingActivity, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        })


        // Account cancellation goes through the server, and navigation happens only after a
        // success reply in logOff.
        binding.offLogin.setOnClickListener(View.OnClickListener {
            logOff()
        })


    }

    /**
     * Sends an empty parameter map to NetApiUtil.logoff. Only a non-null result with code 200
     * counts as success in the callback.
     */
    private fun logOff() {
        val params = HashMap<String, Any>()
        NetApiUtil.logoff(
            this, params,
            object : EntityCallBack<ResultVo<UserLoginTokenEntity>>() {
                override fun onResult(result: ResultVo<UserLoginTokenEntity>?) {
                    if (result != null && result.code == 200) {
                        ToastUtils.showShort("账号注销成功")
                        // Uses the same task-clearing restart as the local sign-out.
                        val intent = Intent(this@SeetingActivity, LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    } else {
                        // For any non-200 reply, the server's own message is shown.
                        ToastUtils.showShort(result?.msg)
                        hideLoadingDialog()
                    }
                }

                // Reached on request failures. super.onError runs first, then a fixed failure
                // toast is shown.
                override fun onError(response: Response<ResultVo<UserLoginTokenEntity>>?) {
                    super.onError(response)
                    ToastUtils.showShort("注销失败")
                    hideLoadingDialog()

                }
            })
    }

    /**
     * Returns the same layout that onCreate inflates through ActivitySeetingBinding.
     */
    override fun initLayout(): Int {
        return R.layout.activity_seeting
    }

    /**
     * Left empty because all view setup is done in onCreate.
     */
    override fun initConfig() {
    }

    override fun initView() {
    }


    override fun click(view: View) {
    }
}
