/*
 * Lets the user choose which cloud environment the app uses, and ends the session whenever that
 * choice changes. initView first checks the radio button that matches CloudEnvManager's current
 * environment; for CUSTOM it also restores the saved host into the text field. After that it
 * attaches a touch guard on the custom button and a change listener on the group. The listener
 * stores the new environment, plus the trimmed host under "customHost" for CUSTOM, and then calls
 * logout. logout sends a server logout, and on success or error runs logoutSuccess. logoutSuccess
 * clears the stored token, auth and user model, broadcasts the logout, resets the Retrofit base
 * URL, releases AllApi and opens the login screen.
 */
package com.calsalio.repast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calsalio.basic.AppNetDelegate
import com.calsalio.basic.base.RxManage
import com.calsalio.basic.constact.AppGlobalHost
import com.calsalio.basic.data.api.token.TokenManager
import com.calsalio.basic.data.http.retrofit2.RetrofitManager
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.basic.utils.ToastUtil
import com.calsalio.hetloginbizsdk.api.login.LoginApi
import com.calsalio.hetloginbizsdk.manager.HetUserManager
import com.calsalio.library.login.ob.LoginObserver
import com.calsalio.library.login.ob.LoginState
import com.calsalio.repast.R
import com.calsalio.repast.api.AllApi
import com.calsalio.repast.databinding.FragmentEnvironmentalConfigurationBinding
import com.calsalio.repast.utils.CloudEnvManager

class EnvironmentalConfigurationFragment : Fragment() {

    private lateinit var binding: FragmentEnvironmentalConfigurationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnvironmentalConfigurationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        initView()
        return binding.root
    }

    private fun initView() {
        binding.llTitle.setOnClickListener {
            findNavController().navigateUp()
        }

        // The initial check is made before setOnCheckedChangeListener is attached, so restoring
        // the saved state does not trigger a logout.
        when (CloudEnvManager.getCloudEnv()) {
            CloudEnvManager.CloudEnv.TEST -> {
                // Buttons are found by position, so the group's child order must be test,
                // prerelease, api, release, linying, custom (indices 0 to 5); reordering the
                // layout would check the wrong button.
                val rbTest = binding.rgNetwork.getChildAt(0) as RadioButton
                rbTest.isChecked = true
            }
            CloudEnvManager.CloudEnv.PRERELEASE -> {
                val rbITest = binding.rgNetwork.getChildAt(1) as RadioButton
                rbITest.isChecked = true
            }
            CloudEnvManager.CloudEnv.API -> {
                val rbApi = binding.rgNetwork.getChildAt(2) as RadioButton
                rbApi.isChecked = true
            }
            CloudEnvManager.CloudEnv.RELEASE -> {
                val rbRelease = binding.rgNetwork.getChildAt(3) as RadioButton
                rbRelease.isChecked = true
            }
            CloudEnvManager.CloudEnv.LINYING -> {
                val rbLinYing = binding.rgNetwork.getChildAt(4) as RadioButton
                rbLinYing.isChecked = true
            }
            CloudEnvManager.CloudEnv.CUSTOM -> {
                val host = SharePreferencesUtil.getString(context, "customHost")
                binding.edHost.setText(host)
                val rbCustom = binding.rgNetwork.getChildAt(5) as RadioButton
                rbCustom.isChecked = true
            }
            else -> {
                //上面几个都没有，按默认处理
            }
        }

        // Returning true consumes the touch, so the custom button cannot be checked while the host
        // field is empty; returning false lets normal checking go ahead.
        binding.rbCustom.setOnTouchListener { v, event ->
            if (binding.edHost.text.isNullOrEmpty()) {
                ToastUtil.showToast(context, "请先输入域名")
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        binding.rgNetwork.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbTest -> CloudEnvManager.setCloudEnv(CloudEnvManager.CloudEnv.TEST)
                R.id.rbITest -> CloudEnvManager.setCloudEnv(CloudEnvManager.CloudEnv.PRERELEASE)
                R.id.rbRelease -> CloudEnvManager.setCloudEnv(CloudEnvManager.CloudEnv.RELEASE)
                R.id.rbLinYing -> CloudEnvManager.setCloudEnv(CloudEnvManager.CloudEnv.LINYING)
                R.id.rbCustom -> {
                    // The host is trimmed and saved before the environment switches to CUSTOM, so
                    // " a.b " is stored as "a.b".
                    SharePreferencesUtil.putString(
                        context,
                        "customHost",
                        binding.edHost.text.toString().trim()
                    )
                    CloudEnvManager.setCloudEnv(CloudEnvManager.CloudEnv.CUSTOM)
                }
                R.id.rbApi -> CloudEnvManager.setCloudEnv(CloudEnvManager.CloudEnv.API)
            }
            // Runs after every check change, including an id none of the branches match, so any
            // switch ends the current session.
            logout()
        }
    }

    private fun logout() {
        val map = mutableMapOf<String, String>()
        map["device"] = "APP"
        // The error callback also calls logoutSuccess, so local session data is cleared even when
        // the server request fails.
        AllApi.getInstance()
            .get("/v1/saas/senior/core/logout", map, String::class.java)
            .subscribe({
                logoutSuccess()
            }, {
                it.printStackTrace()
                logoutSuccess()
            })
    }

    private fun logoutSuccess() {
        // The application context is used here, so removing the key does not depend on this
        // fragment still being attached.
        SharePreferencesUtil.removeKey(AppNetDelegate.getAppContext(), "loginToken")
        // 清理Token信息
        TokenManager.getInstance().clearAuth()
        //清理用户信息
        HetUserManager.getInstance().clearUserModel()
        // 发出退出登录通知
        LoginObserver.getInstance().notify(LoginState.LOGOUT)
        // 发出退出登录通知
        RxManage.getInstance().post("logout_success", "")

        // The login listener is optional and is notified only when one has been registered.
        if (LoginApi.getLoginListener() != null) {
            LoginApi.getLoginListener().logoutSuccess("")
        }
        if (RetrofitManager.getBuilder() != null) {
            // The shared Retrofit builder is pointed at the host AppGlobalHost reports now, after
            // the environment change, and only when a builder exists.
            RetrofitManager.getBuilder().baseUrl(AppGlobalHost.getHost()).build()
        }
        AllApi.release()
        // Navigation happens only after tokens, user data and the HTTP setup have been reset,
        // and only while this screen is still attached.
        if (isAdded) {
            findNavController().navigate(R.id.login_fragment)
        }
    }
}
