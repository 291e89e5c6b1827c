package com.prirofen.akapp.business.forward.entity;

import com.prirofen.akapp.entity.ForwardEntity;

/**
 * One forward mode of a share's info (ShareLiveInfo.forwardModeEnums): the tab that ForwardEntity's
 * ForwardMode describes, with its type, name, description and new flag.
 */
public class ForwardModel extends ForwardEntity.ForwardMode {
}
