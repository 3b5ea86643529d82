/*
 * Declares a fluent binding contract for RecyclerView holders. Each setter takes the id of a child
 * view, applies a value to that view and returns the holder type, so calls can be chained. The
 * nested RecyclerView interface declares its own VH bounded to BaseRecyclerViewHolder, separate
 * from the outer type parameter.
 */
package com.calsalio.recyclerview.interFace;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Adapter;

import com.calsalio.recyclerview.recycler.BaseRecyclerViewHolder;

public interface ViewHelper<VH> {

    interface RecyclerView<VH extends BaseRecyclerViewHolder> {
        VH setText(int viewId, String value);

        VH setImageResource(int viewId, int imgResId);

        VH setTextColor(int viewId, int textColor);

        VH setTextColorRes(int viewId, int textColorRes);

        VH setImageDrawable(int viewId, Drawable drawable);

        VH setImageDrawableRes(int viewId, int drawableRes);

        VH setImageBitmap(int viewId, Bitmap bitmap);

        VH setBackgroundColor(int viewId, int color);

        VH setBackgroundColorRes(int viewId, int colorRes);

        VH setImageUrl(int viewId, String url);

        VH setTag(int viewId, Object tag);

        VH setTag(int viewId, int key, Object tag);

        VH setChecked(int viewId, boolean checked);

        /**
         * 关于事件的
         */
        VH linkify(int viewId);

        /**
         * The varargs form applies one typeface to several views, so viewIds must come last.
         */
        VH setTypeface(Typeface typeface, int... viewIds);

      /**
       *  设置控件的可见性
       */
        VH setVisible(int viewId, boolean visible);

        /**
         * 设置进度条的最大值.进度的当前值
         */
        VH setProgress(int viewId, int progress);

        VH setProgress(int viewId, int progress, int max);

        VH setMax(int viewId, int max);

        /**
         * 设置当前评分
         */
        VH setRating(int viewId, float rating);


        VH setRating(int viewId, float rating, int max);


        VH setAlpha(int viewId, float alpha);

        VH setAdapter(int viewId, Adapter adapter);


        /**
         * The RecyclerView adapter type is written fully qualified because the nested interface's
         * own name, RecyclerView, shadows the androidx class here.
         */
        VH setAdapter(int viewId, androidx.recyclerview.widget.RecyclerView.Adapter adapter);


    }


}
