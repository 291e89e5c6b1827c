/*
 * Static helpers that turn live entities (products, viewing stats, live details, lottery
 * activities, coupons) into display strings, styled text or drawables. They pull strings, colours
 * and drawables from resources through Ctx.get() on every call and keep no state of their own.
 * Most return an empty string, null or false for a null entity, so a view can bind the result
 * directly. The lottery helpers build on each other: toLotteryActivityItemConditionText wraps
 * toLotteryActivityConditionsText, which calls toLotteryActivityConditionText once per task.
 * toLotteryActivityItemExcludeText wraps toLotteryActivityExcludesText in the same way.
 */
package com.lorranor.business.live.common.viewmodel;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.StringUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.money.CurrencyUtils;
import com.bridalix.android.library.kit.util.span.SpanHelper;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.model.LiveUtils;
import com.lorranor.foundation.util.DateUtils;
import com.lorranor.live.sdk.business.entity.LiveCouponItemEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;
import com.lorranor.live.sdk.business.entity.LiveListItemAdminEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryCreateTaskEntity;
import com.lorranor.live.sdk.business.entity.LiveOtherEntity;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.Locale;

/**
 * 直播相关实体的展示文本格式化
 */
@SuppressWarnings("WeakerAccess")
public class CommonEntityHelper {


  /**
   * 销售价格
   */
  static public String normalPriceFormat(LiveProductEntity entity) {
    if (entity == null) {
      return "";
    } else {
      return CurrencyUtils.moneyShowingText(entity.salePrice, true);
    }
  }

  /**
   * 划线价
   */
  static public String getTagPriceFormatWithMoneyUnit(LiveProductEntity entity) {
    if (entity == null) {
      return "";
    } else {
      // The third argument is true only when highestSalePrice is set and differs from salePrice.
      // For example, sale 100 with highest 150 gives true, while highest 0 or highest 100 gives
      // false.
      return CurrencyUtils.originPriceShowingText(entity.salePrice, entity.tagPrice, entity.highestSalePrice != 0 && entity.highestSalePrice != entity.salePrice, true);
    }
  }

  /**
   * 剩余库存
   */
  static public String leftStockFormat(LiveProductEntity entity) {
    if (entity == null) {
      return "";
    } else {
      // countStock is passed as the format argument of the stock resource string.
      return Ctx.get().getString(R.string.live_pdt_left_stock_count, entity.countStock);
    }
  }

  static public String priceShowing(LiveProductModel liveProductEntity) {
    if (liveProductEntity == null) return "";
    // The formatting is left entirely to the model's own marketingPrice().
    return liveProductEntity.marketingPrice();
  }

  static public String buyButtonTextShowing(LiveRoomProductEntity entity) {
    if (entity == null) return "";
    // An offline SPU takes priority over stock and shows the off-shelf label even when skuQuantity
    // is positive. Otherwise any positive quantity shows the shopping label, and zero or less
    // shows sold out.
    if (!entity.spuOnline) {
      return Ctx.get().getString(R.string.feed_off_shelf);
    }
    return entity.skuQuantity > 0 ? Ctx.get().getString(R.string.go_shopping) : Ctx.get().getString(R.string.txt_sold_out);
  }

  static public String getSaleAmountShowing(LiveKanBanDataEntity entity) {
    if (entity == null) return "";
    return CurrencyUtils.moneyShowingTextWithoutCNY(entity.getSaleAmount(), true);
  }

  static public String formatViewPeopleNumber(LiveOtherEntity entity) {
    if (entity == null) return "";
    // The count is shortened by LiveUtils.formatCountLive and then followed directly by the watch
    // label, with no separator.
    return LiveUtils.formatCountLive(Ctx.get(), entity.totalViewingCount) + Ctx.get().getString(R.string.live_watch);
  }


  static public String formatStartTime(LiveOtherEntity entity) {
    if (entity == null) return "";
    // The planned begin time is rendered by DateUtils.yyMMddHHmm and then placed into the
    // start-time format resource using the default locale.
    return String.format(Locale.getDefault(), Ctx.get().getString(R.string.live_start_time_formate), DateUtils.yyMMddHHmm(entity.planBeginTime));
  }

