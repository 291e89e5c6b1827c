package com.github.galnobex.appcompatservice;

import com.github.galnobex.net.domain.base.BaseEntity;

/**
 * The parcel whose logistics detail is opened.
 */
public class LogisticsRequestDTO extends BaseEntity {
}
