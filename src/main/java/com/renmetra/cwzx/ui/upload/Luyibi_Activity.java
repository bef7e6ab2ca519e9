/*
 * Collects one manual entry: counterparty name and amount typed in, and payment method and memo
 * chosen through ShowOption pickers. Submitting checks the four fields in order, shows and then
 * hides a progress dialog, shows a success toast and closes the screen. No data leaves the
 * activity in the code shown here.
 */
package com.renmetra.cwzx.ui.upload;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;

public class Luyibi_Activity extends BaseActivity {

     private TextView luyibi_back;
     private EditText luyibi_dfdwmc;
     private EditText luyibi_je;
     private LinearLayout luyibi_paymethod;
     private TextView luyibi_paymethod_content;
     private LinearLayout luyibi_zy;
     private TextView luyibi_zy_content;
     private Button luyibi_commit;
     private SpotsDialog spotsDialog;


     @Override
     protected void initView() {
          setContentView(R.layout.activity_luyibi);

          luyibi_back = (TextView) findViewById(R.id.luyibi_back);
          luyibi_dfdwmc = (EditText) findViewById(R.id.luyibi_dfdwmc);
          luyibi_je = (EditText) findViewById(R.id.luyibi_je);
          luyibi_paymethod = (LinearLayout) findViewById(R.id.luyibi_paymethod);
          luyibi_paymethod_content = (TextView) findViewById(R.id.luyibi_paymethod_content);
          luyibi_zy = (LinearLayout) findViewById(R.id.luyibi_zy);
          luyibi_zy_content = (TextView) findViewById(R.id.luyibi_zy_content);
          luyibi_commit = (Button) findViewById(R.id.luyibi_commit);
     }

     @Override
     protected void initListener() {
          luyibi_back.setOnClickListener(this);
          luyibi_paymethod.setOnClickListener(this);
          luyibi_zy.setOnClickListener(this);
          luyibi_commit.setOnClickListener(this);

     }

     @Override
     protected void initData() {
     }

     /**
      * The payment-method and memo rows open pickers that write their choice into the matching
      * TextView. commitData later reads that text back.
      */
     @Override
     protected void processClick(View v) {
          switch (v.getId()) {
               case R.id.luyibi_back:
                    finish();
                    break;
               case R.id.luyibi_paymethod:
                    ShowOption.showJSFS(this, luyibi_paymethod_content);
                    break;
               case R.id.luyibi_zy:
                    ShowOption.showZY(this, luyibi_zy_content);
                    break;

               case R.id.luyibi_commit:
                    commitData();
                    break;

               default:
          }
     }

     /**
      * The fields are checked in screen order, and only the first empty one is reported before
      * returning. All four must be filled, including the memo, unlike the picture editor.
      */
     private void commitData() {
          Editable edit_picture_dfdwmc = luyibi_dfdwmc.getText();
          if (StringUtils.isEmpty(edit_picture_dfdwmc)) {
               Utils.showToast("对方单位名称不能为空！");
               return;
          }
          Editable je = luyibi_je.getText();
          if (StringUtils.isEmpty(je)) {
               Utils.showToast("金额不能为空！");
               return;
          }
          CharSequence paymethod_content = luyibi_paymethod_content.getText();
          if (StringUtils.isEmpty(paymethod_content)) {
               Utils.showToast("结算方式不能为空！");
               return;
          }
          CharSequence zy_content = luyibi_zy_content.getText();
          if (StringUtils.isEmpty(zy_content)) {
               Utils.showToast("摘要不能为空！");
               return;
          }

          showDialogProgress();

          //假装在请求网络
          hideDialogProgress();

          Utils.showToast("上传成功！");


          finish();
     }

     private ArrayList<String> options1Items;
     private ArrayList<ArrayList<String>> options2Items;

     /**
      * The dialog is created on first use and then reused for later calls.
      */
     private void showDialogProgress() {
          if (null == spotsDialog) {
               spotsDialog = new SpotsDialog(this);
          }
          spotsDialog.show();
     }

     public void hideDialogProgress() {
          // The null check lets this be called safely even if the dialog was never shown.
          if (null != spotsDialog) {
               spotsDialog.dismiss();
          }

     }
}
