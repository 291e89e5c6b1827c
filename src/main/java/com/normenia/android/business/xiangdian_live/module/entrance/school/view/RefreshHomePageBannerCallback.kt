/*
 * Receives the outcome of a home-page resource request carrying four lists and, only when it
 * succeeded, passes each list to the held fragment's matching refresh method.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeAtmosphereEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeBannerEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeCapsuleEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeGuardianEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveBizXiangDianResCallback
import java.util.ArrayList

/**
 * 刷新首页资源数据的回调
 */

class RefreshHomePageBannerCallback(private val fragment: LiveLanribexSchoolFragment_Date_XD) :
    LiveBizXiangDianResCallback<ArrayList<LiveLanribexSchoolHomeBannerEntity>, ArrayList<LiveLanribexSchoolHomeGuardianEntity>, ArrayList<LiveLanribexSchoolHomeCapsuleEntity>, ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>> {

    /**
     * Each list arrives nullable and is forwarded unchanged, so a null or empty list reaches the
     * fragment as-is.
     */
    override fun onResult(
        success: Boolean, bannerList: ArrayList<LiveLanribexSchoolHomeBannerEntity>?,
        guardianList: ArrayList<LiveLanribexSchoolHomeGuardianEntity>?,
        capsuleList: ArrayList<LiveLanribexSchoolHomeCapsuleEntity>?,
        atmosphereList: ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>?
    ) {
        // On failure none of the four refresh calls run, so the fragment is not asked to refresh
        // anything.
        if (!success) {
            return
        }
        // Refreshes run in a fixed sequence: banner, guardian, capsule, then atmosphere.
        fragment.innerRefreshBannerList(bannerList)
        fragment.innerRefreshGuardianList(guardianList)
        fragment.innerRefreshCapsuleList(capsuleList)
        fragment.innerRefreshAtmosphereList(atmosphereList)
    }
}
