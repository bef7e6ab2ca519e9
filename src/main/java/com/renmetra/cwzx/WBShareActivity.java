/*
 * Activity that adds nothing to the Umeng social library's WBShareCallBackActivity and inherits
 * all of its behaviour.
 */
package com.renmetra.cwzx;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
