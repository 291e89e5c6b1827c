/*
 * Calls the IM member and user endpoints and copies each successful answer into the local database
 * before the main thread receives it. The user-detail and virtual customer-service lookups map the
 * server lists into local records and save them on the io thread. The group operations share
 * memberParams to build the request body, and send to run the call, map it with JSONMapping and
 * apply a store action specific to each operation.
 */
package com.welrerio.im.akc.sdk.api.impl;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.CustomerServiceUserReq;
import com.welrerio.im.akc.api.request.UserDetailReq;
import com.welrerio.im.akc.api.response.UserDetail;
import com.welrerio.im.akc.api.response.VirtualCustomerServiceResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.api.IMemberService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.http.protocol.mapping.JSONMapping;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.net.protocol.rx.MXNetSimpleMapping;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 用户相关的服务的实现
 */
public class MemberServiceImpl implements IMemberService {

    @Override
    public Observable<List<UserDetail>> getUserDetails(String... akids) {
        // All the ids go into one request. The mapped list is saved as a side effect in doOnNext,
        // so subscribers receive the same list that was written to the database.
        UserDetailReq request = new UserDetailReq(akids);
        return APIService.getInstance().getImApi().getUserDetails(request)
                .subscribeOn(Schedulers.io())
                .map(new MXNetSimpleMapping<>())
                .doOnNext(userDetails -> {
                    // A null or empty list saves nothing but is still passed on to subscribers.
                    if(userDetails != null && !userDetails.isEmpty()) {
                        List<MUserInfo> userInfoList = new ArrayList<>(userDetails.size());
                        for(UserDetail userDetail: userDetails) {
                            MUserInfo userInfo = new MUserInfo();
                            userInfo.setAkId(userDetail.akid);
                            userInfo.setName(userDetail.name);
                            userInfo.setAvatar(userDetail.avatar);
                            userInfo.setExt(userDetail.ext);
                            userInfo.setAppType(userDetail.appType);
                            userInfo.setUserCode(userDetail.userCode);
                            userInfoList.add(userInfo);
                        }
                        // The whole batch is saved in one call, tagged with the IM server time
                        // from the settings.
                        DBServiceRouter.get().getUserService().saveOrUpdateUserInfo(userInfoList, Config.userSettings().getImServerTime());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<VirtualCustomerServiceResp>> getCustomerServiceUser(List<String> userIds) {
        CustomerServiceUserReq request = new CustomerServiceUserReq(userIds);
        return APIService.getInstance().getImApi().getCustomerServiceUser(request)
                .subscribeOn(Schedulers.io())
                .map(new MXNetSimpleMapping<>())
                .doOnNext(virtualCustomerServiceResps -> {
                    if(virtualCustomerServiceResps != null && !virtualCustomerServiceResps.isEmpty()) {
                        // One day string is formatted for the whole batch from the server time, as
                        // year-month-day in the device locale, and stored on every record.
                        Date serverDate = new Date(Config.userSettings().getImServerTime());
                        String time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(serverDate);
                        for(VirtualCustomerServiceResp customerServiceResp : virtualCustomerServiceResps) {
                            MCsUser mCsUser = new MCsUser();
                            mCsUser.setAkid(customerServiceResp.akid);
                            mCsUser.setCsGroupName(customerServiceResp.csGroupName);
                            mCsUser.setCsName(customerServiceResp.csName);
                            mCsUser.setAvatarUrl(customerServiceResp.avatarUrl);
                            // A missing or non-numeric vipSupported makes parseInt throw; the
                            // stack trace is printed and the record is still saved, without the
                            // vip value being set.
                            try {
                                mCsUser.setVipSupported(Integer.parseInt(customerServiceResp.vipSupported));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mCsUser.setCsGroupId(customerServiceResp.csGroupId);
                            mCsUser.setTime(time);
                            // Records are saved one at a time, unlike the single batch save in
                            // getUserDetails.
                            DBServiceRouter.get().getCsUserService().saveOrUpdateCustomerServiceUser(mCsUser);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> addMembers(String groupId, List<MMember> members) {
        // The stored rows are new MMember objects that carry the group id with each member's user
        // id and name; the caller's objects are only read.
        return send(APIService.getInstance().getImApi().addMembers(memberParams(groupId, members)),
                jsonObject -> {
                    List<MMember> added = new ArrayList<>(members.size());
                    for (MMember member : members) {
                        added.add(new MMember(groupId, member.getUserId(), member.getName()));
                    }
                    DBServiceRouter.get().getMemberService().saveOrUpdateMember(added);
                });
    }

    @Override
    public Observable<JSONObject> removeMembers(String groupId, List<MMember> members) {
        // The local removal happens only after the server answers, and uses the caller's list as
        // given.
        return send(APIService.getInstance().getImApi().removeMembers(memberParams(groupId, members)),
                jsonObject -> DBServiceRouter.get().getMemberService().removeMemberInChat(members));
    }

    @Override
    public Observable<JSONObject> updateMemberStatus(String groupId, List<MMember> members, boolean isMute) {
        Map<String, Object> params = memberParams(groupId, members);
        // The shared group-and-members body gets an extra isMute flag for this call.
        params.put("isMute", isMute);
        return send(APIService.getInstance().getImApi().updateMemberStatus(params),
                jsonObject -> {
                    for (MMember member : members) {
                        // The caller's member objects are changed in place to MUTE or NORMAL
                        // before they are saved, so the caller's list also shows the new status.
                        member.setStatus(isMute ? MMember.MUTE : MMember.NORMAL);
                    }
                    DBServiceRouter.get().getMemberService().saveOrUpdateMember(members);
                });
    }

    @Override
    public Observable<JSONObject> renameMember(String groupId, String name) {
        // The request carries the current IM user's id in place of a member list, and the store
        // action passed to send is empty.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("akid", Config.userSettings().getImUserId());
        params.put("name", name);
        // The caller stores the new nickname itself, once the answer is read.
        return send(APIService.getInstance().getImApi().renameMember(params), jsonObject -> {
        });
    }

    private static Map<String, Object> memberParams(String groupId, List<MMember> members) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // Members are converted with MemberInfo.getRequestMemberInfo before sending. The returned
        // map is a mutable HashMap, so callers can add keys, as updateMemberStatus does.
        params.put("members", MemberInfo.getRequestMemberInfo(members));
        return params;
    }

    /**
     * The stored members change on the io thread, before the answer reaches the main thread.
     */
    private static Observable<JSONObject> send(Observable<HttpResponse<JSONObject>> call, Consumer<JSONObject> store) {
        // If the call or the mapping fails, doOnNext never runs, so nothing is stored and the
        // error reaches the subscriber on the main thread.
        return call.subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(store)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
