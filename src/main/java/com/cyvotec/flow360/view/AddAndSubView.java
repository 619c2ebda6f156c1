/*
 * Provides a quantity stepper: a layout inflated from R.layout.add_to holding an EditText between
 * a minus and a plus button, wrapped inside this LinearLayout. Each constructor reads the initial
 * text from styled attributes, inflates the layout, attaches it, then binds views and listeners,
 * in that order, because binding looks its children up inside the inflated container. Button
 * clicks rewrite the EditText, and the text watcher then checks the number, colours it against
 * maxValue, stores it in text and reports it to the hosting context, which must implement
 * ValueChangeListener.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;

public class AddAndSubView extends LinearLayout {

    /**
     * Root of the inflated layout; it stays null until inflateLayout runs, so addView and
     * bindViews must come after loadAttributes.
     */
    protected LinearLayout container;

    /** 最大可输入的值，超过时数字显示为红色 */
    protected int maxValue = -1;

    /** 当前的数值文本 */
    protected String text;

    protected EditText editText;
    protected Context context;

    protected Button addButton;
    protected Button subButton;

    /** 期望的一些属性 */
    protected TypedArray typedArray;

    /**
     * Implemented by the hosting Activity: bindViews casts the view's context to this type, so a
     * context that does not implement it makes construction fail with a ClassCastException.
     */
    public interface ValueChangeListener {
        /** 通知使用者，值被改变了 */
        void onValueChanged(String newValue);
    }

    /**
     * Passes null attributes, so obtainStyledAttributes yields defaults, text stays null and the
     * field starts empty.
     */
    public AddAndSubView(Context paramContext) {
        super(paramContext);
        loadAttributes(paramContext, null);
        addView(container);
        bindViews();
    }

    public AddAndSubView(Context paramContext, AttributeSet attrs) {
        super(paramContext, attrs);
        loadAttributes(paramContext, attrs);
        addView(container);
        bindViews();
    }

    public AddAndSubView(Context paramContext,
                         AttributeSet attrs, int paramInt) {
        super(paramContext, attrs, paramInt);
        loadAttributes(paramContext, attrs);
        addView(container);
        bindViews();
    }

    public String getText() {
        return this.text;
    }

    /**
     * Setting the EditText runs TextChangeWatcher, which parses the value again, stores it and
     * notifies the listener; text that is not a number throws NumberFormatException there.
     */
    public void setText(String text) {
        this.text = text;
        this.editText.setText(text);
    }

    /**
     * Throws NumberFormatException for text that is not a number; a value of 0 or below keeps the
     * number black, while for example a limit of 10 with input 12 turns it red.
     */
    public void setMaxValue(String maxVal) {
        this.maxValue = Integer.parseInt(maxVal);
    }

    protected void loadAttributes(Context context,
                                  AttributeSet attrs) {
        this.context = context;
        this.typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AddAndSubView, 0, 0);
        // Index 0 is the first attribute of the AddAndSubView styleable; it is null when the
        // layout does not set it.
        this.text = this.typedArray.getString(0);
        inflateLayout();
    }

    protected void inflateLayout() {
        this.container = ((LinearLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.add_to, null));
        // -1 is MATCH_PARENT, so the container fills this view in both directions.
        this.container.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));// container是LinearLayout
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
    }

    protected void bindViews() {
        // 首先找到这几个view
        this.editText = (EditText) this.container.findViewById(R.id.et_number);
        this.editText.setTypeface(WelcomeActivity.fontTypeface);
        this.addButton = ((Button) this.container.findViewById(R.id.btn_add));
        this.subButton = ((Button) this.container.findViewById(R.id.btn_sub));

        // 设置初始值
        if (this.text != null) {
            // Runs before the watcher is attached below, so the initial value is neither checked
            // nor reported to the listener.
            this.editText.setText(this.text);
        }

        // 绑定监听器
        this.addButton.setOnClickListener(new AddSubClickListener());
        this.subButton.setOnClickListener(new AddSubClickListener());
        // The watcher calls listener, which is assigned only at the end of this method.
        this.editText.addTextChangedListener(new TextChangeWatcher());
        this.editText.setOnFocusChangeListener(new AddSubFocusListener(this));

        // 这个监听器，提供给需要的Activity来实现
        this.listener = (ValueChangeListener) this.context;
    }

    /**
     * Taken from the context in bindViews; null until then.
     */
    private ValueChangeListener listener;

    class AddSubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String currentText = AddAndSubView.this.editText.getText()
                    .toString();
            switch (v.getId()) {
                case R.id.btn_sub:
                    // An empty field, 0 or 1 cannot go lower, so only a toast is shown and nothing
                    // changes.
                    if (null == currentText || "".equals(currentText)
                            || "0".equals(currentText) || "1".equals(currentText)) {
                        Toast.makeText(AddAndSubView.this.context, "亲，不能再减了~",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Decrements the stored text, which the watcher keeps equal to the field;
                        // for example "5" becomes "4", and setText then runs the watcher, which
                        // notifies the listener.
                        AddAndSubView.this.text = String.valueOf((Integer
                                .parseInt(AddAndSubView.this.text) - 1));
                        AddAndSubView.this.editText
                                .setText(AddAndSubView.this.text);
                    }
                    break;
                case R.id.btn_add:
                    // An empty field stays empty; the watcher returns early on empty text, so the
                    // listener is not called.
                    if (null == currentText || "".equals(currentText)) {
                        AddAndSubView.this.text = "";
                        AddAndSubView.this.editText
                                .setText(AddAndSubView.this.text);
                    } else {
                        // For example "5" becomes "6"; there is no upper bound here, and values
                        // above maxValue only turn red.
                        AddAndSubView.this.text = String.valueOf((Integer
                                .parseInt(AddAndSubView.this.text) + 1));
                        AddAndSubView.this.editText
                                .setText(AddAndSubView.this.text);
                    }
                    break;
            }
        }
    }

    /** EditText中输入内容有变化监听器 */
    class TextChangeWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();

            // Cleared input is ignored, leaving text and the listener untouched.
            if (input == null || input.equals(""))
                return;

            // Throws NumberFormatException for text that is not digits or is outside the int
            // range.
            int value = Integer.parseInt(input);
            if (value < 1) {
                Toast.makeText(AddAndSubView.this.context, "亲，数量至少为1哦~",
                        Toast.LENGTH_SHORT).show();
                AddAndSubView.this.text = "";
                // Replacing the input with "1" runs this watcher again at once, which stores "1"
                // and notifies; so for input 0 the listener receives "1" twice, and text is
                // already "1" when the call below runs.
                AddAndSubView.this.editText.setText("1");
                AddAndSubView.this.listener
                        .onValueChanged(AddAndSubView.this.text);
            } else {
                // A limit of 0 or below disables the red colouring.
                if (maxValue > 0) {
                    if (value > maxValue) {
                        AddAndSubView.this.editText.setTextColor(AddAndSubView.this.getResources().getColor(R.color.red));
                    } else {
                        AddAndSubView.this.editText.setTextColor(AddAndSubView.this.getResources().getColor(R.color.black));
                    }
                } else {
                    AddAndSubView.this.editText.setTextColor(AddAndSubView.this.getResources().getColor(R.color.black));
                }

                int selectEnd = AddAndSubView.this.editText.getText().toString().length();
                // Moves the cursor to the end so the next digit typed is appended after
                // programmatic changes.
                AddAndSubView.this.editText.setSelection(selectEnd);
                // Normalises the stored value, for example "007" is stored as "7" while the field
                // keeps "007".
                AddAndSubView.this.text = String.valueOf(value);
                AddAndSubView.this.listener
                        .onValueChanged(AddAndSubView.this.text);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

}
