/*
 * Provides one shared object that shows and hides HeTCustomNetWorkProgressDialog instances for
 * network loading. showLoading builds a new dialog for the given Activity on every call.
 * hideLoading stops that dialog's animation and dismisses it unless the Activity is finishing.
 * show and hide work on the single dialog field, so show first hides whatever dialog it last
 * opened, and only the most recent dialog is tracked.
 */
package com.calsalio.basic.dlg;

import android.app.Activity;
import android.os.Build;

import com.calsalio.basic.data.http.okhttp.listener.NetworkLoadingListener;
import com.calsalio.log.Logc;

public class HetProgressDlg implements NetworkLoadingListener<HeTCustomNetWorkProgressDialog> {


    /**
     * Created lazily by getProgressDlg, which checks for null once outside and once inside a lock
     * on the class.
     */
    private static HetProgressDlg progressDlg;
    /**
     * Holds the dialog last opened through show; calling showLoading directly does not set it.
     */
    private HeTCustomNetWorkProgressDialog dialog;
    private Activity activity;

    public static HetProgressDlg getProgressDlg() {
        if (progressDlg == null) {
            synchronized (HetProgressDlg.class) {
                if (progressDlg == null) {
                    progressDlg = new HetProgressDlg();
                }
            }
        }
        return progressDlg;
    }


    @Override
    public HeTCustomNetWorkProgressDialog showLoading(Activity activity, String msg) {

        boolean finishing = false;
        // The nested checks reduce to API 23 and above; below that nothing is logged. The flags
        // read here are only logged, and the dialog is shown even when the activity is finishing
        // or destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity != null) {
                        finishing = activity.isFinishing();

                        boolean destroyed = activity.isDestroyed();
                        boolean restricted = activity.isRestricted();


                        boolean taskRoot = activity.isTaskRoot();
                        boolean voiceInteraction = activity.isVoiceInteraction();
                        boolean voiceInteractionRoot = activity.isVoiceInteractionRoot();
                        Logc.d(activity.getClass().getSimpleName() + " @@@@@@@@." +
                          "finish:" + finishing + " destory:" + destroyed + " Restricted:" + restricted + " isTaskRoot:" + taskRoot + " isVoiceInteraction:" + voiceInteraction + " isVoiceInteractionRoot:" + voiceInteractionRoot);


                    }
                }

            }

        }
        // Each call creates a new dialog; any earlier dialog is left as it was.
        HeTCustomNetWorkProgressDialog dialog = new HeTCustomNetWorkProgressDialog(activity);
        dialog.showProgressDialog(msg);

        return dialog;
    }

    @Override
    public void hideLoading(HeTCustomNetWorkProgressDialog dialog) {
        if (dialog != null && dialog.getActivity() != null) {

            dialog.hideProgressDialog();
            // dismiss runs only while the Activity is not finishing; otherwise only the animation
            // is stopped.
            boolean isFinish = dialog.getActivity().isFinishing();
            if (!isFinish) {
                dialog.dismiss();
            }

        }
    }

    public void hide(){
        if (dialog!=null){
            // The field is not cleared, so a later hide call acts on the same dialog again.
            hideLoading(dialog);
        }
    }

    public void show(Activity activity, String msg){
        hide();
        dialog = showLoading(activity, msg);
    }

}
