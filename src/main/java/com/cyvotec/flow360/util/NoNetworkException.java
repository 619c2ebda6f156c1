package com.cyvotec.flow360.util;

import java.net.SocketException;

/**
 * 没有可用网络时由 AccessService.login 抛出
 */
public class NoNetworkException extends SocketException {

	public NoNetworkException() {
		super("无网络");
	}
}
