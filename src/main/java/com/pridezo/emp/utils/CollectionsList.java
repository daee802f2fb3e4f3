/*
 * Builds the short, ordered lists of map points for work orders (type 1) and special tasks (type
 * 2). Three of the four public orderings run the same pipeline. First, sumLatitudeList collapses
 * the special tasks of one community into a single point that carries a count. Next, setMakerIndex
 * flags points that share exact coordinates, and a sort orders the result. Finally, setPostionList
 * numbers the type 1 points in that order and getList10 keeps the first ten. todayDistancePriority
 * skips merging and marking. Every step changes the LatitudeAndLongitude objects passed in, so the
 * caller's instances come back with typeMaker, number and fangchanNumber overwritten.
 */
package com.pridezo.emp.utils;

import android.util.ArrayMap;
import android.util.Log;

import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.ui.map.bean.LatitudeAndLongitude;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *@title：自定义list 工具类
 */
public class CollectionsList {

    // 某一天中上午的截止时间 12:00:00
    private static final int MORNING_END = (12 * 60 * 60 * 1000);

    // 某一天下午的截止时间 18:00:00
    private static final int AFTERNOON_END = (18 * 60 * 60 * 1000);

    public static ArrayList<LatitudeAndLongitude> sumLatitudeList = new ArrayList<>();


