/*
 * Subclasses fix the box count and input type through the protected constructor and supply
 * drawFilledBox plus the two code callbacks. Input passes a digit filter and then a length cap,
 * and the caret is pinned to the end. After each edit the watcher redraws, reports the text and,
 * at full length, reports completion. onDraw takes over the field's rendering: it lays out equal
 * square boxes centred in the padded area and asks the subclass to fill those that hold a digit.
 */
package com.jalbevo.ui.sqpart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A digits-only field of fixed length drawn as one box per digit. Subclasses draw what a box shows
 * and pass changes on to their listener.
 */
public abstract class SeparatedBoxEditText extends EditText {
    private static final int BOX_COLOR = Color.parseColor("#DDDDDD");

    private final int length;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float spacing;
    private final float corner;

    protected SeparatedBoxEditText(Context context, AttributeSet attrs, int defStyleAttr, int length,
                                   int inputType) {
        super(context, attrs, defStyleAttr);
        this.length = length;
        float density = getResources().getDisplayMetrics().density;
        // For density 3 this gives a 24 px gap, a 12 px corner radius and, below, a 3 px outline.
        spacing = 8 * density;
        corner = 4 * density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        contentPaint.setTextAlign(Paint.Align.CENTER);

        setInputType(inputType);
        // DigitsOnly runs before the cap, so only kept digits count toward the length.
        setFilters(new InputFilter[]{new DigitsOnly(), new InputFilter.LengthFilter(length)});
        // The boxes show position and border, so the caret, the background and long-press are all
        // turned off.
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                String text = s.toString();
                onCodeChanged(text);
                // This fires on every change that leaves the text full, so setting a full code at
                // once reports a change and then completion.
                if (text.length() == SeparatedBoxEditText.this.length) {
                    onCodeCompleted(text);
                }
            }
        });
    }

    public void clearText() {
        // The watcher then reports the empty text as a change, but completion is not reported.
        setText("");
    }

    protected abstract void onCodeChanged(CharSequence text);

    protected abstract void onCodeCompleted(CharSequence text);

    /** Draws the content of a filled box around its centre. */
    protected abstract void drawFilledBox(Canvas canvas, char digit, float cx, float cy, float size);

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Typing and deleting always happen at the end.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    /**
     * super.onDraw is never called, so the field's own text never appears, and a view too small
     * for any box draws nothing at all.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int filled = text == null ? 0 : text.length();
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, take 600 px width, 100 px height, no padding, six boxes and a 24 px gap:
        // size is min((600 - 120) / 6, 100) = 80, left is 0 and top is 10.
        float size = Math.min((availableWidth - spacing * (length - 1)) / length, availableHeight);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (availableWidth - (size * length + spacing * (length - 1))) / 2;
        float top = getPaddingTop() + (availableHeight - size) / 2;
        // Insetting by half the stroke keeps the outline inside the box.
        float half = boxPaint.getStrokeWidth() / 2;

        // These are read on each draw, so later setTextColor or setTextSize calls reach the box
        // contents.
        contentPaint.setColor(getCurrentTextColor());
        contentPaint.setTextSize(getTextSize());
        for (int i = 0; i < length; i++) {
            float x = left + i * (size + spacing);
            box.set(x + half, top + half, x + size - half, top + size - half);
            // The box that takes the next digit is outlined in the text colour while focused.
            boxPaint.setColor(isFocused() && i == filled ? getCurrentTextColor() : BOX_COLOR);
            canvas.drawRoundRect(box, corner, corner, boxPaint);
            if (i < filled) {
                drawFilledBox(canvas, text.charAt(i), box.centerX(), box.centerY(), size);
            }
        }
    }

    private static final class DigitsOnly implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This stays null while every character is a digit, which leaves the input as typed.
            // The first non-digit starts a copy of the digits before it, so "1a2" becomes "12".
            StringBuilder digits = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c < '0' || c > '9') {
                    if (digits == null) {
                        digits = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (digits != null) {
                    digits.append(c);
                }
            }
            return digits; // null keeps the source as it is
        }
    }
}
