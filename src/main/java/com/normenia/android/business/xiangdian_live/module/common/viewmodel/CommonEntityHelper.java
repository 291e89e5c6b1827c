/*
 * Turns live-streaming entities into display strings and numbers for views. Each method that takes
 * an entity returns an empty string, or 0 for the countdown time, when that entity is null. Counts
 * go through LiveUtils.formatCountLive with the context from Ctx.get() and then get a resource
 * suffix. The header, study and countdown helpers choose their text by the entity's live type, its
 * state or the current time. getLiveQueryChannel maps the configured access party from LiveModel
 * to a channel code.
 */
package com.normenia.android.business.xiangdian_live.module.common.viewmodel;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.kit.util.LiveUtils;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.money.CurrencyUtils;
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;

import java.util.Locale;

/**
 * 特殊的展示文本
 */
public class CommonEntityHelper {

    public static String getSaleAmountShowing(LiveKanBanDataEntity kanBanEntity) {
        if (kanBanEntity == null) {
            return "";
        }
        return CurrencyUtils.moneyShowingTextWithoutCNY(kanBanEntity.getSaleAmount(), true);
    }

    public static String priceShowing(LiveProductModel product) {
        if (product == null) {
            return "";
        }
        return product.marketingPrice();
    }

    public static  String formatViewPeopleNumber(long totalViewingCount) {
        // No empty result is possible here: 0 gives "0" followed by the live_watch string.
        return LiveUtils.formatCountLive(Ctx.get(), totalViewingCount) + Ctx.get().getString(R.string.live_watch);
    }

    public static  String formatAwesomeNumber(long favoritiesCount) {
        // Same count format as above, with no suffix.
        return LiveUtils.formatCountLive(Ctx.get(), favoritiesCount);
    }

