/*
 * Validates the trimmed nickname, then builds a change request that also carries the gender and
 * birthday kept in preferences. It saves the nickname locally and starts NicknameChangeTask. The
 * new nickname goes back to the caller, and the screen closes.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

class NicknameSaveListener implements View.OnClickListener {

	final ChangeNickname activity;

	NicknameSaveListener(ChangeNickname activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Kept on the activity so both the request and the result intent below use the same
		// trimmed value.
		activity.nickname = activity.nicknameEdit.getText().toString()
                .trim();
        // Input of only spaces trims to empty, shows a toast and keeps the screen open.
        if (activity.nickname.equals("")) {
            CommonUtils.showCenteredToast(activity.context, "请输入昵称",
                    Toast.LENGTH_SHORT);
        } else {
        	RequestChangeUserInfoDto requestChangeUserInfoDto = new RequestChangeUserInfoDto();
    		requestChangeUserInfoDto.setPid(activity.resources
    				.getString(R.string.pid));
    		requestChangeUserInfoDto.setMerchantid(activity.resources
    				.getString(R.string.merchantid));
    		requestChangeUserInfoDto
    				.setSex(PreferenceUtil.getString(
    						activity.getApplicationContext(), "gender",
    						""));
    		requestChangeUserInfoDto.setNickname(activity.nickname);
    		requestChangeUserInfoDto.setBirthday(PreferenceUtil.getString(activity
    				.getApplicationContext(), "birth", ""));

    		// Stored locally before the upload result is known, so the saved nickname changes even
    		// if the server call later fails.
    		PreferenceUtil.putString(activity.getApplicationContext(),
    				"nickname", activity.nickname);
    		
    		new NicknameChangeTask(activity).execute(requestChangeUserInfoDto);

            // Result code 23 with a nickname extra hands the new value back; the screen finishes
            // without waiting for the task to complete.
            Intent intent = new Intent();
            intent.putExtra("nickname",activity.nickname);
    		activity.setResult(23, intent);
    		activity.finish();
        }
	}

}
