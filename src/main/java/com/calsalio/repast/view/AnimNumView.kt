/*
 * Counts a stored number upward and shows it as a rolling, comma-grouped animation. startAnim
 * reads the last value from shared preferences and adds a random 5 to 19. It saves the new total
 * at once, then animates the public curNumber property from the old value to the new one. The
 * curNumber setter reformats and redraws the text on each step, and stopAnim shows 0 and cancels
 * the running animator.
 */
package com.calsalio.repast.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.calsalio.basic.utils.SharePreferencesUtil
import java.util.regex.Pattern

/**
 * 数字滚动显示动画
 */
class AnimNumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context,attrs) {

    private var animator: ObjectAnimator?=null

    companion object {
        private const val ADVERT_NUMBER="advertNumber" //存储当前数字的key
    }



    fun startAnim() {
        var startNumber:Int= SharePreferencesUtil.getInt(context,ADVERT_NUMBER)
        // A stored value of -99999 is replaced by the fixed start 20224.
        startNumber = if (startNumber== -99999){
            20224
        }else{
            startNumber
        }
        val endNumber = startNumber + getRandomNumber()

        // This is saved before animating, so the next call starts from this total even if stopAnim
        // cuts the animation short.
        SharePreferencesUtil.putInt(context,ADVERT_NUMBER,endNumber)

        // The animator finds the property by the name "curNumber", so that name must match the
        // property below, whose setter it calls (so the setter must be public).
        val animator = ObjectAnimator.ofInt(this,"curNumber",startNumber,endNumber)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 2000
        animator.start()

        this.animator = animator
    }

    /**
     * 生成一个取值范围是5~19的随机数
     */
    private fun getRandomNumber(): Int {
        // Math.random() lies in [0,1), so 5 + r*15 lies in [5,20) and truncates to 5..19; r = 0.99
        // gives 19.85, then 19.
        return (5 + Math.random() * 15).toInt()
    }

    fun stopAnim() {
        curNumber = 0
        this.animator?.cancel()
    }

    var curNumber = 0
        set(value){
            field = value
            text = formatNumber("$value")
            invalidate()
        }

    private fun formatNumber(plain:String):String{
        // Reversing lets the regex group digits from the right: 20230 reverses to 03202, becomes
        // 032,02, and reverses back to 20,230.
        val tmp = StringBuffer().append(plain).reverse()
        val retNum =
            Pattern.compile("(\\d{3})(?=\\d)").matcher(tmp.toString()).replaceAll("$1,")
        return StringBuffer().append(retNum).reverse().toString()
    }
}
