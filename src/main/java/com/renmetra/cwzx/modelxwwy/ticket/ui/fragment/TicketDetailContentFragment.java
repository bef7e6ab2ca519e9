/*
 * Shows and edits one month's invoice details as a page inside the pager. On lazy load it binds
 * the pinned (fix) and in-flow (move) money and count fields to each other and reads the date
 * model and page index from the arguments. For a PROP_GREY month it shows a message; otherwise it
 * either redisplays the model it already holds or requests it. showDetail fills the header and
 * builds one editable row per item, and each row writes its edits back into detailModel and
 * recomputes the totals through refreshMoney. When an event with code 30008 carries this page's
 * index, loadIfReady copies the form into the model and submits it as JSON.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseLazyViewPagerFragment;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.ticket.request.TicketDetailRequest;
import com.renmetra.cwzx.modelxwwy.ticket.request.TicketSubmitRequest;
import com.renmetra.cwzx.modelxwwy.ticket.model.MoneyInputLink;
import com.renmetra.cwzx.modelxwwy.ticket.model.TicketDetail;
import com.renmetra.cwzx.modelxwwy.ticket.model.TopDateModel;
import com.renmetra.cwzx.view.ticket.MyBinderEditText;
import com.renmetra.cwzx.view.ticket.MyScrollView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <p>
 * 发票填写模块的中间显示tab的内容
 */

public class TicketDetailContentFragment extends BaseLazyViewPagerFragment {

    private static final int MODE_OFF = 0;
    private static final int MODE_SAVE = 1;
    private static final int MODE_ACTIVE = 1;
    private static final int MODE_DEFAULT = 0;

    //私有发票信息模型
    private TicketDetail detailModel;
    //日期父模型
    private TopDateModel topModel;
    /**
     * Index of this page in the parent pager, read from the arguments; onEvent compares event data
     * with it so that only the matching page submits.
     */
    private int pagerPosition;
    /**
     * Height of llTopInfo measured at its first pre-draw; it stays 0 until then, and while it is 0
     * the scroll listener leaves llFix unchanged.
     */
    private int topInfoHeight;

