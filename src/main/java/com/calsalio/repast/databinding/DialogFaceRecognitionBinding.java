/*
 * Exposes the views of the dialog_face_recognition layout as typed fields: a GLFrameSurface, a
 * CustomProgressBar, image and text views for portrait, state, tip, failure and close, a
 * ConstraintLayout Group and a placeholder View. Static factories inflate that layout or bind an
 * existing view of it, and every path passes R.layout.dialog_face_recognition to ViewDataBinding,
 * adding DataBindingUtil's default component when none is given. The ten fields are filled once
 * through the constructor in a fixed parameter order that callers must follow.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.arcsdk.opengl.gl.GLFrameSurface;
import com.calsalio.repast.R;
import com.calsalio.repast.view.CustomProgressBar;

public abstract class DialogFaceRecognitionBinding extends ViewDataBinding {
  @NonNull
  public final Group groupRecognitionState;

  @NonNull
  public final ImageView ivFacePortrait;

  @NonNull
  public final ImageView ivRecognitionState;

  @NonNull
  public final CustomProgressBar processBar;

  @NonNull
  public final GLFrameSurface surfaceView;

  @NonNull
  public final TextView tvCloseRecognition;

  @NonNull
  public final TextView tvRecognitionFail;

  @NonNull
  public final TextView tvRecognitionState;

  @NonNull
  public final TextView tvRecognitionTip;

  /**
   * A plain View with no widget type of its own.
   */
  @NonNull
  public final View viewPlaceholder;

  /**
   * Callers must pass the views in exactly this order; four parameters are TextViews, so swapping
   * two of them would compile and silently put views in the wrong fields.
   */
  protected DialogFaceRecognitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupRecognitionState, ImageView ivFacePortrait,
      ImageView ivRecognitionState, CustomProgressBar processBar, GLFrameSurface surfaceView,
      TextView tvCloseRecognition, TextView tvRecognitionFail, TextView tvRecognitionState,
      TextView tvRecognitionTip, View viewPlaceholder) {
    // The local field count passed here tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupRecognitionState = groupRecognitionState;
    this.ivFacePortrait = ivFacePortrait;
    this.ivRecognitionState = ivRecognitionState;
    this.processBar = processBar;
    this.surfaceView = surfaceView;
    this.tvCloseRecognition = tvCloseRecognition;
    this.tvRecognitionFail = tvRecognitionFail;
    this.tvRecognitionState = tvRecognitionState;
    this.tvRecognitionTip = tvRecognitionTip;
    this.viewPlaceholder = viewPlaceholder;
  }

  @NonNull
  public static DialogFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFaceRecognitionBinding>inflateInternal(inflater, R.layout.dialog_face_recognition, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<DialogFaceRecognitionBinding>inflateInternal(inflater, R.layout.dialog_face_recognition, null, false, component);
  }

  public static DialogFaceRecognitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFaceRecognitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_face_recognition layout; the cast narrows the base
    // result to this type.
    return (DialogFaceRecognitionBinding)bind(component, view, R.layout.dialog_face_recognition);
  }
}