    public static String formatViewPeopleNumber(LiveDetailEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return "";
        }
        return LiveUtils.formatCountLive(Ctx.get(), liveDetailEntity.totalViewingCount)
                       + Ctx.get().getString(R.string.live_watch);
    }

    public static String formatLivingHeaderAvatar(LiveDetailEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return "";
        }
        // Material lives always use the host avatar. Product lives use the brand logo only when
        // activityList holds exactly one entry, since it must be non-empty and at most one long.
        // Every other case, other live types included, falls back to the host avatar.
        if (liveDetailEntity._isMaterialLive()) {
            return liveDetailEntity.hostAvatar;
        } else if (liveDetailEntity._isProductLive()) {
            if (!AkCollectionUtils.isEmpty(liveDetailEntity.activityList)
                    && liveDetailEntity.activityList.size() <= 1) {
                return liveDetailEntity.activityList.get(0).brandLogo;
            } else {
                return liveDetailEntity.hostAvatar;
            }
        }
        return liveDetailEntity.hostAvatar;
    }

    public static String formatLivingHeaderName(LiveDetailEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return "";
        }
        if (liveDetailEntity._isMaterialLive()) {
            return liveDetailEntity.hostNickName;
        } else if (liveDetailEntity._isProductLive()) {
            // Uses the same rule as formatLivingHeaderAvatar, so the name and the avatar come from
            // one source: the single activity's brandName, or else hostNickName.
            if (!AkCollectionUtils.isEmpty(liveDetailEntity.activityList)
                    && liveDetailEntity.activityList.size() <= 1) {
                return liveDetailEntity.activityList.get(0).brandName;
            } else {
                return liveDetailEntity.hostNickName;
            }
        }
        return liveDetailEntity.hostNickName;
    }

    public static String formatSchoolStudyNumber(LiveSchoolEntity data) {
        String text = "";
        if (data == null) {
            return text;
        }
        // Each state uses its own count and suffix. A live broadcast shows totalViewingCount with
        // live_learning, one not yet begun shows appointmentNum with live_reserved, and any other
        // state shows totalViewingCount with live_learned. A zero count leaves the text empty
        // instead of showing "0". For example, a live broadcast with 25000 viewers gives "2.5"
        // plus live_unit_wan plus live_learning.
        if (data._isLiving()) {
            if (data.totalViewingCount != 0) {
                text = LiveUtils.formatCountLive(Ctx.get(), data.totalViewingCount);
                text += Ctx.get().getString(R.string.live_learning);
            }
        } else if (data._isNotBegin()) {
            if (data.appointmentNum != 0) {
                text = LiveUtils.formatCountLive(Ctx.get(), data.appointmentNum);
                text += Ctx.get().getString(R.string.live_reserved);
            }
        } else {
            if (data.totalViewingCount != 0) {
                text = LiveUtils.formatCountLive(Ctx.get(), data.totalViewingCount);
                text += Ctx.get().getString(R.string.live_learned);
            }
        }
        return text;
    }

    public static String newFormatSchoolStudyNumber(LiveSchoolEntity data) {
        String text = "";
        if (data == null) {
            return text;
        }
        // Branches the same way as formatSchoolStudyNumber, but both the live and the other-state
        // branches use the live_look suffix.
        if (data._isLiving()) {
            if (data.totalViewingCount != 0) {
                text = LiveUtils.formatCountLive(Ctx.get(), data.totalViewingCount);
                text += Ctx.get().getString(R.string.live_look);
            }
        } else if (data._isNotBegin()) {
            if (data.appointmentNum != 0) {
                text = LiveUtils.formatCountLive(Ctx.get(), data.appointmentNum);
                text += Ctx.get().getString(R.string.live_reserved);
            }
        } else {
            if (data.totalViewingCount != 0) {
                text = LiveUtils.formatCountLive(Ctx.get(), data.totalViewingCount);
                text += Ctx.get().getString(R.string.live_look);
            }
        }
        return text;
    }

    public static String formatSchoolTag(LiveSchoolEntity data) {
        String text = "";
        if (data == null) {
            return text;
        }
        // Only the first tag is shown; a null or empty list gives "".
        if (data.tagList != null && data.tagList.size() > 0) {
            text = data.tagList.get(0);
        }
        return text;
    }

    public static String formatSchoolLiveLearnNumber(LiveDetailEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return "";
        }
        String text;
        // There is no zero check here, unlike the school list helpers, so a count of 0 reads as
        // "0" plus the suffix.
        text = LiveUtils.formatCountLive(Ctx.get(), liveDetailEntity.totalViewingCount);
        text += Ctx.get().getString(R.string.live_school_learn_count);
        return text;
    }

    public static String formatLiveTrailerSpecialSale(LiveTrailerBrandEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return "";
        }
        // The resource string serves as the format pattern with productCount as its argument, and
        // Locale.getDefault() decides how that number is written.
        return String.format(Locale.getDefault(),
                             Ctx.get().getString(R.string.live_trailer_product_num),
                             liveDetailEntity.productCount);
    }

    public static String formatLivingBrandCount(LiveBusinessDataEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return "";
        }
        return String.format(Locale.getDefault(),
                             Ctx.get().getString(R.string.live_brand_count),
                             liveDetailEntity.brandNum);
    }

    public static String formatCountdownText(LiveTrailerBrandEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return "";
        }
        // Times are compared with System.currentTimeMillis(), so beginTime is read as epoch
        // milliseconds. Before beginTime the start-sale text is used, and from then on the
        // end-sale text, including after endTime.
        if (System.currentTimeMillis() < liveDetailEntity.beginTime) {
            return Ctx.get().getString(R.string.live_start_sale);
        } else {
            return Ctx.get().getString(R.string.live_end_sale);
        }
    }

    public static String formatCountdownTextDialog(LiveTrailerBrandEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return "";
        }
        // Same time check as formatCountdownText, using the brand dialog's resource strings.
        if (System.currentTimeMillis() < liveDetailEntity.beginTime) {
            return Ctx.get().getString(R.string.live_brand_start_sale);
        } else {
            return Ctx.get().getString(R.string.live_brand_end_sale);
        }
    }

    public static long formatCountdownTime(LiveTrailerBrandEntity liveDetailEntity) {
        if (liveDetailEntity == null) {
            return 0;
        }
        // Before the start this returns the milliseconds until beginTime, and afterwards the
        // milliseconds until endTime. For example, a beginTime 5000 ms ahead gives 5000, while a
        // time past endTime gives a negative number. The clock is read twice, so the result can be
        // slightly smaller than the gap seen by the comparison.
        if (System.currentTimeMillis() < liveDetailEntity.beginTime) {
            return liveDetailEntity.beginTime - System.currentTimeMillis();
        } else {
            return liveDetailEntity.endTime - System.currentTimeMillis();
        }
    }

    public static Integer getLiveQueryChannel() {
        Integer channel = null;

        // accessParty 0 maps to 10 and 1 maps to 20. Any other value leaves channel null, so
        // callers must handle a null Integer.
        int accessParty = LiveModel.get().liveConfiguration().getAccessParty();

        if (accessParty == 0) {
            channel = 10;
        } else if (accessParty == 1) {
            channel = 20;
        }

        return channel;
    }
}
