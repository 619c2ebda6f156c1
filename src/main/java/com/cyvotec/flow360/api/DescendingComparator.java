/*
 * Sorts ProductInfo items by getRulaHot from highest to lowest; as a raw Comparator, it fails at
 * the casts for any other element type.
 */
package com.cyvotec.flow360.api;

import com.cyvotec.flow360.model.ProductInfo;

import java.util.Comparator;

/**
 * 按照排序降序排列
 */
class DescendingComparator implements Comparator {
  /**
   * 重写compare
   */
  @Override
  public int compare(Object object1, Object object2) {
    ProductInfo p1 = (ProductInfo) object1;
    ProductInfo p2 = (ProductInfo) object2;
    int result = compareByPriority(p1, p2);
    return result;
  }

  /**
   * 默认比较函数
   */
  public int compareByPriority(ProductInfo p1, ProductInfo p2) {
    // For example, hot values 5 and 9 return 1, so 9 sorts first; equal values return 0.
    if (p1.getRulaHot() < p2.getRulaHot()) {
      return 1;
    }
    if (p1.getRulaHot() > p2.getRulaHot()) {
      return -1;
    }
    return 0;
  }
}
