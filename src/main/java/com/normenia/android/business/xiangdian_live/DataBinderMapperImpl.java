/*
 * Maps this module's 82 layout resource IDs and root-view tags to data-binding classes, and maps
 * binding property IDs to their names. A layout resource ID is first turned into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the
 * root view's tag against the one exact string for that layout, and builds the matching
 * *BindingImpl. getLayoutId goes the other way, from tag string to resource ID, and
 * convertBrIdToString reads a fixed ID-to-name table. Every table is static, filled once during
 * class initialisation and only read afterwards; collectDependencies returns mappers for the other
 * modules this one relies on.
 */
package com.normenia.android.business.xiangdian_live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.databinding.LiveActivityBrandBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveDeletedBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveEndBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveReplayBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveRoomBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveSchoolDateBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveSchoolTagsBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveSchoolTrailerBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveTrailerBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityReportBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivitySchoolOpenAttachBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityTrailerForTvBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityTrailerPlayBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogForwardSeletedBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveCloseBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveMuteManageBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveRecommendListBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveReportBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveRoomProductsBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveRoomSchoolInfoBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveRoomXdProductsBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryDetailAnnouncedBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryDetailBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryDetailNotAnnounceBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryRewardListItemBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLotteryTaskItemBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolAkcBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolXdBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLiveRoomBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentTrailerBandBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentTrailerProductBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolBottomBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolCategoriesBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolDateBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolEmptyBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolLineBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolLiveBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolTitleBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolTransferBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemBrandIntroductionBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemBrandProductBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveChatMessageBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveChatMessageBtnBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveChatMessageMuteBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveMuteBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveProPicBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveRoomProductsNewBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemMuliBottomChooseBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemPdtPkgGuideListBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemPdtPkgGuideListMoreBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemRecommendBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemRvReportImgBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolCategoryAkcBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolCategoryBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolCategoryXdBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolDetailDialogAttachBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolDetailDialogImageBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolDetailDialogTextBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolHomeBannerBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolHomeGuardianBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolLiveInfoImgBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerBrandBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductForTvBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductMoreBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductOneBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductSeeMoreBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutImFloatAnchorAtYouInfoBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutImFloatInfoBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveAudienceStatusBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveBusinessContentBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveBusinessSuspendBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveFloatWindowBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveKanbanViewBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutPdtPkgGuideViewBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutReplayFloatWindowBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutSchoolTrailerHeadItemBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutSchoolTrailerPicItemBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutTrailerHeadItemBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveNewItemLanribexSchoolLiveBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveSingleJoinAnchorViewBindingImpl;
import com.normenia.android.business.xiangdian_live.databinding.LiveTrailerBrandItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends androidx DataBinderMapper, so the data-binding runtime can ask it for a binding given a
 * layout resource ID and an inflated view. Four entries must stay in step for each layout: a
 * LAYOUT_ constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder and a tag
 * entry in InnerLayoutIdLookup. If the put or the case is missing, getDataBinder returns null for
 * that layout. If the tag entry is missing, getLayoutId returns 0. Neither gap raises an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout numbers run from 1 to 82 with no gaps or repeats. 0 is left unused because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value not above
     * 0 as an unknown layout. A number only needs to be unique and positive; it is private to this
     * class and is never compared with a resource ID. Activity layouts take 1 to 13.
     */
    private static final int LAYOUT_LIVEACTIVITYBRAND = 1;

    private static final int LAYOUT_LIVEACTIVITYLIVEDELETED = 2;

    private static final int LAYOUT_LIVEACTIVITYLIVEEND = 3;

    private static final int LAYOUT_LIVEACTIVITYLIVEREPLAY = 4;

    private static final int LAYOUT_LIVEACTIVITYLIVEROOM = 5;

    private static final int LAYOUT_LIVEACTIVITYLIVESCHOOLDATE = 6;

    private static final int LAYOUT_LIVEACTIVITYLIVESCHOOLTAGS = 7;

    private static final int LAYOUT_LIVEACTIVITYLIVESCHOOLTRAILER = 8;

    private static final int LAYOUT_LIVEACTIVITYLIVETRAILER = 9;

    private static final int LAYOUT_LIVEACTIVITYREPORT = 10;

    private static final int LAYOUT_LIVEACTIVITYSCHOOLOPENATTACH = 11;

    private static final int LAYOUT_LIVEACTIVITYTRAILERFORTV = 12;

    private static final int LAYOUT_LIVEACTIVITYTRAILERPLAY = 13;

    /**
     * Layouts whose resource names start with live_dialog_ take 14 to 26. This range includes the
     * lottery reward-list and task item layouts, which carry that prefix.
     */
    private static final int LAYOUT_LIVEDIALOGFORWARDSELETED = 14;

    private static final int LAYOUT_LIVEDIALOGLIVECLOSE = 15;

    private static final int LAYOUT_LIVEDIALOGLIVEMUTEMANAGE = 16;

    private static final int LAYOUT_LIVEDIALOGLIVERECOMMENDLIST = 17;

    private static final int LAYOUT_LIVEDIALOGLIVEREPORT = 18;

    private static final int LAYOUT_LIVEDIALOGLIVEROOMPRODUCTS = 19;

    private static final int LAYOUT_LIVEDIALOGLIVEROOMSCHOOLINFO = 20;

    private static final int LAYOUT_LIVEDIALOGLIVEROOMXDPRODUCTS = 21;

    private static final int LAYOUT_LIVEDIALOGLOTTERYDETAIL = 22;

    private static final int LAYOUT_LIVEDIALOGLOTTERYDETAILANNOUNCED = 23;

    private static final int LAYOUT_LIVEDIALOGLOTTERYDETAILNOTANNOUNCE = 24;

    private static final int LAYOUT_LIVEDIALOGLOTTERYREWARDLISTITEM = 25;

    private static final int LAYOUT_LIVEDIALOGLOTTERYTASKITEM = 26;

    /**
     * Fragment layouts take 27 to 32. The constant names here say AIDOU while the resources they
     * are paired with say lanribex. Only the put calls in the static block fix the pairing, so
     * trace a layout by its resource name, not by its constant name.
     */
    private static final int LAYOUT_LIVEFRAGMENTAIDOUSCHOOL = 27;

    private static final int LAYOUT_LIVEFRAGMENTAIDOUSCHOOLAKC = 28;

    private static final int LAYOUT_LIVEFRAGMENTAIDOUSCHOOLXD = 29;

    private static final int LAYOUT_LIVEFRAGMENTLIVEROOM = 30;

    private static final int LAYOUT_LIVEFRAGMENTTRAILERBAND = 31;

    private static final int LAYOUT_LIVEFRAGMENTTRAILERPRODUCT = 32;

    /**
     * Layouts whose resource names start with live_item_ take 33 to 67. The eight
     * live_item_lanribex_school_ layouts come first, at 33 to 40.
     */
    private static final int LAYOUT_LIVEITEMAIDOUSCHOOLBOTTOM = 33;

    private static final int LAYOUT_LIVEITEMAIDOUSCHOOLCATEGORIES = 34;

    private static final int LAYOUT_LIVEITEMAIDOUSCHOOLDATE = 35;

    private static final int LAYOUT_LIVEITEMAIDOUSCHOOLEMPTY = 36;

    private static final int LAYOUT_LIVEITEMAIDOUSCHOOLLINE = 37;

    private static final int LAYOUT_LIVEITEMAIDOUSCHOOLLIVE = 38;

    private static final int LAYOUT_LIVEITEMAIDOUSCHOOLTITLE = 39;

    private static final int LAYOUT_LIVEITEMAIDOUSCHOOLTRANSFER = 40;

    private static final int LAYOUT_LIVEITEMBRANDINTRODUCTION = 41;

    private static final int LAYOUT_LIVEITEMBRANDPRODUCT = 42;

    private static final int LAYOUT_LIVEITEMLIVECHATMESSAGE = 43;

    private static final int LAYOUT_LIVEITEMLIVECHATMESSAGEBTN = 44;

    private static final int LAYOUT_LIVEITEMLIVECHATMESSAGEMUTE = 45;

    private static final int LAYOUT_LIVEITEMLIVEMUTE = 46;

    private static final int LAYOUT_LIVEITEMLIVEPROPIC = 47;

    private static final int LAYOUT_LIVEITEMLIVEROOMPRODUCTSNEW = 48;

    private static final int LAYOUT_LIVEITEMMULIBOTTOMCHOOSE = 49;

    private static final int LAYOUT_LIVEITEMPDTPKGGUIDELIST = 50;

    private static final int LAYOUT_LIVEITEMPDTPKGGUIDELISTMORE = 51;

    private static final int LAYOUT_LIVEITEMRECOMMEND = 52;

    private static final int LAYOUT_LIVEITEMRVREPORTIMG = 53;

    private static final int LAYOUT_LIVEITEMSCHOOLCATEGORY = 54;

    private static final int LAYOUT_LIVEITEMSCHOOLCATEGORYAKC = 55;

    private static final int LAYOUT_LIVEITEMSCHOOLCATEGORYXD = 56;

    private static final int LAYOUT_LIVEITEMSCHOOLDETAILDIALOGATTACH = 57;

    private static final int LAYOUT_LIVEITEMSCHOOLDETAILDIALOGIMAGE = 58;

    private static final int LAYOUT_LIVEITEMSCHOOLDETAILDIALOGTEXT = 59;

    private static final int LAYOUT_LIVEITEMSCHOOLHOMEBANNER = 60;

    private static final int LAYOUT_LIVEITEMSCHOOLHOMEGUARDIAN = 61;

    private static final int LAYOUT_LIVEITEMSCHOOLLIVEINFOIMG = 62;

    private static final int LAYOUT_LIVEITEMTRAILERBRAND = 63;

    private static final int LAYOUT_LIVEITEMTRAILERPRODUCTFORTV = 64;

    private static final int LAYOUT_LIVEITEMTRAILERPRODUCTMORE = 65;

    private static final int LAYOUT_LIVEITEMTRAILERPRODUCTONE = 66;

    private static final int LAYOUT_LIVEITEMTRAILERPRODUCTSEEMORE = 67;

    /**
     * Layouts whose resource names start with live_layout_ take 68 to 79.
     */
    private static final int LAYOUT_LIVELAYOUTIMFLOATANCHORATYOUINFO = 68;

    private static final int LAYOUT_LIVELAYOUTIMFLOATINFO = 69;

    private static final int LAYOUT_LIVELAYOUTLIVEAUDIENCESTATUS = 70;

    private static final int LAYOUT_LIVELAYOUTLIVEBUSINESSCONTENT = 71;

    private static final int LAYOUT_LIVELAYOUTLIVEBUSINESSSUSPEND = 72;

    private static final int LAYOUT_LIVELAYOUTLIVEFLOATWINDOW = 73;

    private static final int LAYOUT_LIVELAYOUTLIVEKANBANVIEW = 74;

    private static final int LAYOUT_LIVELAYOUTPDTPKGGUIDEVIEW = 75;

    private static final int LAYOUT_LIVELAYOUTREPLAYFLOATWINDOW = 76;

    private static final int LAYOUT_LIVELAYOUTSCHOOLTRAILERHEADITEM = 77;

    private static final int LAYOUT_LIVELAYOUTSCHOOLTRAILERPICITEM = 78;

    private static final int LAYOUT_LIVELAYOUTTRAILERHEADITEM = 79;

    /**
     * The last three numbers go to live_new_item_lanribex_school_live (80),
     * live_single_join_anchor_view (81) and live_trailer_brand_item (82). This keeps the newer
     * school-live item apart from live_item_lanribex_school_live at 38.
     */
    private static final int LAYOUT_LIVENEWITEMAIDOUSCHOOLLIVE = 80;

    private static final int LAYOUT_LIVESINGLEJOINANCHORVIEW = 81;

    /**
     * 82 is the highest local number and also the entry count every lookup table below is sized
     * for. A new layout would take 83, and the capacity hints would then be one short; the
     * collections still accept it by growing.
     */
    private static final int LAYOUT_LIVETRAILERBRANDITEM = 82;

    /**
     * Keys are R.layout resource IDs and values are the local numbers above. SparseIntArray stores
     * primitive ints, so neither side is boxed. The initial capacity of 82 matches the 82 puts
     * below, so the backing arrays are not regrown while the table is filled. get(key) falls back
     * to 0 for an unregistered ID, and both getDataBinder overloads use that 0 as their not-found
     * signal.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

    static {
        // Runs once when the class initialises, before any getDataBinder call can read the table.
        // Each put pairs a resource ID with the local number its switch case expects. Pairing a
        // resource with the wrong constant would send its views to another case, where the tag
        // check throws. Example: R.layout.live_activity_brand is stored with 1, and case 1 accepts
        // only the tag "layout/live_activity_brand_0".
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_brand, LAYOUT_LIVEACTIVITYBRAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_live_deleted, LAYOUT_LIVEACTIVITYLIVEDELETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_live_end, LAYOUT_LIVEACTIVITYLIVEEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_live_replay, LAYOUT_LIVEACTIVITYLIVEREPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_live_room, LAYOUT_LIVEACTIVITYLIVEROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_live_school_date, LAYOUT_LIVEACTIVITYLIVESCHOOLDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_live_school_tags, LAYOUT_LIVEACTIVITYLIVESCHOOLTAGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_live_school_trailer, LAYOUT_LIVEACTIVITYLIVESCHOOLTRAILER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_live_trailer, LAYOUT_LIVEACTIVITYLIVETRAILER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_report, LAYOUT_LIVEACTIVITYREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_school_open_attach, LAYOUT_LIVEACTIVITYSCHOOLOPENATTACH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_trailer_for_tv, LAYOUT_LIVEACTIVITYTRAILERFORTV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_trailer_play, LAYOUT_LIVEACTIVITYTRAILERPLAY);
        // live_dialog_forward_seleted is spelled the same way in the resource name, the tag
        // literal, the constant and the binding class name. If any one of them is renamed, all
        // four must be changed together, or the lookup chain breaks at the mismatched step.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_forward_seleted, LAYOUT_LIVEDIALOGFORWARDSELETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_live_close, LAYOUT_LIVEDIALOGLIVECLOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_live_mute_manage, LAYOUT_LIVEDIALOGLIVEMUTEMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_live_recommend_list, LAYOUT_LIVEDIALOGLIVERECOMMENDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_live_report, LAYOUT_LIVEDIALOGLIVEREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_live_room_products, LAYOUT_LIVEDIALOGLIVEROOMPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_live_room_school_info, LAYOUT_LIVEDIALOGLIVEROOMSCHOOLINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_live_room_xd_products, LAYOUT_LIVEDIALOGLIVEROOMXDPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_lottery_detail, LAYOUT_LIVEDIALOGLOTTERYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_lottery_detail_announced, LAYOUT_LIVEDIALOGLOTTERYDETAILANNOUNCED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_lottery_detail_not_announce, LAYOUT_LIVEDIALOGLOTTERYDETAILNOTANNOUNCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_lottery_reward_list_item, LAYOUT_LIVEDIALOGLOTTERYREWARDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_dialog_lottery_task_item, LAYOUT_LIVEDIALOGLOTTERYTASKITEM);
        // live_fragment_lanribex_school is paired with LAYOUT_LIVEFRAGMENTAIDOUSCHOOL, which is
        // 27. Its akc and xd variants get 28 and 29 on the next two lines, and each has its own
        // case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment_lanribex_school, LAYOUT_LIVEFRAGMENTAIDOUSCHOOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment_lanribex_school_akc, LAYOUT_LIVEFRAGMENTAIDOUSCHOOLAKC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment_lanribex_school_xd, LAYOUT_LIVEFRAGMENTAIDOUSCHOOLXD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment_live_room, LAYOUT_LIVEFRAGMENTLIVEROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment_trailer_band, LAYOUT_LIVEFRAGMENTTRAILERBAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment_trailer_product, LAYOUT_LIVEFRAGMENTTRAILERPRODUCT);
        // The eight live_item_lanribex_school_ resources are registered as a block at 33 to 40.
        // live_new_item_lanribex_school_live is registered much further down, at 80.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_lanribex_school_bottom, LAYOUT_LIVEITEMAIDOUSCHOOLBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_lanribex_school_categories, LAYOUT_LIVEITEMAIDOUSCHOOLCATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_lanribex_school_date, LAYOUT_LIVEITEMAIDOUSCHOOLDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_lanribex_school_empty, LAYOUT_LIVEITEMAIDOUSCHOOLEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_lanribex_school_line, LAYOUT_LIVEITEMAIDOUSCHOOLLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_lanribex_school_live, LAYOUT_LIVEITEMAIDOUSCHOOLLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_lanribex_school_title, LAYOUT_LIVEITEMAIDOUSCHOOLTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_lanribex_school_transfer, LAYOUT_LIVEITEMAIDOUSCHOOLTRANSFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_brand_introduction, LAYOUT_LIVEITEMBRANDINTRODUCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_brand_product, LAYOUT_LIVEITEMBRANDPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_live_chat_message, LAYOUT_LIVEITEMLIVECHATMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_live_chat_message_btn, LAYOUT_LIVEITEMLIVECHATMESSAGEBTN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_live_chat_message_mute, LAYOUT_LIVEITEMLIVECHATMESSAGEMUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_live_mute, LAYOUT_LIVEITEMLIVEMUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_live_pro_pic, LAYOUT_LIVEITEMLIVEPROPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_live_room_products_new, LAYOUT_LIVEITEMLIVEROOMPRODUCTSNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_muli_bottom_choose, LAYOUT_LIVEITEMMULIBOTTOMCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_pdt_pkg_guide_list, LAYOUT_LIVEITEMPDTPKGGUIDELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_pdt_pkg_guide_list_more, LAYOUT_LIVEITEMPDTPKGGUIDELISTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_recommend, LAYOUT_LIVEITEMRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_rv_report_img, LAYOUT_LIVEITEMRVREPORTIMG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_category, LAYOUT_LIVEITEMSCHOOLCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_category_akc, LAYOUT_LIVEITEMSCHOOLCATEGORYAKC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_category_xd, LAYOUT_LIVEITEMSCHOOLCATEGORYXD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_detail_dialog_attach, LAYOUT_LIVEITEMSCHOOLDETAILDIALOGATTACH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_detail_dialog_image, LAYOUT_LIVEITEMSCHOOLDETAILDIALOGIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_detail_dialog_text, LAYOUT_LIVEITEMSCHOOLDETAILDIALOGTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_home_banner, LAYOUT_LIVEITEMSCHOOLHOMEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_home_guardian, LAYOUT_LIVEITEMSCHOOLHOMEGUARDIAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_school_live_info_img, LAYOUT_LIVEITEMSCHOOLLIVEINFOIMG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_trailer_brand, LAYOUT_LIVEITEMTRAILERBRAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_trailer_product_for_tv, LAYOUT_LIVEITEMTRAILERPRODUCTFORTV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_trailer_product_more, LAYOUT_LIVEITEMTRAILERPRODUCTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_trailer_product_one, LAYOUT_LIVEITEMTRAILERPRODUCTONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_trailer_product_see_more, LAYOUT_LIVEITEMTRAILERPRODUCTSEEMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_im_float_anchor_at_you_info, LAYOUT_LIVELAYOUTIMFLOATANCHORATYOUINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_im_float_info, LAYOUT_LIVELAYOUTIMFLOATINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_live_audience_status, LAYOUT_LIVELAYOUTLIVEAUDIENCESTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_live_business_content, LAYOUT_LIVELAYOUTLIVEBUSINESSCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_live_business_suspend, LAYOUT_LIVELAYOUTLIVEBUSINESSSUSPEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_live_float_window, LAYOUT_LIVELAYOUTLIVEFLOATWINDOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_live_kanban_view, LAYOUT_LIVELAYOUTLIVEKANBANVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_pdt_pkg_guide_view, LAYOUT_LIVELAYOUTPDTPKGGUIDEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_replay_float_window, LAYOUT_LIVELAYOUTREPLAYFLOATWINDOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_school_trailer_head_item, LAYOUT_LIVELAYOUTSCHOOLTRAILERHEADITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_school_trailer_pic_item, LAYOUT_LIVELAYOUTSCHOOLTRAILERPICITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_layout_trailer_head_item, LAYOUT_LIVELAYOUTTRAILERHEADITEM);
        // This resource is paired with 80, not with 38, so it reaches its own case and its own
        // binding class, not the one used for live_item_lanribex_school_live.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_new_item_lanribex_school_live, LAYOUT_LIVENEWITEMAIDOUSCHOOLLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_single_join_anchor_view, LAYOUT_LIVESINGLEJOINANCHORVIEW);
        // This is the last of the 82 puts. After it, the SparseIntArray holds exactly as many
        // entries as its initial capacity, and nothing in the class writes to it again.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_trailer_brand_item, LAYOUT_LIVETRAILERBRANDITEM);
    }

    /**
     * Resolves a binding for a layout whose root is a single view. It translates layoutId to a
     * local number and requires the view to carry a tag only when the layout belongs to this
     * module. It then compares that tag with the one string its case accepts. A match constructs
     * the binding from the given component and view; a mismatch throws IllegalArgumentException
     * naming the layout and the tag received. A layout ID from outside this module returns null,
     * which tells the caller this mapper does not know that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout ID comes back as 0. Example: passing R.layout.live_item_recommend
        // yields 52, while passing a resource ID that no put above registered yields 0, and the
        // method goes straight to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The tag check sits inside this branch. An untagged view passed with a foreign layout ID
        // therefore still returns null instead of throwing.
        if(localizedLayoutId > 0) {
            // The root tag is read once and reused by whichever case runs. getTag returns an
            // Object, so a tag that is not a String is possible; it simply fails the equals
            // comparison in its case and leads to the IllegalArgumentException there.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched, so this throws a
            // RuntimeException before the switch. The message does not name the layout, only that
            // the tag is missing.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case takes the same two steps: compare the tag with the literal expected for
            // that layout, then either return a new binding or throw. No case falls through,
            // because every case ends in return or throw. A local number with no case leaves the
            // switch and reaches return null.
            switch(localizedLayoutId) {
                // Case 1 is reached for R.layout.live_activity_brand. A view tagged
                // "layout/live_activity_brand_0" returns a LiveActivityBrandBindingImpl built from
                // the component and that view. A view tagged "layout/live_activity_live_end_0"
                // throws, with a message ending "Received: layout/live_activity_live_end_0".
                case  LAYOUT_LIVEACTIVITYBRAND: {
                    // The match is exact and case-sensitive, including the layout/ prefix and the
                    // _0 suffix. A tag such as "live_activity_brand_0", without the prefix, does
                    // not match and goes to the throw below.
                    if ("layout/live_activity_brand_0".equals(tag)) {
                        return new LiveActivityBrandBindingImpl(component, view);
                    }
                    // The received tag is joined into the message through its string form. A tag
                    // that is not a String shows whatever its toString returns, which helps find
                    // where the wrongly tagged view came from.
                    throw new IllegalArgumentException("The tag for live_activity_brand is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEACTIVITYLIVEDELETED: {
                    if ("layout/live_activity_live_deleted_0".equals(tag)) {
                        return new LiveActivityLiveDeletedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_live_deleted is invalid. Received: " + tag);
                }
                // Case 3 accepts only the live_activity_live_end tag. A view from
                // live_activity_live_deleted (case 2) or live_activity_live_replay (case 4) has a
                // different literal and is rejected here, even though the resource names differ
                // only in their last word.
                case  LAYOUT_LIVEACTIVITYLIVEEND: {
                    if ("layout/live_activity_live_end_0".equals(tag)) {
                        return new LiveActivityLiveEndBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_live_end is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEACTIVITYLIVEREPLAY: {
                    if ("layout/live_activity_live_replay_0".equals(tag)) {
                        return new LiveActivityLiveReplayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_live_replay is invalid. Received: " + tag);
                }
                // Case 5 accepts only the live_activity_live_room tag. The fragment layout
                // live_fragment_live_room is case 30 with its own tag, so the two room layouts
                // never share a binding class.
                case  LAYOUT_LIVEACTIVITYLIVEROOM: {
                    if ("layout/live_activity_live_room_0".equals(tag)) {
                        return new LiveActivityLiveRoomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_live_room is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEACTIVITYLIVESCHOOLDATE: {
                    if ("layout/live_activity_live_school_date_0".equals(tag)) {
                        return new LiveActivityLiveSchoolDateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_live_school_date is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEACTIVITYLIVESCHOOLTAGS: {
                    if ("layout/live_activity_live_school_tags_0".equals(tag)) {
                        return new LiveActivityLiveSchoolTagsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_live_school_tags is invalid. Received: " + tag);
                }
                // Case 8 is the school trailer activity, and case 9 below is
                // live_activity_live_trailer. Their tags differ by the "school_" segment, and
                // equals compares whole strings, so neither case accepts the other's view.
                case  LAYOUT_LIVEACTIVITYLIVESCHOOLTRAILER: {
                    if ("layout/live_activity_live_school_trailer_0".equals(tag)) {
                        return new LiveActivityLiveSchoolTrailerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_live_school_trailer is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEACTIVITYLIVETRAILER: {
                    if ("layout/live_activity_live_trailer_0".equals(tag)) {
                        return new LiveActivityLiveTrailerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_live_trailer is invalid. Received: " + tag);
                }
                // Case 10 covers live_activity_report. live_dialog_live_report is case 18 and has
                // its own tag, so a report dialog view passed with the activity's layout ID throws
                // here.
                case  LAYOUT_LIVEACTIVITYREPORT: {
                    if ("layout/live_activity_report_0".equals(tag)) {
                        return new LiveActivityReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_report is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEACTIVITYSCHOOLOPENATTACH: {
                    if ("layout/live_activity_school_open_attach_0".equals(tag)) {
                        return new LiveActivitySchoolOpenAttachBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_school_open_attach is invalid. Received: " + tag);
                }
                // Case 12 is the activity-level for_tv layout. live_item_trailer_product_for_tv is
                // a separate item layout at case 64 with its own binding class.
                case  LAYOUT_LIVEACTIVITYTRAILERFORTV: {
                    if ("layout/live_activity_trailer_for_tv_0".equals(tag)) {
                        return new LiveActivityTrailerForTvBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_trailer_for_tv is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEACTIVITYTRAILERPLAY: {
                    if ("layout/live_activity_trailer_play_0".equals(tag)) {
                        return new LiveActivityTrailerPlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_activity_trailer_play is invalid. Received: " + tag);
                }
                // Case 14 checks the tag "layout/live_dialog_forward_seleted_0" with the spelling
                // used throughout. A tag spelled any other way fails here.
                case  LAYOUT_LIVEDIALOGFORWARDSELETED: {
                    if ("layout/live_dialog_forward_seleted_0".equals(tag)) {
                        return new LiveDialogForwardSeletedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_forward_seleted is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEDIALOGLIVECLOSE: {
                    if ("layout/live_dialog_live_close_0".equals(tag)) {
                        return new LiveDialogLiveCloseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_live_close is invalid. Received: " + tag);
                }
                // Case 16 is the mute-management dialog. The two item layouts with "mute" in their
                // names are cases 45 and 46 and are not reachable from here.
                case  LAYOUT_LIVEDIALOGLIVEMUTEMANAGE: {
                    if ("layout/live_dialog_live_mute_manage_0".equals(tag)) {
                        return new LiveDialogLiveMuteManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_live_mute_manage is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEDIALOGLIVERECOMMENDLIST: {
                    if ("layout/live_dialog_live_recommend_list_0".equals(tag)) {
                        return new LiveDialogLiveRecommendListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_live_recommend_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEDIALOGLIVEREPORT: {
                    if ("layout/live_dialog_live_report_0".equals(tag)) {
                        return new LiveDialogLiveReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_live_report is invalid. Received: " + tag);
                }
                // Room product lists are spread over three layouts: live_dialog_live_room_products
                // (19), live_dialog_live_room_xd_products (21) and the item layout
                // live_item_live_room_products_new (48). Each is accepted only with its own tag.
                case  LAYOUT_LIVEDIALOGLIVEROOMPRODUCTS: {
                    if ("layout/live_dialog_live_room_products_0".equals(tag)) {
                        return new LiveDialogLiveRoomProductsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_live_room_products is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEDIALOGLIVEROOMSCHOOLINFO: {
                    if ("layout/live_dialog_live_room_school_info_0".equals(tag)) {
                        return new LiveDialogLiveRoomSchoolInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_live_room_school_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEDIALOGLIVEROOMXDPRODUCTS: {
                    if ("layout/live_dialog_live_room_xd_products_0".equals(tag)) {
                        return new LiveDialogLiveRoomXdProductsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_live_room_xd_products is invalid. Received: " + tag);
                }
                // Three lottery detail layouts have tags that share the prefix
                // "layout/live_dialog_lottery_detail". Because equals compares the full string,
                // "layout/live_dialog_lottery_detail_announced_0" never satisfies case 22 and only
                // case 23 accepts it.
                case  LAYOUT_LIVEDIALOGLOTTERYDETAIL: {
                    if ("layout/live_dialog_lottery_detail_0".equals(tag)) {
                        return new LiveDialogLotteryDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_lottery_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEDIALOGLOTTERYDETAILANNOUNCED: {
                    if ("layout/live_dialog_lottery_detail_announced_0".equals(tag)) {
                        return new LiveDialogLotteryDetailAnnouncedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_lottery_detail_announced is invalid. Received: " + tag);
                }
                // Case 24 needs the "not_announce" tag exactly. A view tagged as the announced
                // variant (case 23) fails here, and the reverse also holds.
                case  LAYOUT_LIVEDIALOGLOTTERYDETAILNOTANNOUNCE: {
                    if ("layout/live_dialog_lottery_detail_not_announce_0".equals(tag)) {
                        return new LiveDialogLotteryDetailNotAnnounceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_lottery_detail_not_announce is invalid. Received: " + tag);
                }
                // Cases 25 and 26 are list-item layouts even though their names carry the dialog
                // prefix. They are resolved the same way as every other single-view layout.
                case  LAYOUT_LIVEDIALOGLOTTERYREWARDLISTITEM: {
                    if ("layout/live_dialog_lottery_reward_list_item_0".equals(tag)) {
                        return new LiveDialogLotteryRewardListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_lottery_reward_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEDIALOGLOTTERYTASKITEM: {
                    if ("layout/live_dialog_lottery_task_item_0".equals(tag)) {
                        return new LiveDialogLotteryTaskItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_dialog_lottery_task_item is invalid. Received: " + tag);
                }
                // live_fragment_lanribex_school, live_fragment_lanribex_school_akc and
                // live_fragment_lanribex_school_xd are separate layouts with separate bindings. A
                // view inflated from one of them but passed with another's layout ID fails the tag
                // check and throws.
                case  LAYOUT_LIVEFRAGMENTAIDOUSCHOOL: {
                    if ("layout/live_fragment_lanribex_school_0".equals(tag)) {
                        return new LiveFragmentLanribexSchoolBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment_lanribex_school is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEFRAGMENTAIDOUSCHOOLAKC: {
                    if ("layout/live_fragment_lanribex_school_akc_0".equals(tag)) {
                        return new LiveFragmentLanribexSchoolAkcBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment_lanribex_school_akc is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEFRAGMENTAIDOUSCHOOLXD: {
                    if ("layout/live_fragment_lanribex_school_xd_0".equals(tag)) {
                        return new LiveFragmentLanribexSchoolXdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment_lanribex_school_xd is invalid. Received: " + tag);
                }
                // Case 30 is the live-room fragment, reached for R.layout.live_fragment_live_room.
                // It builds LiveFragmentLiveRoomBindingImpl.
                case  LAYOUT_LIVEFRAGMENTLIVEROOM: {
                    if ("layout/live_fragment_live_room_0".equals(tag)) {
                        return new LiveFragmentLiveRoomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment_live_room is invalid. Received: " + tag);
                }
                // live_fragment_trailer_band (31), live_item_trailer_brand (63) and
                // live_trailer_brand_item (82) are three different layouts with three different
                // tags. A view from one of them passed with another's layout ID fails the tag
                // check and throws.
                case  LAYOUT_LIVEFRAGMENTTRAILERBAND: {
                    if ("layout/live_fragment_trailer_band_0".equals(tag)) {
                        return new LiveFragmentTrailerBandBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment_trailer_band is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEFRAGMENTTRAILERPRODUCT: {
                    if ("layout/live_fragment_trailer_product_0".equals(tag)) {
                        return new LiveFragmentTrailerProductBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment_trailer_product is invalid. Received: " + tag);
                }
                // Cases 33 to 40 cover the eight live_item_lanribex_school_ layouts. Each one
                // accepts only the tag built from its own full resource name.
                case  LAYOUT_LIVEITEMAIDOUSCHOOLBOTTOM: {
                    if ("layout/live_item_lanribex_school_bottom_0".equals(tag)) {
                        return new LiveItemLanribexSchoolBottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_lanribex_school_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMAIDOUSCHOOLCATEGORIES: {
                    if ("layout/live_item_lanribex_school_categories_0".equals(tag)) {
                        return new LiveItemLanribexSchoolCategoriesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_lanribex_school_categories is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMAIDOUSCHOOLDATE: {
                    if ("layout/live_item_lanribex_school_date_0".equals(tag)) {
                        return new LiveItemLanribexSchoolDateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_lanribex_school_date is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMAIDOUSCHOOLEMPTY: {
                    if ("layout/live_item_lanribex_school_empty_0".equals(tag)) {
                        return new LiveItemLanribexSchoolEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_lanribex_school_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMAIDOUSCHOOLLINE: {
                    if ("layout/live_item_lanribex_school_line_0".equals(tag)) {
                        return new LiveItemLanribexSchoolLineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_lanribex_school_line is invalid. Received: " + tag);
                }
                // live_item_lanribex_school_live and live_new_item_lanribex_school_live are different
                // layouts with different binding classes. Their tags differ, so each case accepts
                // only its own view.
                case  LAYOUT_LIVEITEMAIDOUSCHOOLLIVE: {
                    if ("layout/live_item_lanribex_school_live_0".equals(tag)) {
                        return new LiveItemLanribexSchoolLiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_lanribex_school_live is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMAIDOUSCHOOLTITLE: {
                    if ("layout/live_item_lanribex_school_title_0".equals(tag)) {
                        return new LiveItemLanribexSchoolTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_lanribex_school_title is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMAIDOUSCHOOLTRANSFER: {
                    if ("layout/live_item_lanribex_school_transfer_0".equals(tag)) {
                        return new LiveItemLanribexSchoolTransferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_lanribex_school_transfer is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMBRANDINTRODUCTION: {
                    if ("layout/live_item_brand_introduction_0".equals(tag)) {
                        return new LiveItemBrandIntroductionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_brand_introduction is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMBRANDPRODUCT: {
                    if ("layout/live_item_brand_product_0".equals(tag)) {
                        return new LiveItemBrandProductBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_brand_product is invalid. Received: " + tag);
                }
                // Cases 43, 44 and 45 are the plain, btn and mute chat-message items. The literal
                // "layout/live_item_live_chat_message_0" does not equal
                // "layout/live_item_live_chat_message_btn_0", so a button-row view sent with case
                // 43's layout ID throws.
                case  LAYOUT_LIVEITEMLIVECHATMESSAGE: {
                    if ("layout/live_item_live_chat_message_0".equals(tag)) {
                        return new LiveItemLiveChatMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_live_chat_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMLIVECHATMESSAGEBTN: {
                    if ("layout/live_item_live_chat_message_btn_0".equals(tag)) {
                        return new LiveItemLiveChatMessageBtnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_live_chat_message_btn is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMLIVECHATMESSAGEMUTE: {
                    if ("layout/live_item_live_chat_message_mute_0".equals(tag)) {
                        return new LiveItemLiveChatMessageMuteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_live_chat_message_mute is invalid. Received: " + tag);
                }
                // Case 46, live_item_live_mute, is a different layout from
                // live_item_live_chat_message_mute (45), and it is accepted only with its own tag.
                case  LAYOUT_LIVEITEMLIVEMUTE: {
                    if ("layout/live_item_live_mute_0".equals(tag)) {
                        return new LiveItemLiveMuteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_live_mute is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMLIVEPROPIC: {
                    if ("layout/live_item_live_pro_pic_0".equals(tag)) {
                        return new LiveItemLiveProPicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_live_pro_pic is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMLIVEROOMPRODUCTSNEW: {
                    if ("layout/live_item_live_room_products_new_0".equals(tag)) {
                        return new LiveItemLiveRoomProductsNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_live_room_products_new is invalid. Received: " + tag);
                }
                // Case 49 checks "layout/live_item_muli_bottom_choose_0" using the resource
                // spelling as it stands. The tag literal must be kept identical to the resource
                // name.
                case  LAYOUT_LIVEITEMMULIBOTTOMCHOOSE: {
                    if ("layout/live_item_muli_bottom_choose_0".equals(tag)) {
                        return new LiveItemMuliBottomChooseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_muli_bottom_choose is invalid. Received: " + tag);
                }
                // The list item (50) and its "more" item (51) are separate bindings. The full
                // guide view, live_layout_pdt_pkg_guide_view, is case 75.
                case  LAYOUT_LIVEITEMPDTPKGGUIDELIST: {
                    if ("layout/live_item_pdt_pkg_guide_list_0".equals(tag)) {
                        return new LiveItemPdtPkgGuideListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_pdt_pkg_guide_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMPDTPKGGUIDELISTMORE: {
                    if ("layout/live_item_pdt_pkg_guide_list_more_0".equals(tag)) {
                        return new LiveItemPdtPkgGuideListMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_pdt_pkg_guide_list_more is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMRECOMMEND: {
                    if ("layout/live_item_recommend_0".equals(tag)) {
                        return new LiveItemRecommendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMRVREPORTIMG: {
                    if ("layout/live_item_rv_report_img_0".equals(tag)) {
                        return new LiveItemRvReportImgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_rv_report_img is invalid. Received: " + tag);
                }
                // Cases 54, 55 and 56 are the plain, akc and xd school-category items. Each builds
                // a different binding class, so an adapter must pass the layout ID that matches
                // the view it inflated.
                case  LAYOUT_LIVEITEMSCHOOLCATEGORY: {
                    if ("layout/live_item_school_category_0".equals(tag)) {
                        return new LiveItemSchoolCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_category is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMSCHOOLCATEGORYAKC: {
                    if ("layout/live_item_school_category_akc_0".equals(tag)) {
                        return new LiveItemSchoolCategoryAkcBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_category_akc is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMSCHOOLCATEGORYXD: {
                    if ("layout/live_item_school_category_xd_0".equals(tag)) {
                        return new LiveItemSchoolCategoryXdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_category_xd is invalid. Received: " + tag);
                }
                // Cases 57, 58 and 59 handle the attach, image and text items of the school detail
                // dialog. Each is a distinct binding with its own tag.
                case  LAYOUT_LIVEITEMSCHOOLDETAILDIALOGATTACH: {
                    if ("layout/live_item_school_detail_dialog_attach_0".equals(tag)) {
                        return new LiveItemSchoolDetailDialogAttachBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_detail_dialog_attach is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMSCHOOLDETAILDIALOGIMAGE: {
                    if ("layout/live_item_school_detail_dialog_image_0".equals(tag)) {
                        return new LiveItemSchoolDetailDialogImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_detail_dialog_image is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMSCHOOLDETAILDIALOGTEXT: {
                    if ("layout/live_item_school_detail_dialog_text_0".equals(tag)) {
                        return new LiveItemSchoolDetailDialogTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_detail_dialog_text is invalid. Received: " + tag);
                }
                // Cases 60 and 61 are the school-home banner and guardian items. The binding
                // property table includes bannerVisible and guardianVisible, but this method only
                // picks the binding class and does not read those values.
                case  LAYOUT_LIVEITEMSCHOOLHOMEBANNER: {
                    if ("layout/live_item_school_home_banner_0".equals(tag)) {
                        return new LiveItemSchoolHomeBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_home_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMSCHOOLHOMEGUARDIAN: {
                    if ("layout/live_item_school_home_guardian_0".equals(tag)) {
                        return new LiveItemSchoolHomeGuardianBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_home_guardian is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMSCHOOLLIVEINFOIMG: {
                    if ("layout/live_item_school_live_info_img_0".equals(tag)) {
                        return new LiveItemSchoolLiveInfoImgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_school_live_info_img is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMTRAILERBRAND: {
                    if ("layout/live_item_trailer_brand_0".equals(tag)) {
                        return new LiveItemTrailerBrandBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_trailer_brand is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMTRAILERPRODUCTFORTV: {
                    if ("layout/live_item_trailer_product_for_tv_0".equals(tag)) {
                        return new LiveItemTrailerProductForTvBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_trailer_product_for_tv is invalid. Received: " + tag);
                }
                // live_item_trailer_product_more (65) and live_item_trailer_product_see_more (67)
                // are different layouts. The see_more tag is longer, and since equals compares
                // whole strings, case 65 rejects it.
                case  LAYOUT_LIVEITEMTRAILERPRODUCTMORE: {
                    if ("layout/live_item_trailer_product_more_0".equals(tag)) {
                        return new LiveItemTrailerProductMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_trailer_product_more is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMTRAILERPRODUCTONE: {
                    if ("layout/live_item_trailer_product_one_0".equals(tag)) {
                        return new LiveItemTrailerProductOneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_trailer_product_one is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMTRAILERPRODUCTSEEMORE: {
                    if ("layout/live_item_trailer_product_see_more_0".equals(tag)) {
                        return new LiveItemTrailerProductSeeMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_trailer_product_see_more is invalid. Received: " + tag);
                }
                // Cases 68 and 69 are the two floating IM layouts. The anchor_at_you variant has
                // its own tag and binding class.
                case  LAYOUT_LIVELAYOUTIMFLOATANCHORATYOUINFO: {
                    if ("layout/live_layout_im_float_anchor_at_you_info_0".equals(tag)) {
                        return new LiveLayoutImFloatAnchorAtYouInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_im_float_anchor_at_you_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTIMFLOATINFO: {
                    if ("layout/live_layout_im_float_info_0".equals(tag)) {
                        return new LiveLayoutImFloatInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_im_float_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTLIVEAUDIENCESTATUS: {
                    if ("layout/live_layout_live_audience_status_0".equals(tag)) {
                        return new LiveLayoutLiveAudienceStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_live_audience_status is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTLIVEBUSINESSCONTENT: {
                    if ("layout/live_layout_live_business_content_0".equals(tag)) {
                        return new LiveLayoutLiveBusinessContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_live_business_content is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTLIVEBUSINESSSUSPEND: {
                    if ("layout/live_layout_live_business_suspend_0".equals(tag)) {
                        return new LiveLayoutLiveBusinessSuspendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_live_business_suspend is invalid. Received: " + tag);
                }
                // The live float window (73) and the replay float window (76) are separate
                // layouts. A replay window view passed with the live window's layout ID throws.
                case  LAYOUT_LIVELAYOUTLIVEFLOATWINDOW: {
                    if ("layout/live_layout_live_float_window_0".equals(tag)) {
                        return new LiveLayoutLiveFloatWindowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_live_float_window is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTLIVEKANBANVIEW: {
                    if ("layout/live_layout_live_kanban_view_0".equals(tag)) {
                        return new LiveLayoutLiveKanbanViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_live_kanban_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTPDTPKGGUIDEVIEW: {
                    if ("layout/live_layout_pdt_pkg_guide_view_0".equals(tag)) {
                        return new LiveLayoutPdtPkgGuideViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_pdt_pkg_guide_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTREPLAYFLOATWINDOW: {
                    if ("layout/live_layout_replay_float_window_0".equals(tag)) {
                        return new LiveLayoutReplayFloatWindowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_replay_float_window is invalid. Received: " + tag);
                }
                // The school trailer head item (77) and the plain trailer head item (79) differ
                // only by the "school_" segment of their tags. Each case accepts only its own.
                case  LAYOUT_LIVELAYOUTSCHOOLTRAILERHEADITEM: {
                    if ("layout/live_layout_school_trailer_head_item_0".equals(tag)) {
                        return new LiveLayoutSchoolTrailerHeadItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_school_trailer_head_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTSCHOOLTRAILERPICITEM: {
                    if ("layout/live_layout_school_trailer_pic_item_0".equals(tag)) {
                        return new LiveLayoutSchoolTrailerPicItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_school_trailer_pic_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTTRAILERHEADITEM: {
                    if ("layout/live_layout_trailer_head_item_0".equals(tag)) {
                        return new LiveLayoutTrailerHeadItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_trailer_head_item is invalid. Received: " + tag);
                }
                // Case 80 builds LiveNewItemLanribexSchoolLiveBindingImpl from a view tagged
                // "layout/live_new_item_lanribex_school_live_0".
                case  LAYOUT_LIVENEWITEMAIDOUSCHOOLLIVE: {
                    if ("layout/live_new_item_lanribex_school_live_0".equals(tag)) {
                        return new LiveNewItemLanribexSchoolLiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_new_item_lanribex_school_live is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVESINGLEJOINANCHORVIEW: {
                    if ("layout/live_single_join_anchor_view_0".equals(tag)) {
                        return new LiveSingleJoinAnchorViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_single_join_anchor_view is invalid. Received: " + tag);
                }
                // Case 82 is the last one. After it, control leaves the switch only for a local
                // number that has no case.
                case  LAYOUT_LIVETRAILERBRANDITEM: {
                    if ("layout/live_trailer_brand_item_0".equals(tag)) {
                        return new LiveTrailerBrandItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_trailer_brand_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout ID that INTERNAL_LAYOUT_ID_LOOKUP does not hold, or for a
        // local number with no case. Every matched case has already returned or thrown.
        return null;
    }

    /**
     * Entry point for layouts whose binding spans several root views. It returns null for a null
     * or empty array and checks only the first view's tag. It then switches on the local number
     * with no cases, so for every layout in this module it ends in return null once that first
     * view carries a tag. None of this module's layouts are resolved through this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array returns null instead of throwing
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same translation as in the single-view overload. An ID outside this module gives 0
        // and returns null without reading any tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is read; the rest of the array is not inspected.
            final Object tag = views[0].getTag();
            // For a known layout, an untagged first view throws here. This overload can therefore
            // throw even though its switch below returns nothing.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so every local number leaves it at once.
            switch(localizedLayoutId) {
            }
        }
        // Returned for null or empty input, for IDs outside this module, and for every known
        // layout whose first view is tagged.
        return null;
    }

    /**
     * Reverses the tag check in getDataBinder, turning a root tag string into the R.layout
     * resource ID it belongs to. Example: "layout/live_item_recommend_0" yields
     * R.layout.live_item_recommend, which INTERNAL_LAYOUT_ID_LOOKUP then maps to 52. A null or
     * unregistered tag yields 0, which is not a valid resource ID.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returns before InnerLayoutIdLookup.sKeys is touched, so a null tag does not cause the
        // nested class's static block to run.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static block. The
        // 82-entry map is therefore built on the first non-null call, not when this outer class
        // loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes the Integer. The null test comes first because unboxing an unknown tag's null
        // result would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding property ID into its name from InnerBrLookup. Example: 36 yields "viewModel"
     * and 0 yields "_all". An ID outside 0 to 37 gets null from SparseArray.get, and this method
     * returns that null as it is.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // As with getLayoutId, the first call triggers InnerBrLookup's static block, which fills
        // the 38-entry table.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns mappers for other modules whose layouts and property IDs this mapper does not cover,
     * with androidx's baseAdapters mapper first. A fresh list of fresh mapper instances is built
     * on every call, so a caller may keep or modify the list without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 10 equals the number of add calls below, so the list does not grow while
        // it is filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        // Each add constructs a new instance. The list order follows these lines, with the
        // androidx baseAdapters mapper at index 0.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.component.album.DataBinderMapperImpl());
        result.add(new app.component.kit.DataBinderMapperImpl());
        result.add(new com.cyvarel.android.library.style.DataBinderMapperImpl());
        result.add(new com.normenia.android.component.aliyunoss.DataBinderMapperImpl());
        result.add(new com.normenia.android.library.glide.DataBinderMapperImpl());
        result.add(new com.bridalix.android.library.net.DataBinderMapperImpl());
        result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
        result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
        result.add(new com.bridalix.arch.toast.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the property ID-to-name table in its own static nested class, so Java initialises it
     * only when convertBrIdToString first reads sKeys. IDs run from 0 to 37 with no gaps. After
     * "_all" at 0, the names appear in alphabetical order.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 38 matches the 38 puts, for IDs 0 through 37, so the backing arrays are
         * not regrown.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(38);

        static {
            // ID 0 is the "_all" entry and is distinct from every named property.
            // convertBrIdToString(0) returns "_all", not null.
            sKeys.put(0, "_all");
            sKeys.put(1, "activity");
            sKeys.put(2, "atmosphereVisible");
            sKeys.put(3, "avatar");
            sKeys.put(4, "bannerVisible");
            sKeys.put(5, "capsuleVisible");
            sKeys.put(6, "chosen");
            sKeys.put(7, "creator");
            sKeys.put(8, "data");
            sKeys.put(9, "dataSwitch");
            sKeys.put(10, "desc");
            sKeys.put(11, "dialog");
            sKeys.put(12, "entity");
            sKeys.put(13, "fragment");
            sKeys.put(14, "guardianVisible");
            sKeys.put(15, "imgUrl");
            sKeys.put(16, "index");
            sKeys.put(17, "isAppointment");
            sKeys.put(18, "isMute");
            sKeys.put(19, "isXiangDianAccess");
            sKeys.put(20, "itemClickListener");
            sKeys.put(21, "liveData");
            sKeys.put(22, "liveDetailEntity");
            sKeys.put(23, "liveRoomName");
            sKeys.put(24, "materialOrSchoolLive");
            sKeys.put(25, "name");
            sKeys.put(26, "nickName");
            sKeys.put(27, "operator");
            sKeys.put(28, "replay");
            sKeys.put(29, "size");
            sKeys.put(30, "statusViewModel");
            sKeys.put(31, "subContent");
            sKeys.put(32, "text");
            sKeys.put(33, "title");
            sKeys.put(34, "url");
            // view, viewModel and vm are three separate IDs: 35, 36 and 37. Lookups compare ints,
            // never names, so similar names cannot collide.
            sKeys.put(35, "view");
            sKeys.put(36, "viewModel");
            // 37 is the highest ID. Any value of 38 or above, and any negative value, returns null
            // from convertBrIdToString.
            sKeys.put(37, "vm");
        }
    }

    /**
     * Maps each root tag string to its R.layout resource ID for getLayoutId. Every key is the same
     * literal that a switch case in getDataBinder accepts, so a tag that getLayoutId resolves is
     * also one that getDataBinder accepts for that layout. Being a static nested class, it is
     * initialised only on first use.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With an initial capacity of 82, HashMap rounds up to 128 buckets. The resize threshold
         * at the default 0.75 load factor is then 96, so the 82 puts never trigger a rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

        static {
            // Keys are full tags with the layout/ prefix and the _0 suffix. The fully qualified
            // R.layout values name the same R class that the outer static block uses unqualified,
            // because the outer class sits in that package.
            sKeys.put("layout/live_activity_brand_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_brand);
            sKeys.put("layout/live_activity_live_deleted_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_live_deleted);
            sKeys.put("layout/live_activity_live_end_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_live_end);
            sKeys.put("layout/live_activity_live_replay_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_live_replay);
            sKeys.put("layout/live_activity_live_room_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_live_room);
            sKeys.put("layout/live_activity_live_school_date_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_live_school_date);
            sKeys.put("layout/live_activity_live_school_tags_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_live_school_tags);
            sKeys.put("layout/live_activity_live_school_trailer_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_live_school_trailer);
            sKeys.put("layout/live_activity_live_trailer_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_live_trailer);
            sKeys.put("layout/live_activity_report_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_report);
            sKeys.put("layout/live_activity_school_open_attach_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_school_open_attach);
            sKeys.put("layout/live_activity_trailer_for_tv_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_trailer_for_tv);
            sKeys.put("layout/live_activity_trailer_play_0", com.normenia.android.business.xiangdian_live.R.layout.live_activity_trailer_play);
            sKeys.put("layout/live_dialog_forward_seleted_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_forward_seleted);
            sKeys.put("layout/live_dialog_live_close_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_live_close);
            sKeys.put("layout/live_dialog_live_mute_manage_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_live_mute_manage);
            sKeys.put("layout/live_dialog_live_recommend_list_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_live_recommend_list);
            sKeys.put("layout/live_dialog_live_report_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_live_report);
            sKeys.put("layout/live_dialog_live_room_products_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_live_room_products);
            sKeys.put("layout/live_dialog_live_room_school_info_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_live_room_school_info);
            sKeys.put("layout/live_dialog_live_room_xd_products_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_live_room_xd_products);
            sKeys.put("layout/live_dialog_lottery_detail_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_lottery_detail);
            sKeys.put("layout/live_dialog_lottery_detail_announced_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_lottery_detail_announced);
            sKeys.put("layout/live_dialog_lottery_detail_not_announce_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_lottery_detail_not_announce);
            sKeys.put("layout/live_dialog_lottery_reward_list_item_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_lottery_reward_list_item);
            sKeys.put("layout/live_dialog_lottery_task_item_0", com.normenia.android.business.xiangdian_live.R.layout.live_dialog_lottery_task_item);
            // The plain, _akc_ and _xd_ lanribex fragment tags are three distinct keys. A HashMap
            // lookup is exact, so "layout/live_fragment_lanribex_school_akc_0" never resolves to
            // the plain layout.
            sKeys.put("layout/live_fragment_lanribex_school_0", com.normenia.android.business.xiangdian_live.R.layout.live_fragment_lanribex_school);
            sKeys.put("layout/live_fragment_lanribex_school_akc_0", com.normenia.android.business.xiangdian_live.R.layout.live_fragment_lanribex_school_akc);
            sKeys.put("layout/live_fragment_lanribex_school_xd_0", com.normenia.android.business.xiangdian_live.R.layout.live_fragment_lanribex_school_xd);
            sKeys.put("layout/live_fragment_live_room_0", com.normenia.android.business.xiangdian_live.R.layout.live_fragment_live_room);
            sKeys.put("layout/live_fragment_trailer_band_0", com.normenia.android.business.xiangdian_live.R.layout.live_fragment_trailer_band);
            sKeys.put("layout/live_fragment_trailer_product_0", com.normenia.android.business.xiangdian_live.R.layout.live_fragment_trailer_product);
            sKeys.put("layout/live_item_lanribex_school_bottom_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_lanribex_school_bottom);
            sKeys.put("layout/live_item_lanribex_school_categories_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_lanribex_school_categories);
            sKeys.put("layout/live_item_lanribex_school_date_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_lanribex_school_date);
            sKeys.put("layout/live_item_lanribex_school_empty_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_lanribex_school_empty);
            sKeys.put("layout/live_item_lanribex_school_line_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_lanribex_school_line);
            sKeys.put("layout/live_item_lanribex_school_live_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_lanribex_school_live);
            sKeys.put("layout/live_item_lanribex_school_title_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_lanribex_school_title);
            sKeys.put("layout/live_item_lanribex_school_transfer_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_lanribex_school_transfer);
            sKeys.put("layout/live_item_brand_introduction_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_brand_introduction);
            sKeys.put("layout/live_item_brand_product_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_brand_product);
            sKeys.put("layout/live_item_live_chat_message_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_live_chat_message);
            sKeys.put("layout/live_item_live_chat_message_btn_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_live_chat_message_btn);
            sKeys.put("layout/live_item_live_chat_message_mute_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_live_chat_message_mute);
            sKeys.put("layout/live_item_live_mute_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_live_mute);
            sKeys.put("layout/live_item_live_pro_pic_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_live_pro_pic);
            sKeys.put("layout/live_item_live_room_products_new_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_live_room_products_new);
            sKeys.put("layout/live_item_muli_bottom_choose_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_muli_bottom_choose);
            sKeys.put("layout/live_item_pdt_pkg_guide_list_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_pdt_pkg_guide_list);
            sKeys.put("layout/live_item_pdt_pkg_guide_list_more_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_pdt_pkg_guide_list_more);
            sKeys.put("layout/live_item_recommend_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_recommend);
            sKeys.put("layout/live_item_rv_report_img_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_rv_report_img);
            sKeys.put("layout/live_item_school_category_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_category);
            sKeys.put("layout/live_item_school_category_akc_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_category_akc);
            sKeys.put("layout/live_item_school_category_xd_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_category_xd);
            sKeys.put("layout/live_item_school_detail_dialog_attach_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_detail_dialog_attach);
            sKeys.put("layout/live_item_school_detail_dialog_image_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_detail_dialog_image);
            sKeys.put("layout/live_item_school_detail_dialog_text_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_detail_dialog_text);
            sKeys.put("layout/live_item_school_home_banner_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_home_banner);
            sKeys.put("layout/live_item_school_home_guardian_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_home_guardian);
            sKeys.put("layout/live_item_school_live_info_img_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_school_live_info_img);
            sKeys.put("layout/live_item_trailer_brand_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_trailer_brand);
            sKeys.put("layout/live_item_trailer_product_for_tv_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_trailer_product_for_tv);
            sKeys.put("layout/live_item_trailer_product_more_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_trailer_product_more);
            sKeys.put("layout/live_item_trailer_product_one_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_trailer_product_one);
            sKeys.put("layout/live_item_trailer_product_see_more_0", com.normenia.android.business.xiangdian_live.R.layout.live_item_trailer_product_see_more);
            sKeys.put("layout/live_layout_im_float_anchor_at_you_info_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_im_float_anchor_at_you_info);
            sKeys.put("layout/live_layout_im_float_info_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_im_float_info);
            sKeys.put("layout/live_layout_live_audience_status_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_live_audience_status);
            sKeys.put("layout/live_layout_live_business_content_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_live_business_content);
            sKeys.put("layout/live_layout_live_business_suspend_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_live_business_suspend);
            sKeys.put("layout/live_layout_live_float_window_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_live_float_window);
            sKeys.put("layout/live_layout_live_kanban_view_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_live_kanban_view);
            sKeys.put("layout/live_layout_pdt_pkg_guide_view_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_pdt_pkg_guide_view);
            sKeys.put("layout/live_layout_replay_float_window_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_replay_float_window);
            sKeys.put("layout/live_layout_school_trailer_head_item_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_school_trailer_head_item);
            sKeys.put("layout/live_layout_school_trailer_pic_item_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_school_trailer_pic_item);
            sKeys.put("layout/live_layout_trailer_head_item_0", com.normenia.android.business.xiangdian_live.R.layout.live_layout_trailer_head_item);
            sKeys.put("layout/live_new_item_lanribex_school_live_0", com.normenia.android.business.xiangdian_live.R.layout.live_new_item_lanribex_school_live);
            sKeys.put("layout/live_single_join_anchor_view_0", com.normenia.android.business.xiangdian_live.R.layout.live_single_join_anchor_view);
            // This is the last of the 82 tags. A put with an existing key replaces that key's
            // value instead of adding an entry, so each tag must appear only once for every layout
            // to resolve.
            sKeys.put("layout/live_trailer_brand_item_0", com.normenia.android.business.xiangdian_live.R.layout.live_trailer_brand_item);
        }
    }
}
