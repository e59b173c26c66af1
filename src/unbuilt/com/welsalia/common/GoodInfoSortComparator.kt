/*
 * Orders GoodInfo items by their sort field in ascending order, using compareValues.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.GoodInfo
import kotlin.comparisons.compareValues

class GoodInfoSortComparator : Comparator<GoodInfo> {

    override fun compare(o1: GoodInfo, o2: GoodInfo): Int {
        return compareValues(o1.sort, o2.sort)
    }

}
