package gartetra.trendy.lib.ui.view;

import ui.ColorIds;

import app.res.Styleable;

import res.Attr;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A special {@link AppCompatEditText} which supports error styling.
 *
 * <p>The custom style defines text and hint color. {@link #setError(boolean)} switches both between
 * the normal colors and the error color, which is read from a color resource. Any text change resets
 * the error state.</p>
 *
 */
public final class GartetraEditText extends AppCompatEditText {

    private final int textColor;
    private final int hintColor;
    private final int errorColor;

    /**
     * Falls back to the theme's editTextStyle, so an inflated field keeps the theme's edit text
     * look.
     */
    public GartetraEditText(Context context, AttributeSet attrs) {
        this(context, attrs, Attr.editTextStyle);
    }

    public GartetraEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedAttributes = context.obtainStyledAttributes(attrs, Styleable.GartetraEditText, defStyleAttr, 0);

        // When the style sets no color, the colors already applied by the base style become the
        // normal ones.
        textColor = typedAttributes.getColor(Styleable.GartetraEditText_textColor, getTextColors().getDefaultColor());
        hintColor = typedAttributes.getColor(Styleable.GartetraEditText_hintColor, getHintTextColors().getDefaultColor());
        errorColor = ContextCompat.getColor(context, ColorIds.error);

        // Every attribute must be read before this point; the TypedArray must not be used after
        // recycling.
        typedAttributes.recycle();

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs on every change, including a programmatic setText, so setting text also
                // clears the error.
                setError(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * In error, text and hint share the same error color; false restores the colors captured at
     * construction.
     */
    public final void setError(boolean error) {
        setHintTextColor(!error ? hintColor : errorColor);
        setTextColor(!error ? textColor : errorColor);
    }
}
