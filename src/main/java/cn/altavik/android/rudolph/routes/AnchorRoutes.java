/*
 * Registers the live-streaming screens and one service in the shared Rudolph table. Each step in
 * register() builds a RouteInfo from a route type, a target class and a path, then hands it to
 * Rudolph.addRoute. init() ignores its context. Every entry except MXAnchor is an ACTIVITY route,
 * and only /live_manage declares extras. Several paths do not follow their class names, so callers
 * must use the strings exactly as written here.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.anchor.view.LiveAnchorActivity;
import com.lorranor.business.live.audience.view.LiveFeedActivity;
import com.lorranor.business.live.audience.view.LiveFeedPreActivity;
import com.lorranor.business.live.audience.view.LiveRoomActivity;
import com.lorranor.business.live.business.view.LiveEndActivity;
import com.lorranor.business.live.manage.view.DeleteLiveMemberActivity;
import com.lorranor.business.live.manage.view.LiveAddManagerActivity;
import com.lorranor.business.live.manage.view.LiveChooseHostActivity;
import com.lorranor.business.live.manage.view.LiveChooseHostSearchActivity;
import com.lorranor.business.live.manage.view.LiveChooseHostTagActivity;
import com.lorranor.business.live.manage.view.LiveCreateActivity;
import com.lorranor.business.live.manage.view.LiveCreateAlbumActivity;
import com.lorranor.business.live.manage.view.LiveCreateSuccessActivity;
import com.lorranor.business.live.manage.view.LiveCreateTitleActivity;
import com.lorranor.business.live.manage.view.LiveCreatorPreActivity;
import com.lorranor.business.live.manage.view.LiveGroupManagerActivity;
import com.lorranor.business.live.manage.view.LiveManageActivity;
import com.lorranor.business.live.manage.view.LiveManageDataActivity;
import com.lorranor.business.live.manage.view.LiveManageEndActivity;
import com.lorranor.business.live.manage.view.LiveOtherListActivity;
import com.lorranor.business.live.manage.view.LivePicDetailActivity;
import com.lorranor.business.live.manage.view.LiveShowChooseGroupActivity;
import com.lorranor.business.live.manage.view.LiveShowSettingActivity;
import com.lorranor.business.live.product.view.LiveAddPdtActivity;
import com.lorranor.business.live.product.view.LiveDetailPdtListActivity;
import com.lorranor.business.live.replay.view.LiveReplayActivity;

/**
 * Holds no fields; what it contributes is the set of addRoute calls in register().
 */
public class AnchorRoutes implements IRouteTable {
    /**
     * Empty: the context is unused and calling this has no effect.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Screen paths in this table are single snake_case segments after the slash, unlike the
        // package-style path of the service entry below.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                          .targetClass(LiveEndActivity.class)
                          .url("/live_end")
                          .build());
        // The product list and add-product screens come from the product package, and their paths
        // mirror the class names.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveDetailPdtListActivity.class)
                          .url("/live_detail_pdt_list")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveAddPdtActivity.class)
                          .url("/live_add_pdt")
                          .build());
        // The single SERVICE route here. Its path is the target's fully qualified class name in
        // lower case, so moving or renaming MXAnchor leaves this string stale unless it is edited
        // by hand.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(MXAnchor.class)
                          .url("/com.lorranor.business.live.mxanchor")
                          .build());
        // /live_show_setting and /live_manage_end map straight onto their classes.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveShowSettingActivity.class)
                          .url("/live_show_setting")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveManageEndActivity.class)
                          .url("/live_manage_end")
                          .build());
        // Three host-chooser screens share the /live_choose_host prefix: this bare path,
        // /live_choose_host_search_tag for the tag chooser and /live_choose_host_search for the
        // search screen. Each is a separate registration with its own full string.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveChooseHostActivity.class)
                          .url("/live_choose_host")
                          .build());
        // The path ends in _search_tag, yet the target is the tag chooser, not the search screen
        // registered further down.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveChooseHostTagActivity.class)
                          .url("/live_choose_host_search_tag")
                          .build());
        // Album and title steps of the creation flow; the success screen follows at
        // /live_create_success.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveCreateAlbumActivity.class)
                          .url("/live_create_album")
                          .build());
        // The path drops the word choose: /live_show_group opens LiveShowChooseGroupActivity.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveShowChooseGroupActivity.class)
                          .url("/live_show_group")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveCreateTitleActivity.class)
                          .url("/live_create_title")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveCreateSuccessActivity.class)
                          .url("/live_create_success")
                          .build());
        // Path and class differ here: /live_details opens the picture detail screen.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LivePicDetailActivity.class)
                          .url("/live_details")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveOtherListActivity.class)
                          .url("/live_other_list")
                          .build());
        // /live_manager_power opens the group manager screen; the path says power where the class
        // says group.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveGroupManagerActivity.class)
                          .url("/live_manager_power")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveChooseHostSearchActivity.class)
                          .url("/live_choose_host_search")
                          .build());
        // Creator entry screen, registered apart from the creation form at
        // /live_create_and_detail.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveCreatorPreActivity.class)
                          .url("/live_creator_pre")
                          .build());
        // The manage data screen; its path and class name match.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveManageDataActivity.class)
                          .url("/live_manage_data")
                          .build());
        // /live_create_manager opens the add-manager screen, the counterpart of
        // /live_delete_manager further down.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveAddManagerActivity.class)
                          .url("/live_create_manager")
                          .build());
        // The creation screen is reached only through /live_create_and_detail; no bare
        // /live_create path is registered in this table.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveCreateActivity.class)
                          .url("/live_create_and_detail")
                          .build());
        // The only route here with extras. tabIndex and channel are declared as primitive int, and
        // both pass false for the two trailing flags of extra(), whose meaning is defined by
        // RouteInfo.Builder.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveManageActivity.class)
                          .url("/live_manage")
                          .extra("tabIndex", int.class, false, false)
                          .extra("channel", int.class, false, false)
                          .build());
        // /live_delete_manager opens DeleteLiveMemberActivity; the path says manager where the
        // class says member.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(DeleteLiveMemberActivity.class)
                          .url("/live_delete_manager")
                          .build());
        // Anchor-side live screen, from the anchor view package.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveAnchorActivity.class)
                          .url("/live_anchor")
                          .build());
        // Replay screen, from the replay view package.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveReplayActivity.class)
                          .url("/live_replay")
                          .build());
        // The audience side has three screens, the pre-feed screen, the feed and the room, each at
        // its own path.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveFeedPreActivity.class)
                          .url("/live_feed_pre")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveFeedActivity.class)
                          .url("/live_feed")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(LiveRoomActivity.class)
                          .url("/live_room")
                          .build());
    }
}
