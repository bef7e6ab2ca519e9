/*
 * Declares an activity whose only member returns 0 as its layout id, with no views or logic of its
 * own.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import com.renmetra.cwzx.base.AbsBaseActivity;

public class QkkFaceVerifyActivity extends AbsBaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }
}
