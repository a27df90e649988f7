/*
 * Counts and orders lists of adapter entities by the data type of their MatchScheduleScoreBean
 * items. Other entity kinds are skipped when counting and treated as equal when sorting.
 */
package com.sollavex.jrkq.jrkq.ui.r;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreDataUtil {

    // 计算各数据类型的条数
    public static int[] getTypeCounts(List<MultiItemEntity> rlDatas) {
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        int count4 = 0;
        int count = 0;
        if (rlDatas != null) {
            for (MultiItemEntity data : rlDatas) {
                if (data instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean item = (MatchScheduleScoreBean) data;
                    switch (item.getDataType()) {
                        case 1:
                            count1++;
                            break;
                        case 2:
                            count2++;
                            break;
                        case 3:
                            count3++;
                            break;
                        case 4:
                            count4++;
                            break;
                    }
                    count++;
                }
            }
        }
        // The order is total, type 2, type 1, type 3, type 4. The total also counts beans of other
        // types, so types 1, 2, 2, 5 give {4, 2, 1, 0, 0}. A null list gives all zeros.
        return new int[]{count, count2, count1, count3, count4};
    }

    public static void sortByDataType(List<MultiItemEntity> rlDatas) {
        if (rlDatas == null) return;
        // Sorts in place, so the list must be modifiable. Type 2 comes first, then the rest ascend
        // by type: 3, 2, 1, 2 becomes 2, 2, 1, 3.
        Collections.sort(rlDatas, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                if (o1 instanceof MatchScheduleScoreBean && o2 instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean item1 = (MatchScheduleScoreBean) o1;
                    MatchScheduleScoreBean item2 = (MatchScheduleScoreBean) o2;
                    if (item1.dataType == 2 && item2.dataType != 2) {
                        return -1;
                    } else if (item1.dataType != 2 && item2.dataType == 2) {
                        return 1;
                    } else {
                        return item1.dataType - item2.dataType;
                    }
                }
                return 0;
            }
        });
    }

}
