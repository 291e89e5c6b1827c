package com.prirofen.akapp.business.youxue.mine.model.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a study tour's attachments, as the attachment and tag queries answer it. */
@Keep
public class YXMaterialAttachmentListEntity implements Serializable {

    public ArrayList<YXMaterialAttachmentEntity> list;

    /** Never null, so the saved-flag loop over it needs no check. */
    public ArrayList<YXMaterialAttachmentEntity> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
