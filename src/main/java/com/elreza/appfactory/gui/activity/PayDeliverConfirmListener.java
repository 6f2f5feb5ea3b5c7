/*
 * Turns the radio selections into a payment type and, when goodType is 2, a delivery type. Both go
 * back to the caller with result code 12, and the screen closes. If a required choice is missing,
 * an alert opens instead, the screen stays open, and the alert's button dismisses it.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.gui.widget.CommonAlertDialog;

class PayDeliverConfirmListener implements View.OnClickListener {

	final ChoicePayDeliverActivity activity;

	PayDeliverConfirmListener(ChoicePayDeliverActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// All three payment radios unchecked means no payment method was picked.
		if (!(activity.shopPayRadio.isChecked())
				&& (!activity.receivePayRadio.isChecked())
				&& !activity.alipayRadio.isChecked()) {
			activity.alertDialog = new CommonAlertDialog(activity.context, "请选择一个支付方式",
					false);
			activity.alertDialog.setButton("确定", new PayDialogDismissListener(this));
			activity.alertDialog.show();
		} else {
			// Tested in this order; for example, Alipay alone yields defPayType 1.
			if (activity.shopPayRadio.isChecked()) {
				activity.defPayType = 4;// 到店付
			} else if (activity.receivePayRadio.isChecked()) {
				activity.defPayType = 2;// 货到付款
			} else if (activity.alipayRadio.isChecked()) {
				activity.defPayType = 1;// 支付宝支付
			}
			// For any other goodType, defDeliverType is sent with whatever value the activity
			// already held.
			if (activity.goodType == 2) {
				// 此商品类型还需要选择配送方式
				if ((!activity.expressRadio.isChecked())
						&& (!activity.selfRadio.isChecked())) {
					activity.alertDialog = new CommonAlertDialog(activity.context, "请选择一个配送方式",
							false);
					activity.alertDialog.setButton("确定", new DeliverDialogDismissListener(
							this));
					activity.alertDialog.show();
					return; // 如果没有选择配送方式，不能进入下一步
				} else {
					if (activity.expressRadio.isChecked()) {
						activity.defDeliverType = 1;// 快递
					} else if (activity.selfRadio.isChecked()) {
						activity.defDeliverType = 2;// 到店
					}
				}
			}

			// The extras are keyed chicepaytype and choicedelivertype, spelled exactly as here; a
			// reader must use the same keys.
			Intent intent = new Intent(activity.context,
					NewOrderFormActivity.class);
			intent.putExtra("chicepaytype", activity.defPayType);
			intent.putExtra("choicedelivertype", activity.defDeliverType);
			activity.setResult(12, intent);
			activity.finish();
		}
	}

}
