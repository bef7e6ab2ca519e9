/*
 * Shows one message passed in as JSON under the "data" extra. Gson parses it into a
 * MessageDetailListBean; its sysType picks the page title, and its type name, creation time,
 * content and optional image fill the page. A message whose typeCode is QFF001 also shows a link
 * that opens OrderDetailActicity with the extras' id as "serviceOrderId" and then closes this
 * screen.
 */
package com.renmetra.cwzx.publicmodel.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.cwzx.publicmodel.order.OrderDetailActicity;
import com.renmetra.cwzx.util.ImageLoader;
import com.renmetra.cwzx.util.LogUtil;
import com.google.gson.Gson;

public class MessageDetailActivity extends AbsBaseActivity {
    @BindView( R.id.tv_title )
    TextView tvTitle;
    @BindView( R.id.tv_date )
    TextView tvDate;
    @BindView( R.id.tv_content )
    TextView tvContent;
    @BindView( 2131297983 )
    TextView titleTextView;
    private MessageDetailListBean messageBean;
    @BindView( R.id.tv_message_detail_to_order )
    TextView tvMessageDetailToOrder;
    @BindView( R.id.msg_image )
    ImageView msgImage;

    @Override
    public void initViews() {

        String data = getIntent().getStringExtra( "data" );
        LogUtil.debug( "DMZ", new Object[]{"data=====" + data} );
        // Gson returns null for a missing or empty extra, and then every view keeps its layout
        // default.
        messageBean = new Gson().fromJson( data, MessageDetailListBean.class );
        if (messageBean != null) {
            setTypeTitle( messageBean.getSysType(), titleTextView );
            // Any code other than QFF001 leaves the order link at its layout visibility.
            if (messageBean.getTypeCode().equals( "QFF001" )) {
                tvMessageDetailToOrder.setVisibility( View.VISIBLE );
            }

            tvTitle.setText( messageBean.getTypeName() );
            tvDate.setText( messageBean.getCreateTime() );
            tvContent.setText( messageBean.getMsgContent() );
            // The image loads only when extras exist and carry a non-empty URL; otherwise msgImage
            // keeps its layout state.
            if (messageBean.getExtras() != null && !TextUtils.isEmpty( messageBean.getExtras().getImagesUrl() )) {
                ImageLoader.getInstance().display( messageBean.getExtras().getImagesUrl(), msgImage );

            }
        }
    }

    /**
     * Maps the five known sysType codes to section titles; an unknown code leaves the title
     * unchanged. sysType must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    private void setTypeTitle(String sysType, TextView view) {
        switch (sysType) {
            case "PJ":
                view.setText( "票据业务" );
                break;
            case "CS":
                view.setText( "财税业务" );
                break;
            case "QF":
                view.setText( "企业服务" );
                break;
            case "ActAnn":      //活动公告（ActivityAnnouncement）
                view.setText( "活动公告" );
                break;
            case "SysAnn":      //系统消息（System Announcement）
                view.setText( "系统消息" );
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noticemsginfo;
    }

    @OnClick( R.id.tv_message_detail_to_order )
    public void onViewClicked() {
        // Without extras, or with an empty id, the tap does nothing and this screen stays open.
        if (messageBean.getExtras() != null) {
            MessageDetailListBean.ExtrasBean extras = messageBean.getExtras();
            if (!TextUtils.isEmpty( extras.getId() )) {
                Bundle bundle = new Bundle();
                bundle.putString( "serviceOrderId", extras.getId() );
                startActivityWithBundle( OrderDetailActicity.class, bundle );
                // Finishing removes this detail page, so Back from the order screen skips it.
                finish();
            }

        }

    }
}
