/*
 * Wraps a single public list of filter conditions; @Keep preserves its name for reflection.
 */
package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.FilterConditionInfo;

import java.util.List;

@Keep
public class FilterConditionResult {
    public List<FilterConditionInfo> list;
}
