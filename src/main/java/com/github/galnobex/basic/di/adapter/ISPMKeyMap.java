package com.github.galnobex.basic.di.adapter;

import com.github.galnobex.basic.R;

/**
 * The view tag keys under which a view carries its SPM tracking values.
 */
public interface ISPMKeyMap {
    int SPM_KEY = R.id.spm_key;
    int SPM_EXTRA_KEY = R.id.spm_extra_key;
    int SPM_EXTRA_TBP_KEY = R.id.spm_extra_tbp_key;
    int SPM_MI_KEY = R.id.spm_mi_key;
    int SPM_MI_NEED_KEY = R.id.spm_mi_need_key;
    int SPM_MI_OFFSET = R.id.spm_mi_offset;
    int SPM_NEED_UP_TRACE = R.id.spm_need_up_trace;
    int SPM_RESULT = R.id.spm_result;
    int SPM_SCOPE = R.id.spm_scope;
}
