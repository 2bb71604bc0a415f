/*
 * The base is fixed to six boxes with numeric password input, with change and completion forwarded
 * to one optional listener. A dot is drawn for each entered digit, so the digit itself is never
 * painted.
 */
package com.jalbevo.ui.sqpart;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputType;
import android.util.AttributeSet;

/** Six-digit pay password: six boxes, each showing a dot instead of its digit. */
public class SeparatedPayEditText extends SeparatedBoxEditText {
    public static final int PASSWORD_LENGTH = 6;

    /**
     * This is a separate type from SeparatedEditText.TextChangedListener despite the same methods,
     * so one listener class serves both views only by implementing both.
     */
    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        /** Called when the last box is filled. */
        void textCompleted(CharSequence text);
    }

    private TextChangedListener textChangedListener;

    public SeparatedPayEditText(Context context) {
        this(context, null);
    }

    public SeparatedPayEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatedPayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, PASSWORD_LENGTH,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public TextChangedListener getTextChangedListener() {
        return textChangedListener;
    }

    public void setTextChangedListener(TextChangedListener listener) {
        textChangedListener = listener;
    }

    @Override
    protected void onCodeChanged(CharSequence text) {
        // With no listener set, changes are dropped.
        if (textChangedListener != null) {
            textChangedListener.textChanged(text);
        }
    }

    @Override
    protected void onCodeCompleted(CharSequence text) {
        if (textChangedListener != null) {
            textChangedListener.textCompleted(text);
        }
    }

    @Override
    protected void drawFilledBox(Canvas canvas, char digit, float cx, float cy, float size) {
        // The dot's radius is an eighth of the box, so an 80 px box gets a 20 px wide dot.
        canvas.drawCircle(cx, cy, size / 8, contentPaint);
    }
}
