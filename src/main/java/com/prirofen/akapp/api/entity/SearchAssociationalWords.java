/*
 * Pairs a requestId with a list of suggestion strings as serializable data; getSuggestions returns
 * the stored list itself, not a copy.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class SearchAssociationalWords implements Serializable {

    private String requestId;
    private List<String> suggestions;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }
}
