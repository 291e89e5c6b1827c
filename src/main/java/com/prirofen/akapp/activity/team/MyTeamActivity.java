/*
 * Shows the user's team screen: a header with the team's level, monthly sales and rebate totals, a
 * row of six level steps, and below it a paged, pull-to-refresh list of members. initView builds
 * the adapter that initData then attaches, so initView must run first. initData binds the header
 * fields, then starts two independent requests: loadTeamInfo stores teamInfo and fills the header,
 * and loadTeamMembers fills the list using the page and hasMore fields. onRefresh goes back to
 * page 1 and onLoadMore moves forward one page at a time, while a failed load steps the page back.
 * The header's rules and video clicks read the stored teamInfo.
 */
package com.prirofen.akapp.activity.team;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.TeamMemberAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.TeamInfoCallBack;
import com.prirofen.akapp.api.callback.TeamMembersCallBack;
import com.prirofen.akapp.api.entity.TeamInfo;
import com.prirofen.akapp.api.entity.TeamMembers;
import com.prirofen.akapp.api.manager.InviteManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Header views. They are assigned in TeamMemberHeaderView.onBindView() and stay null until initData()
     * calls it. Both showLevels() and loadTeamInfo() write to them.
     */
    TextView levelText, salesVolumeText, paidRebateText, totalPaidRebateText;
    LinearLayout levelLayout, rulesLayout;
    ImageView playVideoIcon;

    /**
     * Page number sent with the next member request. It starts at 1, onLoadMore raises it before
     * loading, and a failed load of a later page lowers it back so the same page is requested
     * again.
     */
    private int page = 1;
    /**
     * Set by each successful member load; onLoadMore only requests another page while it is true.
     */
    private boolean hasMore = true;
    /**
     * Last TeamInfo received, possibly null. It is set before the null check in loadTeamInfo and
     * read by showLevels and by the header's click handlers.
     */
    private TeamInfo teamInfo;

    private TeamMemberAdapter memberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_layout;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText(R.string.my_team);

        // Created here because initData attaches this adapter and adds the header to it, so
        // initData depends on this having run.
        memberAdapter = new TeamMemberAdapter(this, true);
        // Reaching the load-more footer calls onLoadMore on this activity; the no-more layout is
        // set for when stopMore is called.
        memberAdapter.setMore(R.layout.view_load_more, this);
        memberAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(memberAdapter);
        // The refresh spinner stays until the first member response, success or error, turns it
        // off.
        recyclerView.setRefreshing(true);

        // The header layout is inflated and bound here so its text views exist before
        // loadTeamInfo's callback writes to them.
        View headerView = inflater.inflate(R.layout.my_team_header_layout, null);
        TeamMemberHeaderView headerItemView = new TeamMemberHeaderView();
        headerItemView.onBindView(headerView);
        memberAdapter.addHeader(headerItemView);

        // The two requests run independently, so the header and the list fill in whichever order
        // the responses arrive.
        loadTeamInfo();
        loadTeamMembers();
    }

    /**
     * Header row for the adapter: onCreateView inflates a new header layout, and each onBindView
     * call repoints the activity's header fields and click listeners to the view passed in.
     */
    private class TeamMemberHeaderView implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parentView) {
            return inflater.inflate(R.layout.my_team_header_layout, null);
        }

        @Override
        public void onBindView(View headerView) {
            levelLayout = (LinearLayout) headerView.findViewById(R.id.level_layout);
            levelText = (TextView) headerView.findViewById(R.id.level_text);
            salesVolumeText = (TextView) headerView.findViewById(R.id.team_sales_volume_text);
            paidRebateText = (TextView) headerView.findViewById(R.id.paid_and_rebate_text);
            totalPaidRebateText = (TextView) headerView.findViewById(R.id.total_paid_and_rebate_text);
            rulesLayout = (LinearLayout) headerView.findViewById(R.id.myteam_detailed_rules_layout);
            playVideoIcon = (ImageView) headerView.findViewById(R.id.play_video_iv);

            // Tapping the rebate area opens TeamRebateActivity and needs nothing from teamInfo.
            headerView.findViewById(R.id.team_rebate_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(MyTeamActivity.this, TeamRebateActivity.class);
                }
            });

            // The rules and video views are null-checked, so a header layout without those ids
            // still binds.
            if (rulesLayout != null) {
                rulesLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // teamInfo is read at click time, so the link follows whatever the latest
                        // loadTeamInfo stored.
                        RouterUtilKt.startUri(MyTeamActivity.this, teamInfo.getRule().getRuleUrl());
                    }
                });
            }

            if (playVideoIcon != null) {
                playVideoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plays the rule video full screen under the team reward title; onPause
                        // and onBackPressed also deal with this player.
                        JCVideoPlayer.startFullscreen(
                                MyTeamActivity.this,
                                JCVideoPlayerStandard.class,
                                teamInfo.getRule().getVideoUrl(),
                                getString(R.string.team_reward_mechanism));
                    }
                });
            }
        }
    }

    /**
     * Fetches team info and fills the header. Money fields arrive as integers and are divided by
     * 100 before formatting: a getMonthsTotal of 123456 becomes 1234.56, whose string form goes to
     * StringUtils.formatNumber.
     */
    private void loadTeamInfo() {
        InviteManager.getTeamInfo(this, new TeamInfoCallBack() {
            @Override
            public void onApiSuccess(TeamInfo teamInfo, Call call, ApiResponse response) {
                super.onApiSuccess(teamInfo, call, response);
                // Stored before the null check, so a null response also replaces any earlier team
                // info.
                MyTeamActivity.this.teamInfo = teamInfo;
                if (teamInfo == null) return;
                // showLevels reads the teamInfo field rather than this parameter, so the
                // assignment above must come first.
                showLevels(teamInfo.getAmountArea());
                // The level is shown with a T prefix; level 3 gives T3.
                levelText.setText("T" + teamInfo.getLevel());
                float amount = teamInfo.getMonthsTotal() / 100f;
                String formatAmount = StringUtils.formatNumber(amount + "");
                salesVolumeText.setText(formatAmount);
                float todoReward = teamInfo.getTodoReward() / 100f;
                String formatTodoReward = StringUtils.formatNumber(todoReward + "");
                paidRebateText.setText(formatTodoReward);
                float rewardTotal = teamInfo.getRewardTotal() / 100f;
                String formatRewardTotal = StringUtils.formatNumber(rewardTotal + "");
                totalPaidRebateText.setText(formatRewardTotal);
            }

            @Override
            public void onApiError(String errorMsg, int errorCode) {
                super.onApiError(errorMsg, errorCode);
            }
        });
    }

    /**
     * Requests the current page of members with an empty second argument and feeds the result to
     * the adapter.
     */
    private void loadTeamMembers() {
        InviteManager.getTeamMembers(this, page, "", new TeamMembersCallBack() {
            @Override
            public void onApiSuccess(List<TeamMembers> teamMembers, Call call, ApiResponse response) {
                super.onApiSuccess(teamMembers, call, response);
                // Stops the spinner whether this response came from the first load, a pull to
                // refresh or a load-more.
                recyclerView.setRefreshing(false);
                // Page 1 replaces the list, so a refresh does not append copies of rows already
                // shown.
                if (page == 1) memberAdapter.clear();
                // A non-null page with fewer than 12 items ends paging: 12 items keeps it on, 7
                // stops it.
                if (teamMembers != null && teamMembers.size() < 12) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                memberAdapter.addAll(teamMembers);
            }

            @Override
            public void onApiError(String errorMsg, int errorCode) {
                super.onApiError(errorMsg, errorCode);
                recyclerView.setRefreshing(false);
                // Undoes onLoadMore's increment so the next load retries the page that failed;
                // page 1 is never lowered.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Only the page is reset; hasMore is recomputed when the first page comes back.
        page = 1;
        loadTeamMembers();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            page++;
            loadTeamMembers();
        } else {
            // With no more pages the footer switches to the no-more state instead of sending a
            // request.
            memberAdapter.stopMore();
        }
    }

    /**
     * Builds the level row from teamInfo and a JSON object of thresholds keyed "1" to "6". It
     * needs teamInfo to be non-null and the header fields to be bound: loadTeamInfo only calls it
     * after its null check, and initData binds the header before any request starts.
     */
    private void showLevels(String jsonStr) {
        String videoUrl = teamInfo.getRule().getVideoUrl();
        String ruleUrl = teamInfo.getRule().getRuleUrl();
        // The video icon and rules link are hidden when their URL is empty, and hidden views take
        // no clicks.
        playVideoIcon.setVisibility(StringUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        rulesLayout.setVisibility(StringUtils.isEmpty(ruleUrl) ? View.GONE : View.VISIBLE);

        List<LevelInfo> levelInfos = new ArrayList<>();
        // An empty or null string leaves the list empty, so the row below is cleared and nothing
        // is added.
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            if (jsonObject != null) {
                long amount1 = jsonObject.getLong("1");
                long amount2 = jsonObject.getLong("2");
                long amount3 = jsonObject.getLong("3");
                long amount4 = jsonObject.getLong("4");
                long amount5 = jsonObject.getLong("5");
                long amount6 = jsonObject.getLong("6");
                LevelInfo levelInfo1 = new LevelInfo(1, amount1);
                LevelInfo levelInfo2 = new LevelInfo(2, amount2);
                LevelInfo levelInfo3 = new LevelInfo(3, amount3);
                LevelInfo levelInfo4 = new LevelInfo(4, amount4);
                LevelInfo levelInfo5 = new LevelInfo(5, amount5);
                LevelInfo levelInfo6 = new LevelInfo(6, amount6);

                levelInfos.add(levelInfo1);
                levelInfos.add(levelInfo2);
                levelInfos.add(levelInfo3);
                levelInfos.add(levelInfo4);
                levelInfos.add(levelInfo5);
                levelInfos.add(levelInfo6);
            }
        }
        // Clearing first keeps repeated team-info loads from stacking duplicate level items.
        levelLayout.removeAllViews();

        for (int i = 0; i < levelInfos.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_level_line, null);
            LinearLayout levelItemLayout = (LinearLayout) item.findViewById(R.id.level_item_layout);
            TextView levelTv = (TextView) item.findViewById(R.id.level_tv);
            TextView amountText = (TextView) item.findViewById(R.id.amount_text);
            ImageView levelIv = (ImageView) item.findViewById(R.id.status_iv);

            levelTv.setText("T" + levelInfos.get(i).level);
            // The current level gets a 15dp red icon and a larger accent-coloured label; the
            // normal icon set first is replaced by the red one after resizing. Levels below the
            // current one get the black icon, and higher levels keep the layout's default.
            if (levelInfos.get(i).level == teamInfo.getLevel()) {
                levelIv.setImageResource(R.drawable.icon_bg_normal);
                levelTv.setTextColor(getResources().getColor(R.color.color_accent));
                levelTv.setTextSize(18);
                ViewGroup.LayoutParams params = levelIv.getLayoutParams();
                int size = (int) TDevice.dpToPx(15f);
                params.width = params.height = size;
                levelIv.setLayoutParams(params);
                levelIv.setImageResource(R.drawable.icon_bg_red);
            }
            if (levelInfos.get(i).level < teamInfo.getLevel()) {
                levelIv.setImageResource(R.drawable.icon_bg_black);
            }

            // Only the next level up shows how much is left to reach it; every other level shows
            // its own threshold.
            if (levelInfos.get(i).level - teamInfo.getLevel() == 1) {
                // The cast to int happens before dividing, so this is integer division that
                // truncates: a threshold of 8,000,000 and a monthly total of 2,500,000 leave
                // 5,500,000, which becomes 5.
                int difAmount = (int) (levelInfos.get(i).amount - teamInfo.getMonthsTotal()) / 1000000;
                String text = MessageFormat.format(getString(R.string.how_many_upgrades), difAmount);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(AppContext.getInstance().getResources().getColor(R.color.color_accent));
                // Colours from index 1 up to the digit count plus 2, end exclusive: for 5 that
                // covers indices 1 to 2, and for 12 it covers indices 1 to 3.
                builder.setSpan(redSpan, 1, String.valueOf(difAmount).length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                amountText.setText(builder);
            } else {
                // The amount is divided as a float. For example, 5,000,000
                // gives 5.0, then "5.0" is formatted and "w" is appended.
                amountText.setText(StringUtils.formatNumber("" + (levelInfos.get(i).amount / 1000000f)) + "w");
            }
            // Each item takes a sixth of the screen width, so the six levels fill one row.
            int width = (int) (TDevice.getScreenWidth() / 6);
            ViewGroup.LayoutParams itemParams = levelItemLayout.getLayoutParams();
            itemParams.width = width;
            levelItemLayout.setLayoutParams(itemParams);
            levelLayout.addView(item);
        }

    }

    /**
     * One step of the level row: the level number and its threshold, in the same units as
     * getMonthsTotal, since the two are subtracted.
     */
    private class LevelInfo {
        int level;
        long amount;

        public LevelInfo(int level, long amount) {
            this.level = level;
            this.amount = amount;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video started from the header when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        AppManager.getAppManager().finishActivity(MyTeamActivity.this);
    }
}
