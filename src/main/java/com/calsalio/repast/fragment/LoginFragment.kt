/*
 * Implements the login screen. Two text watchers keep the trimmed account and password in fields
 * and enable the login button only when both are non-empty. A tap checks the password length,
 * shows a progress dialog and hands the credentials to the activity-scoped WorkerViewModel,
 * passing this fragment as the ILoginCallback. The loginSuccess and loginFailure callbacks then
 * hide the dialog and make the button clickable again. Success saves the account for prefill next
 * time and navigates on; failure shows a toast with the error message. On creation the fragment
 * also requests storage, camera and internet permissions if any is missing.
 */
package com.calsalio.repast.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.calsalio.basic.base.RxManage
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.basic.utils.StringUtils
import com.calsalio.basic.utils.ToastUtil
import com.calsalio.hetloginbizsdk.api.login.LoginApi
import com.calsalio.hetloginuisdk.utils.FastClickUtils
import com.calsalio.library.login.ob.LoginObserver
import com.calsalio.library.login.ob.LoginState
import com.calsalio.repast.R
import com.calsalio.repast.data.SaasUserInfoBean
import com.calsalio.repast.databinding.FragmentLoginBinding
import com.calsalio.repast.view.MultiClickListener
import com.calsalio.repast.view.PromptDialog
import com.calsalio.repast.viewmodels.ILoginCallback
import com.calsalio.repast.viewmodels.WorkerViewModel
import com.calsalio.ui.sdk.CommonToast

class LoginFragment : Fragment(), ILoginCallback {
    companion object {
        private const val LOGIN_ACCOUNT = "loginAccount"
        /**
         * Request code for the permission request, checked again in onRequestPermissionsResult so
         * that results for other requests are ignored.
         */
        private const val PERMISSION_ALL_ALLOW = 10
    }

    private lateinit var binding: FragmentLoginBinding

    /**
     * Scoped to the host activity, so the view model is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val viewModel: WorkerViewModel by activityViewModels()

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var isMobileAccount = true

    /**
     * Holds the trimmed text from the watchers and stays null until the field first changes;
     * loginSuccess stores this value, not the raw field text.
     */
    private var account: String? = null