  static public String _formatHostNickName(LiveDetailEntity entity) {
    if (entity == null) return "";
    return Ctx.get().getString(R.string.live_role_liver) + entity.hostNickName;
  }

  static public String _formatLiveCreatorNickName(LiveDetailEntity entity) {
    if (entity == null) return "";
    return Ctx.get().getString(R.string.live_role_seller) + entity.liveCreatorNickName;
  }

  static public String _formatLiveManagerNiceName(LiveDetailEntity entity) {
    if (entity == null) return "";
    // Nicknames are joined with "、" between entries only. For example, admins A, B, C give the
    // manager label followed by "A、B、C". A null or empty admin list returns "" without the label.
    StringBuilder builder = new StringBuilder();
    if (!AkCollectionUtils.isEmpty(entity.adminList)) {
      for (int i = 0; i < entity.adminList.size(); i++) {
        LiveListItemAdminEntity adminEntity = entity.adminList.get(i);
        if (i == entity.adminList.size() - 1) {
          builder.append(adminEntity.userNickName);
        } else {
          builder.append(adminEntity.userNickName).append("、");
        }
      }
      return Ctx.get().getString(R.string.anchor_live_role_group_manager) + builder.toString();
    } else {
      return "";
    }
  }

  static public String formatStartTime(LiveDetailEntity entity) {
    if (entity == null) return "";
    // Before the live begins, as judged by _isNotBegin, the planned time is shown; after that the
    // actual begin time is used.
    return String.format(Locale.getDefault(), Ctx.get().getString(R.string.live_start_time_formate), DateUtils.yyMMddHHmm(entity._isNotBegin() ? entity.planBeginTime : entity.actualBeginTime));
  }

  static public String formatLivePeriod(LiveDetailEntity entity) {
    if (entity == null) return "";
    // The duration is actualEndTime minus actualBeginTime, passed to DateUtils.getPeriodHMS, so
    // its unit follows those two fields.
    return String.format(Locale.getDefault(), Ctx.get().getString(R.string.live_during_formate), DateUtils.getPeriodHMS(entity.actualEndTime - entity.actualBeginTime));
  }

  static public String formatViewPeopleNumber(LiveDetailEntity entity) {
    if (entity == null) return "";
    return LiveUtils.formatCountLive(Ctx.get(), entity.totalViewingCount) + Ctx.get().getString(R.string.live_watch);
  }

  static public String formatLikeNumber(LiveDetailEntity entity) {
    if (entity == null) return "";
    // The number shown next to the like label is appointmentViewerCount.
    return LiveUtils.formatCountLive(Ctx.get(), entity.appointmentViewerCount) + Ctx.get().getString(R.string.live_like_num);
  }

  /*
   * ============================ 抽奖活动  ============================
   * */

  @Nullable
  public static String toLotteryActivityItemStatusText(LiveLotteryActivityEntity entity) {
    if (entity.rewardInfo == null) {
      return null;
    } else {
      // 20：进行中，40：已开奖，其余按未开始处理
      switch (entity.rewardInfo.status) {
        case 20:
          return Ctx.get().getString(R.string.live_lottery_activity_ing);
        case 40:
          return Ctx.get().getString(R.string.live_lottery_activity_opened);
        default:
          return Ctx.get().getString(R.string.live_lottery_activity_not_begin);
      }
    }
  }

  @Nullable
  public static Drawable toLotteryActivityItemStatusBg(LiveLotteryActivityEntity entity) {
    // This uses the same status mapping as toLotteryActivityItemStatusText (20, 40, anything
    // else), so the background matches the status text.
    if (entity.rewardInfo == null) {
      return null;
    } else {
      switch (entity.rewardInfo.status) {
        case 20:
          return ContextCompat.getDrawable(Ctx.get(), R.drawable.shape_bg_item_lottery_status_ing);
        case 40:
          return ContextCompat.getDrawable(Ctx.get(), R.drawable.shape_bg_item_lottery_status_opened);
        default:
          return ContextCompat.getDrawable(Ctx.get(), R.drawable.shape_bg_item_lottery_status_not_begin);
      }
    }
  }

