package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class SearchAssociationalWords implements Serializable {

    private String requestId;
    private String suggestions;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }
}
