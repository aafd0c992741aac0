package com.belvivia.bba.mvp.view.phonecontact.util;

import java.util.Comparator;

/**filename     : PinyinComparator
 * describe     : 对ListView排序
 */

public class PinyinComparator implements Comparator<SortModel> {

    /**
     * Places "@" entries first and "#" entries last; all others compare by their letters. Two "#"
     * entries, or two "@" entries, compare as equal.
     */
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (("@".equals(o1.getSortLetters()) && "@".equals(o2.getSortLetters()))
                || ("#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters()))) {
            return 0;
        }
        if ("@".equals(o1.getSortLetters())
                || "#".equals(o2.getSortLetters())) {
            return -1;
        } else if ("#".equals(o1.getSortLetters())
                || "@".equals(o2.getSortLetters())) {
            return 1;
        } else {
            // Throws if either sort letter is null.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
