/*
 * Shows one notice's details: the companion's launcher puts a NoticeDao into the intent under the
 * key "noticeInfo", and onCreate reads it back under that same key to fill the title bar, heading,
 * date and body text.
 */
package com.renmetra.cwzx.activity.msg.notice.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.dao.NoticeDao
import kotlinx.android.synthetic.main.activity_noticemsginfo.*

/**
 * 介绍:Msg消息之公告详情
 *
 */
class NoticeMsgINfoActivity : SuperActivity() {
    private var noticeDao: NoticeDao? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noticemsginfo)
        // Reads back the object that toNoticeMsgInfoActivity stored under this key, so the two
        // keys must stay identical.
        noticeDao = intent.getSerializableExtra("noticeInfo") as NoticeDao
        if (noticeDao != null) {
            // The title bar shows the notice's type name, while tv_title shows the notice's own
            // title.
            titleTextView.text = noticeDao?.msgtypename
            tv_title.text = noticeDao?.title
            tv_date.text = noticeDao?.vdate
            tv_content.text = noticeDao?.content
        } else {
            finish()
        }
    }

    companion object {
        fun toNoticeMsgInfoActivity(c: Context, noticeDao: NoticeDao) {
            val bundle = Bundle()
            bundle.putSerializable("noticeInfo", noticeDao)
            c.startActivity(Intent(c, NoticeMsgINfoActivity::class.java)
                    .putExtras(bundle))
        }
    }
}
