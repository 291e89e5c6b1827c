/*
 * Holds one content check's outcome: the checked text, a risk suggestion and a pass flag, as a
 * Serializable value with plain getters and setters.
 */
package com.prirofen.akapp.api.entity.forward;

import java.io.Serializable;

public class CheckContentResult implements Serializable {
    // 检查内容
    private String contentValue;
    // 风险建议
    private String contentSuggestion;
    // 是否通过(true,通过｜false:不通过)
    private boolean isPass;

    public String getContentValue() {
        return contentValue;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }

    public String getContentSuggestion() {
        return contentSuggestion;
    }

    public void setContentSuggestion(String contentSuggestion) {
        this.contentSuggestion = contentSuggestion;
    }

    public boolean isPass() {
        return isPass;
    }

    /**
     * The pair isPass()/setPass() gives a JavaBeans boolean property named "pass", although the
     * field is isPass.
     */
    public void setPass(boolean pass) {
        isPass = pass;
    }
}
