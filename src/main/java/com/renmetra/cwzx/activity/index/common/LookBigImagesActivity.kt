/*
 * Shows a list of images full screen in a swipeable pager. Callers use toLookImages, which stores
 * the list, the start index and a url as intent extras under the companion keys. onCreate reads
 * them back, makes a HackyViewPager the whole content view, and attaches an ImagePagerAdapter only
 * when the list is non-empty. finish plays a fade animation when the screen closes.
 */
package com.renmetra.cwzx.activity.index.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.renmetra.cwzx.R
import com.renmetra.cwzx.adapter.ImagePagerAdapter
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.view.HackyViewPager

import java.util.ArrayList

/**
 * 查看大图的Activity
 */
class LookBigImagesActivity : SuperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val mImagePager = HackyViewPager(this)
        // 接受参数
        val intent = intent
        val imageStringList: ArrayList<String>? = intent.getStringArrayListExtra(PIC_PATH_LIST)
        // If the extra is missing, this defaults to 0, the first image. It is not checked against
        // the list size.
        val position: Int = intent.getIntExtra(EDIT_POSITION, 0)
        val urlNews = intent.getStringExtra(URL_NEWS)
        // 设置Content布局
        setContentView(mImagePager)
        // 显示图片
        if (imageStringList != null && imageStringList.size > 0) {
            val imagePagerAdapter = ImagePagerAdapter(this, imageStringList, urlNews)
            mImagePager.adapter = imagePagerAdapter
            // Set after the adapter so the pager has pages to select.
            mImagePager.currentItem = position
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the fade applies to this activity's exit.
        overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out)
    }

    companion object {
        /**
         * These keys are shared by toLookImages and onCreate, so a change must match on both
         * sides.
         */
        val PIC_PATH_LIST = "pic_path_list"
        val EDIT_POSITION = "edit_position"
        val URL_NEWS = "url_news"

        /**
         * 跳转到查看大图界面
         */
        fun toLookImages(c: Context, imageStringList: ArrayList<String>, position: Int, url: String) {
            var intent = Intent(c, LookBigImagesActivity::class.java)
            intent.putStringArrayListExtra(PIC_PATH_LIST, imageStringList)
            intent.putExtra(EDIT_POSITION, position)
            intent.putExtra(URL_NEWS, url)
            c.startActivity(intent)
        }
    }
}
