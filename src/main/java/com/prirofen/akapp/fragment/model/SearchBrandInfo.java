/*
 * A deprecated search result that groups product-status entries, brand entries and a total count,
 * and is Serializable.
 */
package com.prirofen.akapp.fragment.model;

import com.prirofen.akapp.api.entity.SearchBrandBean;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class SearchBrandInfo implements Serializable {

    public List<ProductStatus> searchProductStatus;
    public List<SearchBrandBean> searchBrands;
    public int total;
}
