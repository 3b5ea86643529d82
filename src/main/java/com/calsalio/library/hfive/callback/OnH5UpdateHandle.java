package com.calsalio.library.hfive.callback;

/**
 * Handle of a new H5 plug-in version, handed to IH5DownListener.onNewVersion.
 */
public interface OnH5UpdateHandle {
}
