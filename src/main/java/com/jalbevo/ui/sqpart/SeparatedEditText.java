/*
 * The base is fixed to six plain number boxes, with change and completion calls forwarded to one
 * optional listener and each digit drawn centred in its box.
 */
package com.jalbevo.ui.sqpart;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputType;
import android.util.AttributeSet;

/** SMS verification code: six boxes, each showing its digit. */
public class SeparatedEditText extends SeparatedBoxEditText {
    public static final int CODE_LENGTH = 6;

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        /** Called when the last box is filled. */
        void textCompleted(CharSequence text);
    }

    private TextChangedListener textChangedListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        // This defaults to the platform editTextStyle attribute, so theme styling for edit fields
        // still applies.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, CODE_LENGTH, InputType.TYPE_CLASS_NUMBER);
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
        // Shifting by the mean of ascent and descent centres the glyph vertically: with ascent -30
        // and descent 8 the baseline sits 11 px below cy.
        float baseline = cy - (contentPaint.descent() + contentPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(digit), cx, baseline, contentPaint);
    }
}
