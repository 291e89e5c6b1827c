package com.welrerio.im.ui.aliyun;

/**
 * The read credentials that getSTSReadAuth answers with; nothing reads their fields.
 */
public class STSReadAuth {
}
