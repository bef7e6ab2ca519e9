/*
 * Shows a full-screen, swipeable pager of pictures whose paths arrive in the launching Intent,
 * opening at a chosen index. Callers use start, which packs the path list and the index under the
 * two extra keys that onCreate reads back.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.renmetra.cwzx.adapter.ImagePagerAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.view.HackyViewPager;

import java.util.ArrayList;

/**
 * 查看大图界面
 */
public class LookPictureActivity extends SuperActivity {

  public static final String EXTRA_PIC_PATH_LIST = "pic_path_list";
  public static final String EXTRA_EDIT_POSITION = "edit_position";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    HackyViewPager mPager = new HackyViewPager(this);
    Intent intent = getIntent();
    ArrayList<String> list = intent.getStringArrayListExtra(EXTRA_PIC_PATH_LIST);
    // The index defaults to 0 when the extra is absent.
    int editPosition = intent.getIntExtra(EXTRA_EDIT_POSITION, 0);
    setContentView(mPager);
    // With a null or empty list the pager gets no adapter, so the screen stays blank and
    // editPosition is ignored.
    if (list != null && list.size() > 0) {
      mPager.setAdapter(new ImagePagerAdapter(this, list));
      mPager.setCurrentItem(editPosition);
    }
  }

  public static void start(Context context, ArrayList<String> list, int editPosition) {
    Intent intent = new Intent(context, LookPictureActivity.class);
    intent.putExtra(EXTRA_EDIT_POSITION, editPosition);
    intent.putStringArrayListExtra(EXTRA_PIC_PATH_LIST, list);
    context.startActivity(intent);
  }
}
