/*
 * Loads either the shared H5 plugin or one for a given device of type T, reporting the outcome
 * through an OnHFiveListener.
 */
package com.calsalio.library.hfive;

import com.calsalio.library.hfive.callback.OnHFiveListener;

public interface IHeTHFiveSDK<T> {


    /**
     * 加载H5的通用插件
     */

    void loadCommHFivePlug(OnHFiveListener onHFiveListener);



    /**
     * 加载设备H5的插件
     */
    void loadDevHFivePlug(T device, OnHFiveListener onHFiveListener);


}
