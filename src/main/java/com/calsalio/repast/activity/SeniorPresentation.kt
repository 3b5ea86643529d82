/*
 * Runs a Presentation on a second display that shows menu lists, the current order, a face
 * recognition dialog, a birthday greeting and a temperature readout, all driven by LiveData in the
 * shared WorkerViewModel. The observers in initData turn each LiveData change into view changes.
 * They call back into the view model to finish orders, start speech or look up the person once a
 * face is recognised. Camera frames arrive through IStreamListener.onFrame, and when the RGB, IR
 * and depth frames line up, face detection is handed to a thread pool whose result goes back into
 * the view model. The temperature serial port is opened through a listener that requests a reading
 * and writes the result back into the view model. dismiss tears down the pool, the stream, speech,
 * the timer and the media player before closing.
 */
package com.calsalio.repast.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Presentation
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.util.Base64
import android.view.Display
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.arcsoft.face.FaceFeature
import com.garvano.usblite.callback.IStreamListener
import com.garvano.usblite.param.DTFrameStreamBean
import com.garvano.usblite.sdk.GarvanoSdkApi
import com.calsalio.arcsdk.FaceFetureExtractListener
import com.calsalio.arcsdk.FaceManager
import com.calsalio.arcsdk.opengl.gl.EnumRenderType
import com.calsalio.arcsdk.opengl.gl.GLDisplay
import com.calsalio.arcsdk.serial.HelperListener
import com.calsalio.arcsdk.serial.TemperatureHelper
import com.calsalio.basic.utils.GsonUtil
import com.calsalio.log.Logc
import com.calsalio.repast.R
import com.calsalio.repast.adapter.SeniorConfirmOrderAdapter
import com.calsalio.repast.adapter.SeniorOrderAdapter
import com.calsalio.repast.adapter.SeniorOtherAdapter
import com.calsalio.repast.adapter.SeniorRecommendAdapter
import com.calsalio.repast.adapter.SeniorSupplyAdapter
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.data.SeniorInfoBean
import com.calsalio.repast.databinding.ActivitySeniorBinding
import com.calsalio.repast.fragment.absoluteSizeSpan
import com.calsalio.repast.fragment.foregroundColor
import com.calsalio.repast.fragment.formatDouble
import com.calsalio.repast.view.RoundedCornersTransform
import com.calsalio.repast.viewmodels.WorkerViewModel
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.libpag.PAGFile

/**
 * myContext must be a WorkerActivity, because onCreate and initData cast it to that to get the
 * lifecycle owner for every observer.
 */
