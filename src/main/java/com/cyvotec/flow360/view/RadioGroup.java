package com.cyvotec.flow360.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * <p>
 * This class is used to create a multiple-exclusion scope for a set of radio
 * buttons. Checking one radio button that belongs to a radio group unchecks any
 * previously checked radio button within the same group.
 * </p>
 * <p>
 * Intially, all of the radio buttons are unchecked. While it is not possible to
 * uncheck a particular radio button, the radio group can be cleared to remove
 * the checked state.
 * </p>
 * <p>
 * The selection is identified by the unique id of the radio button as defined
 * in the XML layout file.
 * </p>
 * <p>
 * See {@link RadioButton} for the declaration of a radio button.
 * </p>
 */
@TargetApi(14)
@SuppressLint("NewApi")
public class RadioGroup extends LinearLayout {
    private int checkedId = -1;
    private CompoundButton.OnCheckedChangeListener internalCheckListener;

    private HierarchyChangeDelegate hierarchyListener;

    /**
     * Set while the group itself changes a button's checked state, so the
     * internal listener ignores that change.
     */
    private boolean suppressCheckChange = false;

	@Override
	protected android.widget.LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new RadioGroup.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	@Override
	  public android.widget.LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {

		android.widget.LinearLayout.LayoutParams layoutParams = createLayoutParams(attrs);
	      return layoutParams;
	  }
    /**
     * {@inheritDoc}
     *
     * <p>This layout is a vertical LinearLayout.</p>
     *
     * @hide
     */
    public RadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setupListeners();
    }

    /**
     * {@inheritDoc}
     *
     * <p>This layout is a vertical LinearLayout.</p>
     *
     * @hide
     */
    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedId = View.NO_ID;

        // set value for the radio group orientation (0 for horizontal, 1 for vertical)
        setOrientation(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                "orientation", VERTICAL));
        setupListeners();
    }

    private void setupListeners() {
    	
        internalCheckListener = new InternalCheckedListener();
        hierarchyListener = new HierarchyChangeDelegate();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyListener.delegate = listener;
    }

    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            suppressCheckChange = true;
            setButtonChecked(checkedId, true);
            suppressCheckChange = false;
            setCheckedId(checkedId);
        }
    }
    
    class ButtonTouchListener implements OnTouchListener{
    	
    	View view;
		public ButtonTouchListener(RadioGroup radioGroup,View view){
			this.view=view;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				view.setPressed(true);
				uncheckOthers((RadioButton)view);
				setCheckedId(view.getId());
			}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				view.setPressed(false);
			}else{
				if(!(event.getX()>0&&event.getX()<view.getWidth()&&event.getY()>0&&event.getY()<view.getHeight())){
					view.setPressed(false);
				}
			}
			 return false;
		}
    	
    }
    class NestedButtonTouchListener implements OnTouchListener{
    	
		RadioButton childAt;
    	public NestedButtonTouchListener(RadioGroup radioGroup,RadioButton childAt){
    		this.childAt=childAt;
    	}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				childAt.setPressed(true);
				
				uncheckOthers((RadioButton)childAt);
				setCheckedId(childAt.getId());
			}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				childAt.setPressed(false);
			}else{
				if(!(event.getX()>0&&event.getX()<childAt.getWidth()&&event.getY()>0&&event.getY()<childAt.getHeight())){
					childAt.setPressed(false);
				}
			}
			  return false;
		}
    	
    }
    
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
    	
        if (child instanceof RadioButton) {
        	
        	((RadioButton) child).setOnTouchListener(new ButtonTouchListener(this, child));
        }else if(child instanceof LinearLayout){
        	int childCount = ((LinearLayout) child).getChildCount();
        	for(int i=0;i<childCount;i++){
        		View childAt = ((LinearLayout) child).getChildAt(i);
        		if((childAt instanceof RadioButton)){
        			((RadioButton)childAt).setOnTouchListener(new NestedButtonTouchListener(this, (RadioButton)childAt));
        		}
        	}
        	
        }
        super.addView(child, index, params);
    }

    /**
     * <p>Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.</p>
     *
     * @param id the unique id of the radio button to select in this group
     *
     * @see #getCheckedId()
     * @see #clearCheck()
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }
        
        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }

        setCheckedId(id);
    }

    /**
     * 取消其他选择
     * @param  button (接受按钮)
     */
     void uncheckOthers(RadioButton button)
    {
    	
    	
    	int childCount = this.getChildCount();
    	for (int i = 0; i < childCount; i++)
    	{
    		View childAt = this.getChildAt(i);
    		if(childAt instanceof RadioButton){
    			if (childAt != button)
    				((RadioButton) childAt).setChecked(false);
    		}else if(childAt instanceof LinearLayout){
    			int linearChilds = ((LinearLayout)childAt).getChildCount();
    			for (int j = 0; j < linearChilds; j++) {
    				View child = ((LinearLayout) childAt).getChildAt(j);
    				if (child instanceof RadioButton) {
    					RadioButton child2 = (RadioButton) child;
    					if (child2 != button)
    						child2.setChecked(false);
        				
    				}
    				
    			}
    		}
    		
    	}
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged2(this, id);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        final View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    public int getCheckedId() {
        return checkedId;
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and {@link #getCheckedId()} returns
     * -1.</p>
     *
     * @see #check(int)
     * @see #getCheckedId()
     */
    public void clearCheck() {
        check(-1);
    }

	public LayoutParams createLayoutParams(AttributeSet attrs) {
		 return new LayoutParams(getContext(), attrs);
	}
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
	    return p instanceof RadioGroup.LayoutParams;
	}
    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(RadioGroup.class.getName());
    }

    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGroup.class.getName());
    }

    private class InternalCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (suppressCheckChange) {
                return;
            }

            suppressCheckChange = true;
            if (checkedId != -1 && checkedId != buttonView.getId()) {
                setButtonChecked(checkedId, false);
            }
            suppressCheckChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * <p>This set of layout parameters defaults the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file. Otherwise, this class use the value read from the XML file.</p>
     *
     */
    @SuppressLint("NewApi")
	@TargetApi(14)
	public static class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * <p>Creates a new set of layout parameters with the specified values.</p>
         *
         * @param c the application environment
         * @param attrs the set of attributes fom which to extract the layout
         *        parameters values
         *
         * @hide
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * {@inheritDoc}
         *
         * @hide
         */
        public LayoutParams(int w, int h) {
            super(w, h);
        }

        /**
         * {@inheritDoc}
         *
         * @hide
         */
        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        /**
         * {@inheritDoc}
         *
         * @hide
         */
        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        /**
         * {@inheritDoc}
         *
         * @hide
         */
        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * <p>Fixes the child's width to
         * {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT} and the child's
         * height to  {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}
         * when not specified in the XML file.</p>
         *
         * @hide
         */
        @Override
        protected void setBaseAttributes(TypedArray a,
                int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.</p>
     *
     */
    public interface CheckedChangeListener {
        /**
         * <p>Called when the checked radio button has changed.</p>
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onCheckedChanged2( RadioGroup group,int checkedId);
    }

    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows the group to set its own internal
     * hierarchy change listener without preventing the user to setup his.</p>
     *
     */
    private class HierarchyChangeDelegate implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == RadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == -1) {
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(internalCheckListener);
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == RadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
    CheckedChangeListener checkedChangeListener;
	public void setOnCheckedChangeListener2(CheckedChangeListener radioGroup) {
		 this.checkedChangeListener=radioGroup;
		
	}
}
