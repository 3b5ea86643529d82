/*
 * Runs one background thread that calls Api.get at a set interval and posts an "othersLogin" event
 * with the result message when the response code is 100021006. The thread loops while running and
 * waits on the lock monitor between calls. onTerminate clears running and notifies the lock from
 * another thread, which ends the wait and lets the loop exit. startUserStatusDaemon creates the
 * thread only on its first call; later calls only change the interval.
 */
package com.calsalio.basic.data.api.token;

import android.text.TextUtils;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.model.ApiResult;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 *    用户登录状态守护线程，按间隔检查登录状态
 */
public class UserLoginStatusManager {
    private static volatile UserLoginStatusManager instance = null;
    private String userId = null;
    /**
     * A zero-length array used only as the monitor for wait and notifyAll.
     */
    private byte[] lock = new byte[0];
    private Thread deamonThread = null;
    private boolean running = true;
    /**
     * Read at each wait, so a new value from startUserStatusDaemon applies from the next wait.
     */
    private int interval = 10 * 60 * 1000;    // ms

    public static UserLoginStatusManager getInstance() {
        if (instance == null) {
            synchronized (UserLoginStatusManager.class) {
                if (instance == null) {
                    instance = new UserLoginStatusManager();
                }
            }
        }
        return instance;
    }

    // 设置用户Id
    public void setUserId(String id) {
        userId = id;
    }

    // 获取用户Id
    public String getUserId() {
        return userId;
    }

    // 获取登录状态
    public boolean isLogin() {
        return TokenManager.getInstance().isLogin();
    }

    // 启动守护线程
    public void startUserStatusDaemon(int ms) {
        interval = ms;

        if (deamonThread == null) {
            deamonThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread holds this monitor for the whole loop; wait releases it while
                    // sleeping, which lets onTerminate's notifyAll get in.
                    synchronized (lock) {
                        while (running) {
                            // With no token the loop waits one extra interval first, but it still
                            // calls Api.get after that wait whether or not a token has appeared.
                            if ((TokenManager.getInstance().getAuthModel() == null) ||
                                    (TextUtils.isEmpty(TokenManager.getInstance().getAuthModel
                                            ().getAccessToken()))) {
                                //本地无认证token时先等待
                                try {
                                    lock.wait(interval);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }


                            // The subscription is not kept, so each pass sends a fresh request,
                            // and errors are dropped by the empty handler.
                            Api.getInstance().get()//
                                    .subscribe(new Action1<ApiResult>() {
                                        @Override
                                        public void call(ApiResult result) {
                                            if (result != null && 100021006 == result.getCode()) {
                                                RxManage.getInstance().post("othersLogin", result
                                                        .getMsg());

                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {

                                        }
                                    });
                            try {
                                // An interrupt is only printed and the loop goes on; only running
                                // being false ends it.
                                lock.wait(interval);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            deamonThread.setName("deamonThread");
            deamonThread.start();

            // One more call is made right after the thread starts, with all three callbacks empty.
            Api.getInstance().get()//
                    .subscribe(new Action1<ApiResult>() {
                        @Override
                        public void call(ApiResult apiResult) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    }, new Action0() {
                        @Override
                        public void call() {

                        }
                    });
        }
    }

    // 退出守护线程
    public void onTerminate() {
        running = false;

        if (deamonThread != null) {
            // notifyAll runs on its own thread because it must take the lock, which the daemon
            // holds except while waiting; the caller returns without blocking.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            }, "onTerminate");
            thread.start();
        }
    }
}
