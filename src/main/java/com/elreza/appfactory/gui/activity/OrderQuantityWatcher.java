package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

/**
 * On every edit of the quantity field, recomputes the buy count, both button states, the total and
 * the payable amount.
 */
class OrderQuantityWatcher implements TextWatcher {

    OrderQuantityWatcher(NewOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // text is set by onTextChanged, which runs before this. Input that cannot be parsed counts
        // as 1.
        activity.buyCount = CommonUtils.parseInteger(text.toString(), Integer.valueOf(1));
        // The purchase limit is checked before stock, so its toast wins when both are reached.
        if (activity.buyCount >= activity.maxBuyCount) {
            CommonUtils.showCenteredToast(activity.context, "该商品最多购买" + activity.maxBuyCount + "件", Toast.LENGTH_SHORT);
            activity.plusButton.setImageResource(R.drawable.plas);
            activity.plusButton.setEnabled(false);
        } else {
            if (activity.buyCount >= activity.stockCount) {
                CommonUtils.showCenteredToast(activity.context, "该商品只剩" + activity.stockCount + "件", Toast.LENGTH_SHORT);
                activity.plusButton.setImageResource(R.drawable.plas);
                activity.plusButton.setEnabled(false);
            } else {
                activity.plusButton.setImageResource(R.drawable.plas_black);
                activity.plusButton.setEnabled(true);
            }
        }
        if (activity.buyCount > 1) {
            activity.minusButton.setImageResource(R.drawable.reduce_black);
            activity.minusButton.setEnabled(true);
        } else {
            CommonUtils.showCenteredToast(activity.context, "请至少购买一件商品", Toast.LENGTH_SHORT);
            activity.minusButton.setImageResource(R.drawable.reduce);
            activity.minusButton.setEnabled(false);
        }
        // For example, 3 × 9.9 gives 29.7.
        activity.totalAmount = activity.buyCount * activity.unitPrice;
        activity.totalAmountText.setText("￥" + activity.priceFormat.format(activity.totalAmount));
        // 抵扣总价所需的积分
        double d2 = activity.totalAmount / activity.scoreExchangeRate;
        // Points are rounded up, so 12.3 becomes 13. Above maxScore, the deduction is capped at
        // maxScoreAmount.
        double d3;
        if (d2 > (double) activity.maxScore) {
            d3 = activity.maxScoreAmount;
            activity.scoreHintText.setText("(" + activity.maxScore + "积分，可抵" + activity.priceFormat.format(d3) + "元)");
        } else {
            int i2 = d2 > (double) (int) d2 ? (int) d2 + 1 : (int) d2;
            d3 = activity.totalAmount;
            activity.scoreHintText.setText("(" + i2 + "积分，可抵" + activity.priceFormat.format(d3) + "元)");
        }
        if (activity.goodsDetail.getScorespend().equals("1") && activity.scoreSwitch.getSwitchStatues()) {
            // The deduction never drives the payable amount below zero.
            if (activity.totalAmount - d3 > 0.0D) {
                activity.payAmount = activity.totalAmount - d3;
            } else {
                activity.payAmount = 0.0D;
            }
        } else {
            activity.payAmount = activity.totalAmount;
        }
        activity.payAmountText.setText("￥" + activity.priceFormat.format(activity.payAmount));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }


    final NewOrderFormActivity activity;
    private CharSequence text;
}
