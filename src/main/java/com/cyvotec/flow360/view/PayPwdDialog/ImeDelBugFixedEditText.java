/*
 * An EditText whose input connection routes backspace to a registered DeleteCallback instead of
 * letting the editor delete text. onCreateInputConnection wraps the default connection in
 * DeleteInputConnection, which catches both delete paths a soft keyboard may use: a DEL key event
 * and a one-character deleteSurroundingText. With no callback set, both paths pass through to the
 * wrapped connection unchanged.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private DeleteCallback deleteListener;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DeleteInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setOnDeleteListener(DeleteCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteCallback {
        void onDelete();
    }

    /**
     * 将退格键转交给删除回调
     */
    private class DeleteInputConnection extends InputConnectionWrapper {

        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down is consumed, so one press calls onDelete once; the matching key-up
            // still reaches the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (ImeDelBugFixedEditText.this.deleteListener != null) {
                    ImeDelBugFixedEditText.this.deleteListener.onDelete();
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // deleteSurroundingText(1, 0) 按退格键处理
            if (beforeLength == 1 && afterLength == 0) {
                // The up event is sent only if the down event returned true, and the result is
                // true only when both succeed.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
