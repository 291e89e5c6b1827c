/*
 * Builds memory-cache and database keys, grouped by store. Each key ends with the current user id,
 * so keys differ per user; for example, user 42 gives a key ending in :42.
 */
package com.lorranor.foundation.constant;

import com.bridalix.arch.utils.AppSettings;

public class KEY {

public static class MEMORY_CACHE {

    // 发布直播选中商品列表
    public static String LIVE_CREATE_CHOSED_PDT_LIST() {
        return "live_create_chosed_pdt_list:" + AppSettings.getUserId();
    }

}

public static class DATABASE {
    public static String LIVE_ADD_PDT_PAGE_TOP_TIP_NEED_HIDE() {
        return "live_add_pdt_page_top_tip_need_hide:" + AppSettings.getUserId();
    }

}

public static class PREFERENCE {
}

}
