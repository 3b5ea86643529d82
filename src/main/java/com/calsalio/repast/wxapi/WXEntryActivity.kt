package com.calsalio.repast.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calsalio.share.model.ThirdPlatformKey
import com.calsalio.share.utils.HetShareBridge
import com.calsalio.thirdlogin.WeiXinLogin
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls back into <package>.wxapi.WXEntryActivity with its answer to a share: the answer goes
 * on to the share screen while one is open, else to the share sheet, and this activity closes. Its
 * answer to a sign-in goes on to WeiXinLogin, which closes this activity when the login is done.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, ThirdPlatformKey.getInstance().weixinAppId, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) return WeiXinLogin.getInstance().onResp(this, resp)
        HetShareBridge.init().wxOnResp(resp)
        finish()
    }
}
