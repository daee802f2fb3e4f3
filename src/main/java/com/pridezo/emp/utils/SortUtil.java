/*
 * Orders a list of labels by splitting them into seven buckets by shape, sorting each bucket with
 * its own rule and writing the buckets back into the same list in a fixed order. Shapes are tested
 * in turn: all digits, containing a hyphen, all in the checked CJK range, only letters, digits and
 * CJK (split by whether the first character is a digit), and everything else. sortD holds the
 * bucket-specific comparators, and sortNum compares digit strings through BigInteger so labels of
 * any length compare by value.
 */
package com.pridezo.emp.utils;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SortUtil {

    /**
     * Used by isLetterDigitOrChinese: one or more ASCII letters, digits or characters from U+4E00
     * to U+9FA5.
     */
    private String CHINESE_LETTER_DIGIT_REGEX = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";//中文、英文、数字但不包括下划线等其他字符

    /**
     * Finds the first run of digits in type-4 labels.
     */
    private Pattern digitPattern = Pattern.compile("\\d+");

    String regEx = "[^0-9]";
    /**
     * Matches each non-digit character, so replaceAll("") keeps only the digits.
     */
    Pattern nonDigitPattern = Pattern.compile(regEx);

    /**
     * Sorts in place: the argument is cleared and refilled and the same list object is returned,
     * so it must be modifiable. A null element throws NullPointerException at the contains check.
     */
    public List<String> sortBuildingGroup(List<String> buildingGroupStrInfo) {
        ArrayList<String> groupStrNumList = new ArrayList<>();
        ArrayList<String> groupStrNumXNumList = new ArrayList<>();
        ArrayList<String> groupStrChNumList = new ArrayList<>();
        ArrayList<String> groupStrZNumList = new ArrayList<>();
        ArrayList<String> groupStrLetterList = new ArrayList<>();
        ArrayList<String> groupStrCHNameList = new ArrayList<>();
        ArrayList<String> groupStrOtherList = new ArrayList<>();

        for (String groupStr : buildingGroupStrInfo) {
            if (isNumeric(groupStr)) {
                groupStrNumList.add(groupStr);
            } else if (groupStr.contains("-")) {
                String[] arr2 = groupStr.split("-");
                boolean isNum = true;
                for(String s : arr2){
                    if(!isNumeric(s)){
                        isNum = false;
                        break;
                    }
                }
                if(isNum){
                    groupStrNumXNumList.add(groupStr);
                }else{
                    groupStrLetterList.add(groupStr);
                }
            } else if (checkname(groupStr)) {
                groupStrCHNameList.add(groupStr);
            }
            else if(isLetterDigitOrChinese(groupStr)){
                // Mixed labels starting with a digit, such as "2A", use the type-4 rule; others,
                // such as "A2", use type 3.
                if(Character.isDigit(groupStr.charAt(0))){
                    groupStrZNumList.add(groupStr);
                }else{
                    groupStrChNumList.add(groupStr);
                }
            }else{
                groupStrOtherList.add(groupStr);
            }
        }

        if (groupStrNumList.size() > 0) {
            sortD(groupStrNumList, 1);
        }

        if(groupStrNumXNumList.size() > 0){
            sortD(groupStrNumXNumList, 2);
        }

        if(groupStrChNumList.size() > 0){
            sortD(groupStrChNumList, 3);
        }

        if(groupStrZNumList.size() > 0){
            sortD(groupStrZNumList, 4);
        }

        if (groupStrLetterList.size() > 0) {
            // Hyphenated, CJK-only and other labels use String natural order, that is UTF-16 code
            // units, not the Chinese collator.
            Collections.sort(groupStrLetterList);
        }

        if (groupStrCHNameList.size() > 0) {
            Collections.sort(groupStrCHNameList);
        }

        if (groupStrOtherList.size() > 0) {
            Collections.sort(groupStrOtherList);
        }

        buildingGroupStrInfo.clear();
        //最终的顺序为：纯数字 -》数字-数字 -》非数字开头的字母数字中文 -》数字开头的字母数字中文 -》含-的其他 -》纯中文 -》其他
        buildingGroupStrInfo.addAll(groupStrNumList);
        buildingGroupStrInfo.addAll(groupStrNumXNumList);
        buildingGroupStrInfo.addAll(groupStrChNumList);
        buildingGroupStrInfo.addAll(groupStrZNumList);
        buildingGroupStrInfo.addAll(groupStrLetterList);
        buildingGroupStrInfo.addAll(groupStrCHNameList);
        buildingGroupStrInfo.addAll(groupStrOtherList);

        return buildingGroupStrInfo;
    }

    //按类型使用不同的比较规则排序
    private void sortD(ArrayList<String> dataList, final int type) {
        Collections.sort(dataList, new Comparator<String>() {//升序排列
            @Override
            public int compare(String o1, String o2) {
                try {
                    if(type == 1){//纯数字
                        return sortNum(o1, o2);

                    }else if (type == 2) {//数字-数字
                        String[] o1ob = o1.split("-");
                        String[] o2ob = o2.split("-");
                        //以前缀分组
                        int prefixValue = sortNum(o1ob[0], o2ob[0]);
                        if (prefixValue != 0) {
                            return prefixValue;
                        }
                        //后缀用于比较大小
                        if (o1ob.length < 2 || o2ob.length < 2) {
                            return sortInt(o1ob.length, o2ob.length);
                        }
                        return sortNum(o1ob[1], o2ob[1]);
                    }else if(type == 3){//中文拼音数字
                        int value = 0;

                        // The Locale.CHINESE collator orders CJK characters by that locale's rules
                        // rather than by code point.
                        Collator instance = Collator.getInstance(Locale.CHINESE);

                        String o1_fisrt = o1.substring(0, 1);
                        String o2_fisrt = o2.substring(0, 1);

                        value = instance.compare(o1_fisrt, o2_fisrt);

                        if (value > 0) {
                            return 1;
                        } else if (value < 0) {
                            return -1;
                        }else{
                            // Keeps every digit wherever it sits, e.g. "A1B2" gives "12".
                            String o1Suffix = nonDigitPattern.matcher(o1).replaceAll("").trim();
                            String o2Suffix = nonDigitPattern.matcher(o2).replaceAll("").trim();

                            // Example: "A9" comes before "A10" because 9 < 10; a label with no
                            // digits sorts after one with digits, so "A1" comes before "A".
                            if(!isNumeric(o1Suffix) && !isNumeric(o2Suffix)){
                                return 0;
                            }

                            if(isNumeric(o1Suffix) && isNumeric(o2Suffix)){
                                return sortNum(o1Suffix, o2Suffix);

                            }else if(!isNumeric(o1Suffix) && isNumeric(o2Suffix)){
                                return 1;
                            }else{
                                return -1;
                            }
                        }
                    }else if(type == 4){//数字字母混合
                        Matcher m1 = digitPattern.matcher(o1);
                        // Labels in this bucket start with a digit, so find() matches the leading
                        // digit run.
                        m1.find();
                        Matcher m2 = digitPattern.matcher(o2);
                        m2.find();

                        // String.replace removes every occurrence of that run: "2栋" and "10栋" both
                        // reduce to "栋", and then 2 and 10 are compared by value.
                        String o1_fisrt = o1.replace(m1.group(),"");
                        String o2_fisrt = o2.replace(m2.group(),"");

                        Collator instance = Collator.getInstance(Locale.CHINESE);

                        int value = instance.compare(o1_fisrt,o2_fisrt);
                        if (value > 0) {
                            return 1;
                        } else if (value < 0) {
                            return -1;
                        }else{
                            return sortNum(m1.group(), m2.group());
                        }
                    }
                } catch (Exception e) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * 判断字符串是否为数字组成
     * @param str 字符串
     * @return Boolean 返回类型
     */
    public boolean isNumeric(String str) {
        // Null, empty or whitespace-only input counts as not numeric, even though the pattern
        // alone would accept "".
        if(str == null || "".equals(str.trim())) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher matcher = pattern.matcher(str);
        if(matcher.matches()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断字符串是否只由字母、数字或中文组成
     * @param str 字符串
     * @return Boolean 返回类型
     */
    public boolean isLetterDigitOrChinese(String str) {
        return str.matches(CHINESE_LETTER_DIGIT_REGEX);
    }

    //判断是否为中文
    public boolean checkname(String name) {
        // Checks each char; an empty name returns true because the loop never runs.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(c >= 0x4e00 && c < 0x9fa5))
                return false;
        }
        return true;
    }

    private int sortNum(String num1, String num2){
        // BigInteger avoids overflow for long digit strings; both arguments must be all digits or
        // NumberFormatException is thrown, which sortD's catch turns into -1.
        return new BigInteger(num1).compareTo(new BigInteger(num2));
    }

    /**
     * Three-way compare of the piece counts.
     */
    private int sortInt(int id1, int id2){
        if (id1 > id2) {
            return 1;
        } else if (id1 < id2) {
            return -1;
        }
        return 0;
    }
}
