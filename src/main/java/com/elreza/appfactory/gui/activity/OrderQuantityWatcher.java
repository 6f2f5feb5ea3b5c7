/*
 * Recomputes the order form whenever the quantity field changes. onTextChanged keeps the new text;
 * afterTextChanged parses it, enables the plus and minus buttons against the buy limit, the stock
 * and a minimum of one, then updates the total, the points-deduction label and the amount to pay.
 * The quantity and payable amount it writes back into the activity are the values the form shows,
 * and the quantity is what gets submitted.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

class OrderQuantityWatcher implements TextWatcher {

    OrderQuantityWatcher(NewOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This relies on onTextChanged having already stored text, which the TextWatcher call
        // order guarantees.
        activity.quantity = CommonUtils.parseInteger(text.toString(), 1);
        // The buy limit is checked before the stock, so when both are reached only the limit toast
        // shows; for example, with limit 5, stock 3 and quantity 5, the limit message appears.
        if (activity.quantity >= activity.buyLimit) {
            CommonUtils.showCenteredToast(activity.context, "该商品最多购买" + activity.buyLimit + "件", Toast.LENGTH_SHORT);
            activity.plusButton.setImageResource(R.drawable.plas);
            activity.plusButton.setEnabled(false);
        } else {
            if (activity.quantity >= activity.stock) {
                CommonUtils.showCenteredToast(activity.context, "该商品只剩" + activity.stock + "件", Toast.LENGTH_SHORT);
                activity.plusButton.setImageResource(R.drawable.plas);
                activity.plusButton.setEnabled(false);
            } else {
                activity.plusButton.setImageResource(R.drawable.plas_black);
                activity.plusButton.setEnabled(true);
            }
        }
        // A quantity of 1 or less, including 0 or a negative entry, disables minus and shows the
        // at-least-one toast, but quantity itself is not raised.
        if (activity.quantity > 1) {
            activity.reduceButton.setImageResource(R.drawable.reduce_black);
            activity.reduceButton.setEnabled(true);
        } else {
            CommonUtils.showCenteredToast(activity.context, "请至少购买一件商品", Toast.LENGTH_SHORT);
            activity.reduceButton.setImageResource(R.drawable.reduce);
            activity.reduceButton.setEnabled(false);
        }
        // For example, 3 items at 9.5 give a total of 28.5.
        activity.totalMoney = activity.quantity * activity.goodsPrice;
        activity.totalPriceText.setText("￥" + activity.moneyFormat.format(activity.totalMoney));
        // 抵扣总价所需的积分
        double needToPay = activity.totalMoney / activity.scoreRule;
        // Points are rounded up, so 12.3 becomes 13. Above totalScore, the deduction is capped at
        // scoreToMoney.
        double deduction;
        // For example, with scoreRule 10 and a total of 123, needToPay is 12.3. If totalScore is
        // 10, the label shows 10 points and scoreToMoney; otherwise it shows 13 points covering
        // the full 123.
        if (needToPay > activity.totalScore) {
            deduction = activity.scoreToMoney;
            activity.apointToCashText.setText("(" + activity.totalScore + "积分，可抵" + activity.moneyFormat.format(deduction) + "元)");
        } else {
            int scoreToPay = needToPay > (int) needToPay ? (int) needToPay + 1 : (int) needToPay;
            deduction = activity.totalMoney;
            activity.apointToCashText.setText("(" + scoreToPay + "积分，可抵" + activity.moneyFormat.format(deduction) + "元)");
        }
        // The deduction applies only when the goods allow point spending ("1") and the switch is
        // on, and payRealMoney never drops below zero; for example, a total of 20 with a deduction
        // of 25 gives 0.
        if (activity.goodsOrderInfo.getScorespend().equals("1") && activity.apointSwitch.getSwitchStatues()) {
            if (activity.totalMoney - deduction > 0.0D) {
                activity.payRealMoney = activity.totalMoney - deduction;
            } else {
                activity.payRealMoney = 0.0D;
            }
        } else {
            activity.payRealMoney = activity.totalMoney;
        }
        activity.payRealPriceText.setText("￥" + activity.moneyFormat.format(activity.payRealMoney));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This only stores the text, and all the recomputation waits for afterTextChanged.
        text = s;
    }


    final NewOrderFormActivity activity;
    private CharSequence text;
}
