/*
 * Holds a search word entry: the searchWords text, an int type, a source string and a link, all as
 * plain serializable fields.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class SearchDarkWord implements Serializable {

    private String searchWords;
    /**
     * type defaults to zero and setType stores any int without a range check.
     */
    private int type;
    private String source;
    private String link;

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
