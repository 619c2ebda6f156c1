/*
 * Handles messages for the QR code screen. For what 100 it dismisses the loader and draws a QR
 * image built from the screen's qrContent. For what 101 it dismisses the loader and shows a
 * not-found toast.
 */
package com.cyvotec.flow360.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.common.QrCodeGenerator;
import com.cyvotec.flow360.util.ToastUtil;

class QrCodeHandler extends Handler {

	final CardTwoDimensionCode code;

	QrCodeHandler(CardTwoDimensionCode code) {
		this.code = code;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Any other what value is ignored, and the loader stays visible.
        switch (msg.what) {
            case 100:// 生成必要的二维码
                code.loader.dismiss();
                String qrData = code.qrContent;
                Bitmap qrCode = null;
                try {
                    // If encoding throws, qrCode stays null and the image view keeps whatever it
                    // showed before.
                    qrCode = QrCodeGenerator.createQrCode(qrData);
                } catch (com.google.zxing.WriterException e) {
					e.printStackTrace();
				}

                if (qrCode != null) {
                    code.qrImage.setImageBitmap(qrCode);
                }
                break;
            case 101: // 未找到该卡卷的二维码
                code.loader.dismiss();
                ToastUtil.show(code, "亲！暂时找不到卡卷的二维码..");
                break;
        }
    }
}
