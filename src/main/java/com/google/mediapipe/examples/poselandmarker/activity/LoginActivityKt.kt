/*
 * Runs the shared sign-in sequence used by the login screen and, through isRegister, by callers
 * that want the calling screen closed afterwards. Three requests are chained through nested
 * callbacks: a credential login, a lookup of user info and tenants, and, when exactly one tenant
 * comes back, a tenant login whose token replaces the first one. Each successful step stores state
 * in MyApplication or SPUtils before making the next call. The flow ends in SelectLessonActivity
 * or SelectTenantActivity, and a failing step shows a toast.
 */
@file:JvmName("LoginActivityKt")

package com.google.mediapipe.examples.poselandmarker.activity

import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.mediapipe.examples.poselandmarker.MyApplication
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil
import com.google.mediapipe.examples.poselandmarker.http.ResultVo
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserInfoAndTenantListDataEntity
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserLoginTokenEntity
import com.lzy.okgo.model.Response

/**
 * isRegister defaults to false. Only when it is true is the activity finished, and only on the
 * single-tenant path.
 */
fun login(activity: MyBaseActivity, account: String, pwd: String, isRegister: Boolean = false) {

    // An empty account or password stops here, before the loading dialog is shown, so nothing
    // needs hiding.
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
        ToastUtils.showShort("账号密码不能为空")
        return
    }
    activity.showLoadingDialog()
    NetApiUtil.userLoginV2(activity, account, pwd, object :
        EntityCallBack<ResultVo<UserLoginTokenEntity?>?>() {
        override fun onResult(response: ResultVo<UserLoginTokenEntity?>?) {
            if ((response?.code) == 200) {
                // The first token is stored before the tenant lookup is sent. The account is
                // remembered for prefill while any stored password is removed, so LoginActivity
                // will show an empty password field next time.
                MyApplication.getInstance().setUserToken(response.data?.access_token)
                SPUtils.getInstance().put("account", account)
                SPUtils.getInstance().remove("pwd")
                NetApiUtil.getUserInfoAndTenant(activity, object :
                    EntityCallBack<UserInfoAndTenantListDataEntity?>() {
                    override fun onResult(response: UserInfoAndTenantListDataEntity?) {
                        if (response?.code == 200) {
                            // A null or empty tenant list falls through with no navigation and no
                            // message.
                            if (response.userTenantList != null &&
                                response.userTenantList.size > 0
                            ) {
                                // With one tenant its id is used directly. For example, a single
                                // entry with tenantId 5 sends "5" to userLoginByTenantId and later
                                // to SelectLessonActivity.
                                if (response.userTenantList.size == 1) {
                                    val tenantId = response.userTenantList[0].tenantId.toString()
                                    NetApiUtil.userLoginByTenantId(activity, tenantId, object :
                                        EntityCallBack<ResultVo<UserLoginTokenEntity>?>() {
                                        override fun onResult(response: ResultVo<UserLoginTokenEntity>?) {
                                            if ((response?.code) == 200) {
                                                // This tenant-scoped token overwrites the one set
                                                // after the first login.
                                                MyApplication.getInstance().setUserToken(response.data.access_token)
                                                // Navigation is posted to the UI thread, and the
                                                // tenant id travels in the bundle under "tenantId".
                                                activity.runOnUiThread {
                                                    val bundle = Bundle()
                                                    bundle.putString("tenantId", tenantId)
                                                    ActivityUtils.startActivity(
                                                        bundle,
                                                        SelectLessonActivity::class.java
                                                    )
                                                    if (isRegister) {
                                                        activity.finish()
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showShort(response?.msg)
                                            }
                                        }

                                        override fun onError(response: Response<ResultVo<UserLoginTokenEntity>?>?) {
                                            super.onError(response)
                                            ToastUtils.showShort("登录失败")
                                        }
                                    })
                                } else {
                                    //跳转到租户选择列表
                                    val bundle = Bundle()
                                    // With two or more tenants, the whole list is serialized with
                                    // Gson under "userTenantList" for SelectTenantActivity to
                                    // read. The activity is not finished here even when isRegister
                                    // is true.
                                    bundle.putString(
                                        "userTenantList",
                                        GsonUtils.toJson(response.userTenantList)
                                    )
                                    ActivityUtils.startActivity(
                                        bundle,
                                        SelectTenantActivity::class.java
                                    )
                                }
                            }
                        } else {
                            ToastUtils.showShort(response?.msg)
                        }
                    }

                    override fun onError(response: Response<UserInfoAndTenantListDataEntity?>?) {
                        super.onError(response)
                        ToastUtils.showShort("登录失败" + response?.message())
                    }
                })
            } else {
                ToastUtils.showShort(response?.msg)
            }
            // Runs after both success and failure codes of the first request, right after the
            // tenant lookup is sent, so the dialog is gone while the later requests are still
            // pending.
            activity.hideLoadingDialog()
        }

        // A failure of the first request hides the dialog here as well as showing the toast.
        override fun onError(response: Response<ResultVo<UserLoginTokenEntity?>?>?) {
            super.onError(response)
            ToastUtils.showShort("登录失败")
            activity.hideLoadingDialog()
        }
    })
}