  @Nullable
  public static CharSequence toLotteryActivityItemPrizeNumText(LiveLotteryActivityEntity entity) {
    if (entity.rewardAwardInfo == null) {
      return null;
    } else {
      String number;
      // If building the number string throws, the text falls back to "0" so the label still
      // renders.
      try {
        number = String.valueOf(entity.rewardAwardInfo.awardInitNum);
      } catch (Exception e) {
        e.printStackTrace();
        number = "0";
      }
      String text = Ctx.get().getString(R.string.live_lottery_activity_item_prize_num, number);
      // The number occurrence inside the formatted sentence is coloured with the color_FF206A
      // resource colour.
      return SpanHelper.simpleMiddleColorfulText(
          ContextCompat.getColor(Ctx.get(), R.color.color_FF206A),
          number,
          text);
    }
  }

  @Nullable
  public static CharSequence toLotteryActivityItemParticipateText(LiveLotteryActivityEntity entity) {
    String number;
    try {
      // rewardInfo is not checked here. A null entity or a null rewardInfo throws inside the try,
      // and the count falls back to "0".
      number = StringUtils.formatCountW(entity.rewardInfo.enrollNum);
    } catch (Exception e) {
      e.printStackTrace();
      number = "0";
    }
    return Ctx.get().getString(R.string.live_lottery_activity_item_participate_num, number);
  }

  @Nullable
  public static CharSequence toLotteryResultParticipateText(LiveLotteryActivityEntity entity) {
    String number;
    try {
      number = StringUtils.formatCountW(entity.rewardInfo.enrollNum);
    } catch (Exception e) {
      e.printStackTrace();
      number = "0";
    }
    // Unlike the item variant, the number is appended after the label instead of being passed as a
    // format argument.
    return Ctx.get().getString(R.string.live_lottery_open_people) + number;
  }

  @Nullable
  public static CharSequence toLotteryResultWinnerText(LiveLotteryActivityEntity entity) {
    String number;
    try {
      number = StringUtils.formatCountW(entity.rewardInfo.winNum);
    } catch (Exception e) {
      e.printStackTrace();
      number = "0";
    }
    return Ctx.get().getString(R.string.live_lottery_result_winner_num, number);
  }

  @Nullable
  public static CharSequence toLotteryActivityItemWinnerNumText(LiveLotteryActivityEntity entity) {
    String number;
    try {
      // The raw winNum is used here, not the formatCountW form used by toLotteryResultWinnerText.
      // The number is then highlighted with a span below.
      number = String.valueOf(entity.rewardInfo.winNum);
    } catch (Exception e) {
      e.printStackTrace();
      number = "0";
    }
    String text = Ctx.get().getString(R.string.live_lottery_activity_item_winner_num, number);
    return SpanHelper.simpleMiddleColorfulText(
        ContextCompat.getColor(Ctx.get(), R.color.color_FF206A),
        number,
        text);
  }

  @NonNull
  public static String toLotteryActivityConditionText(LiveLotteryCreateTaskEntity task) {
    if (task == null || TextUtils.isEmpty(task.taskKey)) {
      return "";
    } else {
      // Task keys map to condition texts: "2010" is like, "2020" is comment, "2030" and "2050" are
      // both invite, and "2040" is buy. taskValue is the format argument for all but the comment
      // text. Unknown keys give "".
      switch (task.taskKey) {
        case "2010":
          return Ctx.get().getString(R.string.live_lottery_create_condition_like, task.taskValue);
        case "2020":
          return Ctx.get().getString(R.string.live_lottery_create_condition_comment);
        case "2030":
        case "2050":
          return Ctx.get().getString(R.string.live_lottery_create_condition_invite, task.taskValue);
        case "2040":
          return Ctx.get().getString(R.string.live_lottery_create_condition_buy, task.taskValue);
        default:
          return "";
      }
    }
  }

