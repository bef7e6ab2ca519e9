/*
 * Builds and shows a two-level linked option picker anchored to a text view, and writes the
 * confirmed choice back into that view as one label. Each public method fills the shared static
 * lists with its own first-level entries. At the same index it stores the list of second-level
 * entries that belong to each one. It then hands both lists to an OptionsPopupWindow and shows it
 * at the bottom of the given view. The confirm listener reads the static lists when the user
 * confirms, so the text comes from whichever lists the most recent call stored.
 */
package com.renmetra.cwzx.ui.upload;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.renmetra.cwzx.ui.wheel.OptionsPopupWindow;

import java.util.ArrayList;

public class ShowOption {
    /**
     * First-level entries. Index i here pairs with index i of options2Items, so both lists must be
     * kept the same length.
     */
    private static ArrayList<String> options1Items;
    private static ArrayList<ArrayList<String>> options2Items;

    /**
     * Fills three first-level entries, each with the same two second-level entries, and shows the
     * picker with the first pair preselected.
     */
    public static void showJSFS(Activity activity, final TextView editText) {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        final OptionsPopupWindow pwOptions = new OptionsPopupWindow(activity);
        options1Items.add("现金");
        options1Items.add("银行");
        options1Items.add("其他");

        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("收款");
        options2Items_01.add("付款");
        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("收款");
        options2Items_02.add("付款");
        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("收款");
        options2Items_03.add("付款");
        // Sublists are added in first-level order, because the picker and the listener both look
        // them up by the first-level index.
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
        //联动效果
        pwOptions.setPicker(options1Items, options2Items, true);
        //设置选择的单位
        pwOptions.setLabels("", "");
        //设置默认选中的项目
        pwOptions.setSelectOptions(0, 0);
        //监听确定选择按钮
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            // Ignores the third index. For example, confirming first-level 1 and second-level 0
            // sets the text to the second first-level entry, a hyphen, then the first entry of its
            // sublist.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + "-" + options2Items.get(options1).get(option2);
                editText.setText(tx);
            }
        });
        // Anchors the popup to editText's window, placed at the bottom with no offset.
        pwOptions.showAtLocation(editText, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same flow as showJSFS, but with four first-level entries whose sublists hold three, four,
     * six and three entries.
     */
    public static void showZY(Activity activity, final TextView editText) {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        final OptionsPopupWindow pwOptions = new OptionsPopupWindow(activity);
        options1Items.add("收入");
        options1Items.add("购货");
        options1Items.add("费用");
        options1Items.add("内部单据");

        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("销售收入");
        options2Items_01.add("服务收入");
        options2Items_01.add("其他收入");
        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("商品");
        options2Items_02.add("材料");
        options2Items_02.add("固定资产");
        options2Items_02.add("其他");
        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("工资及福利");
        options2Items_03.add("办公费");
        options2Items_03.add("差旅费");
        options2Items_03.add("招待费");
        options2Items_03.add("银行费用");
        options2Items_03.add("其他");
        ArrayList<String> options2Items_04 = new ArrayList<>();
        options2Items_04.add("入库单");
        options2Items_04.add("出库单");
        options2Items_04.add("其他");
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
        options2Items.add(options2Items_04);
        //联动效果
        pwOptions.setPicker(options1Items, options2Items, true);
        //设置选择的单位
        pwOptions.setLabels("", "");
        //设置默认选中的项目
        pwOptions.setSelectOptions(0, 0);
        //监听确定选择按钮
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + "-" + options2Items.get(options1).get(option2);
                editText.setText(tx);
            }
        });
        boolean isShowing = pwOptions.isShowing();
        if (isShowing) {
            pwOptions.dismiss();
        } else {
            pwOptions.showAtLocation(editText, Gravity.BOTTOM, 0, 0);
        }
    }
}
