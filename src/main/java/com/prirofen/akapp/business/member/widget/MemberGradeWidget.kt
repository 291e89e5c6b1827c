/*
 * Renders a member's grade-upgrade card from a MemberGradeBean: a level logo, a title, three
 * optional reward tiles and up to two horizontal rows of service equities, tinted with colors
 * carried in the bean. Construction inflates the bound layout, reads XML attributes for the bottom
 * button, the shop section and the side margins, then builds both row adapters. setData can only
 * run after that, because setViewColors pushes theme colors into those adapters. The receive
 * button forwards clicks to the most recently set OnBottomBtnClickListener, or does nothing if
 * none is set.
 */
package com.prirofen.akapp.business.member.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.R
import com.prirofen.akapp.business.member.ServiceEquityAdapter
import com.prirofen.akapp.business.member.entity.MemberEquityBean
import com.prirofen.akapp.business.member.entity.MemberGradeBean
import com.prirofen.akapp.databinding.WidgetMemberGradeBinding
import com.prirofen.akapp.utils.MoneyUtils
import com.welrerio.common.App
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.SizeUtils
import kotlin.jvm.JvmOverloads

/**
 * 会员等级View
 */
class MemberGradeWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the layout's root becomes a child of this view. Because this
     * property is declared before the init block, it is already assigned when init runs.
     */
    val binding: WidgetMemberGradeBinding = DataBindingUtil.inflate<WidgetMemberGradeBinding>(LayoutInflater.from(context), R.layout.widget_member_grade, this, true)
    /**
     * These are assigned by initRecyclerView, which init calls. Touching either adapter before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter1: ServiceEquityAdapter
    private lateinit var adapter2: ServiceEquityAdapter

    init {
        // Attribute defaults: the bottom button is shown, the shop section is hidden, and the
        // margin is 30dp converted to pixels.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MemberGradeLayout)
        val isCanShowBottomBtn = typedArray.getBoolean(R.styleable.MemberGradeLayout_isShowBottomBtn, true)
        val contentMargin = typedArray.getDimension(R.styleable.MemberGradeLayout_gradeLeftMargin, SizeUtils.dp2px(30f).toFloat())
        val isShowShopContent = typedArray.getBoolean(R.styleable.MemberGradeLayout_isShowShopContent, false)
        typedArray.recycle()
        binding.bottomBtnLayout.visibility = if (isCanShowBottomBtn) VISIBLE else GONE
        binding.shopContentLayout.visibility = if (isShowShopContent) VISIBLE else GONE
        // Inside this class, LayoutParams means ConstraintLayout.LayoutParams, so the cast
        // requires content's parent to be a ConstraintLayout. The same value is applied to both
        // sides.
        val layoutParams = binding.content.layoutParams as LayoutParams
        layoutParams.rightMargin = contentMargin.toInt()
        layoutParams.leftMargin = contentMargin.toInt()
        initRecyclerView()
        // The lambda reads the listener when the click happens, so a listener set after
        // construction is still used. With no listener set, the click does nothing.
        binding.tvReceiveEquity.setOnClickListener { onBottomBtnClickListener?.onReceiveEquity() }
    }

    /**
     * This initializer runs after the init block, in declaration order. Nothing is lost by that,
     * because init only captures the field inside a lambda and the setter cannot be called before
     * construction ends.
     */
    private var onBottomBtnClickListener: OnBottomBtnClickListener? = null

    fun setOnBottomBtnClickListener(l: OnBottomBtnClickListener) {
        this.onBottomBtnClickListener = l
    }

    private fun initRecyclerView() {
        adapter1 = ServiceEquityAdapter()
        binding.serviceRecyclerView1.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each item gets a right offset equal to the space value. dp2px(0f) makes that offset
        // zero.
        binding.serviceRecyclerView1.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(0f)))
        binding.serviceRecyclerView1.adapter = adapter1

        adapter2 = ServiceEquityAdapter()
        binding.serviceRecyclerView2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.serviceRecyclerView2.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(0f)))
        binding.serviceRecyclerView2.adapter = adapter2
    }

    /**
     * Shop name and logo are only overwritten when they are non-empty, so a blank value leaves
     * whatever the view already shows. A null equity list is treated as empty, which clears the
     * first row and hides the second.
     */
    fun setData(model: MemberGradeBean) {
        //会员logo 需要根据不同的userLevel判断使用的logo
        setViewColors(model)
        binding.memberUpgradeLogo.visibility = View.VISIBLE
        binding.memberUpgradeLogo.setImageResource(getVipLogo(model.userLevel, model.userSubLevel))
        binding.tvGradeTitle.text = "恭喜你升级为“${model.aliasName}”"
        setRaiseEquityData(model)
        setServiceEquities(model.equitiesList ?: arrayListOf())

        val shopName = App.getAppConfig().shopBean.shopName ?: ""
        val shopLogoUrl = App.getAppConfig().shopBean.shopLogoUrl ?: ""
        if (!TextUtils.isEmpty(shopName)) {
            binding.tvShopName.text = shopName
        }
        if (!TextUtils.isEmpty(shopLogoUrl)) {
            MXImageLoader.get().with(context).load(shopLogoUrl).into(binding.ivShopLogo)
        }
    }

    private fun setViewColors(model: MemberGradeBean) {
        if (!TextUtils.isEmpty(model.fontColor)) {
            // A value without a leading '#' gets one, so "FF6600" becomes "#FF6600".
            // Color.parseColor throws IllegalArgumentException for any string it cannot parse.
            val fontColor = if (model.fontColor?.startsWith("#", true) == true) {
                model.fontColor
            } else {
                "#${model.fontColor}"
            }
            binding.tvGradeTitle.setTextColor(Color.parseColor(fontColor))
            binding.tvRaiseDesc.setTextColor(Color.parseColor(fontColor))
            binding.raiseLineTop.setBackgroundColor(Color.parseColor(fontColor))
            binding.raiseLineBottom.setBackgroundColor(Color.parseColor(fontColor))
            binding.serviceLineTop.setBackgroundColor(Color.parseColor(fontColor))
            binding.serviceLineBottom.setBackgroundColor(Color.parseColor(fontColor))
            binding.tvServiceDesc.setTextColor(Color.parseColor(fontColor))
            // Levels 6 and above tint the equity items with the font color. Lower levels, and a
            // null level counted as 0, use the fixed color #222222. The level is passed on to the
            // adapters either way.
            if ((model.userLevel?:0)>=6){
                adapter1.setThemeColor(Color.parseColor(fontColor), model.userLevel ?: 0)
                adapter2.setThemeColor(Color.parseColor(fontColor), model.userLevel ?: 0)
            }else{
                adapter1.setThemeColor(Color.parseColor("#222222"), model.userLevel ?: 0)
                adapter2.setThemeColor(Color.parseColor("#222222"), model.userLevel ?: 0)
            }

        }
        // The gradient is applied only when both ends are present. If either is missing, the
        // existing background stays.
        if (!TextUtils.isEmpty(model.bgStartColor) && !TextUtils.isEmpty(model.bgEndColor)) {
            val bgStartColor = if (model.bgStartColor!!.startsWith("#", true)) {
                model.bgStartColor
            } else {
                "#${model.bgStartColor}"
            }
            val bgEndColor = if (model.bgEndColor!!.startsWith("#", true)) {
                model.bgEndColor
            } else {
                "#${model.bgEndColor}"
            }
            val colors = intArrayOf(Color.parseColor(bgStartColor), Color.parseColor(bgEndColor))
            val bg = GradientDrawable()
            bg.gradientType = GradientDrawable.LINEAR_GRADIENT
            // The background runs from the start color at the top to the end color at the bottom,
            // with corners rounded by 18dp.
            bg.cornerRadius = SizeUtils.dp2px(18f).toFloat()
            bg.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            bg.colors = colors
            binding.contentLayout.background = bg
        }
    }

    /**
     * 佣金、奖励金或优惠券数据为空隐藏该项
     * 权益数据为空隐藏整个权益模块标题
     */
    private fun setRaiseEquityData(model: MemberGradeBean) {
        // Each reward tile is hidden when its info object is null. The policy title and content
        // blocks are hidden only when all three are null.
        val commissionInfo = model.commissionInfo
        binding.commissionLayout.visibility = if (commissionInfo != null) VISIBLE else GONE
        if (commissionInfo != null) {
            binding.tvCommission.text = getSpannableStr("${commissionInfo.commission}%")
        }
        val bonusInfo = model.bonusInfo
        binding.bountyLayout.visibility = if (bonusInfo != null) VISIBLE else GONE
        if (bonusInfo != null) {
            binding.tvBounty.text = getSpannableStr("${bonusInfo.bonus}元")
        }
        val couponsInfo = model.couponsInfo
        binding.couponLayout.visibility = if (couponsInfo != null) VISIBLE else GONE
        if (couponsInfo != null) {
            // A null coupon amount is formatted as 0.0.
            binding.tvCoupon.text = getSpannableStr("${MoneyUtils.getNum2Decimal3(couponsInfo.coupons ?: 0.0)}元")
            // INVISIBLE rather than GONE keeps the count's space in the layout when the count is
            // zero or absent.
            binding.tvCouponNum.visibility = if ((couponsInfo.num ?: 0) > 0) VISIBLE else INVISIBLE
            binding.tvCouponNum.text = "X${couponsInfo.num}"
        }
        if (commissionInfo == null && bonusInfo == null && couponsInfo == null) {
            binding.policyTitleLayout.visibility = View.GONE
            binding.policyContentLayout.visibility = View.GONE
        } else {
            binding.policyTitleLayout.visibility = View.VISIBLE
            binding.policyContentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 第一行展示前4条权益，其余放第二行；第二行超过4条时只展示3条，第四个item变为更多权益
     */
    private fun setServiceEquities(dataList: List<MemberEquityBean>) {
        // Example: with 10 equities, row one gets items 0–3. The remaining six exceed four, so row
        // two shows items 4–6 plus a "more equities" tile. With 6 equities, row two shows items
        // 4–5. With 4 or fewer, row two is hidden.
        adapter1.setNewData(dataList.take(4))
        if (dataList.size > 4) {
            binding.serviceRecyclerView2.visibility = View.VISIBLE
            // subList is a view backed by dataList, not a copy.
            val subList = dataList.subList(4, dataList.size)
            if (subList.size > 4) {
                // The cast relies on take returning an ArrayList, which lets the "more equities"
                // tile be appended without changing dataList.
                val newList = subList.take(3) as ArrayList<MemberEquityBean>
                newList.add(MemberEquityBean("更多权益", equitiesImgBlackUrl = "member_equity_more.png"))
                adapter2.setNewData(newList)
            } else {
                adapter2.setNewData(subList)
            }
        } else {
            binding.serviceRecyclerView2.visibility = View.GONE
        }
    }

    /**
     * 19元 字体大小 需要把最后一个字单独区分
     */
    private fun getSpannableStr(content: String): SpannableString {
        val spannableString = SpannableString(content)
        // Only the last character gets a size of 14dp. In "19元", only "元" is resized; in "5%",
        // only "%". Every caller appends a unit, so the content is never empty and the start index
        // never goes below 0.
        spannableString.setSpan(AbsoluteSizeSpan(SizeUtils.dp2px(14f)), content.length - 1, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 获取对应等级的标志
     */
    private fun getVipLogo(userLevel: Int?, userSubLevel: String?): Int {
        // Level 1 picks its logo by sub-level "1", "2" or "3". Any other sub-level, including
        // empty or null, uses the base level-1 logo. Levels 2–6 map directly to their own logo. A
        // null level or any other value, such as 7, falls back to the level-1 logo.
        val resId: Int = when (userLevel) {
            1 -> {
                if (!TextUtils.isEmpty(userSubLevel)) {
                    when (userSubLevel) {
                        "1" -> {
                            R.drawable.dialog_vip1_1
                        }
                        "2" -> {
                            R.drawable.dialog_vip1_2
                        }
                        "3" -> {
                            R.drawable.dialog_vip1_3
                        }
                        else -> {
                            R.drawable.dialog_vip1
                        }
                    }
                } else {
                    R.drawable.dialog_vip1
                }
            }
            2 -> R.drawable.dialog_vip2
            3 -> R.drawable.dialog_vip3
            4 -> R.drawable.dialog_vip4
            5 -> R.drawable.dialog_vip5
            6 -> R.drawable.dialog_vip6
            else -> R.drawable.dialog_vip1
        }
        return resId
    }

    interface OnBottomBtnClickListener {
        fun onReceiveEquity()
    }

    /**
     * Only the right offset is set, so the other offsets keep the values RecyclerView passes in.
     */
    class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = space
        }
    }
}
