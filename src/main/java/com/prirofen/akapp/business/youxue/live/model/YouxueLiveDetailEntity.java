/*
 * Plain data holder, kept from shrinking by @Keep, that pairs a list of live entries with a list
 * of image-live material entries.
 */
package com.prirofen.akapp.business.youxue.live.model;

import androidx.annotation.Keep;

import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity;
import com.prirofen.akapp.business.youxue.detail.model.YouxueLiveEntity;

import java.util.ArrayList;

@Keep
public class YouxueLiveDetailEntity{
    public ArrayList<YouxueLiveEntity> liveList;
    public ArrayList<YouxueDetailImageLiveEntity> material;

}
