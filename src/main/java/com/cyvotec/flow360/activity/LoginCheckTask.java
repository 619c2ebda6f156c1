/*
 * Checks an account and password against the server as a Runnable and turns the reply into
 * LoginActivity handler messages. A missing reply or unreadable JSON becomes 102 with "网络异常".
 * Result code "1" branches on pstatu into 101, 107 carrying an Item, or 102 with the server
 * message. Code "10" becomes 109, and any other code becomes 102 with the server message.
 */
package com.cyvotec.flow360.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.model.Item;

class LoginCheckTask implements Runnable {
	final LoginActivity activity;
	private final String account;
	private final String password;

	LoginCheckTask(LoginActivity activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public void run() {

		JSONObject json = Flow360Interface.loginAccount(activity, this.account,
				this.password,
				104,
				activity.handler);

		if (json == null) {
			activity.handler.obtainMessage(102, "网络异常")
					.sendToTarget();
		} else {

			try {
				String resultCode = json.getString("resultcode");
				String resultMessageStr = json.getString("resultmessage");
				String key = json.getString("key");
				// The reply carries "resultmessage" as a JSON string, so it is parsed a second
				// time; any missing field, including "key", drops into the catch, which reports an
				// error to the handler.
				JSONObject ojs = new JSONObject(resultMessageStr);
				// The server message is read before the result code is checked, so a reply without
				// "message" falls into the catch even on success.
				String errMessageSrt = ojs.getString("message");

				if (resultCode.equals("1")) {
					// 根据pstatu判断是否已经设置过套餐
					int pstatu = ojs.getInt("pstatu");
					// uuid is read before branching on pstatu, so it must be present even when
					// pstatu is 1 and the value goes unused.
					int uuid = ojs.getInt("uuid");
					// With pstatu 1, registerDevice runs on this thread and returns before 101 is
					// queued.
					if (pstatu == 1) {
						System.out.println("!!!!!!!!!!!!!1dededede!@#@#!#!@");
						// 1.1 设置了套餐&直接登录

						activity.registerDevice();
						activity.handler.obtainMessage(101)
								.sendToTarget();
					} else if (pstatu == 0) {
						System.out.println("!!!!!!!!!!!!!3dededede!@#@#!#!@");
						// 1.2 没设置套餐
						Item item = new Item();
						// The Item is only a carrier here: its title holds the key and its count
						// holds the numeric uuid for the 107 handler.
						item.setTitle(key);
						item.setCount(uuid);
						activity.handler
								.obtainMessage(107,
										item).sendToTarget();
					} else {
						// 1.3 其他异常提醒
						activity.handler.obtainMessage(102,
								errMessageSrt).sendToTarget();
					}
				} else if (resultCode.equals("10")) {// 2 需要输入手机验证码，获取验证码

					System.out.println("!!!!!!!!!!!!!2dededede!@#@#!#!@");
					// 2.1 需要输入手机验证码，获取验证码
					activity.handler.obtainMessage(109)
							.sendToTarget();
				} else {// 3 发送错误提醒
					System.out.println("!!!!!!!!!!!!!0dededede!@#@#!#!@");
					activity.handler
							.obtainMessage(102,
									errMessageSrt).sendToTarget();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				System.out.println("!!!!!!!!!!!!!7dededede!@#@#!#!@"
						+ e.toString());
				activity.handler.obtainMessage(102, "网络异常")
						.sendToTarget();
			}
		}
	}
}
