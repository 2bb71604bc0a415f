/* Stand-in for Android-PickerView (not served): OptionsPickerView.
 * show() lays a dimmed full-size overlay over the decor view (setDecorView, else the activity's
 * android.R.id.content) with a white panel at the bottom holding the layout from setLayoutRes;
 * the CustomListener gets that layout's view. dismiss() removes the overlay; a tap on the dimmed
 * part dismisses unless setOutSideCancelable(false).
 * The three linked wheels (level 2 follows level 1, level 3 follows both) are found in the custom
 * layout, by resource name, as:
 *   - WheelViews with ids "options1", "options2", "options3" (as the real library's custom layouts
 *     have), else
 *   - a ViewGroup with id "optionspicker", into which three WheelViews are added, else
 *   - nothing: a row of three WheelViews is appended below the custom layout.
 * So the app's layout needs no particular id. Levels given as null are hidden.
 * returnData() calls OnOptionsSelectListener with the wheels' current indices. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[3];

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, int layoutRes,
                             CustomListener customListener, boolean outSideCancelable, ViewGroup decorView) {
        this.context = context;
        this.selectListener = selectListener;
        if (decorView == null && context instanceof Activity) {
            decorView = ((Activity) context).findViewById(android.R.id.content);
        }
        this.decorView = decorView;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        if (outSideCancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View custom = null;
        if (layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(layoutRes, panel, false);
            panel.addView(custom);
        }
        findOrCreateWheels(custom, panel);
        if (custom != null && customListener != null) {
            customListener.customLayout(custom);
        }
    }

    private void findOrCreateWheels(View custom, LinearLayout panel) {
        String[] names = {"options1", "options2", "options3"};
        boolean found = custom != null;
        for (int i = 0; i < 3 && found; i++) {
            View v = findByName(custom, names[i]);
            if (v instanceof WheelView) {
                wheels[i] = (WheelView) v;
            } else {
                found = false;
            }
        }
        if (found) {
            return;
        }
        ViewGroup holder;
        View named = custom == null ? null : findByName(custom, "optionspicker");
        if (named instanceof ViewGroup) {
            holder = (ViewGroup) named;
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            panel.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = row;
        }
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(context);
            holder.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private View findByName(View root, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        for (WheelView wheel : wheels) {
            wheel.setCyclic(false);
        }
        wheels[0].setAdapter(new ListAdapter<>(options1Items));
        wheels[0].setCurrentItem(0);
        wheels[0].setVisibility(options1Items == null ? View.GONE : View.VISIBLE);
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        wheels[0].setOnItemSelectedListener(index -> fillLevel2(0));
        wheels[1].setOnItemSelectedListener(index -> fillLevel3(0));
        fillLevel2(0);
    }

    private void fillLevel2(int select) {
        int i1 = wheels[0].getCurrentItem();
        List<T> items = options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
        wheels[1].setAdapter(new ListAdapter<>(items));
        wheels[1].setCurrentItem(select);
        fillLevel3(0);
    }

    private void fillLevel3(int select) {
        int i1 = wheels[0].getCurrentItem();
        int i2 = wheels[1].getCurrentItem();
        List<T> items = null;
        if (options3Items != null && i1 < options3Items.size()) {
            List<List<T>> level = options3Items.get(i1);
            if (level != null && i2 < level.size()) {
                items = level.get(i2);
            }
        }
        wheels[2].setAdapter(new ListAdapter<>(items));
        wheels[2].setCurrentItem(select);
    }

    public void show() {
        if (decorView != null && rootView.getParent() == null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Reports the current indices (0 for a hidden level) to the OnOptionsSelectListener. */
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), rootView);
        }
    }

    private static final class ListAdapter<E> implements WheelAdapter<E> {
        private final List<E> items;

        ListAdapter(List<E> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public E getItem(int index) {
            return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
        }

        @Override
        public int indexOf(E o) {
            return items == null ? -1 : items.indexOf(o);
        }
    }
}
