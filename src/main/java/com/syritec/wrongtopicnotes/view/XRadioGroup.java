/*
 * Makes checking one RadioButton uncheck the one checked before it, for buttons at any depth
 * inside views added to this LinearLayout. watch walks each added child, records the id of a
 * button that is already checked and installs one shared child listener. When a button turns on,
 * the listener unchecks the recorded button by id, records the new id and notifies the group's own
 * listener.
 */
package com.syritec.wrongtopicnotes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套布局的单选组：其中任意层级的 RadioButton 同时只能选中一个
 */
public class XRadioGroup extends LinearLayout {
    /**
     * Id of the last checked button, or View.NO_ID before any. The previous button is looked up
     * with findViewById, so buttons need distinct ids.
     */
    private int checkedId = View.NO_ID;
    /**
     * Held true while the listener unchecks the previous button, so that change cannot re-enter
     * the logic below.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Only a button turning on does anything; an uncheck leaves checkedId and the group
            // listener untouched.
            if (!isChecked || protectFromCheckedChange) return;
            protectFromCheckedChange = true;
            if (checkedId != View.NO_ID && checkedId != button.getId()) {
                // findViewById searches this group's whole subtree, so the previous button is
                // found however deeply it is nested; a view with that id that is not a RadioButton
                // is left alone.
                View previous = findViewById(checkedId);
                if (previous instanceof RadioButton) {
                    ((RadioButton) previous).setChecked(false);
                }
            }
            protectFromCheckedChange = false;
            checkedId = button.getId();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(XRadioGroup.this, checkedId);
            }
        }
    };

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other addView overloads end in this one, so children inflated from XML and children
        // added in code are both watched.
        super.addView(child, index, params);
        watch(child);
    }

    private void watch(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // A button already checked in the layout becomes the current one, so the first user
            // check unchecks it; if several are pre-checked, the last one walked wins.
            if (button.isChecked()) checkedId = button.getId();
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses through nested groups to any depth, covering the children present when the
            // view is added.
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }
}
