/*
 * Validates the three password fields in a fixed order and sends a change request through
 * PasswordChangeTask only when all checks pass. Each failed check shows one toast and stops, so
 * the user sees only the first problem.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

class PasswordSaveListener implements View.OnClickListener {

	final ChangePwd activity;

	PasswordSaveListener(ChangePwd activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String currentPwd = activity.currentPwdEdit.getText().toString()
                .trim();
        String newPwd = activity.newPwdEdit.getText().toString()
                .trim();
        String confirmPwd = activity.confirmPwdEdit.getText()
                .toString().trim();
        // The current password must be non-empty and 6 to 16 characters after trimming; for
        // example five characters fail and sixteen pass.
        if (currentPwd.equals("")) {
            CommonUtils.showCenteredToast(activity.context, "请输入当前密码",
                    Toast.LENGTH_SHORT);
        } else if (currentPwd.length() < 6 || currentPwd.length() > 16) {
            CommonUtils.showCenteredToast(activity.context, "密码长度6-16位请重新填写",
                    Toast.LENGTH_SHORT);
        } else {
        	// The new password gets the same non-empty and 6 to 16 rule.
        	if (newPwd.equals("")) {
                CommonUtils.showCenteredToast(activity.context, "请输入新密码",
                        Toast.LENGTH_SHORT);
            } else if (newPwd.length() < 6 || newPwd.length() > 16) {
                CommonUtils.showCenteredToast(activity.context, "新密码长度6-16位请重新填写",
                        Toast.LENGTH_SHORT);
            } else {

            	// The confirmation gets no length check of its own; it must equal the new
            	// password, which has already passed that check.
            	if (confirmPwd.equals("")) {
                    CommonUtils.showCenteredToast(activity.context, "请再次输入新密码",
                            Toast.LENGTH_SHORT);
                } else if (!newPwd.equals(confirmPwd)) {
                    CommonUtils.showCenteredToast(activity.context, "两次输入密码不一致",
                            Toast.LENGTH_SHORT);
                } else {
        	
	        		// The session id is not set here; the task adds it before sending.
	        		RequestChangePWDDto requestChangePWDDto = new RequestChangePWDDto();
	        		requestChangePWDDto.setMerchantid(activity.resources.getString(R.string.merchantid));
	        		requestChangePWDDto.setPid(activity.resources.getString(R.string.pid));
	        		requestChangePWDDto.setPassword(currentPwd);
	        		requestChangePWDDto.setNewpassword(newPwd);
	        		
	                new PasswordChangeTask(activity).execute(requestChangePWDDto);
	        		
                }
            }
        }

	}

}
