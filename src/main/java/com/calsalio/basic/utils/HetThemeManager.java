/*
 * Keeps one app-wide theme resource id in a lazily created singleton, so an activity can call
 * setTheme with it before super.onCreate. The value -1 means no theme has been set, and hasTheme
 * tests for that value.
 */
package com.calsalio.basic.utils;

/**
 * <p/>
 * Description: 主题管理
 * <p/>
 * 1.通过 setTheme(R.style.XXX)来设置主题
 * 2.如果未调用setTheme 则使用默认的主题，如果需要调用两次Activity.setTheme方法，需要调用super.onCreate()在后才调用
 * 3. e.g
 * <p/>
 * if(HetThemeManager.getInstance().hasTheme()) {
 * <p/>
 * setTheme(HetThemeManager.getInstance().getTheme());
 * <p/>
 * }
 * <p/>
 * super.onCreate(savedInstanceState);
 *
 */
public class HetThemeManager {
    private static HetThemeManager mSelf;

    public static HetThemeManager getInstance() {
        if (mSelf == null)
            synchronized (HetThemeManager.class) {
                // The second check runs inside the lock, so two threads that both saw null still
                // create only one instance.
                if (mSelf == null) {
                    mSelf = new HetThemeManager();
                }
            }
        return mSelf;
    }

    private HetThemeManager() {
    }

    public int getTheme() {
        return mTheme;
    }

    public void setTheme(int theme) {
        this.mTheme = theme;
    }


    public boolean hasTheme() {
        return mTheme != -1 ? true : false;
    }

    /**
     * Starts at -1, so hasTheme is false until setTheme is called; calling setTheme(-1) makes
     * hasTheme false again.
     */
    private int mTheme = -1;
}
