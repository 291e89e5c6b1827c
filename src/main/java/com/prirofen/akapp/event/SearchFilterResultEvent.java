/*
 * Event with public fields carrying a search filter's result count, keyword, status, sort field,
 * check flag and included and excluded tag lists.
 */
package com.prirofen.akapp.event;

import com.prirofen.akapp.fragment.model.ProductStatus;

import java.util.List;

public class SearchFilterResultEvent {
    public int count;
    public String keyword;
    public ProductStatus status;
    public String sortField;
    public boolean isChecked;
    public List<String> selectedTags;
    public List<String> excludedTags;
}
