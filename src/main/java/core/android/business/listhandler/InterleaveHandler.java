/*
 * Reorders data.list in place so entries alternate between newest items (css 5003) and unexpired
 * recommended items. At most two newest items are kept. Any further css 5003 entries, and every
 * recommended entry whose countdown reads expired, are dropped from the list.
 */
package core.android.business.listhandler;

import android.text.TextUtils;

import core.android.business.util.CountdownFormatter;
import core.android.library.data.VSCommonItem;
import core.android.library.data.VSListData;

import java.util.ArrayList;
import java.util.List;

/**
 * interleave newest and recommend items
 */
public class InterleaveHandler implements VSListData.PostHandler {

    @Override
    public void onPostHandle(VSListData data) {
        interleaveItems(data.list);
    }

    private void interleaveItems(List<VSCommonItem> result) {
        List<VSCommonItem> newestList = new ArrayList<VSCommonItem>();
        List<VSCommonItem> recList = new ArrayList<VSCommonItem>();
        //检查得到最新ITEM和精选ITEM列表
        for (int i = 0; i < result.size(); i++) {

            VSCommonItem tmpItem = result.get(i);

            //筛出最新和精选将数据保存

            if (tmpItem.css == 5003) {
                if (newestList.size() == 0) {
                    tmpItem.css = 5003;
                    newestList.add(tmpItem);
                } else if (newestList.size() == 1) {
                    tmpItem.css = 5004;
                    newestList.add(tmpItem);
                }
            } else if (!TextUtils.equals(CountdownFormatter.format(tmpItem.expire_time), "expired")) {//筛选出未过期的精选项
                recList.add(tmpItem);
            }
        }
        // With newest [N1, N2] and recommended [R1, R2, R3], the loop yields N1, R1, N2, R2, R3.
        if (newestList.size() != 0 && recList.size() != 0) {
            result.clear();
            int length = newestList.size() > recList.size() ? newestList.size() :
                    recList.size();
            for (int i = 0; i < length; i++) {
                if (newestList.size() > i) {
                    result.add(newestList.get(i));
                }
                if (recList.size() > i) {
                    result.add(recList.get(i));
                }
            }
        } else {
            // When one side is empty the other is kept as it is, and when both are empty the list
            // ends up empty.
            result.clear();
            if (newestList.size() == 0) {
                result.addAll(recList);
            }
            if (recList.size() == 0) {
                result.addAll(newestList);
            }
        }

    }

}
