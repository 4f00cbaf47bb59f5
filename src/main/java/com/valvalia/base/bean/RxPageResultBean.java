package com.valvalia.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: its items, its 1-based number, the page size and the total count.
 */
public class RxPageResultBean<T> extends RxBean {

    private List<T> list;
    private int page;
    private int pagesize;
    private int total;

    public List<T> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public boolean hasMore() {
        return page * pagesize < total;
    }
}
