/*
 * A settings-style row that inflates one layout into itself, with a top text, a left image and
 * text, and a right text and image. The constructors read the XML attributes once in initData and
 * push each value through the public setters, so XML and code follow the same rules. The
 * visibility flags default to true, and a null drawable or string leaves the layout's own content
 * in place. The text getters read back from the TextViews, so they report what is actually
 * displayed.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 支持首部、左侧图片和文字、右侧图片
 */
public class ItemView extends FrameLayout {


    /**
     * 首部文字
     */
    private TextView topTextView;
    /**
     * Holds the last value set or read; getTopText refreshes it from the view. The other text
     * fields work the same way.
     */
    private String topText;
    /**
     * 左侧图片
     */
    private ImageView leftImageView;
    private Drawable leftDrawable;
    /**
     * 左侧文字
     */
    private TextView leftTextView;
    private String leftText;
    /**
     * 右侧文字
     */
    private TextView rightTextView;
    private String rightText;
    /**
     * 右侧图片
     */
    private ImageView rightImageView;
    private Drawable rightDrawable;

    /**
     * 是否显示首部文字
     */
    private boolean item_showTopText;
    /**
     * 是否显示左侧图片
     */
    private boolean item_showLeftImage;
    /**
     * 是否显示右侧图片
     */
    private boolean item_showRightImage;
    /** 是否显示右侧边文字
     */
    private boolean item_showRightText;

    /**
     * Only attribute constructors exist, so the view is created from XML or with an AttributeSet
     * at hand.
     */
    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflated with this view as parent and attached, so the layout's children land directly
        // in this frame and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_item_view, this);
        topTextView = (TextView)this.findViewById(R.id.item_view_top_text);
        leftTextView = (TextView)this.findViewById(R.id.item_view_left_text);
        rightTextView = (TextView)this.findViewById(R.id.item_view_right_text);
        leftImageView = (ImageView)this.findViewById(R.id.item_view_left_image);
        rightImageView = (ImageView)this.findViewById(R.id.item_view_right_image);
        initData(attrs);
    }

    private void initData(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);
        // Every visibility flag defaults to true when its attribute is absent; drawables and
        // strings default to null.
        item_showTopText = typedArray.getBoolean(R.styleable.ItemView_ui_item_showTopText, true);
        item_showLeftImage = typedArray.getBoolean(R.styleable.ItemView_ui_item_showLeftImage, true);
        item_showRightImage = typedArray.getBoolean(R.styleable.ItemView_ui_item_showRightImage, true);
        item_showRightText = typedArray.getBoolean(R.styleable.ItemView_ui_item_showRightText, true);
        leftDrawable = typedArray.getDrawable(R.styleable.ItemView_ui_item_leftImageSrc);
        rightDrawable = typedArray.getDrawable(R.styleable.ItemView_ui_item_rightImageSrc);
        topText = typedArray.getString(R.styleable.ItemView_ui_item_topText);
        leftText = typedArray.getString(R.styleable.ItemView_ui_item_leftText);
        rightText = typedArray.getString(R.styleable.ItemView_ui_item_rightText);
        // Values go through the setters so the child views are updated. The array is recycled only
        // after all the results have been taken from it.
        this.setItem_showTopText(item_showTopText);
        this.setItem_showLeftImage(item_showLeftImage);
        this.setItem_showRightImage(item_showRightImage);
        this.setItem_showRightText(item_showRightText);
        this.setLeftDrawable(leftDrawable);
        this.setRightDrawable(rightDrawable);
        this.setTopText(topText);
        this.setLeftText(leftText);
        this.setRightText(rightText);
        typedArray.recycle();
    }

    public void setItem_showTopText(boolean item_showTopText) {
        this.item_showTopText = item_showTopText;
        // GONE removes the top text's space from the row.
        topTextView.setVisibility(item_showTopText ? VISIBLE : GONE);
    }

    public void setItem_showLeftImage(boolean item_showLeftImage) {
        this.item_showLeftImage = item_showLeftImage;
        leftImageView.setVisibility(item_showLeftImage ? VISIBLE : GONE);
    }

    public void setItem_showRightImage(boolean item_showRightImage) {
        this.item_showRightImage = item_showRightImage;
        // INVISIBLE here, unlike the other flags, so the right image keeps its space when hidden
        // and the row's layout does not shift.
        rightImageView.setVisibility(item_showRightImage ? VISIBLE : INVISIBLE);
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        // A null drawable is stored, but the view keeps its current image.
        if(leftDrawable != null) {
            leftImageView.setImageDrawable(leftDrawable);
        }
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        if(rightDrawable != null) {
            rightImageView.setImageDrawable(rightDrawable);
        }
    }

    public void setTopText(String topText) {
        this.topText = topText;
        // A null text is stored, but the view keeps its current text; an empty string clears it.
        if(topText!=null) {
            topTextView.setText(topText);
        }
    }

    public String getTopText() {
        // Refreshes the cached field from the displayed text, so text changed directly on the
        // TextView is returned as well.
        if(topTextView.getText().toString()!=null) {
            topText = topTextView.getText().toString();
        }
        return topText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        if(leftText!=null) {
            leftTextView.setText(leftText);
        }
    }

    public String getLeftText() {
        // Reads back the displayed text in the same way as getTopText.
        if(leftTextView.getText().toString()!=null) {
            leftText = leftTextView.getText().toString();
        }
        return leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        if(rightText!=null) {
            rightTextView.setText(rightText);
        }
    }

    public String getRightText() {
        // Reads back the displayed text in the same way as getTopText.
        if(rightTextView.getText().toString()!=null) {
            rightText = rightTextView.getText().toString();
        }
        return rightText;
    }

    public void setItem_showRightText(boolean item_showRightText) {
        this.item_showRightText = item_showRightText;
        // GONE, so the hidden right text frees its space, unlike the right image.
        rightTextView.setVisibility(item_showRightText ? VISIBLE : GONE);
    }
}
