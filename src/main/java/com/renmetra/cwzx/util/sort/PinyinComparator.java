/*
 * A comparator for sorting member lists by user name, using one Chinese collator created per
 * comparator instance.
 */
package com.renmetra.cwzx.util.sort;

import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** Orders members by name in the Chinese collation (pinyin order). */
public class PinyinComparator implements Comparator<MemberDao> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(MemberDao a, MemberDao b) {
        // String.valueOf turns a null name into "null", so a member without a name is compared as
        // that word instead of throwing.
        return collator.compare(String.valueOf(a.getUserName()), String.valueOf(b.getUserName()));
    }
}