class SeniorPresentation(
    private val myContext: Context,
    val viewModel: WorkerViewModel,
    display: Display
) : Presentation(myContext, display), IStreamListener {

    companion object {
        private const val TAG = "SeniorPresentation"
    }

    /**
     * Inflated in onCreate; every observer and helper reads views through it, so none of them may
     * run before onCreate.
     */
    lateinit var binding: ActivitySeniorBinding

    /**
     * 老人适宜和受限列表adapter
     */
    private lateinit var seniorMenuAdapter: SeniorSupplyAdapter

    /**
     * 老人推荐 adapter
     */
    private lateinit var seniorRecommendAdapter: SeniorRecommendAdapter

    /**
     * 老人适宜对应 adapter
     */
    private lateinit var seniorSupplyAdapter: SeniorSupplyAdapter

    /**
     * 老人约束对应 adapter
     */
    private lateinit var seniorOtherAdapter: SeniorOtherAdapter

    /**
     * 订单列表 adapter
     */
    private lateinit var orderAdapter: SeniorOrderAdapter

    /**
     * Holds the raw list from the view model for a moment, then the list with the subsidy row
     * added; the confirm dialog and handleView both read it.
     */
    private var orderMenuList: List<MenuInfoBean> = mutableListOf()

    /**
     * The latest RGB, IR and depth frames, kept so onFrame can check whether all three carry the
     * same frameIndex before starting detection.
     */
    private var iFrameRGB: DTFrameStreamBean? = null
    private var iFrameIR: DTFrameStreamBean? = null
    private var iFrameDEPTH: DTFrameStreamBean? = null

    /**
     * Created in onCreate on the thread that shows the Presentation; serial callbacks and the
     * delayed reset after recognition post through it.
     */
    private lateinit var mainHandler: Handler

    /**
     * 生日提醒
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * 上次订阅的老人id
     */
    private var lastOldManId: Long? = null

    /**
     * 当前订阅的老人id
     */
    private var curOldManId: Long? = null

    /**
     * Binding, handler and adapters are all set up here, before initData registers observers that
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeniorBinding.inflate(layoutInflater).apply {
            viewModel = this@SeniorPresentation.viewModel
            // The cast throws if myContext is not a WorkerActivity, since the nullable cast only
            // accepts null.
            lifecycleOwner = myContext as WorkerActivity?
        }
        setContentView(binding.root)
        // Handler() with no argument binds to the looper of the current thread, here the one
        // running onCreate.
        mainHandler = Handler()

        initView()
        initData()
    }

    private fun initView() {
        // Starts the totals at zero items and 0.0 before any order data arrives.
        setOrderInfo(0, 0.0)
        orderAdapter = SeniorOrderAdapter(viewModel.orderItemClick)
        binding.listSeniorOrder.adapter = orderAdapter

        seniorMenuAdapter = SeniorSupplyAdapter(viewModel.menuClickListener)
        binding.listMenu.adapter = seniorMenuAdapter
        seniorRecommendAdapter = SeniorRecommendAdapter(viewModel.menuClickListener)
        binding.listRecommendMenu.adapter = seniorRecommendAdapter
        seniorSupplyAdapter = SeniorSupplyAdapter(viewModel.menuClickListener)
        binding.listSupplyMenu.adapter = seniorSupplyAdapter
        seniorOtherAdapter = SeniorOtherAdapter(viewModel.menuClickListener)
        binding.listOtherMenu.adapter = seniorOtherAdapter
    }

    private fun initData() {
        val activity = myContext as WorkerActivity
        // curOldManId is updated before the seniorMenuList observer runs, which compares it with
        // lastOldManId to decide whether to play the birthday greeting.
        viewModel.seniorInfo.observe(activity) {
            curOldManId = it?.seniorId
            handleSeniorInfo(it)
        }

        // On true this closes the guide and the advert, finishes the current order in the view
        // model and opens the temperature port.
        viewModel.showSeniorOrderPage.observe(activity) {
            if (it == true) {
                hideGuide()
                viewModel.showAdvert.value = false
                viewModel.finishOrder()
                openTempPort()
            }
        }

        // Each true value reopens the temperature port, which re-registers the listener and asks
        // for a new reading once the port opens.
        viewModel.toGetTemp.observe(activity) {
            if (it == true) {
                openTempPort()
            }
        }

        //是否显示菜单
        viewModel.isOpenRecognition.observe(activity) {
            // True hides the guide; false shows it with a looping animation and a spoken prompt
            // repeated by a timer.
            Logc.e("------isOpenRecognition-------$it")
            if (it == true) {
                hideGuide()
            } else {
                //显示引导页
                binding.dialogGuide.root.visibility = View.VISIBLE
                // A repeatCount of 0 makes the guide animation loop until hideGuide stops it.
                val pagFile = PAGFile.Load(context.assets, "guide_bg.pag")
                binding.dialogGuide.pagView.composition = pagFile
                binding.dialogGuide.pagView.repeatCount = 0
                binding.dialogGuide.pagView.play()

                // The old timer is cancelled first so repeated false values do not leave several
                // timers speaking at once.
                cancelTimer()
                timer = Timer()
                // The first run is after 1 ms and then every 60000 ms, on the Timer's own thread,
                // until hideGuide or dismiss cancels it.
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        viewModel.voiceManager.doStartSpeechSynthesizer(
                            context.getString(R.string.voice_info_1),
                            viewModel
                        )
                    }
                }, 1, 60000)
            }
        }

        // Resets the header, totals and order list to their empty state.
        viewModel.clearSeniorData.observe(activity) {
            if (it == true) {
                // The flag is set back to false first, so the clear runs once per true value and
                // is not repeated when the observer sees the value again.
                viewModel.clearSeniorData.value = false
                handleSeniorInfo(null)
                setOrderInfo(0, 0.0)
                orderAdapter.customSubmitList(null)
            }
        }

        // The value is a state code from 0 to 4, handled in handleRecognitionState.
        viewModel.recognitionState.observe(activity) {
            handleRecognitionState(it)
        }

        viewModel.seniorMenuInfo.observe(activity) {
            handleMenuDetail(it)
        }

        // Showing the loading dialog also clears lastOldManId, so the next seniorMenuList change
        // counts as a new person and may play the birthday greeting again.
        viewModel.showRecommendLoading.observe(activity) {
            if (it == true) {
                lastOldManId = null
            }
            binding.dialogLoading.root.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        // The advert dialog shows the previous total, and shows the second and third info rows
        // only when lastSeniorInfo is set.
        viewModel.showAdvert.observe(activity) {
            binding.dialogAdvert.root.visibility = if (it == true) View.VISIBLE else View.GONE
            if (it == true) {
                binding.dialogAdvert.tvAdvertNum.startAnim()
                binding.dialogAdvert.tvAdvertInfoValue1.text =
                    "${formatDouble(viewModel.lastTotalAmount)}元"
                // Rows two and three are shown or hidden together depending on whether a previous
                // person is known.
                if (viewModel.lastSeniorInfo.value != null) {
                    binding.dialogAdvert.tvAdvertInfo2.visibility = View.VISIBLE
                    binding.dialogAdvert.tvAdvertInfoValue2.visibility = View.VISIBLE
                    binding.dialogAdvert.tvAdvertInfo3.visibility = View.VISIBLE
                    binding.dialogAdvert.tvAdvertInfoValue3.visibility = View.VISIBLE
                } else {
                    binding.dialogAdvert.tvAdvertInfo2.visibility = View.GONE
                    binding.dialogAdvert.tvAdvertInfoValue2.visibility = View.GONE
                    binding.dialogAdvert.tvAdvertInfo3.visibility = View.GONE
                    binding.dialogAdvert.tvAdvertInfoValue3.visibility = View.GONE
                }
            } else {
                binding.dialogAdvert.tvAdvertNum.stopAnim()
            }
        }

        viewModel.showSeniorConfirmOrder.observe(activity) {
            if (it == true) {
                binding.dialogConfirmOrder.root.visibility = View.VISIBLE
                // A new adapter is built each time the dialog opens and is filled from
                // orderMenuList, which by then includes any subsidy row.
                val seniorConfirmOrderAdapter = SeniorConfirmOrderAdapter()
                binding.dialogConfirmOrder.listOrderMenu.adapter = seniorConfirmOrderAdapter
                seniorConfirmOrderAdapter.customSubmitList(orderMenuList)

                // The colour span starts just after "惠" and ends at "元", so only the formatted
                // number is coloured; with a subsidy of 5.00 the text is "已优惠5.00元" and only
                // "5.00" is coloured.
                val subsidyStrSource = "已优惠${formatDouble(viewModel.subsidyAmount)}元"
                binding.dialogConfirmOrder.tvDiscounts.text =
                    SpannableString(subsidyStrSource).foregroundColor(
                        Color.parseColor("#DE3434"),
                        listOf(
                            subsidyStrSource.indexOf("惠") + 1,
                            subsidyStrSource.indexOf("元")
                        )
                    )

                binding.dialogConfirmOrder.tvSubtotalAmount.text =
                    formatDouble(viewModel.payAmount)
            } else {
                binding.dialogConfirmOrder.root.visibility = View.GONE
            }
        }

        // Handles two things: a one-time birthday greeting per new person, and filling either the
        // three grouped lists or the single day list.
        viewModel.seniorMenuList.observe(activity) {
            Logc.e("----curOldManId----${curOldManId}----lastOldManId----${lastOldManId}")
            // The greeting runs only when the current id is set and differs from the last one
            // greeted; lastOldManId is then set so later list updates for the same person skip it.
            if (curOldManId != null && curOldManId != lastOldManId) {
                lastOldManId = curOldManId
                viewModel.seniorInfo.value?.let { seniorInfo ->
                    //生日
                    if (seniorInfo.isTodayBirthday) {
                        showBirthdayReminder(seniorInfo.portraitUrl)
                        // Runs on a background thread because it sleeps between spoken greetings.
                        thread {
                            val blessing = seniorInfo.blessing
                            // With no blessing or a repeatCount of 0 the loop does not run; with a
                            // repeatCount of 2 and longTime 3, the greeting is spoken twice with
                            // 4000 ms between starts.
                            for (repeatCount in 0 until (blessing?.repeatCount ?: 0)) {
                                // If the content is empty the loop still counts through its
                                // repeats but neither speaks nor sleeps.
                                if (blessing?.content?.isNotEmpty() == true) {
                                    Logc.e("-----生日------${blessing.content}")
                                    viewModel.voiceManager.doStartSpeechSynthesizer(
                                        context.getString(R.string.voice_info_7).format(
                                            seniorInfo.seniorName,
                                            blessing.content
                                        ), viewModel, true
                                    )
                                    // Waits for longTime seconds plus one more second so the next
                                    // greeting starts after the previous one.
                                    Thread.sleep(blessing.longTime * 1000 + 1000L)
                                }
                            }
                        }
                    }
                }
            }

            // A null list changes nothing; otherwise the layout depends on whether a person is
            // currently known.
            it?.let {
                // With a person known, the grouped scroll view is shown, and each group is visible
                // only when its list has at least one item.
                viewModel.seniorInfo.value?.let { seniorInfo ->
                    binding.scrollSeniorMenu.visibility = View.VISIBLE
                    binding.listMenu.visibility = View.GONE

                    binding.groupRecommendMenu.visibility =
                        if ((it.recommendList?.size ?: 0) > 0) View.VISIBLE else View.GONE
                    seniorRecommendAdapter.customSubmitList(it.recommendList)

                    binding.groupSupplyMenu.visibility =
                        if ((it.supplyList?.size ?: 0) > 0) View.VISIBLE else View.GONE
                    // The supply adapter gets the current person so it can use their data while
                    // binding rows.
                    seniorSupplyAdapter.seniorInfo = viewModel.seniorInfo.value
                    seniorSupplyAdapter.customSubmitList(it.supplyList)

                    binding.groupOtherMenu.visibility =
                        if ((it.taboosList?.size ?: 0) > 0) View.VISIBLE else View.GONE
                    seniorOtherAdapter.customSubmitList(it.taboosList)

                    // Scrolls back to the top so a new person's lists start at the beginning.
                    binding.scrollSeniorMenu.scrollTo(0, 0)
                } ?: run {
                    binding.scrollSeniorMenu.visibility = View.GONE
                    binding.listMenu.visibility = View.VISIBLE

                    seniorMenuAdapter.seniorInfo = null
                    seniorMenuAdapter.customSubmitList(it.dayFoodList)
                }
            }
        }

        // Recomputes totals, subsidy and payable amount each time the order changes, then shows
        // the list with a subsidy row when one applies.
        viewModel.orderMenuList.observe(activity) { menuList ->
            orderMenuList = menuList

            // The first item added hides the guide if it is still showing.
            if (orderMenuList.size > 0) {
                if (binding.dialogGuide.root.visibility == View.VISIBLE) {
                    hideGuide()
                }
            }

            // Runs while orderMenuList still holds the raw list, so the empty or non-empty views
            // follow the real dish count.
            handleView(viewModel.seniorInfo.value)

            Logc.e(
                TAG,
                "-------${GsonUtil.getInstance().toJson(menuList)}"
            )
            // A copy is built so the subsidy row can be added without changing the list the view
            // model published.
            val realOrderMenuList = mutableListOf<MenuInfoBean>()
            realOrderMenuList.addAll(menuList)
            // Counts portions by adding each item's foodCount, so two of one dish and one of
            // another gives 3.
            val totalCount = menuList.sumOf { it.foodCount }
            val totalAmount = viewModel.calculateAmount(realOrderMenuList)
            val seniorInfo = viewModel.seniorInfo.value

            // The subsidy applies only when there is at least one item, a person is known and
            // their allowanceMoney is above zero.
            if (realOrderMenuList.size > 0 && seniorInfo != null && seniorInfo.allowanceMoney > 0) {
                // The subsidy is capped at the order total: an allowance of 10 on a total of 25
                // gives 10 and a payable amount of 15; an allowance of 30 on 25 gives 25 and a
                // payable amount of 0.
                viewModel.subsidyAmount = minOf(seniorInfo.allowanceMoney, totalAmount)
                realOrderMenuList.add(
                    MenuInfoBean(
                        foodName = "助餐补贴",
                        price = -minOf(seniorInfo.allowanceMoney, totalAmount),
                        foodMoney = -minOf(seniorInfo.allowanceMoney, totalAmount)
                    )
                )
            } else {
                viewModel.subsidyAmount = 0.0
            }

            // Outside the branch above, subsidyAmount is 0. maxOf keeps the payable amount from
            // going below zero.
            viewModel.payAmount = maxOf(0.0, totalAmount - viewModel.subsidyAmount)

            // The footer shows the portion count and the amount after the subsidy.
            setOrderInfo(totalCount, viewModel.payAmount)
            // From here orderMenuList includes the negative subsidy row, which the confirm dialog
            // then lists.
            orderMenuList = realOrderMenuList
            orderAdapter.customSubmitList(realOrderMenuList)
        }
    }

    /**
     * The timer for the repeated guide prompt; a new one is created each time the guide is shown.
     */
    internal var timer: Timer? = null
    /**
     * Cancels and clears the guide timer; any exception is caught and printed so teardown can go
     * on.
     */
    private fun cancelTimer() {
        try {
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the birthday overlay only when the current person's blessing has a longTime above
     * zero, and closes it after that many seconds or on a tap.
     */
    internal fun showBirthdayReminder(picUrl: String?) {
        // A missing person or blessing gives 0, and then nothing is shown.
        val longTime = viewModel.seniorInfo.value?.blessing?.longTime?.toLong() ?: 0L
        Logc.e("-----------longTime---------------------------${longTime}")
        // A new Handler bound to the calling thread's looper runs both delayed tasks below.
        val handler = Handler()
        // Inside this block the overlay, the animation, the photo, the sound and the auto-hide are
        // all started together.
        if (longTime > 0) {
            binding.dialogBirthdayReminder.root.visibility = View.VISIBLE
            binding.dialogBirthdayReminder.root.setOnClickListener {
                hideBirthdayReminder()
            }

            //PagView
            val pagFile = PAGFile.Load(context.assets, "birthday_reminder.pag")
            binding.dialogBirthdayReminder.birthdayReminderPagView.composition = pagFile
            binding.dialogBirthdayReminder.birthdayReminderPagView.repeatCount = 1
            binding.dialogBirthdayReminder.birthdayReminderPagView.play()

            //pic
            Glide.with(context)
                .load(picUrl)
                .circleCrop()
                .placeholder(R.drawable.ic_default_portrait)
                .into(binding.dialogBirthdayReminder.ivSeniorPic)
            // One second after the overlay appears, the photo scales from 0 to full size in both
            // axes over 1000 ms.
            handler.postDelayed(
                {
                    val animatorSet = AnimatorSet()
                    val scaleX = ObjectAnimator.ofFloat(
                        binding.dialogBirthdayReminder.ivSeniorPic,
                        "scaleX",
                        0f,
                        1f
                    )
                    val scaleY = ObjectAnimator.ofFloat(
                        binding.dialogBirthdayReminder.ivSeniorPic,
                        "scaleY",
                        0f,
                        1f
                    )
                    animatorSet.play(scaleX).with(scaleY)

                    animatorSet.interpolator = LinearInterpolator()
                    animatorSet.duration = 1000
                    animatorSet.start()
                }, 1000
            )

            // Any previous player is released before a new one is created, so only one sound
            // plays.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(context, R.raw.birthday_reminder)
            mediaPlayer?.start()

            // With longTime 5 the overlay hides after 5000 ms, whether or not it was tapped first.
            handler.postDelayed({
                hideBirthdayReminder()
            }, 1000 * longTime)
        }
    }

    /**
     * Stops the sound if it is playing and the animation, then hides the overlay; the player is
     * kept until the next greeting or dismiss releases it.
     */
    private fun hideBirthdayReminder() {
        mediaPlayer?.run {
            if (isPlaying)
                stop()
        }
        binding.dialogBirthdayReminder.birthdayReminderPagView.stop()
        binding.dialogBirthdayReminder.root.visibility = View.GONE
    }


    /**
     * 处理用户头像 和 订单列表view
     */
    private fun handleSeniorInfo(info: SeniorInfoBean?) {
        // A known person closes the guide and fills the header; null only hides the birthday hat,
        // and handleView runs in both cases.
        info?.let {
            hideGuide()

            setUserInfo(it)
        } ?: run {
            binding.ivBirthdayHat.visibility = View.GONE
        }

        handleView(info)
    }

    /**
     * Does nothing unless the guide is visible, so calling it again is harmless.
     */
    private fun hideGuide() {
        // Closing the guide also stops its animation, its timer and any speech in progress.
        if (binding.dialogGuide.root.visibility == View.VISIBLE) {
            binding.dialogGuide.root.visibility = View.GONE
            binding.dialogGuide.pagView.stop()

            cancelTimer()
            viewModel.voiceManager.doStopSpeechSynthesizer()
        }
    }

    /**
     * 人脸识别
     */
    @Volatile
    private var startRecognition = false

    /**
     * Set once by initFaceEngine, so the camera stream and engine start only the first time
     * recognition opens.
     */
    @Volatile
    private var hasInitFaceEngine = false
    /**
     * State 0 closes the dialog, 1 opens it for a new attempt, 2 shows progress, 3 shows success
     * and 4 shows failure; 3 and 4 both go back to 0 after 2000 ms.
     */
    private fun handleRecognitionState(state: Int) {
        when (state) {
            //关闭
            0 -> {
                startRecognition = false
                binding.dialogFaceRecognition.root.visibility = View.GONE
            }
            //打开
            1 -> {
                // Starting the engine here means the camera stream starts only the first time
                // recognition opens.
                if (!hasInitFaceEngine)
                    initFaceEngine()

                if (binding.dialogBirthdayReminder.root.visibility == View.VISIBLE) {
                    binding.dialogBirthdayReminder.root.visibility = View.GONE
                }

                // Clears any earlier temperature so a new reading will come after this attempt.
                viewModel.temp.value = null

                // Clearing the flag lets onFrame start one new detection; it stays set while one
                // is running.
                isRunnableStart = false
                startRecognition = true
                Logc.e("---------features--------------$isRunnableStart")
                binding.dialogFaceRecognition.root.visibility = View.VISIBLE

                binding.dialogFaceRecognition.ivFacePortrait.visibility = View.VISIBLE
                binding.dialogFaceRecognition.tvRecognitionTip.visibility = View.GONE
                binding.dialogFaceRecognition.tvCloseRecognition.visibility = View.VISIBLE

                binding.dialogFaceRecognition.processBar.visibility = View.GONE

                binding.dialogFaceRecognition.groupRecognitionState.visibility = View.GONE
                // Tapping close sets the state to 0 through the view model, which comes back here
                // and hides the dialog.
                binding.dialogFaceRecognition.tvCloseRecognition.setOnClickListener {
                    viewModel.recognitionState.value = 0
                }
            }
            //识别中
            2 -> {
                binding.dialogFaceRecognition.ivFacePortrait.visibility = View.GONE
                binding.dialogFaceRecognition.tvRecognitionTip.visibility = View.VISIBLE

                binding.dialogFaceRecognition.processBar.visibility = View.VISIBLE
                binding.dialogFaceRecognition.processBar.startAnim()
            }
            //识别成功
            3 -> {
                // Success stops the progress bar, shows the success icon and text and hides the
                // close button.
                binding.dialogFaceRecognition.processBar.stopAnim()

                binding.dialogFaceRecognition.groupRecognitionState.visibility = View.VISIBLE
                binding.dialogFaceRecognition.tvCloseRecognition.visibility = View.GONE

                binding.dialogFaceRecognition.ivRecognitionState.setImageResource(R.drawable.ic_state_success)
                binding.dialogFaceRecognition.tvRecognitionState.visibility = View.VISIBLE
                binding.dialogFaceRecognition.tvRecognitionFail.visibility = View.GONE

                // Both success and failure open the temperature port to take a reading.
                openTempPort()

                handleSeniorInfo(viewModel.seniorInfo.value)
            }
            //识别失败
            4 -> {
                binding.dialogFaceRecognition.processBar.stopAnim()

                binding.dialogFaceRecognition.groupRecognitionState.visibility = View.VISIBLE
                binding.dialogFaceRecognition.tvCloseRecognition.visibility = View.GONE

                binding.dialogFaceRecognition.ivRecognitionState.setImageResource(R.drawable.ic_state_fail)
                binding.dialogFaceRecognition.tvRecognitionState.visibility = View.GONE
                binding.dialogFaceRecognition.tvRecognitionFail.visibility = View.VISIBLE

                openTempPort()
            }
        }

        // After 2000 ms the dialog resets to state 0; on success this also shows the
        // recommendation loading and speaks a prompt.
        if (state == 3 || state == 4) {
            mainHandler.postDelayed({
                //显示推荐菜
                if (state == 3) {
                    // Setting this to true clears lastOldManId in its observer, so the person just
                    // recognised gets the birthday check again.
                    viewModel.showRecommendLoading.value = true
                    viewModel.voiceManager.doStartSpeechSynthesizer(
                        context.getString(R.string.voice_info_2),
                        viewModel
                    )
                }
                viewModel.recognitionState.value = 0
            }, 2000)
        }
    }

    /**
     * Starts the camera stream, registers this class as its listener and sets up the face engine
     * at the render size.
     */
    private fun initFaceEngine() {
        hasInitFaceEngine = true
        //打开图像
        GarvanoSdkApi.getApi().startStream(7)
        //注册回调
        GarvanoSdkApi.getApi().setStreamListener(this)
        // The engine uses the same renderWidth and renderHeight that onFrame passes when drawing
        // RGB frames.
        FaceManager.getInstance(context).initFaceEngine(renderWidth, renderHeight)

    }

    /**
     * 根据不同状态显示隐藏view
     */
    private fun handleView(info: SeniorInfoBean?) {
        // Reads orderMenuList, so the result depends on when this is called during the order
        // observer.
        val hasInfo = info != null
        val hasData = orderMenuList.size > 0

        // The large empty-order views show only when there are no items, and the small ones only
        // when there are.
        binding.animOrderEmptyBig.visibility = if (hasData) View.GONE else View.VISIBLE
        binding.ivOrderEmptyBigBottom.visibility = if (hasData) View.GONE else View.VISIBLE

        binding.animOrderEmptySmall.visibility = if (!hasData) View.GONE else View.VISIBLE
        binding.ivOrderEmptySmallBottom.visibility = if (!hasData) View.GONE else View.VISIBLE

        binding.llHeadContainer.visibility = if (hasInfo) View.VISIBLE else View.GONE

        binding.groupUserInfo.visibility = if (!hasInfo) View.GONE else View.VISIBLE
    }

    /**
     * 处理当前选择菜品信息弹框
     */
    private fun handleMenuDetail(seniorMenuInfo: MenuInfoBean?) {
        Logc.e("-------seniorMenuInfo----------${seniorMenuInfo}")
        // Null closes the detail dialog; otherwise it is filled from the chosen dish and its
        // buttons are wired to the view model.
        if (seniorMenuInfo == null) {
            binding.dialogMenuDetail.root.visibility = View.GONE
        } else {
            binding.dialogMenuDetail.root.visibility = View.VISIBLE
            // Tapping the background or the close text both call closeMenuDetail with 2.
            binding.dialogMenuDetail.root.setOnClickListener {
                viewModel.closeMenuDetail(2)
            }
            binding.dialogMenuDetail.tvClose.setOnClickListener {
                viewModel.closeMenuDetail(2)
            }
            Glide.with(context)
                .load(seniorMenuInfo.picture)
                .placeholder(R.drawable.ic_default_menu)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCornersTransform(
                            context,
                            12F,
                            isLeftBottom = false,
                            isRightBottom = false
                        )
                    )
                )
                .into(binding.dialogMenuDetail.ivMenuPic)
            binding.dialogMenuDetail.tvMenuName.text = seniorMenuInfo.foodName

            // Tag labels are shown unless a person is known and dishType is 3; in that case
            // labelStr is shown as text in the color_F56547 colour instead.
            if (viewModel.seniorInfo.value == null || seniorMenuInfo.dishType != 3) {
                binding.dialogMenuDetail.tvReason.visibility = View.GONE
                binding.dialogMenuDetail.tagLabel.visibility = View.VISIBLE
                binding.dialogMenuDetail.tagLabel.addView(seniorMenuInfo, 4)
            } else {
                binding.dialogMenuDetail.tvReason.visibility = View.VISIBLE
                binding.dialogMenuDetail.tagLabel.visibility = View.GONE
                binding.dialogMenuDetail.tvReason.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_F56547
                    )
                )
                binding.dialogMenuDetail.tvReason.text = seniorMenuInfo.labelStr
            }
            binding.dialogMenuDetail.tvMenuPrice.text = seniorMenuInfo.priceStr

            // A count of zero shows the add button; any higher count shows the add and subtract
            // control.
            binding.dialogMenuDetail.tvDialogMenuAdd.visibility =
                if (seniorMenuInfo.foodCount > 0) View.GONE else View.VISIBLE
            binding.dialogMenuDetail.viewDialogAddSubtract.visibility =
                if (seniorMenuInfo.foodCount > 0) View.VISIBLE else View.GONE

            // The add button and the add and subtract control both pass -1 as the position
            // together with the dish.
            binding.dialogMenuDetail.tvDialogMenuAdd.setOnClickListener {
                viewModel.orderItemClick.onMenuAdd(-1, seniorMenuInfo)
            }
            binding.dialogMenuDetail.viewDialogAddSubtract.initData(
                -1,
                seniorMenuInfo,
                viewModel.orderItemClick
            )
        }
    }

    /**
     * 设置老人基本信息
     */
    private fun setUserInfo(seniorInfo: SeniorInfoBean) {
        // Fills the header with the portrait, birthday hat, name, temperature and account text.
        Glide.with(context)
            .load(seniorInfo.portraitUrl)
            .circleCrop()
            .placeholder(R.drawable.ic_default_portrait)
            .into(binding.ivPortrait)

        if (seniorInfo.isTodayBirthday) {
            binding.ivBirthdayHat.visibility = View.VISIBLE
        } else {
            binding.ivBirthdayHat.visibility = View.GONE
        }
        binding.tvUserName.text = seniorInfo.seniorName
        binding.tvUserTemp.text = "体温：${seniorInfo.tempStr}"

        val userInfo = "助餐补贴：${seniorInfo.subsidyStr}   预存账户：${seniorInfo.accountMoneyStr}"
        // The first index is 5, just after the first "：" at 4; the second is the character before
        // the first space; the third searches for "：" from 6 so it finds the second colon; the
        // fourth is the "元" that follows "户".
        binding.tvUserInfo.text = SpannableString(userInfo).absoluteSizeSpan(
            30,
            listOf(
                userInfo.indexOf("：") + 1,
                userInfo.indexOf(" ") - 1,
                userInfo.indexOf("：", 6) + 1,
                userInfo.indexOf("元", userInfo.indexOf("户"))
            )
        )
    }

    /**
     * 设置订单信息
     */
    private fun setOrderInfo(count: Int, amount: Double?) {
        // A null amount is passed straight to formatDouble.
        binding.tvOrderInfo.text = "共${count}件"
        binding.tvPayMoney.text = "${formatDouble(amount)}元"
    }

    /**
     * Only frames that arrive while recognition is open are used; each type replaces its stored
     * frame, and RGB frames are also drawn in the dialog.
     */
    override fun onFrame(iFrame: DTFrameStreamBean?) {
        // The flag is volatile because it is set by handleRecognitionState and read here from the
        // stream callback.
        if (startRecognition) {
            val curType = iFrame?.imageType
            // render
            when (curType) {
                // Drawing is posted to the surface view, so it reads iFrameRGB when the post runs,
                // which may already be a newer frame.
                DTFrameStreamBean.IMAGE_TYPE.RGB -> {
                    iFrameRGB = iFrame
                    iFrame?.let {
                        binding.dialogFaceRecognition.surfaceView.post {
                            glDisplay.render(
                                binding.dialogFaceRecognition.surfaceView,
                                0,
                                false,
                                iFrameRGB?.data,
                                renderWidth,
                                renderHeight,
                                1,
                                EnumRenderType.RAW_RGB2RGB
                            )
                        }
                    }
                }

                DTFrameStreamBean.IMAGE_TYPE.IR -> {
                    iFrameIR = iFrame
                }

                DTFrameStreamBean.IMAGE_TYPE.DEPTH -> {
                    iFrameDEPTH = iFrame
                }

                else -> {

                }
            }

            // check irFrame\depthFrame\rgbFrame
            if (iFrameRGB != null && iFrameIR != null && iFrameDEPTH != null) {
                // Detection starts only when all three stored frames have the same frameIndex, so
                // the RGB data comes from one matched capture.
                if (iFrameRGB?.frameIndex == iFrameIR?.frameIndex
                    && iFrameRGB?.frameIndex == iFrameDEPTH?.frameIndex
                ) {
                    Logc.e("features 1:-------------------")
                    // Skipped after dismiss has shut the pool down, and while a detection is still
                    // running.
                    if (!executorService.isShutdown && iFrameRGB?.data != null && !isRunnableStart) {
                        isRunnableStart = true
                        // The frame data is copied so later frames cannot change what the detector
                        // is reading.
                        val rgb = iFrameRGB?.data!!.copyOf()
                        executorService.execute(DetectRunnable(rgb))
                    }
                }
            }
        }
    }

    /**
     * A cached pool is created on first use and shut down in dismiss.
     */
    private val executorService: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }

    /**
     * True from the moment a detection is queued until it fails or recognition reopens; a success
     * leaves it true so no further detections start.
     */
    @Volatile
    var isRunnableStart = false

    /**
     * Runs face detection on a pool thread for one copied RGB frame.
     */
    inner class DetectRunnable constructor(
        private val rgb: ByteArray
    ) : Runnable {
        override fun run() {
            Logc.e("features 2:-------------------")
            // On success the state goes to 2 and the face feature is sent Base64-encoded, without
            // line breaks, to getSeniorInfo; on failure only the busy flag is cleared so the next
            // matched frames can try again.
            FaceManager.getInstance(context).detectFace(
                rgb, object : FaceFetureExtractListener {
                    override fun onSuccess(faceFeature: FaceFeature) {
                        // postValue is used because this callback runs off the main thread.
                        viewModel.recognitionState.postValue(2)
                        viewModel.getSeniorInfo(null, Base64.encodeToString(faceFeature.featureData, Base64.NO_WRAP))
                    }

                    override fun onFaile(message: String) {
                        isRunnableStart = false
                    }
                }
            )
        }
    }

    /**
     * Created the first time onFrame draws an RGB frame.
     */
    private val glDisplay: GLDisplay by lazy {
        GLDisplay()
    }
    /**
     * The size passed both to the face engine and to each RGB render call.
     */
    private val renderWidth = 480
    private val renderHeight = 768

    /**
     * Shuts down detection, the camera stream, speech, the guide timer and the media player before
     * the Presentation closes.
     */
    override fun dismiss() {
        // shutdownNow interrupts running detections, and onFrame's isShutdown check keeps new ones
        // from being queued.
        executorService.shutdownNow()
        stopStream()
        viewModel.voiceManager.doStopSpeechSynthesizer()
        cancelTimer()

        mediaPlayer?.run {
            release()
            mediaPlayer = null
        }
        super.dismiss()
    }


    /**
     * 释放3D相机
     */
    private fun stopStream() {
        // Stops the stream that initFaceEngine started and removes this class as its listener.
        GarvanoSdkApi.getApi().stopStream(7)
        GarvanoSdkApi.getApi().setStreamListener(null)
    }

    /**
     * Serial callbacks switch to the main thread through mainHandler before touching view model
     * LiveData or asking for another reading.
     */
    private val helperListener = object : HelperListener {
        override fun onSerialOpend(isSuccess: Boolean, msg: String) {
            Logc.d(TAG, "onSerialOpend: $msg")
            // A temperature is requested only after the port opens successfully; a failed open is
            // only logged.
            if (isSuccess) {
                //发送指令
                mainHandler.post {
                    getTemp()
                }
            }
        }

        // A known person gets the temperature copied into their info and saved; otherwise it goes
        // into viewModel.temp.
        override fun onReceviedTempSuccess(msg: String) {
            Logc.d(TAG, "onReceviedTempSuccess: $msg")
            mainHandler.post {
                // Replaces seniorInfo with a copy, which calls the seniorInfo observer again and
                // refreshes the header.
                viewModel.seniorInfo.value?.let {
                    viewModel.seniorInfo.value = it.copy(temperature = msg)
                    //保存温度
                    viewModel.saveFoodTemplature()
                } ?: run {
                    viewModel.temp.value = msg
                }

                //播放测量体温声音
                if (msg.toDouble() >= 37.3) {
                    viewModel.voiceManager.doStartSpeechSynthesizer(
                        context.getString(R.string.voice_info_5),
                        viewModel,
                        isForce = true
                    )
                } else {
                    viewModel.voiceManager.doStartSpeechSynthesizer(
                        context.getString(R.string.voice_info_6),
                        viewModel
                    )
                }
            }
        }

        // A failed reading is followed at once by another request, so each failure leads to one
        // more attempt.
        override fun onReceviedTempFail(msg: String) {
            Logc.d(TAG, "onReceviedTempFail: $msg")
            // The retry is posted to the main thread like the first request.
            mainHandler.post {
                getTemp()
            }
        }

    }

    /**
     * 打开体温枪端口
     */
    private fun openTempPort() {
        // Removing all listeners first means repeated opens leave this listener registered only
        // once, so each reading is handled once.
        TemperatureHelper.getInstance().removeAllHelperListener()
        TemperatureHelper.getInstance().registerHelperListener(helperListener)
        TemperatureHelper.getInstance().openSerial()
    }

    /**
     * Closes the shared temperature helper's port.
     */
    private fun closeTempPort() {
        TemperatureHelper.getInstance().close()
    }

    /**
     * Asks for one reading; the result comes back through helperListener.
     */
    private fun getTemp() {
        TemperatureHelper.getInstance().getTemperature()
    }

}
