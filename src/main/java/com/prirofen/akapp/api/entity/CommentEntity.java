package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class CommentEntity implements Serializable {

    private List list;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
