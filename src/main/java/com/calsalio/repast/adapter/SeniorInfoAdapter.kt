/*
 * Shows the list of seniors, with each row filled in code: name, sex, contact, birthday, subsidy
 * and a circular portrait loaded by Glide. A tap on a row reports its position and item to the
 * ItemClickListener. customSubmitList clears the adapter before each list, so every update rebinds
 * all rows.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calsalio.repast.R
import com.calsalio.repast.data.SeniorInfoBean
import com.calsalio.repast.databinding.ItemSeniorInfoBinding

/**
 * 老人列表
 */

class SeniorInfoAdapter(private var itemClick: ItemClickListener<SeniorInfoBean>) :
    ListAdapter<SeniorInfoBean, SeniorInfoAdapter.SeniorInfoViewHolder>(
        SeniorDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeniorInfoViewHolder {
        val binding =
            ItemSeniorInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeniorInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeniorInfoViewHolder, position: Int) {
        getItem(position).apply {
            holder.bind(position, this)
        }
    }

    fun customSubmitList(list: List<SeniorInfoBean>?) {
        submitList(null)
        submitList(list)
    }

    inner class SeniorInfoViewHolder(private val binding: ItemSeniorInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: SeniorInfoBean) {
            binding.apply {
                // The listener captures the position at bind time and is replaced on every bind,
                // so a reused view reports its current item.
                root.setOnClickListener {
                    itemClick.onItemClick(position, item)
                }
                // A sex of 1 picks the woman placeholder and label, and any other value picks the
                // man's. The placeholder shows while the image loads.
                Glide.with(ivSeniorPortrait.context).load(item.portraitUrl).circleCrop()
                    .placeholder(
                        if (item.sex == 1) R.drawable.ic_senior_default_portrait_woman else R.drawable.ic_senior_default_portrait_man
                    ).into(ivSeniorPortrait)
                tvSeniorName.text = item.seniorName
                tvSeniorSex.text = if (item.sex == 1) "女" else "男"
                // A null contact or birthday leaves the value after the label empty, not "null".
                tvSeniorPhone.text = "手机号：${item.contact ?: ""}"
                tvSeniorBirthday.text = "生日：${item.birthdayStr ?: ""}"
                tvSeniorAllowance.text = "助餐补贴：${item.subsidyStr}"
            }
        }
    }
}
