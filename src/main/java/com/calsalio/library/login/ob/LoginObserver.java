/*
 * Keeps one process-wide set of login-state observers and passes each non-null LoginState to all
 * of them. Registration, removal and clearing are static and lock the class. notify copies the set
 * under that class lock, then calls each observer outside it, so an observer may register or
 * unregister during its own callback without disturbing the loop.
 */
package com.calsalio.library.login.ob;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LoginObserver {
    private static Set<ILoginObserver> obs;
    private static LoginObserver instance = null;

    static{
        obs = new HashSet<>();
    }

    /**
     * @return 单例
     */
    public static LoginObserver getInstance() {
        if (instance == null) {
            synchronized (LoginObserver.class) {
                if (instance == null) {
                    instance = new LoginObserver();
                }
            }
        }
        return instance;
    }

    public static synchronized void registerObserver(ILoginObserver o) {
        // A null observer is rejected, and a duplicate leaves the set unchanged.
        if (o != null && !obs.contains(o)) {
            obs.add(o);
        }
    }

    public static synchronized void unregisterObserver(ILoginObserver o) {
        if (obs.contains(o)) {
            obs.remove(o);
        }
    }

    public static synchronized void clear() {
        obs.clear();
    }

    public synchronized void notify(LoginState obj) {
        if (obj == null) {
            return;
        }
        Iterator<ILoginObserver> it;
        synchronized (LoginObserver.class) {
            it = new HashSet<>(obs).iterator();
        }
        while (it.hasNext()) {
            ILoginObserver mgr = it.next();
            // Observers run in HashSet order, which is not the order of registration.
            if (mgr != null) mgr.onLoginState(obj);
        }
    }
}