    //配票信息
    @BindView(R.id.ll_pj_container)
    LinearLayout llPjContainer;
    //快递
    @BindView(R.id.rb_detail_kd)
    RadioButton rbDetailKd;
    //上门
    @BindView(R.id.rb_detail_sm)
    RadioButton rbDetailSm;
    //快递或上门
    @BindView(R.id.rg_qpfs)
    RadioGroup rgQpfs;
    //请示
    @BindView(R.id.cb_detail_qk)
    CheckBox cbDetailQk;
    //抄送
    @BindView(R.id.cb_detail_cs)
    CheckBox cbDetailCs;
    //滚动view
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    //滚动到最顶部的布局
    @BindView(R.id.ll_fix)
    LinearLayout llFix;
    //正常的布局
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    //收发票信息
    @BindView(R.id.ll_top_info)
    LinearLayout llTopInfo;
    //公司名字
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_detail_chname)
    TextView tvDetailChname;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_kh_contract)
    TextView tvKhContract;
    @BindView(R.id.tv_detail_phone)
    TextView tvDetailPhone;
    //滚动到最顶部的布局中金额
    @BindView(R.id.et_money_fix)
    MyBinderEditText etMoneyFix;
    //滚动到最顶部的布局中张数
    @BindView(R.id.et_ticket_count_fix)
    MyBinderEditText etTicketCountFix;
    //正常布局中的金额
    @BindView(R.id.et_money_move)
    MyBinderEditText etMoneyMove;
    //正常布局中的张数
    @BindView(R.id.et_ticket_count_move)
    MyBinderEditText etTicketCountMove;
    Unbinder unbinder;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_ticket_detail_content;
    }

    @Override
    protected void lazyLoad() {
        registerEventBus();

        // Each fix/move pair is bound in both directions and shares one link object, and money and
        // count use separate links, so the two copies of each total are wired to each other.
        MoneyInputLink linkMoney = new MoneyInputLink(true);
        MoneyInputLink linkCount = new MoneyInputLink(true);
        etMoneyFix.bind(etMoneyMove, linkMoney);
        etMoneyMove.bind(etMoneyFix, linkMoney);
        etTicketCountFix.bind(etTicketCountMove, linkCount);
        etTicketCountMove.bind(etTicketCountFix, linkCount);

        // Both argument keys are put by TicketDetailMainFragment.showTopDates; getArguments() must
        // not be null here.
        topModel = (TopDateModel) getArguments().getSerializable(TicketDetailMainFragment.TOP_MODEL_EXTRA);
        pagerPosition = getArguments().getInt(TicketDetailMainFragment.PAGER_POSITION_EXTRA);
        // A grey month gets only the message: no scroll listener is set and no request is sent, so
        // detailModel stays null.
        if (topModel.getProp() == TicketDetailMainFragment.PROP_GREY) {
            setStateWithMessage(2, R.drawable.fragment_default_empty_xwwy, "当前月份未建账");
        } else {
            scrollView.setMyScrollListener(new MyScrollView.ScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    // Until the header is measured nothing changes; with a 240 px header, scrollY
                    // 250 shows llFix and scrollY 200 hides it.
                    if (topInfoHeight > 0)
                        llFix.setVisibility(scrollY >= topInfoHeight ? View.VISIBLE : View.GONE);
                }
            });
            // A model already stored by an earlier showDetail is shown again instead of being
            // fetched a second time.
            if (detailModel != null) {
                showDetail(detailModel);
            } else {
                //发送请求获取数据
                RequestManager.send(new TicketDetailRequest(this, topModel.getCorpk_id(), topModel.getPriod()));
            }
        }

    }

    /**
     * Receives the loaded detail. The field must be assigned before showInfo, because showInfo
     * ends in refreshMoney, which reads detailModel, and the row watchers read it too.
     */
    public void showDetail(TicketDetail detailModel) {
        setState(3);

        this.detailModel = detailModel;
        showInfo(detailModel.getInfo());
        showTickets(detailModel.getItems());
    }

    private void showTickets(final List<TicketDetail.TicketDetailItem> items) {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < items.size(); i++) {
            // Captured so that each row's watchers write to their own item index.
            final int finalI = i;
            View view = inflater.inflate(R.layout.item_ticket_detail, null);
            TextView tvTicketName = (TextView) view.findViewById(R.id.item_tv_ticket_name);
            EditText etTicketCount = (EditText) view.findViewById(R.id.item_et_ticket_count);
            EditText etTicketMoney = (EditText) view.findViewById(R.id.item_et_ticket_money);
            EditText etTicketBz = (EditText) view.findViewById(R.id.item_et_ticket_bz);
            tvTicketName.setText(items.get(i).getName());
            int count = items.get(i).getCount();
            // A count of 0 is shown as an empty field rather than "0"; the header count follows
            // the same rule.
            etTicketCount.setText(count == 0 ? null : count + "");
            etTicketMoney.setText(items.get(i).getMoney());
            etTicketBz.setText(items.get(i).getRemark());
            // Watchers are added after the initial setText calls, so filling the row does not
            // write back into the model or trigger a recompute.
            etTicketCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is stored as 0, otherwise the text is parsed as an int; the
                    // pinned totals are then recomputed from all rows with refreshMoney(false).
                    detailModel.getItems().get(finalI).setCount(TextUtils.isEmpty(s.toString()) ? 0 : Integer.parseInt(s.toString()));
                    refreshMoney(false);
                }
            });
            etTicketMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A lone "." is stored as null, so refreshMoney never tries to parse it; any
                    // other text is stored as typed.
                    detailModel.getItems().get(finalI).setMoney(".".equals(s.toString()) ? null : s.toString());
                    refreshMoney(false);
                }
            });
            etTicketBz.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The remark is only stored; it has no effect on the totals, so there is no
                    // recompute.
                    detailModel.getItems().get(finalI).setRemark(s.toString());
                }
            });
            llPjContainer.addView(view);
        }

        // The height is read just before the first draw after the rows are added. The listener
        // removes itself so the height is measured once, and returning true lets that draw go
        // ahead.
        llTopInfo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                llTopInfo.getViewTreeObserver().removeOnPreDrawListener(this);
                topInfoHeight = llTopInfo.getHeight();
                return true;
            }
        });
    }

    /**
     * Fills the header and the in-flow totals from info. A deliveryType of 0 checks the
     * door-delivery button, which matches the mapping in loadIfReady, and any other value checks
     * courier. Each flag is checked only when it equals 1.
     */
    private void showInfo(TicketDetail.TicketDetailInfo info) {
        tvCompanyName.setText(info.getCompanyName());
        tvDetailChname.setText(info.getChname());
        tvDetailAddress.setText(info.getAddress());
        tvKhContract.setText(info.getContract());
        tvDetailPhone.setText(info.getPhone());
        etMoneyMove.setText(info.getMoney());
        int count = info.getTicketCount();
        etTicketCountMove.setText(count == 0 ? null : count + "");

        if (info.getDeliveryType() == 0) {
            rbDetailSm.setChecked(true);
        } else {
            rbDetailKd.setChecked(true);
        }
        cbDetailCs.setChecked(info.getCsFlag() == 1);
        cbDetailQk.setChecked(info.getQkFlag() == 1);
        // Passing true lets the totals stored in info take priority over the item sums when the
        // page is first shown.
        refreshMoney(true);
    }


    /*
     * 刷新金额和张数，标记是否进行判断赋值
     * */
    private void refreshMoney(boolean isReplaceNum) {
        // Sums the money of the items, skipping empty and "." strings, and sums their counts.
        // Example: money 12.5 and 3 with counts 2 and 1 gives 15.5 and 3. In every branch, the
        // four total fields are made focusable only when both item sums are zero, so the totals
        // can be typed by hand only while no row carries an amount or a count.
        double money = 0.00f;
        int ticketCount = 0;
        for (TicketDetail.TicketDetailItem item : detailModel.getItems()) {
            String moneyStr = item.getMoney();
            if (!TextUtils.isEmpty(moneyStr) && !".".equals(moneyStr))
                money += Double.parseDouble(moneyStr);

            int count = item.getCount();
            ticketCount += count;
        }
        if (isReplaceNum) {
            // Info money that is empty or contains a comma is not parsed; in that case the pinned
            // fields fall back to the item sums.
            if (!TextUtils.isEmpty(detailModel.getInfo().getMoney()) && !detailModel.getInfo().getMoney().contains(",")) {
                int ticketTotalCount = detailModel.getInfo().getTicketCount();
                double tickeTtotalMoney = Double.parseDouble(detailModel.getInfo().getMoney());
                // "0.##" drops trailing zeros and rounds to two decimals, so 20.0 shows "20" and
                // 3.456 shows "3.46"; a zero total shows an empty field.
                etMoneyFix.setText(tickeTtotalMoney == 0 ? null : new DecimalFormat("0.##").format(tickeTtotalMoney) + "");
                etTicketCountFix.setText(ticketTotalCount == 0 ? null : ticketTotalCount + "");
                // Focus depends on the item sums, not on the info totals just displayed.
                if (money == 0 && ticketCount == 0) {
                    etMoneyFix.setFocusableInTouchMode(true);
                    etMoneyFix.setFocusable(true);
                    etMoneyMove.setFocusableInTouchMode(true);
                    etMoneyMove.setFocusable(true);
                    etTicketCountFix.setFocusableInTouchMode(true);
                    etTicketCountFix.setFocusable(true);
                    etTicketCountMove.setFocusableInTouchMode(true);
                    etTicketCountMove.setFocusable(true);
                } else {
                    etMoneyFix.setFocusable(false);
                    etMoneyFix.setFocusableInTouchMode(false);
                    etMoneyMove.setFocusable(false);
                    etMoneyMove.setFocusableInTouchMode(false);
                    etTicketCountFix.setFocusable(false);
                    etTicketCountFix.setFocusableInTouchMode(false);
                    etTicketCountMove.setFocusable(false);
                    etTicketCountMove.setFocusableInTouchMode(false);
                }
            } else {
                etMoneyFix.setText(money == 0 ? null : new DecimalFormat("0.##").format(money) + "");
                etTicketCountFix.setText(ticketCount == 0 ? null : ticketCount + "");
                if (money == 0 && ticketCount == 0) {
                    etMoneyFix.setFocusableInTouchMode(true);
                    etMoneyFix.setFocusable(true);
                    etMoneyMove.setFocusableInTouchMode(true);
                    etMoneyMove.setFocusable(true);
                    etTicketCountFix.setFocusableInTouchMode(true);
                    etTicketCountFix.setFocusable(true);
                    etTicketCountMove.setFocusableInTouchMode(true);
                    etTicketCountMove.setFocusable(true);
                } else {
                    etMoneyFix.setFocusable(false);
                    etMoneyFix.setFocusableInTouchMode(false);
                    etMoneyMove.setFocusable(false);
                    etMoneyMove.setFocusableInTouchMode(false);
                    etTicketCountFix.setFocusable(false);
                    etTicketCountFix.setFocusableInTouchMode(false);
                    etTicketCountMove.setFocusable(false);
                    etTicketCountMove.setFocusableInTouchMode(false);
                }
            }
        } else {
            // Every row edit takes this branch, so the pinned totals follow the row sums once
            // editing starts.
            etMoneyFix.setText(money == 0 ? null : new DecimalFormat("0.##").format(money) + "");
            etTicketCountFix.setText(ticketCount == 0 ? null : ticketCount + "");
            if (money == 0 && ticketCount == 0) {
                etMoneyFix.setFocusableInTouchMode(true);
                etMoneyFix.setFocusable(true);
                etMoneyMove.setFocusableInTouchMode(true);
                etMoneyMove.setFocusable(true);
                etTicketCountFix.setFocusableInTouchMode(true);
                etTicketCountFix.setFocusable(true);
                etTicketCountMove.setFocusableInTouchMode(true);
                etTicketCountMove.setFocusable(true);
            } else {
                etMoneyFix.setFocusable(false);
                etMoneyFix.setFocusableInTouchMode(false);
                etMoneyMove.setFocusable(false);
                etMoneyMove.setFocusableInTouchMode(false);
                etTicketCountFix.setFocusable(false);
                etTicketCountFix.setFocusableInTouchMode(false);
                etTicketCountMove.setFocusable(false);
                etTicketCountMove.setFocusableInTouchMode(false);
            }
        }


    }

    /**
     * Copies the radio and checkbox choices and the in-flow totals into detailModel.getInfo(),
     * then sends info and items as two JSON strings with the company id. detailModel must already
     * be set by showDetail.
     */
    public void loadIfReady() {

        //获取请票方式


        int qpfs = rgQpfs.getCheckedRadioButtonId() == R.id.rb_detail_sm ? 0 : 1;

        int isOfficial = cbDetailQk.isChecked() ? 1 : 0;
        int isRecvAll = cbDetailCs.isChecked() ? 1 : 0;
        detailModel.getInfo().setDeliveryType(qpfs);
        detailModel.getInfo().setQkFlag(isOfficial);
        detailModel.getInfo().setCsFlag(isRecvAll);


        //获取计算出的金额和张数
        String ticketCountStr = etTicketCountMove.getText().toString().trim();
        String moneyStr = etMoneyMove.getText().toString().trim();

        detailModel.getInfo().setTicketCount(!TextUtils.isEmpty(ticketCountStr) ?
                Integer.parseInt(ticketCountStr) : 0);
        detailModel.getInfo().setMoney(TextUtils.isEmpty(moneyStr) ? "" : moneyStr);


        String info = new Gson().toJson(detailModel.getInfo());
        // Items are serialized with every edit the row watchers have already written into them.
        String items = new Gson().toJson(detailModel.getItems());
        //发送保存信息
        RequestManager.send(new TicketSubmitRequest(this, info, items, topModel.getCorpk_id()));
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        // The cast expects the event data to be an Integer. Because the parent keeps every page
        // alive, each page may receive this event, and the position check limits the submit to one
        // page.
        if (30008 == message.getCode() &&
                (int) message.getData() == pagerPosition) {
            loadIfReady();
        }
    }

    public void onHiddenToUser() {
        // Both list fragments in this package resend their request when they receive code 30009.
        postEvent(new EventMessage(30009));
    }


    @Override
    protected void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        // Retry sets state 1 and sends the same request that lazyLoad uses.
        setState(1);
        RequestManager.send(new TicketDetailRequest(this, topModel.getCorpk_id(), topModel.getPriod()));
    }

    @Override
    protected void onErrorRetry(View view) {
        super.onErrorRetry(view);
        // Same retry path as the no-network tap.
        setState(1);
        RequestManager.send(new TicketDetailRequest(this, topModel.getCorpk_id(), topModel.getPriod()));
    }

}
