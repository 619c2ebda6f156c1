package com.cyvotec.flow360.view;

import android.view.View;
import android.widget.AdapterView;

import com.cyvotec.flow360.model.Pair;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final MyAutoSerarcEditText editText;
    SearchItemClickListener(MyAutoSerarcEditText myAutoSerarcEditText) {
        this.editText = myAutoSerarcEditText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        editText.popupWindow.dismiss();
        // position indexes compactNames directly, so the adapter must list them in the same
        // order. Each entry must be a Pair.
        editText.phoneInput.setText(((Pair) editText.compactNames.get(position)).getFirst());
        editText.statusText.setText(((Pair) editText.compactNames.get(position)).getSecond());
        // Clears the search text so the popup starts empty next time.
        editText.popupPhoneInput.setText("");
    }
}
