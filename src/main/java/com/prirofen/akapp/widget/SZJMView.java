package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirofen.akapp.utils.MoneyUtils;

/**
 * A product's "省赚" price (what the seller saves and earns, in cents), with the price rise of the
 * highest option after it; hidden when there is nothing to save.
 */
public class SZJMView extends AppCompatTextView {

    public SZJMView(Context context) {
        super(context);
    }

    public SZJMView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(int highLowPrice, int provincePrice) {
        if (provincePrice <= 0) {
            setVisibility(GONE);
            return;
        }
        String text = "省赚¥" + MoneyUtils.getNum2Decimal3(provincePrice / 100.0);
        if (highLowPrice > 0) {
            text += " +¥" + MoneyUtils.getNum2Decimal3(highLowPrice / 100.0);
        }
        setText(text);
        setVisibility(VISIBLE);
    }
}
