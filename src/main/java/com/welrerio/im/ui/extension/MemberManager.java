/*
 * Singleton that supplies member, user and customer-service profiles as RxJava Observables. It
 * prefers rows from the local database and falls back to IMService network calls when a row is
 * missing or stale. Network results are converted into the database model types MUserInfo and
 * MCsUser before emission, so callers see the same types either way. getAllMembers reads on the io
 * scheduler and delivers on the Android main thread. The other two methods read the database on
 * the caller's thread at the moment they are called.
 */
package com.welrerio.im.ui.extension;

import android.text.TextUtils;

import com.welrerio.im.akc.api.response.UserDetail;
import com.welrerio.im.akc.api.response.VirtualCustomerServiceResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.IMService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemberManager {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static MemberManager INSTANCE;

    public static MemberManager getInstance() {
        if (INSTANCE == null) {
            synchronized (MemberManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MemberManager();
                }
            }
        }
        return INSTANCE;
    }


    private MemberManager(){

    }

    /**
     * Copies the six profile fields from a network UserDetail into a new MUserInfo; every other
     * MUserInfo field keeps its default.
     */
    private MUserInfo detail2info(UserDetail detail) {
        MUserInfo info = new MUserInfo();
        info.setAkId(detail.akid);
        info.setAvatar(detail.avatar);
        info.setName(detail.name);
        info.setExt(detail.ext);
        info.setAppType(detail.appType);
        info.setUserCode(detail.userCode);
        return info;
    }

    /**
     * The group's stored members, removed ones left out, read off the main thread.
     */
    public Observable<List<MMember>> getAllMembers(String chatId) {
        return Observable.fromCallable(() -> DBServiceRouter.get().getMemberService().getMemberByChatId(chatId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MUserInfo> getUserInfo(String akId) {
        // The database lookup runs right away on the calling thread, not at subscription time.
        MUserInfo info = DBServiceRouter.get().getUserService().getUserInfo(akId);

        // A missing row, or one that isNeedRequest reports as stale at the current time, triggers
        // a network fetch; otherwise the stored row is emitted as is.
        if (info == null || info.isNeedRequest(System.currentTimeMillis())) {
            return IMService.get().getMemberService().getUserDetails(akId).flatMap(
                    new Function<List<UserDetail>, ObservableSource<MUserInfo>>() {
                        @Override
                        public ObservableSource<MUserInfo> apply(List<UserDetail> userDetails) throws Exception {

                            // The response may hold several users, so only the entry whose akid
                            // equals the requested one is used; with no match the IOException
                            // reaches subscribers through onError.
                            for (UserDetail userDetail : userDetails) {
                                if (TextUtils.equals(akId, userDetail.akid)) {
                                    return Observable.just(detail2info(userDetail));
                                }
                            }
                            throw new IOException("No such UserInfo");
                        }
                    });
        }

        return Observable.just(info);
    }

    public Observable<MCsUser> getCustomerServiceUser(String agentId) {
        MCsUser emailEntity =
                DBServiceRouter.get().getCsUserService().queryCustomerServiceUser(agentId);

        Date date = new Date();
        // Freshness is by calendar day: the stored time must equal today's date as yyyy-MM-dd in
        // the default time zone, so a row stamped yesterday is fetched again.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(date);

        if (emailEntity != null && TextUtils.equals(emailEntity.getTime(), time)) {
            return Observable.just(emailEntity);
        }

        // The service takes a list of agent IDs; a one-element list is sent and only the first
        // response entry is used.
        List<String> list = new ArrayList<>();
        list.add(agentId);
        return IMService.get().getMemberService().getCustomerServiceUser(list).flatMap(
                new Function<List<VirtualCustomerServiceResp>, ObservableSource<MCsUser>>() {
                    @Override
                    public ObservableSource<MCsUser> apply(
                                                                   List<VirtualCustomerServiceResp> virtualCustomerServiceResps) throws Exception {
                        if (virtualCustomerServiceResps == null || virtualCustomerServiceResps.isEmpty()) return null;
                        VirtualCustomerServiceResp virtualCustomerServiceResp =
                                virtualCustomerServiceResps.get(0);
                        MCsUser mCsUser = new MCsUser();
                        mCsUser.setCsGroupId(virtualCustomerServiceResp.csGroupId);
                        mCsUser.setCsGroupName(virtualCustomerServiceResp.csGroupName);
                        mCsUser.setAkid(virtualCustomerServiceResp.akid);
                        mCsUser.setCsName(virtualCustomerServiceResp.csName);
                        mCsUser.setAvatarUrl(virtualCustomerServiceResp.avatarUrl);
                        // vipSupported arrives as a string; a non-numeric or null value makes
                        // parseInt throw, which ends the stream with an error.
                        mCsUser.setVipSupported(Integer.parseInt(virtualCustomerServiceResp.vipSupported));
                        return Observable.just(mCsUser);
                    }
                });
    }
}
