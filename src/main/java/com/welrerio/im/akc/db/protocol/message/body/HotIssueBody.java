/*
 * Body listing hot questions to pick from. getDescription returns the same fixed title and never
 * reads issues, so it works even when the list is null.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 热门问题: the questions offered to pick from.
 */
@Keep
public class HotIssueBody implements IBody, Serializable {
    public List<String> issues;

    public HotIssueBody() {
    }

    public HotIssueBody(List<String> issues) {
        this.issues = issues;
    }

    @Override
    public String getDescription() {
        return "热门问题";
    }
}
