/*
 * Finds the page start for a time with a linear scan over the map's keys.
 */
package app.util;

import java.util.Map;

public class NearestKeyFinder {

    /**
     * 在以毫秒数（十进制字符串）为键的分页表里，找出不超过 target 的最大键，即 target 所在那一页的起点。
     * 没有这样的键（表为空或都大于 target）时返回 -1；非数字的键跳过。
     */
    public static int findClosestKey(int target, Map<String, String> map) {
        int closest = -1;
        for (String key : map.keySet()) {
            int value;
            try {
                value = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                continue;
            }
            // Because closest starts at -1, negative keys never win. For example, keys "0",
            // "60000" and "120000" with target 90000 give 60000, and target 120000 gives 120000.
            if (value <= target && value > closest) {
                closest = value;
            }
        }
        return closest;
    }
}
