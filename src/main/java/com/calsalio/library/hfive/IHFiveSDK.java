package com.calsalio.library.hfive;

/**
 * A loaded H5 plug-in, handed to OnHFiveListener.onSucess.
 */
public interface IHFiveSDK<T> {
}
