/*
 * Serializable, mutable set of search filters, sort settings and paging state, held in public
 * fields with no accessors or checks.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class SearchCondition implements Serializable
{
    public String requestId;
    public List<String> selectCategoryList;
    public List<String> selectBrands;
    public String lowPrice;//价格搜索下限
    public String highPrice;//价格搜索上限
    public int pageno;//当前页数

    public int sortOrder;//排序方式
    public int sortedModel;//排序模式
    public String miaoshu;
    public String liveid;
    public boolean saveStatus = false;
    /**
     * Starts at -1, while pageno, sortOrder and sortedModel start at 0. A freshly made condition
     * is therefore not narrowed to any one category.
     */
    public int productTypeModel = -1;// 商品类别，-1=全部类别
}
