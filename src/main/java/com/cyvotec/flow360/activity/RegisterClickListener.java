/*
 * Click handler for the register button. It logs the tap and opens RegisterActivity without
 * finishing the login screen.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class RegisterClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  RegisterClickListener(LoginActivity activity)
  {
    this.activity=activity;
  }

  @Override
  public void onClick(View v)
  {
    Log.d("Flow360-LoginActivity", "点击注册按钮register_bt");
    
    Intent intent = new Intent(this.activity,RegisterActivity.class);
    this.activity.startActivity(intent);
  }
}
