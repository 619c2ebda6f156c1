package com.cyvotec.flow360.api;

import android.content.Context;
import android.os.Handler;

import java.net.SocketTimeoutException;

/**
 * 消息同步, 同 Flow360Interface.syncUserMessages
 */
public class MessageApi {

  public static boolean syncUserMessages(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    return Flow360Interface.syncUserMessages(context, uuid, handler);
  }
}
