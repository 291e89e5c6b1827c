/*
 * Wraps one list row as a title, a live entry or an image-live entry. The live and image-live
 * constructors set itemType to 1 or 2, while the title and no-argument constructors leave it at 0.
 */
package com.prirofen.akapp.business.youxue.live.model;

import androidx.annotation.Keep;

import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity;
import com.prirofen.akapp.business.youxue.detail.model.YouxueLiveEntity;

@Keep
public class YouxueLiveItemEntity {
    /**
     * Only title is set here, so itemType stays 0 and live and imageLive stay null.
     */
    public YouxueLiveItemEntity(String title){
        this.title = title;
    }
    public YouxueLiveItemEntity(){};
    public YouxueLiveItemEntity(YouxueLiveEntity live){
        this.live = live;
        itemType = 1;
    }
    public YouxueLiveItemEntity(YouxueDetailImageLiveEntity imageLive){
        this.imageLive = imageLive;
        itemType = 2;
    }


    public YouxueLiveEntity live;
    public String title;
    public YouxueDetailImageLiveEntity imageLive;


    /**
     itemType
     1--live
     2--imageLive
     */
    public int itemType;

}
