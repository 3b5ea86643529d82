/*
 * Data binding adapters that let layout attributes set a view's visibility and selected state,
 * load images from a URL through Glide, and set a drawable by resource id. Each function is found
 * by the attribute names in its annotation, so renaming one means changing every layout that uses
 * it.
 */
package com.calsalio.repast.adapter

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.calsalio.repast.R
import com.calsalio.repast.view.RoundedCornersTransform

@BindingAdapter(value = ["isVisible"])
fun bindIsVisible(view: View, isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter(value = ["isSelected"])
fun bindIsSelected(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}

/**
 * requireAll defaults to true, so this adapter only runs where a layout sets both menuImgUrl and
 * radius; the Kotlin default of 0 only applies to direct calls from code.
 */
@BindingAdapter(value = ["menuImgUrl", "radius"])
fun bindImageFromUrl(view: ImageView, imageUrl: String?, radius: Int = 0) {
    Glide.with(view.context)
        .load(imageUrl)
        // "-1" marks the subtotal entry, which gets its own placeholder
        .placeholder(if (imageUrl == "-1") R.drawable.ic_subtotal_icon else R.drawable.ic_default_menu)
        .apply(
            RequestOptions().transform(
                CenterCrop(), RoundedCornersTransform(
                    view.context,
                    radius,
                    false,
                    false,
                    false,
                    false
                )
            )
        )
        .into(view)
}

@BindingAdapter(value = ["seniorUrl"], requireAll = true)
fun bindCircleImageFromUrl(view: ImageView, imageUrl: String?) {
    Glide.with(view.context)
        .load(imageUrl)
        .circleCrop()
        .placeholder(R.drawable.ic_default_portrait)
        .into(view)
}

@BindingAdapter(value = ["imageSrc"])
fun bindImageSrc(view: ImageView, categoryIcon: Int) {
    view.setImageResource(categoryIcon)
}
