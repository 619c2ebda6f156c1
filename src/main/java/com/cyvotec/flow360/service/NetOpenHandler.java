package com.cyvotec.flow360.service;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.MessageDispatcher;

/**
 * 消息同步结果：1 成功，分发本地未读消息；0 失败。然后结束服务。
 */
class NetOpenHandler extends Handler {
	final NetOpenService service;

	NetOpenHandler(NetOpenService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			new MessageDispatcher().dispatchMessages(
					TrafficDataDao.getNotifications(service, service.userUuid), service,
					service.userUuid);
		}
		service.stopSelf();
	}
}