    /**
     * 默认列表距离优先
     */
    public static ArrayList<LatitudeAndLongitude> defaultList(ArrayList<LatitudeAndLongitude> resultValueList) {
        //合并同小区专项任务
        ArrayList<LatitudeAndLongitude> listSumResult = sumLatitudeList(resultValueList);
        //设置typemark
        ArrayList<LatitudeAndLongitude> makerIndexList = setMakerIndex(listSumResult);
        // Merging runs before marking, so special tasks dropped during merging no longer count as
        // sharing a coordinate. The comparator orders mainly by time and uses distance in the
        // cases below.
        // 含专项任务的日期，整天按距离排序
        final Set<String> specialDays = new HashSet<>();
        // Collects, as FMT_YMD_POINT strings, every day on which at least one merged type 2 item
        // is planned; the comparator uses this set to put such a day into pure distance order.
        for (LatitudeAndLongitude l : makerIndexList) {
            if (l.getType() == 2) {
                specialDays.add(DateUtils.format(l.getSvcUserLevelTaskDetailBean().getPlanTime(), DateUtils.FMT_YMD_POINT));
            }
        }
        // Example: on a day holding a special task, a work order booked 09:00 at 5 km and one
        // booked 15:00 at 2 km compare by distance, so the 15:00 one comes first; on a day without
        // one, 09:00 comes first unless both times format alike under fullPattern3.
        Collections.sort(makerIndexList, new Comparator<LatitudeAndLongitude>() {
            @Override
            public int compare(LatitudeAndLongitude s1, LatitudeAndLongitude s2) {
                // Type 1 items are timed by their booking start, all other types by their task
                // plan time.
                Date date1=null;
                if(s1.getType()==1){
                    date1= s1.getEmpSvcWorkOrderPo().getBookStartTime();
                }else {
                    date1= s1.getSvcUserLevelTaskDetailBean().getPlanTime();
                }
                Date date2=null;
                if(s2.getType()==1){
                    date2= s2.getEmpSvcWorkOrderPo().getBookStartTime();
                }else {
                    date2= s2.getSvcUserLevelTaskDetailBean().getPlanTime();
                }
                // Items without a time come last.
                if (date1 != null&&date2!=null) {
                    // 含专项任务且同一天时按距离排序
                    if(!specialDays.contains(DateUtils.format(date1, DateUtils.FMT_YMD_POINT))||!DateUtils.format(date1, DateUtils.FMT_YMD_POINT).equals(DateUtils.format(date2, DateUtils.FMT_YMD_POINT))){
                        // Reached when the two fall on different days, or on a day without a
                        // type 2 item. Times that format alike under fullPattern3 are tied and
                        // broken by getGongli; otherwise the earlier time comes first.
                        if (DateUtils.format(date1, DateUtils.fullPattern3).equals(DateUtils.format(date2, DateUtils.fullPattern3))) {
                            if (s1.getGongli() > s2.getGongli()) {
                                return 1;
                            } else if (s1.getGongli() < s2.getGongli()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        } else {
                            if (date1.getTime() > date2.getTime()) {
                                return 1;
                            } else if (date1.getTime() < date2.getTime()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    } else {
                        // Items on a day that holds a type 2 item are ordered by distance only,
                        // ignoring the time of day.
                        if (s1.getGongli() > s2.getGongli()) {
                            return 1;
                        } else if (s1.getGongli() < s2.getGongli()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                } else if (date1 != null) {
                    return -1;
                } else if (date2 != null) {
                    return 1;
                }
                // Two undated items tie, and since Collections.sort is stable they keep the order
                // setMakerIndex produced.
                return 0;
            }
        });
        // Numbering runs on the sorted list, so the first work order in display order gets 0;
        // items after the tenth are numbered but not returned.
        ArrayList<LatitudeAndLongitude> postionList = setPostionList(makerIndexList);
        ArrayList<LatitudeAndLongitude> list10 = getList10(postionList);
        return list10;
    }

    /**
     * 专项页面任务排序
     */
    public static ArrayList<LatitudeAndLongitude> specialTaskSortingList(ArrayList<LatitudeAndLongitude> resultValueList) {
        //筛选今天的任务
        ArrayList<LatitudeAndLongitude> sortList = new ArrayList<>();

        // Merging and marking run on the whole input before the today filter, so typeMaker here
        // reflects sharing across all days; it is recomputed below for the kept items.
        for (LatitudeAndLongitude s : setMakerIndex(sumLatitudeList(resultValueList))) {
            // Keeps only items whose booking start (type 1) or plan time (other types) is today
            // according to DateUtils.isToday.
            if (s.getType() == 1) {
                if (DateUtils.isToday(s.getEmpSvcWorkOrderPo().getBookStartTime())) {
                    sortList.add(s);
                }
            } else {

                if (DateUtils.isToday(s.getSvcUserLevelTaskDetailBean().getPlanTime())) {
                    sortList.add(s);
                }

            }

        }

        // Sorting nearest first and then cutting to ten keeps today's ten closest items.
        paixuList(sortList);
        ArrayList<LatitudeAndLongitude> setPostionList1 = setPostionList(sortList);
        ArrayList<LatitudeAndLongitude> list10 = getList10(setPostionList1);


        //设置typemark
        Map<String, ArrayList> map = new ArrayMap<>();
        // Regroups only the kept items by their "latitude:longitude" text, so a point that shared
        // coordinates with an item filtered out or cut off counts as lone again.
        for (int i = 0; i < list10.size(); i++) {
            LatitudeAndLongitude latitudeAndLongitude = list10.get(i);
            String key = latitudeAndLongitude.getLatitude() + ":" + latitudeAndLongitude.getLongitude();
            if (map.containsKey(key)) {
                ArrayList list3 = map.get(key);
                list3.add(latitudeAndLongitude);
            } else {
                ArrayList<LatitudeAndLongitude> list = new ArrayList<>();
                list.add(latitudeAndLongitude);
                map.put(key, list);
            }
        }

        for (LatitudeAndLongitude l : list10) {

            String key = l.getLatitude() + ":" + l.getLongitude();

            Set<Map.Entry<String, ArrayList>> entrySet = map.entrySet();

            // Finds the group holding this item's key; its size sets the mark, 0 for a lone point
            // and 3 for a shared one, for work orders and special tasks alike.
            for (Map.Entry<String, ArrayList> entry : entrySet) {
                ArrayList list = entry.getValue();
                if (entry.getKey().equals(key)) {

                    if (list.size() == 1) {

                        l.setTypeMaker(0);

                    } else {
                        l.setTypeMaker(3);
                    }
                }
            }
        }

        return list10;
    }


    /**
     * 所有任务距离优先
     */
    public static ArrayList<LatitudeAndLongitude> allTasksDistancePriority(ArrayList<LatitudeAndLongitude> resultValueList) {
        for (int i = 0; i < resultValueList.size(); i++) {
            Log.i("jty", "======121===进入====makerIndexList====工具类=========" + resultValueList.size());
        }
        //合并同小区专项任务
        ArrayList<LatitudeAndLongitude> listSumResult = sumLatitudeList(resultValueList);
        for (int i = 0; i < listSumResult.size(); i++) {
            Log.i("jty", "======126===进入====makerIndexList====工具类====合并专项=====" + listSumResult.size());
        }
        //typemark赋值
        ArrayList<LatitudeAndLongitude> makerIndexList = setMakerIndex(listSumResult);
        for (int i = 0; i < makerIndexList.size(); i++) {
            Log.i("jty", "======130===进入====makerIndexList====工具类====最后赋值typmark=====" + makerIndexList.size());
        }
        // Orders purely by distance; booking and plan times play no part here, unlike defaultList.
        paixuList(makerIndexList);
        for (int i = 0; i < makerIndexList.size(); i++) {
            Log.i("jty", "======134=======makerIndexList====工具类=========" + makerIndexList.size());
        }
        //设置postion
        ArrayList<LatitudeAndLongitude> postionList = setPostionList(makerIndexList);

        return getList10(postionList);


    }


    /**
     * 今日优先距离优先
     */
    public static ArrayList<LatitudeAndLongitude> todayDistancePriority(ArrayList<LatitudeAndLongitude> resultValueList) {

        ArrayList<LatitudeAndLongitude> list = new ArrayList<>();
        //取出工单
        for (LatitudeAndLongitude l : resultValueList) {
            // Only work orders take part, with no date filter; merging and coordinate marking do
            // not run, so typeMaker keeps whatever value each item already carries.
            if (l.getType() == 1) {
                list.add(l);
            }
        }

        //时间升序，同时间按距离
        Collections.sort(list, new Comparator<LatitudeAndLongitude>() {
            @Override
            public int compare(LatitudeAndLongitude s1, LatitudeAndLongitude s2) {

                // Earlier booking comes first, with ties broken by distance. Items without a
                // booking time come last.
                Date date1 = s1.getEmpSvcWorkOrderPo().getBookStartTime();
                Date date2 = s2.getEmpSvcWorkOrderPo().getBookStartTime();
                if (date1 != null && date2 != null) {
                    // Only an exact millisecond tie falls through to distance: two orders booked
                    // at 10:00:00.000, at 3.2 km and 1.5 km, put the 1.5 km one first.
                    int timeResult = date1.compareTo(date2);
                    if (timeResult != 0) {

                        return timeResult;
                    } else {
                        return Double.compare(s1.getGongli(), s2.getGongli());
                    }
                } else if (date1 != null) {
                    return -1;
                } else if (date2 != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        //设置postion
        ArrayList<LatitudeAndLongitude> postionList = setPostionList(list);
        //取前十
        ArrayList<LatitudeAndLongitude> list10 = getList10(setPostionList(postionList));
        return list10;
    }


    /**
     * 设置type
     */
    public static ArrayList<LatitudeAndLongitude> setMakerIndex(ArrayList<LatitudeAndLongitude> resultValueList) {
        for (int i = 0; i < resultValueList.size(); i++) {
            Log.i("jty", "==233====resultValueList=========" + resultValueList.size() + "===typemark===" + resultValueList.get(i).getTypeMaker());
        }
        ArrayList<LatitudeAndLongitude> allList = new ArrayList<>();

        // Items count as the same spot only when latitude and longitude concatenate to identical
        // text.
        Map<String, ArrayList> map = new ArrayMap<>();

        for (int i = 0; i < resultValueList.size(); i++) {
            LatitudeAndLongitude latitudeAndLongitude = resultValueList.get(i);
            String key = latitudeAndLongitude.getLatitude() + ":" + latitudeAndLongitude.getLongitude();
            if (map.containsKey(key)) {
                ArrayList list = map.get(key);
                list.add(latitudeAndLongitude);
            } else {
                ArrayList<LatitudeAndLongitude> list = new ArrayList<>();
                list.add(latitudeAndLongitude);
                map.put(key, list);
            }

        }


        // The output follows the map's iteration order rather than input order, with members of a
        // group placed next to each other; every caller here sorts afterwards.
        for (Map.Entry<String, ArrayList> entry : map.entrySet()) {

            ArrayList list = entry.getValue();
            // A lone type 1 point is set to 0, while a lone point of another type keeps the
            // typeMaker it arrived with; every member of a shared group is set to 3 whatever its
            // type.
            if (list.size() == 1) {

                if (((LatitudeAndLongitude) list.get(0)).getType() == 1) {
                    ((LatitudeAndLongitude) list.get(0)).setTypeMaker(0);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    ((LatitudeAndLongitude) list.get(i)).setTypeMaker(3);
                }

            }
            // Each group is appended once, so the result holds exactly the input items, none
            // dropped or repeated.
            allList.addAll(list);
            Log.i("jty", "=========================================");
            for (int i = 0; i < allList.size(); i++) {
                Log.i("jty", "===264===resultValueList=========" + allList.size() + "===typemark===" + allList.get(i).getTypeMaker());
            }
        }
        return allList;
    }

    /**
     * 设置poston
     */
    public static ArrayList<LatitudeAndLongitude> setPostionList(ArrayList<LatitudeAndLongitude> list) {
        // Example: types [1, 2, 1, 1] get numbers 0, 0, 1, 2; the returned list holds the same
        // instances in the same order.
        int j = 0;
        ArrayList<LatitudeAndLongitude> postionList = new ArrayList<>();
        for (LatitudeAndLongitude l : list) {
            if (l.getType() == 1) {
                l.setNumber(j);
                j++;
            } else {
                l.setNumber(0);
            }
            postionList.add(l);
        }
        return postionList;
    }

    /**
     * 取前10
     */
    public static ArrayList<LatitudeAndLongitude> getList10(ArrayList<LatitudeAndLongitude> list) {

        // Copies at most the first ten items into a new list; shorter input comes back whole,
        // empty input gives an empty list, and the input is unchanged.
        int n = 10;
        ArrayList<LatitudeAndLongitude> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i < n) {
                newList.add(list.get(i));
            } else {
                break;
            }
        }
        return newList;
    }

    /**
     * 升序
     */
    public static void paixuList(ArrayList<LatitudeAndLongitude> list) {
        // Sorts in place by getGongli ascending; the sort is stable, so equal distances keep their
        // incoming order.
        Collections.sort(list, new Comparator<LatitudeAndLongitude>() {
            @Override
            public int compare(LatitudeAndLongitude s1, LatitudeAndLongitude s2) {
                return Float.compare(s1.getGongli(), s2.getGongli());
            }
        });
    }

    /**
     * 合并同小区专项任务
     */
    public static ArrayList<LatitudeAndLongitude> sumLatitudeList(ArrayList<LatitudeAndLongitude> resultValueList) {

        Map<Integer, ArrayList<LatitudeAndLongitude>> map = new ArrayMap<>();
        ArrayList<LatitudeAndLongitude> listSumResult = new ArrayList<>();
        //遍历分类
        for (LatitudeAndLongitude lat : resultValueList) {
            if (lat.getType() == 2) {
                // The community id and serve address are read for every type 2 item, including
                // ones dropped next for missing coordinates.
                Integer communityId = lat.getEmpHousePropertyPo().getCommunityId();
                Log.d("zdl", "=======communityId=======" + communityId);
                Log.d("zdl", "=======communityId=======" + lat.getSvcUserLevelTaskDetailBean().getServeAddr());
                // Items of any type with a null latitude or longitude never reach the result.
                if (lat.getLatitude() != null && lat.getLongitude() != null) {
                    if (map.containsKey(communityId)) {
                        ArrayList<LatitudeAndLongitude> listLat = map.get(communityId);
                        listLat.add(lat);
                    } else {
                        ArrayList<LatitudeAndLongitude> listLat = new ArrayList<>();
                        listLat.add(lat);
                        map.put(communityId, listLat);
                    }
                }

            } else {
                if (lat.getLatitude() != null && lat.getLongitude() != null) {
                    listSumResult.add(lat);
                }

            }
        }
        //遍历合并同小区
        for (Map.Entry<Integer, ArrayList<LatitudeAndLongitude>> entry : map.entrySet()) {
            Log.d("zdl", "=======专项订单合并======" + entry.getKey());
            ArrayList<LatitudeAndLongitude> listAl = entry.getValue();
            if (listAl.size() > 1) {
                LatitudeAndLongitude latitudeAndLongitude = listAl.get(0);
                latitudeAndLongitude.fangchanNumber = listAl.size();
                listSumResult.add(latitudeAndLongitude);

            } else {
                LatitudeAndLongitude latitudeAndLongitude = listAl.get(0);
                latitudeAndLongitude.fangchanNumber = 1;
                listSumResult.add(latitudeAndLongitude);

            }
        }
        return listSumResult;
    }

}
