// Stand-in for the Umeng Share SDK (com.umeng.socialize).
package com.umeng.socialize.bean;

/**
 * Umeng's enum lists many more platforms, such as SINA.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN
}
