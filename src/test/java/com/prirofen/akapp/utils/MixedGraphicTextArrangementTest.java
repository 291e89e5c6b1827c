package com.prirofen.akapp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An order line's title flows around its picture: once the picture is laid out, the title's first
 * lines, as many as the picture is high, are indented by its width and ten pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MixedGraphicTextArrangementTest {

    @Test
    public void theTitleIsIndentedBesideThePicture() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView image = new ImageView(app);
        TextView title = new TextView(app);
        new MixedGraphicTextArrangement(image, title, "A title long enough to wrap").layoutListener();

        image.layout(0, 0, 80, 60);
        image.getViewTreeObserver().dispatchOnGlobalLayout();

        RNLeadingMarginSpan[] spans = ((Spanned) title.getText()).getSpans(0, 1, RNLeadingMarginSpan.class);
        assertEquals(1, spans.length);
        assertEquals(90, spans[0].getLeadingMargin(true));
        assertEquals(0, spans[0].getLeadingMargin(false));
        assertEquals((int) (60 / title.getPaint().getFontSpacing()), spans[0].getLeadingMarginLineCount());
    }
}
