/*
 * Splits a list into consecutive batches of batchSize, the last holding the remainder, e.g. 7
 * items with batch size 3 give sizes 3, 3 and 1; an empty list gives an empty result.
 */
package com.zaldatra.wskj.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于将一维数据分批成二维数据的工具类。
 */
public class CollectionConverter {

    /**
     * 将一维数据分批成二维数据。
     *
     * @param data      原始数据
     * @param batchSize 每批次的数据量
     * @param <T>       数据类型
     * @return 二维数据
     */
    public static <T> List<List<T>> toTwoDimensionalList(List<T> data, int batchSize) {
        List<List<T>> twoDimensionalList = new ArrayList<>();
        // batchSize must be positive for i to advance past the end of the list.
        for (int i = 0; i < data.size(); i += batchSize) {
            int end = Math.min(i + batchSize, data.size());
            // Each batch is copied into a new ArrayList, so changing a batch leaves the source
            // list untouched.
            List<T> batchData = new ArrayList<>(data.subList(i, end));
            twoDimensionalList.add(batchData);
        }
        return twoDimensionalList;
    }
}