    private var password: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // An existing session skips straight to the order menu, but initView and checkPermission
        // still run on this fragment afterwards.
        if (LoginApi.isLogin()) {
            findNavController().navigate(R.id.action_login_fragment_to_menu_order_fragment)
        }
        initView()
        checkPermission()
        return binding.root
    }


    private fun initView() {
        handleGestureDetector()
        binding.edAccount.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Trimming means " 138 " is stored as "138", and a field of only spaces counts as
                // empty for handleStatus.
                account = editable.toString().trim()
                isMobileAccount = !account.orEmpty().contains("@")
                handleStatus()
            }
        })

        binding.edPassword.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Stored trimmed as well, so the six-character check in btnAccountLogin counts
            // characters without surrounding spaces.
            override fun afterTextChanged(editable: Editable?) {
                password = editable.toString().trim()
                handleStatus()
            }
        })
        binding.btnLogin.setOnClickListener { btnAccountLogin() }

        binding.btnAboutDevice.setOnClickListener {
            findNavController().navigate(R.id.action_login_fragment_to_device_info_fragment)
        }
        //再次进入时将上次登录的账号信息加载出来
        val userName = SharePreferencesUtil.getString(context, LOGIN_ACCOUNT)
        // A blank or missing saved account leaves the field as the layout defines it.
        if (!StringUtils.isBlank(userName)) {
            binding.edAccount.setText(userName)
        }

    }

    /**
     * The button stays disabled until both fields hold at least one non-space character, because
     * both values are trimmed before this check.
     */
    private fun handleStatus() {
        binding.btnLogin.isEnabled =
            account.isNullOrEmpty().not() && password.isNullOrEmpty().not()
    }

    private fun btnAccountLogin() {
        when {
            // Elvis binds tighter than "<", so this reads (length ?: 0) < 6. A null password
            // counts as 0, and "12345" (5) gets the toast without any request.
            password?.length ?: 0 < 6 -> {
                ToastUtil.showToast(
                    context,
                    getString(R.string.common_login_pwd_fail)
                )
            }
            else -> {
                // Taps that come too close together are dropped here, so a quick double tap cannot
                // start two login requests.
                if (FastClickUtils.isClickAvailable()) {
                    //登录网络请求
                    PromptDialog.showTipDialog(
                        requireContext(),
                        getString(R.string.login_prompt_logining)
                    )

                    // Both callbacks set this back to true; if neither is ever called, the button
                    // stays unclickable while still looking enabled.
                    binding.btnLogin.isClickable = false
                    viewModel.login(account, password, this)
                }
            }
        }
    }


    private fun checkPermission(){

        // If all four permissions are already granted, nothing is requested; if any one is
        // missing, all four are asked for together under PERMISSION_ALL_ALLOW.
        if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.INTERNET)
                    == PackageManager.PERMISSION_GRANTED)
        ) {
            return
        }
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET
            ),
            PERMISSION_ALL_ALLOW
        )
    }

    /**
     * Runs after a successful login: it hides the dialog, remembers the account, navigates on, and
     * then informs the LoginObserver, the RxManage "login_success" subscribers and any registered
     * LoginApi listener, in that order.
     */
    override fun loginSuccess(userInfoBean: SaasUserInfoBean?) {
        PromptDialog.hideTipDialog()
        CommonToast.showShortToast(
            context,
            getString(R.string.login_success)
        )
        // Saves the trimmed account that initView reads back under LOGIN_ACCOUNT the next time
        // this screen opens.
        SharePreferencesUtil.putString(context, LOGIN_ACCOUNT, account)

        binding.btnLogin.isClickable = true
        findNavController().navigate(R.id.action_login_fragment_to_menu_order_fragment)
        LoginObserver.getInstance().notify(LoginState.LOGIN)
        RxManage.getInstance().post("login_success",userInfoBean)
            if (null != LoginApi.getLoginListener()) {
            LoginApi.getLoginListener().loginSuccess(userInfoBean);
        }
    }

    override fun loginFailure(errorCode: Int, errorMsg: String?) {
        binding.btnLogin.isClickable = true
        // Starts from the message passed in; each listed code replaces it with a localized string,
        // and any other code keeps it unchanged.
        var errorMessageStr: String? = errorMsg
        when (errorCode) {
            100010100 -> {
                errorMessageStr = getString(R.string.login_error_code_100010100)
            }
            100021001 -> {
                errorMessageStr = getString(R.string.login_error_code_100021001)
                errorMessageStr = if (isMobileAccount) {
                    errorMessageStr?.replace(
                        "**",
                        getString(R.string.login_func_mobile)
                    )?.replace("##", account ?: "")
                } else {
                    errorMessageStr?.replace(
                        "**",
                        getString(R.string.login_func_email)
                    )?.replace("##", account ?: "")
                }
            }
            100021103 -> {
                errorMessageStr = getString(R.string.login_error_code_100021103)
            }
            100021104 -> {
                errorMessageStr = getString(R.string.login_error_code_100021104)
            }
            100021304 -> {
                errorMessageStr = getString(R.string.login_error_code_100021304)
            }
            100021500 -> {
                errorMessageStr = getString(R.string.login_error_code_100021500)
            }
            else -> {
            }
        }
        // When there is no message there is no toast, but the dialog below is still hidden.
        if (null != errorMessageStr) {
            CommonToast.showShortToast(context, errorMessageStr)
        }
        PromptDialog.hideTipDialog()

    }

    @SuppressLint("ToastUseError")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, for example from a cancelled request, shows nothing.
        if (requestCode == PERMISSION_ALL_ALLOW && grantResults.isNotEmpty()) {
            for (grantResult: Int in grantResults) {
                // The first denial shows a single toast and ends the loop, so several denials
                // still give only one message.
                if (PackageManager.PERMISSION_DENIED == grantResult) {
                    // The toast is posted to the main looper; the return that follows keeps it to
                    // one toast, however many permissions were denied.
                    mainHandler.post {
                        Toast.makeText(
                            context,
                            "请去系统设置中授予app相关权限",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return
                }
            }
        }
    }

    private fun handleGestureDetector() {
        // MultiClickListener decides which taps on the root view count; only those reach
        // onClickValid, which opens the environment configuration screen.
        binding.root.setOnClickListener(object : MultiClickListener() {

            override fun onClickValid(view: View) {
                findNavController().navigate(R.id.action_login_fragment_to_environmental_configuration_fragment)
            }
        })
    }
}