  @Nullable
  public static String toLotteryActivityConditionsText(LiveLotteryActivityEntity entity) {
    if (entity == null || entity.rewardInfo == null || AkCollectionUtils.isEmpty(entity.taskList)) {
      return "";
    } else {
      try {
        // Any exception while building the list yields "" instead of a partial string.
        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < entity.taskList.size(); i++) {
          // Each task is numbered from 1 and followed by "、", and every entry ends with four
          // spaces. For example, a like task and a comment task give "1、<like>
          // 2、<comment>：<value>    ", trailing spaces included.
          stringBuilder.append(i + 1).append("、")
              .append(toLotteryActivityConditionText(entity.taskList.get(i)));
          // 评论任务附带评论内容
          if (TextUtils.equals(entity.taskList.get(i).taskKey, "2020")) {
            stringBuilder.append("：").append(entity.taskList.get(i).taskValue);
          }
          stringBuilder.append("    ");
        }
        return stringBuilder.toString();
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }
    }
  }

  @Nullable
  public static CharSequence toLotteryActivityItemConditionText(LiveLotteryActivityEntity entity) {
    if (entity == null || entity.rewardInfo == null || AkCollectionUtils.isEmpty(entity.taskList)) {
      return null;
    } else {
      try {
        // The condition list is inserted into a resource string and then parsed by Html.fromHtml,
        // so markup in the resource or in task values is rendered. Any failure returns null.
        return Html.fromHtml(Ctx.get().getString(R.string.live_lottery_activity_item_condition, toLotteryActivityConditionsText(entity)));
      } catch (Exception e) {
        return null;
      }
    }
  }

  @Nullable
  public static String toLotteryActivityExcludesText(LiveLotteryActivityEntity entity) {
    try {
      final StringBuilder stringBuilder = new StringBuilder();
      // The separator goes before every entry except the first. A null entity or excludeList
      // throws inside the try and returns "".
      for (int i = 0; i < entity.excludeList.size(); i++) {
        if (i != 0) {
          stringBuilder.append("、");
        }
        stringBuilder.append(entity.excludeList.get(i).excludeDesc);
      }
      return stringBuilder.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  @Nullable
  public static CharSequence toLotteryActivityItemExcludeText(LiveLotteryActivityEntity entity) {
    if (entity == null || entity.rewardInfo == null || AkCollectionUtils.isEmpty(entity.excludeList)) {
      return null;
    } else {
      try {
        // This works like the condition text: the joined exclusions go into the resource string,
        // Html.fromHtml parses the result, and null is returned on failure.
        return Html.fromHtml(Ctx.get().getString(R.string.live_lottery_activity_item_exclude, toLotteryActivityExcludesText(entity)));
      } catch (Exception e) {
        return null;
      }
    }
  }

  /*
   * ============================ 直播券  ============================
   * */

  public static String formatCouponEndTime(LiveCouponItemEntity entity) {
    if (entity == null) {
      return "";
    }
    // timeType 1 shows an absolute end date, which is the valid-until label, a space, and
    // endEffectiveDate formatted to minutes. Any other timeType returns the entity's
    // relativeTimeDesc unchanged.
    if (entity.timeType == 1) {
      return Ctx.get().getString(R.string.live_coupon_valid_until) + " " + DateUtils.to_yyyy_MM_dd_HH_mm(entity.endEffectiveDate);
    } else {
      return entity.relativeTimeDesc;
    }
  }

  public static boolean formatCouponLiving(LiveCouponItemEntity entity) {
    if (entity == null) {
      return false;
    }
    // The result is true only for couponType 1, and a null entity gives false.
    return entity.couponType == 1;
  }

  public static String formatTaskPrice(LiveCouponItemEntity entity) {
    if (entity == null) {
      return "";
    }
    // taskPrice is formatted without a currency symbol and inserted into the task price resource
    // string.
    return String.format(Locale.getDefault(), Ctx.get().getString(R.string.live_coupon_task_price),
        CurrencyUtils.moneyShowingTextWithoutCNY(entity.taskPrice));
  }

}
