/*
 * Shows one times-card's details and lets the operator consume a chosen number of its uses.
 * onCreate reads the card number from the Intent and asks the presenter for details, which arrive
 * through onUserTimesCardDetail; that callback fills the views and bounds the creaseview picker by
 * the remaining uses. A confirm click checks the latest operator's permission and asks the
 * presenter to consume. onUserTimesCardConsume then prints a receipt, hands the card info to
 * CardConsumedActivity and finishes. The card state itself lives in the presenter, which every
 * step reads back through getTimesCardInfo, getSuplusTimes and getCradNo.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.CardPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.TimesCardMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.TimesCardPosMaker;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.crease.CreaseView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.SoftKeyBoardManager;
import com.evtevex.utils.UIUtils;

/**
 * 会员次卡详情及消费
 */
@CreatePresenter(CardPresenter.class)
public class CardActivity extends BaseXjlActivity<CardPresenter>
        implements CardPresenter.ICardView {
    /**
     * Intent extra key; jumpTo writes it and onCreate reads it, so both must use this constant.
     */
    private static final String ARG_CARD_NO = "arg_card_no";

    /**
     * Card number exactly as passed in the Intent; shown only until the detail callback replaces
     * it with the spaced form.
     */
    private String mCardNo;
    /**
     * Picker for how many uses to consume; its maximum follows the presenter's remaining-use
     * count.
     */
    @BindView(R.id.creaseview)
    CreaseView creaseview;
    @BindView(R.id.iv_bg_card)
    ImageView ivBgCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_period_of_validity)
    TextView tvCardPeriodOfValidity;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_residue_degree)
    TextView tvResidueDegree;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_vip_phone)
    TextView tvVipPhone;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_suplus_times)
    TextView tvSuplusTimes;
    @BindView(R.id.tv_tag_residue_degree)
    TextView tvTagResidueDegree;
    @BindView(R.id.tv_tag_vip_consume_times)
    TextView tvTagVipConsumeTimes;
    @BindView(R.id.tv_tag_vip_name)
    TextView tvTagVipName;
    @BindView(R.id.tv_tag_vip_phone)
    TextView tvTagVipPhone;

    /**
     * Opens the screen for the given card number, which onCreate forwards to the presenter.
     */
    public static void jumpTo(Context context, String cardNo) {
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra(ARG_CARD_NO, cardNo);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with no card number extra, so onCreate reads null for mCardNo and passes
     * that on.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, CardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra gives null when the extra is absent; the result goes both to the
        // presenter request and to the card number view.
        mCardNo = getIntent().getStringExtra(ARG_CARD_NO);
        mPresenter.userTimesCardDetail(mCardNo);
        // Raw number shown at once; onUserTimesCardDetail later overwrites it with
        // UIUtils.makeInterval's form.
        tvCardNo.setText(mCardNo);

        // When the keyboard opens the picker shows its cursor; when it closes with the field
        // emptied, the picker is reset to 1 with a floor of 1, so a cleared input never leaves a
        // blank quantity.
        SoftKeyBoardManager.setKeyBoardListener(this,
                new SoftKeyBoardManager.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int i) {
                        creaseview.setCursorVisible(true);
                    }

                    @Override
                    public void keyBoardHide(int i) {
                        if (creaseview.isInputEmpty()) {
                            creaseview.setMinNum(1);
                            creaseview.setNum(1);
                            creaseview.setCursorVisible(false);
                        }
                    }
                });
    }

    /**
     * Presenter callback once card details are loaded; reads everything from
     * mPresenter.getTimesCardInfo() rather than from a parameter.
     */
    @Override
    public void onUserTimesCardDetail() {
        TimesCardInfo timesCardInfo = mPresenter.getTimesCardInfo();
        tvCardNo.setText(UIUtils.makeInterval(timesCardInfo.cardNo));
        tvCardName.setText(timesCardInfo.cardName);


        // Value and its label are hidden together, so an empty member name or phone leaves no
        // orphan label.
        if (TextUtils.isEmpty(timesCardInfo.memberName)) {
            tvVipName.setVisibility(View.GONE);
            tvTagVipName.setVisibility(View.GONE);
        } else {
            tvVipName.setText(timesCardInfo.memberName);
        }

        if (TextUtils.isEmpty(timesCardInfo.memberMobile)) {
            tvVipPhone.setVisibility(View.GONE);
            tvTagVipPhone.setVisibility(View.GONE);
        } else {
            tvVipPhone.setText(timesCardInfo.memberMobile);
        }

        // Reformats "yyyy-MM-dd HH:mm:ss" timestamps to "yyyy/MM/dd", dropping the time of day for
        // the validity range.
        String startDate = TimeUtils.timeToTime(timesCardInfo.startDate, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        String endDate = TimeUtils.timeToTime(timesCardInfo.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        tvCardPeriodOfValidity.setText(UIUtils.getString(R.string.text_card_period_of_validity,
                startDate, endDate));

        tvResidueDegree.setText(UIUtils.getString(R.string.text_num_times, mPresenter.getSuplusTimesText()));

        // Fallback background: the card's colour (white when empty) with 5dp corners, used only if
        // bgImg fails to load. bgColor must be a form Color.parseColor accepts, such as "#RRGGBB",
        // or parseColor throws.
        GradientDrawable gradientDrawable = new GradientDrawable();
        String bgColor = timesCardInfo.color;
        gradientDrawable.setColor(Color.parseColor(
                TextUtils.isEmpty(bgColor) ? "#ffffff" : bgColor));
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.dp_5));
        Glide.with(this)
                .load(timesCardInfo.bgImg)
                .apply(new RequestOptions().error(gradientDrawable).transform(new RoundedCorners(UIUtils.getDimensionPixelSize(R.dimen.dp_10))))
                .into(ivBgCard);

        Glide.with(this)
                .load(timesCardInfo.logo)
                .apply(new RequestOptions().transform(new RoundedCorners(UIUtils.getDimensionPixelSize(R.dimen.dp_5))))
                .into(ivLogo);

        tvSuplusTimes.setText(timesCardInfo.subTitle);

        int cardType = timesCardInfo.cardType;

        // Maximum equals the remaining uses; the picker starts at 1 only when at least one use
        // remains, and the floor of 1 is set afterwards.
        creaseview.setMaxNum(mPresenter.getSuplusTimes());
        if (mPresenter.getSuplusTimes() > 0) {
            creaseview.setNum(1);
        }
        creaseview.setMinNum(1);
    }

    /**
     * Presenter callback after a successful consume: refreshes the remaining count, prints, then
     * moves to the result screen.
     */
    @Override
    public void onUserTimesCardConsume() {
        tvResidueDegree.setText(mPresenter.getSuplusTimesText());
        creaseview.setMaxNum(mPresenter.getSuplusTimes());

        OperatorInfo operatorInfo = mPresenter.queryLatestOperator();
        // The picker still holds the count just consumed, so getNum() supplies the times printed
        // on the receipt.
        TimesCardInfo timesCardInfo = mPresenter.createTimesCardInfo(creaseview.getNum());
        // Merchant and operator names are copied from the latest operator so the receipt and
        // result screen can show them.
        timesCardInfo.merchantName = operatorInfo.merchantName;
        timesCardInfo.operatorName = operatorInfo.operatorName;

        // Both makers are built from the same TimesCardInfo; XjlPrinterManager receives the pair.
        XjlPrinterManager.startPrint(new TimesCardMaker(timesCardInfo),
                new TimesCardPosMaker(timesCardInfo));

        // finish() follows the hand-off, so Back from the result screen does not return to this
        // card.
        CardConsumedActivity.jumpTo(this, timesCardInfo);
        finish();
    }

    /**
     * Consumes only when the latest operator has enableConsumeTimesCard; sends the presenter's
     * card number with the picker count as a string, otherwise shows a no-permission toast.
     */
    @OnClick(R.id.tv_confirm_consume)
    public void onViewClicked() {
        OperatorInfo operatorInfo = mPresenter.queryLatestOperator();
        if(operatorInfo.getEnableConsumeTimesCard()){
            mPresenter.userTimesCardConsume(mPresenter.getCradNo(), String.valueOf(creaseview.getNum()));
        } else {
            XjlApp.app.showToast("该帐号无此权限");
        }
    }
}
