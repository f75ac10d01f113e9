/*
 * Generic holder for one page of results; list starts as an empty ArrayList rather than null.
 */
package com.telnovan.carrier.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据
 *
 * @param <T>
 */
public class Pager<T> {

    public List<T> list = new ArrayList<>();
}
