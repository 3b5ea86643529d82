/*
 * Builds a centred share button from an inflated item layout holding an icon and a title. The
 * constructor reads the CommonShareView styleable attributes, with library colour and dimension
 * resources as defaults, and pushes icon, text, colour and size into the child views through the
 * public setters. Each setter stores its value in a field and forwards it to its child view only
 * when that view exists, so calls made after construction update the display directly.
 */
package com.calsalio.share.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalio.share.R;

/**
 *   分享view视图控件
 */
public class CommonShareView extends RelativeLayout{
    private ImageView mShareDrawable ;//分享按钮图标
    private TextView mShareTitle;//分享文字

    /**
     * Read with getLayoutDimension, so besides pixel sizes they can hold the negative WRAP_CONTENT
     * or MATCH_PARENT constants, and default to WRAP_CONTENT.
     */
    private float shareLayoutWidth;
    private float shareLayoutHeight;

    private int shareBgColor;//背景颜色
    private Drawable shareDrawable;//分享按钮图标
    private float shareTextSize;//分享按钮文字大小
    private int shareTextColor;//分享按钮文字颜色
    private String shareText;//分享按钮文字

    /**
     * The null check matters because initView calls these setters itself, right after it looks up
     * the child views; a null drawable clears the icon.
     */
    public void setShareDrawable(Drawable shareDrawable) {
        this.shareDrawable = shareDrawable;
        if(mShareDrawable != null){
            mShareDrawable.setImageDrawable(shareDrawable);
        }
    }
    public void setShareText(String shareText) {
        this.shareText = shareText;

        if(mShareTitle != null){
            mShareTitle.setText(shareText);
        }
    }
    public void setShareTextColor(int shareTextColor) {
        this.shareTextColor = shareTextColor;

        if(mShareTitle != null){
            mShareTitle.setTextColor(shareTextColor);
        }
    }
    public void setShareTextSize(float shareTextSize) {
        this.shareTextSize = shareTextSize;

        if(mShareTitle != null){
            mShareTitle.setTextSize(shareTextSize);
        }
    }

    public CommonShareView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor funnels into the three-argument one, so initView runs exactly once per
     * instance whichever constructor is used.
     */
    public CommonShareView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommonShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        final Resources resources = context.getResources();
        // Filled from the default display only so that its density is available for the text size
        // conversion below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        // Inflated without a parent and added as the only child at the end of initView; both
        // lookups depend on the layout containing share_item_drawable and share_item_title.
        View mShareLayout = LayoutInflater.from(context).inflate(R.layout.common_share_widget_share_item, null);
        mShareDrawable = (ImageView) mShareLayout.findViewById(R.id.share_item_drawable);
        mShareTitle= (TextView)mShareLayout.findViewById(R.id.share_item_title);


        // attrs is null when the one-argument constructor is used; every read then falls back to
        // its default, and getDrawable and getString give null.
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CommonShareView);
        shareLayoutWidth = arr.getLayoutDimension(R.styleable.CommonShareView_share_layout_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareLayoutHeight = arr.getLayoutDimension(R.styleable.CommonShareView_share_layout_height, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareBgColor = arr.getColor(R.styleable.CommonShareView_share_bg_color, resources.getColor(R.color.common_share_white));
        shareDrawable = arr.getDrawable(R.styleable.CommonShareView_share_img);
        shareText = arr.getString(R.styleable.CommonShareView_share_text);
        shareTextColor = arr.getColor(R.styleable.CommonShareView_share_textColor, resources.getColor(R.color.common_share_black_text));
        // The attribute, or the default, is a pixel dimension that is divided by density and
        // rounded, e.g. 42px at density 3.0 gives 14, as setShareTextSize takes sp.
        shareTextSize = (int) (arr.getDimension(R.styleable.CommonShareView_share_textSize,
                resources.getDimension(R.dimen.common_share_textSize14)) / displayMetrics.density + 0.5f);

        // Going through the setters keeps initial and later values on one path; both child views
        // are already assigned here, so each value reaches its view.
        setShareDrawable(shareDrawable);
        setShareText(shareText);
        setShareTextColor(shareTextColor);
        setShareTextSize(shareTextSize);

        // Recycled only after every attribute has been read, since a TypedArray must not be used
        // after recycle.
        arr.recycle();

        // Centres the single inflated item inside this RelativeLayout.
        setGravity(Gravity.CENTER);
        addView(mShareLayout);
    }
}
