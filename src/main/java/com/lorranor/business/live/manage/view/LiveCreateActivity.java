/*
 * Screen that creates a new live broadcast or edits an existing one, chosen by whether a live
 * number came with the launch data. initExtras fills the observable form fields and working lists
 * from a passed LiveDetailEntity. doAfterView then gives them to the layout and fetches the
 * entrance configuration. Editing fields open child screens or a dialog, whose results return
 * either through onActivityResult request codes or through EventBus events.
 * updateBottomBtnEnableState must rerun whenever title, cover, start time or host changes, since
 * it gates the submit button; submitting sends the whole form through
 * AnchorModel.createOrUpdateLive.
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.altavik.android.rudolph.annotations.Route;

import com.google.gson.JsonElement;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveCreateBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.business.live.product.view.LiveDetailPdtListActivityRouter;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.constant.KEY;
import com.lorranor.foundation.util.DateUtils;
import com.lorranor.foundation.util.Panther;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.business.entity.LiveCreateRequestEntity;
import com.lorranor.live.sdk.business.entity.LiveCreateResultEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;
import com.lorranor.live.sdk.business.entity.LiveSelectedEntryItemEntity;
import com.lorranor.live.sdk.business.entity.LiveShowEntranceConfigEntity;
import com.lorranor.live.sdk.business.event.LiveShowEntryDataEvent;
import com.lorranor.live.sdk.business.event.LiveUpdateManagePageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/live_create_and_detail")
public class LiveCreateActivity extends BaseActivity<ActivityLiveCreateBinding> {

    /**
     * Observable form fields read by the layout once doAfterView hands this activity to the
     * binding; setting one updates its view.
     */
    public ObservableField<String> liveTitle = new ObservableField<>("");
    public ObservableField<String> liveAlbum = new ObservableField<>("");
    public ObservableField<String> liveStartTime = new ObservableField<>("");
    /**
     * True only when title, cover, a positive start time and a host code are all present;
     * recomputed by updateBottomBtnEnableState.
     */
    public ObservableBoolean isEnableCreate = new ObservableBoolean(false);
    public ObservableField<String> liveHostName = new ObservableField<>("");
    public ObservableField<String> livePdtCount = new ObservableField<>("");
    /**
     * Label for the submit button, set to the create text or the save text depending on whether
     * liveNo is empty.
     */
    public ObservableField<String> bottomBtnDesc = new ObservableField<>("");
    public ObservableField<String> liveGroupCount = new ObservableField<>("");
    /**
     * True means sharing is turned off; setRequestData maps it to sharePermission 20, otherwise
     * 10.
     */
    public ObservableBoolean liveForbiddenShare = new ObservableBoolean(false);
    // 保存回放
    public ObservableBoolean liveSaveReplay = new ObservableBoolean(true);

    /** 直播时间戳 */
    private long startTimeMilli;
    /** 主播工号 */
    private String hostUserCode;
    /**
     * Live number of the broadcast being edited; empty or null keeps the screen in create mode and
     * routes the bottom button to onCreateClick.
     */
    private String liveNo;

    /**
     * Products chosen on the product list screen, handed back through the list event; pdtCodeList
     * is rebuilt from it each time that event arrives.
     */
    List<LiveProductEntity> pdtList = new ArrayList<>();
    /** 商品集合 */
    private final ArrayList<String> pdtCodeList = new ArrayList<>();
    /** 直播群用户集合 */
    private ArrayList<String> managerUserCodeList = new ArrayList<>();
    /**
     * Full manager entries returned by the group manager screen, sent back when that screen or the
     * host picker is opened again; managerUserCodeList holds their codes in the same order.
     */
    private ArrayList<LiveMangerPersonEntity> managerUserList = new ArrayList<>();
    /** 选中的展示框实体类 */
    private ArrayList<LiveSelectedEntryItemEntity> selectShowEntryList = new ArrayList<>();
    /** 展示框实体类 带群组展示框数据 */
    private ArrayList<LiveShowEntranceConfigEntity> showCfgList = new ArrayList<>();

    /** 是否已修改过直播群管理员 */
    private boolean isModifyMode;
    /** 默认第一次进入商品列表页面 */
    private boolean isFirstEnterPdtListPage = true;

    /**
     * Returns a blank title; the real title is set later in doAfterView through
     * baseToolBarManager.
     */
    @Override
    public String needBaseToolbarProvideTitle() {
        return " ";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_create);
    }

    @Override
    public void initExtras(@NonNull Intent intent) {
        // The entity is present only when opening an existing broadcast; without it the host
        // defaults to the signed-in anchor and every other field stays empty.
        LiveDetailEntity entity = intent.getParcelableExtra("data");
        hostUserCode = MXAnchor.userId();
        // 默认展示 主播姓名
        liveHostName.set(MXAnchor.nickName());
        if (entity != null) {
            liveTitle.set(entity.liveTitle);
            liveStartTime.set(DateUtils.yyMMddHHmm(entity.planBeginTime));
            liveAlbum.set(entity.coverUrl);
            liveHostName.set(entity.hostNickName);
            liveSaveReplay.set(entity.isRecord);

            // Falls back to the anchor's own nickname when the stored broadcast has no host name.
            if (TextUtils.isEmpty(liveHostName.get())) {
                liveHostName.set(MXAnchor.nickName());
            }
            // 编辑页面的主播工号
            hostUserCode = entity.hostCode;
            // Same fallback for the host code, so a record without one does not leave submit
            // disabled.
            if(TextUtils.isEmpty(hostUserCode)) {
                hostUserCode = MXAnchor.userId();
            }

            liveNo = entity.liveNo;
            startTimeMilli = entity.planBeginTime;
            // A zero count leaves the label empty rather than showing a count of zero.
            if (entity.productCount > 0) {
                livePdtCount.set(getString(R.string.count_with_number_perfix, entity.productCount));
            }
            if (!AkCollectionUtils.isEmpty(entity.productCodeList)) {
                pdtCodeList.addAll(entity.productCodeList);
            }

            if (!AkCollectionUtils.isEmpty(entity.adminCodeList)) {
                managerUserCodeList.addAll(entity.adminCodeList);
            }

            // Only a valid stored permission changes the toggle; otherwise it keeps its default of
            // false.
            if (entity.sharePermissionValid()) {
                liveForbiddenShare.set(entity.sharePermission == 20);
            }

            // Saved entrance selections seed selectShowEntryList, which makes
            // requestLiveEntranceCfg copy them into the fetched configuration instead of the
            // reverse.
            if (!AkCollectionUtils.isEmpty(entity.entranceList)) {
                selectShowEntryList.addAll(entity.entranceList);
            }

        }
    }

    @Override
    public void doAfterView() {
        // Gives the layout this activity so its fields and click handlers such as onTitleClick are
        // wired to this instance.
        binding.setActivity(this);
        baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.white));

        // An empty liveNo means create mode; otherwise the screen is a detail editor with a save
        // button and a delete action in the toolbar.
        if (TextUtils.isEmpty(liveNo)) {
            baseToolBarManager.setTitleText(getString(R.string.live_mgr_create));
            bottomBtnDesc.set(getString(R.string.live_mgr_create));
        } else {
            bottomBtnDesc.set(getString(R.string.save));

            baseToolBarManager.setTitleText(getString(R.string.live_detail))
                    .setRightText(getResources().getString(R.string.delete))
                    .setRightTextClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            showDeleteDialog();
                        }
                    });
        }

        // The count comes from the codes loaded in initExtras, since managerUserList stays empty
        // until the group screen returns.
        if (managerUserCodeList.size() > 0) {
            liveGroupCount.set(getString(R.string.count_with_number_perfix, managerUserCodeList.size()));
        }
        if (TextUtils.isEmpty(liveHostName.get())) {
            liveHostName.set(MXAnchor.nickName());
        }
        // Runs once here so an edited broadcast with all required fields starts with submit
        // enabled.
        updateBottomBtnEnableState();
        requestLiveEntranceCfg();
    }

    /**
     * Fetches the available entrance settings and reconciles them with selectShowEntryList; the
     * merged list kept in showCfgList is what the entrance settings screen edits and what
     * removeGroupId rewrites.
     */
    private void requestLiveEntranceCfg() {
        AnchorModel.queryLiveShowCfgList()
                .subscribe(new MXNetObserver<List<LiveShowEntranceConfigEntity>>() {
                    @Override
                    public void onSuccess(@NonNull List<LiveShowEntranceConfigEntity> entityList) {
                        // Edit path: each saved selection overwrites the default of the config
                        // with the same entranceType, so the settings screen opens with the saved
                        // values; if several selections share a type, the last one wins.
                        if (!AkCollectionUtils.isEmpty(selectShowEntryList)) {
                            for (int i = 0; i < entityList.size(); i++) {
                                LiveShowEntranceConfigEntity configEntity = entityList.get(i);
                                for (LiveSelectedEntryItemEntity selectedEntity : selectShowEntryList) {
                                    if (configEntity.entranceType == selectedEntity.entranceType) {
                                        // An empty type 10 value becomes the placeholder "ZERO" in
                                        // both the selection and the config, as in onEvent and
                                        // removeGroupId.
                                        if (configEntity.entranceType == 10
                                                && TextUtils.isEmpty(selectedEntity.value)) {
                                            selectedEntity.value = "ZERO";
                                        }
                                        configEntity.defaultValue = selectedEntity.value;
                                    }
                                }
                            }
                        } else {
                            // Nothing saved: one selection per config is built from the server
                            // defaults, so a submit without visiting the settings screen still
                            // sends every entrance.
                            for (LiveShowEntranceConfigEntity configEntity : entityList) {
                                LiveSelectedEntryItemEntity itemEntity = new LiveSelectedEntryItemEntity();
                                itemEntity.entranceType = configEntity.entranceType;
                                itemEntity.value = configEntity.defaultValue;
                                selectShowEntryList.add(itemEntity);
                            }

                        }

                        // Replaced only on success; on failure showCfgList keeps whatever it held
                        // and the message is shown as a toast.
                        showCfgList.clear();
                        showCfgList.addAll(entityList);
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        T.s(e.getMessage());
                    }

                });
    }

    /**
     * Confirming calls deleteLive; cancelling only closes the dialog.
     */
    private void showDeleteDialog() {
        BaseAlertDialog.create(this)
                .setTitleContent(R.string.live_detail_delete_tip)
                .setTitleColor(R.color.color_1A1A1A)
                .setNegativeTextClick(getResources().getString(R.string.cancel), null)
                .setNegativeColor(ContextCompat.getColor(this, R.color.color_1A1A1A))
                .setPositiveTextClick(getResources().getString(R.string.sure), view -> deleteLive())
                .setPositiveColor(ContextCompat.getColor(this, R.color.color_1A1A1A))
                .show();
    }

    private void deleteLive() {
        showLoading();
        AnchorModel.deleteLive(liveNo)
                .subscribe(new MXNetObserver<JsonElement>() {
                    @Override
                    public void onSuccess(@NonNull JsonElement jsonElement) {
                        // Skips UI work when the response arrives after the activity has gone.
                        if (!isAlive()) {
                            return;
                        }

                        dismissLoading();
                        // Only a successful delete leaves this screen; a failure keeps it open
                        // with the error toast.
                        backToLiveManagePage();
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        if (!isAlive()) {
                            return;
                        }

                        dismissLoading();
                        T.s(e.getMessage());
                    }
                });
    }

    private void backToLiveManagePage() {
        // Posts the refresh event before navigating so the manage page reloads its list; the
        // clear-top and single-top flags reuse the existing manage page instance and drop the
        // screens above it.
        EventBus.getDefault().post(new LiveUpdateManagePageEvent());
        LiveManageActivityRouter.builder().flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .delayFinish()
                .build()
                .start(this);
    }

    /**
     * Must be called after any of its four inputs changes; the toggles, products, managers and
     * entrances do not affect it.
     */
    private void updateBottomBtnEnableState() {
        isEnableCreate.set(!TextUtils.isEmpty(liveTitle.get())
                && startTimeMilli > 0
                && !TextUtils.isEmpty(liveAlbum.get())
                && !TextUtils.isEmpty(hostUserCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launches: 200 from onTitleClick, 201 from onAlbumClick, 202 from
        // onLiverClick, 10054 from onGroupClick. Cancelled results or a missing intent change
        // nothing.
        if (requestCode == 200
                && resultCode == Activity.RESULT_OK
                && data != null) {
            liveTitle.set(data.getStringExtra("title"));
            updateBottomBtnEnableState();
        } else if (requestCode == 201
                && resultCode == Activity.RESULT_OK
                && data != null) {
            liveAlbum.set(data.getStringExtra("albumUrl"));
            updateBottomBtnEnableState();
        } else if (requestCode == 202
                && resultCode == Activity.RESULT_OK
                && data != null) {
            liveHostName.set(data.getStringExtra("userName"));
            // Host name and code come back together; the code is what the request sends and what
            // enables submit.
            hostUserCode = data.getStringExtra("userCode");
            updateBottomBtnEnableState();
        } else if (requestCode == 10054
                && resultCode == Activity.RESULT_OK && data != null) {
            // Replaces both manager lists wholesale, so an empty result clears all managers and
            // blanks the count label.
            List<LiveMangerPersonEntity> dataList = (List<LiveMangerPersonEntity>) data.getSerializableExtra("data_list");
            managerUserList.clear();
            managerUserCodeList.clear();
            if (dataList.size() > 0) {
                managerUserList.addAll(dataList);
                for (LiveMangerPersonEntity entity : managerUserList) {
                    managerUserCodeList.add(entity.userCode);
                }
                liveGroupCount.set(getString(R.string.count_with_number_perfix, managerUserCodeList.size()));
            } else {
                liveGroupCount.set("");
            }
            // 设置mode为更新直播
            isModifyMode = true;
         }
    }

    /**
     * Opens the title editor with the current title; the edited title returns under request code
     * 200.
     */
    public void onTitleClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", liveTitle.get());

        LiveCreateTitleActivityRouter.builder()
                .putExtra(bundle)
                .build()
                .startForResult(this, 200);
    }

    public void onTimeClick(View view) {
        // Non-positive times are ignored, so startTimeMilli stays valid for the submit check; a
        // picked time sets both the formatted label and the millisecond value later sent in the
        // request.
        LiveChooseTimeDialog dialog = new LiveChooseTimeDialog(this, time -> {
            if (time <= 0) {
                return;
            }
            liveStartTime.set(DateUtils.yyMMddHHmm(time));
            startTimeMilli = time;
            updateBottomBtnEnableState();
        });
        dialog.show();
    }

    public void onAlbumClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("albumUrl", liveAlbum.get());
        LiveCreateAlbumActivityRouter.builder().putExtra(bundle)
                .build()
                .startForResult(LiveCreateActivity.this, 201);
    }

    public void onBottomBtnClick(View view) {
        // Drops rapid repeat taps so one press cannot send two create or update requests.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(liveNo)) {
            onCreateClick();
        } else {
            updateLiveInfo();
        }
    }

    /**
     * Builds the request from the current form; the lists are assigned rather than copied, so the
     * request refers to this activity's own lists. The start time travels as a decimal string of
     * milliseconds.
     */
    private LiveCreateRequestEntity setRequestData(boolean isCreate) {
        LiveCreateRequestEntity requestEntity = new LiveCreateRequestEntity(
                liveTitle.get(),
                liveAlbum.get(),
                String.valueOf(startTimeMilli),
                hostUserCode);

        requestEntity.liveNo = liveNo;
        // 直播管理员(直播群)
        requestEntity.adminList = managerUserCodeList;
        // 商品codeList
        requestEntity.productList = pdtCodeList;
        requestEntity.sharePermission = liveForbiddenShare.get() ? 20 : 10;
        requestEntity.isRecord = liveSaveReplay.get();
        requestEntity.entranceList = selectShowEntryList;
        return requestEntity;
    }

    /**
     * Creates the broadcast; on full success it refreshes the manage page, records the new liveNo,
     * opens the success page with a snapshot from generateLiveEntity and closes this screen.
     */
    private void onCreateClick() {
        showLoading();
        AnchorModel.createOrUpdateLive(setRequestData(true))
                .subscribe(new MXNetObserver<LiveCreateResultEntity>() {
                    @Override
                    public void onSuccess(@NonNull LiveCreateResultEntity liveNoEntity) {
                        dismissLoading();
                        if (liveNoEntity.isSuccess) {
                            EventBus.getDefault().post(new LiveUpdateManagePageEvent());
                            liveNo = liveNoEntity.getLiveNo();
                            Bundle bundle = new Bundle();
                            bundle.putString("liveNo", liveNoEntity.getLiveNo());
                            bundle.putParcelable("data", generateLiveEntity());
                            LiveCreateSuccessActivityRouter.builder().putExtra(bundle)
                                    .build()
                                    .start(LiveCreateActivity.this);

                            finish();
                        } else {
                            // With isSuccess false, the failure text is shown. Once it is
                            // acknowledged, the group ids in gidList are stripped from the
                            // entrance settings so the next submit omits them, while the user
                            // stays on the form.
                            BaseAlertDialog.create(LiveCreateActivity.this)
                                    .setTitleContent(liveNoEntity.failDesc)
                                    .setPositiveTextClick(getString(R.string.i_know), view -> {
                                        // 剔除创建群组失败的展示框类
                                        removeGroupId(liveNoEntity.gidList);
                                    }).show();
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        dismissLoading();
                        T.s(e.getMessage());
                    }
                });
    }

    /**
     * Snapshot for the success page; productCount comes from pdtCodeList, and the code lists are
     * the same instances this activity holds.
     */
    private LiveDetailEntity generateLiveEntity() {
        LiveDetailEntity entity = new LiveDetailEntity();
        entity.liveNo = liveNo;
        entity.liveTitle = liveTitle.get();
        entity.planBeginTime = startTimeMilli;
        entity.coverUrl = liveAlbum.get();
        entity.hostNickName = liveHostName.get();
        entity.hostCode = hostUserCode;
        entity.productCount = pdtCodeList.size();
        entity.productCodeList = pdtCodeList;
        entity.adminCodeList = managerUserCodeList;
        return entity;
    }

    /**
     * 参数：
     * @param removeList 群创建失败的集合  用于剔除群组id  筛选剔除的展示框
     */
    private void removeGroupId(List<String> removeList) {
        // A null or empty list has nothing to strip, so the selections stay as they are.
        if (removeList == null || removeList.size() == 0) {
            return;
        }
        // Selections are rebuilt entirely from showCfgList, so an empty showCfgList leaves no
        // selections at all.
        selectShowEntryList.clear();
        for (LiveShowEntranceConfigEntity entity :  showCfgList) {
            // Only type 10 values are handled as comma-separated group ids. Example: "g1,g2,g3"
            // with removeList ["g2"] splits to g1, g2, g3, keeps g1 and g3, and joins back to
            // "g1,g3"; the -1 limit keeps empty pieces, so "g1," stays "g1,".
            if (entity.entranceType == 10
                    && !TextUtils.isEmpty(entity.defaultValue)) {
                for (int i = 0; i < removeList.size(); i++) {
                    String gid = removeList.get(i);
                    List<String> kept = new ArrayList<>();
                    for (String part : entity.defaultValue.split(",", -1)) {
                        if (!part.equals(gid)) {
                            kept.add(part);
                        }
                    }
                    entity.defaultValue = TextUtils.join(",", kept);
                }
            }

            LiveSelectedEntryItemEntity itemEntity = new LiveSelectedEntryItemEntity();
            itemEntity.entranceType = entity.entranceType;
            // A value emptied by the removal, such as "g2" minus g2, becomes "ZERO"; any other
            // type with an empty default also gets "ZERO" here.
            if (TextUtils.isEmpty(entity.defaultValue)) {
                itemEntity.value = "ZERO";
            } else {
                itemEntity.value = entity.defaultValue;
            }
            selectShowEntryList.add(itemEntity);
        }


    }

    /**
     * Passes the current manager entries and isModifyMode under "type"; isModifyMode becomes true
     * after the first result from this screen, which returns under request code 10054.
     */
    public void onGroupClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("liveNo", liveNo);
        bundle.putLong("live_begin_time", startTimeMilli);
        bundle.putSerializable("data_list", managerUserList);
        bundle.putBoolean("type", isModifyMode);
        bundle.putString("live_host_code", hostUserCode);
        LiveGroupManagerActivityRouter.builder()
                .putExtra(bundle)
                .build()
                .startForResult(this, 10054);
    }

    /**
     * Edit path using the same request as create; success shows a toast and returns to the manage
     * page, and a partial failure behaves like it does in onCreateClick, keeping the form open.
     */
    private void updateLiveInfo() {
        showLoading();
        AnchorModel.createOrUpdateLive(setRequestData(false))
                .subscribe(new MXNetObserver<LiveCreateResultEntity>() {
                    @Override
                    public void onSuccess(@NonNull LiveCreateResultEntity liveNoEntity) {
                        dismissLoading();
                        if (liveNoEntity.isSuccess ) {
                            T.s(R.string.operate_success);
                            backToLiveManagePage();
                        } else {
                            BaseAlertDialog.create(LiveCreateActivity.this)
                                    .setTitleContent(liveNoEntity.failDesc)
                                    .setPositiveTextClick(getString(R.string.i_know), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 剔除创建群组失败的展示框类
                                            removeGroupId(liveNoEntity.gidList);
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        dismissLoading();
                        T.s(e.getMessage());
                    }
                });
    }

    /**
     * Opens the host picker with the current host code, the start time as a string and the manager
     * entries; the choice returns under request code 202.
     */
    public void onLiverClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("liveNo", getIntent().getStringExtra("liveNo"));
        bundle.putString("live_host_code", hostUserCode);
        bundle.putString("data", String.valueOf(startTimeMilli));
        bundle.putSerializable("data_list", managerUserList);
        LiveChooseHostActivityRouter.builder().putExtra(bundle)
                .build()
                .startForResult(this, 202);
    }

    /**
     * Chosen products go through the in-memory cache rather than the bundle, and the picker starts
     * without a request code, so its selection returns through onEvent(List). The first-entry flag
     * stays true until that event has arrived once.
     */
    public void onProductClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("liveNo", TextUtils.isEmpty(liveNo) ? "" : liveNo);
        Panther.get().writeInMemory(KEY.MEMORY_CACHE.LIVE_CREATE_CHOSED_PDT_LIST(), pdtList);
        bundle.putBoolean("live_first_enter_pdt_list", isFirstEnterPdtListPage);
        LiveDetailPdtListActivityRouter.builder()
                .putExtra(bundle)
                .buildStart(this);
    }

    /**
     * Hands over the merged configuration; edits come back as a LiveShowEntryDataEvent, not as an
     * activity result.
     */
    public void onLiveShowEntryClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data_list", showCfgList);
        LiveShowSettingActivityRouter.builder()
                .putExtra(bundle)
                .buildStart(this);
    }

    /**
     * Flips only the flag; it reaches the server through setRequestData on the next submit.
     */
    public void onForbiddenShareClick(View view) {
        boolean shareState = liveForbiddenShare.get();
        liveForbiddenShare.set(!shareState);
    }

    public void onSaveReplay(View view) {
        liveSaveReplay.set(!liveSaveReplay.get());
    }

    /**
     * Receives the product selection on the main thread. Each entity gets _chosen false and _mode
     * 1 before being kept, then the count label and pdtCodeList are rebuilt; an empty list clears
     * both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<LiveProductEntity> chosedList) {
        if (chosedList == null) {
            return;
        }

        for (LiveProductEntity entity : chosedList) {
            entity._chosen = false;
            entity._mode = 1;
        }

        pdtList.clear();
        pdtList.addAll(chosedList);

        if (pdtList.isEmpty()) {
            livePdtCount.set("");
        } else {
            livePdtCount.set(getString(R.string.count_with_number_perfix, pdtList.size()));
        }

        pdtCodeList.clear();
        for (LiveProductEntity entity : pdtList) {
            pdtCodeList.add(entity.productCode);
        }

        isFirstEnterPdtListPage = false;
    }

    /**
     * An event with an empty list is ignored and keeps the current entrances. Otherwise the
     * selections are rebuilt from the event: only type 10 turns an empty value into "ZERO", other
     * types copy it as is, and showCfgList is replaced by the event list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveShowEntryDataEvent event) {
        if (AkCollectionUtils.isEmpty(event.list)) {
            return;
        }
        selectShowEntryList.clear();
        showCfgList.clear();
        for (LiveShowEntranceConfigEntity configEntity : event.list) {
            LiveSelectedEntryItemEntity itemEntity = new LiveSelectedEntryItemEntity();
            if (configEntity.entranceType == 10) {
                if (TextUtils.isEmpty(configEntity.defaultValue)) {
                    itemEntity.value = "ZERO";
                } else {
                    itemEntity.value = configEntity.defaultValue;
                }
            } else {
                itemEntity.value = configEntity.defaultValue;
            }


            itemEntity.entranceType = configEntity.entranceType;
            selectShowEntryList.add(itemEntity);
        }
        showCfgList.addAll(event.list);
    }
}
